/*
 * Streams songs from a list in a background service that other modules control. The nested
 * receiver turns broadcasts into service starts. The lifecycle methods build one shared process
 * context and map Android callbacks to service_create, service_start and service_destroy events.
 * The static subs share a single stream player, a one-second timer and the index vitri into
 * mangbai. choibai loads a track. The StreamReady event then starts playback and the timer, next
 * and previous move the index and mirror it into main, and the Complete event advances on its own.
 */
package com.albevia.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.audio.MediaPlayerStreamWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;

public class choinhac extends android.app.Service {
	/**
	 * Wraps the broadcast intent in an extra instead of passing it on directly, so handleStart can
	 * tell a forwarded broadcast from a direct start and hand the original intent to
	 * service_start.
	 */
	public static class choinhac_BR extends android.content.BroadcastReceiver {

	  @Override
	  public void onReceive(android.content.Context context, android.content.Intent intent) {
	    android.content.Intent in = new android.content.Intent(context, choinhac.class);
	    if (intent != null)
	      in.putExtra("b4a_internal_intent", intent);
	    context.startService(in);
	  }

	}
    /**
     * Set in onCreate and cleared in onDestroy. The static subs reach main through it, so they
     * rely on a live service instance.
     */
    static choinhac mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
	
	/**
	 * Created in _process_globals and initialized in _service_create. Every playback sub uses this
	 * one player, so loading a new track replaces the current one.
	 */
	public static MediaPlayerStreamWrapper _mediaplayer1 = null;
public static Timer _timer1 = null;
/**
 * Index of the current song in _mangbai. choibai itself never changes it; only _nextbai and
 * _truocbai do, after loading the neighbouring entry.
 */
public static int _vitri = 0;
/**
 * Each entry is read as a map with "tieude" (the title shown) and "maso" (the id used to build the
 * stream URL).
 */
public static anywheresoftware.b4a.objects.collections.List _mangbai = null;
public static int _phantram = 0;
public static String _trangthai = "";
public static String _thoigian = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public com.albevia.net.main _main = null;
public com.albevia.net.httputils2service _httputils2service = null;
public com.albevia.net.statemanager _statemanager = null;
public com.albevia.net.phathiengoidien _phathiengoidien = null;
public com.albevia.net.downloadservice_moi _downloadservice_moi = null;
public com.albevia.net.hengio _hengio = null;
public com.albevia.net.httputils2service_moi _httputils2service_moi = null;

 
    @Override
	public void onCreate() {
    super.onCreate();
	mostCurrent = this;
        // The process context is built only once per process. A later service instance reuses it
        // and skips global initialization and event-sub loading.
        if (processBA == null) {		
		 processBA = new BA(this, null, null, "com.albevia.net", "com.albevia.net.choinhac");	
   if (BA.isShellModeRuntimeCheck(processBA)) {processBA.raiseEvent2(null, true, "SHELL", false);		
			} 
		 try {
                // Runs main's process-global setup by reflection before any event is raised. A
                // failure is rethrown unchecked, which aborts service creation.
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
        
      
        if (BA.isShellModeRuntimeCheck(processBA)) {processBA.raiseEvent2(null, true, "CREATE", true, "com.albevia.net.choinhac", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// Raises service_create here only when the starter helper allows it. Otherwise
		// onStartCommand queues the create event together with the start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("** Service (choinhac) Create **");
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
			// When the starter is not ready, the create event and handleStart both run later from
			// the queued Runnable, in that order, so service_start never comes before
			// service_create.
			if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
				handleStart(intent);
				
			} else {
				// the starter service is not ready yet, so creation and start are deferred
				ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
					@Override
					public void run() {
						processBA.setActivityPaused(false);
                           BA.LogInfo("** Service (choinhac) Create **");
						processBA.raiseEvent(null, "service_create");
                        handleStart(intent);
					}
				};
			}
			processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
			// Not sticky: if the system kills the service, it is not restarted until something
			// starts it again.
			return android.app.Service.START_NOT_STICKY;
        }
		@Override
		public void onTaskRemoved(android.content.Intent rootIntent) {
			super.onTaskRemoved(rootIntent);
		}
        private void handleStart(android.content.Intent intent) {
    BA.LogInfo("** Service (choinhac) Start **");
    // Looks up the service_start event sub among those loaded in onCreate. It passes an intent
    // only if that sub declares a parameter, and otherwise raises the event with no arguments.
    java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    if (startEvent != null) {
		
		if (startEvent.getParameterTypes().length > 0) {
			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();

			if (intent != null) {
				// Unwraps the original broadcast intent placed by choinhac_BR. Otherwise the
				// intent that started the service is passed through.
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
    BA.LogInfo("** Service (choinhac) Destroy **");
    // Raises the destroy event while processBA.service and mostCurrent are still set, so
    // _service_destroy can still stop the player and timer.
    processBA.raiseEvent(null, "service_destroy");
            processBA.service = null;
			mostCurrent = null;
			processBA.setActivityPaused(true);
            processBA.runHook("ondestroy", this, null);
		}

	public static Class<?> getObject() {
		return choinhac.class;
	}
@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public static String  _chaybai() throws Exception{
 //BA.debugLine="Sub chaybai";
 //BA.debugLine="MediaPlayer1.Play";
_mediaplayer1.Play();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Seeks to g percent of the track and resumes playback if it was paused. Dividing by a double
 * keeps fractions: g=50 on a 200000 ms track gives position 100000, where integer division would
 * give 0.
 */
public static String  _chinhgiatri(int _g) throws Exception{
 //BA.debugLine="Sub chinhgiatri(g As Int)";
 //BA.debugLine="MediaPlayer1.Position=g/100*MediaPlayer1.Duration";
_mediaplayer1.setPosition((int) (_g/(double)100*_mediaplayer1.getDuration()));
 //BA.debugLine="If MediaPlayer1.IsPlaying=False Then MediaPlayer1.P";
if (_mediaplayer1.IsPlaying()==Common.False) { 
_mediaplayer1.Play();};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Maps a 0–100 level to the player's 0.0–1.0 scale on both channels, so g=50 gives 0.5f left and
 * right.
 */
public static String  _chinhvolume(int _g) throws Exception{
 //BA.debugLine="Sub chinhvolume(g As Int)";
 //BA.debugLine="MediaPlayer1.setvolume(g/100,g/100)";
_mediaplayer1.SetVolume((float) (_g/(double)100),(float) (_g/(double)100));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Stops any current track, publishes the title to main and tells it to show loading. It then loads
 * main.maychu + maso + ".mp3". Playback starts only when StreamReady fires, and the fixed
 * notification id 999912 makes each call replace the previous ongoing notification.
 */
public static String  _choibai(anywheresoftware.b4a.objects.collections.Map _baihat) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification1 = null;
 //BA.debugLine="Sub choibai(baihat As Map)";
 //BA.debugLine="If MediaPlayer1.IsPlaying=True Then MediaPlayer1.S";
if (_mediaplayer1.IsPlaying()==Common.True) { 
_mediaplayer1.Stop();};
 //BA.debugLine="main.tenbai=BaiHat.Get(\"tieude\")";
mostCurrent._main._tenbai /*String*/  = BA.ObjectToString(_baihat.Get("tieude"));
 //BA.debugLine="CallSubNew(main,\"hiennapbai\")";
Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"hiennapbai");
 //BA.debugLine="MediaPlayer1.Load(main.maychu&BaiHat.Get(\"maso\")&\".";
_mediaplayer1.Load(processBA,mostCurrent._main._maychu /*String*/ +BA.ObjectToString(_baihat.Get("maso"))+".mp3");
 //BA.debugLine="Dim notification1 As Notification";
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
 //BA.debugLine="notification1.Initialize";
_notification1.Initialize();
 //BA.debugLine="notification1.Icon = \"icon\"";
_notification1.setIcon("icon");
 //BA.debugLine="notification1.OnGoingEvent = True";
_notification1.setOnGoingEvent(Common.True);
 //BA.debugLine="notification1.Vibrate = False";
_notification1.setVibrate(Common.False);
 //BA.debugLine="notification1.Sound = False";
_notification1.setSound(Common.False);
 //BA.debugLine="notification1.SetInfo(\"Nhạc Sống\", BaiHat.Get(\"tie";
_notification1.SetInfo(processBA,"Nhạc Sống",BA.ObjectToString(_baihat.Get("tieude")),(Object)(mostCurrent._main.getObject()));
 //BA.debugLine="notification1.Notify(999912)";
_notification1.Notify((int) (999912));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Rounds to whole seconds first and then splits into minutes and seconds, padding seconds to two
 * digits. For example, 125400 ms rounds to 125 s, which gives 2 minutes and 5 seconds, so the
 * result is "2:05".
 */
public static String  _converttotimeformat(int _milliseconds) throws Exception{
double _seconds = 0;
double _minutes = 0;
double _remainingSeconds = 0;
 //BA.debugLine="Sub ConvertToTimeFormat(milliseconds As Int) As Str";
 //BA.debugLine="Dim seconds, minutes, remainingSeconds As Double";
_seconds = 0;
_minutes = 0;
_remainingSeconds = 0;
 //BA.debugLine="seconds = Round(milliseconds / 1000)";
_seconds = Common.Round(_milliseconds/(double)1000);
 //BA.debugLine="minutes = Floor(seconds / 60)";
_minutes = Common.Floor(_seconds/(double)60);
 //BA.debugLine="remainingSeconds = seconds Mod 60";
_remainingSeconds = _seconds%60;
 //BA.debugLine="Return  NumberFormat(minutes, 1,0)& \":\"&NumberForm";
return Common.NumberFormat(_minutes,(int) (1),(int) (0))+":"+Common.NumberFormat(_remainingSeconds,(int) (2),(int) (0));
}
public static String  _dungbai() throws Exception{
 //BA.debugLine="Sub dungbai";
 //BA.debugLine="MediaPlayer1.Pause";
_mediaplayer1.Pause();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Toggles play/pause and then tells main which button to show next: after pausing it shows play,
 * after resuming it shows pause.
 */
public static String  _dungvachoi() throws Exception{
 //BA.debugLine="Sub dungvachoi";
 //BA.debugLine="If MediaPlayer1.IsPlaying=True Then";
if (_mediaplayer1.IsPlaying()==Common.True) { 
 //BA.debugLine="MediaPlayer1.Pause";
_mediaplayer1.Pause();
 //BA.debugLine="CallSubNew(main,\"hienplay\")";
Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"hienplay");
 }else {
 //BA.debugLine="MediaPlayer1.Play";
_mediaplayer1.Play();
 //BA.debugLine="CallSubNew(main,\"hienpause\")";
Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"hienpause");
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Stops the track and also disables the progress timer, so _timer1_tick stops updating until the
 * next StreamReady enables it.
 */
public static String  _huybai() throws Exception{
 //BA.debugLine="Sub huybai";
 //BA.debugLine="MediaPlayer1.Stop";
_mediaplayer1.Stop();
 //BA.debugLine="timer1.Enabled=False";
_timer1.setEnabled(Common.False);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Auto-advances at the end of a track. On the last entry _nextbai does nothing, so playback simply
 * ends.
 */
public static String  _mediaplayer1_complete() throws Exception{
 //BA.debugLine="Sub MediaPlayer1_Complete";
 //BA.debugLine="nextbai";
_nextbai();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Runs once the loaded stream can play. It hides any progress dialog, switches main to the pause
 * button, and restarts playback and the timer.
 */
public static String  _mediaplayer1_streamready() throws Exception{
 //BA.debugLine="Sub MediaPlayer1_StreamReady";
 //BA.debugLine="ProgressDialogHide";
Common.ProgressDialogHide();
 //BA.debugLine="CallSubNew(main,\"hienpause\")";
Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"hienpause");
 //BA.debugLine="MediaPlayer1.Play";
_mediaplayer1.Play();
 //BA.debugLine="timer1.Enabled=True";
_timer1.setEnabled(Common.True);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Advances only while a next entry exists. With 5 songs and vitri 3, entry 4 plays and vitri
 * becomes 4; at vitri 4, or with an empty list (0 < -1 is false), nothing happens. main's index
 * and highlight are updated after the load.
 */
public static String  _nextbai() throws Exception{
 //BA.debugLine="Sub nextbai";
 //BA.debugLine="If vitri<mangbai.Size-1 Then";
if (_vitri<_mangbai.getSize()-1) { 
 //BA.debugLine="choibai(mangbai.Get(vitri+1))";
_choibai((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_mangbai.Get((int) (_vitri+1))))));
 //BA.debugLine="vitri=vitri+1";
_vitri = (int) (_vitri+1);
 //BA.debugLine="main.vitrichuan=vitri";
mostCurrent._main._vitrichuan /*int*/  = _vitri;
 //BA.debugLine="CallSubNew2(main,\"chuyenvitrinao\",vitri)";
Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"chuyenvitrinao",(Object)(_vitri));
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Resets all shared state to fresh objects and zero or empty values. The player and timer still
 * need _service_create before use.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Dim MediaPlayer1 As MediaPlayerStream";
_mediaplayer1 = new MediaPlayerStreamWrapper();
 //BA.debugLine="Dim timer1 As Timer";
_timer1 = new Timer();
 //BA.debugLine="Dim vitri As Int";
_vitri = 0;
 //BA.debugLine="Dim mangbai As List";
_mangbai = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLine="Dim phantram As Int";
_phantram = 0;
 //BA.debugLine="Dim trangthai,thoigian As String";
_trangthai = "";
_thoigian = "";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Prepares the player and a 1000 ms timer whose ticks call _timer1_tick. It also starts the
 * phathiengoidien service alongside this one.
 */
public static String  _service_create() throws Exception{
 //BA.debugLine="Sub Service_Create";
 //BA.debugLine="MediaPlayer1.Initialize(\"MediaPlayer1\")";
_mediaplayer1.Initialize(processBA,"MediaPlayer1");
 //BA.debugLine="timer1.Initialize(\"timer1\",1000)";
_timer1.Initialize(processBA,"timer1",1000);
 //BA.debugLine="timer1.Enabled=True";
_timer1.setEnabled(Common.True);
 //BA.debugLine="StartService(phathiengoidien)";
Common.StartService(processBA,(Object)(mostCurrent._phathiengoidien.getObject()));
 //BA.debugLine="End Sub";
return "";
}
public static String  _service_destroy() throws Exception{
 //BA.debugLine="Sub Service_Destroy";
 //BA.debugLine="MediaPlayer1.Stop";
_mediaplayer1.Stop();
 //BA.debugLine="timer1.Enabled=False";
_timer1.setEnabled(Common.False);
 //BA.debugLine="End Sub";
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
 //BA.debugLine="Sub Service_Start (StartingIntent As Intent)";
 //BA.debugLine="End Sub";
return "";
}
/**
 * Updates progress once per second while playing. phantram is a whole percentage from 0 to 100; a
 * duration of 0 makes the division produce NaN, which the cast turns into 0.
 */
public static String  _timer1_tick() throws Exception{
 //BA.debugLine="Sub timer1_Tick";
 //BA.debugLine="If MediaPlayer1.IsPlaying=True Then";
if (_mediaplayer1.IsPlaying()==Common.True) { 
 //BA.debugLine="phantram=(MediaPlayer1.Position/MediaPlayer1.Duration)*";
_phantram = (int) ((_mediaplayer1.getPosition()/(double)_mediaplayer1.getDuration())*100);
 //BA.debugLine="trangthai=main.tenbai&CRLF";
_trangthai = mostCurrent._main._tenbai /*String*/ +Common.CRLF;
 //BA.debugLine="thoigian=ConvertToTimeFormat(MediaPlayer1.Position)&\"";
_thoigian = _converttotimeformat(_mediaplayer1.getPosition())+"/"+_converttotimeformat(_mediaplayer1.getDuration());
 };
 //BA.debugLine="End Sub";
return "";
}
/**
 * Mirror of _nextbai. It steps back only while vitri is at least 1, so from the first entry it
 * does nothing.
 */
public static String  _truocbai() throws Exception{
 //BA.debugLine="Sub truocbai";
 //BA.debugLine="If vitri>=1 Then";
if (_vitri>=1) { 
 //BA.debugLine="choibai(mangbai.Get(vitri-1))";
_choibai((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_mangbai.Get((int) (_vitri-1))))));
 //BA.debugLine="vitri=vitri-1";
_vitri = (int) (_vitri-1);
 //BA.debugLine="main.vitrichuan=vitri";
mostCurrent._main._vitrichuan /*int*/  = _vitri;
 //BA.debugLine="CallSubNew2(main,\"chuyenvitrinao\",vitri)";
Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"chuyenvitrinao",(Object)(_vitri));
 };
 //BA.debugLine="End Sub";
return "";
}
}
