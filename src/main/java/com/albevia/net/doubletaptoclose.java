package com.albevia.net;

import android.os.SystemClock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** Back pressed once shows the message; pressed again within 2 seconds, main's activity closes. */
public class doubletaptoclose {
public String _message = "";
/** When back was last pressed (uptime ms), or 0. */
public long _lasttap = 0;
public String  _initialize(BA _ba,String _msg) throws Exception{
_message = _msg;
_lasttap = 0;
return "";
}
public String  _taptoclose() throws Exception{
long _now = SystemClock.uptimeMillis();
// Zero means no earlier press, so the first press only warns. A press 2000 ms or more after the
// last one warns again and restarts the window.
if (_lasttap != 0 && _now - _lasttap < 2000) {
	main.mostCurrent._activity.Finish();
} else {
	_lasttap = _now;
	Common.ToastMessageShow(_message,false);
}
return "";
}
}
