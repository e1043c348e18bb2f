/*
 * Checks the sleep timer service hengio and the pause on phone calls. play starts the app, makes
 * the player report every source as one hour long, and plays the first search result, so no song
 * ends by itself while the tests advance the clock by minutes. check sets the timer checkbox and
 * runs what that posts. @After stops the server.
 */
package com.albevia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The sleep timer (hengio) and the pause on phone calls (phathiengoidien). */
@RunWith(RobolectricTestRunner.class)
public class TimerAndCallTest {
	main m;

	@After
	public void stopServer() throws Exception {
		server.MusicServer.stop();
	}

	/** Starts the app and plays the first song a search lists (long songs, so none ends meanwhile). */
	void play() throws Exception {
		Host.startServer();
		m = Host.start().get();
		// 3600000 ms is one hour, longer than any span these tests advance.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Host.answer("que", -1);
		Host.chooseDrawerItem(m, "Tìm kiếm");
		ListView lv = m._lvdanhsach.getObject();
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Host.settle();
		assertTrue(playing());
	}

	static boolean playing() {
		return choinhac._mediaplayer1.IsPlaying();
	}

	void check(boolean on) {
		m._chkhengio.getObject().setChecked(on);
		Host.advance(Duration.ZERO);
	}

	@Test
	public void timerStopsPlaybackWhenItsMinutesPass() throws Exception {
		play();
		check(true);
		assertEquals(View.VISIBLE, m._spnphut.getObject().getVisibility());
		assertEquals(View.VISIBLE, m._label11.getObject().getVisibility());
		assertEquals(5, hengio._phut);
		// The default is 5 minutes: at 299 s playback continues, and at 301 s it has stopped and
		// the timer service is gone.
		Host.advance(Duration.ofSeconds(299));
		assertTrue(playing());
		Host.advance(Duration.ofSeconds(2));
		assertFalse(playing());
		assertFalse(Host.services.containsKey(hengio.class.getName()));
	}

	@Test
	public void otherMinutesRestartTheTimerAndUncheckingStopsIt() throws Exception {
		play();
		check(true);
		Host.advance(Duration.ofMinutes(3));
		// Choosing index 1 sets 15 minutes and restarts the count. After 3 + 14 = 17 minutes the
		// song still plays, past the old 5-minute mark and short of the new 15.
		m._spnphut.getObject().setSelection(1);
		Host.advance(Duration.ZERO);
		assertEquals(15, hengio._phut);
		Host.advance(Duration.ofMinutes(14));
		assertTrue(playing());
		check(false);
		assertEquals(View.GONE, m._label2.getObject().getVisibility());
		assertFalse(Host.services.containsKey(hengio.class.getName()));
		// Once the timer is unchecked, two more minutes take the count past 15 (14 + 2 = 16), and
		// playback continues.
		Host.advance(Duration.ofMinutes(2));
		assertTrue(playing());
	}

	@Test
	public void callPausesAndPlaysOnOnlyWhatWasPlaying() throws Exception {
		play();
		TelephonyManager tm = (TelephonyManager) anywheresoftware.b4a.BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Ringing pauses playback, and going off-hook and then idle resumes it.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(playing());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(playing());
		// A song the user paused before the call stays paused when the call ends.
		m._cmdpause.getObject().performClick();
		Host.settle();
		assertFalse(playing());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(playing());
	}
}
