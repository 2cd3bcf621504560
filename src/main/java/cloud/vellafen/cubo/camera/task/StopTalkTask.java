/*
 * Closes a talk channel through an endpoint for the given stream id, talk channel and talk AV
 * index, after logging the stop under the device id. Only the endpoint's result code is reported,
 * with a null bundle, at HIGH priority by default.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;
import cloud.vellafen.cubo.camera.util.LogUtil;

public class StopTalkTask extends BasedTask {
    private EndPoint endPoint;
    private int streamId;
    private int talkChannel;
    private int talkAvIdx;

    public StopTalkTask(EndPoint endPoint, int streamId, int talkChannel, int talkAvIdx, TaskCallback callback) {
        super(TaskDef.TASK_STOP_TALK, callback);
        this.endPoint = endPoint;
        this.streamId = streamId;
        this.talkChannel = talkChannel;
        this.talkAvIdx = talkAvIdx;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void execute() {
        LogUtil.clientInfo(deviceId, "stop talk task");
        Bundle bundle = endPoint.stopTalk(streamId, talkChannel, talkAvIdx);
        int result = bundle.getInt(TaskDef.ARG_RESULT_CODE);
        notifyResult(result, null);
    }
}
