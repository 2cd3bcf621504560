package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.model.CameraState
import com.cyvitia.app.model.DeviceItem
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.model.Mat
import com.cyvitia.app.v2.model.SmartTemp
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tutk.IOTC.messages.SMsgAVIoctrlGetAutoSnapshotSettingResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCoughSettingResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCryDetectResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDangerZone2Resp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDangerZoneResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWPolicyResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightWayConfigResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetySettingResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetyStatusResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetStatusLightOnOffResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetUpdateInfoResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetYunWifiResp
import kotlin.math.roundToInt

/**
 * Settings screen for one camera. Each row is requested from the camera when the state allows,
 * then filled in and re-enabled by its response LiveData.
 */
@SuppressLint("ValidFragment")
class ItemSettingsFragment : BaseFragment() {
    private var accountViewModel: AccountViewModel? = null

    var deviceId: String? = null

    //Pad
    private lateinit var padSettingsLayout: ConstraintLayout
    private lateinit var padAlertLayout: ConstraintLayout
    private lateinit var padTutorialLayout: ConstraintLayout
    private lateinit var padSensitivityLayout: ConstraintLayout
    private lateinit var lySetSensitivity: ConstraintLayout
    private lateinit var infoSensitivityLayout: ConstraintLayout
    private lateinit var padConnectState: TextView
    private lateinit var padSensitivityState: TextView
    private lateinit var sspDetectionOptionText: TextView
    private lateinit var ivUpdatePoint: ImageView

    /**
     * Last state passed to updateState; STATE_NONE until the first one.
     */
    private var state: Int = CameraManager.STATE_NONE

    private lateinit var nightLightLayout: ConstraintLayout
    private lateinit var switchNightLight: SwitchCompat

    private lateinit var statusLightLayout: ConstraintLayout
    private lateinit var switchStatusLight: SwitchCompat

    private lateinit var autoCaptureLayout: ConstraintLayout
    private lateinit var switchAutoCapture: SwitchCompat

    private lateinit var cryDetectLayout: ConstraintLayout
    private lateinit var cryDetectionOptionText: TextView

    private lateinit var coughSettingLayout: ConstraintLayout
    private lateinit var coughDetectionOptionText: TextView

    private lateinit var dangerZoneLayout: ConstraintLayout
    private lateinit var dangerZoneOptionText: TextView

    private lateinit var temperatureLayout: ConstraintLayout
    private lateinit var temperatureRangeText: TextView
    private lateinit var humidLayout: ConstraintLayout
    private lateinit var humidRangeText: TextView
    private lateinit var temperatureUnitLayout: ConstraintLayout
    private lateinit var tvTemperatureUnit: TextView

    private lateinit var wifiApText: TextView
    private lateinit var ivUpdateFwPoint: ImageView

    private lateinit var ctlAddSmartTemp: ConstraintLayout
    private lateinit var ctlSmartTempSettings: ConstraintLayout

    /**
     * Set by updateState from the device list permission.
     */
    private var isOwner = false

    /**
     * Defaults to off, the text shown when no alert value is known.
     */
    private fun updateSspAlertReference(isAlerEnable: Boolean = false) {
        sspDetectionOptionText.text =
            if (isAlerEnable) getString(R.string.general_on) else getString(R.string.general_off)
    }

    private fun updateSleepSafetyDetection(resp: SMsgAVIoctrlGetSleepSafetySettingResp) {
        // Which field decides the cry row depends on the camera's command support. With both sound
        // AI and head tracking, either flag turns it on. With sound AI alone, only the sleep
        // safety flag counts. Otherwise the integer field is used, where only 1 means on.
        val isSleepSafetyModeEnabled = if (CameraManager.getInstance()
                .isSupportSoundAiDetectionCmd(deviceId) &&
            CameraManager.getInstance().isSupportHeadTrack(deviceId)
        ) {
            resp.isSleepSafetyModeEnabled || resp.isHeadTrackSettingEnabled
        } else if (CameraManager.getInstance().isSupportSoundAiDetectionCmd(deviceId))
            resp.isSleepSafetyModeEnabled
        else
            resp.sleep_safety_enable == 1
        // Collapses the result to 1 or 0 so both sleep safety response paths share one text
        // setter.
        updateSleepSafetyDetection(if (isSleepSafetyModeEnabled) 1 else 0)
    }

