// Stand-in for the Basic4Android Audio library's MediaPlayerStream (outside code): streams a URL
// with android.media.MediaPlayer and raises StreamReady, Complete and StreamError.
package anywheresoftware.b4a.audio;

import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;

public class MediaPlayerStreamWrapper {
	/** The player; main reads this field by reflection for the audio session id. */
	public MediaPlayer mp;
	private BA ba;
	private String eventName;

	public void Initialize(final BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		mp = new MediaPlayer();
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer p) {
				ba.raiseEvent(MediaPlayerStreamWrapper.this, MediaPlayerStreamWrapper.this.eventName + "_streamready");
			}
		});
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer p) {
				ba.raiseEvent(MediaPlayerStreamWrapper.this, MediaPlayerStreamWrapper.this.eventName + "_complete");
			}
		});
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			/** Handled here (true), so the platform does not report a completion after the error. */
			public boolean onError(MediaPlayer p, int what, int extra) {
				String sub = MediaPlayerStreamWrapper.this.eventName + "_streamerror";
				if (ba.subExists(sub))
					ba.raiseEvent(MediaPlayerStreamWrapper.this, sub, what, extra);
				return true;
			}
		});
	}

	/** Starts preparing the stream; StreamReady is raised once it can play. Works in any state. */
	public void Load(BA ba, String url) throws IOException {
		mp.reset();
		mp.setDataSource(url);
		mp.prepareAsync();
	}

	public void Play() {
		mp.start();
	}

	public void Pause() {
		mp.pause();
	}

	public void Stop() {
		mp.stop();
	}

	public boolean IsPlaying() {
		return mp.isPlaying();
	}

	public int getDuration() {
		return mp.getDuration();
	}

	public int getPosition() {
		return mp.getCurrentPosition();
	}

	public void setPosition(int ms) {
		mp.seekTo(ms);
	}

	public void SetVolume(float left, float right) {
		mp.setVolume(left, right);
	}
}
