/*
 * Routes camera audio and video frames either to per-device RtspPlayer instances (hardware decode)
 * or to the ADecoderMng native decoder with XYuvShowAgent rendering (software decode). The
 * constructor picks the path once, from RtspStreamUtil. Incoming frames can also feed an MP4
 * recording: with hardware decode or the matching record codec string, an Android MediaMuxer is
 * fed from a dedicated handler thread; otherwise frames go to Mp4Muxer. Frame-info timestamps
 * drive both decoder and muxer presentation times. A detected video profile change stops and drops
 * the device's player and sends a local broadcast. The singleton holds the shared state: the
 * player map keyed by device id, the last target device id and surface, the muxer fields, and the
 * audio queue drained by a background thread.
 */
package cloud.vellafen.cubo.camera.manager;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cloud.vellafen.cubo.camera.CameraDef;
import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.manager.base.BaseMediaManager;
import cloud.vellafen.cubo.camera.media.codec.CodecState;
import cloud.vellafen.cubo.camera.media.codec.data.FrameData;
import cloud.vellafen.cubo.camera.media.codec.format.CodecFormat;
import cloud.vellafen.cubo.camera.media.rtsp.RenderOptions;
import cloud.vellafen.cubo.camera.media.rtsp.RtspPlayer;
import cloud.vellafen.cubo.camera.profile.video.VideoProfile;
import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.Preconditions;
import cloud.vellafen.cubo.camera.util.RtspStreamUtil;
import cloud.vellafen.cubo.camera.util.StreamCheckUtil;
import cloud.vellafen.cubo.camera.util.VideoProfileUtil;

import com.torrovo.ADecoderMng;
import com.torrovo.ADecoderParam;
import com.torrovo.Mp4Muxer;
import com.android.audio.AudioBuffer;
import com.android.audio.AudioPlayMng;
import com.tutk.IOTC.messages.data.FrameInfo;
import com.tutk.IOTC.messages.data.FrameInfoV2;
import com.tutk.IOTC.messages.data.TalkFrameInfo;
import com.dornevan.XYuvShowAgent;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton. The static size helpers read the instance field directly, so they return
 * their fallback sizes until getInstance has created it.
 */
public class MediaManager implements BaseMediaManager
{
    private final String TAG = "MediaManager";
    /**
     * updateStream is called on every audio frame. stopPlayAudio asks this tracker whether
     * streaming has stopped before it tears audio playback down.
     */
    private StreamCheckUtil streamCheckUtil;
    /**
     * Number of software-rendered frames between two progress log lines in DecoderCallback.
     */
    private final static int SHOW_DECODE_FRAME_INTERVAL = 100;

    private static MediaManager instance = null;

    /**
     * Zoom and pan values from the last updateScaleParams call. DecoderCallback reuses them for
     * every frame it renders.
     */
    private int scaleImgXPos = 0;
    private int scaleImgYPos = 0;
    private float scaleFactor = 1.0f;
    /**
     * Counts rendered frames toward SHOW_DECODE_FRAME_INTERVAL; reset to zero each time a log line
     * is written.
     */
    private int showLogFrameCount = 0;

    /**
     * Lazily creates the single instance under the class lock, so concurrent first calls still get
     * one object.
     */
    public static synchronized BaseMediaManager getInstance()
    {
        if (instance == null)
        {
            instance = new MediaManager();
        }
        return instance;
    }

    public enum MEDIA
    {
        LIVESTREAM,
        PLAYBACK
    }

    /**
     * Software decode only: maps each handle from createDecodeChannel to its render handle
     * (streamCmdSid), or to -1 while nothing renders it. It stays null when hardware decode is
     * supported.
     */
    private ConcurrentHashMap<Integer, Integer> decodeHandleHashMap;

    /**
     * Live software-decoded audio waits in this list until AudioQueueThread feeds it to the
     * decoder. All access to the list locks on the list itself.
     */
    private AudioQueueThread audioQueueThread;
    private final ArrayList<AudioFrameInfo> audioBufferQueue = new ArrayList();

    /**
     * One player per device id. The hardware path reads and writes it; getVideoWidth and
     * getVideoHeight also look players up here.
     */
    private ConcurrentHashMap<String, RtspPlayer> rtspPlayerMap = new ConcurrentHashMap<>();

    /**
     * Device id from the most recent addVideoFrame(String, ...) call. Recording and the static
     * size helpers use the player stored under this id.
     */
    private String targetDeviceId = null;
    /**
     * Last surface given to setRenderOption or switchTargetView, reused when a player is
     * (re)created in startStreaming.
     */
    private Surface targetSurface;

    /**
     * Together with supportHwDecode, this decides whether recording uses MediaMuxer or Mp4Muxer,
     * in both addAudioFrame overloads, addVideoFrame(int, ...) and stopRecordLiveStream.
     */
    private String recordCodec = "";

    private MediaManager()
    {
        // The hardware path keeps one RtspPlayer per device. The software path registers
        // DecoderCallback with the native decoder and keeps a handle map instead.
        if(RtspStreamUtil.Functions.supportHwDecode())
        {
            rtspPlayerMap = new ConcurrentHashMap<>();
        }
        else //Software Decode
        {
            ADecoderMng.getInstance().setYuvDataBehavior(false);
            ADecoderMng.getInstance().setDecDataCBListener(new DecoderCallback());
            decodeHandleHashMap = new ConcurrentHashMap<>();
        }

        streamCheckUtil = new StreamCheckUtil(2_000);
    }

