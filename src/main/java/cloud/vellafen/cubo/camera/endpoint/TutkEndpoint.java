/*
 * Drives a camera over the IOTC/AV APIs: connect opens a session and an AV client, then callers
 * use the returned ids to pull audio and video frames, start and stop live streams, run playback
 * and open a talk-back server. Results go back as Bundles keyed by "arg_..." strings, and negative
 * values from the native calls are passed through as arg_result_code. The frame buffers are
 * static, so every instance shares them and each read locks its buffer. connect has to run before
 * startTalk, because the talk server's password callback reads the password that connect stores.
 * errorHandle maps native error codes to a client reset, a manager re-init or a log line.
 */
package cloud.vellafen.cubo.camera.endpoint;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.command.CameraCommand;
import cloud.vellafen.cubo.camera.command.CameraCommandFactory;
import cloud.vellafen.cubo.camera.manager.TutkManager;
import cloud.vellafen.cubo.camera.task.BasedTask;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_AVClientStartInConfig;
import com.tutk.IOTC.St_AVClientStartOutConfig;
import com.tutk.IOTC.St_AVServStartInConfig;
import com.tutk.IOTC.St_AVServStartOutConfig;
import com.tutk.IOTC.St_SInfoEx;
import com.tutk.IOTC.messages.SMsgAVIoctrlPlayRecordResp;
import com.tutk.IOTC.messages.data.FrameInfo;
import com.tutk.IOTC.messages.data.SMsgAVIoctrlAVStream;
import com.tutk.IOTC.messages.data.TalkFrameInfo;

import java.io.Serializable;
import java.util.Arrays;

/**
 * EndPoint for TUTK Camera
 *
 */
public class TutkEndpoint implements EndPoint {

    /**
     * 2e6 cast to int gives 2,000,000 bytes, the largest video frame one avRecvFrameData2 call can
     * write.
     */
    private static final int  VIDEO_BUF_SIZE       = (int) 2e6;
    private static final int  FRAME_INFO_SIZE      = 128;
    private static final int  AUDIO_BUF_SIZE       = 2048;

    /**
     * Class-wide scratch space shared by every endpoint, so a frame's info is parsed while the
     * matching buffer's lock is held.
     */
    private static final byte[] videoFrameInfoBuffer = new byte[FRAME_INFO_SIZE];
    private static final byte[] audioFrameInfoBuffer = new byte[FRAME_INFO_SIZE];
    /**
     * Reads lock on these arrays and copy out only the received bytes, so a returned Bundle never
     * shares memory with them.
     */
    private static final byte[] videoBuffer = new byte[VIDEO_BUF_SIZE];
    private static final byte[] audioBuffer = new byte[AUDIO_BUF_SIZE];

    /**
     * Used only as the tag for log lines; setDeviceId replaces it.
     */
    private String deviceId = "default";
    /**
     * -1 in both playback fields means no playback is open; startPlayback sets them and
     * stopPlayback clears them back to -1.
     */
    private int currPlaybackChannel = -1;
    private int currPlaybackId = -1;

    /**
     * Set by connect and read later by the talk server's password_auth callback in startTalk.
     */
    String password = "";


    public TutkEndpoint() {
        init();
    }

    @Override
    public int init() {
        // Only makes sure the TutkManager singleton exists; the constructor calls this, so
        // building an endpoint has that side effect.
        TutkManager.getInstance();
        return 0;
    }

    @Override
    public int deInit() {
        TutkManager.getInstance().deInit();
        return 0;
    }

    @Override
    public synchronized void resetClient(Client client) {
        // A null client is ignored, so errorHandle paths can call this without checking.
        if (client == null) {
            return;
        }
        LogUtil.clientInfo(client.getDeviceId(), "-------------- Reset Client -------------");
        LogUtil.clientInfo(client.getDeviceId(), "Session id : " + client.getSessionId());
        LogUtil.clientInfo(client.getDeviceId(), "live id    : " + client.getAvLiveId());
        LogUtil.clientInfo(client.getDeviceId(), "playback id: " + client.getAvPlaybackId());

        // Each AV channel is torn down in a fixed order: leave IO control, stop, clear the remote
        // and local buffers, then exit the client for this session.
        AVAPIs.avSendIOCtrlExit(client.getAvLiveId());
        AVAPIs.avClientStop(client.getAvLiveId());
        AVAPIs.avClientCleanBuf(client.getAvLiveId());
        AVAPIs.avClientCleanLocalBuf(client.getAvLiveId());
        AVAPIs.avClientExit(client.getSessionId(), client.getAvLiveId());

        // The playback channel gets the same teardown as the live one.
        AVAPIs.avSendIOCtrlExit(client.getAvPlaybackId());
        AVAPIs.avClientStop(client.getAvPlaybackId());
        AVAPIs.avClientCleanBuf(client.getAvPlaybackId());
        AVAPIs.avClientCleanLocalBuf(client.getAvPlaybackId());
        AVAPIs.avClientExit(client.getSessionId(), client.getAvPlaybackId());

        // The session is closed last, after both AV clients on it have exited.
        IOTCAPIs.IOTC_Session_Close(client.getSessionId());
    }

