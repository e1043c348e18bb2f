/*
 * Tests favourites and downloads, which the app keeps as pipe-separated lines in files under the
 * app's files dir and shows back in its lists. In each line the third field names the song's file
 * and the fourth is the play count the rows show. startWithSong launches main, revisits the home
 * list and taps its first song. Dialogs are answered by queuing Host.answer before the tap that
 * opens them. The @After hook stops the server and maps the client address back to VN, because one
 * test changes it.
 */
package com.albevia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** Favourites (yeuthich.txt, drawer "Nhạc yêu thích") and downloads (taive.txt, tab "Tải về"). */
@RunWith(RobolectricTestRunner.class)
public class FavouritesDownloadsTest {
	/**
	 * The line the top home-list song is saved as: its 5 becomes 5.mp3 and 5.m4a, and 31870 is the
	 * Lượt nghe count.
	 */
	static final String SONG = "Nắng Ấm Xa Dần|null|5|31870";

	@After
	public void stopServer() throws Exception {
		server.MusicServer.stop();
		// Undoes the US mapping set by downloadButtonOnlyForAllowedCountries, which the other
		// tests rely on.
		server.MusicServer.countries.put("127.0.0.1", "VN");
	}

	/** Starts main and taps the home list's top song (its second visit shows the cache the start filled). */
	static main startWithSong() throws Exception {
		Host.startServer();
		main m = Host.start().get();
		Host.chooseDrawerItem(m, "Trang chủ");
		tap(m._lvdanhsach.getObject(), 0);
		return m;
	}

	static void tap(ListView lv, int position) throws Exception {
		// getView supplies a row view for the click, as a real tap on a shown row would.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		Host.settle();
	}

