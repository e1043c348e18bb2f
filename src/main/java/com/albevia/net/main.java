/*
 * Runs the main screen of a music app that lists songs, plays them and manages favourites,
 * downloads, a sleep timer and an equaliser. Android lifecycle, key, menu and permission callbacks
 * are forwarded to processBA, which dispatches them by name to the lowercase static "_name"
 * handlers below. Song lists come from three places: text files seeded from assets into internal
 * storage, a key-value cache in _kvs, and HTTP jobs whose replies are handled in _jobdone, cached
 * and then drawn by _napbaihat. Playback, seeking and volume are passed to the choinhac service
 * through CallSubDelayed, and a one-second timer copies its state back into the UI. Almost every
 * handler goes through the static mostCurrent, so handlers only work while an instance is current.
 */
package com.albevia.net;

import ADR.stringdemo.stringfunctions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.maximus.id.id;

import de.amberhome.objects.appcompat.ACMenuWrapper;

import java.lang.ref.WeakReference;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout, afterFirstLayout and
	 * ResumeMessage compare against it to drop work meant for an instance that has since been
	 * replaced.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout and started the create sequence;
	 * each onCreate resets it to false so the new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create event of the process has been raised. It decides
	 * whether onCreate builds processBA and is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so module process globals are set up once per process, not
     * once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built only on the first onCreate, from the application context, so it outlives individual
	 * activity instances and is shared by all of them.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher created in afterFirstLayout; onResume uses it being null to detect
     * that the create sequence has not run yet.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call; onCreateOptionsMenu returns false while it is still
     * null.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing, so a later onCreate can
     * finish it without this field keeping it in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress handler exists. Null means not checked yet; the lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // On the first creation in the process, processBA is built with the application context,
        // its handler table is loaded from this class, and the display density is recorded for
        // layout scaling.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.albevia.net", "com.albevia.net.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        // requestFeature has to run before setContentView below, because Android rejects window
        // feature requests once content has been set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		// Clears the process's link to the old activity dispatcher until afterFirstLayout installs
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Each new instance waits for its own first layout pass, so the flag is reset before the
		// poller is started.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity as well; only when that call returns true is it posted
        // here, with a 5 ms delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then copies the measured
	 * width and height into the layout params as fixed pixel sizes and runs afterFirstLayout once.
	 * It stops quietly if the work is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means Android has not measured the view yet, so the check is rescheduled
			// instead of sizing views against an empty layout.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create sequence in this order: build the per-instance dispatcher, set up globals,
	 * raise activity_create, then raise activity_resume. The handlers need the views and wrappers
	 * created in the earlier steps.
	 */
	private void afterFirstLayout() {
        // An instance that was replaced while waiting for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.albevia.net", "com.albevia.net.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view numbering at 0 for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are SHELL and CREATE raised; after that the activity wrapper is
        // reinitialised for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.albevia.net.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (run once) must exist before instance globals and before
        // activity_create, which reads _kvs, _rp, _timer1 and the views created in _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event, so every later instance sees isFirst false both in
		// onCreate and in activity_create.
		isFirst = false;
		// Checked again because another instance may have become current while activity_create
		// ran; in that case resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection on API 11 and later so the options menu is rebuilt now that
				// the handlers and menu items exist.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        boolean res;
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            res = true;
        else {
            
            if (menuItems == null)
				return false;
			for (B4AMenuItem bmi : menuItems) {
				android.view.MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
				if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {
				            // Passes 1, Android's SHOW_AS_ACTION_IF_ROOM, through reflection so
				            // items marked addToBar appear in the action bar when there is room.
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The event name is lowercased with BA.cul so a click raises "<name>_click" in the
				// lowercase form the dispatcher looks up.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
            res = true;
        }
        
        return res;
	}
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // android.R.id.home is the action bar home button; it raises its own event, and every
        // other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else 
            return super.onOptionsItemSelected(item); 
        }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Always returns true so the menu is shown after the prepare hook has run.
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
	 @Override
	 protected void onStart() {
		 super.onStart();
         processBA.runHook("onstart", this, null);
	}
	 @Override
	 protected void onStop() {
		 super.onStop();
         processBA.runHook("onstop", this, null);
	}
	 @Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * A handled hook wins. Otherwise, when an activity_keypress handler exists, Back on API 18 and
	 * later is consumed at once and handled on a later handler turn. Other keys are handled
	 * directly and are consumed only if the handler's result says so; anything not consumed goes
	 * to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity. A false result for any other key returns false so onKeyDown falls
		 * through. Example: _activity_keypress returns true for Back, so Back goes to the
		 * double-tap check instead of closing.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same result rule as key presses: a null or true result from activity_keyup consumes the
        // key, and anything else falls through to the default.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout has finished, so
        // there is no created state to report.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so handlers and queued runnables stop treating this instance as live.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Skipped on the first resume because afterFirstLayout raises activity_resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterFirstLayout)
              ResumeMessage rm = new ResumeMessage(mostCurrent);
              // Posted rather than raised directly, so the resume event runs after onResume has
              // returned.
              BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly so a queued message does not keep it in memory. It does nothing
      * if no instance is current or a different one has taken over by the time it runs.
      */
     private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to processBA first; the hook only receives the request and result codes,
        // not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises "globals", which runs _globals to create fresh view and list wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Only the first permission in the batch is reported. grantResults value 0 is
 * PackageManager.PERMISSION_GRANTED, so the boolean is true when that permission was granted. An
 * empty batch reports ("", false).
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    Object[] o;
    if (permissions.length > 0)
        o = new Object[] {permissions[0], grantResults[0] == 0};
    else
        o = new Object[] {"", false};
    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    
}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _maychu = "";
/**
 * Country codes wrapped in commas. _jobdone tests the reported country with contains, so "VN"
 * matches ",VN,".
 */
public static String _nuocchophep = "";
/**
 * Key-value cache of song lists kept in the dataoffline-ns.db file that _napdulieuoffline opens.
 */
public static keyvaluestore _kvs = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static String _tenbai = "";
public static int _vitrichuan = 0;
public static int _vitri = 0;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * Set to 0 by _chophepip and to 1 by the checkip reply when the country is listed. The download
 * button is shown only in mode 1.
 */
public static int _chedohientai = 0;
/**
 * The song last picked in the list, as a map with keys tieude, diachi, maso and luotnghe; download
 * and favourite actions read from it.
 */
public static anywheresoftware.b4a.objects.collections.Map _maphienthoi = null;
public static String _chuoiquangba = "";
public static String _chuoiquangbanhacvang = "";
/**
 * Genre slug picked from the drawer title; _napbaihat reads the image list "anh-<slug>.txt" from
 * assets with it.
 */
public static String _theloaihienthoi = "";
public static String _danhsachhienthoi = "";
/**
 * Band level range returned by the equaliser. Element 1 is the upper bound, used both as the seek
 * bar centre and as half of each seek bar's maximum.
 */
public static short[] _frange = null;
public com.appnext.b4a.AppnextLib _appnext = null;
public anywheresoftware.b4a.objects.collections.List _listnhieu = null;
public anywheresoftware.b4a.objects.collections.List _listmoi = null;
public anywheresoftware.b4a.objects.collections.List _listhot = null;
public anywheresoftware.b4a.objects.collections.List _listtim = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public doubletaptoclose _doubletap = null;
public b4a.example.intentid _intent = null;
public anywheresoftware.b4a.objects.collections.List _listtaive = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public de.amberhome.objects.NavigationDrawerWrapper _navdrawer = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstrip1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont = null;
/**
 * Favourite lines in the form "tieude|diachi|maso|luotnghe", kept in sync with yeuthich.txt.
 */
public anywheresoftware.b4a.objects.collections.List _lyeuthich = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdtaive = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvdanhsach = null;
/**
 * Song maps currently shown in _lvdanhsach, filled by _napbaihat and _thuchienyeuthichmoi.
 */
