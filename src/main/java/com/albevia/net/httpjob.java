package com.albevia.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** One HTTP request; httputils2service runs it and raises JobDone(job) in the target module. */
public class httpjob {
public BA ba;
public String _jobname = "";
public boolean _success = false;
public Object _target = null;
public String _url = "";
/** The POST body, or null for a GET. */
public byte[] _postdata = null;
/** The answer's body, once the job is done. */
public byte[] _result = null;
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
ba = _ba;
_jobname = _name;
this._target = _target;
return "";
}
public String  _download(String _link) throws Exception{
_url = _link;
// Cleared so that a job reused after a POST sends a GET.
_postdata = null;
httputils2service._submitjob(this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_url = _link;
// Any non-null body makes the request a POST, even an empty string.
_postdata = _text.getBytes("UTF-8");
httputils2service._submitjob(this);
return "";
}
/** The answer as UTF-8 text, its line ends turned into CRLF (which is "\n"). */
public String  _getstring() throws Exception{
// \r\n is replaced before a lone \r; the other order would turn each CRLF into two line ends. A
// null _result (a failed job) throws here.
return new String(_result,"UTF-8").replace("\r\n",Common.CRLF).replace("\r",Common.CRLF);
}
}