    @Override
    public Bundle connect(String did, String serviceType, String password) {
        this.password = password;
        Bundle result = new Bundle();
        int sessionId = IOTCAPIs.IOTC_Get_SessionID();
        LogUtil.clientInfo("", "[connect] " + serviceType + ", sessionId: " + sessionId);
        // A negative value here is an error code; it is returned right away with no session id in
        // the Bundle.
        if (sessionId < 0) {
            result.putInt("arg_result_code", sessionId);
            return result;
        }

        // Both timeouts are set on every connect, just before the connect call that uses them.
        IOTCAPIs.IOTC_Setup_P2PConnection_Timeout(10000);
        IOTCAPIs.IOTC_Setup_LANConnection_Timeout(10000);
        result.putInt("arg_av_session_id", sessionId);


        int ret = IOTCAPIs.IOTC_Connect_ByUID_Parallel(did, sessionId);
        LogUtil.clientInfo("", "[connect] " + serviceType + ", IOTC_Connect_ByUID_Parallel : " +ret);

        if (ret < 0) {
            result.putInt("arg_result_code", ret);

            // Only these two connect codes trigger a re-init of the manager; every other negative
            // code is just returned.
            if(-1 == ret || -12 == ret) {
                TutkManager.getInstance().reInit();
            }
            return result;
        }
        St_SInfoEx sInfoEx = new St_SInfoEx();
        // Fills sInfoEx, which goes back to the caller under arg_session_info if the rest of the
        // connect succeeds.
        int retSessionCheck = IOTCAPIs.IOTC_Session_Check_Ex(sessionId, sInfoEx);
        LogUtil.clientInfo("", "[connect] " + serviceType + ", IOTC_Session_Check_Ex : " + retSessionCheck);

        if (retSessionCheck < 0) {
            result.putInt("arg_result_code", retSessionCheck);
            return result;
        }
        St_AVClientStartInConfig avClientStartInConfig = new St_AVClientStartInConfig();
        St_AVClientStartOutConfig avClientStartOutConfig = new St_AVClientStartOutConfig();
        avClientStartInConfig.iotc_session_id = sessionId;
        // The live AV client always uses channel 0, with serviceType as the account and the given
        // password as the token.
        avClientStartInConfig.iotc_channel_id = 0;
        avClientStartInConfig.timeout_sec = 10;
        avClientStartInConfig.account_or_identity = serviceType;
        avClientStartInConfig.password_or_token = password;
        avClientStartInConfig.resend = 1;
        avClientStartInConfig.security_mode = 0;
        avClientStartInConfig.auth_type = 0;
        int avClientId = AVAPIs.avClientStartEx(avClientStartInConfig, avClientStartOutConfig);
        int serverType = avClientStartOutConfig.server_type;
        LogUtil.clientInfo("", "[connect] " + serviceType + ", avClientStartEx : " + avClientId);
        if (avClientId < 0) {
            // The session is already open at this point, so disconnect stops the connect and
            // closes it before the error is returned.
            disconnect(sessionId, avClientId);
            result.putInt("arg_result_code", avClientId);
            return result;
        }

        // A free channel is reserved for talk-back and returned as arg_av_talk_channel; its value
        // is passed on without being checked.
        int channelTalk = IOTCAPIs.IOTC_Session_Get_Free_Channel(sessionId);
        result.putInt("arg_result_code", 0);
        result.putInt("arg_av_client_id", avClientId);
        result.putInt("arg_av_talk_channel", channelTalk);
        result.putInt("arg_server_type", serverType);
        result.putSerializable("arg_session_info", sInfoEx);
        return result;
    }