public anywheresoftware.b4a.objects.collections.List _listbai = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spntheloai = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltenbai = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdplay = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdpause = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdpre = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdnext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltrangthai = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdyeuthich = null;
public de.amberhome.objects.appcompat.ACSearchViewWrapper _sv = null;
public de.amberhome.objects.appcompat.ACMenuItemWrapper _si = null;
public com.stevel05.EQlib.EQlib _eq = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqb1lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqb2lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqb3lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqb4lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqb5lbl = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _eqband1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _eqband2 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _eqband3 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _eqband4 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _eqband5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _eqbtndone = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqlbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqlbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqlbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqlbl4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _eqlbl5 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _eqoncb = null;
public anywheresoftware.b4a.objects.collections.Map _eqmap = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnkieu = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkhengio = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spnphut = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvdownload = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbthoigian = null;
public httputils2service _httputils2service = null;
public statemanager _statemanager = null;
public choinhac _choinhac = null;
public phathiengoidien _phathiengoidien = null;
public downloadservice_moi _downloadservice_moi = null;
public hengio _hengio = null;
public httputils2service_moi _httputils2service_moi = null;
/**
 * Each module's _process_globals is called once. Checked exceptions are rethrown unchecked. The
 * flag is set before the calls, so a failure part-way is not retried.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        main._process_globals();
httputils2service._process_globals();
statemanager._process_globals();
choinhac._process_globals();
phathiengoidien._process_globals();
downloadservice_moi._process_globals();
hengio._process_globals();
httputils2service_moi._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static boolean isAnyActivityVisible() {
    boolean vis = false;

vis |= (main.mostCurrent != null);
return vis;}
/**
 * Builds the whole screen in an order the later steps depend on. It starts the remote config
 * fetch, then sets up the drawer, layout, tabs and lists. The cache is opened before the first
 * list load, and the font and equaliser presets are prepared before the views that use them. Ads
 * and the country check are started last.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
de.amberhome.objects.appcompat.ACMenuItemWrapper _menuitm = null;
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.collections.List _tablabels = null;
stringfunctions _sf = null;
// The reply is handled asynchronously in _jobdone under the job name "laylinkquangba"; it may
// close the app for an update.
_docchuoiquangba();
mostCurrent._doubletap._initialize(processBA,"Nhấn nút Back lần nữa để thoát");
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
mostCurrent._navdrawer.Initialize2(mostCurrent.activityBA,"NavDrawer",(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._navdrawer.getDefaultDrawerWidth(),mostCurrent._navdrawer.GRAVITY_START);
mostCurrent._activity.LoadLayout("layout1",mostCurrent.activityBA);
// Shows the storage permission dialog now; the result arrives later in _activity_permissionresult.
_rp.CheckAndRequest(processBA,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
mostCurrent._navdrawer.InitDrawerToggle();
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.setTitle("Trang chủ");
mostCurrent._navdrawer.getNavigationView().LoadLayout(mostCurrent.activityBA,"navheaderLayout.bal",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
// _navdrawer_navigationitemselected and _napgiatri match these exact titles, so changing a title
// here has to be mirrored there.
_menuitm = mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (1),(int) (1),(int) (1),"Trang chủ",_xml.GetDrawable("ic_home_black_24dp"));
_menuitm.setChecked(true);
_menuitm = mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (2),(int) (1),(int) (1),"Nhạc yêu thích",_xml.GetDrawable("ic_favorite_black_24dp"));
_menuitm.setChecked(false);
_menuitm = mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (2),(int) (1),(int) (1),"Nhạc tải về",_xml.GetDrawable("ic_library_music_black_24dp"));
_menuitm.setChecked(false);
_menuitm = mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (3),(int) (1),(int) (1),"Tìm kiếm",_xml.GetDrawable("ic_search_black_24dp"));
_menuitm.setChecked(false);
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (5),(int) (13),(int) (1400),"Nhạc Thôn Quê",_xml.GetDrawable("ic_queue_music_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (5),(int) (13),(int) (1400),"Nhạc Hà Tây",_xml.GetDrawable("ic_queue_music_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (5),(int) (13),(int) (1400),"Nhạc Sông Đáy",_xml.GetDrawable("ic_queue_music_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (5),(int) (13),(int) (1400),"Nhạc Đám Cưới",_xml.GetDrawable("ic_queue_music_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (5),(int) (13),(int) (1400),"Nhạc Không Lời",_xml.GetDrawable("ic_queue_music_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (5),(int) (13),(int) (1400),"LK Nhạc Sống",_xml.GetDrawable("ic_queue_music_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (5),(int) (13),(int) (1400),"LK Nhạc Trẻ",_xml.GetDrawable("ic_queue_music_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (5),(int) (13),(int) (1400),"LK Nhạc Vàng",_xml.GetDrawable("ic_queue_music_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (5),(int) (13),(int) (1400),"Nonstop ViệtMix",_xml.GetDrawable("ic_queue_music_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (6),(int) (17),(int) (1400),"Hẹn giờ",_xml.GetDrawable("ic_av_timer_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (6),(int) (17),(int) (1400),"Chỉnh nhạc",_xml.GetDrawable("ic_settings_input_component_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (6),(int) (17),(int) (1400),"Tắt/Bật quảng cáo",_xml.GetDrawable("ic_do_not_disturb_off_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (6),(int) (17),(int) (1400),"Đánh giá tốt",_xml.GetDrawable("ic_thumb_up_black_24dp"));
mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (7),(int) (17),(int) (1400),"Thêm ứng dụng",_xml.GetDrawable("ic_shop_two_black_24dp"));
_menuitm = mostCurrent._navdrawer.getNavigationView().getMenu().AddWithGroup2((int) (7),(int) (17),(int) (1400),"Thoát",_xml.GetDrawable("ic_exit_to_app_black_24dp"));
_menuitm.setChecked(true);
// Adds a 1 dip secondary drawer that is locked closed.
mostCurrent._navdrawer.AddSecondaryDrawer(Common.DipToCurrent((int) (1)),mostCurrent._navdrawer.LOCK_MODE_LOCKED_CLOSED);
// The four pages take indexes 0 to 3 in this order; ScrollTo calls and _tabstrip1_pageselected
// depend on those indexes.
mostCurrent._tabstrip1.LoadLayout("frmchinh","Nghe nhạc");
mostCurrent._tabstrip1.LoadLayout("frmhengio","Hẹn giờ");
mostCurrent._tabstrip1.LoadLayout("frmtaive","Tải về");
mostCurrent._tabstrip1.LoadLayout("frmeq","Chỉnh nhạc");
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_tablabels = _getalltablabels(mostCurrent._tabstrip1);
{
final int groupLen60 = _tablabels.getSize();
// Fills each tab title label's area, using the labels that _getalltablabels finds by reflection.
for (int index60 = 0; index60 < groupLen60;index60++){
_label.setObject((android.widget.TextView)(_tablabels.Get(index60)));
_label.setGravity(android.view.Gravity.FILL);
 }
};
// Opens _kvs before _napgiatri reads cached lists at the first list load below.
_napdulieuoffline();
mostCurrent._lyeuthich = _copydb("yeuthich.txt");
_maphienthoi.Initialize();
// Index 0 ("most played") makes _napgiatri sort by luotnghe; index 1 ("newest") sorts by maso.
mostCurrent._spntheloai.Clear();
mostCurrent._spntheloai.Add("Bài hát nghe nhiều");
mostCurrent._spntheloai.Add("Bài hát mới nhất");
mostCurrent._spntheloai.setTextSize(14);
_batdauyeuthich();
// Loads the font before _napgiatri runs _chinhlv, which applies _myfont to the list labels.
_napfont();
mostCurrent._listbai.Initialize();
// Fills and selects the presets first, because _docchinhnhac further down reads the selected
// preset.
_nappre();
_theloaihienthoi = "chu-";
// First load: the home list sorted by play count.
_napgiatri("Trang chủ",(int) (0));
mostCurrent._spnphut.Clear();
// Minute choices for the sleep timer; _chkhengio_checkedchange and _spnphut_itemclick parse the
// selected text as a number.
mostCurrent._spnphut.Add("5");
mostCurrent._spnphut.Add("15");
mostCurrent._spnphut.Add("30");
mostCurrent._spnphut.Add("45");
mostCurrent._spnphut.Add("60");
mostCurrent._spnphut.Add("90");
mostCurrent._spnphut.Add("120");
_docchinhnhac();
_chophepip();
_runadmobdaymoi();
_sf = new stringfunctions();
// The interstitial identifier is produced at run time by _vv3 from the literal. The ad is
// requested at once so it may be ready when _hienquangcaotoanmanhinhday wants to show it.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",_sf._vv3("\u00b8\u00b3\u00b2\u00b2\u00b2\u00b7\u00b0\u00b0\u00b4\u00b1\u00ae\u00b5\u00b4\u00b2\u00b3\u00b6\u00b6\u00af\u00af\u00b6\u00b7\u00b3\u00b8\u00b3\u00b3\u00af\u00b2\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2"));
mostCurrent._iad.LoadAd();
mostCurrent._appnext.Initialize(mostCurrent.activityBA,"appNextAd");
_sf = new stringfunctions();
mostCurrent._appnext.setAppID(_sf._vv3("\u00e0\u00b5\u00b0\u00b2\u00b3\u00e3\u00b2\u00e3\u00b3\u00b0\u00e1\u00b8\u00ac\u00e4\u00af\u00b1\u00b7\u00ac\u00e0\u00e5\u00e5\u00b3\u00ac\u00e3\u00e2\u00b6\u00e5\u00ac\u00e2\u00e3\u00b0\u00af\u00b3\u00b1\u00b4\u00af"));
return "";
}
/**
 * Puts a collapsed search view into a single "Tìm kiếm" menu item; its events use the "Search"
 * prefix and end in _search_querysubmitted.
 */
public static String _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
mostCurrent._sv.Initialize2(mostCurrent.activityBA,"Search",(int) (1));
mostCurrent._sv.setIconifiedByDefault(true);
_menu.Clear();
mostCurrent._si = _menu.Add2((int) (1),(int) (1),"Tìm kiếm",(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._si.setSearchView(mostCurrent._sv);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is always consumed here and handed to the double-tap helper. Because true is returned,
// HandleKeyDelayed never finishes the activity by itself.
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._doubletap._taptoclose();
return true;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The equaliser is released only when the user closes the activity, so it survives a pause caused
// by rotation or switching apps.
if (mostCurrent._eq.IsInitialized() && _userclosed) { 
mostCurrent._eq.Release();};
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if (_permission.equals(_rp.PERMISSION_WRITE_EXTERNAL_STORAGE)) {
 }
return "";
}
public static String  _activity_resume() throws Exception{
// Reloads the downloads file on each resume so entries written while paused are picked up.
mostCurrent._listtaive = _copydbtaive("taive.txt");
return "";
}
public static String  _batdauyeuthich() throws Exception{
mostCurrent._lyeuthich = _copydb("yeuthich.txt");
return "";
}
/**
 * Opens a text dialog; a search runs only on the positive button with non-empty input.
 */
public static String  _motimkiem() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _hopnhap = null;
_hopnhap = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_hopnhap.setHint("Tên bài hát, ca sĩ,....");
_hopnhap.setInputType(_hopnhap.INPUT_TYPE_TEXT);
if (_hopnhap.Show("Tìm kiếm nhạc","Tìm kiếm nhạc","Tìm","Hủy bỏ","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if ((_hopnhap.getInput()).equals("") == false) { 
_timnhac(_hopnhap.getInput());
 };
 };
return "";
}
/**
 * Renames downloads. Each line is "title|url|id|plays", and lines whose title equals _databi get
 * _datadung as the new title. Example: "A|u|7|30" with _databi "A" and _datadung "B" becomes
 * "B|u7|30" with the pipes kept, i.e. "B|u|7|30". The list is written to _tenfile and the method
 * returns what it reads back.
 */
public static anywheresoftware.b4a.objects.collections.List  _capnhatdulieumoi(String _databi,String _datadung,anywheresoftware.b4a.objects.collections.List _dulieumoi,String _tenfile) throws Exception{
String _tieude = "";
String _diachi = "";
String _maso = "";
int _i = 0;
mostCurrent._listtaive = _copydbtaive("taive.txt");
try {
final int step3 = 1;
final int limit3 = (int) (_dulieumoi.getSize()-1);
_i = (int) (0) ;
// A line with fewer than four fields throws out of the loop; the exception is recorded and the
// list, updated up to that point, is still written below.
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_databi.equals(Common.Regex.Split("\\|",BA.ObjectToString(_dulieumoi.Get(_i)))[(int) (0)])) { 
_tieude = Common.Regex.Split("\\|",BA.ObjectToString(_dulieumoi.Get(_i)))[(int) (0)];
_diachi = Common.Regex.Split("\\|",BA.ObjectToString(_dulieumoi.Get(_i)))[(int) (1)];
_maso = Common.Regex.Split("\\|",BA.ObjectToString(_dulieumoi.Get(_i)))[(int) (2)];
_dulieumoi.Set(_i,(Object)(_datadung+"|"+_diachi+"|"+_maso+"|"+Common.Regex.Split("\\|",BA.ObjectToString(_dulieumoi.Get(_i)))[(int) (3)]));
 };
 }
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
 };
Common.File.WriteList(Common.File.getDirInternal(),_tenfile,_dulieumoi);
return Common.File.ReadList(Common.File.getDirInternal(),_tenfile);
}
/**
 * Styles the song list: 60 dip rows, and the first label is the screen width minus 60 dip so it
 * fits beside the bitmap.
 */
public static String  _chinhlv() throws Exception{
mostCurrent._lvdanhsach.setFastScrollEnabled(false);
mostCurrent._lvdanhsach.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent((int) (60)));
mostCurrent._lvdanhsach.getTwoLinesAndBitmap().Label.setTextSize(14);
mostCurrent._lvdanhsach.getTwoLinesAndBitmap().Label.setGravity(android.view.Gravity.FILL);
mostCurrent._lvdanhsach.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent((int) (35)));
mostCurrent._lvdanhsach.getTwoLinesAndBitmap().Label.setWidth((int) (Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent((int) (60))));
mostCurrent._lvdanhsach.getTwoLinesAndBitmap().SecondLabel.setTextSize(12);
mostCurrent._lvdanhsach.getTwoLinesAndBitmap().Label.setTypeface((android.graphics.Typeface)(mostCurrent._myfont.getObject()));
mostCurrent._lvdanhsach.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lvdanhsach.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lvdanhsach.getTwoLinesAndBitmap().SecondLabel.setTypeface((android.graphics.Typeface)(mostCurrent._myfont.getObject()));
return "";
}
public static String  _chinhlvdl() throws Exception{
mostCurrent._lvdownload.setFastScrollEnabled(false);
mostCurrent._lvdownload.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent((int) (60)));
mostCurrent._lvdownload.getTwoLinesAndBitmap().Label.setTextSize(14);
mostCurrent._lvdownload.getTwoLinesAndBitmap().Label.setGravity(android.view.Gravity.FILL);
mostCurrent._lvdownload.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent((int) (35)));
mostCurrent._lvdownload.getTwoLinesAndBitmap().Label.setWidth((int) (Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent((int) (60))));
mostCurrent._lvdownload.getTwoLinesAndBitmap().SecondLabel.setTextSize(12);
mostCurrent._lvdownload.getTwoLinesAndBitmap().Label.setTypeface((android.graphics.Typeface)(mostCurrent._myfont.getObject()));
mostCurrent._lvdownload.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lvdownload.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lvdownload.getTwoLinesAndBitmap().SecondLabel.setTypeface((android.graphics.Typeface)(mostCurrent._myfont.getObject()));
return "";
}
public static String  _chinhnhachoi() throws Exception{
mostCurrent._eqmap.Initialize();
_eqopen();
return "";
}
/**
 * The minutes are stored in hengio._phut before the service starts so it reads the current choice.
 * Unchecking hides the controls and stops the service.
 */
public static String  _chkhengio_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._label11.setVisible(true);
mostCurrent._label2.setVisible(true);
mostCurrent._spnphut.setVisible(true);
// The spinner text, such as "15", is parsed as a double and truncated to int.
hengio._phut = (int) (Double.parseDouble(mostCurrent._spnphut.getSelectedItem()));
Common.StartService(mostCurrent.activityBA,(Object)(hengio.getObject()));
 }else {
mostCurrent._label11.setVisible(false);
mostCurrent._label2.setVisible(false);
mostCurrent._spnphut.setVisible(false);
Common.StopService(mostCurrent.activityBA,(Object)(hengio.getObject()));
 };
