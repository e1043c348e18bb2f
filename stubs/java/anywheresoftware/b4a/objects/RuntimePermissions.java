// Stand-in for the Basic4Android runtime's RuntimePermissions (outside code): checks and requests
// dangerous permissions; the answer comes as activity_permissionresult(permission, result).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

	/** Whether the permission is granted. */
	public boolean Check(String permission) {
		return ContextCompat.checkSelfPermission(BA.applicationContext, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Raises activity_permissionresult(permission, true) at once if the permission is granted, else asks
	 * the user from the module's activity, whose onRequestPermissionsResult raises the event.
	 */
	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission))
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, true});
		else
			ActivityCompat.requestPermissions(ba.sharedProcessBA.activityBA.get().activity, new String[] {permission}, 1);
	}
}
