/*
 * Stores Java-serialized values in a SQLite table keyed by string. _initialize must run first; it
 * opens or creates the file and the table. _put overwrites any earlier value for the same key, and
 * _get deserializes it back.
 */
package com.albevia.net;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Keys and serialized values in the SQLite table main(key, value). */
public class keyvaluestore {
public SQLiteDatabase _sql = null;
public String  _initialize(BA _ba,String _dir,String _filename) throws Exception{
_sql = SQLiteDatabase.openOrCreateDatabase(new java.io.File(_dir,_filename),null);
_sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
return "";
}
public String  _put(String _key,Object _value) throws Exception{
ByteArrayOutputStream _b = new ByteArrayOutputStream();
ObjectOutputStream _out = new ObjectOutputStream(_b);
// The value must be Serializable or writeObject throws.
_out.writeObject(_value);
_out.close();
// key is the primary key, so INSERT OR REPLACE overwrites the row of a duplicate key instead of
// failing.
_sql.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)",new Object[] {_key,_b.toByteArray()});
return "";
}
/** The value stored under key, or null. */
public Object  _get(String _key) throws Exception{
Cursor _c = _sql.rawQuery("SELECT value FROM main WHERE key = ?",new String[] {_key});
try {
	// With no matching row there is nothing to read; the finally closes the cursor on both paths.
	if (!_c.moveToFirst())
		return null;
	return new ObjectInputStream(new ByteArrayInputStream(_c.getBlob(0))).readObject();
} finally {
	_c.close();
}
}
}
