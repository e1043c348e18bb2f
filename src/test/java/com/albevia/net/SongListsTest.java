/*
 * Checks the song lists that main fills from the server, and its start-up checks. A drawer
 * category or a spinner choice asks the server and caches the answer, and the rows appear when
 * that choice is shown again. With the server stopped, the list and the cache stay as they were.
 * Search runs through the drawer entry and through the toolbar's search view. startUpChecks sets
 * flags in MusicServer.update and the country map; @After resets them, ends any dialog watcher
 * thread and stops the server, so state does not carry over to the next test.
 */
package com.albevia.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.MusicServer;

/** Song lists by category, search, and the start-up checks (update-ns.txt, country). */
@RunWith(RobolectricTestRunner.class)
public class SongListsTest {
	static Thread watcher;

	@After
	public void restore() throws Exception {
		if (watcher != null)
			watcher.interrupt();
		MusicServer.stop();
		// Clears both start-up flags and maps the local address back to VN.
		MusicServer.update[1] = MusicServer.update[4] = "0";
		MusicServer.countries.put("127.0.0.1", "VN");
	}

	static String rows(main m) {
		ListView lv = m._lvdanhsach.getObject();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getCount(); i++)
			sb.append(Host.rowText(lv, i)).append('\n');
		return sb.toString();
	}

	static final String THONQUE = "1. Đám Cưới Trên Đường Quê | Lượt nghe: 15,230\n2. Hoa Cau Vườn Trầu | Lượt nghe: 12,055\n3. Về Quê Ngoại | Lượt nghe: 8,410\n";

	@Test
	public void browseCategory() throws Exception {
		Host.startServer();
		main m = Host.start().get();
		assertEquals("Bài hát mới nhất", m._spntheloai.getObject().getItemAtPosition(1));
		Host.chooseDrawerItem(m, "Nhạc Thôn Quê"); // first visit: asks the server, caches the answer
		assertEquals("", rows(m));
		Host.chooseDrawerItem(m, "Nhạc Thôn Quê");
		assertEquals(THONQUE, rows(m));
		ListView lv = m._lvdanhsach.getObject();
		assertNotNull(Host.find(lv.getAdapter().getView(0, null, lv), ImageView.class).getDrawable());
		for (int i : new int[] {1, 0, 1}) { // "Bài hát mới nhất": asked and cached, then shown
			// Choosing 0 in between makes the second choice of 1 a change again, so the spinner
			// reports it.
			m._spntheloai.getObject().setSelection(i);
			Host.settle();
		}
		assertEquals("1. Hoa Cau Vườn Trầu | Lượt nghe: 12,055\n2. Về Quê Ngoại | Lượt nghe: 8,410\n3. Đám Cưới Trên Đường Quê | Lượt nghe: 15,230\n", rows(m));
		// a failed request leaves the list and the cache as they were
		MusicServer.stop();
		m._spntheloai.getObject().setSelection(0);
		Host.settle();
		assertEquals(THONQUE, rows(m));
		Host.chooseDrawerItem(m, "LK Nhạc Trẻ");
		assertEquals(THONQUE, rows(m));
		// A failed request stores nothing under that category's cache key.
		assertNull(main._kvs._get("lknhactrenhieu"));
	}

	@Test
	public void search() throws Exception {
		Host.startServer();
		main m = Host.start().get();
		Host.answer("đám cưới", -1);
		Host.chooseDrawerItem(m, "Tìm kiếm");
		assertEquals("Tìm : đám cưới", m._toolbar.getTitle());
		assertEquals("1. Đám Cưới Nghèo | Lượt nghe: 18,740\n2. Đám Cưới Trên Đường Quê | Lượt nghe: 15,230\n", rows(m));
		// With an empty answer, the title stays the plain entry name instead of "Tìm : ...".
		Host.answer("", -1);
		Host.chooseDrawerItem(m, "Tìm kiếm");
		assertEquals("Tìm kiếm", m._toolbar.getTitle());
		MenuItem item = m._toolbar.getObject().getMenu().getItem(0);
		item.expandActionView();
		((SearchView) item.getActionView()).setQuery("Chiều Sông", true);
		Host.settle();
		// Submitting the query collapses the search view.
		assertFalse(item.isActionViewExpanded());
		assertEquals("1. Chiều Sông Đáy | Lượt nghe: 11,240\n", rows(m));
		item.expandActionView();
		((SearchView) item.getActionView()).setQuery("Sông'", true); // the SQL still runs: no song matches
		Host.settle();
		assertEquals("", rows(m));
	}

	/** Answers the dialog that a server's answer opens while the app settles (watched off the main thread). */
	static void answerWhenShown(final int which) {
		(watcher = new Thread(() -> {
			// The dialog opens while Host.start is still running, so a separate thread polls every
			// 10 ms and answers it; an interrupt from @After ends the loop.
			while (true) {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				if (d != null && d.isShowing()) {
					Host.answer(null, which);
					return;
				}
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		})).start();
	}

	static boolean downloadShownOnTap(main m) throws Exception {
		Host.answer("que", -1);
		Host.chooseDrawerItem(m, "Tìm kiếm");
		m._lvdanhsach.getObject().performItemClick(null, 0, 0);
		Host.settle();
		return m._cmdtaive.getVisible();
	}

	/** The address of the last page the app opened since the last call, or null. */
	static String opened() {
		String s = null;
		// Drains every activity started since the last call and keeps the data of the last VIEW
		// intent.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			if (Intent.ACTION_VIEW.equals(i.getAction()))
				s = i.getDataString();
		return s;
	}

	@Test
	public void startUpChecks() throws Exception {
		Host.startServer();
		// With flag update[1] set to "1", start-up opens the address in update[2] and finishes
		// main.
		MusicServer.update[1] = "1";
		answerWhenShown(-1);
		main m = Host.start().get();
		assertEquals(MusicServer.update[2], opened());
		assertTrue(m.isFinishing());

		MusicServer.update[1] = "0";
		// With flag update[4] set to "1", a dialog shows the message in update[5]; answering -2
		// opens no page, and main keeps the server address from update[7].
		MusicServer.update[4] = "1";
		answerWhenShown(-2);
		m = Host.start().get();
		assertEquals(MusicServer.update[5], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(opened());
		assertEquals(MusicServer.update[7], main._maychu);
		Host.chooseDrawerItem(m, "Thêm ứng dụng");
		assertEquals(MusicServer.update[0], opened());
		// With this flag set and the country VN, a tapped song shows the download button.
		assertTrue(downloadShownOnTap(m));

		MusicServer.update[4] = "0";
		// With the flag cleared and the country US, the button stays hidden.
		MusicServer.countries.put("127.0.0.1", "US");
		assertFalse(downloadShownOnTap(Host.start().get()));
	}
}