return "";
}
public static String  _chophepip() throws Exception{
httpjob _hj = null;
// Mode stays 0, with the download button hidden, until the checkip reply in _jobdone sets it.
_chedohientai = (int) (0);
_hj = new httpjob();
_hj._initialize(processBA,"checkip",main.getObject());
_hj._download("http://ipinfo.io/json");
return "";
}
/**
 * Removes Vietnamese diacritics one character at a time. Each character is replaced by the base
 * letter of the first of the 14 groups that contains it; characters found in no group are kept.
 * Example: "Trang chủ" becomes "Trang chu", since "ủ" is in the "u" group. Cache keys and table
 * names are built from the result.
 */
public static String  _chuyensangkhongdau(String _chuoi) throws Exception{
String _sbuffer = "";
int _j = 0;
String[] _codau = null;
String[] _khongdau = null;
String _temp = "";
int _k = 0;
_sbuffer = "";
_codau = new String[]{"aàáảãạăằắẳẵặâầấẩẫậ","AÀÁẢÃẠĂẰẮẲẴẶÂẦẤẨẪẬ","ÒÒÓỎÕỌÔỒỐỔỖỘƠỜỚỞỠỢ","EÈÉẺẼẸÊỀẾỂỄỆ","UÙÚỦŨỤƯỪỨỬỮỰ","IÌÍỈĨỊ","YỲÝỶỸỴ","Đ","oòóỏõọôồốổỗộơờớởỡợ","eèéẻẽẹêềếểễệ","uùúủũụưừứửữự","iìíỉĩị","yỳýỷỹỵ","đ"};
_khongdau = new String[]{"a","A","O","E","U","I","Y","Đ","o","e","u","i","y","d"};
{
final int step8 = 1;
final int limit8 = (int) (_chuoi.length()-1);
_j = (int) (0) ;
for (;_j <= limit8 ;_j = _j + step8 ) {
_temp = _chuoi.substring(_j,(int) (_j+1));
{
final int step10 = 1;
final int limit10 = (int) (_codau.length-1);
_k = (int) (0) ;
for (;_k <= limit10 ;_k = _k + step10 ) {
if (_codau[_k].indexOf(_temp)>=0) { 
_temp = _khongdau[_k];
break;
 };
 }
};
_sbuffer = _sbuffer+_temp;
 }
};
// Both the Đ group and the final replace turn "Đ" into "D", while "đ" maps to "d" through its own
// group.
return _sbuffer.replace("Đ","D");
}
public static String  _chuyenvitrinao(int _vitri) throws Exception{
mostCurrent._lvdanhsach.SetSelection(_vitri);
_chinhlv();
return "";
}
public static String  _cmdnext_click() throws Exception{
// CallSubDelayed queues the call for the choinhac service, starting the service first if it is not
// running. Each playback button forwards to one named sub there.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(choinhac.getObject()),"nextbai");
return "";
}
public static String  _cmdpause_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(choinhac.getObject()),"dungbai");
return "";
}
public static String  _cmdplay_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(choinhac.getObject()),"dungvachoi");
return "";
}
public static String  _cmdpre_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(choinhac.getObject()),"truocbai");
return "";
}
/**
 * The permission is requested and then checked straight away, so a tap made before access is
 * granted only shows the request. With access, the song is enqueued for download, recorded in
 * taive.txt, and a rating prompt and an ad follow.
 */
public static String  _cmdtaive_click() throws Exception{
int _response = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_rp.CheckAndRequest(processBA,_rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
if (_rp.Check(_rp.PERMISSION_WRITE_EXTERNAL_STORAGE)==false) { 
return "";};
// The download URL is _maychu + maso + ".mp3"; _taivebaihat saves the file as
// NhacSongOnline/<maso>.m4a.
_taivebaihat(_maychu+BA.ObjectToString(_maphienthoi.Get("maso"))+".mp3",BA.ObjectToString(_maphienthoi.Get("tieude")),BA.ObjectToString(_maphienthoi.Get("maso")));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Đang tải bài "+BA.ObjectToString(_maphienthoi.Get("tieude"))+" về máy, vui lòng chờ",true);
_themdulieu(BA.ObjectToString(_maphienthoi.Get("tieude"))+"|"+BA.ObjectToString(_maphienthoi.Get("diachi"))+"|"+BA.ObjectToString(_maphienthoi.Get("maso"))+"|"+BA.ObjectToString(_maphienthoi.Get("luotnghe")),"taive.txt");
_response = Common.Msgbox2("Cảm ơn bạn đã sử dụng ứng dụng Liên khúc nhạc. Hãy đánh giá 5 sao nếu bạn thích và ủng hộ tác giả nâng cấp","5 sao?","Nhất trí","Thôi để sau","",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"market://details?id="+Common.Application.getPackageName());
Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
_hienquangcaotoanmanhinhday();
return "";
}
public static String  _cmdyeuthich_click() throws Exception{
// When the favourites list is on screen the button removes the current song; otherwise it adds it.
// The list is reloaded from file after either change.
if ((mostCurrent._lbltenbai.getText()).equals("Nhạc yêu thích") == false) { 
mostCurrent._lyeuthich = _themtu(BA.ObjectToString(_maphienthoi.Get("tieude"))+"|"+BA.ObjectToString(_maphienthoi.Get("diachi"))+"|"+BA.ObjectToString(_maphienthoi.Get("maso"))+"|"+BA.ObjectToString(_maphienthoi.Get("luotnghe")),mostCurrent._lyeuthich,"yeuthich.txt");
mostCurrent._lyeuthich = _copydb("yeuthich.txt");
 }else {
mostCurrent._lyeuthich = _xoa(BA.ObjectToString(_maphienthoi.Get("tieude"))+"|"+BA.ObjectToString(_maphienthoi.Get("diachi"))+"|"+BA.ObjectToString(_maphienthoi.Get("maso"))+"|"+BA.ObjectToString(_maphienthoi.Get("luotnghe")),mostCurrent._lyeuthich,"yeuthich.txt");
mostCurrent._lyeuthich = _copydb("yeuthich.txt");
// Redraws the favourites list so the removed song disappears.
_thuchienyeuthichmoi();
 };
return "";
}
/**
 * Seeds the file from assets on first use. Later calls read the internal copy, so edits written by
 * _themtu, _xoa and similar methods are kept.
 */
public static anywheresoftware.b4a.objects.collections.List  _copydb(String _tenfile) throws Exception{
if (Common.File.Exists(Common.File.getDirInternal(),_tenfile)==false) { 
Common.File.Copy(Common.File.getDirAssets(),_tenfile,Common.File.getDirInternal(),_tenfile);
 };
return Common.File.ReadList(Common.File.getDirInternal(),_tenfile);
}
public static anywheresoftware.b4a.objects.collections.List  _copydbtaive(String _tenfile) throws Exception{
if (Common.File.Exists(Common.File.getDirInternal(),_tenfile)==false) { 
Common.File.Copy(Common.File.getDirAssets(),_tenfile,Common.File.getDirInternal(),_tenfile);
 };
return Common.File.ReadList(Common.File.getDirInternal(),_tenfile);
}
public static String  _docchinhnhac() throws Exception{
anywheresoftware.b4a.objects.collections.List _giatrikieu = null;
// Presets 0 to 5 read five percentages from the asset "<preset name>.txt". Each bar is set to pct
// × max / 100; for example, 60 with a max of 3000 gives 1800.
if (mostCurrent._spnkieu.getSelectedIndex()<=5) { 
_giatrikieu = Common.File.ReadList(Common.File.getDirAssets(),mostCurrent._spnkieu.getSelectedItem()+".txt");
mostCurrent._eqband1.setValue((int) (BA.ObjectToNumber(_giatrikieu.Get((int) (0)))*mostCurrent._eqband1.getMax()/(double)100));
mostCurrent._eqband2.setValue((int) (BA.ObjectToNumber(_giatrikieu.Get((int) (1)))*mostCurrent._eqband2.getMax()/(double)100));
mostCurrent._eqband3.setValue((int) (BA.ObjectToNumber(_giatrikieu.Get((int) (2)))*mostCurrent._eqband3.getMax()/(double)100));
mostCurrent._eqband4.setValue((int) (BA.ObjectToNumber(_giatrikieu.Get((int) (3)))*mostCurrent._eqband4.getMax()/(double)100));
mostCurrent._eqband5.setValue((int) (BA.ObjectToNumber(_giatrikieu.Get((int) (4)))*mostCurrent._eqband5.getMax()/(double)100));
 };
// Preset 6 is custom: the five saved percentages are used, or 50% for every band when nothing has
// been saved.
if (mostCurrent._spnkieu.getSelectedIndex()==6) { 
if ((statemanager._getsetting(mostCurrent.activityBA,"giatrichinhnhac1")).equals("") == false) { 
Common.Log(statemanager._getsetting(mostCurrent.activityBA,"giatrichinhnhac1"));
mostCurrent._eqband1.setValue((int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"giatrichinhnhac1"))*mostCurrent._eqband1.getMax()/(double)100));
mostCurrent._eqband2.setValue((int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"giatrichinhnhac2"))*mostCurrent._eqband2.getMax()/(double)100));
mostCurrent._eqband3.setValue((int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"giatrichinhnhac3"))*mostCurrent._eqband3.getMax()/(double)100));
mostCurrent._eqband4.setValue((int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"giatrichinhnhac4"))*mostCurrent._eqband4.getMax()/(double)100));
mostCurrent._eqband5.setValue((int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"giatrichinhnhac5"))*mostCurrent._eqband5.getMax()/(double)100));
 }else {
mostCurrent._eqband1.setValue((int) (50*mostCurrent._eqband1.getMax()/(double)100));
mostCurrent._eqband2.setValue((int) (50*mostCurrent._eqband2.getMax()/(double)100));
mostCurrent._eqband3.setValue((int) (50*mostCurrent._eqband3.getMax()/(double)100));
mostCurrent._eqband4.setValue((int) (50*mostCurrent._eqband4.getMax()/(double)100));
mostCurrent._eqband5.setValue((int) (50*mostCurrent._eqband5.getMax()/(double)100));
 };
 };
return "";
}
public static String  _docchuoiquangba() throws Exception{
httpjob _hj = null;
_hj = new httpjob();
_hj._initialize(processBA,"laylinkquangba",main.getObject());
_hj._download("https://www.dropbox.com/s/placeholder/update-ns.txt?dl=1");
return "";
}
/**
 * The table name comes from the toolbar title, converted without accents, lowercased and with
 * spaces removed; for example "Trang chủ" becomes "trangchu".
 */
public static String  _doclienkhuc(String _danhsach) throws Exception{
_getdulieuonline("select * from "+_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())).toLowerCase().replace(" ","")+" ORDER by maso desc","doclienkhuc");
return "";
}
public static String  _doctrangchu() throws Exception{
_getdulieuonline("select * from trangchu ORDER by maso desc","trangchu");
return "";
}
/**
 * The sender's tag "1" to "5" selects the band, and tag 1 drives band 4, reversing the order. The
 * bar value minus _frange[1] gives a level centred on 0; for example, a value of 2000 with
 * _frange[1] = 1500 gives level 500. Custom values are saved only for user changes.
 */
