// Stand-in for the XmlLayoutBuilder library of Basic4Android (outside code): reads the app's own
// Android resources by name.
package anywheresoftware.b4a.object;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
	/** The drawable resource (res/drawable) of that name. */
	public Drawable GetDrawable(String name) {
		Context c = BA.applicationContext;
		return c.getDrawable(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
	}
}
