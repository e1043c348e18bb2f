// Stand-in for the Basic4Android runtime's IntentWrapper (outside code): a wrapper of an Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;

	/** An intent of the action on the uri (none if the uri is empty). */
	public void Initialize(String action, String uri) {
		Intent intent = new Intent(action);
		if (uri.length() > 0)
			intent.setData(Uri.parse(uri));
		setObject(intent);
	}

	/** The component as "package/class". */
	public void SetComponent(String component) {
		getObject().setComponent(ComponentName.unflattenFromString(component));
	}

	/** Sets the MIME type and keeps the data uri. */
	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}
}
