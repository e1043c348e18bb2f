// Stand-in for the AppCompat library's ACMenuWrapper (outside code): a wrapper of an android.view.Menu.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
	public ACMenuWrapper(Menu menu) {
		setObject(menu);
	}

	public void Clear() {
		getObject().clear();
	}

	public ACMenuItemWrapper Add2(int itemId, int order, String title, Drawable icon) {
		return AddWithGroup2(Menu.NONE, itemId, order, title, icon);
	}

	public ACMenuItemWrapper AddWithGroup2(int groupId, int itemId, int order, String title, Drawable icon) {
		ACMenuItemWrapper w = new ACMenuItemWrapper();
		w.setObject(getObject().add(groupId, itemId, order, title).setIcon(icon));
		return w;
	}
}
