// Stand-in for the Basic4Android runtime's Msgbox (outside code): modal dialogs. A dialog blocks its
// caller, as in B4A, by taking and dispatching the main looper's messages until it is answered.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	static Dialog current;

	/** Closes the open modal dialog, if any (the activity is pausing). */
	public static void dismiss(boolean closeAll) {
		if (current != null) {
			isDismissing = true;
			current.dismiss();
		}
	}

	/**
	 * Shows the dialog with the buttons whose texts are not empty and waits for the answer: the
	 * index of the chosen item, if items are given, or the button (-1 positive, -3 cancel, -2 negative; -3 when dismissed).
	 */
	public static int showAndWait(AlertDialog.Builder builder, CharSequence[] items, String positive, String cancel, String negative) {
		final int[] result = {Integer.MIN_VALUE};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
				d.dismiss();
			}
		};
		if (items != null)
			builder.setItems(items, click);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, click);
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				if (result[0] == Integer.MIN_VALUE)
					result[0] = DialogInterface.BUTTON_NEUTRAL;
			}
		});
		Dialog previous = current;
		current = builder.create();
		current.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (result[0] == Integer.MIN_VALUE) {
				Message msg = (Message) next.invoke(queue);
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			current = previous;
		}
		return result[0];
	}
}
