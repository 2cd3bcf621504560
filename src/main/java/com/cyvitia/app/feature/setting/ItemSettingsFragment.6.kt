package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.camera.ProfileManager
import com.cyvitia.app.databinding.FragmentSettingsItemBinding
import com.cyvitia.app.v2.features.setting.general.TemperatureUnitPickerDialog
import com.cyvitia.app.v2.view.PopupWindows

/**
 * Silences the lint check for fragment classes; the class itself declares no constructor, so only
 * the default one exists.
 */
@SuppressLint("ValidFragment")
class ItemSettingsFragment : BaseFragment() {
    private lateinit var scrollView: ScrollView

    private lateinit var connectionStatusLayout: ConstraintLayout
    private lateinit var connectionImage: ImageView
    private lateinit var connectionTitle: TextView
    private lateinit var resetWifiLayout: ConstraintLayout
    private lateinit var wifiApText: TextView
    private lateinit var cameraOptionLayout: ConstraintLayout
    private lateinit var familySharingLayout: ConstraintLayout
    private lateinit var leaveFamilyTitleLayout: ConstraintLayout
    private lateinit var leaveFamilyLayout: ConstraintLayout
    private lateinit var babyProfileTitle: TextView
    private lateinit var babyProfileLayout: ConstraintLayout

    private lateinit var cuboCameraText: TextView
    private lateinit var cuboAiText: TextView
    private lateinit var switchStatusLight: SwitchCompat
    private lateinit var switchNightLight: SwitchCompat
    private lateinit var switchAutoCapture: SwitchCompat
    private lateinit var nightLightLayout: ConstraintLayout
    private lateinit var statusLightLayout: ConstraintLayout
    private lateinit var temperatureLayout: ConstraintLayout
    private lateinit var temperatureRangeText: TextView
    private lateinit var humidLayout: ConstraintLayout
    private lateinit var humidRangeText: TextView
    private lateinit var temperatureUnitLayout: ConstraintLayout
    private lateinit var temperatureUnitPickerDialog: TemperatureUnitPickerDialog
    private lateinit var tvTemperatureUnit: TextView

    private lateinit var cryDetectLayout: ConstraintLayout
    private lateinit var autoCaptureLayout: ConstraintLayout
    private lateinit var dangerZoneLayout: ConstraintLayout
    private lateinit var cuboPremiumLayout: ConstraintLayout

    private lateinit var cameraTitleLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionTitleLayout: ConstraintLayout
    private lateinit var sleepReportSettingsLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionLayout: ConstraintLayout
    private lateinit var llSleepSafetyDetectionZone: LinearLayout
    private lateinit var sleepSafetyDetectionZoneLayout: ConstraintLayout
    private lateinit var coughSettingLayout: ConstraintLayout

    lateinit var premiumPlanHint: ConstraintLayout

    private lateinit var unreadBadge: TextView
    /**
     * Stays null when the fragment has no arguments or no "device_id" entry; code below passes it
     * on as null in that case.
     */
    var deviceId: String? = null

    private lateinit var sleepSafetyDetectionHintText: TextView
    private lateinit var sleepSafetyOptionText: TextView
    private lateinit var ctlSleepSafetyDetectionLock: ConstraintLayout
    private lateinit var ivSleepSafetyDetectionLock: ImageView
    private lateinit var dangerZoneOptionText: TextView
    private lateinit var ctlDangerZoneLock: ConstraintLayout
    private lateinit var ivDangerZoneLock: ImageView
    private lateinit var cryDetectionOptionText: TextView
    private lateinit var coughDetectionOptionText: TextView
    private lateinit var autoCaptureHintText: TextView
    private lateinit var ctlAutoCaptureLock: ConstraintLayout
    private lateinit var ivAutoCaptureLock: ImageView

    private lateinit var debugView: View

    private lateinit var infoPopUpLayout: PopupWindows

    // breathing pad
    private lateinit var settingBreathingLayout: LinearLayout
    private lateinit var padSettingTitleLayout: ConstraintLayout
    private lateinit var padTutorialLayout: ConstraintLayout
    private lateinit var padAlertLayout: ConstraintLayout
    private lateinit var padSensitivityState: TextView
    private lateinit var padSettingsLayout: ConstraintLayout
    private lateinit var padConnectState: TextView
    private lateinit var sspDetectionOptionText: TextView

