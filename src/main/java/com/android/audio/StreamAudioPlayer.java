package com.android.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/**
 * Plays PCM chunks through one streaming AudioTrack.
 */
public class StreamAudioPlayer {
	private static final String TAG = "StreamAudioPlayer";
	private static StreamAudioPlayer instance;

	private AudioTrack track;

	public static synchronized StreamAudioPlayer getInstance() {
		if (instance == null) {
			instance = new StreamAudioPlayer();
		}
		return instance;
	}

	/**
	 * channelCount may be a count (2 for stereo) or an AudioFormat output mask; bitsPerSample may
	 * be 8 or 16, or an AudioFormat encoding.
	 */
	public synchronized void init(int sampleRate, int channelCount, int bitsPerSample, int bufferSize) {
		release();
		int channelMask = channelCount == 2 || channelCount == AudioFormat.CHANNEL_OUT_STEREO
				? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
		int encoding = bitsPerSample == 8 || bitsPerSample == AudioFormat.ENCODING_PCM_8BIT
				? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
		int minSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, encoding);
		try {
			track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask, encoding,
					Math.max(minSize, bufferSize), AudioTrack.MODE_STREAM);
			track.play();
		} catch (Exception e) {
			Log.e(TAG, "init failed: " + e.getMessage());
			track = null;
		}
	}

	/**
	 * False when the player is not initialized or the track takes none of the data.
	 */
	public synchronized boolean play(byte[] data, int length) {
		if (track == null) {
			return false;
		}
		return track.write(data, 0, length) > 0;
	}

	public synchronized void release() {
		if (track != null) {
			try {
				track.stop();
			} catch (Exception ignored) {
			}
			track.release();
			track = null;
		}
	}
}
