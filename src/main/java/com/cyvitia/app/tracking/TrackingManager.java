/*
 * Static analytics facade that records camera connection, live stream, pairing and BLE setup
 * events. init must run first: it builds the Segment Analytics client with a Firebase integration,
 * registers it as the library singleton, and creates the SegmentTrackingHandler that the action,
 * event, screen and user-property methods forward to, so those calls throw NullPointerException
 * before init. Most event methods fill a TrackBuilder.Builder with an event name and fields and
 * call build(). Shared static state links the calls: startPairTiming and setPair feed the pairing
 * methods, and str2Analyze with the countdown timer follow one device's stream analysis.
 */
package com.cyvitia.app.tracking;

import android.content.Context;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.util.CBNetworkUtil;
import com.cyvitia.app.v2.tracking.TrackBuilder;
import com.cyvitia.app.v2.tracking.TrackType;
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper;
import com.cyvitia.domain.usecase.pairing.BleSetupResult;
import com.segment.analytics.Analytics;
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatInfoResp;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static cloud.vellafen.cubo.camera.util.LogUtil.DebugTag.TRACKING;
import static cloud.vellafen.cubo.camera.util.LogUtil.appDebug;

public class TrackingManager {

    /**
     * Device id whose stream analysis was started; null when none. Only resetStreamAnalyze sets it
     * back to null.
     */
    private static String str2Analyze;
    /**
     * Non-null means an analysis was started; startStreamAnalyzeTracking reads that as already
     * running. Cancelling alone leaves it set, and only resetStreamAnalyze nulls it.
     */
    private static StreamAnalyzeCountDownTimer streamAnalyzeCountDownTimer;
    /**
     * Wall-clock millis when pairing setup began. Zero means no pairing result is pending:
     * trackPairToDeviceResult checks this and resets it to 0 after reporting.
     */
    private static long setupTiming;
    private static Analytics analytics;
    private static SegmentTrackingHandler segmentTrackingHandler;
    /**
     * True selects the "pair ..." event names, false the "reset wifi ..." names, in the pairing
     * failure and finish methods.
     */
    private static boolean isPair;

    /**
     * Sends the track's params as user properties for the given id, through the handler that init
     * creates.
     */
    public static void trackUserProperty(String userId, Track track) {
        segmentTrackingHandler.trackUserProperty(userId, track.getTrackingParams());
    }

    /**
     * Takes the id from AmplifyDataHelper, so the properties go to whatever user that helper holds
     * right now.
     */
    public static void trackUserProperty(Track track) {
        String userId = AmplifyDataHelper.INSTANCE.getUserId();
        trackUserProperty(userId, track);
    }

    /**
     * Only the first call does work. Later calls are ignored because analytics is already
     * non-null, even with a different write key or log level. A true debug flag maps to DEBUG
     * logging, false to NONE.
     */
    public static void init(Context context, String writeKey, boolean logLevelDebug) {
        Analytics.LogLevel logLevel = logLevelDebug ? Analytics.LogLevel.DEBUG : Analytics.LogLevel.NONE;
        if (analytics == null) {
            analytics = new Analytics.Builder(context, writeKey)
                    .use(FirebaseIntegration.FACTORY)
                    .recordScreenViews()
                    .logLevel(logLevel)
                    .build();
            Analytics.setSingletonInstance(analytics);
            segmentTrackingHandler = new SegmentTrackingHandler(context);
            // Records the placeholder id "defaultUserId" as a user property right after setup;
            // isDefaultUserId compares against this same literal.
            Track track = new Track();
            track.put("user_id", "defaultUserId");
            trackUserProperty("defaultUserId", track);
        }
    }

    /**
     * Returns false when the Segment traits hold no user id yet. Otherwise it compares the id with
     * the placeholder, ignoring case. Needs init first.
     */
    public static boolean isDefaultUserId() {
        if (analytics.getAnalyticsContext().traits().userId() == null) {
            return false;
        }
        return analytics.getAnalyticsContext().traits().userId().equalsIgnoreCase("defaultUserId");
    }

    /**
     * Attaches the push token to the shared analytics context; analytics must already be built by
     * init.
     */
    public static void putDeviceToken(String token) {
        analytics.getAnalyticsContext().putDeviceToken(token);
    }

