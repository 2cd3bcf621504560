/*
 * Plays queued PCM buffers through the shared StreamAudioPlayer on one background thread. Callers
 * push buffers with AddPcmDataToPlay, and the thread started by StartPlay pulls them in arrival
 * order and hands each to the player. While recording is on, the thread also copies each buffer
 * into AudioRecordMng's far-end store. The queue is shared by callers and the thread and is
 * touched only while holding lock. StopPlay or release clears the queue, interrupts the thread and
 * releases the player.
 */
package com.android.audio;

import android.media.AudioFormat;

import java.util.Vector;

public class AudioPlayMng {

	private static final String TAG = "AudioPlayMng";
	StreamAudioPlayer player = StreamAudioPlayer.getInstance();

	Thread playThread;

	final Object lock = new Object();

	private static AudioPlayMng instance = null;
	private Vector<AudioBuffer> mAudioVector = new Vector<AudioBuffer>();

	public static AudioPlayMng getInstance() {
		if (null == instance) {
			instance = new AudioPlayMng();
		}

		return instance;
	}

	private AudioPlayMng() {
	}

	public static class MyAudioParameter {
		public int sampleRate;
		public int channelConfig;
		public int audioFormat;

		public MyAudioParameter() {
			this(8000);
		}

		public MyAudioParameter(int sr) {
			this.sampleRate = sr;
			this.channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
			this.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		}

		public MyAudioParameter(int sampleRate, int channelCount , int bitsPerSample) {
			// Rates outside 4000 to 48000 Hz fall back to 8000, so 96000 becomes 8000; any channel
			// count but 2 means mono, and any bit depth but 8 means 16-bit.
			this.sampleRate = 8000;
			if (sampleRate >= 4000 && sampleRate <= 48000) {
				this.sampleRate = sampleRate;
			}

			this.channelConfig = channelCount == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO
					: AudioFormat.CHANNEL_CONFIGURATION_MONO;
			this.audioFormat = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT
					: AudioFormat.ENCODING_PCM_16BIT;
		}
	}

	public boolean AddPcmDataToPlay(AudioBuffer buffer) {
		boolean ret = false;

		synchronized (lock) {
			int audioCacheSize = 10;

			// A buffer is accepted while the queue holds at most 10, so up to 11 can wait;
			// otherwise this returns false without queuing.
			if (mAudioVector.size() <= audioCacheSize) {
				mAudioVector.add(buffer);
				ret = true;
			}
		}

		return ret;
	}

	public void StartPlay(int sampleRate , int channelCount , int bitsPerSample) {
		synchronized (lock) {
			mAudioVector.clear();
		}
		
		player.init(sampleRate, channelCount, bitsPerSample, 2048);

		if (playThread != null) {
			playThread.interrupt();
			playThread = null;
		}

		// The loop ends only through an exception: an interrupt during a sleep throws
		// InterruptedException, and the catch turns it into a return. A buffer the player rejects
		// is not re-queued; the loop waits 10 ms after a rejection, or 20 ms when the queue is
		// empty.
		playThread = new Thread(new Runnable() {
			public void run() {

				try {
					while (true) {
						AudioBuffer buffer = null;
						synchronized (lock) {
							if (mAudioVector.size() > 0) {
								buffer = mAudioVector.remove(0);
							}
						}

						if (buffer != null) {
							if (AudioRecordMng.getInstance().isRecording()) {
								AudioRecordMng.getInstance().AddFarEndAudioData(buffer);
							}

							boolean added = player.play(buffer.mAudioBuf.array(), buffer.mDataLen);
							if (!added) {
								Thread.sleep(10);
							}
						} else {
							Thread.sleep(20);
						}
					} // end while(true)
				}catch(Exception e){
					e.printStackTrace();
					return;
				}

			}
		});

		playThread.start();

	}

	public void StopPlay() {
		synchronized (lock) {
			mAudioVector.clear();
		}

		if (playThread != null) {
			playThread.interrupt();
			playThread = null;
		}

		player.release();
	}

	public void release() {
		synchronized (lock) {
			mAudioVector.clear();
		}

	
		player.release();

		if (playThread != null) {
			playThread.interrupt();
			playThread = null;
		}
	}
}
