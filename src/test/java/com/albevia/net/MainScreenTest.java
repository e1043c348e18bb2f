/*
 * Starts the music server and the main activity, then checks the screen it builds: the toolbar
 * title, the drawer's entries, the four tab labels read back through main's tab helper, the
 * contents of both spinners, and where the ad banner sits. The @After method stops the server
 * after each test, so every test begins without one running.
 */
package com.albevia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** main opens and Activity_Create runs to its end. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@After
	public void stopServer() throws Exception {
		server.MusicServer.stop();
	}

	@Test
	public void mainScreenOpens() throws Exception {
		Host.startServer();
		main m = Host.start().get();
		assertEquals("Trang chủ", m._toolbar.getTitle());
		Menu drawer = Host.find(m.getWindow().getDecorView(), android.support.design.widget.NavigationView.class).getMenu();
		// The drawer must hold exactly 19 entries, with the exit entry last at index 18.
		assertEquals(19, drawer.size());
		assertEquals("Thoát", drawer.getItem(18).getTitle().toString());
		List<String> tabs = new ArrayList<>();
		anywheresoftware.b4a.objects.collections.List labels = main._getalltablabels(m._tabstrip1);
		for (int i = 0; i < labels.getSize(); i++)
			tabs.add(((TextView) labels.Get(i)).getText().toString());
		assertEquals(java.util.Arrays.asList("Nghe nhạc", "Hẹn giờ", "Tải về", "Chỉnh nhạc"), tabs);
		assertEquals(7, m._spnphut.getObject().getCount());
		assertEquals("120", m._spnphut.getObject().getItemAtPosition(6));
		assertEquals(7, m._spnkieu.getObject().getCount());
		assertEquals("Tùy chỉnh", m._spnkieu.getObject().getItemAtPosition(6));
		View banner = m._adview.getObject();
		assertTrue(banner.isShown());
		// The banner's top equals the toolbar's bottom, so the ad sits directly under the toolbar
		// with no gap.
		assertEquals(m._toolbar.getObject().getBottom(), banner.getTop());
	}
}