    @Override
    public Bundle disconnect(int sessionId, int avClientId) {
        Bundle result = new Bundle();
        AVAPIs.avClientStop(avClientId);
        AVAPIs.avSendIOCtrlExit(avClientId);
        AVAPIs.avClientExit(sessionId, avClientId);
        IOTCAPIs.IOTC_Connect_Stop_BySID(sessionId);
        IOTCAPIs.IOTC_Session_Close(sessionId);
        result.putInt("arg_result_code", 0);
        return result;
    }

    @Override
    public Bundle downloadFile(Serializable downloadInfo) {
        return null;
    }

    @Override
    public Bundle sendCommand(CameraCommand command, BasedTask.TaskCallback taskCallback) {
        return null;
    }

    @Override
    public Bundle getAudioFrame(int avClientId) {
        Bundle result = new Bundle();
        // The buffer check runs outside the lock, and a negative result returns before the shared
        // audio buffer is touched.
        int checkBufRet = AVAPIs.avCheckAudioBuf(avClientId);
        if(checkBufRet < 0){
            result.putInt("arg_result_code", checkBufRet);
            return result;
        }
        int[] frameNumber = new int[1];
        synchronized (audioBuffer){
            // On success ret is the number of audio bytes, so it is both the copy length and the
            // reported arg_result_code.
            int ret = AVAPIs.avRecvAudioData(avClientId, audioBuffer, AUDIO_BUF_SIZE, audioFrameInfoBuffer, FRAME_INFO_SIZE, frameNumber);
            if (ret < 0) {
                result.putInt("arg_result_code", ret);
                return result;
            }
            // The 128-byte info block is parsed inside the lock because another thread could
            // overwrite it after the lock is released.
            TalkFrameInfo sMsgAVIoctrlAVDataFrame = new TalkFrameInfo(audioFrameInfoBuffer);
            byte[] data = Arrays.copyOf(audioBuffer, ret);

            result.putInt("arg_result_code", ret);
            result.putInt("arg_frame_number", frameNumber[0]);
            result.putByteArray("arg_frame_buffer", data);
            result.putSerializable("arg_frame_info", sMsgAVIoctrlAVDataFrame);
            return result;
        }
    }

    @Override
    public Bundle getVideoFrame(int avClientId) {
        int[] outBufSize = new int[1];
        int[] outFrmSize = new int[1];
        int[] outFrmInfoSize = new int[1];
        int[] frameNumber = new int[1];

        Bundle result = new Bundle();

        // Any exception is swallowed, and the Bundle then comes back with no arg_result_code key
        // at all.
        try {
            synchronized (videoBuffer){
                // The out arrays are one-element holders the native call fills; only frameNumber
                // is read back. ret is the frame's byte count, for example 45,000 for a
                // 45,000-byte frame, which becomes both the copy length and the result code.
                int ret = AVAPIs.avRecvFrameData2(avClientId, videoBuffer, VIDEO_BUF_SIZE, outBufSize, outFrmSize, videoFrameInfoBuffer, FRAME_INFO_SIZE, outFrmInfoSize, frameNumber);
                if (ret < 0) {
                    result.putInt("arg_result_code", ret);
                } else {
                    FrameInfo frameInfo = new FrameInfo(videoFrameInfoBuffer);
                    byte[] data = Arrays.copyOf(videoBuffer, ret);
                    result.putInt("arg_result_code", ret);
                    result.putSerializable("arg_frame_info", frameInfo);
                    result.putInt("arg_frame_number", frameNumber[0]);
                    result.putByteArray("arg_frame_buffer", data);
                }
            }
        }catch (Exception e){
            //do nothing
        }
        return result;
    }

