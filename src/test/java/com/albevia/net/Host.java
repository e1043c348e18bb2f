package com.albevia.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part that Android's system does and Robolectric leaves to the caller: a new process,
 * the services the app asked for, stream lengths for the simulated media player, and the clock.
 * Shared by Start and the tests.
 */
public class Host {
	/**
	 * Every simulated stream reports 200,000 ms, that is 200 s.
	 */
	public static final int SONG_MS = 200000;
	static final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();

	/** Starts the music-server stand-in and routes every URL the app opens to it. */
	public static int startServer() throws Exception {
		server.MusicServer.route();
		return server.MusicServer.start();
	}

	/** Starts main as Android would in a new process, and lets it settle. */
	public static ActivityController<main> start() throws Exception {
		newProcess();
		// The shadow player needs media info for any source it gets. Each source gets SONG_MS and
		// no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
		// the device's audio effects: an equalizer
		ShadowAudioEffect.addEffect(new AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_EQUALIZER.toString(),
				"0bed4300-ddd6-11db-8f34-0002a5d5c51b", AudioEffect.EFFECT_AUXILIARY, "Equalizer", "host"));
		// setup takes main through create, start and resume until it is visible.
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		settle();
		return c;
	}

	/** A new process: the app's static state back to its start (B4A keeps process state in statics). */
	static void newProcess() throws Exception {
		// Every module with static state must be listed here; one left out keeps its values from
		// the last start.
		for (Class<?> c : new Class<?>[] {main.class, choinhac.class, hengio.class, phathiengoidien.class,
				statemanager.class, httputils2service.class})
			for (Field f : c.getDeclaredFields())
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					Class<?> t = f.getType();
					// int, boolean, long and short get zero and every other type gets null. A
					// field of another primitive type would make set throw.
					f.set(null, t == int.class ? (Object) 0 : t == boolean.class ? (Object) false
							: t == long.class ? (Object) 0L : t == short.class ? (Object) (short) 0 : null);
				}
		main.isFirst = true;
		// Starter waits and services built for the last start are dropped, so nothing from it runs
		// again.
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.waiting.clear();
		services.clear();
	}

	/** The texts a row of the list shows, joined with " | ". */
	public static String rowText(android.widget.ListView lv, int position) {
		return texts(lv.getAdapter().getView(position, null, lv), new StringBuilder()).toString();
	}

	static StringBuilder texts(android.view.View v, StringBuilder sb) {
		// " | " goes only between texts, never before the first.
		if (v instanceof android.widget.TextView)
			sb.append(sb.length() > 0 ? " | " : "").append(((android.widget.TextView) v).getText());
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				texts(((android.view.ViewGroup) v).getChildAt(i), sb);
		return sb;
	}

	/**
	 * Answers the next modal dialog once it shows (post this before what opens it): types input into
	 * its text box if given, then taps the item (0, 1, ...) or the button (-1, -2, -3).
	 */
	public static void answer(final String input, final int which) {
		// Runs on the B4A handler and re-posts itself until a dialog shows. After 1000 tries it
		// fails.
		anywheresoftware.b4a.BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
				if (d == null || !d.isShowing()) {
					if (++tries > 1000)
						throw new AssertionError("No dialog to answer");
					// Re-posting lets the queued messages run first, including the one that opens
					// the dialog.
					anywheresoftware.b4a.BA.handler.post(this);
				} else if (which >= 0)
					shadowOf(d).clickOnItem(which);
				else {
					// which >= 0 picks a list item; a negative which presses a button.
					if (input != null)
						find(d.getWindow().getDecorView(), android.widget.EditText.class).setText(input);
					d.getButton(which).performClick();
				}
			}
		});
	}

	/** Taps the drawer's menu item with that title, as a user would, and lets the app settle. */
	public static void chooseDrawerItem(main m, String title) throws InterruptedException {
		android.view.Menu menu = find(m.getWindow().getDecorView(), android.support.design.widget.NavigationView.class).getMenu();
		// performItemAction goes through the menu's listener, just as a tap does.
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				((android.support.v7.view.menu.MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
				settle();
				return;
			}
		throw new AssertionError("No drawer item " + title);
	}

	@SuppressWarnings("unchecked")
	public static <T> T find(android.view.View v, Class<T> type) {
		// Depth-first: the first match in child order wins, and the root itself comes before its
		// children.
		if (type.isInstance(v))
			return (T) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Runs what is due on the main looper and the services asked for, until HTTP answers stop coming. */
	public static void settle() throws InterruptedException {
		// Ends after five quiet rounds in a row. A service started or stopped, or a queued
		// message, resets the count.
		for (int quiet = 0; quiet < 5; ) {
			// | rather than || so that runServices runs on every round.
			boolean busy = runServices() | !shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idle();
			quiet = busy ? 0 : quiet + 1;
			// The pause lets HTTP worker threads finish and post their answers to the looper.
			Thread.sleep(20);
		}
	}

	/** Moves the clock on, a second at a time, with the services the app starts meanwhile. */
	public static void advance(Duration d) {
		// Second by second, so services and timers started along the way run at their times.
		for (long s = d.getSeconds(); s > 0; s--) {
			runServices();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		runServices();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static boolean runServices() {
		ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
		boolean any = false;
		// Stops are handled before starts, so a service stopped and then started is built again.
		for (Intent in; (in = app.getNextStoppedService()) != null; any = true) {
			ServiceController<? extends Service> s = services.remove(in.getComponent().getClassName());
			if (s != null)
				s.destroy();
		}
		for (Intent in; (in = app.getNextStartedService()) != null; any = true) {
			String name = in.getComponent().getClassName();
			ServiceController<? extends Service> s = services.get(name);
			try {
				// Each service is built and created once. Later starts reach that same instance,
				// as on a device.
				if (s == null)
					services.put(name, s = Robolectric.buildService((Class<? extends Service>) Class.forName(name), in).create());
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			// Each start goes through startCommand with flags 0 and startId 1.
			s.withIntent(in).startCommand(0, 1);
		}
		return any;
	}
}
