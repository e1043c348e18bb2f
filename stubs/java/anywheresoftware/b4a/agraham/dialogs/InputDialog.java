// Stand-in for the Dialogs library of Basic4Android (outside code): a modal dialog asking for a text.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	public static final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
	private String hint = "";
	private String input = "";
	private int inputType = INPUT_TYPE_TEXT;

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/** The text the box starts with; after Show, the text the user left in it. */
	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	/** Shows the dialog with a text box, waits for the answer and returns the button (DialogResponse). */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText box = new EditText(ba.context);
		box.setHint(hint);
		box.setInputType(inputType);
		box.setText(input);
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(box);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		int result = Msgbox.showAndWait(b, null, positive, cancel, negative);
		input = box.getText().toString();
		return result;
	}
}