public static String  _eqlevels_valuechanged(int _value,boolean _userchanged) throws Exception{
anywheresoftware.b4a.objects.SeekBarWrapper _sb = null;
String _s = "";
try {
_sb = new anywheresoftware.b4a.objects.SeekBarWrapper();
_sb.setObject((android.widget.SeekBar)(Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_sb.getTag(),"1","2","3","4","5")) {
case 0: {
_s = BA.NumberToString(_value-_frange[(int) (1)]);
mostCurrent._eqb1lbl.setText(_s);
mostCurrent._eq.SetBandLevel((short) (4),(short) (int) (Double.parseDouble(_s)));
 break; }
case 1: {
_s = BA.NumberToString(_value-_frange[(int) (1)]);
mostCurrent._eqb2lbl.setText(_s);
mostCurrent._eq.SetBandLevel((short) (3),(short) (int) (Double.parseDouble(_s)));
 break; }
case 2: {
_s = BA.NumberToString(_value-_frange[(int) (1)]);
mostCurrent._eqb3lbl.setText(_s);
mostCurrent._eq.SetBandLevel((short) (2),(short) (int) (Double.parseDouble(_s)));
 break; }
case 3: {
_s = BA.NumberToString(_value-_frange[(int) (1)]);
mostCurrent._eqb4lbl.setText(_s);
mostCurrent._eq.SetBandLevel((short) (1),(short) (int) (Double.parseDouble(_s)));
 break; }
case 4: {
_s = BA.NumberToString(_value-_frange[(int) (1)]);
mostCurrent._eqb5lbl.setText(_s);
mostCurrent._eq.SetBandLevel((short) (0),(short) (int) (Double.parseDouble(_s)));
 break; }
default:
 break;
}
;
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
 };
// Programmatic changes made by _docchinhnhac are not saved, so loading a preset does not overwrite
// the custom values.
if (_userchanged) { 
_luuchinhnhactuychinh();};
return "";
}
public static String  _eqoncb_checkedchange(boolean _newstate) throws Exception{
try {
if (mostCurrent._eqoncb.getChecked()) { 
mostCurrent._eq.Enable(true);
 }else {
mostCurrent._eq.Enable(false);
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
return "";
}
/**
 * Gets the audio session id from the player inside choinhac by reading its "mp" field through
 * reflection. When the equaliser is available it enables the controls, initialises the equaliser
 * once, applies the preset, labels the bands and sizes the bars. Any exception disables every
 * equaliser control instead.
 */
public static String  _eqopen() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
int _audiosessionid = 0;
_reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflect.Target = (Object)(choinhac._mediaplayer1);
_reflect.Target = _reflect.GetField("mp");
try {
_audiosessionid = (int)(BA.ObjectToNumber(_reflect.RunMethod("getAudioSessionId")));
if (mostCurrent._eq.IsAvailable()) { 
mostCurrent._eqoncb.setChecked(false);
mostCurrent._eqoncb.setEnabled(true);
mostCurrent._spnkieu.setEnabled(true);
mostCurrent._eqband1.setEnabled(true);
mostCurrent._eqband2.setEnabled(true);
mostCurrent._eqband3.setEnabled(true);
mostCurrent._eqband4.setEnabled(true);
mostCurrent._eqband5.setEnabled(true);
if (mostCurrent._eq.IsInitialized()==false) { 
mostCurrent._eq.Initialize2(0,_audiosessionid);
Common.Log(BA.ObjectToString(mostCurrent._eq.IsInitialized()));
// Returns early, leaving the controls enabled but unset, if the equaliser still fails to
// initialise.
if (mostCurrent._eq.IsInitialized()==false) { 
return "";};
 };
_docchinhnhac();
// Android reports center frequencies in milliHertz, so dividing by 1000 gives Hz. Labels 1 to 5
// show bands 4 down to 0, matching the reversed order in _eqlevels_valuechanged.
mostCurrent._eqlbl1.setText("1 - "+BA.NumberToString(mostCurrent._eq.GetCenterFreq((short) (4))/(double)1000)+" Hz");
mostCurrent._eqlbl2.setText("2 - "+BA.NumberToString(mostCurrent._eq.GetCenterFreq((short) (3))/(double)1000)+" Hz");
mostCurrent._eqlbl3.setText("3 - "+BA.NumberToString(mostCurrent._eq.GetCenterFreq((short) (2))/(double)1000)+" Hz");
mostCurrent._eqlbl4.setText("4 - "+BA.NumberToString(mostCurrent._eq.GetCenterFreq((short) (1))/(double)1000)+" Hz");
mostCurrent._eqlbl5.setText("5 - "+BA.NumberToString(mostCurrent._eq.GetCenterFreq((short) (0))/(double)1000)+" Hz");
_frange = mostCurrent._eq.GetBandLevelRange();
// Each bar runs from 0 to 2 × _frange[1], so the midpoint maps to level 0.
mostCurrent._eqband1.setMax((int) (_frange[(int) (1)]*2));
mostCurrent._eqband2.setMax((int) (_frange[(int) (1)]*2));
mostCurrent._eqband3.setMax((int) (_frange[(int) (1)]*2));
mostCurrent._eqband4.setMax((int) (_frange[(int) (1)]*2));
mostCurrent._eqband5.setMax((int) (_frange[(int) (1)]*2));
 };
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
mostCurrent._eqoncb.setChecked(false);
mostCurrent._eqoncb.setEnabled(false);
mostCurrent._spnkieu.setEnabled(false);
mostCurrent._eqband1.setEnabled(false);
mostCurrent._eqband2.setEnabled(false);
mostCurrent._eqband3.setEnabled(false);
mostCurrent._eqband4.setEnabled(false);
mostCurrent._eqband5.setEnabled(false);
 };
return "";
}
/**
 * Reads the tab strip's internal fields "tabStrip" and "tabsContainer" by reflection and returns
 * the direct children of that container that are TextViews.
 */
public static anywheresoftware.b4a.objects.collections.List  _getalltablabels(anywheresoftware.b4a.objects.TabStripViewPager _ts) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.List _labels = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _i = 0;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_ts));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _jo.GetField("tabStrip");
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_r.GetField("tabsContainer")));
_labels = new anywheresoftware.b4a.objects.collections.List();
_labels.Initialize();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final int step5 = 1;
final int limit5 = (int) (_p.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_v.setObject((android.view.View)(_p.GetView(_i).getObject()));
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_labels.Add(_v.getObject());};
 }
};
return _labels;
}
/**
 * Posts the query text as the request body to get-ns.php on _maychu. The reply comes back to
 * _jobdone carrying _tenjob as its job name.
 */
public static String  _getdulieuonline(String _truyvan,String _tenjob) throws Exception{
httpjob _hj = null;
_hj = new httpjob();
_hj._initialize(processBA,_tenjob,main.getObject());
_hj._poststring(_maychu+"get-ns.php",_truyvan);
return "";
}
/**
 * Creates fresh wrappers for this instance. It runs on every create, before activity_create, so
 * handlers never reach a wrapper left from an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._appnext = new com.appnext.b4a.AppnextLib();
mostCurrent._listnhieu = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listmoi = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listhot = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listtim = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._doubletap = new doubletaptoclose();
mostCurrent._intent = new b4a.example.intentid();
mostCurrent._listtaive = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._navdrawer = new de.amberhome.objects.NavigationDrawerWrapper();
mostCurrent._tabstrip1 = new anywheresoftware.b4a.objects.TabStripViewPager();
_chuoiquangba = "";
_chuoiquangbanhacvang = "";
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._myfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._lyeuthich = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cmdtaive = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lvdanhsach = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._listbai = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._spntheloai = new anywheresoftware.b4a.objects.SpinnerWrapper();
_theloaihienthoi = "";
_danhsachhienthoi = "";
mostCurrent._lbltenbai = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbar2 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._cmdplay = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdpause = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdpre = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdnext = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltrangthai = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cmdyeuthich = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._sv = new de.amberhome.objects.appcompat.ACSearchViewWrapper();
mostCurrent._si = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
mostCurrent._eq = new com.stevel05.EQlib.EQlib();
mostCurrent._eqb1lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqb2lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqb3lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqb4lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqb5lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqband1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._eqband2 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._eqband3 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._eqband4 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._eqband5 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._eqbtndone = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._eqlbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqlbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqlbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqlbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqlbl5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._eqoncb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_frange = new short[(int) (0)];
mostCurrent._eqmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._spnkieu = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._chkhengio = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._spnphut = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lvdownload = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbthoigian = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _hiennapbai() throws Exception{
mostCurrent._lbltrangthai.setText("Đang nạp bài hát : "+_tenbai+". Vui lòng đợi....");
return "";
}
public static String  _hienpause() throws Exception{
mostCurrent._cmdplay.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"pause-icon.png").getObject()));
return "";
}
public static String  _hienplay() throws Exception{
mostCurrent._cmdplay.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"play-icon.png").getObject()));
return "";
}
/**
 * Shows the interstitial if it has loaded and otherwise starts loading it for next time; the
 * bubble ad is shown either way.
 */
public static String  _hienquangcaotoanmanhinhday() throws Exception{
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show();
 }else {
mostCurrent._iad.LoadAd();
 };
mostCurrent._appnext.showBubble();
return "";
}
/**
 * Loads the next interstitial as soon as one is closed, so one is usually ready.
 */
