// Stands in for the native AAC encoder library behind AudioRecordMng: encodes PCM to ADTS AAC-LC with MediaCodec.
package com.android.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class AacEncoder {

    public interface Output {
        void onEncoded(int audioFormat, byte[] data, int length, long timestampMs);
    }

    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350};

    private MediaCodec codec;
    private int sampleRate;
    private int channels;

    /** Samples (of all channels) one AAC frame takes in: 1024 per channel. */
    public static int getInputBufSize(int sampleRate, int channels) {
        return 1024 * Math.max(1, channels);
    }

    /** Feeds 16-bit PCM and hands every finished frame, with its ADTS header, to out. */
    public synchronized void encode(int audioFormat, int sampleRate, int channels, int bitRate,
                                    byte[] pcm, int length, long timestampMs, Output out) {
        try {
            if (codec == null || this.sampleRate != sampleRate || this.channels != channels) {
                release();
                MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channels);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
                this.sampleRate = sampleRate;
                this.channels = channels;
            }
            int in = codec.dequeueInputBuffer(10_000L);
            if (in >= 0) {
                ByteBuffer input = codec.getInputBuffer(in);
                input.clear();
                int n = Math.min(length, input.remaining());
                input.put(pcm, 0, n);
                codec.queueInputBuffer(in, 0, n, timestampMs * 1000L, 0);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int index;
            while ((index = codec.dequeueOutputBuffer(info, 0)) != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (index < 0) continue;
                if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    ByteBuffer output = codec.getOutputBuffer(index);
                    byte[] frame = new byte[info.size + 7];
                    writeAdtsHeader(frame, sampleRate, channels);
                    output.position(info.offset);
                    output.get(frame, 7, info.size);
                    out.onEncoded(audioFormat, frame, frame.length, timestampMs);
                }
                codec.releaseOutputBuffer(index, false);
            }
        } catch (Exception e) {
            release();
        }
    }

    public synchronized void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception ignored) {
            }
            codec.release();
            codec = null;
        }
    }

    private static void writeAdtsHeader(byte[] frame, int sampleRate, int channels) {
        int rateIndex = 8;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) rateIndex = i;
        }
        int length = frame.length;
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF1;
        frame[2] = (byte) (1 << 6 | rateIndex << 2 | channels >> 2);
        frame[3] = (byte) ((channels & 3) << 6 | length >> 11);
        frame[4] = (byte) (length >> 3);
        frame[5] = (byte) ((length & 7) << 5 | 0x1F);
        frame[6] = (byte) 0xFC;
    }
}
