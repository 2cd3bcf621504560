package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWPolicyResp
import io.apptik.widget.MultiSlider

@SuppressLint("ValidFragment")
class ItemSettingsFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {

    private var deviceId: String? = null
    private var memberStatus = MemberStatus.NULL
    private lateinit var settingBreathingLayout: LinearLayout

    private lateinit var nightLightLayout: ConstraintLayout
    private lateinit var statusLightLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionZoneLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionLayout: ConstraintLayout
    private lateinit var dangerZoneLayout: ConstraintLayout
    private lateinit var cryDetectLayout: ConstraintLayout
    private lateinit var coughSettingLayout: ConstraintLayout
    private lateinit var autoCaptureLayout: ConstraintLayout
    private lateinit var temperatureLayout: ConstraintLayout
    private lateinit var humidLayout: ConstraintLayout
    private lateinit var temperatureUnitLayout: ConstraintLayout

    private lateinit var padSettingsLayout: ConstraintLayout
    private lateinit var padTutorialLayout: ConstraintLayout
    private lateinit var padSensitivityLayout: ConstraintLayout
    private lateinit var padAlertLayout: ConstraintLayout
    private lateinit var padConnectState: TextView
    private lateinit var padSensitivityState: TextView
    private lateinit var lySetSensitivity: ConstraintLayout
    private lateinit var infoSensitivityLayout: ConstraintLayout
    
    private lateinit var ctlAddSmartTemp: ConstraintLayout
    private lateinit var ctlSmartTempSettings: ConstraintLayout

    private lateinit var switchNightLight: SwitchCompat
    private lateinit var switchStatusLight: SwitchCompat
    private lateinit var switchAutoCapture: SwitchCompat

    /**
     * Every listed row is disabled, and all three switches are both unchecked and disabled, so no
     * stale state stays visible or tappable.
     */
    private fun disableAllSettingsItems() {
        val linearLayout = arrayOf(
            nightLightLayout, statusLightLayout, sleepSafetyDetectionZoneLayout,
            sleepSafetyDetectionLayout, dangerZoneLayout, cryDetectLayout,
            coughSettingLayout,
            autoCaptureLayout,
            temperatureLayout, humidLayout,
            temperatureUnitLayout,
            padSettingsLayout,
            padTutorialLayout,
            padSensitivityLayout,
            padAlertLayout,
            lySetSensitivity, infoSensitivityLayout,
            ctlAddSmartTemp,
            ctlSmartTempSettings
        )
        linearLayout.forEach { child ->
            updateItemEnabled(child, false)
        }

        val switches = arrayOf(switchNightLight, switchStatusLight, switchAutoCapture)
        switches.forEach {
            it.isChecked = false
            it.isEnabled = false
        }

        // The pad status texts are cleared only while the breathing section is shown; otherwise
        // they keep whatever they held.
        if (settingBreathingLayout.visibility == View.VISIBLE) {
            padConnectState.text = ""
            padSensitivityState.text = ""
        }
    }

