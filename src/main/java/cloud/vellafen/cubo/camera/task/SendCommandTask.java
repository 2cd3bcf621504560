/*
 * Sends one camera IO-control command on the AV client channel and waits for its reply, using the
 * command number as the task id. execute pauses briefly, sends and logs the command, then blocks
 * in avRecvIOCtrl. On success the raw reply buffer, reply type and device id go into the Bundle
 * reported with TASK_SUCCESS.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.command.CameraCommand;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.tutk.IOTC.AVAPIs;

public class SendCommandTask extends BasedTask {
    private static final int MAX_SIZE_IOCTRL_BUF = 1024;
    private CameraCommand command;

    public SendCommandTask(CameraCommand command, TaskCallback callback) {
        super(command.getCommand(), callback);
        this.command = command;
    }

    public SendCommandTask(CameraCommand command, TaskCallback callback, Priority priority) {
        super(command.getCommand(), callback, priority);
        this.command = command;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.MEDIUM;
    }

    /**
     * ret is the received length and is only logged; the whole 1024-byte buffer is stored, not
     * just ret bytes.
     */
    private void processSuccessResult(int ret, int respCmd, byte[] resultBuf) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("arg_camera_command_result", resultBuf);
        bundle.putInt("arg_camera_task_id", respCmd);
        bundle.putString("arg_camera_device_id", deviceId);

        LogUtil.commandInfo(deviceId, "resp: " + Integer.toHexString(respCmd) + " -> ret: "+ret);

        notifyResult(TaskDef.TASK_SUCCESS, bundle);
    }

    @Override
    protected void execute() {
        int[] cmd = new int[1];
        byte[] resultBuf = new byte[MAX_SIZE_IOCTRL_BUF];
        // Commands 848 and 849, labelled talk commands in TaskDef, wait 5000 ms for the reply; all
        // others wait 60000 ms.
        int timeout = (command.getCommand() == 848 || command.getCommand() == 849) ?
                5000 : 60000;
        int getTime = (command.getCommand() == 794) ? 500 : 10;

        // short delay before sending the command
        try {
            Thread.sleep(getTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int result = AVAPIs.avSendIOCtrl(avClientId, command.getCommand(), command.getData(), command.getDataLength());

        if (command.getSubCommand() != -1) {
            LogUtil.commandInfo(deviceId, "sid: " + avClientId + " send: " + Integer.toHexString(command.getCommand()) +  " " + Integer.toHexString(command.getSubCommand()) + " -> ret: " + result);
        } else {
            LogUtil.commandInfo(deviceId, "sid: " + avClientId + " send: " + Integer.toHexString(command.getCommand()) + " -> ret: " + result);
        }

        int recvResult = AVAPIs.avRecvIOCtrl(avClientId, cmd, resultBuf, resultBuf.length, timeout);

        // the response type is expected to be the command type + 1
        if (cmd[0] != (command.getCommand() + 1)) {
            notifyResult(-999, null);
        } else {
            // Checked only after the type matches: command 794 needs reply type 795, a mismatch
            // gives -999 even if sending failed, and a send error outranks a receive error.
            if (result < 0) {
                notifyResult(result, null);
            } else if (recvResult < 0) {
                notifyResult(recvResult, null);
            } else {
                processSuccessResult(recvResult, cmd[0], resultBuf);
            }
        }
    }
}
