/*
 * Declares the callback that receives a command's code, sub-command and payload bytes.
 */
package cloud.vellafen.cubo.camera.command;

/**
 * 告知callback类型
 */
public interface CameraCommandCallback {
    void onCommndResult(int cmd, int sub_cmd, byte[] data);
}
