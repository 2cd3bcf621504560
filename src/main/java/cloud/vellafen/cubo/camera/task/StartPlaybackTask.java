/*
 * Starts playback from a timestamp through an endpoint, passing the session id, credentials and
 * the AV client id that the constructor stores through setAvClientId. A negative result code is
 * reported alone; any other code is reported as TASK_SUCCESS with the endpoint's Bundle.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;

public class StartPlaybackTask extends BasedTask {

    private EndPoint endPoint;
    private int sessionId;
    private String account;
    private String password;
    private long timestamp;

    public StartPlaybackTask(EndPoint endPoint, int sessionId, int avClientId, String account, String password, long timestamp, TaskCallback callback) {
        super(TaskDef.TASK_START_PLAYBACK, callback);
        super.setAvClientId(avClientId);
        this.endPoint = endPoint;
        this.sessionId = sessionId;
        this.account = account;
        this.password = password;
        this.timestamp = timestamp;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void execute() {
        Bundle bundle = endPoint.startPlayback(sessionId, avClientId, account, password, timestamp);

        // A positive code also counts as success, so 3 is reported as 0.
        if (bundle.getInt(TaskDef.ARG_RESULT_CODE) < 0) {
            notifyResult(bundle.getInt(TaskDef.ARG_RESULT_CODE), null);
        }else {
            notifyResult(TaskDef.TASK_SUCCESS, bundle);
        }
    }
}
