/*
 * Implements a diagnostic screen for one camera, whose id comes from the launching intent, showing
 * connection, Wi-Fi, hardware, cry-detection and frame statistics next to a live video preview.
 * Overrides of the base activity's hooks bind views in initView, attach click handlers in
 * initEvents and subscribe in initViewModel to the camera view model's live data, where each
 * observer drops events tagged with another device id. Integer camera states drive both the button
 * labels and updateRenderState, which on reaching state 2 sends one batch of Wi-Fi, hardware and
 * cry-detection queries whose answers come back through those observers. onResume clears that
 * batch flag and resyncs the UI, while onStart and onStop own a 4-second timer that polls the
 * camera client for throughput and frame counts.
 */
package com.cyvitia.app.feature.debug;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.fancyscaler.v2.FancyScaler;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.camera.SleepReportManager;
import com.cyvitia.app.feature.memory.view.CameraStateView;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.repository.listener.OnFinishListener;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.cyvitia.app.v2.utils.PIPUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tutk.IOTC.IOTCAPIs;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWControlResp;
import com.dornevan.XYuvShowAgent;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.threeten.bp.format.FormatStyle;

public class DebugActivity extends BaseActivity {
    /**
     * Camera id read from the "device_id" intent extra; it stays null when the extra is absent,
     * and every observer then ignores all events.
     */
    private String activeDeviceId;
    /**
     * Set once the three query commands go out in sendCommand so they are sent only once per
     * resume; onResume clears it.
     */
    private boolean sendCommand = false;
    /**
     * Last key-frame flag for this device; while false, updateRenderState keeps the loading
     * indicator shown.
     */
    private boolean showKeyFrame = false;
    /**
     * Channel handle from the YUV render agent, assigned only on the software-decode path in
     * initView and handed to the view model in states 4 and 6.
     */
    private int renderHandle;
    /**
     * Highest and lowest fps seen by the polling timer once the stream duration passes 10; -1
     * marks no sample yet, and both go back to -1 while the duration is 10 or less.
     */
    private float high_fps_after_10s = -1.0f;
    private float low_fps_after_10s = -1.0f;

    /**
     * Polling timer owned by startPeriodFrameInfoTask and stopPeriodFrameInfoTask; null whenever
     * no polling is running.
     */
    private Timer periodFrameInfoTimer;

    /**
     * Created only when hardware decoding is supported; sizes the TextureView preview to a 16:9
     * frame.
     */
    private FancyScaler landscapeScaler;
    private CameraStateView cameraStateView;
    private SurfaceView videoView;
    private TextureView videoTextureView;
    private TextView timestampText;
    private Button btnConnect;
    private Button btnLivestream;
    private Button btnPlayback;
    private TextView wifiSSIDText;
    private TextView wifiIPAddressText;
    private TextView wifiBitRateText;
    private TextView wifiChannelNumText;
    private TextView wifiFrequencyText;
    private TextView wifiQualityText;
    private TextView wifiStrengthText;
    private TextView wifiNoiseText;
    private TextView wifiMacAddressText;
    private TextView deviceSSIDText;
    private TextView deviceThroughputText;
    private TextView deviceIdText;
    private TextView deviceConnectionModeText;
    private TextView deviceNatTypeText;
    private TextView deviceHFPSText;
    private TextView deviceLFPSText;
    private TextView deviceFPSText;
    private TextView deviceTotalVideoFrameText;
    private TextView deviceTotalAudioFrameText;
    private TextView deviceTotalKeyFrameText;
    private TextView deviceFrameIncompleteText;
    private TextView deviceFrameLossText;
    private TextView deviceCameraAngleText;
    private TextView deviceStandTypeText;
    private TextView deviceFWVersionText;
    private TextView deviceAiStatusAvailableText;
    private TextView deviceAiStatusSufficientText;
    private Switch deviceFloatDebugWindowSwitch;
    private TextView cryDetectionBypassEnergyLevel;
    private TextView cryDetectionDnnConfidenceLevel;
    private TextView cryDetectionHitPercentage;
    private TextView cryDetectionStatus;
    private TextView cryDetectionSensitivity;
    private TextView cryDetectionModelVersion;
    private TextView appVersionText;
    private TextView tutkVersionText;
    private TextView appFcmTokenText;
    private TextView sleepReportSettingText;
    private Switch appPIPStandaloneModeSwitch;

