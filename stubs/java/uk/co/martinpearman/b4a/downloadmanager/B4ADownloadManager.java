// Stand-in for Martin Pearman's DownloadManager B4A library (outside code): hands requests to the
// system android.app.DownloadManager and reports finished downloads.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;

public class B4ADownloadManager {
	/** Raises eventName_downloadcomplete(id) for each finished download, if the module has that sub. */
	public void RegisterReceiver(final BA ba, String eventName) {
		final String sub = eventName.toLowerCase(BA.cul) + "_downloadcomplete";
		ba.context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (ba.subExists(sub))
					ba.raiseEvent(B4ADownloadManager.this, sub, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	/** Queues the request; returns the download's id. */
	public long Enqueue(BA ba, DownloadManager.Request request) {
		return ((DownloadManager) ba.context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}
}