    @Override
    public void startStreaming(Client client)
    {
        String deviceId = client.getDeviceId();
        updateRtspPlayerIfNeeded(deviceId, client.getVideoCodec(), client);
        updateRtspPlayerRender(deviceId, client);
        setOutputVideoBitAndFrameRate(deviceId, client.getVideoProfile());
    }

    @Override
    public void updateCurrentProfile(Client client)
    {
        setOutputVideoBitAndFrameRate(client.getDeviceId(), client.getVideoProfile());
    }

    // Recreate the player when the required codec format differs from the current one
    private synchronized void updateRtspPlayerIfNeeded(String deviceId, String videoCodec, Client client)
    {
        // A null client does nothing, so no player is created for the device.
        if (client != null)
        {
            RtspPlayer player = getRtspPlayer(deviceId);

            // The compared codec string selects HEVC, any other value AVC. Audio is fixed at AAC
            // LC.
            CodecFormat videoFormat = videoCodec.equals("") ? CodecFormat.VIDEO_HEVC : CodecFormat.VIDEO_AVC;
            CodecFormat audioFormat = CodecFormat.AUDIO_AAC_LC;

            if (player != null)
            {
                if (player.formatChanged(videoFormat, audioFormat))
                {
                    // The old player is stopped before it is replaced in the map, because once
                    // replaced it is no longer reachable.
                    player.stop();
                    removeRtspPlayer(deviceId);
                    addRtspPlayer(deviceId, new RtspPlayer(client, videoFormat, audioFormat));
                }
            }
            else
            {
                addRtspPlayer(deviceId, new RtspPlayer(client, videoFormat, audioFormat));
            }
        }
    }

    /**
     * Acts only once a surface has been set by setRenderOption or switchTargetView. Width and
     * height come from the client's video profile; the frame rate comes from the player.
     */
    private void updateRtspPlayerRender(String deviceId, Client client)
    {
        RtspPlayer player = getRtspPlayer(deviceId);

        if (targetSurface != null && player != null && client != null)
        {
            int streamType = client.getStreamType();
            player.setRenderOptions(new RenderOptions(
                    targetSurface,
                    getVideoWidth(streamType, player),
                    getVideoHeight(streamType, player),
                    player.getOutputVideoFrameRate())
            );
        }
    }

    /**
     * Does nothing if the device has no player. These output values are read later for
     * MediaMuxer's format and for frame-count timestamps in recording.
     */
    private void setOutputVideoBitAndFrameRate(String deviceId, VideoProfile videoProfile)
    {
        RtspPlayer player = getRtspPlayer(deviceId);

        if (player != null)
        {
            player.setOutputVideoFrameRate(videoProfile.getFps());
            player.setOutputVideoBitRate(videoProfile.getBitrate());
        }
    }

    /**
     * Called for every hardware-path video frame. It acts only when the client reports a changed
     * profile and VideoProfileUtil accepts the new one as valid.
     */
    private synchronized void updateVideoProfileIfNeeded(String deviceId, VideoProfile newVideoProfile, Client client){
        if (client != null)
        {
            // Any client state other than 4 counts as playback. This decides which of the client's
            // stored profiles is compared and replaced.
            boolean isPlayback = client.getState() != 4;

            if (client.checkVideoProfileChanged(newVideoProfile, isPlayback)
                    && VideoProfileUtil.Companion.isVideoProfileValid(newVideoProfile))
            {
                RtspPlayer player = getRtspPlayer(deviceId);
                // The player is stopped and removed rather than reconfigured. addVideoFrame
                // re-reads the map afterwards and finds no player for this device.
                player.stop();

                if (isPlayback)
                {
                    client.setPlaybackVideoProfile(newVideoProfile);
                }
                else
                {
                    client.setLiveVideoProfile(newVideoProfile);
                }

                removeRtspPlayer(deviceId);
                // The broadcast carries the device id whose player was just dropped.
                Intent intent = new Intent("cloud.vellafen.cubo.camera_hw_profile_change");
                intent.putExtra("arg_camera_device_id", deviceId);

                LocalBroadcastManager.getInstance(client.getContext()).sendBroadcast(intent);
            }
        }
    }

    /**
     * All teardown is posted to the writer thread, so writeSampleData tasks queued earlier run
     * before stop. Holding the MediaManager monitor keeps the synchronized record methods from
     * changing fields while they reset.
     */
    private void closeMuxer() {
        mWriterHandler.post(() -> {
            synchronized (MediaManager.this) {
                videoFrameCount = 0;
                audioFrameCount = 0;
                mMuxerStarted = false;
                // Clearing this flag makes the next recording wait again for a key frame before it
                // writes any video or audio.
                keyFrameReceived = false;

                videoTrackIndex = -1;
                audioTrackIndex = -1;

                // stop can throw; release still runs in finally, and the field is nulled so no
                // later task writes to a released muxer.
                if (mMuxer != null) {
                    try {
                        mMuxer.stop();
                    } catch (Exception e) {
                        LogUtil.mediaError("MediaMuxer stop failed: " + e);
                    } finally {
                        mMuxer.release();
                        mMuxer = null;
                    }
                }

                // Both formats are dropped so the next recording rebuilds them from the current
                // profile, bitrate and device tag.
                outputVideoFormat = null;
                outputAudioFormat = null;

                // The writer thread quits from inside its own task. startRecordLiveStream creates
                // a fresh thread when mWriterThread is null.
                mWriterHandler = null;
                mWriterThread.quit();
                mWriterThread.interrupt();
                mWriterThread = null;
            }
        });
    }

    /**
     * Only clears the thread's run flag and does not join it. The reference is dropped only when
     * the thread was still alive.
     */
    private void terminateAudioQueueThread()
    {
        if (audioQueueThread != null
                && audioQueueThread.isAlive())
        {
            audioQueueThread.terminate();
            audioQueueThread = null;
        }
    }