    /**
     * Shows versionName followed by versionCode in parentheses, so name N with code 45 reads
     * N(45).
     */
    @SuppressLint("SetTextI18n")
    private void getAppVersion() {
        // Kept as the shown text when the package lookup throws; the exception is reported to
        // Crashlytics instead of crashing the screen.
        String verName = "unknown";
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            verName = packInfo.versionName + "(" + packInfo.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        appVersionText.setText(verName);
    }

    /**
     * Shows the push token cached in shared preferences under "mobile_push_token"; this screen
     * only reads it, so the text reflects whatever value was last stored there.
     */
    private void getFCMToken() {
        // Get FCM Push Token here
        String fcmToken = CBSharedPreference.getStringValueFromPref(this,
                "mobile_push_token");

        appFcmTokenText.setText(fcmToken);
    }

    private void getTutkVersion() {
        // Version of the bundled TUTK IOTC library
        tutkVersionText.setText(IOTCAPIs.IOTC_Get_Version_String());
    }

    /**
     * Puts "-" in the three connection fields when the state drops to 0, so values from an earlier
     * connection do not linger.
     */
    @SuppressLint("SetTextI18n")
    private void resetCameraInfo() {
        deviceIdText.setText("-");
        deviceConnectionModeText.setText("-");
        deviceNatTypeText.setText("-");
    }

    /**
     * Sends hardware-control, Wi-Fi and cry-detection queries for the active device at most once
     * per resume, and only once the state is at least 2. If the state is lower, nothing is sent
     * and the flag stays false, so a later call can retry. Answers arrive through the HW control,
     * Wi-Fi and cry-detect observers in initViewModel.
     */
    private void sendCommand() {
        if (sendCommand) return;

        if (cameraViewModel != null && cameraViewModel.getState(activeDeviceId) >= 2) {
            CameraManager.getInstance().sendHWControlGetCommand(activeDeviceId);
            CameraManager.getInstance().sendWifiGetCommand(activeDeviceId);
            CameraManager.getInstance().sendCryDetectGetCommand(activeDeviceId);
            sendCommand = true;
        }
    }

    /**
     * Maps camera state to button enablement and labels: connect is disabled only in state 1, and
     * livestream and playback need state 2 or higher. States 3 and 5 and any other value match no
     * case, so the labels from the previous state stay; going from 2 to 3 keeps the start labels
     * while both buttons remain enabled.
     */
    @SuppressLint("SetTextI18n")
    private void updateButtonState(int state) {
        btnConnect.setEnabled(state != 1);
        btnLivestream.setEnabled(state >= 2);
        btnPlayback.setEnabled(state >= 2);
        switch (state) {
            case 0:
                btnConnect.setText(getString(R.string.debug_mode_button_connect));
                break;
            case 1:
                btnConnect.setText(getString(R.string.debug_mode_button_connecting));
                break;
            case 2:
                btnConnect.setText(getString(R.string.debug_mode_button_disconnect));
                btnLivestream.setText(getString(R.string.debug_mode_button_start_lv));
                btnPlayback.setText(getString(R.string.debug_mode_button_start_pb));
                break;
            case 4:
                btnLivestream.setText(getString(R.string.debug_mode_button_stop_lv));
                btnPlayback.setText(getString(R.string.debug_mode_button_start_pb));
                break;
            case 6:
                btnLivestream.setText(getString(R.string.debug_mode_button_start_lv));
                btnPlayback.setText(getString(R.string.debug_mode_button_stop_pb));
                break;
        }
    }

    /**
     * Fills id, connection mode and NAT type from the camera manager; called from
     * updateRenderState in states 4 and 6.
     */
    @SuppressLint("SetTextI18n")
    private void updateCameraInfo() {
        deviceIdText.setText(activeDeviceId);
        deviceConnectionModeText.setText(CameraManager.getInstance().getConnectionMode(activeDeviceId));
        deviceNatTypeText.setText(CameraManager.getInstance().getNatType(activeDeviceId));
    }