    /**
     * Clears the device and cancels and drops the timer, so the next startStreamAnalyzeTracking
     * starts a fresh analysis.
     */
    public static void resetStreamAnalyze() {
        str2Analyze = null;
        if (streamAnalyzeCountDownTimer != null) {
            streamAnalyzeCountDownTimer.cancel();
            streamAnalyzeCountDownTimer = null;
        }
    }

    public static void resetUserProperty() {
        segmentTrackingHandler.resetUserProperty();
    }

    public static void setPair(boolean pair) {
        isPair = pair;
    }

    public static void startPairTiming() {
        setupTiming = System.currentTimeMillis();
    }

    /**
     * If a timer exists, a call for the same device only logs. A call for another device cancels
     * the timer and returns without starting a new one, leaving both fields set, so no new
     * analysis begins until resetStreamAnalyze. Otherwise it records the device, works out two
     * durations and starts a timer.
     */
    public static void startStreamAnalyzeTracking(String deviceId) {
        if (streamAnalyzeCountDownTimer != null) {
            if (deviceId.equals(str2Analyze)) {
                appDebug(TRACKING, deviceId, "already tracking deviceId: " + deviceId);
            } else {
                appDebug(TRACKING, deviceId, "switch device, stop tracking");
                streamAnalyzeCountDownTimer.cancel();
            }
            return;
        }

        appDebug(TRACKING, deviceId, "startStreamAnalyzeTracking deviceId: " + deviceId);

        str2Analyze = deviceId;
        long firstKeyFrameTimestamp;
        long durationFromLaunchToFpsMoreThan1;
        long durationFromClientLaunchToFpsMoreThan1;
        // On resume, both durations take the one live-stream-to-first-key-frame value from
        // CameraManager. On a fresh start they are the time from app launch and from client launch
        // to the first key frame, cut to whole seconds: a key frame 12,700 ms after launch gives
        // 12.
        if (CuboApplication.getInstance().isResume()) {
            long duration = CameraManager.getInstance().getLivestreamToFirstKeyFrameDuration(deviceId);
            appDebug(TRACKING, deviceId, "app resume= " + duration);
            durationFromLaunchToFpsMoreThan1 = duration;
            durationFromClientLaunchToFpsMoreThan1 = duration;
        } else {
            firstKeyFrameTimestamp = CameraManager.getInstance().getFirstKeyFrameTimestamp(deviceId);
            long clientLaunchTime = CameraManager.getInstance().getClient(deviceId).getClientLaunchTime();
            durationFromLaunchToFpsMoreThan1 = TimeUnit.MILLISECONDS.toSeconds(firstKeyFrameTimestamp - CuboApplication.getInstance().getAppLaunchTime());
            appDebug(TRACKING, deviceId, "app launch= " + durationFromLaunchToFpsMoreThan1);
            durationFromClientLaunchToFpsMoreThan1 = TimeUnit.MILLISECONDS.toSeconds(firstKeyFrameTimestamp - clientLaunchTime);
        }
        // Passes the two durations, the device id and 60 * 1000 = 60,000 ms to the timer, then
        // starts it. The field stays set until reset.
        streamAnalyzeCountDownTimer = new StreamAnalyzeCountDownTimer(durationFromLaunchToFpsMoreThan1, durationFromClientLaunchToFpsMoreThan1, deviceId, 60 * 1000);
        streamAnalyzeCountDownTimer.start();
    }

    /**
     * Cancels when no device is recorded or the ids match. Neither field is cleared here.
     */
    public static void stopStreamAnalyzeTracking(String deviceId) {
        if (str2Analyze == null || str2Analyze.equals(deviceId)) {
            appDebug(TRACKING, deviceId, "stop streamAnalyze because client Disconnected");
            if (streamAnalyzeCountDownTimer != null) {
                streamAnalyzeCountDownTimer.cancel();
            }
        }
    }

    public static void trackAction(Track track) {
        segmentTrackingHandler.trackAction(track.getTrackingName(), track.getTrackingParams());
    }

    /**
     * The audio flag is read from CameraManager at the moment of the call.
     */
    public static void trackBeginLiveStream(String camId) {
        new TrackBuilder.Builder(TrackType.EVENT, "livestream begins")
                .result("Ok")
                .deviceId(camId)
                .audioEnable(CameraManager.getInstance().checkAudioEnable(camId))
                .build();
    }