    @Override
    public RenderOptions getRenderOption(String deviceId) {
        try {
            return Preconditions.requireNonNull(getRtspPlayer(deviceId)).getRenderOptions();
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * The get, put and remove helpers also synchronize on the map itself, so they run one at a
     * time. A null deviceId makes ConcurrentHashMap throw; that is caught and reported as null.
     */
    public RtspPlayer getRtspPlayer(String deviceId)
    {
        try
        {
            synchronized (rtspPlayerMap)
            {
                return rtspPlayerMap.get(deviceId);
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Replaces any player already stored under the id without stopping it. A null id or player
     * makes the map throw, and the exception is swallowed.
     */
    public void addRtspPlayer(String deviceId, RtspPlayer player)
    {
        try {
            synchronized (rtspPlayerMap)
            {
                rtspPlayerMap.put(deviceId, player);
            }
        } catch (Exception e)
        {
        }
    }

    /**
     * Removes the entry only; callers stop the player first where needed.
     */
    private void removeRtspPlayer(String deviceId)
    {
        try {
            synchronized (rtspPlayerMap) {
                rtspPlayerMap.remove(deviceId);
            }
        } catch (Exception e)
        {
        }
    }

    @Override
    public void setRenderOption(String deviceId, int streamType, TextureView liveView) {

        RtspPlayer player = getRtspPlayer(deviceId);

        if (player != null)
        {
            if (liveView != null && liveView.getSurfaceTexture() != null) // View 存在
            {
                targetSurface = new Surface(liveView.getSurfaceTexture());

                if (player.getRenderOptions() == null)
                {
                    player.setRenderOptions(new RenderOptions(
                            targetSurface,
                            getVideoWidth(streamType, player),
                            getVideoHeight(streamType, player),
                            player.getOutputVideoFrameRate()));
                }
                else
                {
                    switchTargetView(deviceId, targetSurface, streamType);
                }
            }
            else if (liveView == null)
            {
                LogUtil.appDebug("liveView is null");
            }
            else if (liveView.getSurfaceTexture() == null)
            {
                LogUtil.appDebug("surfaceTexture is null");
            }
        }
    }

    @Override
    public void switchTargetView(String deviceId, Surface surface, int streamType) {
        targetSurface = surface;

        RtspPlayer player = getRtspPlayer(deviceId);

        if (player != null)
        {
            // Has Previous View
            if (player.getRenderOptions() != null)
            {
                player.switchTargetView(surface);
            }
            else
            {
                player.setRenderOptions(new RenderOptions(
                        targetSurface,
                        getVideoWidth(streamType, player),
                        getVideoHeight(streamType, player),
                        player.getOutputVideoFrameRate())
                );
            }
        }
    }

    /**
     * Reads the height from the player's client profile. Without a player it logs and falls back
     * to 1080; the width helper falls back to 1920.
     */
    public static int getVideoHeight(int streamType, RtspPlayer player)
    {
        if (player != null)
        {
            return player.getClient().getVideoProfile().getHeight();
        }
        else
        {
            LogUtil.mediaError("unknown streamType: " + streamType);
            return 1080;
        }
    }

    /**
     * Resolves the player of the last targetDeviceId through the singleton. Before an instance
     * exists or before any video frame has set the id, this returns the 1080 fallback.
     */
    public static int getVideoHeight(int streamType)
    {
        MediaManager manager = instance;

        RtspPlayer rtspPlayer = null;

        if (manager != null && manager.rtspPlayerMap != null && manager.targetDeviceId != null)
        {
            rtspPlayer = manager.getRtspPlayer(manager.targetDeviceId);
        }

        return getVideoHeight(streamType, rtspPlayer);
    }

    public static int getVideoWidth(int streamType, RtspPlayer player)
    {
        if (player != null)
        {
            return player.getClient().getVideoProfile().getWidth();
        }
        else
        {
            LogUtil.mediaError("unknown streamType: " + streamType);
            return 1920;
        }
    }

    /**
     * Same lookup as the height overload, falling back to 1920.
     */
    public static int getVideoWidth(int streamType)
    {
        MediaManager manager = instance;

        RtspPlayer rtspPlayer = null;

        if (manager != null && manager.rtspPlayerMap != null && manager.targetDeviceId != null) {
            rtspPlayer = manager.getRtspPlayer(manager.targetDeviceId);
        }

        return getVideoWidth(streamType, rtspPlayer);
    }

    /**
     * Builds the parameter block for the native decoder and Mp4Muxer. Stream type 0 gets bitrate
     * 1600 and any other type 800, both at 20 fps. The size comes from the static helpers, so it
     * depends on targetDeviceId.
     */
    private ADecoderParam getDecodeParameter(int streamType, String recordCodec)
    {
        ADecoderParam adecparam = new ADecoderParam();
        adecparam.setProtocolName("UDP");
        adecparam.setbHaveVideo((short) 1);
        adecparam.setbHaveAudio((short) 1);

        ADecoderParam.VideoParam videoparam = new ADecoderParam.VideoParam();

        if(streamType == 0)
        {
            videoparam.setCodec(recordCodec);
            videoparam.setBitrate(1600);
        }
        else
        {
            videoparam.setCodec(recordCodec);
            videoparam.setBitrate(800);
        }
        videoparam.setFramerate(20);
        videoparam.setColorbits(8);
        videoparam.setWidth(getVideoWidth(streamType));
        videoparam.setHeight(getVideoHeight(streamType));
        videoparam.setVol_data("");
        videoparam.setVol_length(0);
        adecparam.setVideoParam(videoparam);

        // Audio
        ADecoderParam.AudioParam audioparam = new ADecoderParam.AudioParam();
        // Audio settings are fixed here regardless of stream type or device.
        audioparam.setCodec("MPEG4-GENERIC");
        audioparam.setSamplerate(16000);
        audioparam.setBitrate(16000);
        audioparam.setFramerate(15);
        audioparam.setBitspersample(2);
        audioparam.setChannels(1);
        adecparam.setAudioParam(audioparam);

        return adecparam;
    }

    /**
     * Builds the sample info on the caller's thread and posts the write to the writer thread.
     * Nothing is written until the muxer has started and a key frame has been seen, so every
     * recording begins on a key frame.
     */
    private synchronized void addRecordVideoFrame(byte[] data, FrameInfo frameInfo, boolean isV2)
    {
        if (mMuxerStarted) {
            RtspPlayer rtspPlayer = getRtspPlayer(targetDeviceId);

            if (rtspPlayer != null)
            {
                MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();

                int flags = frameInfo.isKeyFrame() ?
                        MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;

                if (frameInfo.isKeyFrame())
                {
                    // Only the first key frame of a recording sets the V2 base. For example,
                    // timestamp 12 s with 345 ms gives a base of 12345 ms, so that frame lands
                    // near time zero.
                    if (isV2 && !keyFrameReceived)
                    {
                        // Has timestamp (in millisecond), assign to base
                        FrameInfoV2 frameInfoV2 = new FrameInfoV2(frameInfo.toBytes());
                        long t = (long) frameInfoV2.timestamp * 1000L + (long) frameInfoV2.getTimestamp_msec();

                        rtspPlayer.setRecordVideoPtsMsBase(t);
                    }
                    keyFrameReceived = true;
                }

                // Frame-count timing for non-V2 frames: 1,000,000 / fps microseconds per frame,
                // times frames written. At 20 fps the 50th frame gets 50000 * 50 = 2,500,000 µs.
                // Integer division truncates, so 15 fps gives 66666 µs per frame, and a frame rate
                // of zero would throw ArithmeticException.
                long firmwarePtsBase = 1_000_000L / rtspPlayer.getOutputVideoFrameRate() * videoFrameCount;

                // V2 frames use the firmware clock minus the base. A current 15345 ms with a base
                // of 12345 ms gives 3000 * 1000 = 3,000,000 µs. addVideoFrame stores the current
                // value before it calls this method.
                long derivePtsUs = isV2 ?
                        (rtspPlayer.getCurrentVideoFwPtsMs() - rtspPlayer.getRecordVideoPtsMsBase()) * 1000L
                        : firmwarePtsBase;

                // Write in microseconds
                videoBufferInfo.set(0, data.length,
                        derivePtsUs, flags);

                // Frames before the first key frame are dropped and do not advance
                // videoFrameCount. ByteBuffer.wrap shares the caller's array, so the array must
                // not be reused before the posted write runs.
                if(keyFrameReceived)
                {
                    videoFrameCount++;
                    mWriterHandler.post(() -> {
                        mMuxer.writeSampleData(videoTrackIndex, ByteBuffer.wrap(data), videoBufferInfo);
                    });
                }
            }
        }
    }

    @Override
    public int startRecordLiveStream(int streamType, String codec, String fullPath)
    {
        this.recordCodec = "";

        if (codec.equalsIgnoreCase("")) {
            this.recordCodec = codec;
        }

        RtspPlayer rtspPlayer = getRtspPlayer(targetDeviceId);

        if (rtspPlayer == null) {
            return -1;
        }

        if (RtspStreamUtil.Functions.supportHwDecode() || this.recordCodec.equalsIgnoreCase(""))
        {
            // The writer thread is created lazily and reused across recordings until closeMuxer
            // quits it.
            if (mWriterThread == null)
            {
                mWriterThread = new HandlerThread("mp4-writer");
                mWriterThread.start();
                mWriterHandler = new Handler(mWriterThread.getLooper());
            }

            // Setup runs on the writer thread, so it is ordered after any writes already queued. A
            // leftover muxer is stopped and released only if it had started; otherwise it is just
            // dropped.
            mWriterHandler.post(() -> {
                if (mMuxer != null) {
                    if (mMuxerStarted) {
                        try {
                            mMuxer.stop();
                        } catch (Exception e) {
                            LogUtil.mediaError("MediaMuxer stop failed: " + e);
                        } finally {
                            mMuxer.release();
                        }
                    }
                    mMuxer = null;
                }

                if (mMuxer == null) {
                    try {
                        mMuxer = new MediaMuxer(fullPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

                        // The video format is built once and then reused until closeMuxer or
                        // releaseRtspPlayer clears it. Bitrate and frame rate come from the
                        // player's output values set in startStreaming.
                        if (outputVideoFormat == null) {
                            outputVideoFormat = MediaFormat.createVideoFormat(codec.equalsIgnoreCase("") ? "video/avc"
                                    : "video/hevc"
                                        , getVideoWidth(streamType),
                                    getVideoHeight(streamType)
                            );

                            if (codec.equalsIgnoreCase("")) {
                                byte[] buf1 = new byte[]{};
                                byte[] buf2 = new byte[]{};

                                outputVideoFormat.setByteBuffer("", ByteBuffer.wrap(buf1));
                                outputVideoFormat.setByteBuffer("", ByteBuffer.wrap(buf2));
                            } else {
                                byte[] bufB = new byte[]{};
                                outputVideoFormat.setByteBuffer("", ByteBuffer.wrap(bufB));
                            }

                            outputVideoFormat.setInteger(MediaFormat.KEY_BIT_RATE, rtspPlayer.getOutputVideoBitRate());
                            outputVideoFormat.setInteger(MediaFormat.KEY_MAX_BIT_RATE, rtspPlayer.getOutputVideoBitRate());
                            outputVideoFormat.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709);
                            outputVideoFormat.setInteger(MediaFormat.KEY_COLOR_RANGE, MediaFormat.COLOR_RANGE_LIMITED);
                            outputVideoFormat.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
                            outputVideoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, rtspPlayer.getOutputVideoFrameRate());
                        }

                        // Both tracks must be added before mMuxer.start below, because MediaMuxer
                        // accepts no new tracks once it has started.
                        videoTrackIndex = mMuxer.addTrack(outputVideoFormat);

                        if (outputAudioFormat == null) {
                            // isNotGen1Device true gives one channel and false gives two. Live
                            // audio decode uses the same rule.
                            int channelCount = CameraDef.Tag.isNotGen1Device(rtspPlayer.getClient().getDeviceTag()) ? 1 : 2;

                            outputAudioFormat = MediaFormat.createAudioFormat
                                    ("audio/mp4a-latm", 16000, channelCount);

                            ByteBuffer csd = ByteBuffer.allocate(2);

                            // AudioSpecificConfig: AAC LC, 16 kHz sampling index, channel count
                            byte code = 0x02 << 3 | 0x08 >> 1;  // First byte
                            // The first byte evaluates to 16 | 4 = 20.
                            csd.put(0, code);
                            // The (byte) cast drops the 0x08 << 7 term (1024), leaving
                            // channelCount << 3: 8 for one channel, 16 for two.
                            code = (byte) (0x08 << 7 | channelCount << 3);    // Second byte
                            csd.put(1, code);

                            outputAudioFormat.setByteBuffer("", csd);
                        }

                        audioTrackIndex = mMuxer.addTrack(outputAudioFormat);
                    } catch (IOException ioe) {
                        // mMuxerStarted stays false after this failure, so the frame methods write
                        // nothing. The caller has already received 0.
                        LogUtil.mediaError("MediaMuxer creation failed: " + ioe);
                        mMuxerStarted = false;
                        return;
                    }

                    // Setting the flag only after start lets addRecordVideoFrame and
                    // addRecordAudioFrame begin posting samples.
                    mMuxer.start();
                    mMuxerStarted = true;
                    Log.i(TAG, "All tracks added. Muxer started");
                }
            });

            return 0;
        }
        else
        {
            // A running Mp4Muxer session is stopped before a new file is started.
            if (Mp4Muxer.isWorking())
            {
                Mp4Muxer.stop();
            }

            return Mp4Muxer.start(fullPath,
                    getDecodeParameter(streamType,
                    codec).objectToByteBuffer(ByteOrder.nativeOrder()).array());
        }
    }

    /**
     * One queued live audio frame, tagged with the decode handle it arrived for so that
     * AudioQueueThread can skip frames for other handles.
     */
    class AudioFrameInfo {
        public byte[] buffer;
        public int decodeHandle;

        public AudioFrameInfo(byte[] buffer, int decodeHandle) {
            this.buffer = buffer;
            this.decodeHandle = decodeHandle;
        }
    }

    /**
     * Feeds queued audio to ADecoderMng for one decode handle, at most one entry per loop pass.
     * terminate writes the plain isRun field from another thread.
     */
    private class AudioQueueThread extends Thread {
        private boolean isRun = true;
        private int decodeHandle;
        private int waitMillionSecond;

        public AudioQueueThread(int decodeHandle) {
            this.decodeHandle = decodeHandle;
        }

        @Override
        public void run() {
            while (isRun) {
                synchronized (audioBufferQueue) {
                    if (!audioBufferQueue.isEmpty()) {
                        // Entries are removed even when they are not fed. Frames that arrive while
                        // TalkManager reports talking, and frames for another handle, are
                        // discarded.
                        AudioFrameInfo frameInfo = audioBufferQueue.remove(0);
                        if (frameInfo != null && !TalkManager.getInstance().isTalking() && frameInfo.buffer != null) {
                            if (frameInfo.decodeHandle != decodeHandle) {
                                // continue skips the sleep, so entries for other handles are
                                // drained one after another.
                                continue;
                            }

                            ADecoderMng.getInstance().InputDataBuf(frameInfo.decodeHandle, false, true, frameInfo.buffer, frameInfo.buffer.length, null, 0);
                        }
                    }
                }

                // A backlog of more than three entries cuts the sleep from 30 ms to 10 ms. At one
                // entry per pass, that lets the thread catch up at roughly 100 frames a second
                // instead of about 33.
                if (audioBufferQueue.size() > 3) {
                    waitMillionSecond = 10;
                }
                else
                {
                    waitMillionSecond = 30;
                }

                // An interrupt is only logged and the loop continues; only terminate ends it.
                try {
                    Thread.sleep(waitMillionSecond);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void terminate() {
            isRun = false;
        }
    }

    @Override
    public void addAudioFrame(int decodeHandle, byte[] audioData, int frameCount, boolean isLive)
    {
        if (isLive)
        {
            synchronized (audioBufferQueue) {
                audioBufferQueue.add(new AudioFrameInfo(audioData, decodeHandle));
            }

            // This condition is the negation of the one in startRecordLiveStream, so each frame
            // goes to the recorder that call started.
            if (!RtspStreamUtil.Functions.supportHwDecode() && !recordCodec.equalsIgnoreCase(""))
            {
                if (Mp4Muxer.isWorking())
                {
                    FrameExtra frameExtra = new FrameExtra(frameCount);
                    Mp4Muxer.write(1, audioData, audioData.length,
                            frameExtra.objectToByteBuffer(ByteOrder.nativeOrder()).array());
                }
            }
            else
            {
                addRecordAudioFrame(audioData);
            }
        }

        streamCheckUtil.updateStream();
    }

    @Override
    public void addVideoFrame(int decodeHandle, byte[] videoData, FrameInfo frameInfo)
    {
        byte[] frameInfoBytes = frameInfo.toBytes();

        if (!decodeHandleHashMap.containsKey(decodeHandle)) {
            return;
        }

        // The serialized frame info travels with the video data into the native decoder.
        ADecoderMng.getInstance().InputDataBuf(decodeHandle, true, frameInfo.isKeyFrame(), videoData, videoData.length,
                frameInfoBytes, frameInfoBytes.length);

        if (!RtspStreamUtil.Functions.supportHwDecode() && !recordCodec.equalsIgnoreCase(""))
        {
            if (Mp4Muxer.isWorking())
            {
                FrameExtra frameExtra = new FrameExtra(frameInfo);
                Mp4Muxer.write(0, videoData, videoData.length,
                        frameExtra.objectToByteBuffer(ByteOrder.nativeOrder()).array());
            }
        }
        else
        {
            addRecordVideoFrame(videoData, frameInfo, false);
        }
    }

    @Override
    public void addVideoFrame(String targetDeviceId, byte[] videoData, FrameInfo frameInfo, boolean isLive)
    {
        this.targetDeviceId = targetDeviceId;
        boolean isV2 = false;

        try {
            RtspPlayer rtspPlayer = getRtspPlayer(targetDeviceId);
            long deltaPtsMs = 0L;

            if (rtspPlayer != null)
            {
                VideoProfile currentProfile = rtspPlayer.getClient().getVideoProfile();
                isV2 = rtspPlayer.getClient().isSupportP2pFrameInfoV2();
                VideoProfile newVideoProfile;

                // V2 frame info supplies the codec, width and height. Otherwise only the codec is
                // taken from the frame and the current dimensions are kept.
                if (isV2)
                {
                    FrameInfoV2 frameInfoV2 = new FrameInfoV2(frameInfo.toBytes());
                    newVideoProfile = new VideoProfile(frameInfoV2.codec_id, frameInfoV2.getWidth_samplerate(),
                            frameInfoV2.getHeight_channel(), currentProfile);
                    long fwPtsMs = frameInfoV2.timestamp * 1000L + frameInfoV2.getTimestamp_msec();
                    // Gap since the previous frame, at least 1 ms. For example, previous 12345 and
                    // new 12395 give 50; a repeated or earlier timestamp gives 1.
                    deltaPtsMs = Math.max(1L, fwPtsMs - rtspPlayer.getCurrentVideoFwPtsMs());
                    // Stored before addRecordVideoFrame reads it as the current firmware time.
                    rtspPlayer.setCurrentVideoFwPtsMs(fwPtsMs);
                }
                else
                {
                    newVideoProfile = new VideoProfile(frameInfo.codec_id, currentProfile.getWidth(),
                            currentProfile.getHeight(), currentProfile);
                }

                updateVideoProfileIfNeeded(targetDeviceId, newVideoProfile, rtspPlayer.getClient());
                // The player may have been removed on a profile change
                rtspPlayer = getRtspPlayer(targetDeviceId);
            }

            if (rtspPlayer != null)
            {
                // The low frame index becomes the frame's string id; deltaPtsMs stays 0 for non-V2
                // devices.
                FrameData frameData = new FrameData(videoData, frameInfo.isKeyFrame(), isLive, deltaPtsMs,
                        rtspPlayer.getCurrentVideoFwPtsMs(), "" + frameInfo.frame_index_low);

                if (rtspPlayer.getRenderOptions() != null) // Has Target Surface
                {
                    rtspPlayer.decodeVideo(frameData);
                    CodecState videoDecoderState = rtspPlayer.getVideoDecoderState();

                    // Preparation happens after decodeVideo has been given the frame. It uses this
                    // key frame's bytes, and only while the decoder is still uninitialized.
                    if (frameInfo.isKeyFrame() && videoDecoderState == CodecState.UNINITIALIZED) {
                        rtspPlayer.prepareVideoDecoder(videoData);
                    }
                }
            }
        } catch (Exception e)
        {
        }

        // Runs even when decoding threw or no player exists; addRecordVideoFrame itself requires a
        // started muxer and a player.
        addRecordVideoFrame(videoData, frameInfo, isV2);
    }

    @Override
    public void addAudioFrame(String targetDeviceId, byte[] pcmAudioData, int frameCount, TalkFrameInfo frameInfo, boolean isLive)
    {
        if (isLive)
        {
            try {
                RtspPlayer rtspPlayer = getRtspPlayer(targetDeviceId);

                if (rtspPlayer != null)
                {
                    short numberOfChannel = CameraDef.Tag.isNotGen1Device(rtspPlayer.getClient().getDeviceTag()) ?
                            (short) 1 : (short) 2;
                    short sampleRate = 16000;
                    long derivePtsMs = 0;

                    if (rtspPlayer.getClient().isSupportP2pFrameInfoV2())
                    {
                        FrameInfoV2 audioFrameInfo = new FrameInfoV2(frameInfo.toBytes());
                        numberOfChannel = audioFrameInfo.getHeight_channel();
                        sampleRate = audioFrameInfo.getWidth_samplerate();
                        derivePtsMs = (long) audioFrameInfo.timestamp * 1000L + (long) audioFrameInfo.getTimestamp_msec();
                    }

                    if (rtspPlayer.getRenderOptions() != null) // Has Target Surface
                    {
                        rtspPlayer.decodeAudio(pcmAudioData, sampleRate, numberOfChannel, derivePtsMs);

                        // The speaker is prepared after decodeAudio, and only while it is still
                        // uninitialized.
                        if (rtspPlayer.getSpeakerDecoderState() == CodecState.UNINITIALIZED) {
                            rtspPlayer.prepareSpeaker(sampleRate, numberOfChannel);
                        }
                    }
                }
            } catch (Exception e)
            {
            }

            // Live audio is recorded whether or not the player could render it.
            addRecordAudioFrame(pcmAudioData);
        }

        streamCheckUtil.updateStream();
    }

    /**
     * Audio is written only after a video key frame, so each file starts with video. Timing
     * assumes a fixed 15 frames per second: 1,000,000 / 15 = 66666 µs per frame, so frame 30 gets
     * 1,999,980 µs.
     */
    private synchronized void addRecordAudioFrame(byte[] data) {
        if (mMuxerStarted && audioTrackIndex != -1 && keyFrameReceived) {
            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
            long dervietedPtsUs = 1_000_000L / 15L * audioFrameCount;

            // Write in microseconds
            audioBufferInfo.set(0, data.length, dervietedPtsUs, 0);

            audioBufferInfo.offset = 7; // Strip Header
            // Offset and size move together so the written range stays inside data. A 107-byte
            // frame writes bytes 7 to 106, 100 bytes in all.
            audioBufferInfo.size -= 7;

            mWriterHandler.post(() -> {
                mMuxer.writeSampleData(audioTrackIndex, ByteBuffer.wrap(data), audioBufferInfo);
            });
            // The counter advances only when a write was posted, so skipped frames leave no gaps
            // in timing.
            audioFrameCount++;
        }
    }

    @Override
    public void updateScaleParams(int streamCmdSid, float scaleFactor, int scaleImgXPos, int scaleImgYPos) {
        this.scaleFactor = scaleFactor;
        this.scaleImgXPos = scaleImgXPos;
        this.scaleImgYPos = scaleImgYPos;
        if (!RtspStreamUtil.Functions.supportHwDecode()) {
            XYuvShowAgent.getInstance().Update(streamCmdSid, this.scaleFactor, this.scaleImgXPos, this.scaleImgYPos);
        }
    }

    @Override
    public synchronized void startRenderVideo(int decodeHandle, int streamCmdSid) {
        XYuvShowAgent.getInstance().SetFrameRate(streamCmdSid, 15);
        XYuvShowAgent.getInstance().StartRender(streamCmdSid);
        LogUtil.mediaInfo("set render handle: " + streamCmdSid);

        if (decodeHandleHashMap != null && decodeHandleHashMap.containsKey(decodeHandle)) {
            decodeHandleHashMap.put(decodeHandle, streamCmdSid);
        }
    }

    @Override
    public synchronized void stopRenderVideo(int decodeHandle) {
        for (Map.Entry<Integer, Integer> entryVal : decodeHandleHashMap.entrySet()) {
            if (entryVal.getKey() == decodeHandle) {
                if (entryVal.getValue() != -1) {
                    XYuvShowAgent.getInstance().StopRender(entryVal.getValue());
                }
                decodeHandleHashMap.put(entryVal.getKey(), -1);
                break;
            }
        }
    }

    @Override
    public int shotScreen(int streamCmdSid, String filePath) {
        return XYuvShowAgent.getInstance().ShotScreen(streamCmdSid, filePath);
    }

    @Override
    public synchronized int createDecodeChannel(int streamType, String recordCodec) {
        int decodeHandle = ADecoderMng.getInstance().getNewHandle();

        ADecoderParam decoderParam = getDecodeParameter(streamType, recordCodec);
        ADecoderParam.VideoParam vparam = decoderParam.getVideoParam();
        ADecoderParam.AudioParam aparam = decoderParam.getAudioParam();

        // The record codec string chooses between the two decoder codec types passed to
        // CreateDecodeChannel.
        int codeType = "".equals(recordCodec) ? 1 : 2;
        int ret_video_failed = ADecoderMng.getInstance().CreateDecodeChannel(decodeHandle, 32, codeType,
                vparam, -1, streamType, -1);
        if (ret_video_failed < 0) {
            LogUtil.mediaError("Video CreateDecodeChannel failed, error code: " + ret_video_failed);
            return ret_video_failed;
        }
        LogUtil.mediaInfo("");
        LogUtil.mediaInfo("Create Video Channel result: " + ret_video_failed + ", width:" + vparam.getWidth() + ", height:" + vparam.getHeight());


        // The audio channel is created with type 161, the same value DecoderCallback checks to
        // route PCM output to the player.
        int ret_audio_failed = ADecoderMng.getInstance().CreateDecodeChannel(decodeHandle, 0, 161,
                aparam, -1, 0, -1);
        if (ret_audio_failed < 0) {
            LogUtil.mediaError("Audio: CreateDecodeChannel failed, error code: " + ret_audio_failed);
            return ret_audio_failed;
        }

        decodeHandleHashMap.put(decodeHandle, -1);

        return decodeHandle;
    }

    @Override
    public void createDecodeChannel(Client client, String deviceId, String recordCodec) {
        RtspPlayer rtspPlayer = new RtspPlayer(client, CodecFormat.VIDEO_AVC, CodecFormat.AUDIO_AAC_LC);

        if ("".equals(recordCodec))
        {
            rtspPlayer = new RtspPlayer(client, CodecFormat.VIDEO_HEVC, CodecFormat.AUDIO_AAC_LC);
        }

        addRtspPlayer(deviceId, rtspPlayer);
    }

    @Override
    public synchronized void releaseDecodeChannel(int decodeHandle, int channelType)
    {
        if (!decodeHandleHashMap.containsKey(decodeHandle)) {
            LogUtil.mediaError("decode handle: " + decodeHandle + "not in decode hashmap");
        } else {
            if (channelType == 0) {
                ADecoderMng.getInstance().ReleaseChannelPair(decodeHandle);
                ADecoderMng.getInstance().ReleaseAudioChannel(decodeHandle);
                decodeHandleHashMap.remove(decodeHandle);
                LogUtil.mediaInfo("ReleaseDecodeChannel handle: " + decodeHandle);
            }
        }
    }

    @Override
    public void releaseRtspPlayer(String deviceId) {
        LogUtil.clientInfo(deviceId, "releaseRtspPlayer", getClass().getSimpleName());

        try {
            outputVideoFormat = null;

            RtspPlayer player = Preconditions.requireNonNull(getRtspPlayer(deviceId));
            player.stop();
            player.setRenderOptions(null);
            removeRtspPlayer(deviceId);
        } catch (Exception e)
        {
        }
    }

    @Override
    public void startPlayAudio(int decodeHandle) {
        if (!decodeHandleHashMap.containsKey(decodeHandle)) {
            return;
        }

        synchronized (audioBufferQueue) {
            audioBufferQueue.clear();
        }

        terminateAudioQueueThread();
        audioQueueThread = new AudioQueueThread(decodeHandle);
        audioQueueThread.start();

        AudioPlayMng.getInstance().StartPlay(16000, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
    }

    @Override
    public void stopPlayAudio() {
        streamCheckUtil.checkStreamingStop(isStreamingStop -> {
            if (isStreamingStop)
            {
                LogUtil.mediaInfo("Stop Play Audio");
                terminateAudioQueueThread();

                AudioPlayMng.getInstance().StopPlay();
                AudioPlayMng.getInstance().release();
                synchronized (audioBufferQueue) {
                    audioBufferQueue.clear();
                }
            }
            else
            {
                LogUtil.mediaInfo("Still has streaming, skip stop play auido!!!");
            }
        });
    }

    @Override
    public void stopRecordLiveStream() {
        if (RtspStreamUtil.Functions.supportHwDecode() || this.recordCodec.equalsIgnoreCase(""))
        {
            if (mMuxerStarted)
            {
                closeMuxer();
            }
        }
        else
        {
            if (Mp4Muxer.isWorking()) {
                Mp4Muxer.stop();
            }
        }
    }

    /**
     * Receives native decoder output. Frame types 1 and 2 are rendered to the handle's render
     * target, and type 161 goes to the PCM player.
     */
    private class DecoderCallback implements ADecoderMng.DataCBListener {
        @Override
        public void OnDecDataCB(int decHdID, int frametype, ByteBuffer vbuf, int w, int h, int format, int pts, ByteBuffer byteBuffer, int extraSize) {

            if (frametype == 1 || frametype == 2) {
                int remaining = byteBuffer.remaining();
                byte[] data = new byte[remaining];
                byteBuffer.get(data, 0, remaining);
                try {
                    if (decodeHandleHashMap != null && decodeHandleHashMap.containsKey(decHdID)) {
                        Integer renderHandle = decodeHandleHashMap.get(decHdID);
                        // A null or -1 render handle means the channel is not rendering yet, or no
                        // longer, so the frame is only logged.
                        if (renderHandle == null || renderHandle == -1) {
                            LogUtil.mediaInfo("" + " Return from Handle " + decHdID + " to render " + renderHandle);
                        } else {
                            XYuvShowAgent.getInstance().Render(renderHandle, vbuf, w, h, format, scaleFactor, scaleImgXPos, scaleImgYPos);
                            showLogFrameCount++;
                            // Logs once every 100 rendered frames across all handles, since the
                            // counter is shared.
                            if (showLogFrameCount == SHOW_DECODE_FRAME_INTERVAL) {
                                showLogFrameCount = 0;
                                LogUtil.mediaInfo("" + " Decode from Handle " + decHdID + " to render " + renderHandle);
                            }
                        }
                    }
                }catch (ConcurrentModificationException e){
                    LogUtil.mediaError(e.toString());
                }
            }

            if (frametype == 161) {
                AudioBuffer ab = new AudioBuffer(vbuf, w);
                AudioPlayMng.getInstance().AddPcmDataToPlay(ab);
            }
        }
    }

    /**
     * Recording state shared between the frame-delivering threads, which hold the MediaManager
     * monitor, and the writer thread, where setup and teardown run.
     */
    private MediaMuxer mMuxer;
    /**
     * Read without the lock in stopRecordLiveStream, hence volatile.
     */
    private volatile boolean mMuxerStarted;
    private MediaFormat outputVideoFormat = null;
    private MediaFormat outputAudioFormat = null;
    /**
     * Track indices stay -1 until addTrack assigns them; addRecordAudioFrame checks the audio
     * index.
     */
    int videoTrackIndex = -1;
    int audioTrackIndex = -1;
    /**
     * Frame counters drive the frame-count timing and are reset to zero by closeMuxer.
     */
    int videoFrameCount = 0;
    boolean keyFrameReceived = false;
    int audioFrameCount = 0;
    /**
     * Created lazily by startRecordLiveStream; closeMuxer quits it and nulls both fields.
     */
    private HandlerThread mWriterThread;
    private Handler mWriterHandler;
}
