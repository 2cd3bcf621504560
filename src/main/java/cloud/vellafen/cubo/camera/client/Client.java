/*
 * Manages one camera connection on Android: it holds the device credentials, the session and AV
 * channel ids, the decode channels or RTSP player, and the media threads that pull video and
 * audio. Public calls such as connect, startLiveStream or startPlayback go to the current
 * CameraState object, and those states call back into setCurrentState to move between them.
 * Commands and file downloads run on two thread pools, and both queues are cleared when the state
 * code becomes 0. Three broadcast receivers restart streams after decoder errors or profile
 * changes, or reset the client after a network change. release() must be called to free decoders
 * and unregister those receivers.
 */
package cloud.vellafen.cubo.camera.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cloud.vellafen.cubo.CameraMonitor;
import cloud.vellafen.cubo.camera.CameraDef;
import cloud.vellafen.cubo.camera.command.CameraCommandFactory;
import cloud.vellafen.cubo.camera.endpoint.EndPoint;
import cloud.vellafen.cubo.camera.manager.CommandThreadPoolManager;
import cloud.vellafen.cubo.camera.manager.DownloadThreadPoolManager;
import cloud.vellafen.cubo.camera.manager.MediaManager;
import cloud.vellafen.cubo.camera.manager.TalkManager;
import cloud.vellafen.cubo.camera.manager.TutkManager;
import cloud.vellafen.cubo.camera.manager.base.BaseMediaManager;
import cloud.vellafen.cubo.camera.media.rtsp.RenderOptions;
import cloud.vellafen.cubo.camera.profile.video.VideoProfile;
import cloud.vellafen.cubo.camera.state.CameraState;
import cloud.vellafen.cubo.camera.state.ConnectedState;
import cloud.vellafen.cubo.camera.state.ConnectingState;
import cloud.vellafen.cubo.camera.state.DisconnectedState;
import cloud.vellafen.cubo.camera.state.LiveStreamState;
import cloud.vellafen.cubo.camera.state.PlaybackState;
import cloud.vellafen.cubo.camera.state.StartLiveStreamState;
import cloud.vellafen.cubo.camera.state.StartPlaybackState;
import cloud.vellafen.cubo.camera.task.BasedTask;
import cloud.vellafen.cubo.camera.task.DownloadFileTask;
import cloud.vellafen.cubo.camera.task.GetDeviceSessionTask;
import cloud.vellafen.cubo.camera.task.SendCommandTask;
import cloud.vellafen.cubo.camera.task.TaskDef;
import cloud.vellafen.cubo.camera.threading.AudioHandlerThread;
import cloud.vellafen.cubo.camera.threading.TalkHandlerThread;
import cloud.vellafen.cubo.camera.threading.VideoHandlerThread;
import cloud.vellafen.cubo.camera.util.BroadcastUtil;
import cloud.vellafen.cubo.camera.util.FileUtil;
import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.RtspStreamUtil;
import cloud.vellafen.cubo.camera.util.VideoProfileUtil;

