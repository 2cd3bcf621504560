/*
 * Opens a talk channel through an endpoint for the given session, stream id and talk channel,
 * after logging the start under the device id. The endpoint's result code is reported together
 * with its full Bundle, at HIGH priority by default.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;
import cloud.vellafen.cubo.camera.util.LogUtil;

public class StartTalkTask extends BasedTask {
    private EndPoint endPoint;
    private int sessionId;
    private int talkChannel;
    private int streamId;

    /**
     * streamId comes before talkChannel here and in the startTalk call.
     */
    public StartTalkTask(EndPoint endPoint, int sessionId, int streamId, int talkChannel, TaskCallback callback) {
        super(TaskDef.TASK_START_TALK, callback);
        this.endPoint = endPoint;
        this.sessionId = sessionId;
        this.streamId = streamId;
        this.talkChannel = talkChannel;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void execute() {
        LogUtil.clientInfo(deviceId, "start talk task");
        Bundle bundle = endPoint.startTalk(sessionId, streamId, talkChannel);
        int result = bundle.getInt(TaskDef.ARG_RESULT_CODE);
        notifyResult(result, bundle);
    }
}
