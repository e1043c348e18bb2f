/*
 * Exposes an ad SDK wrapper as a B4A object: Initialize creates the SDK instance and routes its
 * callbacks into the caller's event subs, named by the lowercased event prefix. The other methods
 * forward to that instance, and they do nothing, or return false, until Initialize has run. The
 * context and event prefix are static, so they are shared by all instances, and the last
 * Initialize decides where events go.
 */
package com.appnext.b4a;

import anywheresoftware.b4a.BA;

import com.appnext.appnextsdk.AdsManager;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.OnAdLoadInterface;
import com.appnext.appnextsdk.PopupClickedInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.appnext.appnextsdk.PopupOpenedInterface;
import com.appnext.appnextsdk.unity.AppnextUnity;

@BA.ActivityObject
@BA.ShortName("AppnextLib") 
@BA.Version(1)
@BA.Author("appnext")
public class AppnextLib {
	/**
	 * Static, so every instance's callbacks raise events through the context from the most recent
	 * Initialize.
	 */
	private static BA myba;
	private AppnextUnity appnext;
	/**
	 * Recorded only by setAppID after Initialize, and read by cacheAd. It stays null if setAppID
	 * was never called successfully.
	 */
	private String appid = null;
	private static String eventName = null;

	public void Initialize(BA ba, String EventName) {
		myba = ba;
		// Lowercased so callback names match B4A's lowercase event subs, for example prefix "Ad"
		// gives "ad_adloaded".
		eventName = EventName.toLowerCase(BA.cul);
		appnext = new AppnextUnity(myba.context);
		appnext.setAdLoadInterface(new OnAdLoadInterface() {
			// Runs on the SDK's thread, so the event is raised on the main thread; the event sub is
			// looked up again on every call, so a sub added or removed later is still respected.
			@Override
			public void adLoaded() {
				if (myba.subExists(eventName + "_adloaded"))
					myba.raiseEventFromDifferentThread(null, null, 0, eventName + "_adloaded", false, null);
			}
		});
		appnext.setNoAdsInterface(new NoAdsInterface() {
			@Override
			public void noAds() {
				if (myba.subExists(eventName + "_noads"))
					myba.raiseEventFromDifferentThread(null, null, 0, eventName + "_noads", false, null);
			}
		});
		// Unlike the load and no-ads callbacks, the popup callbacks raise their events directly on
		// the calling thread.
		appnext.setPopupOpenedInterface(new PopupOpenedInterface() {
			@Override
			public void popupOpened() {
				if (myba.subExists(eventName + "_popupopened"))
					myba.raiseEvent(null, eventName + "_popupopened");
			}
		});
		appnext.setPopupClickedCallback(new PopupClickedInterface() {
			@Override
			public void popupClicked() {
				if (myba.subExists(eventName + "_popupclicked"))
					myba.raiseEvent(null, eventName + "_popupclicked");
			}
		});
		appnext.setPopupClosedCallback(new PopupClosedInterface() {
			@Override
			public void popupClosed() {
				if (myba.subExists(eventName + "_popupclosed"))
					myba.raiseEvent(null, eventName + "_popupclosed");
			}
		});
	}

	public void showBubble() {
		if (appnext == null)
			return;
		appnext.showBubble();
	}

	 /**
	  * Ignored before Initialize, in which case appid also stays unset for cacheAd.
	  */
	 public void setAppID(String appID) {
		 if(appnext == null)
			 return;
		 appnext.setAppID(appID);
		 appid = appID;
	 }

	public void hideBubble() {
		if (appnext == null)
			return;
		appnext.hideBubble();
	}

	public void hideMoreGames() {
		if (appnext == null)
			return;
		appnext.hideMoreGames();
	}

	public void showMoreGames() {
		if (appnext == null)
			return;
		appnext.showMoreGames();
	}

	public void addMoreGamesLeft(String category) {
		if (appnext == null)
			return;
		appnext.addMoreGamesLeft(category);
	}

	public void addMoreGamesRight(String category) {
		if (appnext == null)
			return;
		appnext.addMoreGamesRight(category);
	}

	public boolean isBubbleVisible() {
		if (appnext == null)
			return false;
		return appnext.isBubbleVisible();
	}
	
	/**
	 * Caches through the SDK's shared AdsManager with the stored app id rather than through the
	 * wrapper instance.
	 */
	public void cacheAd() {
		if(appnext == null)
			return;
		AdsManager.getInstance(myba.context).cacheAd(appid);
	}
}
