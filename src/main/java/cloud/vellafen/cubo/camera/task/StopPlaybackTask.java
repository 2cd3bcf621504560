/*
 * Stops playback through an endpoint for the AV client id that the constructor stores through
 * setAvClientId, plus the playback index and timestamp. Only the result code from the returned
 * Bundle is reported, with a null bundle, at HIGH priority by default.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;

public class StopPlaybackTask extends BasedTask {
    EndPoint endPoint;
    private long timestamp;
    private int playbackIdx;

    public StopPlaybackTask(EndPoint endPoint, int avClientId, int playbackIdx, long timestamp, TaskCallback taskCallback) {
        super(TaskDef.TASK_STOP_PLAYBACK, taskCallback);
        super.setAvClientId(avClientId);
        this.endPoint = endPoint;
        this.playbackIdx = playbackIdx;
        this.timestamp = timestamp;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void execute() {
        Bundle bundle = endPoint.stopPlayback(avClientId, playbackIdx, timestamp);
        int result = bundle.getInt(TaskDef.ARG_RESULT_CODE);
        notifyResult(result, null);
    }
}