    /**
     * Shows loading until a key frame is flagged, then acts on the state: 2 triggers the one-time
     * queries, 3 and 5 clear the software render channel, 0 blanks connection info, and 4 and 6
     * fill it and, without hardware decoding, bind renderHandle so frames go to the SurfaceView.
     * It is called from two observers and onResume, so repeats with the same state are expected;
     * sendCommand's flag keeps state 2 from resending.
     */
    private void updateRenderState(int state) {
        showLoading(!showKeyFrame);
        switch (state) {
            case 2:
                sendCommand();
                break;
            case 3:
            case 5:
                // In hardware mode decoded frames go to the TextureView surface, so there is no
                // render channel to clear or bind.
                if (!CuboApplication.Companion.supportHwDecode()) {
                    XYuvShowAgent.getInstance().ClearScreen(renderHandle);
                }
                break;
            case 0:
                resetCameraInfo();
                break;
            case 4:
            case 6:
                updateCameraInfo();
                if (!CuboApplication.Companion.supportHwDecode()) {
                    cameraViewModel.setRenderHandle(activeDeviceId, renderHandle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return findViewById(R.id.layout_debug);
    }

    @Override
    protected void initEvents() {
        // At state 2 or above this disconnects; otherwise it calls startLiveStream, the same call
        // the livestream button uses, as there is no separate connect call here.
        btnConnect.setOnClickListener((view) -> {
            if (cameraViewModel.getState(activeDeviceId) >= 2) {
                cameraViewModel.disconnectCamera(activeDeviceId);
            } else {
                cameraViewModel.startLiveStream(activeDeviceId);
            }
        });
        // Only state 4 counts as streaming, so in state 6 this press calls startLiveStream without
        // stopping playback here first.
        btnLivestream.setOnClickListener((view) -> {
            if (cameraViewModel.getState(activeDeviceId) == 4) {
                cameraViewModel.stopLiveStream(activeDeviceId);
            } else {
                cameraViewModel.startLiveStream(activeDeviceId);
            }
        });
        // Only state 6 stops playback; any other state starts a new one.
        btnPlayback.setOnClickListener((view) -> {
            if (cameraViewModel.getState(activeDeviceId) == 6) {
                cameraViewModel.stopPlayback(activeDeviceId);
            } else {
                // Playback start is given in seconds, five minutes back: a clock of 5,000,000 ms
                // gives 5,000 − 300 = 4,700.
                long startTs = System.currentTimeMillis();
                startTs = startTs / 1000 - 300; // now, five minutes ago
                cameraViewModel.startPlayback(activeDeviceId, startTs);
            }
        });
        // sleep report setting
        sleepReportSettingText.setOnClickListener((view) -> {
            // Disabled while the delete request is in flight so repeated taps cannot issue
            // overlapping deletes; both callbacks re-enable it.
            sleepReportSettingText.setEnabled(false);
            RepositoryProvider.providerSleepRepository().deleteReportSetting(activeDeviceId, new OnFinishListener() {
                @Override
                public void onSuccess() {
                    // The locally held report setting is dropped only after the server confirms,
                    // so a failure leaves the local copy untouched.
                    SleepReportManager.getInstance().removeReportSetting(activeDeviceId);
                    sleepReportSettingText.setEnabled(true);
                }

                @Override
                public void onFailed(String msg) {
                    sleepReportSettingText.setEnabled(true);
                }
            });
        });
        // float window setting
        deviceFloatDebugWindowSwitch.setOnClickListener((view) -> {
            // Writes the application-wide flag that initView also reads to set this switch's
            // initial state.
            CuboApplication.getInstance().isEnableDebugWindow = deviceFloatDebugWindowSwitch.isChecked();
        });
        // pip mode setting
        appPIPStandaloneModeSwitch.setOnClickListener((view) -> {
            // Stores the mode string derived from the switch state; initView reads it back through
            // isStandaloneMode, so both must use the same encoding.
            CBSharedPreference.writePIPModeFromPref(this, PIPUtils.INSTANCE
                    .getPIPModeString(appPIPStandaloneModeSwitch.isChecked()));
        });
    }

    /**
     * Despite its name this only records a screen-view event named "Debug"; the live-data
     * subscriptions live in initViewModel.
     */
    @Override
    protected void setupObservers() {
        Track track = new Track();
        track.setName("Debug");
        TrackingManager.trackScreen(track);
    }

    @Override
    protected void initView() {
        // Without the extra, activeDeviceId stays null and the screen shows no device data.
        if (getIntent() != null && getIntent().hasExtra("device_id")) {
            activeDeviceId = getIntent().getStringExtra("device_id");
        }
        Toolbar toolBar = findViewById(R.id.m_toolbar);
        TextView toolBarTitle = findViewById(R.id.toolbar_title);
        toolBarTitle.setText(getString(R.string.debug_mode_title));
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener((view) -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        progressBar = findViewById(R.id.progress_indicator);
        videoView = findViewById(R.id.live_stream_sv);
        videoTextureView = findViewById(R.id.live_stream_tv);
        cameraStateView = findViewById(R.id.camera_state_view);
        timestampText = findViewById(R.id.text_timestamp);

        // The state overlay starts hidden; in this file only its low-fps hint is toggled later, by
        // the frame-rate observer.
        cameraStateView.hideView();
        // Hardware decoding renders into the TextureView through a Surface handed to the view
        // model; otherwise a software render channel is opened on the SurfaceView and its handle
        // is bound later in updateRenderState.
        if (CuboApplication.Companion.supportHwDecode()) {
            landscapeScaler = new FancyScaler(videoTextureView);
            landscapeScaler.init(null);
            videoTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture,
                                                      int i, int i1) {
                    // Each time a surface texture becomes available, a new Surface wraps it and is
                    // passed with the view so the decoder draws there, then the scaler fits a 16:9
                    // frame into the view's current size.
                    cameraViewModel.switchSurface(activeDeviceId, videoTextureView,
                            new Surface(surfaceTexture));
                    landscapeScaler.updateSize(videoTextureView.getWidth(),
                            videoTextureView.getHeight(),
                            16.0f, 9.0f);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture,
                                                        int i, int i1) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                    // Returning false tells TextureView not to release the SurfaceTexture itself
                    // on destruction, leaving its release to the app.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
                }
            });
        } else {
            renderHandle = XYuvShowAgent.getInstance().CreateChannel(videoView);
        }

        btnConnect = findViewById(R.id.btn_connect);
        btnLivestream = findViewById(R.id.btn_livestream);
        btnPlayback = findViewById(R.id.btn_playback);

        wifiSSIDText = findViewById(R.id.setting_wifi_info_ssid_tv);
        wifiIPAddressText = findViewById(R.id.setting_wifi_info_ip_tv);
        wifiBitRateText = findViewById(R.id.setting_wifi_info_bit_rate_tv);
        wifiChannelNumText = findViewById(R.id.setting_wifi_info_channel_num_tv);
        wifiFrequencyText = findViewById(R.id.setting_wifi_info_frequency_tv);
        wifiQualityText = findViewById(R.id.setting_wifi_info_quality_tv);
        wifiStrengthText = findViewById(R.id.setting_wifi_info_strength_tv);
        wifiNoiseText = findViewById(R.id.setting_wifi_info_noise_tv);
        wifiMacAddressText = findViewById(R.id.setting_wifi_info_mac_address_tv);

        deviceSSIDText = findViewById(R.id.setting_device_info_ssid_tv);
        deviceIdText = findViewById(R.id.setting_device_info_id_tv);
        deviceConnectionModeText = findViewById(R.id.setting_device_info_connection_mode_tv);
        deviceNatTypeText = findViewById(R.id.setting_device_info_nat_type_tv);
        deviceThroughputText = findViewById(R.id.setting_device_info_throughput_tv);
        deviceFPSText = findViewById(R.id.setting_device_info_fps_tv);
        deviceHFPSText = findViewById(R.id.setting_device_info_high_fps_tv);
        deviceLFPSText = findViewById(R.id.setting_device_info_low_fps_tv);
        deviceTotalVideoFrameText = findViewById(R.id.setting_device_info_total_video_frame_tv);
        deviceTotalAudioFrameText = findViewById(R.id.setting_device_info_total_audio_frame_tv);
        deviceTotalKeyFrameText = findViewById(R.id.setting_device_info_total_key_frame_tv);
        deviceFrameIncompleteText = findViewById(R.id.setting_device_info_frame_incomplete_tv);
        deviceFrameLossText = findViewById(R.id.setting_device_info_frame_loss_tv);
        deviceCameraAngleText = findViewById(R.id.setting_device_info_camera_angle_tv);
        deviceStandTypeText = findViewById(R.id.setting_device_info_stand_type_tv);
        deviceFWVersionText = findViewById(R.id.setting_device_info_fw_version_tv);
        deviceAiStatusAvailableText = findViewById(R.id.setting_device_info_ai_service_available_tv);
        deviceAiStatusSufficientText = findViewById(R.id.setting_device_info_ai_service_sufficient_tv);
        deviceFloatDebugWindowSwitch = findViewById(R.id.setting_device_info_float_debug_window_sw);
        // Reflects the current application flag, which the switch listener in initEvents writes.
        deviceFloatDebugWindowSwitch.setChecked(CuboApplication.getInstance().isEnableDebugWindow);

        cryDetectionBypassEnergyLevel = findViewById(R.id.setting_cry_detection_bypass_energy_level_tv);
        cryDetectionDnnConfidenceLevel = findViewById(R.id.setting_cry_detection_dnn_confidence_level_tv);
        cryDetectionHitPercentage = findViewById(R.id.setting_cry_detection_hit_percentage_tv);
        cryDetectionStatus = findViewById(R.id.setting_cry_detection_status_tv);
        cryDetectionSensitivity = findViewById(R.id.setting_cry_detection_sensitivity_tv);
        cryDetectionModelVersion = findViewById(R.id.setting_cry_detection_model_version_tv);

        appVersionText = findViewById(R.id.setting_app_info_version_tv);
        // Each info helper writes into its TextView field, so it must run after that field is
        // bound; calling it earlier would hit a null view.
        getAppVersion();
        tutkVersionText = findViewById(R.id.setting_app_info_tutk_version_tv);
        getTutkVersion();
        appFcmTokenText = findViewById(R.id.setting_app_info_fcm_token_tv);
        getFCMToken();
        sleepReportSettingText = findViewById(R.id.setting_app_info_report_setting_tv);
        appPIPStandaloneModeSwitch = findViewById(R.id.setting_app_info_pip_standalone_mode_sw);
        appPIPStandaloneModeSwitch.setChecked(PIPUtils.INSTANCE.isStandaloneMode(this));
    }

