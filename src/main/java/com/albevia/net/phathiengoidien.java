/*
 * A started service that watches the phone's call state for as long as it lives. service_create
 * registers a listener whose callbacks raise pe_callstatechanged, and service_destroy unregisters
 * that same listener. The static _dadung links the start and end of a call. It is set when a
 * non-idle state finds choinhac's _mediaplayer1 playing and dungbai is called. It is cleared when
 * the line turns idle and chaybai is called. The lifecycle plumbing builds processBA once per
 * process and defers a start until the starter is ready.
 */
package com.albevia.net;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

/** Pauses playback (choinhac) while a call rings or is taken, and plays on when it ends. */
public class phathiengoidien extends android.app.Service {
	static phathiengoidien mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;

public static PhoneStateListener _pe = null;
/** Whether a call paused the song. */
public static boolean _dadung = false;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// Because processBA is static, only the first create in a process builds it, runs main's
		// initializeProcessGlobals and loads the subs. A later create reuses it along with _pe and
		// _dadung.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.albevia.net", "com.albevia.net.phathiengoidien");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
		_service = new ServiceHelper(this);
		processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.albevia.net.phathiengoidien", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("** Service (phathiengoidien) Create **");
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
			// If the starter isn't ready, service_create and this start are deferred together, so
			// the listener is registered before service_start.
			ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (phathiengoidien) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
				}
			};
		}
		processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: once the process is killed, the service is not restarted on its own,
		// so calls go unwatched until it is started again.
		return android.app.Service.START_NOT_STICKY;
	}

	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (phathiengoidien) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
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
		BA.LogInfo("** Service (phathiengoidien) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
		processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

	public static Class<?> getObject() {
		return phathiengoidien.class;
	}
public static String  _process_globals() throws Exception{
_pe = null;
_dadung = false;
return "";
}
public static String  _service_create() throws Exception{
// The listener only forwards the state int. Raising it through processBA runs _pe_callstatechanged
// by its name.
_pe = new PhoneStateListener() {
	@Override
	public void onCallStateChanged(int state, String phoneNumber) {
		processBA.raiseEvent(null, "pe_callstatechanged", state);
	}
};
_telephony().listen(_pe,PhoneStateListener.LISTEN_CALL_STATE);
return "";
}
/** Ringing or off-hook pauses a playing song; idle plays on only a song a call paused. */
public static String  _pe_callstatechanged(int _state) throws Exception{
// Only a song this service paused is resumed. If nothing was playing when the call came, _dadung
// stays false and the idle state leaves playback alone. For example, a playing song plus a ringing
// call sets the flag and calls dungbai; the later idle clears it and calls chaybai.
if (_state==TelephonyManager.CALL_STATE_IDLE) {
	if (_dadung) {
		_dadung = false;
		Common.CallSubNew(processBA,(Object)(choinhac.getObject()),"chaybai");
	}
} else if (choinhac._mediaplayer1.IsPlaying()) {
	_dadung = true;
	Common.CallSubNew(processBA,(Object)(choinhac.getObject()),"dungbai");
}
return "";
}
public static String  _service_destroy() throws Exception{
// LISTEN_NONE with the same _pe object stops the callbacks registered in service_create.
_telephony().listen(_pe,PhoneStateListener.LISTEN_NONE);
return "";
}
private static TelephonyManager _telephony() {
// Looked up from the application context on each use rather than kept in a field.
return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
}
}
