// Stand-in for the AdMob library's AdViewWrapper (outside code, an ad service): no network, no
// revenue; the banner is a placeholder saying "Quảng cáo", the interstitial a full-screen one.
package anywheresoftware.b4a.admobwrapper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
	private static final int AD_COLOR = 0xFFFFD54F;

	/** An empty placeholder; it takes the size its parent gives it, whatever the unit id and size. */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		TextView t = new TextView(ba.context);
		t.setGravity(Gravity.CENTER);
		setObject(t);
		innerInitialize(ba, eventName, false);
	}

	/** The placeholder ad arrives at once: it shows, and eventName_receivead is raised. */
	public void LoadAd() {
		TextView t = getObject();
		t.setText("Quảng cáo");
		t.setTextColor(Color.BLACK);
		t.setBackgroundColor(AD_COLOR);
		// Real AdMob raises this after a network reply, or FailedToReceiveAd instead; this never
		// fails.
		ba.raiseEvent(t, eventName + "_receivead");
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName;
		}

		/** The placeholder ad is ready at once. */
		public void LoadAd() {
			// No ReceiveAd event here, unlike real AdMob.
			ready = true;
		}

		public boolean getReady() {
			return ready;
		}

		/** Shows a full-screen placeholder; closing it (a tap or Back) uses the ad up and raises eventName_adclosed. */
		public void Show() {
			final Dialog d = new Dialog(ba.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			TextView t = new TextView(ba.context);
			t.setText("Quảng cáo\n\nChạm để đóng");
			t.setTextSize(28);
			t.setGravity(Gravity.CENTER);
			t.setTextColor(Color.BLACK);
			t.setBackgroundColor(AD_COLOR);
			t.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					d.dismiss();
				}
			});
			d.setContentView(t);
			d.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					ready = false;
					ba.raiseEvent(InterstitialAdWrapper.this, eventName + "_adclosed");
				}
			});
			d.show();
		}
	}
}
