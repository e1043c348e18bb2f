// Stand-in for the "id" input-list library of Basic4Android (outside code): a modal list to pick from.
package com.maximus.id;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class id {
	/** Shows the items, waits for the user's pick and returns its index (-3 if the list is dismissed). */
	public static int InputList1(List items, String title, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		return Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title), texts, "", "", "");
	}
}