	static List<String> lines(String name) throws Exception {
		return Files.readAllLines(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath());
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void favouritesAddListRemove() throws Exception {
		main m = startWithSong();
		// A second press for the same song must not add a duplicate: the toast changes and the
		// file keeps one line.
		m._cmdyeuthich.getObject().performClick();
		assertEquals("Đã thêm thành công vào Nhạc yêu thích của bạn!", ShadowToast.getTextOfLatestToast());
		m._cmdyeuthich.getObject().performClick();
		assertEquals("Bài này đã tồn tại trong Nhạc yêu thích của bạn rồi", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(SONG), lines("yeuthich.txt"));
		Host.chooseDrawerItem(m, "Nhạc yêu thích");
		ListView lv = m._lvdanhsach.getObject();
		assertEquals("Nhạc yêu thích", m._lbltenbai.getText());
		// Inside the favourites list the category spinner is disabled.
		assertFalse(m._spntheloai.getObject().isEnabled());
		assertEquals(1, lv.getCount());
		assertEquals("1. Nắng Ấm Xa Dần | Lượt nghe: 31870", Host.rowText(lv, 0));
		// Tapping the only row and pressing the favourites button again removes the song, emptying
		// both the file and the list while the title stays.
		tap(lv, 0);
		m._cmdyeuthich.getObject().performClick();
		Host.settle();
		assertEquals(0, lines("yeuthich.txt").size());
		assertEquals(0, lv.getCount());
		assertEquals("Nhạc yêu thích", m._lbltenbai.getText());
	}

	@Test
	public void downloadIsRequestedAndRecordedOnce() throws Exception {
		// The storage permission is granted up front so the download doesn't stop at a permission
		// request.
		shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main m = startWithSong();
		assertTrue(m._cmdtaive.getObject().isShown());
		// A positive answer requests the download and also opens the store page. The later neutral
		// answer requests again and opens nothing. So there are two requests, yet taive.txt still
		// holds SONG only once.
		Host.answer(null, -1);
		m._cmdtaive.getObject().performClick();
		Host.settle();
		assertEquals("Đang tải bài Nắng Ấm Xa Dần về máy, vui lòng chờ", ShadowToast.getTextOfLatestToast());
		Intent store = shadowOf(app()).getNextStartedActivity();
		assertEquals("market://details?id=com.albevia.net", store.getDataString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the interstitial
		ShadowDownloadManager dm = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, dm.getRequestCount());
		DownloadManager.Request r = dm.getRequest(0);
		// The request fetches id 5 as 5.mp3 from the base in the server's update[7], but saves it
		// as 5.m4a under NhacSongOnline.
		assertEquals(server.MusicServer.update[7] + "5.mp3", shadowOf(r).getUri().toString());
		assertEquals("file://" + Environment.getExternalStorageDirectory() + "/NhacSongOnline/5.m4a", shadowOf(r).getDestination().toString());
		assertEquals("Đang tải bài hát Nắng Ấm Xa Dần", shadowOf(r).getTitle());
		assertEquals("Đang tải bài hát Nắng Ấm Xa Dần", shadowOf(r).getDescription());
		Host.answer(null, -3);
		m._cmdtaive.getObject().performClick();
		Host.settle();
		assertEquals(2, dm.getRequestCount());
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
		assertEquals(Arrays.asList(SONG), lines("taive.txt"));
	}

	@Test
	public void downloadButtonOnlyForAllowedCountries() throws Exception {
		// The server now reports the client address as US, so the favourites button still shows
		// but the download button does not.
		server.MusicServer.countries.put("127.0.0.1", "US");
		main m = startWithSong();
		assertTrue(m._cmdyeuthich.getObject().isShown());
		assertFalse(m._cmdtaive.getObject().isShown());
	}

	@Test
	public void downloadsTabPlaysRenamesSharesDeletes() throws Exception {
		// Only 1.m4a exists on storage, so of the three taive.txt lines only Bài A, id 1, is
		// listed.
		File dir = new File(Environment.getExternalStorageDirectory(), "NhacSongOnline"), kept = new File(dir, "1.m4a");
		dir.mkdirs();
		kept.createNewFile();
		Files.write(new File(app().getFilesDir(), "taive.txt").toPath(), Arrays.asList("Bài A|null|1|100", "Bài B|null|2|200", "Bài Mới Nhất|null|3|300"));
		Host.startServer();
		main m = Host.start().get();
		((android.view.View) main._getalltablabels(m._tabstrip1).Get(2)).performClick();
		Host.settle();
		ListView lv = m._lvdownload.getObject();
		assertEquals(1, lv.getCount());
		assertEquals("1. Bài A | Lượt nghe: 100", Host.rowText(lv, 0));
		// Item answers to the row's dialog: 0 plays, 1 renames, 2 shares and 3 deletes. A delete
		// is then confirmed with -1 or cancelled with -3.
		Host.answer(null, 0);
		tap(lv, 0);
		Intent play = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("file://" + kept, play.getDataString());
		assertEquals("audio/*", play.getType());
		Host.answer(null, 1);
		// Renaming rewrites only the title field of the matching line, keeping its id and count
		// and leaving the other lines as they were.
		Host.answer("Bài Mới", -1);
		tap(lv, 0);
		assertEquals(Arrays.asList("Bài Mới|null|1|100", "Bài B|null|2|200", "Bài Mới Nhất|null|3|300"), lines("taive.txt"));
		assertEquals("1. Bài Mới | Lượt nghe: 100", Host.rowText(lv, 0));
		Host.answer(null, 2);
		tap(lv, 0);
		// Sharing goes through a chooser, so the file URI sits inside the chooser's EXTRA_INTENT.
		Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("file://" + kept, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		Host.answer(null, 3);
		// The neutral answer cancels the delete: the file and all three lines remain.
		Host.answer(null, -3);
		tap(lv, 0);
		assertTrue(kept.exists());
		assertEquals(3, lines("taive.txt").size());
		Host.answer(null, 3);
		Host.answer(null, -1);
		// Confirming removes the file and its line; the list then empties, because no remaining
		// line has a file on storage.
		tap(lv, 0);
		assertEquals(Arrays.asList("Bài B|null|2|200", "Bài Mới Nhất|null|3|300"), lines("taive.txt")); // only the deleted title
		assertFalse(kept.exists());
		assertEquals(0, lv.getCount());
	}
}
