// Stand-in for the AppCompat library's ACMenuItemWrapper (outside code): a wrapper of an android.view.MenuItem.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	/** Makes the item checkable and checks or unchecks it. */
	public void setChecked(boolean checked) {
		getObject().setCheckable(true).setChecked(checked);
	}

	/** The search view becomes the item's action view, shown when the item is expanded. */
	public void setSearchView(ACSearchViewWrapper searchView) {
		getObject().setActionView(searchView.getObject());
		getObject().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
	}

	public void setItemCollapsed(boolean collapsed) {
		if (collapsed)
			getObject().collapseActionView();
		else
			getObject().expandActionView();
	}

	public String getTitle() {
		return String.valueOf(getObject().getTitle());
	}
}
