/*
 * Handles a camera client with no session. It acts only on connect and stream requests, and for
 * each it moves the client to the connecting state before handing the work to the client. Every
 * other action does nothing here.
 */
package cloud.vellafen.cubo.camera.state;

import cloud.vellafen.cubo.camera.client.Client;

public class DisconnectedState implements CameraState{

    private Client client;

    public DisconnectedState(Client device) {
        this.client = device;
    }

    @Override
    public void startConnect(Client.CameraStateCallback listener) {
        // The state changes first, so the client's connect call and any later request are handled
        // by the connecting state.
        client.setCurrentState(client.getConnectingState());
        client.connect(listener);
    }

    @Override
    public void stopConnect(Client.CameraStateCallback listener) {

    }

    @Override
    public void startLiveStream(int scope, Client.CameraStateCallback listener) {
        // The scope argument and listener are not used; the client's stored scope is passed on,
        // and no callback is reported.
        client.setCurrentState(client.getConnectingState());
        client.startLiveStream(client.getScope());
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
        return 0;
    }

    @Override
    public void cleanAllFlowFlags() {
    }
}
