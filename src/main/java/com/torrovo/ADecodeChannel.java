/*
 * Decodes one stream of compressed audio or video packets on a background thread and passes the
 * decoded data to a registered listener. Callers run init to set the codec type, parameters and
 * decoder library, set the listener, then call start. start launches either an Android MediaCodec
 * loop (decoder library 37 with device support) or a loop around the native decode functions.
 * Producers push packets with InputDataBuf into a lock-guarded queue that the thread drains from
 * the head, and a full video queue drops frames up to a key frame. Release sets the stop flag and
 * empties the queue, after which the thread shuts its decoder down.
 */
package com.torrovo;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.List;

public class ADecodeChannel {

	/**
	 * Set by init according to codec type: videoParam for types 1 and 2, audioParam for 161 to
	 * 163; the other one stays null.
	 */
	ADecoderParam.VideoParam videoParam;
	ADecoderParam.AudioParam audioParam;
	/**
	 * Receives decoded buffers. The hardware loops skip delivery when it is null but still release
	 * the codec buffer.
	 */
	DataCBListener dataCallback;

	private static final String TAG = "ADecodeChannel";

	public static final int DECODE_MODE_LAN = 0;
	public static final int DECODE_MODE_P2P = 1;

	/**
	 * Opaque value passed back as the first argument of every listener call.
	 */
	int handle = -1;
	int channel = -1; //设数据是属于一个通道的，对应本地解码库中的一个handle
	/**
	 * Chosen in init: 1 and 2 select the H.264 and H.265 threads, 161 to 163 select the audio
	 * thread, and InputDataBuf treats any value above 160 as audio.
	 */
	int codecType = 1;
	int userData = -1;
	/**
	 * Only 37 can select MediaCodec; init checks this value for video only.
	 */
	int decLibType = 32; // 解码库类型

	int flags;
	// 初始化成功为true
	boolean initialized = false;
	// 设置停止为true，线程返回
	volatile boolean stopped = false;

	/**
	 * Guards packetQueue and packetDiscard. Producers and the decode thread both take it, so each
	 * queue step is atomic, but a size read can be stale by the time getData runs.
	 */
	final Object queueLock = new Object();
	/**
	 * Raw list of FrameDataPacket in arrival order; the head is the next packet to decode.
	 */
	List packetQueue;
	boolean flushed = false;

	/**
	 * One queued input unit. buffer wraps the caller's array without copying, so that array must
	 * stay unchanged until decoded. length counts valid bytes from index 0, keyFrame drives queue
	 * trimming, and extraData may be null.
	 */
	private class FrameDataPacket {
		ByteBuffer buffer;
		int length;
		boolean keyFrame;
		long timestamp;
		ByteBuffer extraData;

		public FrameDataPacket(ByteBuffer newBuffer, int newLength,
				boolean newKeyFrame, long newTimestamp, ByteBuffer newExtraData) {
			buffer = newBuffer;
			length = newLength;
			keyFrame = newKeyFrame;
			timestamp = newTimestamp;
			extraData = newExtraData;
		}
	}
	
	/**
	 * Decoded-output sink. Hardware video passes videoParam.b and videoParam.c in dwInfo1 and
	 * dwInfo2, hardware audio passes zeros, and DataCallbackJNI passes its own width and height;
	 * the hardware paths always give a null extra buffer.
	 */
	public interface DataCBListener {
		 void OnDataCallBack(
				 int handle,
		         int ctype,
		         ByteBuffer lpDataBuf,
		         int dwDataSize, 
		        int dwInfo1,
		        int dwInfo2,
		        int userData,
		        ByteBuffer lpExtBuf,
		        int dwExtSize);
	}
	
	/**
	 * h is echoed to the listener and c selects the native decoder channel. The queue is created
	 * here, so InputDataBuf works even before init.
	 */
	public ADecodeChannel(int h, int c) {
		packetQueue = new LinkedList();
		channel = c;
		handle = h;
	}

	/**
	 * Half a frame interval in milliseconds, recomputed by init for video.
	 */
	int frameIntervalMs = 10;

	/*
	 * 软件解码一帧数据 参数：
	 * channel 本地解码库通道 srcBuf 源码流数据 srcLen 源码流数据长度
	 * extraBuf 附加数据 extraSize 附加数据长度 返回值： <0 解码失败
	 */
	private native int decode(int channel, byte[] srcBuf, int srcLen,
			byte[] extraBuf, int extraSize);
	/**
	 * Called by a software decode thread once its loop ends, for this channel.
	 */
	private native int exitDecoder(int channel);
	/*
	 * 初始化本地解码库 参数：
	 * channel 本地解码库通道 ctype 编码类型 decLibType 解码库类型
	 * buffer 解码参数 syncMode 是否同步解码模式 返回值： 非0 初始化失败
	 */
	private native int initParam(int channel, int ctype, int decLibType,
			byte[] buffer, int syncMode);

	int frame_length = 0;
	long last_timestamp = 0L;
	long last_decode_time = 0L;

