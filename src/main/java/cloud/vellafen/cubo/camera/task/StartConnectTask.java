/*
 * Connects an endpoint with the given license and credentials at HIGH priority by default,
 * reporting the result code read from the returned Bundle together with that whole Bundle.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;

public class StartConnectTask extends BasedTask {
    private EndPoint endPoint;
    private String license;
    private String account;
    private String password;

    public StartConnectTask(EndPoint endPoint, String license, String account, String password, TaskCallback callback) {
        super(TaskDef.TASK_CONNECT, callback);
        this.endPoint = endPoint;
        this.license = license;
        this.account = account;
        this.password = password;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void execute() {
        Bundle bundle = endPoint.connect(license, account, password);
        // Bundle.getInt returns 0 for a missing key, which equals TASK_SUCCESS.
        int result = bundle.getInt(TaskDef.ARG_RESULT_CODE);
        notifyResult(result, bundle);
    }
}
