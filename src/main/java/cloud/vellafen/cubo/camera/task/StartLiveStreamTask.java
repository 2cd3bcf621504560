/*
 * Starts a live stream through an endpoint for the given AV client index, stream type and scope,
 * at HIGH priority by default. Only the result code from the endpoint's Bundle is reported; the
 * Bundle itself is dropped, so callers receive a null bundle.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;

public class StartLiveStreamTask extends BasedTask {
    private EndPoint endPoint;
    private int avClientIdx;
    private int streamType;
    private int scope;

    public StartLiveStreamTask(EndPoint endPoint, int avClientIdx, int streamType, int scope, TaskCallback callback) {
        super(TaskDef.TASK_START_LIVESTREAM, callback);
        this.endPoint = endPoint;
        this.avClientIdx = avClientIdx;
        this.streamType = streamType;
        this.scope = scope;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void execute() {
        Bundle bundle = endPoint.startLiveStream(avClientIdx, streamType, scope);
        int result = bundle.getInt(TaskDef.ARG_RESULT_CODE);
        notifyResult(result, null);
    }
}