    @Override
    public Bundle startLiveStream(int avClientId, int mode, int quality) {
        Bundle result = new Bundle();
        int startResult = 0;
        byte[] audioParams = new byte[2];
        // The ioTypeWake control is sent first with a 2-byte zeroed payload; if it fails, nothing
        // else is sent and the buffers are left as they were.
        int ioTypeWake = 0xFF;
        startResult = AVAPIs.avSendIOCtrl(avClientId, ioTypeWake, audioParams, 2);
        if (startResult < 0) {
            result.putInt("arg_result_code", startResult);
            return result;
        }
        // Buffers are cleared after the wake succeeds so that frames queued before this start are
        // not read as new ones.
        AVAPIs.avClientCleanBuf(avClientId);
        AVAPIs.avClientCleanLocalBuf(avClientId);

        SMsgAVIoctrlAVStream msg = new SMsgAVIoctrlAVStream();
        // The same 8-byte message is sent for both the audio and the video start, so mode sets the
        // stream number for both.
        msg.channel = avClientId;
        msg.streamNo = (char)mode;
        // Mode 2 gets bandwidth_qos 0 and every other mode gets 1.
        msg.bandwidth_qos =  mode == 2 ? (char)0 : (char)1;
        // Quality decides what starts: 0 starts audio then video, 2 audio only, 1 video only, and
        // any other value sends neither but still returns 0.
        if (quality == 0 || quality == 2) {
            final int ioTypeAudioStart = 0x0300;
            // If the audio start fails, the method returns before the video start is sent.
            startResult = AVAPIs.avSendIOCtrl(avClientId, ioTypeAudioStart, msg.toBytes(), 8);
            if (startResult < 0) {
                result.putInt("arg_result_code", startResult);
                LogUtil.clientError(deviceId, "ipcam audio start fail: " + startResult, getClass().getSimpleName());
                return result;
            }
        }
        if (quality == 0 || quality == 1) {
            final int ioTypeVideoStart = 0x01FF;
            startResult = AVAPIs.avSendIOCtrl(avClientId, ioTypeVideoStart, msg.toBytes(), 8);
            if (startResult < 0) {
                result.putInt("arg_result_code", startResult);
                LogUtil.clientError(deviceId, "ipcam video start fail: " + startResult, getClass().getSimpleName());
                return result;
            }
        }

        result.putInt("arg_result_code", 0);
        return result;
    }

    @Override
    public Bundle stopLiveStream(int avClientId, int mode, int quality) {
        Bundle result = new Bundle();
        // Holds the last send attempted, so with quality 0 a failed video stop followed by a
        // successful audio stop still reports a non-negative code.
        int stopResult = 0;
        final int ioTypeAudioStop = 0x0301;
        final int ioTypeVideoStop = 0x02FF;
        SMsgAVIoctrlAVStream msg = new SMsgAVIoctrlAVStream();
        msg.channel = avClientId;
        msg.streamNo = (char)mode;
        // Stop runs in the opposite order to start, video first, and a failure is only logged so
        // the other stop and the buffer clears still happen.
        if (quality == 0 || quality == 1) {
            stopResult = AVAPIs.avSendIOCtrl(avClientId, ioTypeVideoStop, msg.toBytes(), 8);
            if (stopResult < 0) {
                LogUtil.clientError(deviceId, "stop video fail: " + stopResult, getClass().getSimpleName());
            }
        }
        if (quality == 0 || quality == 2) {
            stopResult = AVAPIs.avSendIOCtrl(avClientId, ioTypeAudioStop, msg.toBytes(), 8);
            if (stopResult < 0) {
                LogUtil.clientError(deviceId, "stop audio fail: " + stopResult, getClass().getSimpleName());
            }
        }
        // Buffers are cleared even if a stop failed, so a later start begins with empty queues.
        AVAPIs.avClientCleanBuf(avClientId);
        AVAPIs.avClientCleanLocalBuf(avClientId);
        result.putInt("arg_result_code", stopResult);
        return result;
    }