    private lateinit var lySetSensitivity: ConstraintLayout
    private lateinit var padSensitivityLayout: ConstraintLayout
    private lateinit var infoSensitivityLayout: ConstraintLayout
    private lateinit var ivUpdatePoint: ImageView

    private lateinit var llSmartTemp: LinearLayout
    lateinit var llAddSmartTemp: LinearLayout
    lateinit var llSmartTempSettings: LinearLayout
    private lateinit var ctlAddSmartTemp: ConstraintLayout
    private lateinit var ctlSmartTempAlerts: ConstraintLayout
    private lateinit var ctlSmartTempSettings: ConstraintLayout
    private lateinit var tvAddSmartTempHint: TextView


    /**
     * Order matters: deviceId must be read before the profile title lookup, and every view field
     * must be assigned before checkMemberStatus runs.
     */
    override fun initView(view: View) {
        if (arguments != null) {
            deviceId = requireArguments().getString("device_id")
        }

        // bind returns null when the view's layout is not a data-binding layout. In that case no
        // lateinit field here is assigned, and the first read of cuboCameraText below throws
        // UninitializedPropertyAccessException.
        val binding: FragmentSettingsItemBinding? = DataBindingUtil.bind(view)
        if (binding != null) {
            // Lets click expressions in the layout call methods on this fragment.
            binding.handlers = (this)
        }

        binding?.apply {
            scrollView = this.settingContentSv
            // The qualifier is required wherever the binding has a property of the same name.
            // Inside apply, an unqualified name resolves to the binding's property first, so the
            // fragment's field would stay unset.
            this@ItemSettingsFragment.debugView = this.debugView
            connectionStatusLayout = this.controlConnectionLayout
            this@ItemSettingsFragment.connectionImage = this.connectionImage
            this@ItemSettingsFragment.connectionTitle = this.connectionTitle
            resetWifiLayout = this.controlResetWifiLayout
            wifiApText = this.settingWifiApTv
            cameraOptionLayout = this.controlCameraOptionLayout
            this@ItemSettingsFragment.familySharingLayout = this.familySharingLayout
            leaveFamilyTitleLayout = this.controlLeaveFamilyTitleLayout
            leaveFamilyLayout = this.controlLeaveFamilyLayout
            babyProfileTitle = this.settingBabyProfileTv
            babyProfileLayout = this.controlBabyProfileLayout
            // Assigned here rather than declared in this class; the later isEnabled and color
            // calls depend on this line running.
            swipeRefreshLayout = this.settingsSwipeRefreshLayout

            cuboCameraText = this.settingCameraTv
            cuboAiText = this.settingAiTv
            switchStatusLight = this.settingStatusLightSw
            switchNightLight = this.settingNightLightSw
            switchAutoCapture = this.settingAutoCaptureSw
            nightLightLayout = this.controlNightLightLayout
            statusLightLayout = this.controlStatusLightLayout
            temperatureRangeText = this.settingTempRangeTv
            cameraTitleLayout = this.controlCameraTitleLayout
            sleepSafetyDetectionTitleLayout = this.controlSleepSafetyTitleLayout
            sleepSafetyDetectionHintText = this.settingBabyProneDetectHint
            sleepSafetyDetectionLayout = this.controlSleepSafetyLayout
            llSleepSafetyDetectionZone = this.sleepSafetyDetectionZoneLl
            this@ItemSettingsFragment.sleepSafetyDetectionZoneLayout = this.sleepSafetyDetectionZoneLayout
            this@ItemSettingsFragment.sleepReportSettingsLayout = this.sleepReportSettingsLayout
            sleepSafetyOptionText = this.settingSleepSafetyOptionTv
            ctlSleepSafetyDetectionLock = this.settingSleepSafetyLockCtl
            ivSleepSafetyDetectionLock = this.settingSleepSafetyLockIv
            dangerZoneOptionText = this.settingDangerZoneOptionTv
            ctlDangerZoneLock = this.settingDangerZoneLockCtl
            ivDangerZoneLock = this.settingDangerZoneLockIv
            cryDetectionOptionText = this.settingCryDetectDescTv
            coughDetectionOptionText = this.settingCoughAlertOptionTv
            autoCaptureHintText = this.settingAutoCaptureHint
            ctlAutoCaptureLock = this.settingAutoCaptureLockCtl
            ivAutoCaptureLock = this.settingAutoCaptureLockIv
            humidRangeText = this.settingHumidRangeTv
            temperatureUnitLayout = this.controlTemperatureUnitLayout
            tvTemperatureUnit = this.settingTemperatureUnitValueTv
            cryDetectLayout = this.controlCryDetectLayout
            autoCaptureLayout = this.controlAutoCaptureLayout
            dangerZoneLayout = this.controlDangerZoneLayout
            temperatureLayout = this.controlTemperatureLayout
            humidLayout = this.controlHumidLayout
            cuboPremiumLayout = this.controlCuboPremiumLayout
            coughSettingLayout = this.settingCoughLayout
            infoPopUpLayout = this.popUpInformation
        }

        // Looked up through the view tree instead of the binding. This only runs when binding
        // succeeded, matching the fields assigned above.
        if (binding != null) {
            unreadBadge = view.findViewById(R.id.fw_update_inbox_unread_badge)
            settingBreathingLayout = view.findViewById(R.id.setting_breathing_pad_layout)
            padSettingTitleLayout = view.findViewById(R.id.pad_settings_title_layout)
            padTutorialLayout = view.findViewById(R.id.control_pad_tutorial_layout)
            padAlertLayout = view.findViewById(R.id.control_pad_alert_layout)
            padSensitivityState = view.findViewById(R.id.pad_sensitivity_num_tv)
            padSettingsLayout = view.findViewById(R.id.control_pad_setting_layout)
            padConnectState = view.findViewById(R.id.pad_connected_state_tv)
            sspDetectionOptionText = view.findViewById(R.id.setting_ssp_alert_option_tv)
            lySetSensitivity = view.findViewById(R.id.ly_set_sensitivity)
            padSensitivityLayout = view.findViewById(R.id.control_pad_sensitivity_layout)
            infoSensitivityLayout = view.findViewById(R.id.ly_info_sensitivity)
            ivUpdatePoint = view.findViewById(R.id.img_update_point)
            llSmartTemp = view.findViewById(R.id.setting_smart_temp_layout)
            llAddSmartTemp = view.findViewById(R.id.add_smart_temp_ll)
            llSmartTempSettings = view.findViewById(R.id.smart_temp_settings_ll)
            ctlAddSmartTemp = view.findViewById(R.id.add_smart_temp_ctl)
            ctlSmartTempAlerts = view.findViewById(R.id.smart_temp_alert_setting_ctl)
            ctlSmartTempSettings = view.findViewById(R.id.smart_temp_settings_ctl)
            tvAddSmartTempHint = view.findViewById(R.id.setting_add_smart_temp_hint)
            premiumPlanHint = view.findViewById(R.id.premium_plan_hint_ctl)
        }

        // Without an attached context the dialog field stays unset, and any later use of it
        // throws.
        context?.let {
            temperatureUnitPickerDialog = TemperatureUnitPickerDialog(it)
        }

        // Sync title Text
        updateBabyProfileTitle(ProfileManager.getInstance().getProfileBabyName(baseActivity, deviceId))

        // Disabling only blocks the swipe gesture. The refresh indicator can still be shown from
        // code, which is what the color scheme applies to.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setColorSchemeResources(R.color.colorLoading1, R.color.colorLoading2, R.color.colorLoading3)

        // The resource is a format string. Passing an empty argument fills its placeholder with
        // nothing, giving the sub-title without a value. String.format uses the default locale.
        val cameraSubTitle = String.format(getString(R.string.settings_camera_sub_title),"")
        cuboCameraText.text = cameraSubTitle

        val aiSubTitle = String.format(getString(R.string.settings_ai_detection_status_sub_title),"")
        cuboAiText.text = aiSubTitle

        // Must stay after all view assignments, because a lateinit field read before it is set
        // throws.
        checkMemberStatus()
    }

}