    @Override
    protected void initViewModel() {
        // A key-frame event re-runs updateRenderState with the current state so the loading
        // indicator follows showKeyFrame.
        cameraViewModel.getKeyFrameLiveData().observe(this, (pair) -> {
            if (activeDeviceId != null && activeDeviceId.equals(pair.deviceId)) {
                showKeyFrame = pair.isKeyFrame;
                updateRenderState(cameraViewModel.getState(activeDeviceId));
            }
        });
        // Shows the frame's timestamp in the local medium time style.
        cameraViewModel.getCameraFrameInfoLiveData().observe(this, (pair) -> {
            if (pair == null) return;
            if (activeDeviceId == null) return;
            if (activeDeviceId.equals(pair.deviceId)) {
                // LiveData observe delivers on the main thread, so runOnUiThread here runs the
                // block at once.
                runOnUiThread(() ->
                        timestampText.setText(CBTimeUtils.getLocalTimeStyle
                                (pair.frameInfo.timestamp, FormatStyle.MEDIUM)));
            }
        });
        cameraViewModel.getCameraStateLiveData().observe(this, (pair) -> {
            if (pair == null) return;
            if (activeDeviceId != null && activeDeviceId.equals(pair.deviceId)) {
                // Render state runs before button state; both act only on the state carried by the
                // event.
                updateRenderState(pair.state);
                updateButtonState(pair.state);
            }
        });
        cameraViewModel.getCryDetectRespLiveData().observe(this, (cryDetectResp) -> {
            if (cryDetectResp == null) return;
            if (activeDeviceId != null && activeDeviceId.equals(cryDetectResp.deviceId)) {
                runOnUiThread(() -> {
                    // Sensitivity values other than 1, 2 and 3 leave this empty, so the field is
                    // blanked.
                    String sensitivityText = "";
                    cryDetectionBypassEnergyLevel
                            .setText(cryDetectResp.audio_filter_bypass_energy_level + "");
                    // "##0.000" always shows three decimals and at least one integer digit: 0.8
                    // becomes "0.800" and 12.34567 becomes "12.346".
                    cryDetectionDnnConfidenceLevel.setText(new
                            DecimalFormat("##0.000")
                            .format(cryDetectResp.cry_criteria_dnn_confidence));
                    cryDetectionHitPercentage.setText(new
                            DecimalFormat("##0.000")
                            .format(cryDetectResp.cry_criteria_hit_percentage));
                    // Only a value of exactly 1 reads as "on"; every other value shows "off".
                    cryDetectionStatus.setText((cryDetectResp.cry_alert == 1) ? "on" : "off");
                    switch (cryDetectResp.cry_alert_sensitivity) {
                        case 3: {
                            sensitivityText = getResources()
                                    .getString(R.string.settings_sensitivity_state_high);
                            break;
                        }
                        case 2: {
                            sensitivityText = getResources()
                                    .getString(R.string.settings_sensitivity_state_medium);
                            break;
                        }
                        case 1: {
                            sensitivityText = getResources()
                                    .getString(R.string.settings_sensitivity_state_low);
                            break;
                        }
                    }
                    cryDetectionSensitivity.setText(sensitivityText);
                    cryDetectionModelVersion.setText(cryDetectResp.model_version + "");
                });
            }
        });
        cameraViewModel.getYunWifiLiveData().observe(this, (yunWifi) -> {
            if (yunWifi == null) return;
            if (activeDeviceId != null && activeDeviceId.equals(yunWifi.deviceId)) {
                runOnUiThread(() -> {
                    wifiSSIDText.setText(yunWifi.ssid);
                    // The same SSID fills both the Wi-Fi section and the device section.
                    deviceSSIDText.setText(yunWifi.ssid);
                    wifiMacAddressText.setText(yunWifi.macAddress);
                    wifiIPAddressText.setText(yunWifi.ipAddress);
                    wifiBitRateText.setText(yunWifi.bitRate);
                    wifiChannelNumText.setText(yunWifi.channelNum + "");
                    wifiFrequencyText.setText(yunWifi.frequency + "");
                    wifiQualityText.setText(yunWifi.quality + "");
                    wifiStrengthText.setText(yunWifi.strength + "");
                    wifiNoiseText.setText(yunWifi.noise + "");
                });
            }
        });
        cameraViewModel.getHWControlLiveData().observe(this, (hwControlResp) -> {
            if (hwControlResp == null) return;
            if (activeDeviceId != null && activeDeviceId.equals(hwControlResp.deviceId)) {
                runOnUiThread(() -> {
                    deviceFWVersionText.setText(hwControlResp.fw_version);
                    // Angle or stand codes outside 1 to 3 match no case and leave the previous
                    // text in place.
                    switch (hwControlResp.camera_angle) {
                        case 0x01:
                            deviceCameraAngleText.setText("Vertical");
                            break;
                        case 0x02:
                            deviceCameraAngleText.setText("Horizontal");
                            break;
                        case 0x03:
                            deviceCameraAngleText.setText("Not Support");
                            break;
                    }
                    switch (hwControlResp.stand_type) {
                        case 0x01:
                            deviceStandTypeText.setText("U Stand");
                            break;
                        case 0x02:
                            deviceStandTypeText.setText("Table Seat");
                            break;
                        case 0x03:
                            deviceStandTypeText.setText("Not Support");
                            break;
                    }
                });
            }
        });
        // On a light-way status event the cached hardware-control response for the device is
        // re-posted, so the hardware observer refreshes firmware, angle and stand on a later
        // main-thread pass; the two AI flags are shown directly.
        cameraViewModel.getLightWayStatusRespLiveData()
                .observe(this, (lightWayStatusResp) -> {
                    if (lightWayStatusResp == null) return;
                    if (lightWayStatusResp.getDeviceId() == null) return;
                    if (activeDeviceId != null
                            && activeDeviceId.equals(lightWayStatusResp.getDeviceId())) {
                        SMsgAVIoctrlGetHWControlResp hwControlResp =
                                cameraViewModel.getHWControl(lightWayStatusResp.getDeviceId());
                        if (hwControlResp != null) {
                            cameraViewModel.getHWControlLiveData().postValue(hwControlResp);
                        }
                        deviceAiStatusAvailableText.setText(lightWayStatusResp.getAi_service_available() + "");
                        deviceAiStatusSufficientText.setText(lightWayStatusResp.getAi_service_sufficient() + "");
                    }
                });
        // Each event carries a device id and a flag that shows or hides the state view's low-fps
        // hint.
        cameraViewModel.trackingFrameRate().observe(this, (pair) -> {
            if (pair != null) {
                if (activeDeviceId != null && activeDeviceId.equals(pair.getFirst())) {
                    cameraStateView.setLowFpsHintVisible(pair.getSecond());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing the flag lets updateRenderState resend the queries once on every resume, so the
        // info refreshes after returning to the screen.
        sendCommand = false;
        // Seeds showKeyFrame from the camera manager before the render update, so the loading
        // indicator matches the current key-frame state.
        showKeyFrame = CameraManager.getInstance().isKeyFrame(activeDeviceId);
        updateButtonState(cameraViewModel.getState(activeDeviceId));
        updateRenderState(cameraViewModel.getState(activeDeviceId));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Polling starts only if a client exists for the device at start time; a client created
        // later waits for the next onStart.
        if (cameraViewModel.checkClientExists(activeDeviceId)) {
            startPeriodFrameInfoTask();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (periodFrameInfoTimer != null) {
            stopPeriodFrameInfoTask();
        }
    }

    /**
     * Cancels any running timer first so at most one polling task exists, which makes the null
     * check after it always pass. Timer(true) runs on a daemon thread; the first tick comes after
     * 4000 ms, then one every 4000 ms, and each tick moves to the main thread before touching
     * views.
     */
    public void startPeriodFrameInfoTask() {
        stopPeriodFrameInfoTask();
        if (periodFrameInfoTimer == null) {
            periodFrameInfoTimer = new Timer(true);
            periodFrameInfoTimer.schedule(new TimerTask() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        // The client is looked up on every tick, so a tick with no client for the
                        // device updates nothing.
                        Client client = CameraManager.getInstance().getClient(activeDeviceId);
                        if (client != null) {
                            float fps = client.getFps(4);
                            // Throughput is divided by 1024 and shown with two decimals: 204800
                            // gives "200.00 KB/s".
                            deviceThroughputText.setText(String.format("%.2f",
                                    client.getThroughput() / 1024) + " KB/s");
                            deviceFPSText.setText(String.format("%.2f", fps) + " frame/s");
                            deviceTotalVideoFrameText.setText(client.getTotalVideoFrameCount() + "");
                            deviceTotalAudioFrameText.setText(client.getTotalAudioFrameCount() + "");
                            deviceTotalKeyFrameText.setText(client.getTotalKeyFrameCount() + "");
                            deviceFrameIncompleteText.setText(client.getFrameIncompleteCount() + "");
                            deviceFrameLossText.setText(client.getFrameLossCount() + "");

                            // Min and max tracking begins once the livestream duration exceeds 10,
                            // skipping the start-up period; ticks reading 14.5, 12.0 and then 15.2
                            // leave high at 15.2 and low at 12.0.
                            if (client.getLivestreamDuration() > 10) {
                                if (high_fps_after_10s < fps) {
                                    high_fps_after_10s = fps;
                                }
                                // The explicit -1 test is needed because the sentinel is lower
                                // than any non-negative fps, so the comparison alone would never
                                // replace it.
                                if (low_fps_after_10s > fps || low_fps_after_10s == -1.0f) {
                                    low_fps_after_10s = fps;
                                }

                                deviceHFPSText.setText(String.format("%.2f", high_fps_after_10s) + " frame/s");
                                deviceLFPSText.setText(String.format("%.2f", low_fps_after_10s) + " frame/s");
                            } else {
                                // Within the first 10 both extremes reset and show 0.00, so a new
                                // stream tracks its extremes afresh.
                                high_fps_after_10s = -1.0f;
                                low_fps_after_10s = -1.0f;
                                deviceHFPSText.setText("0.00" + " frame/s");
                                deviceLFPSText.setText("0.00" + " frame/s");
                            }
                        }
                    });
                }
            }, 4000, 4000);
        }
    }

    /**
     * A no-op when no timer runs; cancel stops future ticks, and setting the field to null lets
     * startPeriodFrameInfoTask create a new timer.
     */
    public void stopPeriodFrameInfoTask() {
        if (periodFrameInfoTimer != null) {
            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodFrameInfoTask stopped");
            periodFrameInfoTimer.cancel();
            periodFrameInfoTimer = null;
        }
    }
}