public static String  _iad_adclosed() throws Exception{
mostCurrent._iad.LoadAd();
return "";
}
/**
 * Dispatches finished HTTP jobs by name. Failed jobs do nothing. List jobs parse a JSON array of
 * song objects, keep four fields, cache the list in _kvs and hide the progress dialog. The config
 * job reads fixed lines of the reply.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _l0 = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mp1 = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
String _quocgia = "";
int _kq = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (_job._success) { 
// Caches the newest home list under "trangchumoi", the key _napgiatri reads, but does not redraw
// the list view; the list is shown from the cache on a later _napgiatri call.
if ((_job._jobname).equals("trangchumoi")) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_l0 = _jp.NextArray();
mostCurrent._listmoi.Initialize();
mostCurrent._listmoi.Clear();
{
final int step11 = 1;
final int limit11 = (int) (_l0.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l0.Get(_i)));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put("tieude",_mp1.Get("tieude"));
_m1.Put("maso",_mp1.Get("maso"));
_m1.Put("theloai",_mp1.Get("theloai"));
_m1.Put("luotnghe",_mp1.Get("luotnghe"));
mostCurrent._listmoi.Add(_m1.getObject());
 }
};
// Key example: title "Trang chủ" + "moi" becomes "Trang chumoi", then "trangchumoi" after
// lowercasing and removing spaces.
_kvs._put(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"moi").toLowerCase().replace(" ",""),(Object)(mostCurrent._listmoi.getObject()));
Common.ProgressDialogHide();
 };
// Search results are shown at once, and the genre spinner is disabled because its sort choice does
// not apply to them.
if ((_job._jobname).equals("timkiembaihatmoi")) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_l0 = _jp.NextArray();
mostCurrent._listtim.Initialize();
mostCurrent._listtim.Clear();
{
final int step19 = 1;
final int limit19 = (int) (_l0.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit19 ;_i = _i + step19 ) {
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l0.Get(_i)));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put("tieude",_mp1.Get("tieude"));
_m1.Put("maso",_mp1.Get("maso"));
_m1.Put("theloai",_mp1.Get("theloai"));
_m1.Put("luotnghe",_mp1.Get("luotnghe"));
mostCurrent._listtim.Add(_m1.getObject());
 }
};
Common.ProgressDialogHide();
_napbaihat(mostCurrent._listtim);
mostCurrent._spntheloai.setEnabled(false);
 };
if ((_job._jobname).equals("trangchunhieu")) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_l0 = _jp.NextArray();
mostCurrent._listnhieu.Initialize();
mostCurrent._listnhieu.Clear();
{
final int step31 = 1;
final int limit31 = (int) (_l0.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit31 ;_i = _i + step31 ) {
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l0.Get(_i)));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put("tieude",_mp1.Get("tieude"));
_m1.Put("maso",_mp1.Get("maso"));
_m1.Put("theloai",_mp1.Get("theloai"));
_m1.Put("luotnghe",_mp1.Get("luotnghe"));
mostCurrent._listnhieu.Add(_m1.getObject());
 }
};
_kvs._put(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"nhieu").toLowerCase().replace(" ",""),(Object)(mostCurrent._listnhieu.getObject()));
Common.ProgressDialogHide();
};
if ((_job._jobname).equals("nhacmoi")) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_l0 = _jp.NextArray();
mostCurrent._listmoi.Initialize();
mostCurrent._listmoi.Clear();
{
final int step45 = 1;
final int limit45 = (int) (_l0.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit45 ;_i = _i + step45 ) {
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l0.Get(_i)));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put("tieude",_mp1.Get("tieude"));
_m1.Put("maso",_mp1.Get("maso"));
_m1.Put("theloai",_mp1.Get("theloai"));
_m1.Put("luotnghe",_mp1.Get("luotnghe"));
mostCurrent._listmoi.Add(_m1.getObject());
 }
};
_kvs._put(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"moi").toLowerCase().replace(" ",""),(Object)(mostCurrent._listmoi.getObject()));
Common.ProgressDialogHide();
 };
if ((_job._jobname).equals("nhacnhieu")) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_l0 = _jp.NextArray();
mostCurrent._listnhieu.Initialize();
mostCurrent._listnhieu.Clear();
{
final int step57 = 1;
final int limit57 = (int) (_l0.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit57 ;_i = _i + step57 ) {
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l0.Get(_i)));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put("tieude",_mp1.Get("tieude"));
_m1.Put("maso",_mp1.Get("maso"));
_m1.Put("theloai",_mp1.Get("theloai"));
_m1.Put("luotnghe",_mp1.Get("luotnghe"));
mostCurrent._listnhieu.Add(_m1.getObject());
 }
};
_kvs._put(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"nhieu").toLowerCase().replace(" ",""),(Object)(mostCurrent._listnhieu.getObject()));
Common.ProgressDialogHide();
 };
// One reply holds three lists, split by each item's "loai" field; the keys end in "-hot.txt",
// "-moi.txt" and "-nhieu.txt" and are not lowercased.
if ((_job._jobname).equals("doclienkhuc")) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_l0 = _jp.NextArray();
mostCurrent._listhot.Initialize();
mostCurrent._listhot.Clear();
mostCurrent._listmoi.Initialize();
mostCurrent._listmoi.Clear();
mostCurrent._listnhieu.Initialize();
mostCurrent._listnhieu.Clear();
{
final int step72 = 1;
final int limit72 = (int) (_l0.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit72 ;_i = _i + step72 ) {
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l0.Get(_i)));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put("tieude",_mp1.Get("tieude"));
_m1.Put("maso",_mp1.Get("maso"));
_m1.Put("luotnghe",_mp1.Get("luotnghe"));
if ((_mp1.Get("loai")).equals("hotnhat")) { 
mostCurrent._listhot.Add(_m1.getObject());};
if ((_mp1.Get("loai")).equals("nhieunhat")) { 
mostCurrent._listnhieu.Add(_m1.getObject());};
if ((_mp1.Get("loai")).equals("moinhat")) { 
mostCurrent._listmoi.Add(_m1.getObject());};
 }
};
_kvs._put(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"-hot.txt"),(Object)(mostCurrent._listhot.getObject()));
_kvs._put(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"-moi.txt"),(Object)(mostCurrent._listmoi.getObject()));
_kvs._put(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"-nhieu.txt"),(Object)(mostCurrent._listnhieu.getObject()));
Common.ProgressDialogHide();
 };
if ((_job._jobname).equals("checkip")) { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_mp = _jp.NextObject();
// The reported country is uppercased and looked up in _nuocchophep; for example "VN" switches to
// mode 1.
_quocgia = BA.ObjectToString(_mp.Get("country")).toUpperCase();
if (_nuocchophep.contains(_quocgia)) { 
_chedohientai = (int) (1);
 }else {
_chedohientai = (int) (0);
 };
Common.ProgressDialogHide();
 };
// The reply is split on CRLF into lines used by index: 0 is the more-apps link, 1 the update flag,
// 2 the update link, 3 the update message, 4 the promo flag, 5 the promo message, 6 the promo
// link, and 7 an optional server base.
if ((_job._jobname).equals("laylinkquangba")) { 
_chuoiquangba = Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (0)];
_chuoiquangbanhacvang = Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (6)];
// When the update flag is "1", the message is shown, the link opened and the activity finished;
// the later lines are not read.
if ((Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (1)]).equals("1")) { 
Common.Msgbox(Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (3)],"Nâng cấp phiên bản mới",mostCurrent.activityBA);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (2)]);
Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
mostCurrent._activity.Finish();
return BA.ObjectToString(true);
 };
if ((Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (4)]).equals("1")) { 
_kq = Common.Msgbox2(Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (5)],"Ứng dụng mới - Cực hay","Đồng ý","Thôi","",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_kq==Common.DialogResponse.POSITIVE) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (6)]);
Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
mostCurrent._activity.Finish();
return BA.ObjectToString(true);
 };
 };
try {
if ((Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (7)]).trim().equals("") == false) { 
_maychu = Common.Regex.Split(Common.CRLF,_job._getstring())[(int) (7)].trim();
 };
 } 
       catch (Exception e95) {
			processBA.setLastException(e95);
 };
 };
if ((_job._jobname).equals("doclinktai")) { 
_taivebaihat(_laylink(_job._getstring()),BA.ObjectToString(_maphienthoi.Get("tieude")),BA.ObjectToString(_maphienthoi.Get("maso")));
 };
 };
return "";
}
/**
 * Returns the text between the first _batdau and the next _ketthuc after it. Example: "{tieude=A,
 * diachi=u" with "{tieude=" and ", diachi=" gives "A". A missing marker throws, the source is
 * logged, and "" is returned.
 */
public static String  _laychuoigiua2(String _strnguon,String _batdau,String _ketthuc) throws Exception{
String _chuoi1 = "";
try {
_chuoi1 = _strnguon.substring(_strnguon.indexOf(_batdau)+_batdau.length(),_strnguon.indexOf(_ketthuc,_strnguon.indexOf(_batdau)+_batdau.length())).replace(_batdau,"");
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
Common.Log(_strnguon);
_chuoi1 = "";
 };
return _chuoi1;
}
/**
 * Starts after the last _batdau but ends at the first _ketthuc; if that end comes before the
 * start, substring throws and "" is returned.
 */
public static String  _laychuoigiuacuoicung(String _noidung,String _batdau,String _ketthuc) throws Exception{
String _giatri = "";
try {
_giatri = _noidung.substring(_noidung.lastIndexOf(_batdau)+_batdau.length(),_noidung.indexOf(_ketthuc)).replace(_batdau,"");
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
Common.Log(_noidung);
_giatri = "";
 };
return _giatri;
}
public static String  _laychuoigiuadautien(String _noidung,String _batdau,String _ketthuc) throws Exception{
String _giatri = "";
try {
_giatri = _noidung.substring(_noidung.indexOf(_batdau)+_batdau.length(),_noidung.indexOf(_ketthuc,_noidung.indexOf(_batdau)+_batdau.length())).replace(_batdau,"");
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
Common.Log(_noidung);
_giatri = "";
 };
return _giatri;
}
/**
 * Turns a genre slug into a display title. The first substring test that matches wins, and an
 * unknown slug gives "".
 */
public static String  _laydinhdang(String _loaidanhsach) throws Exception{
if (_loaidanhsach.contains("chu-")) { 
return "Trang chủ";};
if (_loaidanhsach.contains("lk-nhac-sen")) { 
return "Liên khúc nhạc sến";};
if (_loaidanhsach.contains("lien-khuc-nhac-tre")) { 
return "Liên khúc nhạc trẻ";};
if (_loaidanhsach.contains("lien-khuc-nhac-dam-cuoi")) { 
return "Liên khúc đám cưới";};
if (_loaidanhsach.contains("lien-khuc-nhac-song")) { 
return "Liên khúc nhạc sống";};
if (_loaidanhsach.contains("lien-khuc-nhac-tru-tinh")) { 
return "Liên khúc trữ tình";};
if (_loaidanhsach.contains("lien-khuc-nhac-vang")) { 
return "Liên khúc nhạc vàng";};
if (_loaidanhsach.contains("lk-nhac-khong-loi")) { 
return "Liên khúc không lời";};
if (_loaidanhsach.contains("nhac-bolero")) { 
return "Liên khúc Bolero";};
if (_loaidanhsach.contains("nhac-remix")) { 
return "Liên khúc Nonstop";};
if (_loaidanhsach.contains("yeuthich")) { 
return "Nhạc yêu thích";};
return "";
}
public static String  _laylink(String _noidung) throws Exception{
_noidung = _noidung.substring(_noidung.indexOf("m4a: "),_noidung.indexOf("m4a\"")).replace("m4a: \"","")+"m4a";
return _noidung;
}
/**
 * Saves the five bars as percentages only in custom mode (index 6). For example, a value of 1800
 * with a max of 3000 is stored as 60.
 */
public static String  _luuchinhnhactuychinh() throws Exception{
if (mostCurrent._spnkieu.getSelectedIndex()==6) { 
statemanager._setsetting(mostCurrent.activityBA,"giatrichinhnhac1",BA.NumberToString((double)mostCurrent._eqband1.getValue()/(double)mostCurrent._eqband1.getMax()*100));
statemanager._setsetting(mostCurrent.activityBA,"giatrichinhnhac2",BA.NumberToString((double)mostCurrent._eqband2.getValue()/(double)mostCurrent._eqband2.getMax()*100));
statemanager._setsetting(mostCurrent.activityBA,"giatrichinhnhac3",BA.NumberToString((double)mostCurrent._eqband3.getValue()/(double)mostCurrent._eqband3.getMax()*100));
statemanager._setsetting(mostCurrent.activityBA,"giatrichinhnhac4",BA.NumberToString((double)mostCurrent._eqband4.getValue()/(double)mostCurrent._eqband4.getMax()*100));
statemanager._setsetting(mostCurrent.activityBA,"giatrichinhnhac5",BA.NumberToString((double)mostCurrent._eqband5.getValue()/(double)mostCurrent._eqband5.getMax()*100));
statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
/**
 * Makes the tapped song current, shows the action buttons, and asks choinhac to play it. The
 * one-second timer is started so _timer1_tick mirrors progress, and the position is also stored in
 * choinhac._vitri.
 */
public static String  _lvdanhsach_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m0 = null;
_m0 = new anywheresoftware.b4a.objects.collections.Map();
_m0.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
_maphienthoi = _m0;
if (_chedohientai==1) { 
// The download button appears only in mode 1, which the checkip reply sets.
mostCurrent._cmdtaive.setVisible(true);};
mostCurrent._cmdyeuthich.setVisible(true);
mostCurrent._lvdanhsach.SetSelection(_position);
_vitri = _position;
_vitrichuan = _vitri;
_tenbai = BA.ObjectToString(_m0.Get("tieude"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(choinhac.getObject()),"choibai",(Object)(_m0));
if (_timer1.IsInitialized()==false) { 
_timer1.Initialize(processBA,"timer1",1000);};
_timer1.setEnabled(true);
_timer1.setInterval(1000);
_setellipsize(mostCurrent._lbltrangthai,"MARQUEE");
_setmarqueerepeatlimit(mostCurrent._lbltrangthai,(int) (-1));
choinhac._vitri = _position;
return "";
}
/**
 * Offers four actions, and the returned index is compared with positions in _s: 0 plays the file
 * with an external player, 1 renames, 2 shares and 3 deletes. Each changing action rebuilds the
 * downloads list afterwards.
 */
public static String  _lvdownload_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m1 = null;
String _maso = "";
String _tieude = "";
String[] _s = null;
anywheresoftware.b4a.objects.collections.List _l0 = null;
int _kq = 0;
int _response = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _hopnhap = null;
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
_maso = BA.ObjectToString(_m1.Get("maso"));
_tieude = BA.ObjectToString(_m1.Get("tieude"));
_s = new String[]{"Nghe nhạc","Đổi tên","Chia sẻ","Xóa"};
_l0 = new anywheresoftware.b4a.objects.collections.List();
_l0.Initialize();
_l0.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_s));
_kq = id.InputList1(_l0,"Chức năng",mostCurrent.activityBA);
if (_kq==0) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"file://"+Common.File.Combine(Common.File.getDirRootExternal()+"/NhacSongOnline",_maso+".m4a"));
_in.SetComponent("android/com.android.internal.app.ResolverActivity");
_in.SetType("audio/*");
Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
if (_kq==2) { 
if (mostCurrent._intent.IsInitialized()==false) { 
mostCurrent._intent._initialize(processBA);};
mostCurrent._intent._share_file(Common.File.getDirRootExternal()+"/NhacSongOnline",_maso+".m4a");
 };