	/**
	 * Removes and returns the head packet under the lock, or null when the queue is empty; decode
	 * threads then sleep 10 ms.
	 */
	private FrameDataPacket getData() {
		FrameDataPacket data = null;
		synchronized (queueLock) {
			if (packetQueue.size() > 0) {
				data = (FrameDataPacket) packetQueue.remove(0);
			}
		}
		return data;
	}

	/**
	 * Snapshot of the queue length. The software video loops use it both to skip empty polls and
	 * as the depth that drives pacing.
	 */
	private int getDataListSize() {
		int ret = 0;
		synchronized (queueLock) {
			ret = packetQueue.size();
		}
		return ret;
	}

	/**
	 * Reinserts at the head, so a packet refused by a busy MediaCodec is retried before any newer
	 * packet and decode order is kept.
	 */
	private void putBackData(FrameDataPacket data) {
		synchronized (queueLock) {
			packetQueue.add(0, data);
		}
	}

	/**
	 * Stop and release run in separate try blocks, so release is still attempted when stop throws.
	 */
	private static void releaseCodec(MediaCodec codec) {
		try {
			codec.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			codec.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the Y plane unchanged, then swaps the two quarter-size chroma planes. For 4x4, bytes
	 * 0..15 copy straight, source 20..23 land at 16..19, and source 16..19 land at 20..23. Both
	 * arrays need at least width*height*3/2 bytes.
	 */
	private void swapYV12toI420(byte[] yv12bytes, byte[] i420bytes, int width,
			int height) {
		System.arraycopy(yv12bytes, 0, i420bytes, 0, width * height);
		System.arraycopy(yv12bytes, width * height + width * height / 4,
				i420bytes, width * height, width * height / 4);
		System.arraycopy(yv12bytes, width * height, i420bytes, width * height
				+ width * height / 4, width * height / 4);
	}
	
	
	// 数据返回 解码数据回调函数	
	public int DataCallbackJNI(byte[] data, int dwLen, int width, int height,byte[] extraData,int extralen) {
		
		// Wraps the whole array without copying; dwLen, not the array size, tells the listener how
		// many bytes count. Calls are dropped once stopped is set, and the result is always 0.
		ByteBuffer byteBuffer = ByteBuffer.wrap(data);
		// Extra data is forwarded only when an array is given and extralen is positive; otherwise
		// the listener gets null.
		if( (extraData != null) && (extralen > 0) ){
			ByteBuffer extraBuffer = ByteBuffer.wrap(extraData,0,extralen);
			if (!this.stopped)
				dataCallback.OnDataCallBack(this.handle, this.codecType, byteBuffer,dwLen, width, height, this.userData,extraBuffer,extralen);
		}else{			
			if (!this.stopped)
				dataCallback.OnDataCallBack(this.handle, this.codecType, byteBuffer,dwLen, width, height, this.userData,null,extralen);
		}
		return 0;
	}	

	int failingDecode = 0;

	// 队列已满时丢弃数据，直到下一个关键帧
	boolean packetDiscard = false;

	/** 音频解码流程 **/
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private int StartAudioDecodeThread() {
		// The default MIME serves type 161, and 162 and 163 override it. Any other type keeps it
		// with isHardDecoded false, which forces software decode.
		String mime = "audio/mp4a-latm";
		boolean isHardDecoded = false;

		switch (codecType) {
		case 161:
			isHardDecoded = ADDefines.isAACHwDecodeSupport;
			break;
		case 162:
			isHardDecoded = ADDefines.isG711_MLAWHwDecodeSupport;
			mime = "audio/g711-mlaw";
			break;
		case 163:
			isHardDecoded = ADDefines.isG711_ALAWHwDecodeSupport;
			mime = "audio/g711-alaw";
			break;
		}

		// 解码库类型必须是硬解
		// isHardDecoded 必须是true
		if (decLibType == 37 && isHardDecoded) {
			// The codec is created, configured and started on the new thread. A failure there only
			// prints a stack trace and ends that thread, while start has already returned 0.
			Log.d(TAG, "audio: use hardware decode..");
			// 创建一个线程运行
						
			final String mimeType = mime;
			decodeThread = new Thread( new Runnable() {
				@Override
				public void run() {
					MediaCodec codec = null;
					try {
						codec = MediaCodec.createDecoderByType(mimeType);
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

					String mime = mimeType;
					
					// The format is built from audioParam fields. No surface is passed to
					// configure, so decoded samples come back through output buffers.
					MediaFormat format = MediaFormat.createAudioFormat(mime,
							audioParam.b, audioParam.d);
					format.setInteger(MediaFormat.KEY_FRAME_RATE,audioParam.e);

					try {
						codec.configure(format, null, null, 0);
						codec.start();
					} catch (Exception e) {
						e.printStackTrace();
						releaseCodec(codec);
						return;
					}
					Log.i(TAG, "audio hardware decoder enter main loop..");
					Log.i(TAG, "audio hardware decoder param:" + format.toString());

					MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
					
					// Both buffer arrays are fetched once and indexed by the indices MediaCodec
					// returns. The output array is refreshed on INFO_OUTPUT_BUFFERS_CHANGED.
					ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
					ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();

					// Each pass feeds at most one packet, then drains every ready output buffer,
					// so input and output interleave without blocking. An empty queue adds a 10 ms
					// sleep.
					while (!stopped) {
						FrameDataPacket data = getData();
						if (data != null) {
							ByteBuffer buf = data.buffer;
							buf.rewind();
							try {
								// With a zero timeout, a busy codec returns a negative index, and
								// the packet is put back at the head of the queue.
								int index = codec.dequeueInputBuffer(0);// -1 表示一直等待；0表示不需要等待 ；单位 us
								if (index >= 0) {
									ByteBuffer inputBuffer = codecInputBuffers[index];
									inputBuffer.clear();

									buf.rewind();
									inputBuffer.put(buf);

									try {
										// Presentation time and flags are always 0, so the codec
										// sees packets only in queue order.
										codec.queueInputBuffer(index, 0,
												data.length, 0, 0);
										Log.d(TAG,
												"audio decoder: queueInputBuffer");
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									putBackData(data);
								}
							} catch (Exception e) {
								// The packet is dropped and the loop goes on; errors never end the
								// audio thread, unlike the video loops.
								e.printStackTrace();
							}
						} else {
							try {
								Thread.sleep(10);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						try {
							int outputBufIndex = -1;
							
							outputBufIndex = codec.dequeueOutputBuffer(info,0);
							if( outputBufIndex >= 0){
								// Drains output until dequeueOutputBuffer returns a negative code.
								// Each buffer is copied into a new array before
								// releaseOutputBuffer hands it back to the codec for reuse.
								while (outputBufIndex >= 0) {
									ByteBuffer outputBuffer = codecOutputBuffers[outputBufIndex];
									if (dataCallback != null) {
										byte[] outData = new byte[info.size];
										ByteBuffer buffer;
										outputBuffer.get(outData);
										buffer = ByteBuffer.wrap(outData,0, info.size);
										Log.d(TAG, "audio hardware decoder OnDecDataCB");
										// 回调显示数据
										dataCallback.OnDataCallBack(handle,codecType, buffer, info.size, 0,0, userData,null,0);

									}
									codec.releaseOutputBuffer(outputBufIndex,false);
									outputBufIndex = codec.dequeueOutputBuffer(info, 0);
								}
							}else{
								// Any other negative code, such as try-again-later, is ignored
								// until the next pass.
								if(outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED ){								
									codecOutputBuffers = codec
											.getOutputBuffers();
									Log.w("ADecodeChannel", "[AudioDecoder]output buffers have changed.");
								}else if(outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ){
									MediaFormat outFormat = codec.getOutputFormat();
									Log.w("ADecodeChannel", "[AudioDecoder]output format has changed to " + outFormat);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					Log.i(TAG, "audio hardware decoder exit main loop..");
					// stop and release share one try block here, so release is skipped if stop
					// throws.
					try {
						codec.stop();
						codec.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			decodeThread.start();

		} else {
			Log.d(TAG, "audio: use software decode.");
			// set init param for software decode
			byte[] param = audioParam.objectToByteBuffer(ByteOrder.nativeOrder()).array();
			// Software path: audioParam is serialized in native byte order, and sync mode is
			// always 0 for audio. A nonzero result returns -200 before any thread starts.
			int ret = initParam(channel, this.codecType, this.decLibType,param, 0);
			if (ret != 0) {
				Log.e(TAG, "initParam failed...");
				return -200;
			}
			// 创建一个线程运行
			decodeThread = new Thread(new Runnable() {
				@Override
				public void run() {
					Log.i(TAG, "audio software Decoder enter main loop..");
					while (!stopped) {
						// 如果有数据进行解码处理，否则睡眠10ms

						FrameDataPacket data = getData();

						if (data == null) {
							try {
								Thread.sleep(10);
							} catch (Exception e) {
								e.printStackTrace();
							}
							continue;
						}
						ByteBuffer buf = data.buffer;
						buf.rewind();

						int extraDataLength = 0;
						byte[] extraData = null;

						// The whole backing array is passed, with its capacity as the length;
						// InputDataBuf allocates it at exactly extraSize bytes.
						if (data.extraData != null) {
							extraData = data.extraData.array();
							extraDataLength = data.extraData.capacity();
						}

						// 解码
						int iDecSize = decode(channel, buf.array(),
								data.length, extraData, extraDataLength);

						// Negative results are only logged; the packet is dropped and decoding
						// continues.
						if (iDecSize < 0) {
							Log.i(TAG, "audio software decode failed...error code:"+ iDecSize);
						}
					}
					// Runs on the decode thread after it sees stopped, so the native channel is
					// torn down only after its last decode call.
					ADecodeChannel.this.exitDecoder(ADecodeChannel.this.channel);
					Log.i(TAG, "audio software Decoder exit main loop..");
				}
			});
			decodeThread.start();
		}
		return 0;
	}

	/**
	 * Copied from init. Only the value 1 turns on queue-depth pacing in the software video loops.
	 */
	int paceMode = 0;

	/**
	 * Holds the last started decode thread. Nothing here joins it, so Release returns before the
	 * decoder shuts down.
	 */
	Thread decodeThread = null; // 解码数据线程

	// 视频h264解码流程
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private int StartH264DecodeThread() {

		// 解码库类型必须是硬解
		// isHardDecoded 必须是true
		if (decLibType == 37
				&& ADDefines.isH264HwDecodeSupport == true) {
			// Hardware H.264 runs only with decoder library 37 and device support. Otherwise the
			// native library is initialized here, on the calling thread.
			Log.d(TAG, "StartH264DecodeThread: use hardware decode..");

			// 创建一个线程运行
			decodeThread = new Thread( new Runnable() {
				@Override
				public void run() {
					MediaCodec codec = null;
					try {
						codec = MediaCodec.createDecoderByType("video/avc");
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

					// videoParam.b and videoParam.c size the format and are also reported to the
					// listener for each frame. Planar YUV 4:2:0 output is requested, and
					// videoParam.e, forced to 40 by init when not positive, sets the frame rate.
					MediaFormat format = MediaFormat.createVideoFormat(
							"video/avc", videoParam.b, videoParam.c);
					format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
							CodecCapabilities.COLOR_FormatYUV420Planar);
					format.setInteger(MediaFormat.KEY_FRAME_RATE,
							videoParam.e);

					try {
						codec.configure(format, null, null, 0);
						codec.start();
					} catch (Exception e) {
						e.printStackTrace();
						releaseCodec(codec);
						return;
					}

					Log.i(TAG, "h264 hardware decoder enter main loop..");
					Log.i(TAG, "h264 hardware decoder param:" + format.toString());

					MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
					
					ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
					ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();

					while (!stopped) {
						int index = -1;
						// 如果有数据进行解码处理，否则睡眠10ms

						FrameDataPacket data = getData();

						if (data != null) {

							ByteBuffer buf = data.buffer;
							buf.rewind();
							
							try {
								index = codec.dequeueInputBuffer(0);// -1
																	// 表示一直等待；0表示不需要等待
																	// ；单位us
								if (index >= 0) {
									ByteBuffer inputBuffer = codecInputBuffers[index];
									inputBuffer.clear();
									buf.rewind();
									// Copies data.length bytes from index 0 of the backing array,
									// matching how InputDataBuf wrapped it.
									inputBuffer.put(buf.array(), 0,
											data.length);
									codec.queueInputBuffer(index, 0,
											data.length, 0, 0);
								} else {
									putBackData(data);
								}
							} catch (Exception e) {
								// Any codec error while feeding input ends decoding for good: the
								// codec is released and the thread returns, skipping the exit
								// lines below, and later packets stay queued.
								e.printStackTrace();
								releaseCodec(codec);
								return;
							}
						} else {
							try {
								Thread.sleep(10);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						try {
							int outputBufIndex = -1;
							outputBufIndex = codec.dequeueOutputBuffer(info, 0);
							if( outputBufIndex >= 0){
								while (outputBufIndex >= 0) {
	
									ByteBuffer outputBuffer = codecOutputBuffers[outputBufIndex];
									
									if (dataCallback != null) {
										Log.d("ADecodeChannel", "h264 hardware decoded buffer size " +
												info.size + " --" + videoParam.b + " " + videoParam.c);
										byte[] outData = new byte[info.size];
										ByteBuffer buffer;
										
										outputBuffer.get(outData, 0, info.size);			
										buffer = ByteBuffer.wrap(outData);
										
										dataCallback.OnDataCallBack(handle, codecType, buffer, info.size, videoParam.b, videoParam.c, userData,null,0);
											
									}
									codec.releaseOutputBuffer(outputBufIndex, false);
									outputBufIndex = codec.dequeueOutputBuffer(info, 0);
								}
							}else{
								if(outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED ){								
									codecOutputBuffers = codec
											.getOutputBuffers();
									Log.w("ADecodeChannel", "[AudioDecoder]output buffers have changed.");
								}else if(outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ){
									MediaFormat outFormat = codec.getOutputFormat();
									Log.w("ADecodeChannel", "[AudioDecoder]output format has changed to " + outFormat);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							releaseCodec(codec);
							return;
						}
					}
					Log.i(TAG, "h264 hardware decoder exit main loop..");
					codec.stop();
					codec.release();
				}
			});
			decodeThread.start();

		} else {
			Log.d(TAG, "StartH264DecodeThread: use software decode.");

			// set init param for software decode
			byte[] param = videoParam.objectToByteBuffer(ByteOrder.nativeOrder()).array();
			// Software path: serializes videoParam and passes syncMode from init, which is 1 when
			// sync was requested.
			int ret = initParam(channel, this.codecType, this.decLibType,param, this.syncMode);

			if (ret != 0) {
				Log.e(TAG, "initParam failed...");
				return -200;
			}
			// 创建一个线程运行
			decodeThread = new Thread(new Runnable() {
				@Override
				public void run() {
					Log.i(TAG, "H264 software Decoder enter main loop..");

					long frameTimeInterval = 1000;
					long decodeTime = 0;
					long lastNewFrameTime = -9999;
					// A frame rate outside 1..40 falls back to 25, so frameTimeInterval is 1000/25
					// = 40 ms; 30 fps gives 33 ms after integer division.
					int framerate = videoParam.getFramerate();
					// 如果帧率为0、小于0或者大于40，设置为25
					if (framerate <= 0 || framerate > 40) {
						framerate = 25;
					}
					frameTimeInterval = 1000 / framerate;
					long currentTimeInterval = frameTimeInterval+1;

					while (!stopped) {
						// 如果有数据进行解码处理，否则睡眠10ms

						int size = getDataListSize();
						// size is read before getData, so it counts the packet about to be decoded
						// and is at least 1 past this check.
						if ( size <= 0){
							SystemClock.sleep(10);
							continue;
						}

						FrameDataPacket data = getData();	
						// getData can still return null if the queue was emptied between the two
						// locked calls, for example by Release.
						if (data == null) {
							SystemClock.sleep(10);
							continue;
						}
						
						// Decode time is measured here and later subtracted from the pacing delay.
						decodeTime = SystemClock.uptimeMillis();

						int extraDataLength = 0;
						byte[] extraData = null;

						if (data.extraData != null) {
							extraData = data.extraData.array();
							extraDataLength = data.extraData.capacity();
						}

						// 解码

						int iDecSize = decode(channel, data.buffer.array(),
								data.length, extraData, extraDataLength);

						if (iDecSize < 0) {
							Log.i(TAG, "H264 software decode failed...error code:"+ iDecSize);
						}

						decodeTime = SystemClock.uptimeMillis() - decodeTime;
						// The first decoded packet only records its timestamp and skips pacing, so
						// pacing starts from the second packet.
						if (lastNewFrameTime == -9999) {
							lastNewFrameTime = data.timestamp;
							SystemClock.uptimeMillis();
							continue;
						}

						// Pacing only throttles. With any paceMode other than 1, the loop decodes
						// as fast as packets arrive.
						if (paceMode == 1) {
							int lowThreshold = (int) ((frameTimeInterval + 1) * 2);
							int highThreshold = (int) ((frameTimeInterval + 1) / 2);
							int highWaterMark = 2000 / framerate;
							int depth = (int) (size * frameTimeInterval);

							// The queue depth in packets is turned into milliseconds of video.
							// At 25 fps: one or two packets (40 or 80 ms) have no delay, and three
							// or more (120 ms and up) wait 13 ms (41/3).
							if (depth < frameTimeInterval) {
								// If buffer goes below us, sleep longer
								if (depth < (frameTimeInterval / 2)) {
									currentTimeInterval = frameTimeInterval + 1;
									currentTimeInterval *= 3;
								} else {
									// Buffer is going low - pause for a
									// little
									currentTimeInterval = lowThreshold;
								}
							} else if (depth > highWaterMark) {
								// There is real mis-match between fps and
								// time
								// interval.
								currentTimeInterval = highThreshold;
								if (depth > (highWaterMark + 15)) {
									// Large Jump in Queue level
									currentTimeInterval = (frameTimeInterval + 1) / 3;
								}
							} else {
								// Queue level is in range - no pacing delay
								continue;
							}
							// The wait is the chosen interval minus decode time: at 25 fps with
							// three queued packets and a 5 ms decode, 13 - 5 gives 8 ms. The
							// do-while always sleeps at least 1 ms, even when decoding took longer
							// than the target.
							int delay = (int) (currentTimeInterval - decodeTime);
							long now = SystemClock.uptimeMillis();
							do {
								SystemClock.sleep(1);
							} while ((SystemClock.uptimeMillis() - now) < delay);

						}
					}					
					Log.i(TAG, "exit local decoder..");
					ADecodeChannel.this.exitDecoder(ADecodeChannel.this.channel);
					Log.i(TAG, "H264 software Decoder exit main loop..");
				}

			});

			decodeThread.start();
		}

		return 0;
	}

	// 视频h265解码流程

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private int StartH265DecodeThread() {

		// 解码库类型必须是硬解
		// isHardDecoded 必须是true
		if (decLibType == 37
				&& ADDefines.isH265HwDecodeSupport == true) {
			// Same structure as the H.264 hardware path, but no frame rate is set on the format.
			Log.d(TAG, "StartH265DecodeThread: use hardware decode..");

			// 创建一个线程运行
			decodeThread = new Thread(new Runnable() {
				@Override
				public void run() {
					MediaCodec codec = null;
					try {
						codec = MediaCodec.createDecoderByType("video/hevc");
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

					MediaFormat format = MediaFormat.createVideoFormat(
							"video/hevc", videoParam.b, videoParam.c);				
					format.setInteger(MediaFormat.KEY_COLOR_FORMAT,CodecCapabilities.COLOR_FormatYUV420Planar);
					 
					try {
						codec.configure(format, null, null, 0);
						codec.start();
					} catch (Exception e) {
						e.printStackTrace();
						releaseCodec(codec);
						return;
					}

					Log.i(TAG, "h265 hardware decoder enter main loop..");
					Log.i(TAG, "h265 hardware decoder param:" + format.toString());

					MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
					
					ByteBuffer[] codecInputBuffers = codec.getInputBuffers();
					ByteBuffer[] codecOutputBuffers = codec.getOutputBuffers();

					while (!stopped) {
						int index = -1;

						FrameDataPacket data = getData();

						if (data != null) {
							ByteBuffer buf = data.buffer;
							buf.rewind();
							try {
							
								index = codec.dequeueInputBuffer(0);
								if (index >= 0) {
									ByteBuffer inputBuffer = codecInputBuffers[index];
									inputBuffer.clear();
		
									buf.rewind();
									inputBuffer.put(buf.array(), 0,data.length);
									codec.queueInputBuffer(index, 0,data.length, 0, 0);
								} else {
									putBackData(data);
								}
							} catch (Exception e) {
								e.printStackTrace();
								releaseCodec(codec);
								return;
							}

						} else {
							try {
								Thread.sleep(10);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						try {
							int outputBufIndex = -1;
							outputBufIndex = codec.dequeueOutputBuffer(info, 0);
							if( outputBufIndex >= 0){
								while (outputBufIndex >= 0) {
									ByteBuffer outputBuffer = codecOutputBuffers[outputBufIndex];
									if (dataCallback != null) {
										Log.d("ADecodeChannel", "h265 hardware decoded buffer size " + info.size + " --" + videoParam.b + " " + videoParam.c);
									
										byte[] outData = new byte[info.size];
										ByteBuffer buffer;
										outputBuffer.get(outData, 0, info.size);
										buffer = ByteBuffer.wrap(outData);			
										
										dataCallback.OnDataCallBack(handle, codecType, buffer, info.size, videoParam.b, videoParam.c, userData,null,0);
										
									}
									codec.releaseOutputBuffer(outputBufIndex, false);
									outputBufIndex = codec.dequeueOutputBuffer(info, 0);
								}
							}else{
								if(outputBufIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED ){								
									codecOutputBuffers = codec
											.getOutputBuffers();
									Log.w("ADecodeChannel", "[AudioDecoder]output buffers have changed.");
								}else if(outputBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ){
									MediaFormat outFormat = codec.getOutputFormat();
									Log.w("ADecodeChannel", "[AudioDecoder]output format has changed to " + outFormat);
								}
							}
						} catch (Exception e) {
							// Output errors also release the codec and end the thread. The stop
							// and release after the loop run only on a normal exit through
							// stopped.
							e.printStackTrace();
							releaseCodec(codec);
							return;
						}
					}
					Log.i(TAG, "h265 hardware decoder exit main loop..");
					codec.stop();
					codec.release();
				}
			});
			
			decodeThread.start();

		} else {
			Log.d(TAG, "StartH265DecodeThread: use software decode.");

			// set init param for software decode
			byte[] param = videoParam.objectToByteBuffer(ByteOrder.nativeOrder()).array();
			// As for H.264: serialized videoParam plus syncMode, and -200 without a thread on
			// failure.
			int ret = initParam(channel, this.codecType, this.decLibType,param, this.syncMode);

			if (ret != 0) {
				Log.e(TAG, "initParam failed...");
				return -200;
			}
			// 创建一个线程运行
			decodeThread = new Thread(new Runnable() {
				@Override
				public void run() {
					Log.i(TAG, "H265 software Decoder enter main loop..");

					long frameTimeInterval = 1000;
					long decodeTime = 0;
					long lastNewFrameTime = -9999;
					int framerate = videoParam.getFramerate();
					// 如果帧率为0、小于0或者大于40，设置为25
					if (framerate <= 0 || framerate > 40) {
						framerate = 25;
					}
					frameTimeInterval = 1000 / framerate;
					long currentTimeInterval = frameTimeInterval+1;

					while (!stopped) {
						// 如果有数据进行解码处理，否则睡眠10ms
						int bufferDepth = getDataListSize();
						// bufferDepth includes the packet about to be decoded, as in the H.264
						// loop.
						if (bufferDepth <= 0){
							SystemClock.sleep(10);
							continue;
						}

						FrameDataPacket data = getData();	
						if (data == null) {
							SystemClock.sleep(10);
							continue;
						}
						
						int extraDataLength = 0;
						byte[] extraData = null;

						if (data.extraData != null) {
							extraData = data.extraData.array();
							extraDataLength = data.extraData.capacity();
						}

						// Here the timer starts after the extra-data setup, just before the native
						// call.
						decodeTime = SystemClock.uptimeMillis();

						// 解码
						int iDecSize = decode(channel, data.buffer.array(), data.length, extraData, extraDataLength);

						if (iDecSize < 0) {
							Log.i(TAG, "H265 software decode failed...error code:"+ iDecSize);
						}

						decodeTime = SystemClock.uptimeMillis() - decodeTime;
						if (lastNewFrameTime == -9999) {
							lastNewFrameTime = data.timestamp;
							SystemClock.uptimeMillis();
							continue;
						}

						// At 10 fps, frameTimeInterval is 100 and highWaterMark 200. Two queued
						// packets give depth 200, not above the mark, so there is no delay. Three
						// give 300, which is above 215, so the interval becomes 101/3 = 33 ms
						// minus decode time.
						if (paceMode == 1) {
							int lowThreshold = (int) ((frameTimeInterval + 1) * 2);
							int highThreshold = (int) ((frameTimeInterval + 1) / 2);
							int highWaterMark = 2000 / framerate;
							int depth = (int) (bufferDepth * frameTimeInterval);
							
							if (depth < frameTimeInterval) {

								// If buffer goes below us, sleep longer
								if (depth < (frameTimeInterval / 2)) {
									currentTimeInterval = frameTimeInterval + 1;
									currentTimeInterval *= 3;
								} else {
									// Buffer is going low - pause for a little
									currentTimeInterval = lowThreshold;
								}
							} else if (depth > highWaterMark) {
								// There is real mis-match between fps and
								// time interval.
								currentTimeInterval = highThreshold;
								if (depth > (highWaterMark + 15)) {
									// Large Jump in Queue level
									currentTimeInterval = (frameTimeInterval + 1) / 3;
								}

							} else {
								// Queue level is in range - no pacing delay
								continue;
							}
							
							// A negative delay still costs one 1 ms sleep, because the loop checks
							// only after sleeping.
							int delay = (int) (currentTimeInterval - decodeTime);
															
							long now = SystemClock.uptimeMillis();
							do {
								SystemClock.sleep(1);											
							} while((SystemClock.uptimeMillis()-now)<delay );

						}
					}					
					Log.i(TAG, "exit local decoder..");
					ADecodeChannel.this.exitDecoder(ADecodeChannel.this.channel);
					Log.i(TAG, "H265 software Decoder exit main loop..");
				}
			});
			decodeThread.start();
		}

		return 0;
	}
	
	/**
	 * 0 or 1 from init's sync flag; passed to initParam for video only.
	 */
	int syncMode;
	
	// 把数据插入到数组当中，解码线程在解码时，把数组当中的数据，在队列当中删除
	public int InputDataBuf(byte[] pStreamBuf, int nStreamBufSize,
			boolean frameType, long timestamp, byte[] extraBuf, int extraSize) {
		// A null stream returns 0 as if accepted, but nothing is queued.
		if (pStreamBuf == null) {
			return 0;
		}
		// Audio and video share this limit. Since the check is size > 60, a push at 60 succeeds
		// and the queue can hold 61 packets.
		int MAX_VIDEO_QUEUE_SIZE = 60;
		
		synchronized (queueLock) {
			// Audio never drops queued packets: a full queue refuses the new packet with -203, and
			// it is not stored.
			if (codecType > 160) // audio data
			{
				if (packetQueue.size() > MAX_VIDEO_QUEUE_SIZE) {
					Log.v(TAG, "audio data list is full..-handle:" + handle
							+ "-channel:" + channel);
					return -203;
				}
			} else // optimize for video
			{
				failingDecode++;
				if (packetQueue.size() > MAX_VIDEO_QUEUE_SIZE) {
					Log.v(TAG, "video data list is full..-handle:" + handle
							+ "-channel:" + channel);
					// 丢掉队首的非关键帧；没有关键帧时，丢弃数据直到下一个关键帧
					boolean hasIFrame = false;
					while (!packetQueue.isEmpty()) {
						FrameDataPacket dataPacket = (FrameDataPacket) packetQueue
								.get(0);
						if (dataPacket.keyFrame) {
							hasIFrame = true;
							break;
						}
						packetQueue.remove(0);
					}

					if (!hasIFrame) {
						packetDiscard = true;
					}
				}
			}

			// While discarding, only a key frame clears the flag and gets queued; each non-key
			// frame returns -203.
			if (packetDiscard) {
				if (frameType) {
					packetDiscard = false;
				} else {
					return -203;
				}
			}

			// The size is clipped to the array so wrap does not throw: a 100-byte array with size
			// 120 queues 100 bytes. A negative size still makes wrap throw, outside the try below.
			if (pStreamBuf.length < nStreamBufSize) {
				nStreamBufSize = pStreamBuf.length;
			}

			ByteBuffer buf = ByteBuffer.wrap(pStreamBuf, 0, nStreamBufSize);
			ByteBuffer extraData = null;
			try {
				// Failures here are swallowed. A negative extraSize leaves extraData null. A null
				// extraBuf throws after the allocation, leaving a zero-filled buffer of
				// extraSize bytes, and the decoder still receives extraSize as its length. A
				// longer extraBuf is cut to extraSize bytes.
				extraData = ByteBuffer.allocate(extraSize);
				extraData.put(extraBuf, 0, Math.min(extraBuf.length, extraSize));
			} catch (Exception e) {
				// 可能会出现内存不足情况，抛出异常，extraData为空
			}
			// Appended at the tail, so decode order follows arrival order, apart from heads
			// restored by putBackData.
			packetQueue.add(new FrameDataPacket(buf, nStreamBufSize, frameType,
					timestamp, extraData));
		}

		return 0;
	}	

	// 退出当前解码线程，释放资源
	public void Release() {
		// Setting the flag first stops DataCallbackJNI from delivering output and lets the loops
		// exit; the thread is not waited for.
		this.stopped = true;
		synchronized (queueLock) {
			packetQueue.clear();//Note: 队列要在此清理，不能放到在强制停止里清理；否则会在线程清理后依然插入队列
		}
	}

	/*
	 * string init(decLibType, ctype, videoParam, int userData, flag) 解码库初始化
	 * 参数：  ctype:编码类型
	 *         videoParam：视频参数信息 
	 *         userData:用户数据
	 *         sync: true 表示需要同步显示；否则不用同步显示; 　仅仅对于本地解码库有效
	 *         paceMode：　表示播放缓冲
	 */
	public int init(int decLibType, int ctype, Object param, int userData,
			int flag, boolean sync, int paceMode) {
		// A second init returns -11 and changes nothing; nothing here resets initialized.
		if (initialized)
			return -11;

		this.codecType = ctype;
		this.userData = userData;		
		this.decLibType = decLibType;
		this.flags = flag;

		syncMode = 0;
		if (sync == true) {
			syncMode = 1;
		}
		
		this.paceMode = paceMode;

		// A param of the wrong class throws ClassCastException at the cast. A null param returns
		// -200 with initialized still false, though the fields above are already overwritten.
		switch (this.codecType) {
		case 161:
		case 163:
		case 162:
			this.audioParam = (ADecoderParam.AudioParam) param;
			if (audioParam == null) {
				return -200;
			}
			break;
		case 1:
		case 2:
			this.videoParam = (ADecoderParam.VideoParam) param;
			if (videoParam == null) {
				return -200;
			}
			// 如果帧率为0或者小于0，设置为40

			if (videoParam.e <= 0) {
				// Writes into the caller's param object, which this channel keeps by reference.
				videoParam.e = 40;
			}

			// At 25 fps: 1000/25 = 40, halved to 20 ms.
			frameIntervalMs = (1000 / videoParam.e) / 2; // 半个帧间隔（毫秒）

			// Video accepts only library types 32, 33, 34 and 37.
			if (decLibType != 32 &&
				decLibType != 33 &&
				decLibType != 34 &&
				decLibType != 37) {
				Log.e(TAG, "decode lib type is not support. decLibType:"+ this.decLibType);
				return -200;
			}
			break;
		default:
			return -200; // 解码类型暂时无法支持...
		}

		// Reached only after every check passes; start refuses to run until then.
		initialized = true;
		return 0;
	}

	/**
	 * The field is read for each output buffer, so setting it after start affects only later
	 * output.
	 */
	public void setDataCBListener(DataCBListener listener) {
		this.dataCallback = listener;
	}
	
	// 解码线程开始
	public int start() {

		// -10 means init has not succeeded.
		if (!initialized) {
			return -10;
		}
		
		switch (this.codecType) {
		case 1:
			Log.d(TAG, "H264 hardware decode support:"
					+ ADDefines.isH264HwDecodeSupport);
			return this.StartH264DecodeThread();
		case 2:
			Log.d(TAG, "H265 hardware decode support:"
					+ ADDefines.isH265HwDecodeSupport);
			return this.StartH265DecodeThread();
		// Cases fall through: 161 logs all three audio flags, 162 logs the last two, 163 logs one,
		// and all of them reach StartAudioDecodeThread.
		case 161:
			Log.d(TAG, "aac hardware decode support:"
					+ ADDefines.isAACHwDecodeSupport);
		case 162:
			Log.d(TAG, "g711_mlaw hardware decode support:"
					+ ADDefines.isG711_MLAWHwDecodeSupport);
		case 163:
			Log.d(TAG, "g711_alaw hardware decode support:"
					+ ADDefines.isG711_ALAWHwDecodeSupport);
			return this.StartAudioDecodeThread();

		}
		// Any other codec type returns -200 without starting a thread.
		Log.e(TAG, "can find decoder...");
		return -200;
	}
}
