package com.torrovo;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Software decode path: owns one video and one audio ADecodeChannel per handle, feeds them input
 * and forwards their decoded output to one listener.
 */
public class ADecoderMng {

	public interface DataCBListener {
		/**
		 * Video (frameType 1 H.264, 2 H.265): w and h are the picture size, ext holds the decoded
		 * picture. Audio (161): w is the PCM byte count in buf.
		 */
		void OnDecDataCB(int decHdID, int frameType, ByteBuffer buf, int w, int h, int format, int pts,
						 ByteBuffer ext, int extSize);
	}

	private static ADecoderMng instance;

	private final AtomicInteger nextHandle = new AtomicInteger(1);
	private final AtomicInteger nextChannel = new AtomicInteger();
	private final Map<Integer, ADecodeChannel> videoChannels = new ConcurrentHashMap<>();
	private final Map<Integer, ADecodeChannel> audioChannels = new ConcurrentHashMap<>();
	private DataCBListener listener;
	private boolean yuvData;

	public static synchronized ADecoderMng getInstance() {
		if (instance == null) {
			instance = new ADecoderMng();
		}
		return instance;
	}

	/**
	 * Whether decoded pictures are handed on as YUV data.
	 */
	public void setYuvDataBehavior(boolean yuvData) {
		this.yuvData = yuvData;
	}

	public void setDecDataCBListener(DataCBListener listener) {
		this.listener = listener;
	}

	public int getNewHandle() {
		return nextHandle.getAndIncrement();
	}

	/**
	 * Creates and starts the handle's channel for codec (1 H.264, 2 H.265, 161 AAC); param is the
	 * matching ADecoderParam.VideoParam or AudioParam. Returns 0, or the channel's negative code.
	 */
	public int CreateDecodeChannel(int handle, int decLibType, int codec, Object param, int userData, int flag, int paceMode) {
		ADecodeChannel channel = new ADecodeChannel(handle, nextChannel.getAndIncrement());
		int ret = channel.init(decLibType, codec, param, userData, flag, false, paceMode);
		if (ret < 0) {
			return ret;
		}
		channel.setDataCBListener((h, ctype, buf, size, info1, info2, data, ext, extSize) -> {
			DataCBListener l = listener;
			if (l == null) {
				return;
			}
			if (ctype > 160) {
				l.OnDecDataCB(h, ctype, buf, size, info1, info2, 0, ext, extSize);
			} else {
				l.OnDecDataCB(h, ctype, buf, info1, info2, yuvData ? 1 : 0, 0,
						ext != null ? ext : buf.duplicate(), ext != null ? extSize : size);
			}
		});
		ret = channel.start();
		if (ret < 0) {
			channel.Release();
			return ret;
		}
		ADecodeChannel old = (codec > 160 ? audioChannels : videoChannels).put(handle, channel);
		if (old != null) {
			old.Release();
		}
		return 0;
	}

	/**
	 * Queues one encoded frame on the handle's video or audio channel; -1 when it has none.
	 */
	public int InputDataBuf(int handle, boolean isVideo, boolean isKeyFrame, byte[] data, int length,
							byte[] extra, int extraLength) {
		ADecodeChannel channel = (isVideo ? videoChannels : audioChannels).get(handle);
		if (channel == null) {
			return -1;
		}
		return channel.InputDataBuf(data, length, isKeyFrame, System.currentTimeMillis(), extra, extraLength);
	}

	public void ReleaseChannelPair(int handle) {
		ADecodeChannel channel = videoChannels.remove(handle);
		if (channel != null) {
			channel.Release();
		}
		ReleaseAudioChannel(handle);
	}

	public void ReleaseAudioChannel(int handle) {
		ADecodeChannel channel = audioChannels.remove(handle);
		if (channel != null) {
			channel.Release();
		}
	}
}
