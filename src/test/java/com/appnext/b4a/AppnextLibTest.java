/*
 * Checks AppnextLib: before Initialize, its calls raise no events. After Initialize, its calls
 * reach the SDK object held in its private field "appnext", and the SDK's callbacks raise subs
 * named after the lower-cased prefix. ba builds a BA whose subs come from a nested class and marks
 * it unpaused, so events are delivered. Each sub writes its name to the shared log, which each
 * test clears first. adLoadedOn records the thread the loaded sub ran on.
 */
package com.appnext.b4a;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import com.appnext.appnextsdk.AdsManager;
import com.appnext.appnextsdk.unity.AppnextUnity;
import android.os.Looper;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** AppnextLib's calls reach the SDK stand-in and its callbacks raise the caller's subs. */
@RunWith(RobolectricTestRunner.class)
public class AppnextLibTest {
	static final StringBuilder log = new StringBuilder();
	static Thread adLoadedOn;

	/**
	 * Returns an empty string so that each sub can end with return log(...).
	 */
	static String log(String sub) {
		log.append(sub).append(' ');
		return "";
	}

	public static class Ads {
		public static String _ads_adloaded() { adLoadedOn = Thread.currentThread(); return log("ads_adloaded"); }
		public static String _ads_noads() { return log("ads_noads"); }
		public static String _ads_popupopened() { return log("ads_popupopened"); }
		public static String _ads_popupclicked() { return log("ads_popupclicked"); }
		public static String _ads_popupclosed() { return log("ads_popupclosed"); }
	}

	/** Has only one of the event subs. */
	public static class Few {
		public static String _few_popupclosed() { return log("few_popupclosed"); }
	}

	static BA ba(Class<?> module) {
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.albevia.net", module.getName());
		ba.loadHtSubs(module);
		// While paused, raiseEvent2 drops events that are not allowed during a pause, so each
		// event would be lost.
		ba.setActivityPaused(false);
		return ba;
	}

	static AppnextUnity sdk(AppnextLib lib) throws Exception {
		// The SDK object is private, so reflection reads it to check its lists and to fire clicks.
		java.lang.reflect.Field f = AppnextLib.class.getDeclaredField("appnext");
		f.setAccessible(true);
		return (AppnextUnity) f.get(lib);
	}

	@Test
	public void callsReachTheSdkAndEventsArriveUnderTheLowerCasedPrefix() throws Exception {
		log.setLength(0);
		AppnextLib lib = new AppnextLib();
		// None of these calls may log, and the id set here must not be cached later.
		lib.setAppID("before-init");
		lib.showBubble();
		lib.showMoreGames();
		lib.hideMoreGames();
		lib.hideBubble();
		lib.addMoreGamesLeft("x");
		lib.addMoreGamesRight("x");
		lib.cacheAd();
		assertFalse(lib.isBubbleVisible());
		assertEquals("", log.toString());

		lib.Initialize(ba(Ads.class), "Ads");
		// The first showBubble, made with no app id set, gives ads_noads; after the id is set, the
		// second gives ads_adloaded.
		lib.showBubble();
		lib.setAppID("id-1");
		lib.showBubble();
		// Runs the events posted to the main looper.
		ShadowLooper.idleMainLooper();
		assertTrue(lib.isBubbleVisible());
		lib.hideBubble();
		assertFalse(lib.isBubbleVisible());
		lib.addMoreGamesLeft("Music");
		lib.addMoreGamesRight("Games");
		lib.showMoreGames();
		sdk(lib).clickPopup();
		lib.hideMoreGames();
		assertEquals("ads_noads ads_adloaded ads_popupopened ads_popupclicked ads_popupclosed ", log.toString());
		assertEquals(Arrays.asList("Music"), sdk(lib).getMoreGamesLeft());
		assertEquals(Arrays.asList("Games"), sdk(lib).getMoreGamesRight());

		lib.setAppID("id-2");
		lib.cacheAd();
		// cacheAd caches only the current id, "id-2".
		AdsManager ads = AdsManager.getInstance(null);
		assertTrue(ads.getCachedIds().contains("id-2"));
		assertFalse(ads.getCachedIds().contains("id-1") || ads.getCachedIds().contains("before-init"));
	}

	@Test
	public void adLoadedOnTheSdkThreadRaisesTheSubOnTheMainThread() throws Exception {
		log.setLength(0);
		AppnextLib lib = new AppnextLib();
		lib.Initialize(ba(Ads.class), "Ads");
		lib.setAppID("id-1");
		Thread sdk = new Thread(lib::showBubble); // the stand-in calls adLoaded on the caller's thread
		sdk.start();
		// The event is posted to the main handler, so the log stays empty until the main looper
		// runs; the sub then runs on the main thread.
		sdk.join();
		assertEquals("", log.toString());
		ShadowLooper.idleMainLooper();
		assertEquals("ads_adloaded ", log.toString());
		assertSame(Looper.getMainLooper().getThread(), adLoadedOn);
	}

	@Test
	public void secondInitializeMovesEventsAndMissingSubsAreSkipped() throws Exception {
		log.setLength(0);
		AppnextLib first = new AppnextLib();
		first.Initialize(ba(Ads.class), "Ads");
		// After a second lib is initialized with "FEW", events reach Few's subs. Few has only the
		// popup-closed sub, so the others are skipped without error.
		new AppnextLib().Initialize(ba(Few.class), "FEW");
		first.showBubble();
		first.showMoreGames();
		sdk(first).clickPopup();
		first.hideMoreGames();
		assertEquals("few_popupclosed ", log.toString());
	}
}
