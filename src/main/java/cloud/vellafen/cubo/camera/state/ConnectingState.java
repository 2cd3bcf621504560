/*
 * Handles a camera client while a connection attempt is in flight. Requests that arrive meanwhile
 * are recorded as flags, and the connect task's callback acts on them once the result is known: it
 * disconnects again, or it reports success and starts the live stream. On success the callback
 * copies session ids, the talk channel and the connection mode out of the result bundle into the
 * client. On failure it returns the client to disconnected and clears a pending stream start.
 */
package cloud.vellafen.cubo.camera.state;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.task.StartConnectTask;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.tutk.IOTC.St_SInfoEx;

public class ConnectingState implements CameraState{
    private Client client;
    /**
     * Guards against sending a second connect task while one is queued.
     */
    private boolean isConnecting = false;
    /**
     * Set by a stream request during connecting; the callback starts the stream after a successful
     * connect.
     */
    private boolean startLiveStreamAfterConnected = false;
    /**
     * Set by a disconnect request during connecting; it takes priority over the listener and any
     * pending stream start.
     */
    private boolean stopConnectAfterConnected = false;

    public ConnectingState(Client device) {
        this.client = device;
    }

    @Override
    public void startConnect(Client.CameraStateCallback listener) {
        connectToCamera(listener);
    }

    private synchronized void connectToCamera(Client.CameraStateCallback listener) {
        // The skip needs both the flag and a queued task, so a flag left set with no task queued
        // does not block a new connect.
        if (isConnecting && client.activeTaskSize() > 0) {
            LogUtil.clientInfo(client.getDeviceId(), "already connect to device, skip this task", getClass().getSimpleName());
            return;
        }

        isConnecting = true;

        String devLicense = client.getDeviceLicense();
        String devAccount = client.getDeviceAccount();
        String devPassword = client.getDevicePassword();
        StartConnectTask mIoctrlTask = new StartConnectTask(client.getEndPoint(), devLicense, devAccount, devPassword,
                (tag, arg, resultCode, extra, bundle) -> {
                    isConnecting = false;
                    if (resultCode == 0) {

                        // Set to connected before reading the bundle; a missing session info then
                        // sets it back to disconnected.
                        client.setCurrentState(client.getConnectedState());

                        if (bundle != null) {
                            // Update Camera device fields by the bundle data.
                            client.setAvLiveId(bundle.getInt("arg_av_client_id"));
                            client.setSessionId(bundle.getInt("arg_av_session_id"));
                            client.setTalkChannel(bundle.getInt("arg_av_talk_channel"));
                            client.setServerType(bundle.getInt("arg_server_type"));
                            St_SInfoEx sessionInfo = (St_SInfoEx) bundle.getSerializable("arg_session_info");
                            // Without session info the callback returns here, so neither the
                            // listener nor a pending stream start runs.
                            if (sessionInfo == null) {
                                client.setCurrentState(client.getDisconnectedState());
                                client.setCurrMode("NONE");
                                client.setCurrNatType("-1");
                                return;
                            }
                            // Mode 0 gives "P2P", 1 gives "RLY", and any other value, such as 2,
                            // gives "LAN".
                            String mode = sessionInfo.Mode == 0 ? "P2P" : sessionInfo.Mode == 1 ? "RLY" : "LAN";
                            client.setCurrMode(mode);
                            client.setCurrNatType(String.valueOf(sessionInfo.LocalNatType));
                        }

                        // A disconnect asked for during connecting runs now, and the connect
                        // listener is handed on to it.
                        if (stopConnectAfterConnected) {
                            client.disconnect(listener);
                            stopConnectAfterConnected = false;
                        } else {
                            client.checkSessionInfo();
                            if (listener != null) {
                                listener.onSuccess();
                            }

                            // The flag is cleared before the start call so the stream is started
                            // only once.
                            if (startLiveStreamAfterConnected) {
                                startLiveStreamAfterConnected = false;
                                client.startLiveStream(client.getScope());
                            }
                        }
                    } else {
                        // Mode and NAT type are reset to "NONE" and "-1", the same values as the
                        // missing session info case.
                        client.setCurrentState(client.getDisconnectedState());
                        client.setCurrMode("NONE");
                        client.setCurrNatType("-1");
                        client.handleCommonErrorState(client.getAvLiveId(), resultCode);
                        startLiveStreamAfterConnected = false;
                    }
                });
        client.doTask(mIoctrlTask);
    }

    @Override
    public void stopConnect(Client.CameraStateCallback listener) {
        // Only records the request; the disconnect runs in the connect callback, so it has no
        // effect unless a connect result arrives.
        stopConnectAfterConnected = true;
    }

    @Override
    public void startLiveStream(int scope, Client.CameraStateCallback listener) {
        // If a connect task is already queued, the guard skips the new one, and the queued task's
        // callback sees this flag.
        startLiveStreamAfterConnected = true;
        connectToCamera(listener);
    }

    @Override
    public void stopLiveStream(Client.CameraStateCallback listener) {

    }

    @Override
    public void startPlayback(long ts, Client.CameraStateCallback listener) {

    }

    @Override
    public void stopPlayback(Client.CameraStateCallback listener) {

    }

    @Override
    public void changeLiveStreamScope() {

    }

    @Override
    public void changeLiveStreamType() {

    }

    @Override
    public void startRecord(String filePath) {

    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void startTalk(Client.CameraStateCallbackV2 listener) {

    }

    @Override
    public void stopTalk(Client.CameraStateCallbackV2 listener) {

    }

    @Override
    public int getStateCode() {
        return 1;
    }

    @Override
    public void cleanAllFlowFlags() {
        // Resets all three flags so a stale connect or deferred request cannot block or fire
        // later.
        isConnecting = false;
        startLiveStreamAfterConnected = false;
        stopConnectAfterConnected = false;
    }
}
