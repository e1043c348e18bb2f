// Stand-in for the Basic4Android runtime's BALayout (outside code): the activity's root panel.
// Once a navigation drawer is put in it, the views added later go to the drawer's content panel.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.keywords.Common;

public class BALayout extends FrameLayout {
	public ViewGroup content;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (content != null)
			content.addView(child, index, params);
		else
			super.addView(child, index, params);
	}
}
