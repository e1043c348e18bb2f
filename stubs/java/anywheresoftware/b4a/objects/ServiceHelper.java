// Stand-in for the Basic4Android runtime's ServiceHelper (outside code). There is no starter
// service here, so a module's creation and start go on at once; a sub called with CallSubDelayed on
// a service that was not running yet runs once that service has been started.
package anywheresoftware.b4a.objects;

import android.app.Service;

import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing is prepared per process: foreground and wake-lock handling are not part of this runtime. */
	public static void init() {
	}

	public static class StarterHelper {
		public static Runnable waitForLayout;
		/** Calls waiting for a service (by class name) to be started. */
		public static final HashMap<String, ArrayList<Runnable>> waiting = new HashMap<String, ArrayList<Runnable>>();

		public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean noStarter) {
			return true;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean noStarter) {
			return true;
		}

		/** Runs, after this start, the calls that were waiting for the service. */
		public static boolean onStartCommand(BA processBA) {
			ArrayList<Runnable> calls = waiting.remove(processBA.className);
			if (calls != null)
				for (Runnable r : calls)
					BA.handler.post(r);
			return true;
		}
	}
}
