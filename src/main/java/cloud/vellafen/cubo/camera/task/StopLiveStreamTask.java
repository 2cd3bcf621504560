/*
 * Stops a live stream through an endpoint for the given AV client index, stream type and scope,
 * the same arguments its start counterpart takes. Only the endpoint's result code is reported,
 * with a null bundle, and the default priority is HIGH.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;

public class StopLiveStreamTask extends BasedTask {
    EndPoint endPoint;
    int avClientIdx;
    int streamType;
    int scope;

    public StopLiveStreamTask(EndPoint endPoint, int avClientIdx, int streamType, int scope, TaskCallback callback) {
        super(TaskDef.TASK_STOP_LIVESTREAM, callback);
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
        Bundle bundle = endPoint.stopLiveStream(avClientIdx, streamType, scope);
        int result = bundle.getInt(TaskDef.ARG_RESULT_CODE);
        notifyResult(result, null);
    }
}
