/*
 * Pulls video frames for one device from the EndPoint and hands them to MediaManager while feeding
 * counters in CameraMonitor. Each frame is counted, a key frame fires onGetKeyFrame once until
 * resetKeyFrame clears hasGetKeyFrame, and P-frames that break the index sequence are dropped
 * before the callback and decoder see them. currentFrameIndex, written after each delivered frame,
 * is what the next continuity check compares against.
 */
package cloud.vellafen.cubo.camera.threading;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.endpoint.EndPoint;
import cloud.vellafen.cubo.camera.manager.MediaManager;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.tutk.IOTC.messages.data.FrameInfo;

public class VideoHandlerThread extends BaseHandlerThread {
    private int currentFrameIndex;
    private int mediaType;
    private int serverType;

    private FrameInfoCallback callback;

    private boolean enableAudio;
    /**
     * Cleared by resetKeyFrame so that the next key frame fires onGetKeyFrame again.
     */
    private boolean hasGetKeyFrame = false;

    private EndPoint endPoint;

    private ErrorCallback errorCallback;

    public VideoHandlerThread(EndPoint endPoint, int serverType, String deviceId, int avIndex, int channelId, int mediaType, ErrorCallback errorCallback) {
        super(deviceId, avIndex, channelId);
        this.endPoint = endPoint;
        this.serverType = serverType;
        this.mediaType = mediaType;
        this.errorCallback = errorCallback;
    }

    public int getCurrentFrameIndex() {
        return currentFrameIndex;
    }

    /**
     * The callback runs on the caller's thread right after the flag is cleared.
     */
    public void resetKeyFrame(KeyFrameCallback callback) {
        hasGetKeyFrame = false;
        if(callback != null) callback.onResetKeyFrame();
    }

    @Override
    public void run() {
        // A negative index ends the thread before running is set and before any read.
        if(avIndex < 0){
            LogUtil.clientError(deviceId, "Video Thread" + Thread.currentThread().getName() + " Invalid AvIndex: " +avIndex);
            return;
        }
        LogUtil.clientInfo(deviceId, "Video Thread" + Thread.currentThread().getName() +" Start with AvIndex: " + avIndex);
        this.running = true;
        try {
            while (this.running) {
                Bundle videoFrame = this.endPoint.getVideoFrame(avIndex);

                int errorCode = videoFrame.getInt("arg_result_code");

                if(errorCode < 0) {
                    handleError(errorCode, TYPE_VIDEO, errorCallback);
                    // Fatal codes have cleared running by now, so continue ends the loop; other
                    // codes move on to the next read.
                    continue;
                }

                FrameInfo frameInfo = (FrameInfo)videoFrame.getSerializable("arg_frame_info");
                byte[] frameBuffer = videoFrame.getByteArray("arg_frame_buffer");

                // Any non-negative result code reaches here and is passed as the throughput value.
                this.monitor.updateThroughput(this.deviceId, errorCode);
                this.monitor.updateTotalVideoFrameCount(this.deviceId);

                if(frameInfo.isKeyFrame()) {
                    this.monitor.updateTotalKeyFrameCount(this.deviceId);
                    if(!hasGetKeyFrame) {
                        hasGetKeyFrame = true;
                        if(callback != null) callback.onGetKeyFrame();
                    }
                }

                // skip P-frames whose index does not follow the previous frame
                if(needFrameIdxCheck(this.mediaType, this.serverType)) {
                    // After a gap every later P-frame also fails, because currentFrameIndex is not
                    // updated for dropped frames; only a non-P frame, which skips this test, moves
                    // the index on. Example: last index 41, frame 43 is dropped, then 44 is
                    // dropped too.
                    if(frameInfo.isPFrame() && !isFrameIdxContinue(frameInfo)) continue;
                }

                if(callback != null) callback.onGetFrameInfo(frameInfo);

                // enableAudio stays false until setEnableAudio is called, since the constructor
                // does not set it.
                if(supportHwDecode()) {
                    MediaManager.getInstance().addVideoFrame(this.deviceId, frameBuffer, frameInfo, this.enableAudio);
                } else {
                    MediaManager.getInstance().addVideoFrame(this.channelId, frameBuffer, frameInfo);
                }

                // Stored only for delivered frames.
                currentFrameIndex = frameInfo.frame_index_low;
            }
        } catch (Exception e) {
            LogUtil.clientError(deviceId, "Video Thread get exception");
            e.printStackTrace();
        }
        LogUtil.clientInfo(deviceId, "Video Thread " + Thread.currentThread().getName() + " exit");
    }

    /**
     * Playback is checked only when bit 0x80 of serverType is set; serverType 0x81 masks to 0x80
     * and enables the check, 0x01 masks to 0 and does not.
     */
    private boolean needFrameIdxCheck(int mediaType, int serverType) {
        return mediaType != MediaManager.MEDIA.PLAYBACK.ordinal() || (serverType & 0x80) == 128;
    }

    /**
     * A P-frame continues if its index is exactly one above the last, or if the index wraps from
     * 65535 to 0; with last index 41, frame 42 passes and 43 fails.
     */
    private boolean isFrameIdxContinue(FrameInfo frameInfo) {
        return (frameInfo.isPFrame() && (frameInfo.frame_index_low - currentFrameIndex == 1))
                || (frameInfo.frame_index_low == 0 && currentFrameIndex == 65535);
    }

    public void setEnableAudio(boolean bEnable) {
        this.enableAudio = bEnable;
    }

    public void setFrameInfoCallback(FrameInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Both methods are called on the video thread for each matching frame.
     */
    public interface FrameInfoCallback {
        void onGetKeyFrame();
        void onGetFrameInfo(FrameInfo frameInfo);
    }

    public interface KeyFrameCallback {
        void onResetKeyFrame();
    }
}
