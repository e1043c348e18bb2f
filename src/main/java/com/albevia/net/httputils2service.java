/*
 * Runs each httpjob's request on a thread from a cached pool, stores the body in _result and sets
 * _success, then posts JobDone back through the job's BA to its target module. _process_globals
 * must have created _pool before any job is submitted.
 */
package com.albevia.net;

import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the httpjobs: the request on a worker thread, then JobDone(job) in the job's target module. */
public class httputils2service {
public static ExecutorService _pool = null;
public static String  _process_globals() throws Exception{
_pool = Executors.newCachedThreadPool();
return "";
}
/** Success is a 2xx answer; any other answer or exception fails the job. */
public static String  _submitjob(final httpjob _job) throws Exception{
// The worker writes the job's fields before JobDone is posted, so the target reads finished
// values.
_pool.execute(new Runnable() {
	public void run() {
		try {
			_job._result = _request(_job);
			_job._success = true;
		} catch (Exception e) {
			Common.Log("ResponseError (" + _job._jobname + "): " + e);
			_job._success = false;
		}
		//BA.debugLine="CallSubDelayed2(job.Target, \"JobDone\", job)";
		Common.CallSubDelayed2(_job.ba,_job._target,"JobDone",(Object)(_job));
	}
});
return "";
}
private static byte[] _request(httpjob _job) throws Exception{
HttpURLConnection _c = (HttpURLConnection) new URL(_job._url).openConnection();
_c.setConnectTimeout(30000);
_c.setReadTimeout(30000);
// A non-null _postdata turns the request into a POST carrying those bytes; otherwise the
// connection's default GET is used.
if (_job._postdata != null) {
	_c.setRequestMethod("POST");
	_c.setDoOutput(true);
	OutputStream _out = _c.getOutputStream();
	_out.write(_job._postdata);
	_out.close();
}
// Integer division keeps the hundreds digit: 204 / 100 = 2 passes, while 404 / 100 = 4 throws, so
// the job fails.
if (_c.getResponseCode() / 100 != 2)
	throw new java.io.IOException("HTTP " + _c.getResponseCode() + " " + _c.getResponseMessage());
InputStream _in = _c.getInputStream();
ByteArrayOutputStream _b = new ByteArrayOutputStream();
byte[] _buffer = new byte[8192];
// Copies 8 KB at a time until read returns no bytes.
for (int _n; (_n = _in.read(_buffer)) > 0;)
	_b.write(_buffer, 0, _n);
_in.close();
return _b.toByteArray();
}
}