if (_kq==3) { 
_response = Common.Msgbox2("Bạn có muốn xóa bài "+_tieude+"?","Xóa?","Đồng ý","Thôi","",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
// The record is removed by title before the file is deleted. A failed delete is only logged, so
// the record is gone even if the file stays.
mostCurrent._listtaive = _xoadulieu(_tieude,mostCurrent._listtaive,"taive.txt");
try {
Common.File.Delete(Common.File.getDirRootExternal()+"/NhacSongOnline",_maso+".m4a");
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
_napdulieu();
 };
 };
if (_kq==1) { 
_hopnhap = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_hopnhap.setHint("Đổi tên bài "+BA.ObjectToString(_m1.Get("tieude")));
_hopnhap.setInput(BA.ObjectToString(_m1.Get("tieude")));
if (_hopnhap.Show("Đổi tên bài "+BA.ObjectToString(_m1.Get("tieude")),"Đổi tên","Đồng ý","Thôi","",mostCurrent.activityBA,(android.graphics.Bitmap)(Common.Null))==Common.DialogResponse.POSITIVE) { 
if ((_hopnhap.getInput()).equals("") == false) { 
mostCurrent._listtaive = _capnhatdulieumoi(BA.ObjectToString(_m1.Get("tieude")),_hopnhap.getInput(),mostCurrent._listtaive,"taive.txt");
 };
 };
_napdulieu();
 };
return "";
}
public static String  _mwadi_adclosed() throws Exception{
return "";
}
public static String  _mwadiday_adclosed() throws Exception{
mostCurrent._iad.LoadAd();
return "";
}
/**
 * Replaces the visible list with _sourceList, numbering rows from 1. Each song is also appended to
 * choinhac._mangbai, the queue used for next and previous. The spinner is re-enabled and the
 * action buttons hidden until a song is picked.
 */
public static String  _napbaihat(anywheresoftware.b4a.objects.collections.List _sourceList) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.List _anh = null;
int _i = 0;
mostCurrent._listbai.Clear();
mostCurrent._spntheloai.setEnabled(true);
mostCurrent._lvdanhsach.Clear();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step5 = 1;
final int limit5 = (int) (_sourceList.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_m1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sourceList.Get(_i)));
mostCurrent._listbai.Add(_m1.getObject());
_anh = Common.File.ReadList(Common.File.getDirAssets(),"anh-"+_theloaihienthoi+".txt");
// Rnd has an exclusive upper bound, so the random image index runs from 1 to size - 2 of the
// genre's image list.
mostCurrent._lvdanhsach.AddTwoLinesAndBitmap2(BA.NumberToString(_i+1)+". "+BA.ObjectToString(_m1.Get("tieude")),"Lượt nghe: "+Common.NumberFormat(BA.ObjectToNumber(_m1.Get("luotnghe")),(int) (0),(int) (0)),(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),BA.ObjectToString(_anh.Get(Common.Rnd((int) (1),_anh.getSize()-1)))).getObject()),(Object)(_m1.getObject()));
choinhac._mangbai.Add(_m1.getObject());
 }
};
mostCurrent._lvdanhsach.SetSelection((int) (0));
mostCurrent._cmdyeuthich.setVisible(false);
mostCurrent._cmdtaive.setVisible(false);
Common.ProgressDialogHide();
return "";
}
/**
 * Rebuilds the downloads tab from taive.txt, listing only records whose NhacSongOnline/<maso>.m4a
 * file exists. Numbering uses _dem, so missing files leave no gaps: three records with the second
 * file missing show as 1 and 2.
 */
public static String  _napdulieu() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.List _anh = null;
int _dem = 0;
int _i = 0;
_hienquangcaotoanmanhinhday();
mostCurrent._listtaive = _copydbtaive("taive.txt");
mostCurrent._lvdownload.Clear();
_chinhlvdl();
Common.ProgressDialogShow(mostCurrent.activityBA,"Hãy chờ để nạp ......");
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_dem = (int) (0);
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._listtaive.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// Each record is parsed inside its own try, so a malformed line is skipped and the rest still
// load.
try {
_chinhlvdl();
_m1.Initialize();
_m1.Put("tieude",(Object)(Common.Regex.Split("\\|",BA.ObjectToString(mostCurrent._listtaive.Get(_i)))[(int) (0)]));
_m1.Put("diachi",(Object)(Common.Regex.Split("\\|",BA.ObjectToString(mostCurrent._listtaive.Get(_i)))[(int) (1)]));
_m1.Put("luotnghe",(Object)(Common.Regex.Split("\\|",BA.ObjectToString(mostCurrent._listtaive.Get(_i)))[(int) (3)]));
_m1.Put("maso",(Object)(Common.Regex.Split("\\|",BA.ObjectToString(mostCurrent._listtaive.Get(_i)))[(int) (2)]));
if (Common.File.Exists(Common.File.getDirRootExternal()+"/NhacSongOnline/",BA.ObjectToString(_m1.Get("maso"))+".m4a")) { 
_anh = Common.File.ReadList(Common.File.getDirAssets(),"anh-chu-.txt");
mostCurrent._lvdownload.AddTwoLinesAndBitmap2(BA.NumberToString(_dem+1)+". "+BA.ObjectToString(_m1.Get("tieude")),"Lượt nghe: "+BA.ObjectToString(_m1.Get("luotnghe")),(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),BA.ObjectToString(_anh.Get(Common.Rnd((int) (1),_anh.getSize()-1)))).getObject()),(Object)(_m1.getObject()));
_dem = (int) (_dem+1);
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
 };
 }
};
Common.ProgressDialogHide();
return "";
}
public static String  _napdulieuoffline() throws Exception{
Common.Log(Common.File.getDirInternal());
// Copies the bundled cache database on first run only; later runs open the internal copy, which
// holds any lists cached since.
if (Common.File.Exists(Common.File.getDirInternal(),"dataoffline-ns.db")==false) { 
Common.File.Copy(Common.File.getDirAssets(),"dataoffline-ns.db",Common.File.getDirInternal(),"dataoffline-ns.db");
Common.DoEvents();
 };
_kvs._initialize(processBA,Common.File.getDirInternal(),"dataoffline-ns.db");
return "";
}
/**
 * Loads font.ttf and applies it to TextViews that are direct children of the activity; views
 * nested deeper keep their font.
 */
public static String  _napfont() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
mostCurrent._myfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("font.ttf"));
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (mostCurrent._activity.GetView(_i).getObjectOrNull() instanceof android.widget.TextView) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(mostCurrent._activity.GetView(_i).getObject()));
_l.setTypeface((android.graphics.Typeface)(mostCurrent._myfont.getObject()));
 };
 }
};
return "";
}
/**
 * Maps the drawer title to a genre slug, clears the playback queue, and loads a list sorted by
 * play count (index 0) or newest first (index 1). A cached copy is shown at once if present, and a
 * fresh copy is always requested; its reply goes to _jobdone and updates the cache.
 */
public static String  _napgiatri(String _tukhoa,int _chonindex) throws Exception{
if (_tukhoa.equals("Trang chủ")) { 
_theloaihienthoi = "chu-";};
if (_tukhoa.equals("LK Nhạc Trẻ")) { 
_theloaihienthoi = "lien-khuc-nhac-tre";};
if (_tukhoa.equals("LK Nhạc Vàng")) { 
_theloaihienthoi = "lien-khuc-nhac-vang";};
if (_tukhoa.equals("LK Nhạc Sến")) { 
_theloaihienthoi = "lk-nhac-sen";};
if (_tukhoa.equals("Nhạc Hà Tây")) { 
_theloaihienthoi = "lien-khuc-nhac-tru-tinh";};
if (_tukhoa.equals("LK Nhạc Sống")) { 
_theloaihienthoi = "lien-khuc-nhac-song";};
if (_tukhoa.equals("Nhạc Đám Cưới")) { 
_theloaihienthoi = "lien-khuc-nhac-dam-cuoi";};
if (_tukhoa.equals("Nhạc Không Lời")) { 
_theloaihienthoi = "lk-nhac-khong-loi";};
if (_tukhoa.equals("Nonstop ViệtMix")) { 
_theloaihienthoi = "nhac-remix";};
if (_tukhoa.equals("Nhạc Sông Đáy") || _tukhoa.equals("Nhạc Thôn Quê")) { 
_theloaihienthoi = "nhac-bolero";};
mostCurrent._spntheloai.setSelectedIndex(_chonindex);
if (choinhac._mangbai.IsInitialized()) { 
choinhac._mangbai.Clear();}
else {
choinhac._mangbai.Initialize();};
mostCurrent._lbltenbai.setText(mostCurrent._toolbar.getTitle());
_chinhlv();
// Home uses fixed cache keys and reads from every genre, while other titles filter on theloai
// equal to the toolbar title.
if ((_tukhoa).equals("Trang chủ") && _chonindex==1) { 
if (_kvs._get("trangchumoi")!= null) { 
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("trangchumoi")));
_napbaihat(mostCurrent._listmoi);
 };
_getdulieuonline("SELECT * FROM `nhacsong` ORDER by maso desc LIMIT 0,100","trangchumoi");
return BA.ObjectToString(true);
 }else if((_tukhoa).equals("Trang chủ") && _chonindex==0) { 
if (_kvs._get("trangchunhieu")!= null) { 
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("trangchunhieu")));
_napbaihat(mostCurrent._listnhieu);
 };
_getdulieuonline("SELECT * FROM `nhacsong` ORDER by luotnghe desc LIMIT 0,100","trangchunhieu");
return BA.ObjectToString(true);
 };
if (_chonindex==1) { 
// Key example: "LK Nhạc Trẻ" becomes "lknhactre" + "moi", the same key _jobdone writes for the
// "nhacmoi" reply.
if (_kvs._get(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())).toLowerCase().replace(" ","")+"moi")!= null) { 
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())).toLowerCase().replace(" ","")+"moi")));
_napbaihat(mostCurrent._listmoi);
 };
_getdulieuonline("SELECT * FROM `nhacsong` where theloai =\""+BA.ObjectToString(mostCurrent._toolbar.getTitle())+"\" ORDER by maso desc LIMIT 0,100","nhacmoi");
 };
if (_chonindex==0) { 
if (_kvs._get(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())).toLowerCase().replace(" ","")+"nhieu")!= null) { 
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())).toLowerCase().replace(" ","")+"nhieu")));
_napbaihat(mostCurrent._listnhieu);
 };
_getdulieuonline("SELECT * FROM `nhacsong` where theloai =\""+BA.ObjectToString(mostCurrent._toolbar.getTitle())+"\" ORDER by luotnghe desc LIMIT 0,100","nhacnhieu");
 };
return "";
}
/**
 * Fills seven equaliser presets, with index 6 as custom, and restores the saved choice; index 0 is
 * used when nothing is saved.
 */
public static String  _nappre() throws Exception{
mostCurrent._spnkieu.Clear();
mostCurrent._spnkieu.Add("Flat");
mostCurrent._spnkieu.Add("Dance");
mostCurrent._spnkieu.Add("Pop");
mostCurrent._spnkieu.Add("Loudness");
mostCurrent._spnkieu.Add("Metal");
mostCurrent._spnkieu.Add("Rock");
mostCurrent._spnkieu.Add("Tùy chỉnh");
if ((statemanager._getsetting(mostCurrent.activityBA,"kieunhac")).equals("")) { 
mostCurrent._spnkieu.setSelectedIndex((int) (0));
 }else {
mostCurrent._spnkieu.setSelectedIndex((int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"kieunhac"))));
 };
return "";
}
/**
 * Sets the toolbar title to the item's title first, then matches the title against the special
 * actions. A title that matches none, which includes every genre item, falls through to the end,
 * which opens tab 0 and loads that genre.
 */
public static String  _navdrawer_navigationitemselected(de.amberhome.objects.appcompat.ACMenuItemWrapper _item,int _forgroup) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _not = null;
int _kq = 0;
int _response = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
b4a.example.intentid _mail = null;
mostCurrent._toolbar.setTitle(_item.getTitle());
mostCurrent._navdrawer.CloseDrawer2(_forgroup);
if ((_item.getTitle()).equals("Thoát")) { 
_not = new anywheresoftware.b4a.objects.NotificationWrapper();
_not.Initialize();
// Cancels two notifications by fixed id before exiting.
_not.Cancel((int) (999878));
_not.Cancel((int) (999912));
Common.ExitApplication();
 };
