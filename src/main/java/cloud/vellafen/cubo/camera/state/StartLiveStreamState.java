/*
 * Transitional camera state used while a live-stream start task runs. Requests that arrive in the
 * meantime only set flags: disconnect, stop live stream, start playback and scope change. When the
 * task succeeds, the state becomes the live-stream state and the flags are checked in a fixed
 * order: disconnect, scope change, stop, then playback. Only the first flag found set is acted on,
 * and that request replaces the normal media start and the success callback. On failure, the
 * client goes back to the connected state when its state code is above 2, and the error goes to
 * the client's common handler.
 */
package cloud.vellafen.cubo.camera.state;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.manager.MediaManager;
import cloud.vellafen.cubo.camera.task.StartLiveStreamTask;
import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.RtspStreamUtil;

public class StartLiveStreamState implements CameraState {

    private Client client;
    /**
     * Timestamp for a playback requested during the start, -1 when none is pending.
     */
    private long latestTs = -1;
    private boolean isStartingLiveStream = false;
    private boolean stopConnectAfterStarted = false;
    private boolean stopLiveStreamAfterStarted = false;
    private boolean startPlaybackAfterStarted = false;
    private boolean changeScopeAfterStarted = false;

    public StartLiveStreamState(Client client) {
        this.client = client;
    }

    @Override
    public int getStateCode() {
        return 3;
    }

    @Override
    public void startConnect(Client.CameraStateCallback callback) {}

    @Override
    public synchronized void startLiveStream(int streamType, Client.CameraStateCallback callback) {
        // A new start cancels a stop-live request recorded earlier.
        stopLiveStreamAfterStarted = false;
        // A start is skipped only while one is flagged and tasks are still active; the skipped
        // call's callback is never invoked.
        if (isStartingLiveStream && client.activeTaskSize() > 0) {
            LogUtil.clientError(client.getDeviceId(), "already starting livestream...");
            return;
        }
        isStartingLiveStream = true;
        // The task receives both the client's current stream type and the requested streamType.
        StartLiveStreamTask task = new StartLiveStreamTask(client.getEndPoint(), client.getAvLiveId(), client.getStreamType(), streamType, (type, taskCode, resultCode, resultData, data) -> {
            isStartingLiveStream = false;
            if (resultCode == 0) {
                LogUtil.clientInfo(client.getDeviceId(), "start live stream success", getClass().getSimpleName());
                // The state is switched before the pending requests are handled, so
                // client.stopLiveStream and client.disconnect are routed to the live-stream state.
                client.setCurrentState(client.getLiveStreamState());
                if(RtspStreamUtil.Functions.supportHwDecode()){
                    client.startStreaming();
                }
                // requests made while the stream was starting are handled now
                if (stopConnectAfterStarted) {
                    // Disconnect outranks every other pending request and clears all of their
                    // flags, so nothing else runs after it.
                    client.disconnect(null);
                    stopConnectAfterStarted = false;
                    startPlaybackAfterStarted = false;
                    stopLiveStreamAfterStarted = false;
                    changeScopeAfterStarted = false;
                    return;
                }

                if (changeScopeAfterStarted) {
                    LogUtil.clientInfo(client.getDeviceId(), "change livestream scope when livestream started", getClass().getSimpleName());
                    // The stream is stopped and restarted with the client's scope. The stop and
                    // playback flags are cleared because the restart replaces them.
                    client.stopLiveStream(streamType,()->{
                        client.startLiveStream(client.getScope());
                    });
                    changeScopeAfterStarted = false;
                    stopLiveStreamAfterStarted = false;
                    startPlaybackAfterStarted = false;
                    return;
                }

                if (stopLiveStreamAfterStarted){
                    // Only this flag is cleared on this branch.
                    client.stopLiveStream(streamType,null);
                    stopLiveStreamAfterStarted = false;
                    return;
                }

                if (startPlaybackAfterStarted) {
                    // latestTs is read and reset inside the stop callback, once the live stream
                    // has stopped.
                    client.stopLiveStream(streamType,()->{
                        client.startPlayback(latestTs);
                        latestTs = -1;
                    });
                    startPlaybackAfterStarted = false;
                    return;
                }
                // Normal path, reached when no request is pending: with hardware decoding, the
                // render option is set up before the media threads start. The caller's callback is
                // invoked only on this path.
                if(RtspStreamUtil.Functions.supportHwDecode()){
                    client.initRenderOption();
                }

                client.startMediaThreads(client.getAvLiveId(), client.getLiveDecodeHandle(), MediaManager.MEDIA.LIVESTREAM);
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                LogUtil.clientError(client.getDeviceId(), "start live stream fail, code = "+resultCode, getClass().getSimpleName());
                // The client falls back to the connected state only when client.getState() is
                // above 2.
                if (client.getState() > 2) {
                    client.setCurrentState(client.getConnectedState());
                }
                client.handleCommonErrorState(client.getAvLiveId(), resultCode);
            }
        });
        client.doTask(task);
    }

    @Override
    public void startPlayback(long playbackTimestamp, Client.CameraStateCallback callback) {
        // Only records the request; a later call overwrites latestTs, and the callback is never
        // used.
        startPlaybackAfterStarted = true;
        latestTs = playbackTimestamp;
    }

    @Override
    public void startRecord(String filePath) {}

    @Override
    public void startTalk(Client.CameraStateCallbackV2 callback) {}

    @Override
    public void stopConnect(Client.CameraStateCallback callback) {
        // The callback is dropped; the deferred disconnect runs with a null callback.
        stopConnectAfterStarted = true;
    }

    @Override
    public void stopLiveStream(Client.CameraStateCallback callback) {
        stopLiveStreamAfterStarted = true;
    }

    @Override
    public void stopPlayback(Client.CameraStateCallback callback) {}

    @Override
    public void stopRecord() {}

    @Override
    public void stopTalk(Client.CameraStateCallbackV2 callback) {}

    @Override
    public void changeLiveStreamType() {
        // NO OPs
    }

    @Override
    public void changeLiveStreamScope() {
        changeScopeAfterStarted = true;
    }

    @Override
    public void cleanAllFlowFlags() {
        // Clears every pending request and the starting flag.
        latestTs = -1;
        isStartingLiveStream = false;
        stopConnectAfterStarted = false;
        stopLiveStreamAfterStarted = false;
        startPlaybackAfterStarted = false;
        changeScopeAfterStarted = false;
    }
}
