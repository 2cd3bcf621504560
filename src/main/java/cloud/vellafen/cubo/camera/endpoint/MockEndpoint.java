/*
 * Simulates a camera endpoint without any network: each call sleeps a fixed or frame-paced time,
 * then returns a Bundle whose "arg_result_code" comes from fields set through the setters at the
 * end, and those fields default to -1, meaning failure. startLiveStream and stopLiveStream store
 * their av_channel into forcedErrorMode, which later frame pulls read to fail audio (1) or video
 * (2) with -20012. Video frames are numbered and flagged as key frames on a fixed interval, and
 * every frame buffer returned is empty. Talk, download and command calls return null.
 */
package cloud.vellafen.cubo.camera.endpoint;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.command.CameraCommand;
import cloud.vellafen.cubo.camera.task.BasedTask;

import com.tutk.IOTC.St_SInfoEx;
import com.tutk.IOTC.messages.data.FrameInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Random;

public class MockEndpoint implements EndPoint {

    /**
     * Sleep lengths in milliseconds that the matching calls use to mimic network latency.
     */
    private static final int DURATION_CONNECT = 400;
    private static final int DURATION_START_PLAYBACK = 300;
    private static final int DURATION_START_LIVESTREAM = 200;
    private static final int DURATION_DISCONNECT = 100;
    private static final int DURATION_STOP_PLAYBACK = 100;
    private static final int DURATION_STOP_LIVESTREAM = 100;


    private static final int VIDEO_BUF_SIZE = 1000000;
    private static final int AUDIO_BUF_SIZE = 1024;
    /**
     * Never written; the frame calls copy zero bytes from them, so each returned buffer is a new
     * empty array.
     */
    private static final byte[] videoBuffer = new byte[VIDEO_BUF_SIZE];
    private static final byte[] audioBuffer = new byte[AUDIO_BUF_SIZE];

    int connectResultCode = -1;//0 success, -1 fail

    int liveStreamErrorCode = -1;//0 success, -1 fail
    int playbackErrorCode = -1;//0 success, -1 fail


    int frameIndex = 0;
    int audioFrameNumber = 0;
    int framesPerSecond = 15;
    /**
     * Computed once at construction: 15 fps times 4 gives 60, so frames 0, 60, 120 and so on are
     * key frames.
     */
    int keyFrameInterval = framesPerSecond * 4;

    int forcedErrorMode = -1;//1 fails audio frames, 2 fails video frames

    int connectBaseMs = 10;
    private String deviceId = "default";

