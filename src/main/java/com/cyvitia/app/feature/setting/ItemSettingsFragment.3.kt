package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.SleepReportManager
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.PermissionUtils
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.ServiceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.everything.android.ui.overscroll.IOverScrollDecor

// This file shows part 3 of 9 of the ItemSettingsFragment class. This part holds the
// camera setting switches and their command callbacks, the premium plan hint, the
// smart temp result handling, the member status lookup, command sending, and the
// visibility of the settings rows. It uses these members declared in other parts:
// private fun checkCoughSupported(): Boolean
// private fun checkSmartTempSupported(): Boolean
// private fun isNotL1User(): Boolean
// private fun showCommandErrorDialog()
// private fun showNoInternetDialog()
// private fun updateSmartTempUI(isAdded: Boolean)
// private fun updateState(state: Int)
@SuppressLint("ValidFragment")
class ItemSettingsFragment : BaseFragment() {

    internal var deviceId: String? = null
    private var memberStatus: MemberStatus = MemberStatus.NULL

    private lateinit var nightLightLayout: ConstraintLayout
    private lateinit var statusLightLayout: ConstraintLayout
    private lateinit var switchAutoCapture: SwitchCompat
    private lateinit var switchNightLight: SwitchCompat
    private lateinit var switchStatusLight: SwitchCompat
    private lateinit var autoCaptureLayout: ConstraintLayout
    private lateinit var autoCaptureHintText: TextView
    internal lateinit var premiumPlanHint: ConstraintLayout
    /**
     * Id of the row the premium hint was last placed under. It is 0 until the first lock tap.
     */
    private var lastClickResId = 0

    private lateinit var sleepSafetyDetectionZoneLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionTitleLayout: ConstraintLayout
    private lateinit var llSleepSafetyDetectionZone: LinearLayout
    private lateinit var resetWifiLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionHintText: TextView
    private lateinit var sleepSafetyDetectionLayout: ConstraintLayout
    private lateinit var sleepReportSettingsLayout: ConstraintLayout
    private lateinit var dangerZoneLayout: ConstraintLayout
    private lateinit var cryDetectLayout: ConstraintLayout
    private lateinit var temperatureLayout: ConstraintLayout
    private lateinit var humidLayout: ConstraintLayout
    private lateinit var temperatureUnitLayout: ConstraintLayout
    private lateinit var cameraOptionLayout: ConstraintLayout
    private lateinit var cameraTitleLayout: ConstraintLayout

    /**
     * Toggles the premium hint under the row with id resId. A second tap on the same row while the
     * hint is shown hides it. A tap on another row moves the hint below that row.
     */
    private fun onClickLock(resId: Int) {
        if (premiumPlanHint.visibility == View.VISIBLE && lastClickResId == resId) {
            premiumPlanHint.visibility = View.GONE
            return
        }

        val hintDesc = premiumPlanHint.findViewById<TextView>(R.id.premium_plan_hint_desc)
        hintDesc.text = SpannableUtils.spannableWithTag(
                getString(R.string.cubo_upgrade_plan_msg_android),
                R.color.linkGreen,
        ) { onClickLock(resId) }
        hintDesc.movementMethod = LinkMovementMethod.getInstance()

        val pixel = CommonUtil.convertSdpToPixel(R.dimen._218sdp, requireContext()).toInt()
        CoroutineScope(Dispatchers.Main).launch {
            val lp = ConstraintLayout.LayoutParams(pixel, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToBottom = resId
            // The 15 end margin is in raw pixels, while the width is converted from sdp.
            lp.setMargins(0, 0, 15, 0)

            premiumPlanHint.layoutParams = lp
            premiumPlanHint.visibility = View.VISIBLE
            // An empty listener still makes the hint clickable, so taps on it are not passed to
            // the rows beneath.
            premiumPlanHint.setOnClickListener { }
        }
        // This is set right away, before the coroutine applies the layout, so a repeat tap
        // compares against the new row.
        lastClickResId = resId
    }

    /**
     * Only RESULT_OK with extras is handled. Any other result returns without leaving settings.
     */
    private fun onSmartTempResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        val data = result.data ?: return
        val bundle = data.extras ?: return
        // PAIR_SUCCESS and any unknown or missing state go back home. UNPAIR stays here and only
        // refreshes the smart temp rows.
        when (bundle.getString("smart_temp_ui_state")) {
            "PAIR_SUCCESS" -> {
                deviceId?.let { smartTempViewModel.pairSuccess(it) }
                (activity as HomeActivity).backToHomePage()
                return
            }
            "UNPAIR" -> {
                updateSmartTempUI(false)
                return
            }

            else -> {}
        }

        (activity as HomeActivity).backToHomePage()
    }

