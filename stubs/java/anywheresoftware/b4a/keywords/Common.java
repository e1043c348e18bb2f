// Stand-in for the Basic4Android runtime's keywords (outside code): the built-in subs and
// constants (File, Regex, dialogs, services, CallSub...) that generated code reaches as Common.X.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	public static class KeyCodes {
		public static final int KEYCODE_BACK = 4;
	}

	public static class Colors {
		public static final int Black = 0xFF000000;
		public static final int Transparent = 0;
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1;
		public static final int CANCEL = -3;
		public static final int NEGATIVE = -2;
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return java.util.regex.Pattern.compile(pattern).split(text);
		}
	}

	public static class LayoutValues {
		private final DisplayMetrics dm;

		LayoutValues(DisplayMetrics dm) {
			this.dm = dm;
		}

		/** The screen's diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
		}
	}

	/** Files: DirAssets is the app's assets, DirInternal its files folder; lists are UTF-8 lines. */
	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().getPath();
		}

		public static String getDirRootExternal() {
			return Environment.getExternalStorageDirectory().getPath();
		}

		static InputStream open(String dir, String fileName) throws IOException {
			if (ASSETS.equals(dir))
				return BA.applicationContext.getAssets().open(fileName);
			return new FileInputStream(new java.io.File(dir, fileName));
		}

		public static boolean Exists(String dir, String fileName) throws IOException {
			if (!ASSETS.equals(dir))
				return new java.io.File(dir, fileName).exists();
			try {
				open(dir, fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		public static anywheresoftware.b4a.objects.collections.List ReadList(String dir, String fileName) throws IOException {
			anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
			list.Initialize();
			BufferedReader reader = new BufferedReader(new InputStreamReader(open(dir, fileName), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null)
					list.Add(line);
			} finally {
				reader.close();
			}
			return list;
		}

		public static void WriteList(String dir, String fileName, anywheresoftware.b4a.objects.collections.List list) throws IOException {
			Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), "UTF-8");
			try {
				for (int i = 0; i < list.getSize(); i++)
					w.write(String.valueOf(list.Get(i)) + CRLF);
			} finally {
				w.close();
			}
		}

		public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
			InputStream in = open(dirSource, fileSource);
			OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
			} finally {
				in.close();
				out.close();
			}
		}

		public static boolean Delete(String dir, String fileName) {
			return new java.io.File(dir, fileName).delete();
		}

		public static void MakeDir(String parent, String dir) {
			new java.io.File(parent, dir).mkdirs();
		}

		public static String Combine(String dir, String fileName) {
			return new java.io.File(dir, fileName).toString();
		}
	}

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.context.getResources().getDisplayMetrics().widthPixels);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.context.getResources().getDisplayMetrics().heightPixels);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.context.getResources().getDisplayMetrics());
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Round(double number) {
		return Math.round(number);
	}

	public static double Floor(double number) {
		return Math.floor(number);
	}

	/** A random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		return nf.format(number);
	}

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(String[] array) {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		// This copies the array into a growable list, so Add and Remove work on it and later
		// changes to the array are not seen; B4A's ArrayToList instead wraps the array, so item
		// changes show in the array and items cannot be added or removed.
		list.setObject(new ArrayList<Object>(Arrays.asList((Object[]) array)));
		return list;
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static void Log(String text) {
		BA.LogInfo(text);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		InputStream in = File.open(dir, fileName);
		try {
			Bitmap b = android.graphics.BitmapFactory.decodeStream(in);
			if (b == null)
				throw new IOException("Not an image: " + fileName);
			bw.setObject(b);
		} finally {
			in.close();
		}
		return bw;
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void Msgbox(String message, String title, BA ba) {
		Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message), null, "OK", "", "");
	}

	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
		return Msgbox.showAndWait(b, null, positive, cancel, negative);
	}

	public static void ProgressDialogShow(BA ba, String text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, String text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** Dispatches the main looper's messages that are due now. */
	public static void DoEvents() {
		android.os.MessageQueue queue = android.os.Looper.myQueue();
		try {
			java.lang.reflect.Method next = android.os.MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!queue.isIdle()) {
				android.os.Message msg = (android.os.Message) next.invoke(queue);
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent in = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
		if (ba.activity == null)
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(in);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(new Intent(ba.context, (Class<?>) service));
	}

	/** Ends the app: its activities finish and the process is killed. */
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** The module's process BA (its static field processBA), or null while it has not started. */
	private static BA processBAOf(Class<?> module) {
		try {
			return (BA) module.getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return CallSubNew2(ba, component, sub, (Object[]) null);
	}

	/** Calls the sub now if the module is running (an activity only while it is not paused). */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object... args) {
		BA target = processBAOf((Class<?>) component);
		if (target == null || target.sharedProcessBA.isActivityPaused)
			return "";
		return target.raiseEvent2(null, true, sub, false, args);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		CallSubDelayed2(ba, component, sub, (Object[]) null);
	}

	/** Calls the sub later on the main thread; a service that is not running is started first. */
	public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				Class<?> module = (Class<?>) component;
				BA target = processBAOf(module);
				// Only services are queued and started here. B4A waits for a paused activity to
				// resume, and starts an activity that is not running. This stub calls a paused
				// activity's sub at once and drops the call when the activity is not running.
				if (Service.class.isAssignableFrom(module) && (target == null || target.service == null)) {
					ArrayList<Runnable> calls = ServiceHelper.StarterHelper.waiting.get(module.getName());
					if (calls == null) {
						ServiceHelper.StarterHelper.waiting.put(module.getName(), calls = new ArrayList<Runnable>());
						StartService(ba, module);
					}
					calls.add(this);
				} else if (target != null)
					target.raiseEvent2(null, true, sub, false, args);
			}
		});
	}
}