    public static void trackCameraStatus(Client client) {
        boolean isWifi = CBNetworkUtil.isWifiConnected(CuboApplication.getInstance());
        // state 2 and above: connected; state 1: connecting
        if (client.getState() >= 2) {
            // Connected clients report their full stream statistics. getFps is given 60, and the
            // delay average goes in as a string field.
            TrackBuilder.Builder builder = new TrackBuilder.Builder(TrackType.EVENT, "camera status");
            builder.status("connected")
                    .deviceId(client.getDeviceId())
                    .mode(client.getConnectionMode())
                    .natType(client.getNatType())
                    .streamNo(client.getStreamType())
                    .wifi(isWifi ? "1" : "0")
                    .totalVideoFrame(client.getTotalVideoFrameCount())
                    .totalAudioFrame(client.getTotalAudioFrameCount())
                    .totalKeyFrame(client.getTotalKeyFrameCount())
                    .lostFrame(client.getFrameLossCount())
                    .incompleteFrame(client.getFrameIncompleteCount())
                    .duration(client.getLivestreamDuration())
                    .fps(client.getFps(60))
                    .delayString(client.getDelayTimeAverage());
            SMsgAVIoctrlGetMatInfoResp getMatInfoResp = CameraManager.getInstance().getMatInfoResp(client.getDeviceId());
            // The AI mode, baby state and detect state fields are added only when mat info exists
            // and its state is 2.
            if (getMatInfoResp != null && getMatInfoResp.getState() == 2) {
                builder.aiMode(getMatInfoResp.getAi_mode());
                builder.babyState(getMatInfoResp.getBaby_state());
                builder.detectState(getMatInfoResp.getDetect_state());
            }
            builder.build();
            LogUtil.monitorInfo(client.getDeviceId(), "FPS: " + client.getFps(60));
        } else {
            // State 1 reports "connecting", and any lower state, such as 0, reports
            // "notconnected". These events carry only status and device id.
            String status = client.getState() == 1 ? "connecting" : "notconnected";
            new TrackBuilder.Builder(TrackType.EVENT, "camera status")
                    .status(status)
                    .deviceId(client.getDeviceId())
                    .build();
        }
    }

    /**
     * Mode and NAT type come from CameraManager for this camera, alongside the failure code.
     */
    public static void trackConnectFailed(String camId, int error) {
        new TrackBuilder.Builder(TrackType.EVENT, "connect to device result")
                .result("Fail")
                .deviceId(camId)
                .mode(CameraManager.getInstance().getConnectionMode(camId))
                .natType(CameraManager.getInstance().getNatType(camId))
                .code(error)
                .build();
    }

    /**
     * Turns duration from milliseconds into seconds with two decimals. Locale.US keeps a dot as
     * the separator: 1234 ms gives "1.23".
     */
    public static void trackConnectSuccess(String camId, int duration) {
        new TrackBuilder.Builder(TrackType.EVENT, "connect to device result")
                .result("Ok")
                .deviceId(camId)
                .mode(CameraManager.getInstance().getConnectionMode(camId))
                .natType(CameraManager.getInstance().getNatType(camId))
                .durationString(String.format(Locale.US, "%.2f", ((float) duration / 1000)))
                .build();
    }

    /**
     * Unlike the other connection events, the caller supplies the mode (source2) and the type
     * field (source) instead of CameraManager.
     */
    public static void trackConnectionDisconnected(String camId, String source, String source2, int error) {
        new TrackBuilder.Builder(TrackType.EVENT, "connection disconnected")
                .result("Fail")
                .deviceId(camId)
                .type(source)
                .mode(source2)
                .natType(CameraManager.getInstance().getNatType(camId))
                .code(error)
                .build();
    }

    /**
     * Reports the new stream number together with the current mode and NAT type.
     */
    public static void trackConnectionUpdate(String camId, int stream) {
        new TrackBuilder.Builder(TrackType.EVENT, "connect updated")
                .deviceId(camId)
                .mode(CameraManager.getInstance().getConnectionMode(camId))
                .natType(CameraManager.getInstance().getNatType(camId))
                .streamNo(stream)
                .build();
    }

    /**
     * Uses the same event name as trackDisconnectSuccess; the result field and the error code tell
     * them apart.
     */
    public static void trackDisconnectFailed(String deviceId, int code) {
        new TrackBuilder.Builder(TrackType.EVENT, "connect stopped")
                .result("Fail")
                .deviceId(deviceId)
                .mode(CameraManager.getInstance().getConnectionMode(deviceId))
                .natType(CameraManager.getInstance().getNatType(deviceId))
                .code(code)
                .build();
    }