if ((_item.getTitle()).equals("Đánh giá tốt")) { 
// Three buttons: positive opens the store page, CANCEL sends feedback by email. When the third
// button is chosen neither return runs, so control carries on to the end.
_kq = Common.Msgbox2("Nếu bạn thấy hài lòng hãy đánh giá 5 sao để cỗ vũ tác giả, nếu chưa hài lòng 1-4 sao hãy gửi góp ý cho tác giả để chúng tôi hoàn thiện theo ý kiến của bạn","Đánh giá 5 sao","5 sao","1-4 sao","Thôi ạ",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_kq==Common.DialogResponse.POSITIVE) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"market://details?id="+Common.Application.getPackageName());
Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return BA.ObjectToString(true);
 };
// CANCEL is the middle ("1-4 sao") button
if (_kq==Common.DialogResponse.CANCEL) { 
_mail = new b4a.example.intentid();
_mail._initialize(processBA);
_mail._send_email("Góp ý về app Nhạc Sống","Mình thấy bạn cần bổ sung, chỉnh sửa những mục sau:","feedback@mail.example");
return BA.ObjectToString(true);
 };
 };
if ((_item.getTitle()).equals("Thêm ứng dụng")) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,_chuoiquangba);
Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return BA.ObjectToString(true);
 };
if ((_item.getTitle()).equals("Nhạc tải về")) { 
mostCurrent._tabstrip1.ScrollTo((int) (2),false);
return BA.ObjectToString(true);
 };
if ((_item.getTitle()).equals("Tắt/Bật quảng cáo")) { 
// The positive button shows the banner. The other answers toggle its visibility, so choosing them
// again shows the banner again.
_response = Common.Msgbox2("Tác giả viết ứng dụng hoàn toàn phi lợi nhuận, chút quảng cáo này giúp duy trì máy chủ và cập nhật các liên khúc. Nếu bạn thấy khó chịu, bạn có thể tắt đi","Tắt quảng cáo thật không fair-play với công sức của tác giả","Thôi để lại cũng chả sao ^^","Dài dòng quá tắt là tắt >_<","",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==Common.DialogResponse.POSITIVE) { 
mostCurrent._adview.setVisible(true);
mostCurrent._toolbar.setTitle("Trang chủ");
Common.ToastMessageShow("Thank you sếp ;) Chúc sếp có những giây phút thư giãn vui vẻ",false);
return BA.ObjectToString(true);
 }else {
mostCurrent._adview.setVisible(Common.Not(mostCurrent._adview.getVisible()));
mostCurrent._toolbar.setTitle("Trang chủ");
Common.ToastMessageShow("Huhu đồ độc ác :(((((",false);
return BA.ObjectToString(true);
 }
 };
if ((_item.getTitle()).equals("Nhạc yêu thích")) { 
_thuchienyeuthichmoi();
return BA.ObjectToString(true);
 };
if ((_item.getTitle()).equals("Tìm kiếm")) { 
_motimkiem();
return BA.ObjectToString(true);
 };
if ((_item.getTitle()).equals("Hẹn giờ")) { 
mostCurrent._tabstrip1.ScrollTo((int) (1),false);
return BA.ObjectToString(true);
 };
if ((_item.getTitle()).equals("Chỉnh nhạc")) { 
mostCurrent._tabstrip1.ScrollTo((int) (3),false);
return BA.ObjectToString(true);
 };
mostCurrent._tabstrip1.ScrollTo((int) (0),false);
_napgiatri(BA.ObjectToString(mostCurrent._toolbar.getTitle()),(int) (0));
return "";
}
/**
 * Runs once per process through initializeProcessGlobals; these values survive activity
 * recreation.
 */
public static String  _process_globals() throws Exception{
_maychu = "http://203.0.113.10/ns/";
_nuocchophep = ",VN,";
_kvs = new keyvaluestore();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_tenbai = "";
_vitrichuan = 0;
_vitri = 0;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_chedohientai = 0;
_maphienthoi = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Adds a smart banner under the toolbar. Its height is 32 dip on screens under 6 inches in
 * landscape, 50 dip in portrait, and 90 dip on larger screens.
 */
public static String  _runadmobdaymoi() throws Exception{
stringfunctions _sf = null;
int _chieucao = 0;
_sf = new stringfunctions();
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"Ad123",_sf._vv3("\u00b6\u00b3\u00b0\u00af\u00af\u00b0\u00b4\u00b2\u00af\u00b0\u00ae\u00b5\u00b4\u00b2\u00b3\u00b6\u00b6\u00af\u00af\u00b6\u00b7\u00b3\u00b8\u00b3\u00b3\u00af\u00b2\u00ac\u00e1\u00f4\u00ef\u00ac\u00ef\u00ef\u00e0\u00ac\u00e0\u00e2"),AdViewWrapper.SIZE_SMART_BANNER);
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (Common.PerXToCurrent(100,mostCurrent.activityBA)>Common.PerYToCurrent(100,mostCurrent.activityBA)) { 
_chieucao = Common.DipToCurrent((int) (32));
 }else {
_chieucao = Common.DipToCurrent((int) (50));
 };
 }else {
_chieucao = Common.DipToCurrent((int) (90));
 };
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),Common.DipToCurrent((int) (0)),(int) (mostCurrent._toolbar.getTop()+mostCurrent._toolbar.getHeight()),Common.PerXToCurrent(100,mostCurrent.activityBA),_chieucao);
mostCurrent._adview.LoadAd();
return "";
}
public static String  _search_closed() throws Exception{
return "";
}
/**
 * Typing does not filter anything; only a submitted query starts a search.
 */
public static String  _search_querychanged(String _newtext) throws Exception{
return "";
}
/**
 * Collapses the search view before searching; an empty query does nothing.
 */
public static String  _search_querysubmitted(String _query) throws Exception{
mostCurrent._sv.setIconfied(true);
mostCurrent._si.setItemCollapsed(true);
if ((_query).equals("") == false) { 
_timnhac(_query);};
return "";
}
/**
 * Only user moves are forwarded. _timer1_tick sets this bar every second, so without the check
 * each tick would seek playback.
 */
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(choinhac.getObject()),"chinhgiatri",(Object)(_value));
 };
return "";
}
/**
 * Every change, including programmatic ones, is forwarded to choinhac as a volume setting.
 */
public static String  _seekbar2_valuechanged(int _value,boolean _userchanged) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(choinhac.getObject()),"chinhvolume",(Object)(_value));
return "";
}
/**
 * A TextView scrolls as a marquee only when single-line and selected, so all three calls are
 * needed for the status label to scroll.
 */
public static String  _setellipsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _options) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_lbl.getObject());
_jo.RunMethod("setSingleLine",new Object[]{true});
_jo.RunMethod("setEllipsize",new Object[]{_options});
_jo.RunMethod("setSelected",new Object[]{true});
return "";
}
public static String  _setmarqueerepeatlimit(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _value) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_lbl.getObject());
// Android treats -1 as repeat forever.
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{_value});
return "";
}
/**
 * The chosen preset index is saved before it is applied, so _nappre restores it on the next
 * launch.
 */
public static String  _spnkieu_itemclick(int _position,Object _value) throws Exception{
statemanager._setsetting(mostCurrent.activityBA,"kieunhac",BA.NumberToString(mostCurrent._spnkieu.getSelectedIndex()));
statemanager._savesettings(mostCurrent.activityBA);
_docchinhnhac();
return "";
}
/**
 * While the timer is on, choosing new minutes restarts the service with the new value.
 */
public static String  _spnphut_itemclick(int _position,Object _value) throws Exception{
if (mostCurrent._chkhengio.getChecked()) { 
hengio._phut = (int) (Double.parseDouble(mostCurrent._spnphut.getSelectedItem()));
Common.StartService(mostCurrent.activityBA,(Object)(hengio.getObject()));
 }else {
Common.StopService(mostCurrent.activityBA,(Object)(hengio.getObject()));
 };
return "";
}
/**
 * Reloads the current genre sorted by the chosen option, position 0 or 1.
 */
public static String  _spntheloai_itemclick(int _position,Object _value) throws Exception{
_napgiatri(BA.ObjectToString(mostCurrent._toolbar.getTitle()),_position);
return "";
}
/**
 * Sets the toolbar title for each tab. Opening the equaliser tab runs _chinhnhachoi only while the
 * switch is off, and opening the downloads tab rebuilds its list.
 */
public static String  _tabstrip1_pageselected(int _position) throws Exception{
if (_position==3) { 
mostCurrent._toolbar.setTitle("Chỉnh nhạc");
if (mostCurrent._eqoncb.getChecked()==false) { 
_chinhnhachoi();};
 };
if (_position==0) { 
mostCurrent._toolbar.setTitle("Trang chủ");
 };
if (_position==1) { 
mostCurrent._toolbar.setTitle("Hẹn giờ");
 };
if (_position==2) { 
mostCurrent._toolbar.setTitle("Nhạc tải về");
_napdulieu();
 };
return "";
}
/**
 * Creates NhacSongOnline on external storage and enqueues the download through DownloadManager.
 * The file is saved as <maso>.m4a, which _napdulieu and _lvdownload_itemclick look for, and a
 * receiver is registered on every call.
 */
public static String  _taivebaihat(String _link,String _ten,String _maso) throws Exception{
uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager _downloadmanager1 = null;
uk.co.martinpearman.b4a.downloadmanager.RequestWrapper _req = null;
Common.File.MakeDir(Common.File.getDirRootExternal(),"/NhacSongOnline");
_downloadmanager1 = new uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager();
_downloadmanager1.RegisterReceiver(processBA,"DownloadManager1");
_req = new uk.co.martinpearman.b4a.downloadmanager.RequestWrapper();
_req.Initialize(_link);
_req.setDescription("Đang tải bài hát "+_ten);
_req.setDestinationUri("file://"+Common.File.Combine(Common.File.getDirRootExternal()+"/NhacSongOnline",_maso+".m4a"));
_req.setTitle("Đang tải bài hát "+_ten);
_req.setVisibleInDownloadsUi(true);
_downloadmanager1.Enqueue(processBA,_req.getObject());
return "";
}
/**
 * Adds a download record unless one already matches. The split pattern matches the literal text
 * "|*|*|*|"; a line without it gives back the whole line as element 0, so whole lines are
 * compared. The list checked and written comes from taive.txt, even though _tenfile names the
 * output file.
 */
public static String  _themdulieu(String _noidung,String _tenfile) throws Exception{
anywheresoftware.b4a.objects.collections.List _l1 = null;
boolean _ok = false;
int _i = 0;
_l1 = _copydbtaive("taive.txt");
_ok = false;
{
final int step5 = 1;
final int limit5 = (int) (_l1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
if ((Common.Regex.Split("\\|\\*\\|\\*\\|\\*\\|",_noidung)[(int) (0)]).equals(Common.Regex.Split("\\|\\*\\|\\*\\|\\*\\|",BA.ObjectToString(_l1.Get(_i)))[(int) (0)])) { 
_ok = true;
 };
 }
};
if (_ok==false) { 
// CRLF is stripped so one record stays on one line of the file.
_l1.Add((Object)(_noidung.replace(Common.CRLF,"")));
Common.File.WriteList(Common.File.getDirInternal(),_tenfile,_l1);
 };
return "";
}
/**
 * Adds the exact line only if it is not already present, shows a toast either way, and returns the
 * list read back from _tenfile.
 */
