/*
 * Shared base for the media worker threads: it holds the device id, AV index and channel id, the
 * running flag their run loops poll, and the CameraMonitor singleton used for counters.
 * handleError turns a negative result code into an action, and terminate() lets another thread
 * stop a loop.
 */
package cloud.vellafen.cubo.camera.threading;

import cloud.vellafen.cubo.CameraMonitor;
import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.RtspStreamUtil;

public abstract class BaseHandlerThread extends Thread {
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";

    protected int channelId;
    protected int avIndex;
    protected String deviceId;

    /**
     * Volatile so that a terminate() call from another thread is seen by the polling loop.
     */
    protected volatile boolean running = false;

    protected CameraMonitor monitor;

    public BaseHandlerThread(String deviceId, int avIndex, int channelId) {
        this.deviceId = deviceId;
        this.avIndex = avIndex;
        this.channelId = channelId;
        this.monitor = CameraMonitor.getInstance();
    }

    protected void handleError(int errorCode, String type, ErrorCallback errorCallback) {
        // fatal errors stop the thread
        if (errorCode == -20016 || errorCode == -20015 || errorCode == -20010 || errorCode == -20009) {
            // These four codes notify the callback, which may be null, and clear running; the
            // thread ends only when its loop next checks the flag.
            LogUtil.clientError(deviceId, "get fatal error: " + errorCode, getClass().getSimpleName());
            if(errorCallback != null) errorCallback.onError(type, errorCode);
            terminate();
        }

        // None of the fatal codes matches a case, so after a fatal code this switch does nothing
        // more.
        switch (errorCode) {
            case -20012 :
                // data not ready yet, wait before the next read
                try {
                    sleep(300);
                } catch(InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case -20013 :
                this.monitor.updateFrameIncompleteCount(this.deviceId);
                break;
            case -20014 :
                this.monitor.updateFrameLossCount(this.deviceId);
                break;
            // Any other negative code is ignored and the caller simply reads again.
            default :
                break;
        }
    }

    /**
     * Subclasses call this for every frame to choose which MediaManager overload receives it.
     */
    public boolean supportHwDecode() {
        return RtspStreamUtil.Functions.supportHwDecode();
    }

    public void terminate() {
        this.running = false;
    }

    public interface ErrorCallback {
        void onError(String type, int errorCode);
    }
}
