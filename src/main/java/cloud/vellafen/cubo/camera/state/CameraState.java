/*
 * Declares the actions one connection state of a camera client must handle, from connect and
 * stream control to recording and talk. The client holds one current state and each implementation
 * switches it, so a call means something different in each phase.
 */
package cloud.vellafen.cubo.camera.state;

import cloud.vellafen.cubo.camera.client.Client;

public interface CameraState {
    void startConnect(Client.CameraStateCallback listener);

    void stopConnect(Client.CameraStateCallback listener);

    void startLiveStream(int scope, Client.CameraStateCallback listener);

    void stopLiveStream(Client.CameraStateCallback listener);

    void startPlayback(long ts, Client.CameraStateCallback listener);

    void stopPlayback(Client.CameraStateCallback listener);

    void changeLiveStreamScope();

    void changeLiveStreamType();

    void startRecord(String filePath);

    void stopRecord();

    void startTalk(Client.CameraStateCallbackV2 listener);

    void stopTalk(Client.CameraStateCallbackV2 listener);

    /**
     * Implementations return 0 when disconnected, 1 when connecting, 2 when connected and 4 during
     * live stream.
     */
    int getStateCode();

    void cleanAllFlowFlags();
}
