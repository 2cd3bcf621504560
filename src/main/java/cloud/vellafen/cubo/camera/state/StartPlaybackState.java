/*
 * Transitional camera state used while a playback-start task runs. Every call to startPlayback
 * records the newest requested timestamp, even a call skipped as a duplicate. When the task
 * succeeds, the timestamp it actually started, taken from its result bundle, is compared with that
 * newest request, and playback restarts if they differ. Live-stream and stop requests made during
 * the start only set flags and are handled after success, in this order: live stream, stop,
 * timestamp mismatch, then the normal media start. A negative result sends the client back to the
 * connected state when its state code is above 2, then either broadcasts a missing-file result or
 * passes the code to the common handler.
 */
package cloud.vellafen.cubo.camera.state;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.manager.MediaManager;
import cloud.vellafen.cubo.camera.task.StartPlaybackTask;
import cloud.vellafen.cubo.camera.task.TaskDef;
import cloud.vellafen.cubo.camera.util.BroadcastUtil;
import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.RtspStreamUtil;

public class StartPlaybackState implements CameraState {

    private Client client;
    /**
     * Newest playback timestamp requested, -1 when none.
     */
    private long latestTs = -1;
    private boolean isStartingPlayback = false;
    private boolean stopPlaybackAfterStarted = false;
    private boolean startLivestreamAfterStarted = false;

    public StartPlaybackState(Client client) {
        this.client = client;
    }

    @Override
    public int getStateCode() {
        return 5;
    }

    @Override
    public void startConnect(Client.CameraStateCallback callback) {}

    @Override
    public void startLiveStream(int streamType, Client.CameraStateCallback callback) {
        // stopPlayback here only sets stopPlaybackAfterStarted, so both flags end up set; the
        // live-stream check runs first.
        startLivestreamAfterStarted = true;
        stopPlayback(callback);
    }

    @Override
    public synchronized void startPlayback(long playbackTimestamp, Client.CameraStateCallback callback) {
        // latestTs is set before the duplicate guard. Example: start(100) is running and
        // start(200) is skipped, but latestTs becomes 200. When the task reports 100, the mismatch
        // restarts playback at 200.
        latestTs = playbackTimestamp;
        // A new start cancels a stop recorded earlier.
        stopPlaybackAfterStarted = false;

        if (isStartingPlayback && client.activeTaskSize() > 0) {
            LogUtil.clientError(client.getDeviceId(), "already starting playback...");
            return;
        }
        isStartingPlayback = true;
        StartPlaybackTask task = new StartPlaybackTask(client.getEndPoint(), client.getSessionId(), client.getAvLiveId(), client.getDeviceAccount(), client.getDevicePassword(), playbackTimestamp, (type, taskCode, resultCode, resultData, data) -> {
            isStartingPlayback = false;
            // Only negative codes are failures; zero and positive codes take the success path and
            // read arg_playback_id from the bundle.
            if (resultCode < 0) {
                if (client.getState() > 2) {
                    client.setCurrentState(client.getConnectedState());
                }
                // A missing file is broadcast as a TASK_START_PLAYBACK result with the
                // file-not-exist code, instead of going to the common error handler.
                if (resultCode == TaskDef.TASK_ERROR_FILE_NOT_EXIST) {
                    BroadcastUtil.broadcastTaskResult(client.getContext(), client.getDeviceId(), TaskDef.TASK_START_PLAYBACK, TaskDef.TASK_ERROR_FILE_NOT_EXIST, resultData, null);
                } else {
                    client.handleCommonErrorState(client.getAvLiveId(), resultCode);
                }
            } else {
                // The playback id is stored before the state switch because PlaybackState's stop
                // task reads it from the client.
                client.setAvPlaybackId(data.getInt("arg_playback_id"));
                client.setCurrentState(client.getPlaybackState());
                if(RtspStreamUtil.Functions.supportHwDecode()){
                    client.startStreaming();
                }
                if (startLivestreamAfterStarted) {
                    // After the switch, client.stopPlayback is handled by PlaybackState, which
                    // stops and then starts a live stream with the client's scope.
                    client.stopPlayback(() -> {
                        client.startLiveStream(client.getScope());
                    });
                    startLivestreamAfterStarted = false;
                    return;
                }

                if (stopPlaybackAfterStarted) {
                    client.stopPlayback(null);
                    stopPlaybackAfterStarted = false;
                    return;
                }
                // a newer timestamp was requested while starting, so restart with it
                long ts = data.getLong("arg_playback_ts");
                if (this.latestTs != ts) {
                    LogUtil.clientInfo(client.getDeviceId(), "restart playback", this.getClass().getSimpleName());
                    // this.latestTs is read when the stop completes, so a request made during the
                    // stop is also honoured.
                    client.getPlaybackState().stopPlayback(()->{
                        client.startPlayback(this.latestTs);
                    });
                    return;
                }
                if(RtspStreamUtil.Functions.supportHwDecode()){
                    client.initRenderOption();
                }

                // Media threads start with the playback id and playback decode handle. The
                // caller's callback is invoked only when none of the branches above took over.
                client.startMediaThreads(client.getAvPlaybackId(), client.getPlaybackDecodeHandle(), MediaManager.MEDIA.PLAYBACK);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        client.doTask(task);
    }

    @Override
    public void startRecord(String filePath) {}

    @Override
    public void startTalk(Client.CameraStateCallbackV2 callback) {

    }

    @Override
    public void stopConnect(Client.CameraStateCallback callback) {}

    @Override
    public void stopLiveStream(Client.CameraStateCallback callback) {}

    @Override
    public void stopPlayback(Client.CameraStateCallback callback) {
        // Only records the request; the stop runs after the start succeeds, and the callback is
        // never used.
        stopPlaybackAfterStarted = true;
    }

    @Override
    public void stopRecord() {}

    @Override
    public void stopTalk(Client.CameraStateCallbackV2 callback) {

    }

    @Override
    public void changeLiveStreamType() {
        // NO OPs
    }

    /**
     * Scope changes are ignored while playback is starting.
     */
    @Override
    public void changeLiveStreamScope() {

    }

    @Override
    public void cleanAllFlowFlags() {
        // Clears the pending timestamp, the starting flag and both deferred requests.
        latestTs = -1;
        isStartingPlayback = false;
        stopPlaybackAfterStarted = false;
        startLivestreamAfterStarted = false;
    }
}
