/*
 * Pulls audio frames for one device from the EndPoint on a worker thread and passes them to
 * MediaManager until the running flag is cleared. Each poll returns a Bundle whose result code
 * picks the path: a negative code goes to the shared handleError, zero waits 120 ms, and a
 * positive code counts the frame and forwards its buffer, frame number and TalkFrameInfo. The
 * enableAudio flag, set in the constructor or later through setEnableAudio, goes along with every
 * forwarded frame.
 */
package cloud.vellafen.cubo.camera.threading;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;
import cloud.vellafen.cubo.camera.manager.MediaManager;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.tutk.IOTC.messages.data.TalkFrameInfo;

public class AudioHandlerThread extends BaseHandlerThread {

    private int currentFrameIndex;

    private boolean isLiveStream = false;
    private boolean enableAudio;
    private boolean isAngelDevice = false;

    private EndPoint endPoint;

    private ErrorCallback errorCallback;

    public AudioHandlerThread(EndPoint endpoint, String deviceId,  int avIndex, int channelId, boolean enableAudio, ErrorCallback errorCallback) {
        super(deviceId, avIndex, channelId);
        this.endPoint = endpoint;
        this.enableAudio = enableAudio;
        this.errorCallback = errorCallback;
    }

    public int getCurrentFrameIndex() {
        return currentFrameIndex;
    }

    public boolean getEnableAudio() {
        return enableAudio;
    }

    @Override
    public void run() {
        // A negative index ends the thread before running is set, so no frame is read and the exit
        // message is not logged.
        if(avIndex < 0){
            LogUtil.clientError(deviceId, "Audio Thread" + Thread.currentThread().getName() + " Invalid AvIndex: " +avIndex);
            return;
        }

        LogUtil.clientInfo(deviceId, "Audio Thread" + Thread.currentThread().getName() +" Start with AvIndex: " + avIndex);

        // Set just before the loop; terminate() clears it, and the loop stops at its next check.
        running = true;

        try {
            while (running) {
                Bundle audioFrame = endPoint.getAudioFrame(avIndex);

                // negative: error code, zero: no data yet, positive: frame received
                int errorCode = audioFrame.getInt("arg_result_code");
                if (errorCode < 0) {
                    // Fatal codes clear running so the loop ends after this pass; -20012 sleeps
                    // 300 ms inside handleError.
                    handleError(errorCode, TYPE_AUDIO, errorCallback);
                } else if (errorCode < 1) {
                    try {
                        // Interruption during this wait breaks out of the loop instead of polling
                        // again.
                        Thread.sleep(120);
                    } catch (InterruptedException e) {
                        LogUtil.clientError(deviceId, "Audio Thread get exception");
                        break;
                    }
                } else {
                    this.monitor.updateTotalAudioFrameCount(this.deviceId);

                    byte[] frameBuffer = audioFrame.getByteArray("arg_frame_buffer");

                    int frameNumber = audioFrame.getInt("arg_frame_number");
                    TalkFrameInfo frameMsgInfo = (TalkFrameInfo)audioFrame.getSerializable("arg_frame_info");

                    // With hardware decoding the frame is routed by device id together with its
                    // frame info; otherwise it is routed by channel id without the info.
                    if(supportHwDecode()) {
                        MediaManager.getInstance().addAudioFrame(deviceId, frameBuffer, frameNumber, frameMsgInfo, this.enableAudio);
                    } else {
                        MediaManager.getInstance().addAudioFrame(this.channelId, frameBuffer, frameNumber, this.enableAudio);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the endpoint or MediaManager also ends the loop, and the exit
            // below is still logged.
            LogUtil.clientError(deviceId, "Audio Thread get exception");
            e.printStackTrace();
        }

        LogUtil.clientInfo(deviceId, "Audio Thread " + Thread.currentThread().getName() + " exit");
    }

    public void setAngelDeviceCheck(boolean isAngelDevice) {
        this.isAngelDevice = isAngelDevice;
    }

    public void setEnableAudio(boolean bEnable) {
        this.enableAudio = bEnable;
    }

    public void setLiveStreamState(boolean state) {
        this.isLiveStream = state;
    }
}
