/*
 * Handles a camera client that has a session but no active stream. Stream and playback requests
 * move the client into the matching state before asking the client to start them. Disconnect runs
 * as an asynchronous task whose callback sets the client to disconnected whatever the result. A
 * flag set for the length of that task makes a repeated disconnect and new stream starts be
 * skipped.
 */
package cloud.vellafen.cubo.camera.state;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.task.StopConnectTask;
import cloud.vellafen.cubo.camera.util.BroadcastUtil;
import cloud.vellafen.cubo.camera.util.LogUtil;

public class ConnectedState implements CameraState{
    private Client client;
    /**
     * True from the start of a disconnect task until its callback runs or the flags are cleared.
     */
    private boolean isDisconnecting = false;

    public ConnectedState(Client device) {
        this.client = device;
    }

    @Override
    public void startConnect(Client.CameraStateCallback listener) {
        // Already connected, so this only broadcasts the current state code again, which is 2.
        BroadcastUtil.broadcastCameraState(client.getContext(), client.getDeviceId(), getStateCode());
    }

    @Override
    public synchronized void stopConnect(final Client.CameraStateCallback listener) {
        // A second disconnect is skipped only while a task is still queued; if the task list is
        // empty, a stuck flag is ignored and a new task is sent.
        if (isDisconnecting && client.activeTaskSize() > 0) {
            LogUtil.clientError(client.getDeviceId(), "already disconnect to device, skip this task", getClass().getSimpleName());
            return;
        }
        isDisconnecting = true;
        StopConnectTask mIoctrlTask = new StopConnectTask(client.getEndPoint(),
                client.getSessionId(),
                client.getAvLiveId(),
                (tag, arg, resultCode, extra, bundle) -> {
                    isDisconnecting = false;
                    // The state becomes disconnected and monitor maps are cleared before the
                    // result is checked, so a failed disconnect also leaves the client
                    // disconnected.
                    client.setCurrentState(client.getDisconnectedState());
                    client.cleanCameraMonitorMaps();
                    if (resultCode == 0) {
                        LogUtil.clientInfo(client.getDeviceId(), "disconnect successful", getClass().getSimpleName());

                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        LogUtil.clientError(client.getDeviceId(), "disconnect failed, code=" + resultCode, getClass().getSimpleName());
                        // On failure the listener is not called; the error code goes to the
                        // client's shared error handling.
                        client.handleCommonErrorState(client.getAvLiveId(), resultCode);
                    }
                });
        client.doTask(mIoctrlTask);
    }

    @Override
    public void startLiveStream(int scope, Client.CameraStateCallback listener) {
        if (isDisconnecting) {
            LogUtil.clientInfo(client.getDeviceId(), "has stopped connect, skip startLiveStream; ", getClass().getSimpleName());
        } else {
            LogUtil.clientInfo(client.getDeviceId(), "start livestream", getClass().getSimpleName());
            // The state is switched before the client starts the stream, so calls that arrive
            // during the start reach the new state.
            client.setCurrentState(client.getStartLiveStreamState());
            client.startLiveStream(scope);
        }
    }

    @Override
    public void stopLiveStream(Client.CameraStateCallback listener) {

    }

    @Override
    public void startPlayback(long ts, Client.CameraStateCallback listener) {
        LogUtil.clientInfo(client.getDeviceId(), "start playback", getClass().getSimpleName());
        client.setCurrentState(client.getStartPlaybackState());
        client.startPlayback(ts);
    }

    @Override
    public void stopPlayback(Client.CameraStateCallback listener) {
        LogUtil.clientInfo(client.getDeviceId(), "stop playback", getClass().getSimpleName());
    }

    @Override
    public void changeLiveStreamScope() {
        // With no stream running, a scope or type change is just a fresh start using the client's
        // current scope.
        startLiveStream(client.getScope(), null);
    }

    @Override
    public void changeLiveStreamType() {
        startLiveStream(client.getScope(), null);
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
        return 2;
    }

    @Override
    public void cleanAllFlowFlags() {
        // Clears a disconnect that never reported back, so stop and start requests are accepted
        // again.
        isDisconnecting = false;
    }
}
