// Stand-in for Martin Pearman's DownloadManager B4A library's Request (outside code): wraps an
// android.app.DownloadManager.Request.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RequestWrapper extends AbsObjectWrapper<DownloadManager.Request> {
	public void Initialize(String uri) {
		setObject(new DownloadManager.Request(Uri.parse(uri)));
	}

	public void setDescription(String description) {
		getObject().setDescription(description);
	}

	/** uri: where to save, e.g. "file:///sdcard/x.m4a". */
	public void setDestinationUri(String uri) {
		getObject().setDestinationUri(Uri.parse(uri));
	}

	public void setTitle(String title) {
		getObject().setTitle(title);
	}

	public void setVisibleInDownloadsUi(boolean visible) {
		getObject().setVisibleInDownloadsUi(visible);
	}
}