    /**
     * Formats the duration the same way as trackConnectSuccess, for example 2500 ms becomes
     * "2.50".
     */
    public static void trackDisconnectSuccess(String deviceId, int duration) {
        new TrackBuilder.Builder(TrackType.EVENT, "connect stopped")
                .result("Ok")
                .deviceId(deviceId)
                .mode(CameraManager.getInstance().getConnectionMode(deviceId))
                .natType(CameraManager.getInstance().getNatType(deviceId))
                .durationString(String.format(Locale.US, "%.2f", ((float) duration / 1000)))
                .build();
    }

    public static void trackEvent(Track track) {
        segmentTrackingHandler.trackEvent(track.getTrackingName(), track.getTrackingParams());
    }

    /**
     * Elapsed time since startPairTiming, cut to whole seconds. It is computed before
     * trackPairToDeviceResult runs, because that call resets setupTiming to 0.
     */
    public static void trackPairFailedTime(String camId, String msg) {
        long duration = System.currentTimeMillis() - setupTiming;
        new TrackBuilder.Builder(TrackType.EVENT, isPair ? "pair failed" : "reset wifi failed")
                .timing(TimeUnit.MILLISECONDS.toSeconds(duration))
                .deviceId(camId)
                .message(msg)
                .build();
        // Also emits the pair_connect_result failure. This consumes the pending setup timing, so a
        // later result call for the same setup is ignored.
        trackPairToDeviceResult(camId, false, TrackDefinition.PairToConnectedResult.CHECK_WIFI_SETUP_STATUS_FAIL.getValue());
    }

    /**
     * Same as trackPairFailedTime but with reason "timeout" and the PAIR_TIME_OUT result code.
     */
    public static void trackPairFailedTimeout(String camId) {
        long duration = System.currentTimeMillis() - setupTiming;
        new TrackBuilder.Builder(TrackType.EVENT, isPair ? "pair failed" : "reset wifi failed")
                .timing(TimeUnit.MILLISECONDS.toSeconds(duration))
                .deviceId(camId)
                .reason("timeout")
                .build();
        trackPairToDeviceResult(camId, false, TrackDefinition.PairToConnectedResult.PAIR_TIME_OUT.getValue());
    }

    /**
     * Emits only the finish event. It does not report pair_connect_result or clear setupTiming; a
     * success result comes from trackPairSuccessDeferred.
     */
    public static void trackPairFinishTime(String camId) {
        long duration = System.currentTimeMillis() - setupTiming;
        new TrackBuilder.Builder(TrackType.EVENT, isPair ? "finish pair" : "finish reset wifi")
                .timing(TimeUnit.MILLISECONDS.toSeconds(duration))
                .deviceId(camId)
                .build();
    }

    /**
     * Reports a failed pairing-info request with the GET_REQUEST_ID_FAIL code, again reading the
     * timing before it is cleared.
     */
    public static void trackPairInfoFailed(String deviceId, String message) {
        long duration = System.currentTimeMillis() - setupTiming;
        new TrackBuilder.Builder(TrackType.EVENT, isPair ? "pair failed" : "reset wifi failed")
                .timing(TimeUnit.MILLISECONDS.toSeconds(duration))
                .deviceId(deviceId)
                .message(message)
                .build();
        trackPairToDeviceResult(deviceId, false, TrackDefinition.PairToConnectedResult.GET_REQUEST_ID_FAIL.getValue());
    }

    /**
     * A pairing result from the setup flow, which knows no camera yet. A failure is reported at
     * once; a success waits for trackPairSuccessDeferred, once the paired camera is known.
     */
    public static void trackPairToDeviceResult(int code) {
        // A SUCCESS code is ignored here. Any other code is reported with no device id.
        if (code != TrackDefinition.PairToConnectedResult.SUCCESS.getValue()) {
            trackPairToDeviceResult(null, false, code);
        }
    }

    /**
     * Reports success once the device is known. The duration is measured up to that camera's
     * connected timestamp, not to the time of this call.
     */
    public static void trackPairSuccessDeferred(String deviceId) {
        trackPairToDeviceResult(deviceId, true, TrackDefinition.PairToConnectedResult.SUCCESS.getValue());
    }

    public static void trackBleScanError(String deviceId, String message) {
        new TrackBuilder.Builder(TrackType.EVENT, "ble scan failed")
                .deviceId(deviceId)
                .message(message)
                .build();
    }

