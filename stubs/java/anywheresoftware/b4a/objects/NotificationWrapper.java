// Stand-in for the Basic4Android runtime's NotificationWrapper (outside code): a status bar
// notification that opens an activity when tapped.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private Notification.Builder builder;
	private int defaults;

	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext);
	}

	/** The icon: a drawable resource of the app, by name. */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
	}

	public void setOnGoingEvent(boolean ongoing) {
		builder.setOngoing(ongoing);
	}

	public void setVibrate(boolean vibrate) {
		defaults = vibrate ? defaults | Notification.DEFAULT_VIBRATE : defaults & ~Notification.DEFAULT_VIBRATE;
	}

	public void setSound(boolean sound) {
		defaults = sound ? defaults | Notification.DEFAULT_SOUND : defaults & ~Notification.DEFAULT_SOUND;
	}

	/** Title and text; a tap opens the activity (its class). */
	public void SetInfo(BA ba, String title, String body, Object activity) {
		Intent in = new Intent(BA.applicationContext, (Class<?>) activity);
		in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		builder.setContentTitle(title).setContentText(body).setContentIntent(
				PendingIntent.getActivity(BA.applicationContext, 0, in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	/**
	 * Shows the notification. From Android 8 sound and vibration belong to a channel: one channel
	 * per choice of them is created.
	 */
	public void Notify(int id) {
		NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
		builder.setDefaults(defaults);
		if (Build.VERSION.SDK_INT >= 26) {
			String channelId = "b4a_" + defaults;
			boolean sound = (defaults & Notification.DEFAULT_SOUND) != 0;
			NotificationChannel channel = new NotificationChannel(channelId, "Notifications",
					sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
			if (!sound)
				channel.setSound(null, null);
			channel.enableVibration((defaults & Notification.DEFAULT_VIBRATE) != 0);
			nm.createNotificationChannel(channel);
			builder.setChannelId(channelId);
		}
		nm.notify(id, builder.build());
	}

	public void Cancel(int id) {
		((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}
}
