// Stand-in for the AppCompat library's ACSearchViewWrapper (outside code): a support-library SearchView.
package de.amberhome.objects.appcompat;

import android.support.v7.appcompat.R;
import android.support.v7.widget.SearchView;
import android.view.ContextThemeWrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACSearchViewWrapper extends ViewWrapper<SearchView> {
	/**
	 * Creates the search view, styled for a dark bar (theme 1) or a light one, raising
	 * eventName_querysubmitted(query), _querychanged(text) and _closed().
	 */
	public void Initialize2(final BA ba, final String eventName, int theme) {
		final SearchView sv = new SearchView(new ContextThemeWrapper(ba.context,
				theme == 1 ? R.style.ThemeOverlay_AppCompat_Dark_ActionBar : R.style.ThemeOverlay_AppCompat_Light));
		sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			public boolean onQueryTextSubmit(String query) {
				ba.raiseEvent(sv, eventName + "_querysubmitted", query);
				return true;
			}

			public boolean onQueryTextChange(String newText) {
				ba.raiseEvent(sv, eventName + "_querychanged", newText);
				return true;
			}
		});
		sv.setOnCloseListener(new SearchView.OnCloseListener() {
			public boolean onClose() {
				ba.raiseEvent(sv, eventName + "_closed");
				return false;
			}
		});
		setObject(sv);
	}

	public void setIconifiedByDefault(boolean iconified) {
		getObject().setIconifiedByDefault(iconified);
	}

	public void setIconfied(boolean iconified) {
		getObject().setIconified(iconified);
	}
}
