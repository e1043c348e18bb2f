// Stand-in for the Appnext ad SDK's AdsManager (outside code): one per process; keeps the app ids
// whose ads were asked to be cached (no network).
package com.appnext.appnextsdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdsManager {
	private static AdsManager instance;
	private final Set<String> cachedIds = new LinkedHashSet<String>();

	public static synchronized AdsManager getInstance(Context context) {
		if (instance == null)
			instance = new AdsManager();
		return instance;
	}

	public void cacheAd(String appId) {
		cachedIds.add(appId);
	}

	/** The ids given to cacheAd, in order, each once (null if cacheAd got null). */
	public Set<String> getCachedIds() {
		return cachedIds;
	}
}
