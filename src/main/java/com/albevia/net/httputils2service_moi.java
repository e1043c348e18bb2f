package com.albevia.net;

/** Only its process globals are reached from main; it declares none. */
public class httputils2service_moi {
/**
 * Nothing to set, because this module declares no globals.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