    /**
     * Only 1 means on; every other value shows Off.
     */
    private fun updateSleepSafetyDetection(sleepSafetyMode: Int) {
        cryDetectionOptionText.text =
            if (sleepSafetyMode == 1) getString(R.string.general_on) else getString(R.string.general_off)
    }

    override fun getLoadingType(): CuboConstants.LoadingType = CuboConstants.LoadingType.SWIPE_REFRESH_LAYOUT

    override fun initViewModel() {
        // A null value is ignored; only true loads membership status.
        serviceViewModel.hasSyncService.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    retrieveMemberStatus()
                    checkMemberStatus()
                }
            }
        }

        accountViewModel = ViewModelProvider(this)[AccountViewModel::class.java]

        accountViewModel?.let {
            it.showLoading.observe(viewLifecycleOwner) { isLoading ->
                isLoading?.let {
                    showLoading(isLoading)
                }
            }

            it.navigator.observe(viewLifecycleOwner) { navigator ->
                val activity = baseActivity ?: return@observe

                // Only WELCOME is handled: it opens the start screen and finishes this activity.
                if (navigator == NavigatorUtils.Navigator.WELCOME) {
                    NavigatorUtils.showStartActivity(activity, null)
                    activity.finishAfterTransition()
                }
            }

            // Any non-null error shows an indefinite snackbar whose retry reopens the leave-family
            // confirmation.
            it.errorMessage.observe(viewLifecycleOwner) { message ->
                if (message != null) {
                    CommonUtil.showErrorView(
                        baseActivity,
                        getString(R.string.family_sharing_error_sign_out_fail_android),
                        getString(R.string.general_try_again),
                        Snackbar.LENGTH_INDEFINITE
                    ) {
                        showLeaveFamilyConfirmDialog()
                    }
                }
            }

            it.leaveFamilySuccessful.observe(viewLifecycleOwner) {
                // After leaving a family, this camera's cached data is cleared.
                if (it) {
                    cameraViewModel.clearDeviceData(deviceId)
                }
            }

            // A refreshed token re-runs the queries for the current state; an empty token does
            // nothing.
            it.tokenRefresh.observe(viewLifecycleOwner) { token ->
                if (token.isNotEmpty()) {
                    updateState(cameraViewModel.getState(deviceId))
                }
            }
        }

        cameraViewModel.apply {
            // Starts the live stream only when the newly active device is an activated one.
            activeDeviceLiveData.observe(viewLifecycleOwner) { did ->
                if (cameraViewModel.isActivatedDevice(did)) {
                    cameraViewModel.startLiveStream()
                }
            }
            // Like every response observer below, this drops data for another camera or data
            // arriving while the fragment is not attached.
            cameraInfoLiveData.observe(viewLifecycleOwner) { deviceItem: DeviceItem? ->
                if (activity != null && deviceItem != null && deviceId != null && isAdded && deviceId == deviceItem.device_id) {
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "update permission on settings")
                    updateState(cameraViewModel.getState(deviceId))
                }
            }

            cameraStateLiveData.observe(viewLifecycleOwner) { cameraState: CameraState? ->
                if (activity != null && cameraState != null && deviceId != null && isAdded && deviceId == cameraState.deviceId) {
                    updateState(cameraState.state)
                }
            }

            nightLightRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetNightLightOnOffResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        // View errors are recorded to Crashlytics instead of ending the screen;
                        // the switch may then keep its old value.
                        try {
                            updateItemEnabled(nightLightLayout, true)
                            switchNightLight.isEnabled = true
                            switchNightLight.isChecked = resp.on_off == 1
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }

            statusLightRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetStatusLightOnOffResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        try {
                            updateItemEnabled(statusLightLayout, true)
                            switchStatusLight.isEnabled = true
                            switchStatusLight.isChecked = resp.on_off == 1
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }

            sleepSafetyStatusRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetSleepSafetyStatusResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        CameraManager.getInstance().getSleepSafetySetting(deviceId)?.let {
                            updateSleepSafetyDetection(it)
                        }
                    }
                }
            }

            sleepSafetySettingRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetSleepSafetySettingResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        updateSleepSafetyDetection(resp)
                    }
                }
            }

            cryDetectRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetCryDetectResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    // Clears the loading indicator as soon as a cry response for this camera
                    // arrives, before the text is built.
                    showLoading(false)
                    activity?.runOnUiThread {
                        try {
                            updateItemEnabled(cryDetectLayout, true)
                            val notificationName = NotificationUtils.getNotificationSongName(
                                requireContext(),
                                PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID
                            )
                            val isSupportSoundAiDetectionCmd =
                                CameraManager.getInstance().isSupportSoundAiDetectionCmd(deviceId)
                            // Cameras with sound AI detection report the cry alert as a flag; the
                            // others use cry_alert, where only 1 means enabled.
                            if (if (isSupportSoundAiDetectionCmd) resp.isCryAlertEnabled else resp.cry_alert == 1) {
                                val cryDetectionSensitive: Int = resp.cry_alert_sensitivity
                                // Only sensitivities 1 to 3 show a level with the notification
                                // sound name. Any other value shows Off, even when the alert is
                                // enabled.
                                cryDetectionOptionText.text = when (cryDetectionSensitive) {
                                    1 -> "${getString(R.string.settings_sensitivity_state_low)}, $notificationName"
                                    2 -> "${getString(R.string.settings_sensitivity_state_medium)}, $notificationName"
                                    3 -> "${getString(R.string.settings_sensitivity_state_high)}, $notificationName"
                                    else -> getString(R.string.general_off)
                                }
                            } else {
                                cryDetectionOptionText.text =
                                    getString(R.string.general_off)
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }

            coughSettingRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetCoughSettingResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        try {
                            updateItemEnabled(coughSettingLayout, true)
                            val notificationName = NotificationUtils.getNotificationSongName(
                                requireContext(),
                                PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID
                            )
                            val alerted =
                                if (CameraManager.getInstance()
                                        .isSupportSoundAiDetectionCmd(deviceId)
                                ) {
                                    resp.isCoughAlertEnabled
                                } else resp.coughAlert == 1
                            coughDetectionOptionText.text =
                                if (alerted) "${getString(R.string.general_on)}, $notificationName" else getString(
                                    R.string.general_off
                                )
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }

            autoCaptureRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetAutoSnapshotSettingResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        try {
                            updateItemEnabled(autoCaptureLayout, true)
                            switchAutoCapture.isEnabled = true
                            // Any non-zero value counts as on here, while the light switches need
                            // exactly 1.
                            switchAutoCapture.isChecked = resp.enable != 0
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }

            dangerZoneRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetDangerZoneResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    // Only the first region feeds the label. When it is null, the row keeps its
                    // disabled state and old text.
                    val dzoneConfig = resp.dzone_config.dzone_roi[0]
                    if (dzoneConfig != null) {
                        activity?.runOnUiThread {
                            updateItemEnabled(dangerZoneLayout, true)
                            val notificationName = NotificationUtils.getNotificationSongName(
                                requireContext(),
                                PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID
                            )
                            // A disabled zone passes the Off string as its name, so
                            // updateDangerZoneName gets a text in both cases.
                            val nameString = if (dzoneConfig.enable == 1) {
                                dzoneConfig.nameString
                            } else {
                                getString(R.string.general_off)
                            }
                            this@apply.updateDangerZoneName(
                                requireContext(),
                                dangerZoneOptionText,
                                nameString!!,
                                notificationName
                            )
                        }
                    }
                }
            }

            // Same handling as the first danger zone response; whichever of the two arrives last
            // sets the label.
            dangerZone2RespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetDangerZone2Resp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    val dzoneConfig = resp.dzone_config.dzone_roi[0]
                    if (dzoneConfig != null) {
                        activity?.runOnUiThread {
                            updateItemEnabled(dangerZoneLayout, true)
                            val notificationName = NotificationUtils.getNotificationSongName(
                                requireContext(),
                                PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID
                            )
                            val nameString = if (dzoneConfig.enable == 1) {
                                dzoneConfig.nameString
                            } else {
                                getString(R.string.general_off)
                            }
                            this@apply.updateDangerZoneName(
                                requireContext(),
                                dangerZoneOptionText,
                                nameString!!,
                                notificationName
                            )
                        }
                    }
                }
            }

            HWPolicyLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetHWPolicyResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        // Humidity thresholds are printed as received, without rounding.
                        val humidRange =
                            "${resp.hw_humi_low_threshold} - ${resp.hw_humi_high_threshold}"
                        val temShowingValue =
                            if (CommonUtil.isCelsiusTemperatureUnit()) {
                                "${resp.hw_temp_low_threshold.roundToInt()} - ${resp.hw_temp_high_threshold.roundToInt()}"
                            } else {
                                // Fahrenheit is C × 9 / 5 + 32, rounded by adding 0.5 and
                                // truncating. For 22.5 °C that is 72.5 + 0.5 = 73.0, shown as 73.
                                // Celsius bounds go through roundToInt instead.
                                val temLow =
                                    (resp.hw_temp_low_threshold * 9 / 5 + 32 + 0.5).toInt()
                                val temHigh =
                                    (resp.hw_temp_high_threshold * 9 / 5 + 32 + 0.5).toInt()
                                "$temLow - $temHigh"
                            }

                        updateItemEnabled(temperatureLayout, true)
                        // The format takes the range and the unit symbol; the unit row below
                        // reflects the same setting.
                        temperatureRangeText.text = String.format(
                            getString(R.string.setting_temp_unit),
                            temShowingValue,
                            CommonUtil.getTemperatureUnit()
                        )
                        updateItemEnabled(humidLayout, true)
                        humidRangeText.text =
                            String.format(getString(R.string.setting_humid_unit), humidRange)

                        updateItemEnabled(temperatureUnitLayout, true)
                        tvTemperatureUnit.text = if (CommonUtil.isCelsiusTemperatureUnit()) {
                            getString(R.string.settings_temperature_unit_celsius)
                        } else {
                            getString(R.string.settings_temperature_unit_fahrenheit)
                        }
                    }
                }
            }

            updateInfoRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetUpdateInfoResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        // Compared with the enum ordinal, so the order of UpdateInfoStatus must
                        // match the status codes the camera sends.
                        if (resp.status == CuboConstants.UpdateInfoStatus.FILE_READY.ordinal) {
                            updateFwUpdateBadgeCount(1)
                        } else {
                            updateFwUpdateBadgeCount(0)
                        }
                    }
                }
            }

            yunWifiLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetYunWifiResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        wifiApText.text = resp.ssid
                    }
                }
            }

            // This single response carries the state of almost every row on the screen: danger
            // zone, both lights, sleep safety, cry and cough alerts, temperature and humidity,
            // auto capture, firmware badge, Wi-Fi and smart temp. It writes the same views as the
            // per-feature observers, so whichever response arrives last decides what a row shows.
            lightWayConfigRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetLightWayConfigResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    // Captured once, so both runOnUiThread calls below use the same activity.
                    val activity = activity!!
                    activity.runOnUiThread {
                        updateItemEnabled(dangerZoneLayout, true)
                        val notificationName = NotificationUtils.getNotificationSongName(
                            requireContext(),
                            PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID
                        )
                        val dangerZoneName = if (resp.dangerZoneEnable == 1) {
                            resp.dangerZoneName
                        } else {
                            getString(R.string.general_off)
                        }
                        this@apply.updateDangerZoneName(
                            requireContext(),
                            dangerZoneOptionText,
                            dangerZoneName,
                            notificationName
                        )

                        try {
                            updateItemEnabled(nightLightLayout, true)
                            switchNightLight.isEnabled = true
                            switchNightLight.isChecked = resp.nightLight == 1
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        try {
                            updateItemEnabled(statusLightLayout, true)
                            switchStatusLight.isEnabled = true
                            switchStatusLight.isChecked = resp.statusLight == 1
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        updateSleepSafetyDetection(resp.sleepSafetyMode)

                        // This is already on the UI thread, and Activity.runOnUiThread runs a
                        // block at once when called from the UI thread. So this block runs inline,
                        // before the humidity and temperature rows below.
                        activity.runOnUiThread {
                            try {
                                updateItemEnabled(cryDetectLayout, true)
                                val cryNotificationName = NotificationUtils.getNotificationSongName(
                                    requireContext(),
                                    PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID
                                )
                                // with sound AI detection the cry alert is bit 0 of the mode
                                val cryAlerted =
                                    if (CameraManager.getInstance().isSupportSoundAiDetectionCmd(deviceId)) {
                                        (resp.cryAlertMode and 1) != 0
                                    } else resp.cryAlertMode == 1
                                if (cryAlerted) {
                                    val cryDetectionSensitive: Int = resp.cryAlertSensitivity
                                    cryDetectionOptionText.text = when (cryDetectionSensitive) {
                                        1 -> "${getString(R.string.settings_sensitivity_state_low)}, $cryNotificationName"
                                        2 -> "${getString(R.string.settings_sensitivity_state_medium)}, $cryNotificationName"
                                        3 -> "${getString(R.string.settings_sensitivity_state_high)}, $cryNotificationName"
                                        else -> getString(R.string.general_off)
                                    }
                                } else {
                                    cryDetectionOptionText.text =
                                        getString(R.string.general_off)
                                }
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }

                        // Light way bounds are rounded to whole numbers, humidity included.
                        val humidRange =
                            "${resp.humiLowBound.roundToInt()} - ${resp.humiHighBound.roundToInt()}"
                        val temShowingValue =
                            if (CommonUtil.isCelsiusTemperatureUnit()) {
                                "${resp.tempLowBound.roundToInt()} - ${resp.tempHighBound.roundToInt()}"
                            } else {
                                // Same conversion as the HW policy path. For 18 °C it is 64.4 +
                                // 0.5 = 64.9, shown as 64.
                                val temLow =
                                    (resp.tempLowBound * 9 / 5 + 32 + 0.5).toInt()
                                val temHigh =
                                    (resp.tempHighBound * 9 / 5 + 32 + 0.5).toInt()
                                "$temLow - $temHigh"
                            }

                        updateItemEnabled(temperatureLayout, true)
                        temperatureRangeText.text = String.format(
                            getString(R.string.setting_temp_unit),
                            temShowingValue,
                            CommonUtil.getTemperatureUnit()
                        )
                        updateItemEnabled(humidLayout, true)
                        humidRangeText.text =
                            String.format(getString(R.string.setting_humid_unit), humidRange)

                        updateItemEnabled(temperatureUnitLayout, true)
                        tvTemperatureUnit.text = if (CommonUtil.isCelsiusTemperatureUnit()) {
                            getString(R.string.settings_temperature_unit_celsius)
                        } else {
                            getString(R.string.settings_temperature_unit_fahrenheit)
                        }

                        try {
                            updateItemEnabled(autoCaptureLayout, true)
                            switchAutoCapture.isEnabled = true
                            switchAutoCapture.isChecked = resp.autoSnapshotMode != 0
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        // Same ordinal rule as the update info response: only FILE_READY shows the
                        // badge.
                        if (resp.fwUpdateStatus == CuboConstants.UpdateInfoStatus.FILE_READY.ordinal) {
                            updateFwUpdateBadgeCount(1)
                        } else {
                            updateFwUpdateBadgeCount(0)
                        }

                        // Overwrites any SSID shown by an earlier Wi-Fi response.
                        wifiApText.text = resp.wifiSsid

                        // The cough row is filled here only when checkCoughSupported passes.
                        // Otherwise it keeps what the cough observer or updateState set.
                        if (this@apply.checkCoughSupported(deviceId)) {
                            try {
                                updateItemEnabled(coughSettingLayout, true)
                                val coughNotificationName = NotificationUtils.getNotificationSongName(
                                    requireContext(),
                                    PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID
                                )
                                // with sound AI detection the cough alert is bit 0 of the mode
                                val alerted =
                                    if (CameraManager.getInstance().isSupportSoundAiDetectionCmd(deviceId)) {
                                        (resp.coughAlertMode and 1) != 0
                                    } else resp.coughAlertMode == 1
                                coughDetectionOptionText.text =
                                    if (alerted) "${getString(R.string.general_on)}, $coughNotificationName" else getString(
                                        R.string.general_off
                                    )
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }

                        // The value Mat.MatAlert.int_ returns for matAlertDisabled decides the pad
                        // alert On/Off text.
                        updateSspAlertReference(Mat.MatAlert.int_(resp.matAlertDisabled))

                        if (checkSmartTempSupported()) {
                            updateItemEnabled(ctlAddSmartTemp, true)
                            updateItemEnabled(ctlSmartTempSettings, true)
                            // Any status other than UNPAIR counts as a paired sensor.
                            if (resp.smartTempStatus == SmartTemp.ConnectStatus.UNPAIR.value) {
                                updateSmartTempUI(false)
                            } else {
                                updateSmartTempUI(true)
                            }
                        }
                    }
                }
            }
        }

        matViewModel.commandInProgress.observe(viewLifecycleOwner) {
            showLoading(it)
        }
        // The first element is the device id, and updates for other cameras are ignored. NULL and
        // LOOKING keep only settings and tutorial usable, and READY enables every pad row. Other
        // statuses leave the rows as they are.
        matViewModel.connectStatus.observe(viewLifecycleOwner) { data ->
            if (data.first == deviceId) {
                val status = data.second
                when (status) {
                    Mat.ConnectStatus.NULL -> {
                        updateItemEnabled(padSettingsLayout, true)
                        updateItemEnabled(padAlertLayout, false)
                        updateItemEnabled(padTutorialLayout, true)
                        updateItemEnabled(padSensitivityLayout, false)
                        updateItemEnabled(lySetSensitivity, false)
                        updateItemEnabled(infoSensitivityLayout, false)

                        padConnectState.text = ""
                        ivUpdatePoint.hide()
                        padSensitivityState.text = ""
                        sspDetectionOptionText.text = getString(R.string.general_off)
                    }

                    Mat.ConnectStatus.LOOKING -> {
                        updateItemEnabled(padSettingsLayout, true)
                        updateItemEnabled(padAlertLayout, false)
                        updateItemEnabled(padTutorialLayout, true)
                        updateItemEnabled(padSensitivityLayout, false)
                        updateItemEnabled(lySetSensitivity, false)
                        updateItemEnabled(infoSensitivityLayout, false)

                        padConnectState.text = getString(R.string.general_connecting)
                        ivUpdatePoint.hide()
                        padSensitivityState.text = ""
                        sspDetectionOptionText.text = getString(R.string.general_off)
                    }

                    Mat.ConnectStatus.READY -> {
                        updateItemEnabled(padSettingsLayout, true)
                        updateItemEnabled(padAlertLayout, true)
                        updateItemEnabled(padTutorialLayout, true)
                        updateItemEnabled(padSensitivityLayout, true)
                        updateItemEnabled(lySetSensitivity, true)
                        updateItemEnabled(infoSensitivityLayout, true)

                        padConnectState.text = getString(R.string.general_connected)
                        padSensitivityState.text = Mat.MatSensitivity.transferToText(
                            matViewModel.sensitivity_num, matViewModel.getApplication()
                        )
                        // Called with the default, so a freshly ready pad shows its alert as Off
                        // until a light way response sets it.
                        updateSspAlertReference()
                        if (matViewModel.updateView == Mat.MatUpdateView.TO_UPDATE) {
                            ivUpdatePoint.show()
                        } else ivUpdatePoint.hide()
                    }

                    else -> {
                    }
                }
            }
        }
        matViewModel.hasMatRegisterObj.observe(viewLifecycleOwner) { obj ->
            if (deviceId == obj.deviceId) {
                // An unregistered pad gets the same layout as the NULL status. A registered one
                // leaves the rows to connectStatus.
                if (!obj.isRegistered) {
                    updateItemEnabled(padSettingsLayout, true)
                    updateItemEnabled(padAlertLayout, false)
                    updateItemEnabled(padSensitivityLayout, false)
                    updateItemEnabled(lySetSensitivity, false)
                    updateItemEnabled(infoSensitivityLayout, false)
                    updateItemEnabled(padTutorialLayout, true)

                    ivUpdatePoint.hide()
                    padConnectState.text = ""
                    padSensitivityState.text = ""
                    sspDetectionOptionText.text = getString(R.string.general_off)
                }
            }
        }
        matViewModel.setSensitivityMatSuccess.observe(viewLifecycleOwner) {
            // The error dialog shows only on an explicit false, while tracking records both
            // outcomes.
            if (it == false) {
                DialogUtils.showErrorDialog(this, deviceId, Error.PAD_SETTING_COMMAND_FAIL, null)
            }
            // Local copies allow smart casts, which the mutable properties do not.
            val deviceId = deviceId
            val sensitivityNum = matViewModel.sensitivity_num
            // Nothing is tracked without a device id and a chosen sensitivity.
            if (deviceId != null && sensitivityNum != null) {
                TrackUtil.trackEventMatSetSensitivity(
                    TrackDefinition.CmdResult.booleanConvert(it),
                    deviceId,
                    matViewModel.macAddress,
                    sensitivityNum.code
                )
            }
        }

        smartTempViewModel.connectStatus.observe(viewLifecycleOwner) {
            if (it.first == deviceId) {
                updateItemEnabled(ctlAddSmartTemp, true)
                updateItemEnabled(ctlSmartTempSettings, true)
                // As in the light way response, every status except UNPAIR shows the settings row.
                when (it.second) {
                    SmartTemp.ConnectStatus.UNPAIR -> {
                        updateSmartTempUI(false)
                    }

                    else -> {
                        updateSmartTempUI(true)
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows Fragment.isAdded. Here it means a sensor is paired, so true shows the
     * settings row and hides the add row.
     */
    private fun updateSmartTempUI(isAdded: Boolean) {
        if (isAdded) {
            ctlAddSmartTemp.hide()
            ctlSmartTempSettings.show()
        } else {
            ctlAddSmartTemp.show()
            ctlSmartTempSettings.hide()
        }
    }

    /**
     * Any positive count shows the dot; zero or less hides it.
     */
    private fun updateFwUpdateBadgeCount(badgeCount: Int) {
        if (badgeCount > 0) {
            ivUpdateFwPoint.show()
        } else {
            ivUpdateFwPoint.hide()
        }
    }

    /**
     * The state is stored even for STATE_NONE, which then skips every query and leaves the rows as
     * they are.
     */
    private fun updateState(state: Int) {
        this.state = state

        if (state == CameraManager.STATE_NONE) {
            return
        }
        //get device permission
        val deviceItem = cameraViewModel.getDevice(deviceId)
        // Recomputed on every call, so a permission change in the device list takes effect on the
        // next state update.
        isOwner =
            deviceItem != null && deviceItem.permissionId == DevicePermissionId.OWNER.value
        // Queries run when StateUtil reports owner and online, or when the device list marks this
        // user as owner, whatever the online state.
        if ((StateUtil.getStateOwner(state) && StateUtil.getStateOnline(state)) || isOwner) {

            if (CameraManager.getInstance()
                    .isSupportNightLightOnOffCmd
            ) {
                // Each supported row is first disabled and its switch locked, then its value is
                // requested. The matching response observer re-enables it, so a row whose response
                // never arrives stays disabled.
                updateItemEnabled(nightLightLayout, false)
                switchNightLight.apply {
                    isEnabled = false
                    updateSwitchAppearance(this, true)
                }
                // Before the night light query, a camera that supports standby and is in standby
                // stream mode has its Yun stream stopped.
                if (isSupportStandByYunCmd && CuboConstants.CAMERA_MODE_STANDBY == cameraViewModel.getYunStreamMode(
                        deviceId
                    )
                ) {
                    cameraManager.stopYun(deviceId)
                }

                cameraViewModel.getNightLightOnOff(deviceId)
            }

            // Only the first supported command in this chain is sent: cry detect, then sleep
            // safety setting, then sleep safety status. The status branch leaves the row's enabled
            // state untouched.
            if (CameraManager.getInstance().isSupportCryDetectCmd(deviceId)) {
                updateItemEnabled(cryDetectLayout, false)
                cryDetectionOptionText.text = getString(R.string.general_off)
                cameraViewModel.getCrySetting(deviceId)
            } else if (CameraManager.getInstance()
                    .isSupportSleepSafetySettingCmd(deviceId)
            ) {
                updateItemEnabled(cryDetectLayout, false)
                cryDetectionOptionText.text = getString(R.string.general_off)
                cameraViewModel.getSleepSafetySetting(deviceId)
            } else if (CameraManager.getInstance()
                    .isSupportSleepSafetyStatusCmd(deviceId)
            ) {
                cameraViewModel.getSleepSafetyStatus(deviceId)
            }

            if (CameraManager.getInstance().isSupportStatusLightOnOffCmd) {
                updateItemEnabled(statusLightLayout, false)
                switchStatusLight.apply {
                    isEnabled = false
                    updateSwitchAppearance(this, true)
                }
                cameraViewModel.getStatusLightOnOff(deviceId)
            }

            if (CameraManager.getInstance().isSupportCoughDetectCmd(deviceId)) {
                updateItemEnabled(coughSettingLayout, false)
                coughDetectionOptionText.text = getString(R.string.general_off)
                cameraViewModel.getCoughSetting(deviceId)
            }

            //if support AutoSnapshotFunction
            if (IOTCClient.getInstance()
                    .isSupportAutoCaptureCmd(deviceId)
            ) {
                updateItemEnabled(autoCaptureLayout, false)
                switchAutoCapture.apply {
                    isEnabled = false
                    updateSwitchAppearance(this, true)
                }
                cameraViewModel.getAutoSnapshotSetting(deviceId)
            }

            //if the cmd is support, it will get danger zone hardware information.
            if (CameraManager.getInstance().isSupportDangerZoneHwInfoCmd(deviceId)) {
                updateItemEnabled(dangerZoneLayout, false)
                cameraViewModel.getDangerZoneHwInfo(deviceId)
            }

            // No disable step here; the danger zone 2 observer re-enables the same row as the
            // first version.
            if (cameraViewModel.isSupportEDDNewControlCmd(deviceId)) {
                cameraViewModel.getDangerZone2HwInfo(deviceId)
            }

            if (IOTCClient.getInstance()
                    .isSupportHwPolicyHwInfoCmd(deviceId)
            ) {
                updateItemEnabled(temperatureLayout, false)
                updateItemEnabled(humidLayout, false)
                updateItemEnabled(temperatureUnitLayout, false)
                cameraViewModel.getHwPolicyHwInfo(deviceId)
            }

            if (IOTCClient.getInstance()
                    .isSupportLightWayConfigCmd(deviceId)
            ) {
                // Disables the danger zone row as well; the light way response re-enables it
                // together with every other row it fills.
                updateItemEnabled(dangerZoneLayout, false)
                //call get light way config info first
                cameraViewModel.getLightWayCfg(deviceId)
            }

            // A cached notification status for this device is republished instead of asking the
            // camera again. postValue delivers it on the main thread later, not during this call.
            cameraManager.sleepSafetyNotificationStatus[deviceId]?.let { notifyStatus ->
                cameraViewModel.sleepSafetyNotificationStatusLiveData.postValue(
                    CameraStateData(
                        deviceId!!, notifyStatus
                    )
                )
            } ?: run {
                cameraViewModel.getSleepSafetyNotificationStatus(deviceId)
            }

            //get linked smart temp
            smartTempViewModel.refreshLinkedDevices(deviceId)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_settings_item
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceId: String?): ItemSettingsFragment {
            val fragment = ItemSettingsFragment()
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
