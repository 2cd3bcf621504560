package com.torrovo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stream parameters for a decode channel or the MP4 muxer. objectToByteBuffer packs them as the
 * native side reads them: text fields as fixed-size zero-padded ASCII, numbers as ints or shorts in
 * the given byte order.
 */
public class ADecoderParam {
	private static final int NAME_SIZE = 16;
	private static final int VOL_SIZE = 128;

	private String protocolName = "";
	private short bHaveVideo;
	private short bHaveAudio;
	private VideoParam videoParam = new VideoParam();
	private AudioParam audioParam = new AudioParam();

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public void setbHaveVideo(short bHaveVideo) {
		this.bHaveVideo = bHaveVideo;
	}

	public void setbHaveAudio(short bHaveAudio) {
		this.bHaveAudio = bHaveAudio;
	}

	public VideoParam getVideoParam() {
		return videoParam;
	}

	public void setVideoParam(VideoParam videoParam) {
		this.videoParam = videoParam;
	}

	public AudioParam getAudioParam() {
		return audioParam;
	}

	public void setAudioParam(AudioParam audioParam) {
		this.audioParam = audioParam;
	}

	/**
	 * Protocol name, the two presence flags, then the video and the audio parameters.
	 */
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		byte[] video = videoParam.objectToByteBuffer(order).array();
		byte[] audio = audioParam.objectToByteBuffer(order).array();
		ByteBuffer buf = ByteBuffer.allocate(NAME_SIZE + 4 + video.length + audio.length).order(order);
		putText(buf, protocolName, NAME_SIZE);
		buf.putShort(bHaveVideo);
		buf.putShort(bHaveAudio);
		buf.put(video);
		buf.put(audio);
		return buf;
	}

	private static void putText(ByteBuffer buf, String text, int size) {
		byte[] bytes = new byte[size];
		if (text != null) {
			byte[] src = text.getBytes(StandardCharsets.US_ASCII);
			System.arraycopy(src, 0, bytes, 0, Math.min(size, src.length));
		}
		buf.put(bytes);
	}

	public static class VideoParam {
		String codec = "";
		/** width */
		int b;
		/** height */
		int c;
		int bitrate;
		/** frame rate */
		int e;
		int colorbits;
		String volData = "";
		int volLength;

		public void setCodec(String codec) {
			this.codec = codec;
		}

		public void setBitrate(int bitrate) {
			this.bitrate = bitrate;
		}

		public void setFramerate(int framerate) {
			this.e = framerate;
		}

		public int getFramerate() {
			return e;
		}

		public void setColorbits(int colorbits) {
			this.colorbits = colorbits;
		}

		public void setWidth(int width) {
			this.b = width;
		}

		public int getWidth() {
			return b;
		}

		public void setHeight(int height) {
			this.c = height;
		}

		public int getHeight() {
			return c;
		}

		public void setVol_data(String volData) {
			this.volData = volData;
		}

		public void setVol_length(int volLength) {
			this.volLength = volLength;
		}

		/**
		 * Codec name, width, height, bitrate, frame rate, color bits, VOL data and its length.
		 */
		public ByteBuffer objectToByteBuffer(ByteOrder order) {
			ByteBuffer buf = ByteBuffer.allocate(NAME_SIZE + 5 * 4 + VOL_SIZE + 4).order(order);
			putText(buf, codec, NAME_SIZE);
			buf.putInt(b).putInt(c).putInt(bitrate).putInt(e).putInt(colorbits);
			putText(buf, volData, VOL_SIZE);
			buf.putInt(volLength);
			return buf;
		}
	}

	public static class AudioParam {
		String codec = "";
		/** sample rate */
		int b;
		int bitrate;
		/** channels */
		int d;
		/** frame rate */
		int e;
		int bitsPerSample;

		public void setCodec(String codec) {
			this.codec = codec;
		}

		public void setSamplerate(int samplerate) {
			this.b = samplerate;
		}

		public void setBitrate(int bitrate) {
			this.bitrate = bitrate;
		}

		public void setFramerate(int framerate) {
			this.e = framerate;
		}

		public void setBitspersample(int bitsPerSample) {
			this.bitsPerSample = bitsPerSample;
		}

		public void setChannels(int channels) {
			this.d = channels;
		}

		/**
		 * Codec name, sample rate, bitrate, channels, frame rate, bits per sample.
		 */
		public ByteBuffer objectToByteBuffer(ByteOrder order) {
			ByteBuffer buf = ByteBuffer.allocate(NAME_SIZE + 5 * 4).order(order);
			putText(buf, codec, NAME_SIZE);
			buf.putInt(b).putInt(bitrate).putInt(d).putInt(e).putInt(bitsPerSample);
			return buf;
		}
	}
}
