/*
 * Captures microphone audio through StreamAudioRecorder, reports a coarse loudness level and feeds
 * every captured block to an AacEncoder. StartRecord checks the format code, derives the capture
 * buffer size and starts the recorder with this object as its callback. The recorder then calls
 * onAudioRawDataCB for each block, and the encoder returns each result through
 * OnAudioEncodedDataCBJNI to the registered listener. While recording, AudioPlayMng's play thread
 * also pushes played buffers into a bounded far-end store guarded by farEndLock.
 */
package com.android.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class AudioRecordMng implements StreamAudioRecorder.AudioDataCallback{
	private static final String TAG = "AudioRecordMng";

	public interface AudioEncodedDataCBListener {
		public void OnEncodedAudioDataCallBack(int audioFormat, byte[] data,
											   int dataLen, long timeStamp);

		public void onAudioRecordError();
	}

	public static interface AudioAmplitudeLevelCBListener {
		public void OnAudioAmplitudeLevelCallBack(int level);
	}

	AudioEncodedDataCBListener encodedDataListener;
	private final AacEncoder aacEncoder = new AacEncoder();

	private void EncodeAudioRawData(int audioFormat,int sampleRate, int channels,
										   int bitRate, int bitsPerSample, byte[] rawData, int dataLen, long timestampMs) {
		aacEncoder.encode(audioFormat, sampleRate, channels, bitRate, rawData, dataLen, timestampMs, this::OnAudioEncodedDataCBJNI);
	}

	private int GetAACEncoderInputBufSize(int sampleRate, int channels) {
		return AacEncoder.getInputBufSize(sampleRate, channels);
	}

	/**
	 * The encoder hands each finished AAC frame here.
	 */
	private void OnAudioEncodedDataCBJNI(int audioFormat, byte[] data,
										 int dataLen, long timeStamp) {
		if(encodedDataListener != null)
		{
			encodedDataListener.OnEncodedAudioDataCallBack(audioFormat, data, dataLen, timeStamp);
		}
	}

	AudioAmplitudeLevelCBListener amplitudeListener = null;

	public void setAudioEncodedDataCBListener(AudioEncodedDataCBListener l) {
		encodedDataListener = l;
	}

	public void setAudioAmplitudeLevelCBListener(AudioAmplitudeLevelCBListener l) {
		amplitudeListener = l;
	}

	StreamAudioRecorder recorder = StreamAudioRecorder.getInstance();
	private static AudioRecordMng instance = null;

	public static AudioRecordMng getInstance() {
		if (null == instance) {
			instance = new AudioRecordMng();
		}

		return instance;
	}



	int audioFormat = 161;
	int sampleRate = 8000;
	int bitRate = 8 * 8000;
	int channelCount = 1;
	int bitsPerSample = 16;
	int bufferSize = 8 * 320;
	int aecmDelay = 10;
	MobileAEC aec = null;
	int farEndDataLength = 0;
	final Object farEndLock = new Object();
	ByteBuffer farEndBuffer = ByteBuffer.allocate(1024 * 512);
	long farEndTimestamp = 0;
	int reserved = 0;
	
	public void AddFarEndAudioData(AudioBuffer buffer){
		if (isRecording() == false) {
			return;
		}

		synchronized (farEndLock) {
			// The store holds 524288 bytes, and on overflow the oldest mDataLen bytes are shifted
			// out first. For example, 524000 bytes held plus 1000 new leaves 523000 after the
			// shift and 524000 after the append.
			if (farEndDataLength + buffer.mDataLen > 1024 * 512) {
				Log.w(TAG, "AddFarEndAudioData has cause recovery before data..");
				farEndDataLength -= buffer.mDataLen;
				// drop the oldest data to make room
				System.arraycopy(farEndBuffer.array(), buffer.mDataLen, farEndBuffer.array(), 0, farEndDataLength);
			}

			System.arraycopy(buffer.mAudioBuf.array(),0, farEndBuffer.array(), farEndDataLength, buffer.mDataLen);
			farEndDataLength += buffer.mDataLen;
			farEndTimestamp = System.currentTimeMillis();
		}
	}
	
	public boolean GetFarEndAudioData()	{
		return true;
	}

	public int StartRecord(int audioformat_, int audiosource, int sampleRate_,int channelCount_,int bitsPerSample_, int bitRate_) {

		// Returns -200 for an unsupported format code, -300 when the recorder fails to start and 0
		// otherwise. The fields below are set before the recorder is tried.
		if (audioformat_ != 161
				&& audioformat_ != 162
				&& audioformat_ != 163) {
			Log.e(TAG, "not support audio format to record...");
			return -200;
		}

		audioFormat = audioformat_;
		sampleRate = sampleRate_;
		bitRate = bitRate_;
		// Channel counts below 1 become 1; any bit depth other than 8 becomes 16.
		channelCount = channelCount_ < 1 ? 1 : channelCount_;
		bitsPerSample = bitsPerSample_ == 8 ? 8 : 16;

		Log.i(TAG,"AECM not support because of the bitRate...");
		
		int audioFormat_ = bitsPerSample_ == 8 ? AudioFormat.ENCODING_PCM_8BIT
				: AudioFormat.ENCODING_PCM_16BIT;

		// format 161 is encoded to AAC, which takes 16-bit PCM input
		if (audioformat_ == 161) {
			audioFormat_ = AudioFormat.ENCODING_PCM_16BIT;
		}

		int minBufferSize = AudioRecord.getMinBufferSize(
				sampleRate,
				channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO
						: AudioFormat.CHANNEL_IN_MONO,
				audioFormat_);

		// Raises the capture buffer to at least the encoder's input size times the bytes per
		// sample.
		if (audioformat_ == 161) {
			minBufferSize = Math.max(minBufferSize,
					GetAACEncoderInputBufSize(sampleRate, channelCount)
							* (bitsPerSample == 8 ? 1 : 2));
		}

		bufferSize = minBufferSize;
		// This is the number of milliseconds of audio one buffer holds: 640 bytes at 8000 Hz,
		// mono, 16-bit gives 640*1000/16000 = 40 ms.
		aecmDelay = bufferSize * 1000 / (sampleRate * channelCount * bitsPerSample / 8);
		Log.i(TAG, "AECM use mAecmDelay time:" + aecmDelay);

		boolean exc_ret = recorder.start(audiosource, sampleRate, channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO 
				: AudioFormat.CHANNEL_IN_MONO, audioFormat_, minBufferSize,	this);

		if (exc_ret == false) {
			return -300;
		}

		return 0;
	}

	public int StopRecord() {
		
		// Any exception from stopping is logged and swallowed, so this always returns 0.
		try{
			recorder.stop();
			if (aec != null) {
				aec.close();
				aec = null;
			}
		}catch(Exception e){
			Log.w(TAG, " StopRecord() get an exception..");
			
			e.printStackTrace();
		}
		
		return 0;
	}

	public boolean isRecording() {
		return recorder.recording.get();
	}

	@Override
	public void onAudioRawDataCB(byte[] buffer, int length, long timestampMs) {


		if (amplitudeListener != null) {
			// Reads the block as little-endian 16-bit samples, length/2 of them. The peak is the
			// largest positive sample, since the running maximum starts at 0.
			ByteBuffer bb = ByteBuffer.wrap(buffer, 0, length).order(ByteOrder.LITTLE_ENDIAN);
			ShortBuffer sb = bb.asShortBuffer();
			short amplitudeCount = 0;
			for (int i = 0; i < sb.capacity(); i++) {
				short v = sb.get(i);
				if (v > amplitudeCount) {
					amplitudeCount = v;
				}
			}

			amplitudeCount = (short) Math.abs(amplitudeCount / 500);
			// The level is four times log10 of peak/500, clamped to 0..7. A peak of 16000 gives
			// 32, log10 about 1.5 and level 6. A peak under 500 gives log10(0), which is negative
			// infinity; it casts to Integer.MIN_VALUE and clamps to 0.
			int level = (int) (Math.log10(amplitudeCount) * 20 / 5);
			if (level < 0) {
				level = 0;
			}
			if (level > 7) {
				level = 7;
			}

			amplitudeListener.OnAudioAmplitudeLevelCallBack(level);
		}

		// Every block is handed to the encoder whether or not a level listener is set.
		EncodeAudioRawData(audioFormat, sampleRate, channelCount, bitRate, bitsPerSample, buffer, length, timestampMs);
	}

	@Override
	public void onAudioRecordError() {
		if(encodedDataListener != null)
		{
			encodedDataListener.onAudioRecordError();
		}
	}

	public void release() {
		StopRecord();
	}
}