    private fun onSwitchAutoCapture() {
        val setting = CameraManager.getInstance().getAutoCaptureSetting(deviceId)
        // Nothing is sent when settings are disabled or no setting is cached for this device. The
        // switch is left as the user set it.
        if (checkCameraSettingEnable(deviceId) && setting != null) {
            // The cached setting object is changed in place and sent whole, with only enable
            // changed.
            setting.enable = if (switchAutoCapture.isChecked) 1 else 0
            CameraManager.getInstance().sendAutoCaptureSettingSetCommand(deviceId, setting) { error ->
                if (error != 0) {
                    showCommandErrorDialog()
                }

                // Reads the switch when the reply arrives, so the tracked value is the switch
                // state at that time. Tracking happens even if the command failed.
                val value = if (switchAutoCapture.isChecked) "On" else "Off"
                val track = Track().apply {
                    name = "switch auto capture"
                    put("value", value)
                    put("device_id", deviceId)
                    put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId))
                }
                TrackingManager.trackAction(track)
            }
        }
    }

    private fun onSwitchNightLight() {
        val nightLight = CameraManager.getInstance().getNightLight(deviceId)
        if (checkCameraSettingEnable(deviceId) && nightLight != null) {
            nightLight.on_off = if (switchNightLight.isChecked) 1 else 0
            CameraManager.getInstance().sendNightLightSetCommand(deviceId, nightLight) { error ->
                if (error != 0) {
                    showCommandErrorDialog()
                }

                // The error code is tracked along with the switch state. A null deviceId skips
                // tracking.
                deviceId?.let {
                    TrackUtil.trackActionClickNightLightSwitch(
                        it,
                        switchNightLight.isChecked,
                        error,
                        "Settings"
                    )
                }
            }
        } else if (!isNetworkConnected()) {
            // Reached only when the command was not sent and there is no network.
            showNoInternetDialog()
        }
    }

    private fun onSwitchStatusLight() {
        val statusLight = CameraManager.getInstance().getStatusLight(deviceId)
        if (checkCameraSettingEnable(deviceId) && statusLight != null) {
            statusLight.on_off = if (switchStatusLight.isChecked) 1 else 0
            CameraManager.getInstance().sendStatusLightSetCommand(deviceId, statusLight) { error ->
                if (error != 0) {
                    showCommandErrorDialog()
                }

                val value = if (switchStatusLight.isChecked) "On" else "Off"
                val track = Track().apply {
                    name = "switch status light"
                    put("value", value)
                    put("device_id", deviceId)
                    put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId))
                }
                TrackingManager.trackAction(track)
            }
        }
    }

    private fun onOverScrollStateChanged(decor: IOverScrollDecor, oldState: Int, newState: Int) {
        // Refresh once the list bounces back after being pulled from the start side
        if (newState == 3 && oldState == 1) {
            updateState(cameraViewModel.getState(deviceId))
            showLoading(false)
        }
    }

    private fun retrieveMemberStatus() {
        val serviceUtils = ServiceUtils.getInstance()
        // Copied to a local so the null check holds for the call below.
        val id = deviceId
        if (serviceUtils != null && id != null) {
            // memberStatus keeps its previous value, MemberStatus.NULL at first, when the service
            // or deviceId is missing.
            memberStatus = serviceUtils.getMemberStatus(id)
        }
    }

    /**
     * Runs only when cameraViewModel exists and the state is at least 2. Otherwise nothing is
     * requested.
     */
    private fun sendCommand() {
        if (cameraViewModel?.let { it.getState(deviceId) >= 2 } == true) {
            // send command
            val cameraManager = CameraManager.getInstance()
            // On devices with light config 2, the light way config is requested first. The full
            // fetch in sendCommandPartition runs only if that request fails. On success, this
            // method sends nothing more.
            if (cameraManager.isSupportedLightConfig2(deviceId)) {
                cameraManager.sendLightWayConfigGetCommand(deviceId) { error ->
                    if (error != 0) {
                        LogUtil.appError(LogUtil.DebugTag.COMMAND, deviceId, "get light way config failed, sendCommandPartition")
                        sendCommandPartition()
                    }
                }
            } else {
                sendCommandPartition()
            }
        }
    }

    /**
     * Requests every settings value shown on this screen. The gate command depends on device
     * generation. Cough and smart temp are only fetched when supported, and smart temp is skipped
     * when deviceId is null.
     */
    private fun sendCommandPartition() {
        val cameraManager = CameraManager.getInstance()
        if (cameraManager.isNotGen1Device(deviceId)) {
            cameraManager.sendBabyGate2GetCommand(deviceId)
        } else {
            cameraManager.sendBabyGateGetCommand(deviceId)
        }

        cameraManager.sendNightLightGetCommand(deviceId)
        cameraManager.sendStatusLightGetCommand(deviceId)
        cameraManager.sendSleepSafetyStatusGetCommand(deviceId)
        cameraManager.sendSleepSafetySettingGetCommand(deviceId)
        cameraManager.sendCryDetectGetCommand(deviceId)
        cameraManager.sendHWPolicyGetCommand(deviceId)
        cameraManager.sendAutoCaptureSettingGetCommand(deviceId)
        cameraManager.sendUpdateInfoGetCommand(deviceId)
        cameraManager.sendWifiGetCommand(deviceId)

        if (checkCoughSupported()) {
            cameraManager.sendCoughSettingGetCommand(deviceId)
        }

        if (checkSmartTempSupported()) {
            deviceId?.let { smartTempViewModel.getSmartTempInfo(it) }
        }
    }

    private fun setCameraControlVisibility(visible: Boolean) {
        nightLightLayout.visibility = if (visible) View.VISIBLE else View.GONE
        statusLightLayout.visibility = if (visible) View.VISIBLE else View.GONE
        sleepSafetyDetectionLayout.visibility = if (visible) View.VISIBLE else View.GONE
        llSleepSafetyDetectionZone.visibility = if (visible) View.VISIBLE else View.GONE
        sleepSafetyDetectionZoneLayout.visibility = if (visible) View.VISIBLE else View.GONE
        // Besides visible, the sleep report row also needs an existing report setting, the
        // permission check and a non-L1 user. Hiding the controls always hides it.
        sleepReportSettingsLayout.visibility =
            if (visible && SleepReportManager.getInstance().checkReportSettingExists(deviceId)
                && PermissionUtils.showSleepReportSettingVisibility(deviceId)
                && isNotL1User()
            ) View.VISIBLE else View.GONE
        dangerZoneLayout.visibility = if (visible) View.VISIBLE else View.GONE
        cryDetectLayout.visibility = if (visible) View.VISIBLE else View.GONE
        temperatureLayout.visibility = if (visible) View.VISIBLE else View.GONE
        humidLayout.visibility = if (visible) View.VISIBLE else View.GONE
        temperatureUnitLayout.visibility = if (visible) View.VISIBLE else View.GONE
        resetWifiLayout.visibility = if (visible) View.VISIBLE else View.GONE

        cameraOptionLayout.visibility = if (visible) View.VISIBLE else View.GONE
        cameraTitleLayout.visibility = if (visible) View.VISIBLE else View.GONE
        sleepSafetyDetectionTitleLayout.visibility = if (visible) View.VISIBLE else View.GONE
        sleepSafetyDetectionHintText.visibility = if (visible) View.VISIBLE else View.GONE

        autoCaptureLayout.visibility = if (visible) View.VISIBLE else View.GONE
        autoCaptureHintText.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
