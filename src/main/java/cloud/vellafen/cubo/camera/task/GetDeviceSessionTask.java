/*
 * Checks the state of one IOTC session and reports it: a negative check result is passed through
 * as the result code, otherwise code 0 is sent with the filled St_SInfoEx stored under
 * ARG_SESSION_INFO, at MEDIUM priority by default.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.St_SInfoEx;

public class GetDeviceSessionTask extends BasedTask {
    private int sessionId;
    public GetDeviceSessionTask(int sessionId, TaskCallback callback) {
        super(TaskDef.TASK_IOTC_GET_SESSION, callback);

        this.sessionId = sessionId;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.MEDIUM;
    }

    @Override
    protected void execute() {
        St_SInfoEx infoEx = new St_SInfoEx();
        int result = IOTCAPIs.IOTC_Session_Check_Ex(sessionId, infoEx);

        if (result < 0) {
            notifyResult(result, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(TaskDef.ARG_SESSION_INFO, infoEx);
            notifyResult(0, bundle);
        }
    }
}
