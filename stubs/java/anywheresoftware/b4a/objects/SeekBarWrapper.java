// Stand-in for the Basic4Android runtime's SeekBarWrapper (outside code): a wrapper of a SeekBar that
// raises eventName_valuechanged(value, userChanged).
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		if (ba.subExists(eventName + "_valuechanged"))
			getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar v, int progress, boolean fromUser) {
					ba.raiseEvent(v, eventName + "_valuechanged", progress, fromUser);
				}

				public void onStartTrackingTouch(SeekBar v) {
					// only value changes are events
				}

				public void onStopTrackingTouch(SeekBar v) {
					// only value changes are events
				}
			});
	}

	public void setValue(int value) {
		getObject().setProgress(value);
	}

	public int getValue() {
		return getObject().getProgress();
	}

	public void setMax(int max) {
		getObject().setMax(max);
	}

	public int getMax() {
		return getObject().getMax();
	}
}