public static anywheresoftware.b4a.objects.collections.List  _themtu(String _noidung,anywheresoftware.b4a.objects.collections.List _listcu,String _tenfile) throws Exception{
boolean _ok = false;
int _i = 0;
_ok = false;
{
final int step2 = 1;
final int limit2 = (int) (_listcu.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if ((_noidung).equals(BA.ObjectToString(_listcu.Get(_i)))) { 
_ok = true;};
 }
};
if (_ok==false) { 
Common.ToastMessageShow("Đã thêm thành công vào Nhạc yêu thích của bạn!",true);
_listcu.Add((Object)(_noidung));
Common.File.WriteList(Common.File.getDirInternal(),_tenfile,_listcu);
 }else {
Common.ToastMessageShow("Bài này đã tồn tại trong Nhạc yêu thích của bạn rồi",true);
 };
return Common.File.ReadList(Common.File.getDirInternal(),_tenfile);
}
/**
 * Resets the spinner and the queue, then shows a cached hot list. For home the cache is checked
 * with a fixed key before reading title-based keys, and a fresh home list is fetched. Other slugs
 * must end in "hot" to match a fixed cache key, and are then fetched with "hot" removed.
 */
public static String  _thuchienmoi(String _theloai1) throws Exception{
mostCurrent._spntheloai.setSelectedIndex((int) (0));
_danhsachhienthoi = "hot";
if (choinhac._mangbai.IsInitialized()) { 
choinhac._mangbai.Clear();}
else {
choinhac._mangbai.Initialize();};
mostCurrent._lbltenbai.setText(mostCurrent._toolbar.getTitle());
_chinhlv();
if (_theloai1.contains("chu-")) { 
if (_kvs._get("Nghe Lien Khuc Nhac-hot.txt")!= null) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"-hot.txt").toLowerCase().replace(" ",""))));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"-moi.txt").toLowerCase().replace(" ",""))));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get(_chuyensangkhongdau(BA.ObjectToString(mostCurrent._toolbar.getTitle())+"-nhieu.txt").toLowerCase().replace(" ",""))));
_napbaihat(mostCurrent._listhot);
 };
_doctrangchu();
 }else {
if (_theloai1.equals("lien-khuc-nhac-trehot")) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get("Nhac Tre-hot.txt")));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("Nhac Tre-moi.txt")));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("Nhac Tre-nhieu.txt")));
_napbaihat(mostCurrent._listhot);
 };
if (_theloai1.equals("lien-khuc-nhac-vanghot")) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get("Nhac Vang-hot.txt")));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("Nhac Vang-moi.txt")));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("Nhac Vang-nhieu.txt")));
_napbaihat(mostCurrent._listhot);
 };
if (_theloai1.equals("lk-nhac-senhot")) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get("Nhac Sen-hot.txt")));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("Nhac Sen-moi.txt")));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("Nhac Sen-nhieu.txt")));
_napbaihat(mostCurrent._listhot);
 };
if (_theloai1.equals("lien-khuc-nhac-tru-tinhhot")) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get("Tru Tinh-hot.txt")));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("Tru Tinh-moi.txt")));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("Tru Tinh-nhieu.txt")));
_napbaihat(mostCurrent._listhot);
 };
if (_theloai1.equals("lien-khuc-nhac-songhot")) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get("Nhac Song-hot.txt")));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("Nhac Song-moi.txt")));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("Nhac Song-nhieu.txt")));
_napbaihat(mostCurrent._listhot);
 };
if (_theloai1.equals("lien-khuc-nhac-dam-cuoihot")) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get("Dam Cuoi-hot.txt")));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("Dam Cuoi-moi.txt")));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("Dam Cuoi-nhieu.txt")));
_napbaihat(mostCurrent._listhot);
 };
if (_theloai1.equals("lk-nhac-khong-loihot")) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get("Khong Loi-hot.txt")));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("Khong Loi-moi.txt")));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("Khong Loi-nhieu.txt")));
_napbaihat(mostCurrent._listhot);
 };
if (_theloai1.equals("nhac-remixhot")) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get("Nhac Nonstop-hot.txt")));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("Nhac Nonstop-moi.txt")));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("Nhac Nonstop-nhieu.txt")));
_napbaihat(mostCurrent._listhot);
 };
if (_theloai1.equals("nhac-bolerohot")) { 
mostCurrent._listhot.setObject((java.util.List)(_kvs._get("Nhac Bolero-hot.txt")));
mostCurrent._listmoi.setObject((java.util.List)(_kvs._get("Nhac Bolero-moi.txt")));
mostCurrent._listnhieu.setObject((java.util.List)(_kvs._get("Nhac Bolero-nhieu.txt")));
_napbaihat(mostCurrent._listhot);
 };
_doclienkhuc(_theloai1.replace("hot",""));
 };
return "";
}
/**
 * Rebuilds the list from yeuthich.txt, splitting each "tieude|diachi|maso|luotnghe" line into a
 * map that also goes into the playback queue. An exception stops the loop, leaving the rows built
 * up to that point.
 */
public static String  _thuchienyeuthichmoi() throws Exception{
int _i0 = 0;
anywheresoftware.b4a.objects.collections.List _l0 = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.List _anh = null;
mostCurrent._spntheloai.setEnabled(false);
mostCurrent._lyeuthich = _copydb("yeuthich.txt");
try {
if (choinhac._mangbai.IsInitialized()) { 
choinhac._mangbai.Clear();}
else {
choinhac._mangbai.Initialize();};
mostCurrent._lbltenbai.setText(_laydinhdang("yeuthich"));
mostCurrent._lvdanhsach.Clear();
_chinhlv();
_l0 = Common.File.ReadList(Common.File.getDirInternal(),"yeuthich.txt");
mostCurrent._listbai.Clear();
{
final int step9 = 1;
final int limit9 = (int) (_l0.getSize()-1);
_i0 = (int) (0) ;
for (;_i0 <= limit9 ;_i0 = _i0 + step9 ) {
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put("tieude",(Object)(Common.Regex.Split("\\|",BA.ObjectToString(_l0.Get(_i0)))[(int) (0)]));
_m1.Put("diachi",(Object)(Common.Regex.Split("\\|",BA.ObjectToString(_l0.Get(_i0)))[(int) (1)]));
_m1.Put("luotnghe",(Object)(Common.Regex.Split("\\|",BA.ObjectToString(_l0.Get(_i0)))[(int) (3)]));
_m1.Put("maso",(Object)(Common.Regex.Split("\\|",BA.ObjectToString(_l0.Get(_i0)))[(int) (2)]));
mostCurrent._listbai.Add(_m1.getObject());
_anh = Common.File.ReadList(Common.File.getDirAssets(),"anh-chu-.txt");
mostCurrent._lvdanhsach.AddTwoLinesAndBitmap2(BA.NumberToString(_i0+1)+". "+BA.ObjectToString(_m1.Get("tieude")),"Lượt nghe: "+BA.ObjectToString(_m1.Get("luotnghe")),(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),BA.ObjectToString(_anh.Get(Common.Rnd((int) (1),_anh.getSize()-1)))).getObject()),(Object)(_m1.getObject()));
choinhac._mangbai.Add(_m1.getObject());
 }
};
mostCurrent._lvdanhsach.SetSelection((int) (0));
mostCurrent._cmdyeuthich.setVisible(false);
mostCurrent._cmdtaive.setVisible(false);
return "";
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
 };
return "";
}
/**
 * Copies the service's progress, status text and time into the UI once per second;
 * seekbar1_valuechanged ignores these programmatic changes.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._seekbar1.setValue(choinhac._phantram);
mostCurrent._lbltrangthai.setText(choinhac._trangthai);
mostCurrent._lbthoigian.setText(choinhac._thoigian);
return "";
}
/**
 * Searches the accent-free khongdau column. Backslashes are doubled and single quotes doubled
 * inside the quoted pattern; for example "it's" becomes "it''s". Results arrive in _jobdone as
 * "timkiembaihatmoi".
 */
public static String _timkiembaihat(String _tukhoa) throws Exception{
Common.ProgressDialogShow2(mostCurrent.activityBA,"Đợi một chút để tìm bài hát....",false);
_getdulieuonline("Select * FROM `nhacsong` where khongdau like \'%"+_chuyensangkhongdau(_tukhoa).toLowerCase().replace("\\","\\\\").replace("'","''")+"%\' order by luotnghe desc limit 0,100","timkiembaihatmoi");
return BA.ObjectToString(true);
}
/**
 * Clears the queue and labels the list before searching; the rows are filled later, when _jobdone
 * handles the reply.
 */
public static String  _timnhac(String _tennhac) throws Exception{
mostCurrent._spntheloai.setEnabled(false);
if (choinhac._mangbai.IsInitialized()) { 
choinhac._mangbai.Clear();}
else {
choinhac._mangbai.Initialize();};
mostCurrent._lbltenbai.setText("Tìm kiếm cho : "+_tennhac);
_timkiembaihat(_tennhac);
mostCurrent._lvdanhsach.SetSelection((int) (0));
mostCurrent._toolbar.setTitle("Tìm : "+_tennhac);
Common.ProgressDialogHide();
return "";
}
public static String  _toolbar_navigationitemclick() throws Exception{
if (mostCurrent._navdrawer.IsDrawerOpen()) { 
mostCurrent._navdrawer.CloseDrawer();
 }else {
mostCurrent._navdrawer.OpenDrawer();
 };
return "";
}
/**
 * Turns text lines like "{tieude=A, diachi=u, maso=7, luotnghe=30}" back into maps. A field whose
 * markers are missing becomes "" through _laychuoigiua2.
 */
public static anywheresoftware.b4a.objects.collections.List  _travelisttufile(anywheresoftware.b4a.objects.collections.List _l1) throws Exception{
anywheresoftware.b4a.objects.collections.List _l0 = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
int _i = 0;
_l0 = new anywheresoftware.b4a.objects.collections.List();
_l0.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_l1.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put("tieude",(Object)(_laychuoigiua2(BA.ObjectToString(_l1.Get(_i)),"{tieude=",", diachi=")));
_m1.Put("diachi",(Object)(_laychuoigiua2(BA.ObjectToString(_l1.Get(_i)),", diachi=",", maso=")));
_m1.Put("maso",(Object)(_laychuoigiua2(BA.ObjectToString(_l1.Get(_i)),", maso=",", luotnghe")));
_m1.Put("luotnghe",(Object)(_laychuoigiua2(BA.ObjectToString(_l1.Get(_i)),", luotnghe=","}")));
_l0.Add(_m1.getObject());
 }
};
return _l0;
}
/**
 * Removes every line equal to _noidung. It walks from the end so RemoveAt does not shift entries
 * that are still to be checked. The list is written to _tenfile and read back.
 */
public static anywheresoftware.b4a.objects.collections.List  _xoa(String _noidung,anywheresoftware.b4a.objects.collections.List _dulieu,String _tenfile) throws Exception{
int _i = 0;
try {
final int step2 = -1;
final int limit2 = (int) (0);
_i = (int) (_dulieu.getSize()-1) ;
for (;_i >= limit2 ;_i = _i + step2 ) {
if ((_noidung).equals(BA.ObjectToString(_dulieu.Get(_i)))) { 
_dulieu.RemoveAt(_i);
 };
 }
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
Common.File.WriteList(Common.File.getDirInternal(),_tenfile,_dulieu);
return Common.File.ReadList(Common.File.getDirInternal(),_tenfile);
}
/**
 * Works like _xoa but matches on the title field before the first "|", so every record with that
 * title is removed.
 */
public static anywheresoftware.b4a.objects.collections.List  _xoadulieu(String _tieudebixoa,anywheresoftware.b4a.objects.collections.List _dulieu,String _tenfile) throws Exception{
int _i = 0;
try {
final int step2 = -1;
final int limit2 = (int) (0);
_i = (int) (_dulieu.getSize()-1) ;
for (;_i >= limit2 ;_i = _i + step2 ) {
if (_tieudebixoa.equals(Common.Regex.Split("\\|",BA.ObjectToString(_dulieu.Get(_i)))[(int) (0)])) { 
_dulieu.RemoveAt(_i);
 };
 }
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
Common.File.WriteList(Common.File.getDirInternal(),_tenfile,_dulieu);
return Common.File.ReadList(Common.File.getDirInternal(),_tenfile);
}
/**
 * Raises activity_createmenu with the menu wrapped as ACMenuWrapper when that handler exists, and
 * returns whether it was raised.
 */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
	if (processBA.subExists("activity_createmenu")) {
		processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
		return true;
	}
	else
		return false;
}
}