    @Override
    public Bundle startPlayback(int mSID, int mAVChannel, String did, String viewAcc, long ts) {
        // Any playback already open is stopped first; its request and reply travel on mAVChannel,
        // the same channel used for the new start command.
        if (currPlaybackChannel != -1) {
            stopPlayback(mAVChannel, currPlaybackId, ts);
        }
        Bundle result = new Bundle();
        CameraCommand getCommand = CameraCommandFactory.getStartPlaybackCommand(ts);
        int ret = AVAPIs.avSendIOCtrl(mAVChannel, getCommand.getCommand(), getCommand.getData(),
                getCommand.getDataLength());
        LogUtil.commandInfo(deviceId, "sid: " + mAVChannel + " send: " + Integer.toHexString(getCommand.getCommand()) + " " +
                Integer.toHexString(getCommand.getSubCommand()) + " -> ret: " + ret);
        if (ret < 0) {
            result.putInt("arg_result_code", ret);
            return result;
        }
        int[] ioType = new int[1];
        byte[] ioBuf = new byte[1024];
        // Waits up to 20,000 ms for the device's reply; its type goes into ioType but is not
        // checked, and the reply's result field is read as the playback channel number.
        ret = AVAPIs.avRecvIOCtrl(mAVChannel, ioType, ioBuf, 1024, 20000);
        if (ret < 0) {
            result.putInt("arg_result_code", ret);
            return result;
        }
        currPlaybackChannel = new SMsgAVIoctrlPlayRecordResp(ioBuf).result;
        LogUtil.clientInfo(deviceId, "get playback channel: " + currPlaybackChannel);
        if (ret < 0) {
            result.putInt("arg_result_code", ret);
            return result;
        }

        St_AVClientStartInConfig avClientStartInConfig = new St_AVClientStartInConfig();
        St_AVClientStartOutConfig avClientStartOutConfig = new St_AVClientStartOutConfig();
        avClientStartInConfig.iotc_session_id = mSID;
        // The playback AV client opens on the channel the device returned, with a 100-second
        // timeout, the device id as the account and viewAcc as the token.
        avClientStartInConfig.iotc_channel_id = currPlaybackChannel;
        avClientStartInConfig.timeout_sec = 100;
        avClientStartInConfig.account_or_identity = did;
        avClientStartInConfig.password_or_token = viewAcc;
        avClientStartInConfig.resend = 1;
        avClientStartInConfig.security_mode = 0;
        avClientStartInConfig.auth_type = 0;
        currPlaybackId = AVAPIs.avClientStartEx(avClientStartInConfig, avClientStartOutConfig);
        LogUtil.commandInfo(deviceId, "avClientStartEx result: " + " " + currPlaybackId);
        // On failure, currPlaybackId keeps the negative code and only the channel is reset to -1,
        // so the next start will not try to stop this one.
        if (currPlaybackId < 0) {
            result.putInt("arg_result_code", currPlaybackId);
            currPlaybackChannel = -1;
            return result;
        }

        // On success the Bundle holds the playback id and ts but no arg_result_code.
        result.putInt("arg_playback_id", currPlaybackId);
        result.putLong("arg_playback_ts", ts);
        return result;
    }

    @Override
    public Bundle stopPlayback(int mSID, int mPlayRecordChannelId, long ts) {
        Bundle result = new Bundle();

        CameraCommand getCommand = CameraCommandFactory.getStopPlaybackCommand(ts);
        // mSID is used as the AV channel for the stop request and for its reply.
        int ret = AVAPIs.avSendIOCtrl(mSID, getCommand.getCommand(), getCommand.getData(),
                getCommand.getDataLength());
        LogUtil.commandInfo(deviceId, "sid: " + mSID + " send: " + Integer.toHexString(getCommand.getCommand()) + " " +
                Integer.toHexString(getCommand.getSubCommand()) + " -> ret: " + ret);

        int[] ioType = new int[1];
        byte[] ioBuf = new byte[1024];
        // The reply code replaces the send code, so arg_result_code reports only whether a reply
        // arrived within 10,000 ms.
        ret = AVAPIs.avRecvIOCtrl(mSID, ioType, ioBuf, 1024, 10000);
        LogUtil.clientInfo(deviceId, "Close playback client: " + mPlayRecordChannelId);
        // The playback client is stopped and cleared whatever the command and reply returned.
        AVAPIs.avClientStop(mPlayRecordChannelId);
        AVAPIs.avClientCleanBuf(mPlayRecordChannelId);
        AVAPIs.avClientCleanLocalBuf(mPlayRecordChannelId);
        result.putInt("arg_result_code", ret);
        // Both fields go back to -1 even on failure, so the endpoint then counts as having no
        // playback.
        currPlaybackId = -1;
        currPlaybackChannel = -1;
        return result;
    }

