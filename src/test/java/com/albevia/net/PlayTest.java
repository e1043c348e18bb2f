/*
 * Drives playback through the UI and checks the service choinhac's player against it. tapSong runs
 * a search for "que" and taps one row. click and drag fire a view event and then move
 * Robolectric's clock, so timers and posted work run. The tests then compare the player's data
 * source, play state and position with the time label, the seek bar, the notification and the
 * list's scroll. served records whether this test started the server, so @After stops only a
 * server this test started.
 */
package com.albevia.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.util.DataSource;

/** A tapped song streams through service choinhac; the player's buttons and bars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	boolean served;

	@After
	public void stopServer() throws Exception {
		if (served)
			server.MusicServer.stop();
	}

	/** main listing the three songs a search for "que" finds (maso 1, 2, 9), one of them tapped. */
	main tapSong(int i, StringBuilder shown) throws Exception {
		// Only a positive result from startServer marks the server as this test's to stop.
		served = Host.startServer() > 0;
		main m = Host.start().get();
		Host.answer("que", -1);
		Host.chooseDrawerItem(m, "Tìm kiếm");
		// what the status label shows: main's next tick overwrites the loading message, and the label's
		// marquee moves Robolectric's clock (a frame at a time) while the app settles
		m._lbltrangthai.getObject().addTextChangedListener(new android.text.TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void onTextChanged(CharSequence s, int a, int b, int c) {
				shown.append(s).append('|');
			}

			public void afterTextChanged(android.text.Editable e) {
			}
		});
		ListView lv = m._lvdanhsach.getObject();
		// The row the adapter builds for index i is passed in, with i as both position and id, as
		// a real tap would be.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		Host.settle();
		return m;
	}

	static void click(View v, int seconds) {
		v.performClick();
		Host.advance(Duration.ofSeconds(seconds));
	}

	/** The user drags the bar's thumb to that fraction of its track. */
	static void drag(SeekBar b, float f) {
		// Maps the fraction onto the track between the paddings; with a width of 200 and 10 px of
		// padding on each side, f = 0.5 gives 10 + 0.5 × 180 = 100.
		float x = b.getPaddingLeft() + f * (b.getWidth() - b.getPaddingLeft() - b.getPaddingRight());
		// A down and then an up at the same point is a tap on the track, which moves the thumb
		// there; y at half the height keeps the touch inside the bar.
		for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			b.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, x, b.getHeight() / 2f, 0));
		// Advancing by zero runs what the touch posted without moving time on.
		Host.advance(Duration.ZERO);
	}

	static void assertStreams(String maso, boolean playing) {
		// The expected source is the server address in update[7] followed by the song number and
		// ".mp3", so a wrong song fails here even while something plays.
		assertEquals("stream of " + maso, DataSource.toDataSource(server.MusicServer.update[7] + maso + ".mp3"), shadowOf(choinhac._mediaplayer1.mp).getDataSource());
		assertEquals(playing, choinhac._mediaplayer1.IsPlaying());
	}

	static int pos() {
		return choinhac._mediaplayer1.getPosition();
	}

	static boolean showsImage(main m, String asset) throws Exception {
		// sameAs compares pixels, so the button background must match the bitmap decoded from that
		// exact asset.
		return ((BitmapDrawable) m._cmdplay.getObject().getBackground()).getBitmap().sameAs(BitmapFactory.decodeStream(m.getAssets().open(asset)));
	}

	@Test
	public void tappedSongStreamsWithProgressAndMovesThroughTheList() throws Exception {
		StringBuilder shown = new StringBuilder();
		main m = tapSong(0, shown);
		assertStreams("1", true);
		assertTrue(shown.toString(), shown.indexOf("Đang nạp bài hát : Đám Cưới Trên Đường Quê. Vui lòng đợi....|") >= 0);
		Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(999912);
		assertEquals("Nhạc Sống", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Đám Cưới Trên Đường Quê", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
		// The notification must be ongoing, and tapping it must open main.
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		Host.advance(Duration.ofSeconds(5));
		// main shows what choinhac's timer saw at its last tick, up to a second ago
		int p = pos();
		String t = m._lbthoigian.getText();
		assertTrue(t + " at " + p, t.equals(choinhac._converttotimeformat(p) + "/3:20") || t.equals(choinhac._converttotimeformat(p - 1000) + "/3:20"));
		// The bar holds a percentage, p × 100 / SONG_MS; the 1.5 tolerance covers the tick of lag
		// noted above.
		assertEquals(p * 100.0 / Host.SONG_MS, m._seekbar1.getValue(), 1.5);
		assertEquals("Đám Cưới Trên Đường Quê\n", m._lbltrangthai.getText());
		// the list scrolls to the song playing (SetSelection in touch mode)
		ListView lv = m._lvdanhsach.getObject();
		// Next loads the second row's song, and the list scrolls so that row becomes the first
		// visible one.
		click(m._cmdnext.getObject(), 1);
		assertStreams("2", true);
		assertEquals(1, lv.getFirstVisiblePosition());
		click(m._cmdpre.getObject(), 1);
		assertStreams("1", true);
		assertEquals(0, lv.getFirstVisiblePosition());
		// Letting a full song length pass ends song 1, and playback moves on to song 2 at list
		// index 1.
		Host.advance(Duration.ofMillis(Host.SONG_MS));
		assertStreams("2", true);
		assertEquals(1, choinhac._vitri);
	}

	@Test
	public void listEndsStopTheMoves() throws Exception {
		main m = tapSong(0, new StringBuilder());
		// a move that loads a song again would start it over
		Host.advance(Duration.ofSeconds(2));
		// Previous on the first row changes nothing: a position still at least 1000 ms shows the
		// song was not restarted.
		click(m._cmdpre.getObject(), 0);
		assertStreams("1", true);
		assertTrue(pos() >= 1000);
		// Two nexts reach the third row (song 9); the 2-second wait lets its position pass 1000 ms
		// before the last next, which must not reload it.
		click(m._cmdnext.getObject(), 0);
		click(m._cmdnext.getObject(), 2);
		click(m._cmdnext.getObject(), 0);
		assertStreams("9", true);
		assertTrue(pos() >= 1000);
		// After the last song ends, playback stops and the index stays on the last row.
		Host.advance(Duration.ofMillis(Host.SONG_MS));
		assertStreams("9", false);
		assertEquals(2, choinhac._vitri);
	}

	@Test
	public void playTogglesAndTheBarsSeekAndSetTheVolume() throws Exception {
		main m = tapSong(1, new StringBuilder());
		assertTrue(showsImage(m, "pause-icon.png"));
		// The play button toggles between pause and play, and its icon shows the action it will
		// take next.
		click(m._cmdplay.getObject(), 0);
		assertStreams("2", false);
		assertTrue(showsImage(m, "play-icon.png"));
		click(m._cmdplay.getObject(), 0);
		assertStreams("2", true);
		assertTrue(showsImage(m, "pause-icon.png"));
		// The pause button only pauses; pressed while paused, it leaves the song stopped.
		click(m._cmdpause.getObject(), 0);
		assertStreams("2", false);
		// a move of the bar seeks to that share of the song, and plays on
		drag(m._seekbar1.getObject(), 0.5f);
		assertEquals(50, m._seekbar1.getValue());
		assertEquals(Host.SONG_MS / 2, pos(), 200);
		assertStreams("2", true);
		drag(m._seekbar2.getObject(), 0.25f);
		// The second bar sets both channels to the fraction dragged to.
		assertEquals(0.25f, shadowOf(choinhac._mediaplayer1.mp).getLeftVolume(), 0);
		assertEquals(0.25f, shadowOf(choinhac._mediaplayer1.mp).getRightVolume(), 0);
	}

	@Test
	public void timeRoundsToWholeSeconds() throws Exception {
		// Milliseconds round to whole seconds: 125600 is 125.6 s, which rounds to 126 s = 2:06;
		// 125499 rounds down to 125 s = 2:05; 59500 rounds up to 60 s = 1:00.
		assertEquals("2:06", choinhac._converttotimeformat(125600));
		assertEquals("2:05", choinhac._converttotimeformat(125499));
		assertEquals("1:00", choinhac._converttotimeformat(59500));
		assertEquals("0:00", choinhac._converttotimeformat(0));
	}
}
