/*
 * A started service that runs a single countdown. Each start arms timer1 for _phut minutes. When
 * the timer fires, it calls choinhac's huybai and stops the service, and service_destroy then
 * disables the timer. The Android lifecycle methods bridge into the B4A runtime: onCreate builds
 * the shared processBA, onStartCommand runs the start at once or defers it until the starter is
 * ready, and handleStart raises service_start. _phut is read only when a start arrives, so it has
 * to be set before the service is started.
 */
package com.albevia.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;

/** The sleep timer: _phut minutes after its (latest) start, it stops playback (choinhac) and ends. */
public class hengio extends android.app.Service {
	static hengio mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;

public static int _phut = 0;
public static Timer _timer1 = null;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// processBA is static, so only the first create in a process builds it, calls main's
		// initializeProcessGlobals and loads this class's subs into htSubs. A service created
		// again later reuses it and keeps the statics _phut and _timer1.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.albevia.net", "com.albevia.net.hengio");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				// Any reflection failure is rethrown unchecked, so the service fails to be created
				// rather than running without globals.
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.albevia.net.hengio", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("** Service (hengio) Create **");
			processBA.raiseEvent(null, "service_create");
		}
		processBA.runHook("oncreate", this, null);
	}

	@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
	}

	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
			handleStart(intent);
		} else {
			// When the starter isn't ready, the create event and this start are deferred together,
			// so service_create still runs before service_start.
			ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (hengio) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
				}
			};
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means a killed service is not restarted on its own, so a countdown in
		// progress is lost with the process.
		return android.app.Service.START_NOT_STICKY;
	}

	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (hengio) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// The start sub gets an IntentWrapper only when it declares a parameter, as
			// _service_start does. An intent carried under b4a_internal_intent is unwrapped first,
			// and a null intent leaves the wrapper empty.
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
				if (intent != null) {
					if (intent.hasExtra("b4a_internal_intent"))
						iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
					else
						iw.setObject(intent);
				}
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BA.LogInfo("** Service (hengio) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		// Marking processBA paused after clearing mostCurrent is the reverse of what create and
		// start set up.
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

	public static Class<?> getObject() {
		return hengio.class;
	}
public static String  _process_globals() throws Exception{
_phut = 0;
_timer1 = new Timer();
return "";
}
/** Each start counts the minutes again from now. */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Initialize sets the interval anew, so a restart while counting begins a full fresh period. For
// example, _phut = 30 gives 30 × 60000 = 1,800,000 ms.
_timer1.Initialize(processBA,"timer1",(long) (_phut*60000L));
_timer1.setEnabled(Common.True);
return "";
}
public static String  _timer1_tick() throws Exception{
// Disabling first makes the tick act once per start.
_timer1.setEnabled(Common.False);
Common.CallSubNew(processBA,(Object)(choinhac.getObject()),"huybai");
// Stopping the service leads to onDestroy and so to _service_destroy.
Common.StopService(processBA,(Object)(getObject()));
return "";
}
public static String  _service_destroy() throws Exception{
_timer1.setEnabled(Common.False);
return "";
}
}
