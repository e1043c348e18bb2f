/*
 * Keeps key/value settings in one in-memory Properties object, loaded lazily from
 * settings.properties in the internal files dir the first time any of the public subs runs.
 * _setsetting changes only memory. _savesettings writes the whole set back as UTF-8, so changes
 * not saved are lost when the process ends.
 */
package com.albevia.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

/** Settings kept in a properties file in the internal files folder, read on first use. */
public class statemanager {
public static Properties _settings = null;
public static String _settingsfilename = "";
public static String  _process_globals() throws Exception{
_settings = null;
_settingsfilename = "settings.properties";
return "";
}
/** The setting's value, or "" when it has none. */
public static String  _getsetting(BA _ba,String _key) throws Exception{
// Each public sub loads first, so they can be called in any order.
_loadsettings();
return _settings.getProperty(_key,"");
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings();
_settings.setProperty(_key,_value);
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
_loadsettings();
// Storing rewrites the file with every setting currently in memory, not just the changed ones.
Writer _w = new OutputStreamWriter(new FileOutputStream(new java.io.File(Common.File.getDirInternal(),_settingsfilename)),"UTF-8");
try {
	_settings.store(_w,null);
} finally {
	_w.close();
}
return "";
}
private static void _loadsettings() throws Exception{
// Loaded once per process; after that the in-memory set is the only source until _process_globals
// clears it.
if (_settings != null)
	return;
_settings = new Properties();
// A missing file leaves an empty set, so every _getsetting returns "" until a value is set.
if (Common.File.Exists(Common.File.getDirInternal(),_settingsfilename)) {
	Reader _r = new InputStreamReader(new FileInputStream(new java.io.File(Common.File.getDirInternal(),_settingsfilename)),"UTF-8");
	try {
		_settings.load(_r);
	} finally {
		_r.close();
	}
}
}
}
