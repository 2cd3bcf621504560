/*
 * Records PCM from a caller-chosen audio source on one background thread per successful start and
 * hands each chunk read to the callback with a wall-clock time. The recording flag ties start, the
 * worker and stop together: start refuses while it is set, stop clears it to end the loop, and the
 * worker clears it on exit, so a read error also frees the recorder for the next start.
 */
package com.android.audio;

import android.media.AudioRecord;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records PCM from an AudioRecord on its own thread and hands each chunk to a callback.
 */
public class StreamAudioRecorder {
	private static final String TAG = "StreamAudioRecorder";
	private static StreamAudioRecorder instance;

	public interface AudioDataCallback {
		void onAudioRawDataCB(byte[] buffer, int length, long timestampMs);

		void onAudioRecordError();
	}

	public final AtomicBoolean recording = new AtomicBoolean(false);
	private Thread thread;

	public static synchronized StreamAudioRecorder getInstance() {
		if (instance == null) {
			instance = new StreamAudioRecorder();
		}
		return instance;
	}

	/**
	 * Starts recording unless already recording; false when the recorder can't start.
	 */
	public synchronized boolean start(int audioSource, int sampleRate, int channelConfig, int audioFormat,
									  int bufferSize, AudioDataCallback callback) {
		if (recording.get()) {
			return false;
		}
		final AudioRecord record;
		try {
			// The recorder's internal buffer is twice the chunk read per loop, e.g. 2048 bytes for
			// 1024-byte chunks.
			record = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize * 2);
			if (record.getState() != AudioRecord.STATE_INITIALIZED) {
				record.release();
				return false;
			}
			record.startRecording();
		} catch (Exception e) {
			Log.e(TAG, "start failed: " + e.getMessage());
			return false;
		}
		recording.set(true);
		thread = new Thread(() -> {
			byte[] buffer = new byte[bufferSize];
			try {
				while (recording.get()) {
					int read = record.read(buffer, 0, bufferSize);
					// A negative read is an error code; the callback is told and the worker stops.
					if (read < 0) {
						callback.onAudioRecordError();
						break;
					}
					if (read > 0) {
						// Each callback gets its own copy, because the loop reuses buffer for the
						// next read.
						callback.onAudioRawDataCB(buffer.clone(), read, System.currentTimeMillis());
					}
				}
			} finally {
				recording.set(false);
				try {
					record.stop();
				} catch (Exception ignored) {
				}
				record.release();
			}
		}, "StreamAudioRecorder");
		thread.start();
		return true;
	}

	public synchronized void stop() {
		recording.set(false);
		if (thread != null) {
			try {
				// Waits at most 500 ms; the AudioRecord is stopped and released by the worker, not
				// here.
				thread.join(500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			thread = null;
		}
	}
}
