// Stand-in for the Basic4Android runtime's BA (outside code, not served by any registry): the
// per-module context that registers a module's subs and raises events on them by name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BA {
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static Locale cul = Locale.US;
	public static Context applicationContext;
	public SharedProcessBA sharedProcessBA;
	public Activity activity;
	public Service service;
	public Context context;
	public BALayout vg;
	public Map<String, Method> htSubs;
	public final String className;

	/** What one module's BAs (process and activity) share. */
	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
		public Exception lastException;
		public Object sender;
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.className = className;
		applicationContext = context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
		if (processBA != null) {
			sharedProcessBA = processBA.sharedProcessBA;
			htSubs = processBA.htSubs;
		} else
			sharedProcessBA = new SharedProcessBA();
	}

	/** Registers each method whose name starts with "_" under that name without it, in lower case. */
	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub named event, if the module has it; while the module is paused, only if allowed. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (!allowDuringPause && sharedProcessBA.isActivityPaused)
			return null;
		sharedProcessBA.sender = sender;
		return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : (activity != null ? activity : service), params);
	}

	public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
		return null;
	}

	/** Runs the hook sub (an instance method on target) if registered; its boolean answer, else false. */
	public boolean runHook(String hook, Object target, Object[] args) {
		Method m = htSubs == null ? null : htSubs.get(hook);
		if (m == null)
			return false;
		return Boolean.TRUE.equals(invoke(m, Modifier.isStatic(m.getModifiers()) ? null : target, args));
	}

	private static Object invoke(Method m, Object target, Object[] params) {
		try {
			m.setAccessible(true);
			return m.invoke(target, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	/** No library here starts an activity for a result, so there is nothing to hand the result to. */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		LogInfo("onActivityResult " + requestCode + " " + resultCode + " (no waiting caller)");
	}

	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}

	/** The rapid-debug shell is not part of this runtime. */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			return String.valueOf(value);
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	/** The index of the first value equal to test, or -1. */
	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test) || (test != null && values[i].toString().equals(test.toString())))
				return i;
		return -1;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ActivityObject {
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author {
		String value();
	}
}
