/*
 * Handles a camera client while a live stream is running. Stopping the stream is one asynchronous
 * task. Requests that arrive while it runs, such as a restart, a disconnect or a playback time,
 * are stored in fields, and the task's callback acts on them when the stop finishes. Before the
 * stop task is sent, any recording and talk session are ended. Recording calls the media manager
 * directly, and talk start and stop run as their own tasks that set the talking flag from their
 * results.
 */
package cloud.vellafen.cubo.camera.state;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.manager.MediaManager;
import cloud.vellafen.cubo.camera.task.BasedTask;
import cloud.vellafen.cubo.camera.task.StartTalkTask;
import cloud.vellafen.cubo.camera.task.StopLiveStreamTask;
import cloud.vellafen.cubo.camera.task.StopTalkTask;
import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.RtspStreamUtil;

public class LiveStreamState implements CameraState {

    private Client client;
    /**
     * True from sending a stop task until its callback runs; used with the client's queued task
     * count to skip duplicate stops.
     */
    private boolean isStoppingLiveStream = false;
    /**
     * A restart requested while a stop is in flight; each new stop request clears it.
     */
    private boolean startLiveStreamAfterStop = false;
    private boolean stopConnectAfterStop = false;
    /**
     * Kept so the disconnect after the stop can report to the caller of stopConnect.
     */
    private Client.CameraStateCallback stopConnectListener;
    private boolean isRecording = false;
    private boolean isTalking = false;
    /**
     * Playback start time waiting on a stop in flight; -1 means none is waiting.
     */
    private long playbackTs = -1;

    public LiveStreamState(Client client) {
        this.client = client;
    }

    @Override
    public void startConnect(Client.CameraStateCallback listener) {

    }

    @Override
    public void stopConnect(Client.CameraStateCallback listener) {
        // The disconnect waits for the stream stop, which uses scope 0, and runs in that task's
        // callback.
        stopConnectAfterStop = true;
        stopConnectListener = listener;
        stopLiveStream(0, listener);
    }

    @Override
    public void startLiveStream(int scope, Client.CameraStateCallback listener) {
        // Only records a restart while a stop is in flight; otherwise the stream is already
        // running and nothing happens.
        if (isStoppingLiveStream) {
            startLiveStreamAfterStop = true;
        }
    }

    @Override
    public void stopLiveStream(Client.CameraStateCallback listener) {
        // A direct stop cancels any queued restart before the duplicate check.
        startLiveStreamAfterStop = false;
        if (isStoppingLiveStream && client.activeTaskSize() > 0) {
            LogUtil.clientInfo(client.getDeviceId(), "already stopping livestream, skip this task", getClass().getSimpleName());
            return;
        }

        stopLiveStream(client.getScope(), listener);
    }

    /**
     * Stop livestream.
     *
     * @param scope    Livestream scope.
     * @param listener Camera state listener.
     */
    private synchronized void stopLiveStream(int scope, Client.CameraStateCallback listener) {
        startLiveStreamAfterStop = false;
        if (isStoppingLiveStream && client.activeTaskSize() > 0) {
            LogUtil.clientError(client.getDeviceId(), "already stopping livestream, skip this task", getClass().getSimpleName());
            return;
        }

        isStoppingLiveStream = true;

        // Recording and talk are ended before the stop task is queued, because they rely on the
        // running stream.
        if (isRecording) {
            stopRecord();
        }

        if (isTalking) {
            stopTalk(null);
        }
        StopLiveStreamTask mIoctrlTask = new StopLiveStreamTask(client.getEndPoint(),
                client.getAvLiveId(),
                client.getStreamType(),
                scope,
                (tag, arg, resultCode, extra, bundle) -> {
                    isStoppingLiveStream = false;
                    if (resultCode == 0) {
                        LogUtil.clientInfo(client.getDeviceId(), "stop live stream success", getClass().getSimpleName());
                        client.setCurrentState(client.getConnectedState());
                        client.terminateMediaThreads();
                        // With hardware decoding the RTSP player is released as a whole; otherwise
                        // audio playback and rendering on the live decode handle are stopped one
                        // by one.
                        if (RtspStreamUtil.Functions.supportHwDecode()) {
                            client.getMediaManager().releaseRtspPlayer(client.getDeviceId());
                        } else {
                            client.getMediaManager().stopPlayAudio();
                            client.getMediaManager().stopRenderVideo(client.getLiveDecodeHandle());
                        }

                        // A queued disconnect returns at once, so the stop listener, a queued
                        // restart and a waiting playback do not run.
                        if (stopConnectAfterStop) {
                            stopConnectAfterStop = false;
                            client.disconnect(stopConnectListener);
                            stopConnectListener = null;
                            return;
                        }
                    } else {
                        LogUtil.clientError(client.getDeviceId(), "stop live stream fail, code = " + resultCode, getClass().getSimpleName());
                        // On failure the state stays live stream and the listener is not called;
                        // queued follow-ups still run.
                        client.setCurrentState(client.getLiveStreamState());
                        client.handleCommonErrorState(client.getAvLiveId(), resultCode);
                    }

                    // The listener runs only on success, but the restart and playback steps below
                    // run after a failure too.
                    if (resultCode == 0 && listener != null) {
                        listener.onSuccess();
                    }

                    if (startLiveStreamAfterStop) {
                        startLiveStreamAfterStop = false;
                        client.startLiveStream(client.getScope());
                    }

                    // For example, startPlayback with ts 5000 during a stop sets playbackTs to
                    // 5000; this callback starts playback at 5000 and resets it to -1.
                    if (playbackTs != -1) { // Wait livestream stopped and run playback task.
                        client.startPlayback(playbackTs);
                        playbackTs = -1;
                    }
                });
        client.doTask(mIoctrlTask);
    }