    private void randomWaitMs(int randomLowBond, int random){
        final Random rand = new Random();
        final long sleepTime = rand.nextInt(random- randomLowBond) + randomLowBond;
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void waitMs(int value){
        try {
            Thread.sleep(value);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int init() {
        return 0;
    }

    @Override
    public int deInit() {
        return 0;
    }

    @Override
    public void errorHandle(Client client, int error_code, int session) {
    }

    @Override
    public Bundle connect(String deviceID, String username, String password) {
        waitMs(DURATION_CONNECT);
        Bundle bundle =new Bundle();
        bundle.putInt("arg_result_code",this.connectResultCode);
        // Session info is added only on success; with the default -1 the bundle carries just the
        // result code.
        if (connectResultCode == 0) {
            St_SInfoEx info = new St_SInfoEx();
            info.Mode=0;
            info.LocalNatType=0;
            bundle.putSerializable("arg_session_info",info);
        }
        return bundle;
    }

    @Override
    public Bundle disconnect(int server_type, int session_id) {
        waitMs(DURATION_DISCONNECT);
        Bundle bundle = new Bundle();
        // Disconnect reports 0 regardless of any configured code.
        bundle.putInt("arg_result_code",0);
        return bundle;
    }

    @Override
    public Bundle startLiveStream(int session_id, int data_channel, int av_channel) {
        // The av_channel argument doubles as the error switch, so starting with channel 1 or 2
        // makes later audio or video frame calls fail.
        forcedErrorMode = av_channel;
        waitMs(DURATION_START_LIVESTREAM);

        Bundle bundle = new Bundle();
        bundle.putInt("arg_result_code",liveStreamErrorCode);

        return bundle;
    }

    @Override
    public Bundle stopLiveStream(int session_id, int data_channel, int av_channel) {
        forcedErrorMode = av_channel;
        waitMs(DURATION_STOP_LIVESTREAM);
        Bundle bundle = new Bundle();
        bundle.putInt("arg_result_code",liveStreamErrorCode);
        // Resetting makes the next stream start at frame 0, which is flagged as a key frame.
        frameIndex=0;
        return bundle;
    }

    @Override
    public Bundle startPlayback(int av_index, int playback_channel, String username, String password, long time_stamp) {
        Bundle bundle = new Bundle();
        waitMs(DURATION_START_PLAYBACK);
        // The playback id is the requested channel plus one, so channel 0 gives id 1; the
        // timestamp is echoed back unchanged.
        bundle.putInt("arg_playback_id",playback_channel+1);
        bundle.putLong("arg_playback_ts",time_stamp);
        bundle.putInt("arg_result_code",playbackErrorCode);

        return bundle;
    }

    @Override
    public Bundle stopPlayback(int av_index, int playback_channel, long time_stamp) {
        waitMs(DURATION_STOP_PLAYBACK);
        Bundle bundle = new Bundle();
        bundle.putInt("arg_result_code",playbackErrorCode);

        return bundle;
    }

    @Override
    public Bundle startTalk(int av_index, int talk_channel, int data_channel) {
        return null;
    }

    @Override
    public Bundle stopTalk(int av_index, int talk_channel, int session_id) {
        return null;
    }

    @Override
    public int updateTalkChannel(int sessionId, int channelId) {
        // Echoes the requested channel as the updated talk channel.
        return channelId;
    }

    @Override
    public Bundle getVideoFrame(int av_channel) {
        FrameInfo frameInfo = new FrameInfo();
        frameInfo.frame_index_low=this.frameIndex;
        System.out.println("frame idx: "+ this.frameIndex);;
        // With an interval of 60, indexes 0 and 60 get flags 1 while index 59 gets 0.
        if (frameIndex % keyFrameInterval==0){
            frameInfo.flags=1;
        }else{
            frameInfo.flags=0;
        }
        // The index advances and the pacing sleep runs even when this call then reports an error.
        frameIndex++;
        try {
            // 1000.0 / 15 truncates to 66 ms, pacing callers at about 15 frames per second.
            Thread.sleep((int) (1000.0 / framesPerSecond));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        if (forcedErrorMode==2) {
            // The error bundle holds only the code, with no frame info or buffer.
            bundle.putInt("arg_result_code",-20012);
            return bundle;
        }

        bundle.putInt("arg_result_code",0);
        bundle.putSerializable("arg_frame_info",frameInfo);
        byte[] buffer = Arrays.copyOf(videoBuffer, 0);
        bundle.putByteArray("arg_frame_buffer",buffer);

        return bundle;
    }

    @Override
    public Bundle getAudioFrame(int av_channel) {
        // Incremented before the error check, so a failed call still uses up a frame number.
        audioFrameNumber++;
        try {
            Thread.sleep((int) (1000.0 / framesPerSecond));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        if (forcedErrorMode==1){
            bundle.putInt("arg_result_code",-20012);
            return bundle;
        }
        // Audio success is reported as 3, whereas video success uses 0.
        bundle.putInt("arg_result_code",3);
        bundle.putInt("arg_frame_number",audioFrameNumber);
        byte[] buffer = Arrays.copyOf(audioBuffer, 0);
        bundle.putByteArray("arg_frame_buffer",buffer);
        return bundle;
    }

    @Override
    public void resetClient(Client client) {

    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public Bundle downloadFile(Serializable seltcted_data) {
        return null;
    }

    @Override
    public Bundle sendCommand(CameraCommand cameraCommand, BasedTask.TaskCallback callback) {
        return null;
    }


    /**
     * These setters choose the result codes later calls report; each code stays in effect until
     * set again.
     */
    public void setPlaybackErrorCode(int errorCode){
        this.playbackErrorCode = errorCode;

    }

    public void setLiveStreamErrorCode(int errorCode){
        this.liveStreamErrorCode = errorCode;

    }

    public void setConnectResult(int connectResultCode) {
        this.connectResultCode = connectResultCode;
    }

    public void setConnectBaseMs(int connectBaseMs) {
        this.connectBaseMs = connectBaseMs;
    }
}
