// Stand-in for stevel05's EQlib B4A library (outside code): the platform equalizer
// (android.media.audiofx.Equalizer) on an audio session.
package com.stevel05.EQlib;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

public class EQlib {
	private Equalizer eq;

	public boolean IsInitialized() {
		return eq != null;
	}

	/** Whether the platform lists an equalizer effect (AudioEffect.queryEffects). */
	public boolean IsAvailable() {
		for (AudioEffect.Descriptor d : AudioEffect.queryEffects())
			if (AudioEffect.EFFECT_TYPE_EQUALIZER.equals(d.type))
				return true;
		return false;
	}

	public void Initialize2(int priority, int audioSessionId) {
		eq = new Equalizer(priority, audioSessionId);
	}

	public void Enable(boolean enabled) {
		eq.setEnabled(enabled);
	}

	/** Frees the effect; the object is uninitialized afterwards. */
	public void Release() {
		eq.release();
		eq = null;
	}

	/** level in millibels, within GetBandLevelRange. */
	public void SetBandLevel(short band, short level) {
		eq.setBandLevel(band, level);
	}

	/** The band's centre frequency in milliHertz. */
	public int GetCenterFreq(short band) {
		return eq.getCenterFreq(band);
	}

	/** {minimum, maximum} band level in millibels. */
	public short[] GetBandLevelRange() {
		return eq.getBandLevelRange();
	}
}