    @Override
    public void changeLiveStreamScope() {
        // The flag is cleared so the duplicate check in the stop cannot skip this request; the
        // callback then restarts with the client's current scope.
        isStoppingLiveStream = false;
        stopLiveStream(0, () -> client.startLiveStream(client.getScope()));
    }

    @Override
    public synchronized void changeLiveStreamType() {
        // Unlike a scope change, a type change is dropped while another stop is still queued.
        if (isStoppingLiveStream && client.activeTaskSize() > 0) {
            LogUtil.clientInfo(client.getDeviceId(), "already stopping livestream, skip this task", getClass().getSimpleName());
            return;
        }

        stopLiveStream(0, () -> {
            client.startLiveStream(client.getScope());
        });
    }

    @Override
    public void startRecord(String filePath) {
        isRecording = true;
        // isRecording is already true here, so a later stream stop calls stopRecord even if this
        // returns a negative result.
        int ret = MediaManager.getInstance().startRecordLiveStream(client.getStreamType(), client.getLiveVideoCodec(), filePath);
        if (ret < 0) {
            LogUtil.clientError(client.getDeviceId(), "start record failed, result=" + ret, getClass().getSimpleName());
        } else {
            LogUtil.clientInfo(client.getDeviceId(), "start recording successful, file=" + filePath, getClass().getSimpleName());
        }
    }

    @Override
    public void stopRecord() {
        isRecording = false;
        MediaManager.getInstance().stopRecordLiveStream();
        LogUtil.clientInfo(client.getDeviceId(), "stop recording successful", getClass().getSimpleName());
    }

    @Override
    public void startTalk(Client.CameraStateCallbackV2 listener) {
        LogUtil.clientInfo(client.getDeviceId(), "start talking...", getClass().getSimpleName());
        // isTalking is set only in the success callback, which also stores the talk client id from
        // the result bundle before starting the talk thread.
        StartTalkTask mIoctrlTask = new StartTalkTask(client.getEndPoint(),
                client.getSessionId(),
                client.getAvLiveId(),
                client.getTalkChannel(),
                new BasedTask.TaskCallback() {
                    @Override
                    public void onResult(String tag, int arg, int resultCode, int extra, Bundle bundle) {
                        if (resultCode == 0) {
                            isTalking = true;
                            client.setAvTalkId(bundle.getInt("arg_av_client_id"));
                            client.startTalkThread();
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailed();
                            }
                            LogUtil.clientError(client.getDeviceId(), "start talking failed", getClass().getSimpleName());
                        }
                    }
                });
        client.doTask(mIoctrlTask);
    }

    @Override
    public void stopTalk(Client.CameraStateCallbackV2 listener) {
        LogUtil.clientInfo(client.getDeviceId(), "stop talking...", getClass().getSimpleName());
        // Uses the talk id stored by the last successful start; on success the talk thread stops
        // and the client updates its talk channel after the listener runs.
        StopTalkTask mIoctrlTask = new StopTalkTask(client.getEndPoint(),
                client.getAvLiveId(),
                client.getTalkChannel(),
                client.getAvTalkId(),
                new BasedTask.TaskCallback() {
                    @Override
                    public void onResult(String tag, int arg, int resultCode, int extra, Bundle bundle) {
                        if (resultCode == 0) {
                            isTalking = false;
                            client.stopTalkThread();
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            client.updateTalkChannel();
                        } else {
                            if (listener != null) {
                                listener.onFailed();
                            }
                            LogUtil.clientError(client.getDeviceId(), "stop talking fail", getClass().getSimpleName());
                        }
                    }
                });
        client.doTask(mIoctrlTask);
    }

    @Override
    public void startPlayback(long ts, Client.CameraStateCallback listener) {
        LogUtil.clientInfo(client.getDeviceId(), "start playback", "[LV]");
        // If a stop is already in flight, only the time is stored for its callback; otherwise the
        // stream is stopped with scope 0 and playback starts in the success listener.
        if (isStoppingLiveStream && client.activeTaskSize() > 0) {
            playbackTs = ts;
        } else {
            stopLiveStream(0, () -> client.startPlayback(ts));
        }
    }

    @Override
    public void stopPlayback(Client.CameraStateCallback listener) {

    }

    @Override
    public int getStateCode() {
        return 4;
    }

    @Override
    public void cleanAllFlowFlags() {
        // Clears every pending request and the recording and talk flags together, so none of them
        // can fire from a later callback.
        isStoppingLiveStream = false;
        startLiveStreamAfterStop = false;
        stopConnectAfterStop = false;
        isRecording = false;
        isTalking = false;
        playbackTs = -1;
    }
}
