/*
 * Disconnects an endpoint session at HIGH priority by default, reporting only the result code from
 * the returned Bundle. The AV client id given to disconnect comes from setAvClientId rather than
 * the constructor, so it must be set before run.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;

public class StopConnectTask extends BasedTask {

    EndPoint endPoint;
    int sessionId;
    int option;

    public StopConnectTask(EndPoint endPoint, int sessionId, int option, TaskCallback callback) {
        super(TaskDef.TASK_DISCONNECT, callback);
        this.endPoint = endPoint;
        this.sessionId = sessionId;
        this.option = option;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void execute() {
        Bundle bundle = endPoint.disconnect(sessionId, avClientId);
        notifyResult(bundle.getInt(TaskDef.ARG_RESULT_CODE), null);
    }
}
