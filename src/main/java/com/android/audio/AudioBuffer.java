package com.android.audio;

import java.nio.ByteBuffer;

/**
 * A chunk of PCM audio: the first mDataLen bytes of mAudioBuf are valid.
 */
public class AudioBuffer {
	public ByteBuffer mAudioBuf;
	public int mDataLen;

	public AudioBuffer(ByteBuffer buf, int len) {
		mAudioBuf = buf;
		mDataLen = len;
	}
}
