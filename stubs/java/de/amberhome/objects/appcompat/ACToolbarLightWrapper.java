// Stand-in for the AppCompat library's ACToolbarLightWrapper (outside code): a wrapper of the
// support library's Toolbar.
package de.amberhome.objects.appcompat;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
	/**
	 * Raises eventName_navigationitemclick for the navigation icon and eventName_menuitemclick(item)
	 * for the menu items. With no action bar, the activity's options menu (Activity_CreateMenu) is
	 * built into the toolbar's menu.
	 */
	public void InitMenuListener() {
		final Toolbar t = getObject();
		final BA ba = this.ba;
		final String eventName = this.eventName;
		t.setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(t, eventName + "_navigationitemclick");
			}
		});
		t.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				ACMenuItemWrapper w = new ACMenuItemWrapper();
				w.setObject(item);
				ba.raiseEvent(t, eventName + "_menuitemclick", w);
				return true;
			}
		});
		ba.activity.onCreateOptionsMenu(t.getMenu());
	}

	public void setTitle(CharSequence title) {
		getObject().setTitle(title);
	}

	public String getTitle() {
		return String.valueOf(getObject().getTitle());
	}
}