import com.tutk.IOTC.St_SInfoEx;
import com.tutk.IOTC.messages.SMsgAVIoctrlDownloadFileResp;
import com.tutk.IOTC.messages.SMsgFeatureSupportResp;
import com.tutk.IOTC.messages.data.FrameInfo;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Client {

    public static final int DEBUG_MODE = 0;
    /**
     * Wall-clock milliseconds taken in the constructor and exposed through getClientLaunchTime.
     */
    private long clientLaunchTime = 0;
    private Context context;

    private ConnectedState connectedState;
    private ConnectingState connectingState;
    private DisconnectedState disconnectedState;
    private StartLiveStreamState startLiveStreamState;
    private LiveStreamState liveStreamState;
    private StartPlaybackState startPlaybackState;
    private PlaybackState playbackState;

    protected EndPoint endPoint;
    private CommandThreadPoolManager threadPoolManager;
    private DownloadThreadPoolManager downloadThreadPoolManager;


    /**
     * Software-decode channel handles from mediaManager; on the hardware-decode path they are
     * never assigned and keep their default of 0.
     */
    private int liveDecodeHandle;
    private int playbackDecodeHandle;
    /**
     * Channel and session ids hold -1 until a setter assigns one; manualDisconnect puts the live
     * and playback ids back to -1.
     */
    private int talkChannel = -1;
    private int renderHandle;

    private int sessionId = -1;
    private int avLiveId = -1;
    private int avPlaybackId = -1;
    private int avTalkId = -1;

    /**
     * The active state object; starts as disconnectedState and is replaced only through
     * setCurrentState.
     */
    private CameraState currState;

    private VideoHandlerThread videoHandlerThread;
    private AudioHandlerThread audioHandlerThread;
    private TalkHandlerThread talkHandlerThread;

    private String currMode;
    private String currNatType;

    private TextureView currentTextureView;

    /**
     * Guard flags so that each media thread's error callback broadcasts a disconnect at most once
     * per startMediaThreads call.
     */
    private boolean videoDisconnected = false;
    private boolean audioDisconnected = false;
    /**
     * Set by the first key frame after the video thread starts and cleared through
     * terminateVideoThreads.
     */
    private boolean hasGetKeyFrame = false;
    /**
     * Millisecond stamps set by setCurrentState and the key-frame callback; 0 means not reached
     * yet, and they feed the duration getters.
     */
    private long appConnectedTimestamp = 0;
    private long liveStreamStartTimestamp = 0;
    private long liveStreamBeginsTimestamp = 0;

    /**
     * Media file timestamps start at the 18-hour default and are moved to the 72-hour default for
     * Gen3 tags in the constructor.
     */
    private long tempMediaTs = CameraDef.getDefault18hrMediaFileTimestamp();
    private long mediaTS = CameraDef.getDefault18hrMediaFileTimestamp();


    private String deviceLicense;
    private String deviceAccount;
    private String devicePassword;
    private String deviceId;
    private String devicePermission;
    private String deviceRole;
    private String deviceUserId;
    private String deviceTag;
    private String deviceCreated;

    /**
     * Playback start time kept so that a receiver can restart playback at the same position.
     */
    private long timestamp;

    private boolean enableAudio = false;
    private boolean muteAudio = false;
    private boolean enableBackgroundAudio = false;

    /**
     * Default stream type 2 matches the type used to build liveVideoProfile in the constructor.
     */
    private int streamType = 2;
    /**
     * Written by startLiveStream and stopLiveStream, but getScope rebuilds it from
     * enableBackgroundAudio on every call.
     */
    private int scope = 0;
    private int serverType = 0;
    /**
     * Starts as a fresh response object and is replaced only by a response whose result is
     * FeatureSupport.success.
     */
    private SMsgFeatureSupportResp featureSupportResp = new SMsgFeatureSupportResp();

    /**
     * Last network type seen by NetworkReceiver; initState sets -10 so the first broadcast only
     * records the type.
     */
    private int networkState;
    private NetworkReceiver networkReceiver;
    private ErrorReceiver errorReceiver;
    private ProfileChangeReceiver profileChangeReceiver;

    private VideoProfile liveVideoProfile;
    private VideoProfile playbackVideoProfile;

    BaseMediaManager mediaManager;
    private CameraMonitor cameraMonitor;
    /**
     * Time of the last delay sample; updateDelayTime runs at most once per elapsed second.
     */
    private long checkDelayTimePerSecond = System.currentTimeMillis();
    /**
     * Rolling window of at most 60 delay samples in seconds, averaged by getDelayTime.
     */
    private ArrayList<Float> delayTimes = new ArrayList<>();


    public Client(Context context, EndPoint endPoint,
                  BaseMediaManager mediaManager, String deviceLicense,
                  String deviceAccount, String devicePassword, String deviceId,
                  String devicePermission, String deviceRole, String deviceUserId,
                  String deviceTag, String deviceCreated, Boolean muteAudio) {

        this.context = context;
        this.endPoint = endPoint;

        threadPoolManager = new CommandThreadPoolManager();
        downloadThreadPoolManager = new DownloadThreadPoolManager();

        this.deviceLicense = deviceLicense;
        this.deviceId = deviceId;
        this.deviceAccount = deviceAccount;
        this.devicePassword = devicePassword;
        this.devicePermission = devicePermission;
        this.deviceRole = deviceRole;
        this.deviceUserId = deviceUserId;
        this.deviceTag = deviceTag;
        this.deviceCreated = deviceCreated;

        this.endPoint.setDeviceId(deviceId);

        this.mediaManager = mediaManager;
        this.clientLaunchTime = System.currentTimeMillis();
        this.muteAudio = muteAudio;

        // The live profile uses stream type 2, the same as the streamType default, and playback
        // uses type 0; their codec ids pick the codec strings used when the decode channels are
        // created.
        liveVideoProfile = new VideoProfile(this.deviceTag, 2);
        playbackVideoProfile = new VideoProfile(this.deviceTag, 0);

        // update media file timestamp, due to GEN3 device has different timestamp range.
        if (CameraDef.Tag.isGen3Device(this.deviceTag)) {
            this.tempMediaTs = CameraDef.getDefault72hrMediaFileTimestamp();
            this.mediaTS = CameraDef.getDefault72hrMediaFileTimestamp();
        }

        // States must exist before the receivers are registered below, because every receiver
        // calls getState, which reads currState.
        initState();
        createDecodeChannels();

        cameraMonitor = CameraMonitor.getInstance();

        networkReceiver = new NetworkReceiver();
        // Registered with the global context, so it must be unregistered in release() or it stays
        // attached after the client is gone.
        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        errorReceiver = new ErrorReceiver();
        // Both local receivers are unregistered in release(); on a stream-level error they restart
        // the stream.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                errorReceiver, new IntentFilter("cloud.vellafen.cubo.camera_hw_codec_result"));

        profileChangeReceiver = new ProfileChangeReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(
                profileChangeReceiver, new IntentFilter("cloud.vellafen.cubo.camera_hw_profile_change"));
    }

    /**
     * With hardware decoding one channel is created keyed by this client and device id using the
     * live codec, and no handles are stored; otherwise separate live and playback channels are
     * created and their handles kept for rendering, release and stream-type changes.
     */
    private void createDecodeChannels() {
        if (RtspStreamUtil.Functions.supportHwDecode()) {
            mediaManager.createDecodeChannel(this, getDeviceId(), getLiveVideoCodec());
        } else {
            liveDecodeHandle = mediaManager.createDecodeChannel(getStreamType(), getLiveCodec());
            LogUtil.clientInfo(getDeviceId(), " Create Livestream Decode Channel :" + liveDecodeHandle);

            playbackDecodeHandle = mediaManager.createDecodeChannel(0, getPlaybackCodec());
            LogUtil.clientInfo(getDeviceId(), " Create Playback Decode Channel : " + playbackDecodeHandle);
        }
    }

    //region [API]
    public void setCurrentLiveView(TextureView view) {
        // Assigned before the render option is set so that initRenderOption and shotScreen later
        // use the same view.
        currentTextureView = view;
        mediaManager.setRenderOption(getDeviceId(), getStreamType(), currentTextureView);
    }

    public void initRenderOption() {
        if (currentTextureView != null) {
            mediaManager.setRenderOption(getDeviceId(), getStreamType(), currentTextureView);
        }
    }

    /**
     * Clears the stored view only when the caller passes the very view in use, so an old view
     * being torn down cannot wipe a newer one.
     */
    public void cleanCurrentLiveViewIfNeeded(TextureView view) {
        if (isSameTextureView(view)) {
            currentTextureView = null;
        }
    }

    public void startTalkThread() {
        // Any running talk thread is stopped first, so at most one talk thread exists per client.
        stopTalkThread();
        // Session and talk ids are read now, so setSessionId and setAvTalkId must be called before
        // this.
        talkHandlerThread = new TalkHandlerThread(getDeviceId(), getSessionId(), getAvTalkId());
        talkHandlerThread.start();
        TalkManager.getInstance().startTalk();
    }

    public void stopTalkThread() {
        if (talkHandlerThread != null && talkHandlerThread.isAlive()) {
            talkHandlerThread.terminate();
        }

        // Cleared even when the thread had already ended, and TalkManager is told to stop either
        // way.
        talkHandlerThread = null;

        TalkManager.getInstance().stopTalk();
    }

    public void startStreaming() {
        mediaManager.startStreaming(this);
    }

    /**
     * The current state decides: from disconnected the client moves to connecting and connects;
     * connected reports its state again.
     */
    public void connect(CameraStateCallback callback) {
        currState.startConnect(callback);
    }

    /**
     * The current state decides: a live stream or playback is stopped first, and a connect still
     * in flight is closed once it succeeds.
     */
    public void disconnect(CameraStateCallback callback) {
        currState.stopConnect(callback);
    }

    public void startTalk(CameraStateCallbackV2 callback) {
        currState.startTalk(callback);
    }

    public void stopTalk(CameraStateCallbackV2 callback) {
        currState.stopTalk(callback);
    }

    public void startLiveStream(int scope) {
        LogUtil.clientInfo(getDeviceId(), "start LV", "[Action at state: " + getState() + "]");
        this.scope = scope;
        // The audio thread is switched to live mode before the state moves, so audio handling
        // matches the stream being started.
        if (audioHandlerThread != null) {
            audioHandlerThread.setLiveStreamState(true);
        }
        // No callback is passed, so callers learn the result only through the state broadcasts
        // sent from setCurrentState.
        currState.startLiveStream(scope, null);
    }

    public void stopLiveStream(int scope, CameraStateCallback callback) {
        LogUtil.clientInfo(getDeviceId(), "stop LV", "[Action at state: " + getState() + "]");
        this.scope = scope;
        currState.stopLiveStream(callback);
    }

    public void startPlayback(long timestamp) {
        LogUtil.clientInfo(getDeviceId(), "start Playback", "[Action at state: " + getState() + "]");
        // Kept for getPlaybackTimestamp, which the receivers use to restart playback at the same
        // point.
        this.timestamp = timestamp;

        if (audioHandlerThread != null) {
            audioHandlerThread.setLiveStreamState(false);
        }

        currState.startPlayback(timestamp, null);
    }

    public void stopPlayback(CameraStateCallback callback) {
        LogUtil.clientInfo(getDeviceId(), "stop Playback", "[Action at state: " + getState() + "]");
        currState.stopPlayback(callback);
    }

    /**
     * Runs on a new thread because it sleeps for two seconds; the media threads and both task
     * queues are stopped before the endpoint is reset, so no queued work uses the old session.
     */
    public void manualDisconnect(boolean refreshTUTK) {
        new Thread(() -> {
            try {
                LogUtil.clientInfo(getDeviceId(), "Reset client due to network change", "[network]");

                terminateMediaThreads();
                threadPoolManager.removeAllTask();
                downloadThreadPoolManager.removeAllTask();

                endPoint.resetClient(this);
                // Only the live AV id is passed to the endpoint here; the playback id is just
                // reset to -1 below.
                endPoint.disconnect(getSessionId(), getAvLiveId());
                Thread.sleep(2000);
                setCurrentState(disconnectedState);
                setAvLiveId(-1);
                setAvPlaybackId(-1);

                // Flow flags on every state are cleared, so the next connect starts a fresh flow.
                reInitState();
                setCurrentState(disconnectedState);

                // Passing true also reinitialises the shared TutkManager instance, which every
                // client uses.
                if (refreshTUTK) {
                    TutkManager tutkManager = TutkManager.getInstance();
                    tutkManager.reInit();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void changeLiveStreamScope() {
        currState.changeLiveStreamScope();
    }

    /**
     * If the device supports the stream-control command only the type and profile change;
     * otherwise the hardware RTSP player or the software live decode channel is rebuilt for the
     * new type before the state is told to change stream type.
     */
    public void changeLiveStreamType(int streamType) {

        if (isSupportStreamControlCmd()) {
            setStreamType(streamType);
        } else {
            if (RtspStreamUtil.Functions.supportHwDecode()) {
                mediaManager.releaseRtspPlayer(deviceId);
                mediaManager.setRenderOption(getDeviceId(), streamType, currentTextureView);
            } else {
                mediaManager.releaseDecodeChannel(liveDecodeHandle, 0);
                liveDecodeHandle = mediaManager.createDecodeChannel(streamType, getLiveCodec());
            }

            currState.changeLiveStreamType();
            // Rebuilds the live profile for the new type and pushes it to the media manager
            // through setStreamType.
            setStreamType(streamType);
        }
    }

    public void startRecord(String filePath) {
        currState.startRecord(filePath);
    }

    public void stopRecord() {
        currState.stopRecord();
    }

    @Deprecated
    public void startCameraMonitor() {
        cameraMonitor.startMonitor();
    }

    @Deprecated
    public void stopCameraMonitor() {
        cameraMonitor.stopMonitor();
    }

    public float getFps(int streamType) {
        return cameraMonitor.getFps(getDeviceId(), streamType);
    }

    /**
     * Clamps a negative average to 0 and formats it with two decimals in Locale.US, so the
     * separator is always a dot; for samples 1 and 2 the result is "1.50", and on any exception it
     * is "0".
     */
    public String getDelayTimeAverage() {
        try {
            float delayTime = getDelayTime();
            delayTime = delayTime < 0 ? 0.00f : delayTime;

            return String.format(Locale.US, "%.2f", delayTime);

        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Plain mean of the window; an empty list gives 0 rather than dividing by zero.
     */
    private float getDelayTime() {
        try {
            float sum = 0;
            for (float time : delayTimes) {
                sum += time;
            }

            if (delayTimes.size() > 0) {
                return sum / delayTimes.size();
            } else {
                return 0;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public int getTotalVideoFrameCount() {
        return cameraMonitor.getTotalVideoFrameCount(getDeviceId());
    }

    public int getTotalAudioFrameCount() {
        return cameraMonitor.getTotalAudioFrameCount(getDeviceId());
    }

    public int getTotalKeyFrameCount() {
        return cameraMonitor.getTotalKeyFrameCount(getDeviceId());
    }

    public float getThroughput() {
        return cameraMonitor.getThroughput(getDeviceId());
    }

    public int getFrameIncompleteCount() {
        return cameraMonitor.getFrameIncompleteCount(getDeviceId());
    }

    public int getFrameLossCount() {
        return cameraMonitor.getFrameLossCount(getDeviceId());
    }

    /**
     * Background audio always enables audio; with audio enabled and a state code of 5 or higher,
     * mute is ignored; otherwise audio needs enableAudio set and mute off.
     */
    public boolean checkAudioEnable() {

        if (enableBackgroundAudio) {
            return true;
        } else if (enableAudio && getState() >= 5) {
            return true;
        }

        return enableAudio && !muteAudio;
    }

    public boolean checkIsBackgroundAudioScope() {
        // Scope 2 is reported only while background audio is on; getScope itself already returns 2
        // in exactly that case.
        return enableBackgroundAudio && getScope() == 2;
    }

    /**
     * 檢查傳入的TexturView是否與目前顯示的View一致
     */
    public boolean isSameTextureView(TextureView view) {
        // Compares references, not contents; a null stored view never matches, even against null.
        return currentTextureView != null && currentTextureView == view;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public boolean isEnableBackgroundAudio() {
        return enableBackgroundAudio;
    }

    /**
     * Each audio setter pushes the new flags into the running media threads through
     * updateAudioThread.
     */
    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
        updateAudioThread();
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
        updateAudioThread();
    }

    public void setEnableBackgroundAudio(boolean enableBA) {
        // Background audio can only turn on while enableAudio is already true, so
        // setEnableAudio(true) must come first; turning enableAudio off later does not clear this
        // flag.
        enableBackgroundAudio = enableAudio && enableBA;
        updateAudioThread();
    }




    public boolean hasGetKeyFrame() {
        return hasGetKeyFrame;
    }

    public int getState() {
        return currState.getStateCode();
    }

    public String getLiveCodec() {
        return getLiveVideoCodec();
    }

    public String getPlaybackCodec() {
        return getPlaybackVideoCodec();
    }

    public String getDeviceLicense() {
        return deviceLicense;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public String getDeviceTag() {
        return deviceTag;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public String getDevicePermission() {
        return devicePermission;
    }

    public String getDeviceRole() {
        return deviceRole;
    }

    public String getDeviceUserId() {
        return deviceUserId;
    }

    public String getDeviceCreated() {
        return deviceCreated;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getAvLiveId() {
        return avLiveId;
    }

    public int getAvPlaybackId() {
        return avPlaybackId;
    }

    public int getAvTalkId() {
        return avTalkId;
    }

    public long getPlaybackTimestamp() {
        return timestamp;
    }

    public int getStreamType() {
        return streamType;
    }

    /**
     * Reads no argument: the stored scope is overwritten with 2 when background audio is on and 0
     * otherwise, replacing any value set by startLiveStream.
     */
    public int getScope() {
        if (enableBackgroundAudio) {
            scope = 2;
        } else {
            scope = 0;
        }
        return scope;
    }

    public int getServerType() {
        return serverType;
    }

    public String getConnectionMode() {
        return currMode;
    }

    public String getNatType() {
        return currNatType;
    }

    public CameraState getConnectedState() {
        return connectedState;
    }

    public CameraState getConnectingState() {
        return connectingState;
    }

    public CameraState getDisconnectedState() {
        return disconnectedState;
    }

    public CameraState getStartLiveStreamState() {
        return startLiveStreamState;
    }

    public CameraState getLiveStreamState() {
        return liveStreamState;
    }

    public CameraState getStartPlaybackState() {
        return startPlaybackState;
    }

    public CameraState getPlaybackState() {
        return playbackState;
    }

    public int getLiveDecodeHandle() {
        return liveDecodeHandle;
    }

    public int getPlaybackDecodeHandle() {
        return playbackDecodeHandle;
    }

    public String getLiveVideoCodec() {
        // A codec id of 78 maps to "H264", and any other id maps to "H265".
        return liveVideoProfile.getCodec_id() == 78 ? "H264" : "H265";
    }

    public String getPlaybackVideoCodec() {
        return playbackVideoProfile.getCodec_id() == 78 ? "H264" : "H265";
    }

    public String getVideoCodec() {
        // Only state code 4 uses the live profile; every other state, including disconnected,
        // reports the playback codec.
        if (getState() != 4) {
            return getPlaybackVideoCodec();
        } else {
            return getLiveVideoCodec();
        }
    }

    public long getAppConnectedTimestamp() {
        return appConnectedTimestamp;
    }

    /**
     * Integer seconds from entering state 4 to the first key frame, truncated; start 10000 and
     * begins 12500 log 2.5 and return 2.
     */
    public long getLivestreamToFirstKeyFrameDuration() {
        if (liveStreamBeginsTimestamp > 0) {

            LogUtil.appDebug(LogUtil.DebugTag.TRACKING, deviceId, "start livestream=" + liveStreamStartTimestamp + ", livestream begins=" + liveStreamBeginsTimestamp);

            double duration = (liveStreamBeginsTimestamp - liveStreamStartTimestamp) / 1000.0;
            LogUtil.appDebug(LogUtil.DebugTag.TRACKING, deviceId, "LV -> fist key frame: " + duration);
            return TimeUnit.MILLISECONDS.toSeconds(liveStreamBeginsTimestamp - liveStreamStartTimestamp);
        }
        return 0L;
    }

    /**
     * Seconds since the first key frame, or 0 before one has arrived since the last state-4 entry.
     */
    public long getLivestreamDuration() {
        if (liveStreamBeginsTimestamp > 0) {
            return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - liveStreamBeginsTimestamp);
        }
        return 0L;
    }

    public VideoProfile getVideoProfile() {
        if (getState() != 4) {
            return playbackVideoProfile;
        } else {
            return liveVideoProfile;
        }
    }

    public void setDeviceLicense(String deviceLicense) {
        this.deviceLicense = deviceLicense;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setDevicePermission(String devicePermission) {
        this.devicePermission = devicePermission;
    }

    public void setDeviceRole(String deviceRole) {
        this.deviceRole = deviceRole;
    }

    public void setDeviceUserId(String deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public void setTempMediaTs(long tempMediaTs) {
        this.tempMediaTs = tempMediaTs;
    }

    public long getTempMediaTs() {
        return tempMediaTs;
    }

    public void setCurrNatType(String currNatType) {
        this.currNatType = currNatType;
    }

    public void setCurrMode(String currMode) {
        this.currMode = currMode;
    }

    /**
     * A null state is ignored; while the outgoing state code is below 2, currMode is reset to
     * "NONE" even when the state does not change.
     */
    public void setCurrentState(CameraState state) {
        if (state == null) {
            return;
        }

        if (currState.getStateCode() < 2) {
            currMode = "NONE";
        }

        // Moving to the same state code does nothing more, so no duplicate broadcast or log is
        // sent.
        if (currState.getStateCode() != state.getStateCode()) {

            // Entering code 4 stamps the start time and clears the first-key-frame time, so the
            // next key frame measures this stream.
            if (state.getStateCode() == 4) {
                liveStreamBeginsTimestamp = 0;
                liveStreamStartTimestamp = System.currentTimeMillis();
            }
            // save timestamp
            else if (state.getStateCode() == 2) {
                appConnectedTimestamp = System.currentTimeMillis();
            }

            currState = state;

            // Entering code 0 empties both task queues and zeroes all three timestamps, so the
            // duration getters report 0.
            if (currState.getStateCode() == 0) {
                if (threadPoolManager != null) {
                    threadPoolManager.removeAllTask();
                }
                if (downloadThreadPoolManager != null) {
                    downloadThreadPoolManager.removeAllTask();
                }

                appConnectedTimestamp = 0;
                liveStreamStartTimestamp = 0;
                liveStreamBeginsTimestamp = 0;
            }

            // Broadcast only after currState is updated, so receivers calling getState see the new
            // code.
            BroadcastUtil.broadcastCameraState(context, getDeviceId(), currState.getStateCode());
            LogUtil.clientInfo(getDeviceId(), "[state] " + CameraDef.getCameraStateDescription(currState.getStateCode()) + " sessionId: " + getSessionId());
        }
    }


    public BaseMediaManager getMediaManager() {
        return mediaManager;
    }

    public EndPoint getEndPoint() {
        return endPoint;
    }

    public Context getContext() {
        return context;
    }

    public int shotScreen(String fileName) {
        // With hardware decoding the frame is read from the TextureView at the render size; -1 is
        // returned when there is no view, no render option, a zero size, no bitmap, or a frame
        // equal to an empty bitmap of the same size and config.
        if (RtspStreamUtil.Functions.supportHwDecode()) {
            if (currentTextureView != null) {
                RenderOptions hwRenderOption = mediaManager.getRenderOption(getDeviceId());

                if(hwRenderOption == null){
                    return -1;
                }

                int width = hwRenderOption.getWidth();
                int height = hwRenderOption.getHeight();

                if (width != 0 && height != 0) {
                    Bitmap bitmap = currentTextureView.getBitmap(width, height);

                    // skip saving when the captured frame is still blank
                    if (bitmap != null && !bitmap.sameAs(Bitmap.createBitmap(width, height, bitmap.getConfig()))) {

                        String deviceManufacturer = Build.MANUFACTURER;
                        String deviceModel = Build.MODEL;

                        // On one device model, matched by Build.MANUFACTURER and Build.MODEL, the
                        // bottom 10 rows are cut off and the image is stretched back to the full
                        // height.
                        if (deviceManufacturer.equalsIgnoreCase("samsung") && deviceModel.equalsIgnoreCase("sc-51b")) {
                            bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, 0, 0, width, height - 10), width, height, false);
                        }

                        return FileUtil.Functions.saveBitmapPhoto(bitmap, fileName);
                    }
                }
            }

            return -1;

        } else {
            // With software decoding the media manager captures from the render handle set in
            // setRenderHandle.
            return mediaManager.shotScreen(renderHandle, fileName);
        }
    }

    /**
     * The frame the live view shows, at the render size; null without a view or a frame.
     */
    public Bitmap captureLiveView() {
        RenderOptions options = mediaManager.getRenderOption(getDeviceId());
        if (currentTextureView == null || options == null || options.getWidth() == 0 || options.getHeight() == 0) {
            return null;
        }
        return currentTextureView.getBitmap(options.getWidth(), options.getHeight());
    }

    /**
     * Any running media threads are stopped first and the disconnect guards cleared, so the new
     * threads each report at most one disconnect.
     */
    public void startMediaThreads(int avChannel, int ioType, MediaManager.MEDIA mType) {
        terminateMediaThreads();

        videoDisconnected = false;
        audioDisconnected = false;

        // The media type is passed as its enum ordinal, so the order of MediaManager.MEDIA
        // constants matters to the thread.
        videoHandlerThread = new VideoHandlerThread(
                getEndPoint(), getServerType(), getDeviceId(), avChannel, ioType, mType.ordinal(),

                (errorMsg, errorCode) -> {
                    // The first video error stops only the video thread and broadcasts the
                    // disconnect with the current connection mode; later errors are dropped by the
                    // flag.
                    if (!videoDisconnected) {
                        terminateVideoThreads();
                        BroadcastUtil.broadcastConnectionDisconnected(
                                context, getDeviceId(), getConnectionMode(), errorMsg, errorCode);
                        videoDisconnected = true;
                    }
                });

        videoHandlerThread.setFrameInfoCallback(new VideoHandlerThread.FrameInfoCallback() {
            @Override
            public void onGetFrameInfo(FrameInfo frame) {
                BroadcastUtil.broadcastFrameInfo(context, getDeviceId(), frame);

                long timestamp = System.currentTimeMillis();
                // True once at least one whole second has passed since the last sample, such as
                // 1000 ms or more.
                boolean hasPerSecond = TimeUnit.MILLISECONDS.toSeconds(timestamp - checkDelayTimePerSecond) > 0;

                // Delay samples are taken only in state code 4, using the frame's own timestamp.
                if (currState.getStateCode() == 4 && hasPerSecond) {
                    updateDelayTime(timestamp, frame.timestamp);
                    checkDelayTimePerSecond = System.currentTimeMillis();
                }
            }

            @Override
            public void onGetKeyFrame() {
                // Only the first key frame after a reset stamps liveStreamBeginsTimestamp; later
                // key frames still broadcast but keep the first time.
                if (!hasGetKeyFrame) {
                    liveStreamBeginsTimestamp = System.currentTimeMillis();
                }
                BroadcastUtil.broadcastGetKeyFrame(Client.this.context, Client.this.getDeviceId(), true);
                hasGetKeyFrame = true;

                LogUtil.clientInfo(Client.this.getDeviceId(), "Has got key-frame");
            }
        });
        videoHandlerThread.start();

        // The audio thread starts with the audio flag computed now; later changes reach it through
        // updateAudioThread.
        audioHandlerThread = new AudioHandlerThread(getEndPoint(), getDeviceId(), avChannel, ioType, checkAudioEnable(),
                (errorMsg, errorCode) -> {
                    if (!audioDisconnected) {
                        terminateAudioThread();
                        BroadcastUtil.broadcastConnectionDisconnected(
                                context, getDeviceId(), getConnectionMode(), errorMsg, errorCode);
                        audioDisconnected = true;
                    }
                });

        // Passed true only when the device tag equals "3", ignoring case.
        audioHandlerThread.setAngelDeviceCheck(getDeviceTag().equalsIgnoreCase("3"));
        audioHandlerThread.start();

        // Audio playback is started through the media manager only on the software-decode path.
        if (!RtspStreamUtil.Functions.supportHwDecode()) {
            mediaManager.startPlayAudio(ioType);
        }
    }

    /**
     * Applies the same three cases as checkAudioEnable to each running thread; in the middle case
     * (audio on, state 5 or higher) the audio thread is also put out of live mode, and in the last
     * case back into it.
     */
    public void updateAudioThread() {

        if (audioHandlerThread != null) {

            if (enableBackgroundAudio) {
                audioHandlerThread.setEnableAudio(true);
            } else if (enableAudio && getState() >= 5) {
                audioHandlerThread.setLiveStreamState(false);
                audioHandlerThread.setEnableAudio(true);
            } else {
                audioHandlerThread.setLiveStreamState(true);
                audioHandlerThread.setEnableAudio(checkAudioEnable());
            }
        }

        if (videoHandlerThread != null) {

            if (enableBackgroundAudio) {
                videoHandlerThread.setEnableAudio(true);
            } else if (enableAudio && getState() >= 5) {
                videoHandlerThread.setEnableAudio(true);
            } else {
                videoHandlerThread.setEnableAudio(checkAudioEnable());
            }
        }
    }

    public void updateScaleParams(float scaleSize, int moveToX, int moveToY) {
        mediaManager.updateScaleParams(renderHandle, scaleSize, moveToX, moveToY);
    }

    public void resetScaleParams() {
        // Scale 1 with offset 0,0 restores the unzoomed view on the software render handle.
        mediaManager.updateScaleParams(renderHandle, 1, 0, 0);
    }

    public void updateFeatureSupport(SMsgFeatureSupportResp resp) {
        // A null or failed response is ignored, so the last good feature list stays in use.
        if (resp != null && resp.getResult() == FeatureSupport.success) {
            featureSupportResp = resp;
        }
    }

    public SMsgFeatureSupportResp getFeatureSupports() {
        return featureSupportResp;
    }

    public void cleanFeatureSupportValue() {
        // Marks the stored response as failed (1), so isFeatureSupportValid and success checks
        // fail until a new good response arrives.
        featureSupportResp.setResult(1);
    }

    public boolean isFeatureSupportValid() {
        return featureSupportResp.getResult() == FeatureSupport.success;
    }

    public boolean isSupportP2pFrameInfoV2() {
        // True when the FRAMEINFO_V2 bit is set in serverType, since the masked value then equals
        // the mask itself.
        return (getServerType() & ServerType.MASK_P2P_FRAMEINFO_V2) == 0x00200000;
    }

    public boolean isSupportStreamControlCmd() {
        // Reads the stored response even if cleanFeatureSupportValue has marked it failed;
        // changeLiveStreamType picks its path from this.
        return getFeatureSupports().getSupport_stream_control() == FeatureSupport.support;
    }

    public long getClientLaunchTime() {
        return clientLaunchTime;
    }

    public long getFirstKeyFrameTimestamp() {
        return liveStreamBeginsTimestamp;
    }

    public void setMediaTS(long ts) {
        LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, getDeviceId(), "set media file ts=" + mediaTS);
        mediaTS = ts;
    }

    public long getMediaTS() {
        return mediaTS;
    }

    /**
     * Gen3 tags use the 72-hour default and others the 18-hour default, the same split the
     * constructor uses.
     */
    public long getMediaTsLimit() {
        if (CameraDef.Tag.isGen3Device(this.deviceTag)) {
            return CameraDef.getDefault72hrMediaFileTimestamp();
        } else {
            return CameraDef.getDefault18hrMediaFileTimestamp();
        }
    }

    public int getAudioFrameCount() {
        // -1 means no live media thread, as distinct from a frame index of 0.
        if (audioHandlerThread != null && audioHandlerThread.isAlive()) {
            return audioHandlerThread.getCurrentFrameIndex();
        } else {
            return -1;
        }
    }

    public int getVideoFrameCount() {
        if (videoHandlerThread != null && videoHandlerThread.isAlive()) {
            return videoHandlerThread.getCurrentFrameIndex();
        } else {
            return -1;
        }
    }

    public int getRenderHandle() {
        return renderHandle;
    }

    public int getTalkChannel() {
        return talkChannel;
    }

    //endregion

    //region [Task]
    public void doTask(BasedTask task) {
        // The pool is created lazily in case it is missing.
        if (threadPoolManager == null) {
            threadPoolManager = new CommandThreadPoolManager();
        }

        // In state code 0 only the connect task is queued; any other task is dropped and the whole
        // queue is emptied. Each task is stamped with the live AV id current at enqueue time.
        if (currState.getStateCode() != 0 || task.getTaskId() == TaskDef.TASK_CONNECT) {
            task.setContext(getContext());
            task.setDeviceId(getDeviceId());
            task.setAvClientId(getAvLiveId());
            threadPoolManager.addTask(task);
        } else {
            LogUtil.commandInfo(getDeviceId(), "client disconnected, skip to send task");
            threadPoolManager.removeAllTask();
        }
    }

    public int activeTaskSize() {
        return threadPoolManager.activeTaskSize();
    }

    /**
     * Unlike doTask there is no exception for connect: in state code 0 every download is dropped
     * and the download queue is cleared.
     */
    private void doDownloadTask(BasedTask task) {
        if (downloadThreadPoolManager == null) {
            downloadThreadPoolManager = new DownloadThreadPoolManager();
        }

        if (currState.getStateCode() != 0) {
            task.setContext(getContext());
            task.setAvClientId(getAvLiveId());
            task.setDeviceId(getDeviceId());

            downloadThreadPoolManager.addTask(task);
        } else {
            LogUtil.commandInfo(getDeviceId(), "client disconnected, skip to send task");
            downloadThreadPoolManager.removeAllTask();
        }
    }

    public void checkSessionInfo() {
        // Below state code 2 no query is sent and the mode and NAT type are reset to "NONE" and
        // "-1".
        if (currState.getStateCode() < 2) {
            LogUtil.clientInfo(getDeviceId(), "client is disconnected, can't perform this task");
            currMode = "NONE";
            currNatType = "-1";
            return;
        }

        // The result arrives later on the task callback; until then, or if the bundle has no
        // session info, the previous mode and NAT type stay.
        doTask(new GetDeviceSessionTask(sessionId, (deviceId, taskId, result, elapsedTime, bundle) -> {

            St_SInfoEx info = (St_SInfoEx) bundle.getSerializable("arg_session_info");
            if (info == null) {
                return;
            }

            // Mode 0 maps to "P2P", 1 to "RLY", and any other value to "LAN".
            if (info.Mode == 0) {
                currMode = "P2P";
            } else if (info.Mode == 1) {
                currMode = "RLY";
            } else {
                currMode = "LAN";
            }
            currNatType = String.valueOf(info.LocalNatType);

        }));
    }

    public Boolean checkVideoProfileChanged(VideoProfile profile, boolean isPlayback) {
        // Returns true when the given profile differs from the stored one for the chosen side.
        VideoProfile currProfile = isPlayback ? playbackVideoProfile : liveVideoProfile;
        return !VideoProfileUtil.Companion.isSameVideoProfile(currProfile, profile);
    }

    public void setLiveVideoProfile(VideoProfile profile) {
        // A null profile is ignored, so the getters never return null after construction.
        if (profile != null) {
            this.liveVideoProfile = profile;
        }
    }

    public void setPlaybackVideoProfile(VideoProfile profile) {
        if (profile != null) {
            this.playbackVideoProfile = profile;
        }
    }

    public void reInitState() {
        connectedState.cleanAllFlowFlags();
        connectingState.cleanAllFlowFlags();
        disconnectedState.cleanAllFlowFlags();
        startLiveStreamState.cleanAllFlowFlags();
        liveStreamState.cleanAllFlowFlags();
        startPlaybackState.cleanAllFlowFlags();
        playbackState.cleanAllFlowFlags();
    }

    public void setSessionId(int sessionNo) {
        sessionId = sessionNo;
    }

    public void setStreamType(int streamType) {
        // The live profile is rebuilt from the device tag and new type, dropping any profile set
        // through setLiveVideoProfile.
        this.streamType = streamType;
        liveVideoProfile = new VideoProfile(deviceTag, streamType);
        mediaManager.updateCurrentProfile(this);
    }

    public void setAvLiveId(int aVClientLiveStream) {
        avLiveId = aVClientLiveStream;
    }

    public void setAvPlaybackId(int aVClientPlayback) {
        avPlaybackId = aVClientPlayback;
    }

    public void setAvTalkId(int aVClientTalk) {
        avTalkId = aVClientTalk;
    }

    /**
     * Starts rendering both software decode channels to the new handle; on the hardware path those
     * handles are 0.
     */
    public void setRenderHandle(int renderHandle) {
        this.renderHandle = renderHandle;
        mediaManager.startRenderVideo(getLiveDecodeHandle(), getRenderHandle());
        mediaManager.startRenderVideo(getPlaybackDecodeHandle(), getRenderHandle());
    }

    public void updateTalkChannel() {
        // The endpoint returns the channel to use, given the session and the current channel.
        talkChannel = endPoint.updateTalkChannel(sessionId, talkChannel);
    }

    public void setTalkChannel(int channelId) {
        talkChannel = channelId;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    /**
     * Releases the RTSP player or the decode channels and unregisters the receivers.
     */
    public void release() {
        // Frees whichever decoder path createDecodeChannels set up, then unregisters the three
        // receivers registered in the constructor.
        if (RtspStreamUtil.Functions.supportHwDecode()) {
            releaseRtspPlayer(getDeviceId());

        } else {
            mediaManager.releaseDecodeChannel(liveDecodeHandle, 0);
            mediaManager.releaseDecodeChannel(playbackDecodeHandle, 0);
        }

        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }

        if (errorReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(errorReceiver);
        }

        if (profileChangeReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(profileChangeReceiver);
        }
    }

    public void releaseRtspPlayer(String did) {
        mediaManager.releaseRtspPlayer(did);
    }

    public void switchTargetView(String did, Surface surface) {
        mediaManager.switchTargetView(did, surface, getStreamType());
    }

    public void cleanCameraMonitorMaps() {
        cameraMonitor.cleanMonitorMaps(getDeviceId());
    }

    //endregion

    //region [Download]
    public synchronized void downloadFile(String did, String fileName, BasedTask.TaskCallback callback) {
        // Two steps: a download command is sent on the command pool, and its response (file name,
        // size and RDT channel) starts a DownloadFileTask on the download pool. Responses for
        // another device or with a non-zero result are ignored.
        if (currState.getStateCode() >= 2) {
            doTask(new SendCommandTask(CameraCommandFactory.downloadFile(fileName), (deviceId, taskId, result, elapsedTime, bundle) -> {

                if (!did.equals(deviceId) || result != 0) {
                    return;
                }

                byte[] array = bundle.getByteArray("arg_camera_command_result");
                SMsgAVIoctrlDownloadFileResp resp = new SMsgAVIoctrlDownloadFileResp(array);

                LogUtil.commandInfo(getDeviceId(), " get client download file: " + resp.file_name + ", size: " + resp.file_size + ", RDT channel: " + resp.rdtChannel);

                doDownloadTask(new DownloadFileTask(getSessionId(), resp, callback));

            }));

        } else {
            LogUtil.clientError(getDeviceId(), "Only can transfer data when device connected");
        }
    }


    public synchronized void downloadLullabyConfig(String did, BasedTask.TaskCallback callback) {
        // Same two steps as downloadFile, but a response with file size 0 or less starts no
        // download.
        if (currState.getStateCode() >= 2) {

            doTask(new SendCommandTask(CameraCommandFactory.getLullabyConfig(), (deviceId, taskId, result, elapsedTime, bundle) -> {

                if (!did.equals(deviceId) || result != 0) {
                    return;
                }

                byte[] array = bundle.getByteArray("arg_camera_command_result");
                SMsgAVIoctrlDownloadFileResp resp = new SMsgAVIoctrlDownloadFileResp(array);

                LogUtil.commandInfo(getDeviceId(), "get client lullaby config: " + resp.file_name + ", size: " + resp.file_size + ", RDT channel: " + resp.rdtChannel);

                if (resp.file_size > 0) {
                    doDownloadTask(new DownloadFileTask(getSessionId(), resp, callback));
                }

            }));

        } else {
            LogUtil.clientError(getDeviceId(), "Only can transfer data when device connected");
        }
    }

    //endregion

    //region [Internal Functions]
    private void updateDelayTime(final long currTime, final long timestamp) {
        // frame timestamp is in seconds, current time in milliseconds
        float delayTime = TimeUnit.MILLISECONDS.toSeconds(currTime - timestamp * 1000L);

        if (delayTimes.size() >= 60) {
            delayTimes.remove(0);
        }
        delayTimes.add(delayTime);
    }

    /**
     * Each state object gets a reference to this client; the client starts disconnected, and
     * networkState gets the -10 value that NetworkReceiver reads as no type seen yet.
     */
    private void initState() {
        connectedState = new ConnectedState(this);
        connectingState = new ConnectingState(this);
        disconnectedState = new DisconnectedState(this);
        startLiveStreamState = new StartLiveStreamState(this);
        liveStreamState = new LiveStreamState(this);
        startPlaybackState = new StartPlaybackState(this);
        playbackState = new PlaybackState(this);
        currState = disconnectedState;
        networkState = -10;
    }

    public synchronized void terminateAudioThread() {
        if (audioHandlerThread != null) {
            audioHandlerThread.terminate();
            audioHandlerThread = null;
        }
    }

    public synchronized void terminateVideoThreads() {
        if (videoHandlerThread != null) {
            // The reset callback broadcasts that no key frame is held and clears hasGetKeyFrame,
            // so the next stream stamps a new first-key-frame time.
            videoHandlerThread.resetKeyFrame(() -> {
                BroadcastUtil.broadcastGetKeyFrame(context, getDeviceId(), false);
                hasGetKeyFrame = false;
            });
            // The frame callback is removed before the thread ends, so no frame info or delay
            // sample follows termination.
            videoHandlerThread.setFrameInfoCallback(null);
            videoHandlerThread.terminate();
            videoHandlerThread = null;
        }
    }

    public void terminateMediaThreads() {
        terminateVideoThreads();
        terminateAudioThread();
    }

    public void handleCommonErrorState(final int errorCode, final int avClientId) {
        getEndPoint().errorHandle(this, errorCode, avClientId);
    }

    public interface CameraStateCallback {
        /**
         * The states call onSuccess when the request completes; the V2 form adds onFailed.
         */
        void onSuccess();
    }

    public interface CameraStateCallbackV2 {
        void onSuccess();

        void onFailed();
    }

    public class ErrorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action or an empty one are skipped.
            if (intent.getAction() == null || intent.getAction().isEmpty()) {
                return;
            }

            String msg = intent.getStringExtra("arg_camera_hw_error_message");
            // Only messages containing "continuousException" or "configureFail" trigger a restart.
            if (msg == null || (!msg.contains("continuousException") && !msg.contains("configureFail"))) {
                return;
            }

            // State code 5 or higher restarts playback at the stored timestamp; any lower state,
            // including disconnected, restarts the live stream with the current scope.
            if (getState() >= 5) {
                stopPlayback(null);
                startPlayback(getPlaybackTimestamp());
            } else {
                stopLiveStream(getScope(), null);
                startLiveStream(getScope());
            }
        }
    }

    public class ProfileChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String deviceId = intent.getStringExtra("arg_camera_device_id");

            // Broadcasts for other devices, or with no device id, are ignored.
            if (deviceId == null || !deviceId.equals(getDeviceId())) {
                return;
            }

            // Playback restarts at 5 or higher and live at 3 or 4; below 3 nothing is restarted.
            if (getState() >= 5) {
                stopPlayback(null);
                startPlayback(getPlaybackTimestamp());

            } else if (getState() >= 3) {
                stopLiveStream(getScope(), null);
                startLiveStream(getScope());
            }
        }
    }

    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();

            if (ni != null) {
                int newType = ni.getType();

                // A change of network type resets the client, but the first broadcast after
                // initState only records the type because of the -10 value.
                if (networkState != newType && networkState != -10) {
                    String msg = String.format("Network change: %d -> %d", networkState, newType);
                    LogUtil.clientInfo(getDeviceId(), msg, "[network]");
                    manualDisconnect(true);
                }
                networkState = newType;

            } else {
                LogUtil.clientInfo(getDeviceId(), "No network", "[network]");
                // With no active network the client is reset on every such broadcast; the -1 value
                // then makes the next real network also count as a change.
                networkState = -1;
                manualDisconnect(true);
            }
        }
    }

    /**
     * Single-bit masks tested against serverType with a bitwise AND.
     */
    public static class ServerType {
        public static final int MASK_DEBUG = 0x00000002;
        public static final int MASK_ROI = 0x00000001;
        public static final int MASK_AUTO_CAPTURE = 0x00000004;
        public static final int MASK_WIFI_CACHE = 0x00000008;
        public static final int MASK_BREATHING_MAT = 0x00000400;
        public static final int MASK_COUGH = 0x00002000;
        public static final int MASK_LULLABY = 0x00000040;
        public static final int MASK_LIVE720P = 0x00000100;
        public static final int MASK_PLAYBACKVSERIAL = 0x00000080;
        public static final int MASK_SMART_HOME = 0x00000200;
        public static final int MASK_LULLABY_LIST = 0x00000800;
        public static final int MASK_LULLABY_SCHEDULE = 0x00001000;
        public static final int MASK_FW_UPDATE = 0x00000020;
        public static final int MASK_SUBSCRIPTION = 0x00004000;
        public static final int MASK_LIGHT_CONFIG = 0x00010000;
        public static final int MASK_LIGHT_CONFIG2 = 0x00040000;
        public static final int MASK_SMART_TEMP = 0x00020000;
        public static final int MASK_SLEEP_MODE = 0x00008000;
        public static final int MASK_CONNECTION_LOGS = 0x00080000;
        public static final int MASK_P2P_MULTI_STREAM = 0x00100000;
        public static final int MASK_P2P_FRAMEINFO_V2 = 0x00200000;
        public static final int MASK_MEDIAPROFLE = 0x00400000;
        public static final int MASK_SERVICEDESCCMD = 0x00800000;
    }

    public static class FeatureSupport {
        /**
         * Two separate sets of codes: success and fail are response results, while notSupport and
         * support are feature flags, so 0 and 1 mean different things in each.
         */
        public static final int success = 0;
        public static final int fail = 1;

        public static final int notSupport = 0;
        public static final int support = 1;
    }

    //endregion
}