    @Override
    public Bundle startTalk(int mSID, int mAVChannel, int channelTalk) {
        Bundle result = new Bundle();
        //Start speaker
        CameraCommand speakerOn = CameraCommandFactory.getTalkCommand(channelTalk, true);
        int ret = AVAPIs.avSendIOCtrl(mAVChannel, speakerOn.getCommand(), speakerOn.getData(),
                speakerOn.getDataLength());
        LogUtil.commandInfo(deviceId, "sid: " + mAVChannel + " send: " + Integer.toHexString(speakerOn.getCommand()) + " " +
                Integer.toHexString(speakerOn.getSubCommand()) + " -> ret: " + ret);

        if (ret < 0) {
            result.putInt("arg_result_code", ret);
            return result;
        }
        //Start speaker server
        St_AVServStartOutConfig stAVServStartOutConfig = new St_AVServStartOutConfig();
        St_AVServStartInConfig stAVServStartInConfig = new St_AVServStartInConfig();
        stAVServStartInConfig.iotc_session_id = mSID;
        stAVServStartInConfig.iotc_channel_id = channelTalk;
        stAVServStartInConfig.timeout_sec = 5;
        stAVServStartInConfig.server_type = 0;
        stAVServStartInConfig.resend = 1;
        stAVServStartInConfig.security_mode = 0;
        // The callback ignores the account it is given and answers with the password saved by
        // connect; it returns 0 on every call.
        stAVServStartInConfig.password_auth = (accountOrVID, password) -> {
            password[0] = this.password;
            return 0;
        };

        ret = AVAPIs.avServStartEx(stAVServStartInConfig, stAVServStartOutConfig);
        if (ret < 0) {
            LogUtil.clientError(deviceId,"Failed to start talk server mSID:" + mSID + ", channel:" + channelTalk + " error:" + ret);
            result.putInt("arg_result_code", ret);

        } else {
            result.putInt("arg_result_code", 0);
            // The server id is returned under arg_av_client_id; stopTalk needs it as talkServerId.
            result.putInt("arg_av_client_id", ret);
        }
        return result;
    }

    @Override
    public Bundle stopTalk(int mAVChannel, int channelTalk, int talkServerId) {
        Bundle result = new Bundle();

        //Speaker Off
        CameraCommand speakerOff = CameraCommandFactory.getTalkCommand(channelTalk, false);
        int ret = AVAPIs.avSendIOCtrl(mAVChannel, speakerOff.getCommand(), speakerOff.getData(),
                speakerOff.getDataLength());
        LogUtil.commandInfo(deviceId, "sid: " + mAVChannel + " send: " + Integer.toHexString(speakerOff.getCommand()) + " " +
                Integer.toHexString(speakerOff.getSubCommand()) + " -> ret: " + ret);

        // If the speaker-off command fails, the method returns before avServStop, so the talk
        // server keeps running.
        if (ret < 0) {
            result.putInt("arg_result_code", ret);
            return result;
        }
        AVAPIs.avServStop(talkServerId);
        LogUtil.clientInfo(deviceId, "Speaker server stop");
        result.putInt("arg_result_code", 0);
        return result;
    }

    @Override
    public void errorHandle(Client client, int productCode, int errorCode) {
        // Error codes are handled in four ways: -20011 is ignored; -90 and -42 are only logged;
        // -48 and -20002 reset the client, mark it disconnected and re-init the manager; the other
        // listed codes reset the client and mark it disconnected.
        switch (errorCode){
            case -20016:
            case -20015:
            case -20000:
                // The reset goes through the client's own endpoint, then the client moves to its
                // disconnected state.
                client.getEndPoint().resetClient(client);
                client.setCurrentState(client.getDisconnectedState());
                break;

            case -20010:
            case -20009:
                client.getEndPoint().resetClient(client);
                client.setCurrentState(client.getDisconnectedState());
                break;

            case -20011:
                break;

            case -33:
            case -14:
            case -2:
                client.getEndPoint().resetClient(client);
                client.setCurrentState(client.getDisconnectedState());
                break;

            case -48:
                client.getEndPoint().resetClient(client);
                client.setCurrentState(client.getDisconnectedState());
                TutkManager.getInstance().reInit();
                break;

            case -20002:
                client.getEndPoint().resetClient(client);
                client.setCurrentState(client.getDisconnectedState());
                TutkManager.getInstance().reInit();
                break;

            case -90:
            case -42:
                LogUtil.clientError(deviceId, " stop connect due to : " + errorCode);
                break;
            // Codes not listed are only logged, and the client's state is left as it was.
            default:
                LogUtil.clientError(deviceId, " unknown error : " + errorCode);
                break;
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int updateTalkChannel(int mSID, int channelId) {
        // The current talk channel is turned off before a free channel is requested, so the same
        // channel number may come back.
        IOTCAPIs.IOTC_Session_Channel_OFF(mSID, channelId);
        return IOTCAPIs.IOTC_Session_Get_Free_Channel(mSID);
    }
}