    private fun goAddSmartTempFAQ() {
        // The tracking event is sent only when the page can actually open; offline taps show an
        // error and are not tracked.
        if (isNetworkConnected) {
            TrackUtil.trackActionClickSmartTempLearnMore(deviceId, "Settings")
            NavigatorUtils.showWebViewActivity(
                baseActivity,
                getString(R.string.smart_temp_purchase_url)
            )
        } else {
            showErrorMessage(
                baseActivity.resources.getString(R.string.error_no_network)
            )
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPlaceholderClick10(view: View?) {

    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPlaceholderClick11(view: View?) {

    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPlaceholderClick12(view: View?) {

    }

    private fun onSleepSafetyLockClick(v: View?) {
        onClickLock(R.id.control_sleep_safety_layout)
    }

    private fun onDangerZoneLockClick(v: View?) {
        onClickLock(R.id.control_danger_zone_layout)
    }

    private fun onAutoCaptureLockClick(v: View?) {
        onClickLock(R.id.control_auto_capture_layout)
    }

    /**
     * Returns true so the long click is always consumed, even when the debug screen is not
     * launched.
     */
    private fun onDebugLongClick(view: View?): Boolean {
        if (checkCameraSettingEnable(deviceId)){
            ActivityUtils.launchDebugActivity(baseActivity, deviceId)
        }
        return true
    }
    /**
     * Returning false lets the touch continue to the view, so scrolling still works while the hint
     * closes.
     */
    private fun onSettingsTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_SCROLL -> {
                closePremiumPlanHint()
            }
        }
        return false
    }
    private fun onStateRefresh() {
        updateState(cameraViewModel.getState(deviceId))
    }

    /**
     * The default MemberStatus.NULL also counts as not STANDARD.
     */
    private fun isNotL1User(): Boolean {
        return memberStatus != MemberStatus.STANDARD
    }

    // settingType: 0 = temperature range, 1 = humidity range
    private fun loadRangeSetting(
        aDialog: AlertDialog,
        activity: Activity,
        settingType: Int,
        hwPolicyResp: SMsgAVIoctrlGetHWPolicyResp,
        val_changed: Boolean
    ) {
        val bar = aDialog.findViewById<View>(R.id.range_slider) as MultiSlider
        val txtMin = aDialog.findViewById<TextView>(R.id.range_min_value)
        val txtMax = aDialog.findViewById<TextView>(R.id.range_max_value)

        when (settingType) {
            // Fahrenheit bounds cover the same span as the Celsius ones: 99 °C is 99 × 1.8 + 32 ≈
            // 210 °F.
            0 -> if (CommonUtil.isCelsiusTemperatureUnit()) {
                bar.min = 0
                bar.max = 99
            } else {
                bar.min = 32
                bar.max = 210
            }
            // Humidity is a percentage, so the bounds are 0 to 100 in either temperature unit.
            1 -> {
                bar.min = 0
                bar.max = 100
            }
        }
        // This listener is attached before the initial thumb values are applied below.
        bar.setOnThumbValueChangeListener { multiSlider, thumb, thumbIndex, value ->
            when (settingType) {
                0 -> if (thumbIndex == 0) {
                    txtMin.text = String.format(
                        activity.getString(R.string.setting_temp_unit),
                        value.toString(), CommonUtil.getTemperatureUnit()
                    )
                } else {
                    txtMax.text = String.format(
                        activity.getString(R.string.setting_temp_unit),
                        value.toString(), CommonUtil.getTemperatureUnit()
                    )
                }
                1 -> if (thumbIndex == 0) {
                    txtMin.text = String.format(
                        activity.getString(R.string.setting_humid_unit),
                        value.toString()
                    )
                } else {
                    txtMax.text = String.format(
                        activity.getString(R.string.setting_humid_unit),
                        value.toString()
                    )
                }
            }
        }
        when (settingType) {
            0 -> {
                // Thresholds arrive in Celsius and are placed on the slider as whole Fahrenheit
                // values, for example 20.0 °C becomes 68.
                val temperatureMin = CommonUtil.convertCelsiusFloatToFahrenheitInt(
                    hwPolicyResp.hw_temp_low_threshold
                )
                val temperatureMax = CommonUtil.convertCelsiusFloatToFahrenheitInt(
                    hwPolicyResp.hw_temp_high_threshold
                )
                // Temperature thumbs are rebuilt so exactly two exist, at indices 0 and 1. The
                // humidity branch instead expects both thumbs to already exist on the slider.
                bar.clearThumbs()
                bar.addThumbOnPos(0, temperatureMin)
                bar.addThumbOnPos(1, temperatureMax)
            }
            1 -> {
                bar.getThumb(0).setValue(hwPolicyResp.hw_humi_low_threshold)
                bar.getThumb(1).setValue(hwPolicyResp.hw_humi_high_threshold)
            }
        }

        // The unit is read when the dialog is cancelled, not when it opened, so the flip is based
        // on the unit stored at that moment.
        aDialog.setOnCancelListener { dialog: DialogInterface? ->
            // Flip the current temperature unit when the dialog is cancelled after a change
            if (val_changed) {
                CommonUtil.updateCurrentTemperatureUnit(
                    if (CommonUtil.isCelsiusTemperatureUnit()) {
                        "F"
                    } else "C"
                )
                aDialog.dismiss()
            }
        }
        aDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener { v: View? ->
                showLoading(true)
                when (settingType) {
                    0 -> {
                        // Thumb values are read as Fahrenheit and written back in Celsius, for
                        // example 50 becomes 10.0.
                        hwPolicyResp.hw_temp_low_threshold =
                            CommonUtil.convertFahrenheitFloatToCelsiusFloat(
                                bar.getThumb(0).value.toFloat()
                            )
                        hwPolicyResp.hw_temp_high_threshold =
                            CommonUtil.convertFahrenheitFloatToCelsiusFloat(
                                bar.getThumb(1).value.toFloat()
                            )
                    }
                    1 -> {
                        // Humidity thumbs are stored unchanged as whole percentages.
                        hwPolicyResp.hw_humi_low_threshold =
                            bar.getThumb(0).value
                        hwPolicyResp.hw_humi_high_threshold =
                            bar.getThumb(1).value
                    }
                }
                // This throws if no current unit is stored.
                val currentTemperatureUnit = CommonUtil.getCurrentTemperatureUnit()!!
                // Loading stays visible until the update callback runs. The dialog is closed right
                // away without waiting for it.
                updateTemperatureUnit(currentTemperatureUnit, hwPolicyResp) {
                    showLoading(false)
                }

                aDialog.dismiss()
            }
    }

    /**
     * deviceId is set straight on the new instance and may be null.
     */
    companion object {
        @JvmStatic
        fun newInstance(deviceId: String?): ItemSettingsFragment {
            val fragment = ItemSettingsFragment()
            fragment.deviceId = deviceId
            return fragment
        }
    }
}
