/*
 * Robolectric tests that drive main through Host. Each test starts the local music server and
 * launches main as a fresh process. It then acts through views, drawer items and queued dialog
 * answers, and asserts on views, toasts, started activities, notifications and the process itself.
 * Calling Host.start again between steps shows what the app restores from its stored state after a
 * new process. The @After hook stops the server so each test begins with none running.
 */
package com.albevia.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.view.KeyEvent;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The equalizer tab, the drawer's actions and back pressed twice. */
@RunWith(RobolectricTestRunner.class)
public class EqualizerDrawerTest {
	@After
	public void stopServer() throws Exception {
		server.MusicServer.stop();
	}

	/**
	 * The five band sliders in order. levels joins their progress values with spaces into text
	 * such as "67 60 47 60 67".
	 */
	static SeekBar[] bands(main m) {
		return new SeekBar[] {m._eqband1.getObject(), m._eqband2.getObject(), m._eqband3.getObject(), m._eqband4.getObject(), m._eqband5.getObject()};
	}

	static String levels(main m) {
		StringBuilder sb = new StringBuilder();
		for (SeekBar b : bands(m))
			sb.append(b.getProgress()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void presetsSetTheSlidersAndComeBackAtTheNextStart() throws Exception {
		Host.startServer();
		main m = Host.start().get();
		// Item 5 of the spinner is the preset that reads back as Rock. Settling lets the selection
		// handler move the sliders before they are read.
		m._spnkieu.getObject().setSelection(5);
		Host.settle();
		assertEquals("67 60 47 60 67", levels(m));
		// Host.start resets the app's statics, so the Rock selection and its levels here can only
		// come from what the app stored.
		m = Host.start().get();
		assertEquals("Rock", m._spnkieu.getSelectedItem());
		assertEquals("67 60 47 60 67", levels(m));
		// Item 6 is the entry that reads back as Tùy chỉnh; before any custom values are set, it
		// shows every band at 50.
		m._spnkieu.getObject().setSelection(6);
		Host.settle();
		assertEquals("50 50 50 50 50", levels(m));
		int[] custom = {10, 20, 30, 40, 90};
		for (int i = 0; i < 5; i++) { // as the user's drag reports it
			bands(m)[i].setProgress(custom[i]);
			shadowOf(bands(m)[i]).getOnSeekBarChangeListener().onProgressChanged(bands(m)[i], custom[i], true);
		}
		// Settling before the restart lets the change handlers finish storing the dragged values.
		Host.settle();
		m = Host.start().get();
		assertEquals("Tùy chỉnh", m._spnkieu.getSelectedItem());
		assertEquals("10 20 30 40 90", levels(m));
		m._spnkieu.getObject().setSelection(5);
		Host.settle();
		m._spnkieu.getObject().setSelection(6);
		Host.settle();
		assertEquals("10 20 30 40 90", levels(m)); // a preset tried in between keeps the custom levels
	}

	@Test
	public void equalizerOpensWithASongAndExitEndsTheApp() throws Exception {
		Host.startServer();
		main m = Host.start().get();
		// With no song loaded, the equalizer tab keeps its checkbox and sliders disabled and _eq
		// uninitialized.
		Host.chooseDrawerItem(m, "Chỉnh nhạc");
		assertEquals("Chỉnh nhạc", m._toolbar.getTitle());
		assertFalse(m._eqoncb.getObject().isEnabled() || bands(m)[0].isEnabled() || m._eq.IsInitialized());
		Host.chooseDrawerItem(m, "Trang chủ");
		// Tapping row 1 of the home list starts a song, after which the equalizer controls become
		// enabled.
		m._lvdanhsach.getObject().performItemClick(null, 1, 1);
		Host.settle();
		Host.chooseDrawerItem(m, "Chỉnh nhạc");
		assertTrue(m._eqoncb.getObject().isEnabled() && m._spnkieu.getObject().isEnabled() && bands(m)[4].isEnabled());
		// the player's session is not observable: Robolectric's AudioEffect shadow misses SDK 35's native_setup
		java.lang.reflect.Field f = m._eq.getClass().getDeclaredField("eq");
		f.setAccessible(true);
		Equalizer eq = (Equalizer) f.get(m._eq);
		assertEquals("1 - 0 Hz", m._eqlbl1.getText());
		assertEquals(0, bands(m)[0].getMax());
		m._eqoncb.setChecked(true);
		assertTrue(eq.getEnabled());
		m._eqoncb.setChecked(false);
		assertFalse(eq.getEnabled());

		// Notification 999912 is present while a song is loaded. Choosing Thoát must cancel it and
		// kill the process.
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(999912));
		Host.chooseDrawerItem(m, "Thoát");
		assertNull(shadowOf(nm).getNotification(999912));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/**
	 * Queues the dialog answer before the tap, then returns the activity that answer started, or
	 * null. Clearing first keeps earlier starts from being taken for it.
	 */
	static Intent answerDrawer(main m, String item, int which) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		Host.answer(null, which);
		Host.chooseDrawerItem(m, item);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void drawerActions() throws Exception {
		Host.startServer();
		main m = Host.start().get();
		// -1, -3 and -2 are the positive, neutral and negative buttons: positive opens the store
		// page, neutral the feedback mail, and negative starts nothing.
		assertEquals("market://details?id=com.albevia.net", answerDrawer(m, "Đánh giá tốt", -1).getDataString());
		Intent mail = answerDrawer(m, "Đánh giá tốt", -3);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@mail.example", mail.getDataString());
		assertEquals("Góp ý về app Nhạc Sống", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertNull(answerDrawer(m, "Đánh giá tốt", -2));
		Host.chooseDrawerItem(m, "Thêm ứng dụng");
		// The opened link must equal element 0 of the server's update array.
		assertEquals(server.MusicServer.update[0], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		// Neutral hides the ad view with one toast, and positive shows it again with another; the
		// toolbar stays on the home title throughout.
		answerDrawer(m, "Tắt/Bật quảng cáo", -3);
		assertFalse(m._adview.getObject().isShown());
		assertEquals("Huhu đồ độc ác :(((((", ShadowToast.getTextOfLatestToast());
		answerDrawer(m, "Tắt/Bật quảng cáo", -1);
		assertTrue(m._adview.getObject().isShown());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you sếp"));
		assertEquals("Trang chủ", m._toolbar.getTitle());
		String[] tabs = {"Trang chủ", "Hẹn giờ", "Nhạc tải về", "Chỉnh nhạc"};
		// Going from 3 down to 1 makes every choice a real change of page, so each drawer item has
		// to move the pager itself.
		for (int i = 3; i > 0; i--) {
			Host.chooseDrawerItem(m, tabs[i]);
			assertEquals(i, Host.find(m._tabstrip1.getObject(), android.support.v4.view.ViewPager.class).getCurrentItem());
		}
	}

	@Test
	public void backTwiceInARowCloses() throws Exception {
		Host.startServer();
		main m = Host.start().get();
		// onKeyDown is called directly with a back key-down event, as the activity would receive
		// it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Host.settle();
		assertEquals("Nhấn nút Back lần nữa để thoát", ShadowToast.getTextOfLatestToast());
		// Advancing 3 s puts the second press outside the 2000 ms window, so it only shows the
		// message again and records a new tap time. The third press, with no time advanced, falls
		// inside the window and finishes the activity.
		Host.advance(Duration.ofSeconds(3));
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Host.settle();
		assertFalse(m.isFinishing());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Host.settle();
		assertTrue(m.isFinishing());
	}
}
