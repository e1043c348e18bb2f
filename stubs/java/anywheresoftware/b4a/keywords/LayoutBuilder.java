// Stand-in for the Basic4Android runtime's layout loader (outside code). A designer layout
// "name.bal" is res/layout/name.xml here; each view with an id is bound to the module's field
// "_" + id (a new wrapper of the field's type) and raises its events under the id, or under the
// name before "|" in its tag ("EQLevels|1": events eqlevels_..., tag "1").
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	public static void loadLayout(String file, BA ba, ViewGroup parent) {
		String name = file.toLowerCase(BA.cul);
		if (name.endsWith(".bal"))
			name = name.substring(0, name.length() - 4);
		int id = parent.getResources().getIdentifier(name, "layout", parent.getContext().getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout file not found: " + file);
		View root = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
		parent.addView(root);
		bind(root, ba);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(View v, BA ba) {
		if (v.getId() != View.NO_ID) {
			String viewName = v.getResources().getResourceEntryName(v.getId());
			String event = viewName;
			if (v.getTag() instanceof String && ((String) v.getTag()).contains("|")) {
				String[] parts = ((String) v.getTag()).split("\\|", 2);
				event = parts[0];
				v.setTag(parts[1]);
			}
			try {
				Field f = Class.forName(ba.className).getDeclaredField("_" + viewName.toLowerCase(BA.cul));
				ViewWrapper w = (ViewWrapper) f.getType().newInstance();
				w.setObject(v);
				w.innerInitialize(ba, event.toLowerCase(BA.cul), true);
				f.setAccessible(true);
				f.set(Modifier.isStatic(f.getModifiers()) ? null : ba.activity, w);
			} catch (NoSuchFieldException e) {
				// a view the code does not name keeps no wrapper
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba);
	}
}
