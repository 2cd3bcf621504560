/*
 * Delays a stream_analyze tracking event until a countdown ends, once the caller starts the timer.
 * Ticks every 10 s only log. onFinish reads the camera's connection mode, NAT type, stream, fps
 * and delay from CameraManager, plus the Wi-Fi state at that moment, and then builds the event.
 */
package com.cyvitia.app.tracking;

import android.os.CountDownTimer;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.util.CBNetworkUtil;
import com.cyvitia.app.v2.tracking.TrackBuilder;
import com.cyvitia.app.v2.tracking.TrackType;

public class StreamAnalyzeCountDownTimer extends CountDownTimer {

    /**
     * appLaunchDuration appears only in log lines and the debug text, while clientLaunchDuration
     * becomes the event's duration.
     */
    private long appLaunchDuration;
    private long clientLaunchDuration;
    private boolean isWifiConnected;
    private String deviceId;

    /**
     * @param appLaunchDuration    App開啟時間
     * @param clientLaunchDuration Client啟動時間
     * @param deviceId             攝影機ID
     * @param millisInFuture       future in milliseconds
     */
    public StreamAnalyzeCountDownTimer(long appLaunchDuration, long clientLaunchDuration, String deviceId, long millisInFuture) {
        // countDownInterval: 10秒
        super(millisInFuture, 10000);

        this.appLaunchDuration = appLaunchDuration;
        this.clientLaunchDuration = clientLaunchDuration;
        this.deviceId = deviceId;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks log the device id only, and no data is gathered until onFinish.
        LogUtil.appDebug(LogUtil.DebugTag.TRACKING, deviceId, "onTick deviceId: " + deviceId);
    }

    @Override
    public void onFinish() {

        // The resume flag only picks the log wording here, and it is read again for the event's
        // resume field.
        if (CuboApplication.getInstance().isResume()) {
            LogUtil.appDebug(LogUtil.DebugTag.TRACKING, deviceId, "Resume send Tracking, duration: " + appLaunchDuration);
        } else {
            LogUtil.appDebug(LogUtil.DebugTag.TRACKING, deviceId, "Launch send Tracking, duration: " + appLaunchDuration);
        }

        // Values are read when the timer finishes rather than when it was created, so they reflect
        // the stream after millisInFuture ms. The resume and wifi fields are encoded as "1" or
        // "0".
        new TrackBuilder.Builder(TrackType.EVENT, "stream_analyze")
                .duration(clientLaunchDuration)
                .deviceId(deviceId)
                .mode(CameraManager.getInstance().getConnectionMode(deviceId))
                .natType(CameraManager.getInstance().getNatType(deviceId))
                .streamNo(CameraManager.getInstance().getStreamType(deviceId))
                .fps(CameraManager.getInstance().getFps(deviceId, 60))
                .delayString(CameraManager.getInstance().getDelayTimeAverage(deviceId))
                .resume(CuboApplication.getInstance().isResume() ? "1" : "0")
                .debug("app launch duration: " + appLaunchDuration)
                .wifi(CBNetworkUtil.isWifiConnected(CuboApplication.getInstance()) ? "1" : "0")
                .wifiRssi(CBNetworkUtil.getWifiSignal(CuboApplication.getInstance()))
                .build();
    }
}
