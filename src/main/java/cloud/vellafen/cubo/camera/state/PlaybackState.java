/*
 * Camera state for an active playback session. Every way out of playback goes through one stop
 * task: stopping playback, switching to live stream, changing scope and disconnecting. That task's
 * callback tears down the media, clears the playback id, returns the client to its connected state
 * and then runs the caller's follow-up. A playback request that arrives while a stop is in flight
 * is not started at once: its timestamp is stored and replayed when the stop completes. Before
 * issuing a stop, stopPlayback and stopConnect check the isStoppingPlayback flag together with the
 * client's active task count.
 */
package cloud.vellafen.cubo.camera.state;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.task.BasedTask;
import cloud.vellafen.cubo.camera.task.StopPlaybackTask;
import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.RtspStreamUtil;

public class PlaybackState implements CameraState {

    private Client client;
    /**
     * Timestamp of a playback deferred until the running stop finishes, or -1 when none is
     * pending.
     */
    private long lastTimestamp = -1;
    private boolean isStoppingPlayback = false;
    private boolean startPlaybackAfterStop = false;

    public PlaybackState(Client client) {
        this.client = client;
    }

    /**
     * Sets the stopping flag, builds a StopPlaybackTask from the client's endpoint, live id,
     * playback id and playback timestamp, and hands it to client.doTask. The result handler runs
     * the full teardown whatever resultCode is.
     */
    private void stopPlaybackTimestamp(Client.CameraStateCallback callback) {
        isStoppingPlayback = true;
        LogUtil.clientInfo(client.getDeviceId(), "stop playback", this.getClass().getSimpleName());
        StopPlaybackTask task = new StopPlaybackTask(client.getEndPoint(), client.getAvLiveId(), client.getAvPlaybackId(), client.getPlaybackTimestamp(), new BasedTask.TaskCallback() {
            @Override
            public void onResult(String type, int taskCode, int resultCode, int resultData, Bundle data) {
                LogUtil.clientInfo(client.getDeviceId(), "stop playback finish: "+resultCode, PlaybackState.class.getSimpleName());
                client.terminateMediaThreads();
                    // Audio and video rendering are stopped here only when hardware decoding is
                    // not supported.
                    if(!RtspStreamUtil.Functions.supportHwDecode()){
                        client.getMediaManager().stopPlayAudio();
                        client.getMediaManager()
                                .stopRenderVideo(client.getPlaybackDecodeHandle());
                    }
                    client.setAvPlaybackId(-1);
                    // The state is switched to connected before the callback runs, so client calls
                    // made inside the callback are handled by the connected state rather than by
                    // this one.
                    client.setCurrentState(client.getConnectedState());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    isStoppingPlayback = false;
                    // a playback requested while stopping is started now
                    if (startPlaybackAfterStop && lastTimestamp != -1) {
                        startPlaybackAfterStop = false;
                        client.startPlayback(lastTimestamp);
                    }
            }
        });
        client.doTask(task);
    }

    @Override
    public int getStateCode() {
        return 6;
    }

    @Override
    public void startConnect(Client.CameraStateCallback callback) {}

    @Override
    public void startLiveStream(int streamType, Client.CameraStateCallback callback) {
        // This path calls the stop task directly, without the duplicate-stop guard, then hands the
        // original streamType and callback to the connected state.
        stopPlaybackTimestamp(() -> {
            LogUtil.clientInfo(client.getDeviceId(), "restart livestream", getClass().getSimpleName());
            client.getConnectedState().startLiveStream(streamType, callback);
        });
    }

    @Override
    public void startPlayback(long playbackTimestamp, Client.CameraStateCallback callback) {
        LogUtil.clientInfo(client.getDeviceId(), "restart playback", getClass().getSimpleName());
        // While a stop is running only the newest timestamp is kept; a second call overwrites
        // lastTimestamp. Otherwise the guarded stop runs first and its callback starts the new
        // playback.
        if (isStoppingPlayback) {
            startPlaybackAfterStop = true;
            lastTimestamp = playbackTimestamp;
        } else {
            stopPlayback(() -> {
                client.startPlayback(playbackTimestamp);
            });
        }
    }

    @Override
    public void startRecord(String filePath) {}

    @Override
    public void startTalk(Client.CameraStateCallbackV2 callback) {}

    @Override
    public synchronized void stopConnect(Client.CameraStateCallback callback) {
        // A request is skipped only when a stop is flagged and the client still has active tasks;
        // a flag left set with no active task does not block. A skipped request never invokes its
        // callback.
        if (isStoppingPlayback && client.activeTaskSize() > 0) {
            LogUtil.clientError(client.getDeviceId(), "already stopping playback, skip this task", getClass().getSimpleName());
            return;
        }
        stopPlaybackTimestamp(() -> {
            client.setCurrentState(client.getConnectedState());
            client.disconnect(callback);
        });
    }

    @Override
    public void stopLiveStream(Client.CameraStateCallback callback) {}

    @Override
    public synchronized void stopPlayback(Client.CameraStateCallback callback) {
        if (isStoppingPlayback && client.activeTaskSize() > 0) {
            LogUtil.clientError(client.getDeviceId(), "already stopping playback, skip this task", getClass().getSimpleName());
            return;
        }
        stopPlaybackTimestamp(callback);
    }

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
        // A scope change stops playback, then starts a live stream with the client's current
        // scope.
        stopPlayback(() -> {
            client.startLiveStream(client.getScope());
        });
    }

    @Override
    public void cleanAllFlowFlags() {
        // Drops any deferred restart and clears the stopping flag, returning the fields to their
        // initial values.
        lastTimestamp = -1;
        isStoppingPlayback = false;
        startPlaybackAfterStop = false;
    }
}