    public static void trackBleGattError(String deviceId, String message, int gattCode) {
        new TrackBuilder.Builder(TrackType.EVENT, "ble connect failed")
                .deviceId(deviceId)
                .message(message)
                .code(gattCode)
                .build();
    }

    /**
     * The reason is the enum constant's name, for example the text of whichever BleSetupResult
     * value failed.
     */
    public static void trackBlePairError(String deviceId, BleSetupResult result) {
        new TrackBuilder.Builder(TrackType.EVENT, "ble pair failed")
                .deviceId(deviceId)
                .reason(result.name())
                .build();
    }

    /**
     * The setupTiming > 0 guard limits reporting to one pair_connect_result per startPairTiming;
     * later calls do nothing until the timing is restarted. Success needs a non-null device id;
     * success with null takes the failure branch with the given code.
     */
    public static void trackPairToDeviceResult(String deviceId, boolean success, int code) {
        if (setupTiming > 0) {
            boolean isWifi = CBNetworkUtil.isWifiConnected(CuboApplication.getInstance());
            if (success && deviceId != null) {
                long connectedTimestamp = CameraManager.getInstance().getAppConnectedTimestamp(deviceId);
                appDebug(TRACKING, deviceId, "pair=" + setupTiming + ", connected=" + connectedTimestamp);
                // Truncated seconds from setup start to connection: a start of 1,000,000 ms and a
                // connection at 1,045,900 ms give 45.
                long duration = TimeUnit.MILLISECONDS.toSeconds(connectedTimestamp - setupTiming);
                new TrackBuilder.Builder(TrackType.EVENT, "pair_connect_result")
                        .result("1")
                        .wifi(isWifi ? "1" : "0")
                        .deviceId(deviceId)
                        .duration(duration)
                        .setupStartTs(setupTiming)
                        .connectedTs(connectedTimestamp)
                        .build();
            } else {
                new TrackBuilder.Builder(TrackType.EVENT, "pair_connect_result")
                        .result("0")
                        .wifi(isWifi ? "1" : "0")
                        .code(code)
                        .build();
            }
            // Marks the result as reported for this setup.
            setupTiming = 0;
        }
    }

    public static void trackScreen(Track track) {
        // Skips a screen whose name equals the last one sent. Because lastTrackName starts empty,
        // the first non-empty screen name is always sent.
        if (!lastTrackName.equals(track.getTrackingName())) {
            lastTrackName = track.getTrackingName();
            segmentTrackingHandler.trackScreen(track.getTrackingName(), track.getTrackingParams());
        }
    }

    /**
     * Name of the last screen forwarded, read and written only by trackScreen.
     */
    private static String lastTrackName = "";

    /**
     * Carries no fields beyond the event name; trackStopBackgroundAudio is its counterpart.
     */
    public static void trackStartBackgroundAudio() {
        new TrackBuilder.Builder(TrackType.EVENT, "start background audio")
                .build();
    }

    /**
     * Same fields as trackBeginLiveStream but under the "start live stream result" name.
     */
    public static void trackStartLiveStream(String cameraId) {
        new TrackBuilder.Builder(TrackType.EVENT, "start live stream result")
                .result("Ok")
                .deviceId(cameraId)
                .audioEnable(CameraManager.getInstance().checkAudioEnable(cameraId))
                .build();
    }

    /**
     * Failure variant: an error code in place of the audio flag.
     */
    public static void trackStartLiveStreamFailed(String cameraId, int errorCode) {
        new TrackBuilder.Builder(TrackType.EVENT, "start live stream result")
                .result("Fail")
                .deviceId(cameraId)
                .code(errorCode)
                .build();
    }

    public static void trackStopBackgroundAudio() {
        new TrackBuilder.Builder(TrackType.EVENT, "stop background audio")
                .build();
    }

    public static void trackStopLiveStream(String cameraId) {
        new TrackBuilder.Builder(TrackType.EVENT, "stop live stream result")
                .result("Ok")
                .deviceId(cameraId)
                .build();
    }

    /**
     * Failure variant of trackStopLiveStream, carrying the error code.
     */
    public static void trackStopLiveStreamFailed(String cameraId, int errorCode) {
        new TrackBuilder.Builder(TrackType.EVENT, "stop live stream result")
                .result("Fail")
                .deviceId(cameraId)
                .code(errorCode)
                .build();
    }
}
