// Stand-in for the NavigationDrawer library's NavigationDrawerWrapper (outside code): a DrawerLayout
// with a NavigationView, over the support library.
package de.amberhome.objects;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.PanelWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;

public class NavigationDrawerWrapper extends AbsObjectWrapper<DrawerLayout> {
	public static final int GRAVITY_START = Gravity.START;
	public static final int LOCK_MODE_LOCKED_CLOSED = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
	private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
	private BA ba;
	private FrameLayout content;
	private NavigationView navigationView;

	/**
	 * Puts a DrawerLayout in parent: a content panel (which takes the views added to the activity
	 * from now on) and the navigation drawer at gravity. Selecting a drawer item raises
	 * eventName_navigationitemselected(item, gravity).
	 */
	public void Initialize2(final BA ba, final String eventName, PanelWrapper parent, int drawerWidth, final int gravity) {
		this.ba = ba;
		DrawerLayout dl = new DrawerLayout(ba.context);
		content = new FrameLayout(ba.context);
		dl.addView(content, new DrawerLayout.LayoutParams(MATCH, MATCH));
		navigationView = new NavigationView(ba.context);
		dl.addView(navigationView, new DrawerLayout.LayoutParams(drawerWidth, MATCH, gravity));
		navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
			public boolean onNavigationItemSelected(MenuItem item) {
				ACMenuItemWrapper w = new ACMenuItemWrapper();
				w.setObject(item);
				ba.raiseEvent(navigationView, eventName + "_navigationitemselected", w, gravity);
				return true;
			}
		});
		parent.getObject().addView(dl, new ViewGroup.LayoutParams(MATCH, MATCH));
		if (parent.getObject() instanceof BALayout)
			((BALayout) parent.getObject()).content = content;
		setObject(dl);
	}

	/** The screen width less 56dip, at most 320dip. */
	public int getDefaultDrawerWidth() {
		int width = BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
		return Math.min(width - Common.DipToCurrent(56), Common.DipToCurrent(320));
	}

	/** Gives the Toolbar of the content panel the drawer icon, which follows the drawer. */
	public void InitDrawerToggle() {
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(ba.activity, getObject(), findToolbar(content), 0, 0);
		getObject().addDrawerListener(toggle);
		toggle.syncState();
	}

	private static Toolbar findToolbar(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			Toolbar t = v instanceof Toolbar ? (Toolbar) v : v instanceof ViewGroup ? findToolbar((ViewGroup) v) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** An empty second drawer at the end side. */
	public void AddSecondaryDrawer(int width, int lockMode) {
		getObject().addView(new FrameLayout(ba.context), new DrawerLayout.LayoutParams(width, MATCH, Gravity.END));
		getObject().setDrawerLockMode(lockMode, Gravity.END);
	}

	public NavigationViewWrapper getNavigationView() {
		NavigationViewWrapper w = new NavigationViewWrapper();
		w.setObject(navigationView);
		return w;
	}

	public void CloseDrawer2(int gravity) {
		getObject().closeDrawer(gravity);
	}

	public boolean IsDrawerOpen() {
		return getObject().isDrawerOpen(navigationView);
	}

	public void CloseDrawer() {
		getObject().closeDrawer(navigationView);
	}

	public void OpenDrawer() {
		getObject().openDrawer(navigationView);
	}

	public static class NavigationViewWrapper extends AbsObjectWrapper<NavigationView> {
		/** Loads the layout into a header panel of that height at the top of the drawer. */
		public void LoadLayout(BA ba, String layoutFile, int height) {
			FrameLayout header = new FrameLayout(ba.context);
			header.setLayoutParams(new ViewGroup.LayoutParams(MATCH, height));
			LayoutBuilder.loadLayout(layoutFile, ba, header);
			getObject().addHeaderView(header);
		}

		public ACMenuWrapper getMenu() {
			return new ACMenuWrapper(getObject().getMenu());
		}
	}
}
