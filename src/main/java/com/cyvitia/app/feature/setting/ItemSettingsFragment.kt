/*
 * Drives the settings screen for one camera. It reads cached device state and the user's role from
 * the camera and service singletons. When the camera is connected it sends get commands, then
 * fills each row, switch and summary text as the matching LiveData response arrives. Lifecycle
 * callbacks, view-model observers and the over-scroll refresh all lead into updateState, which
 * picks the connected, connecting or disconnected layout, fetches settings and reapplies
 * role-based visibility. Switch taps and the range and unit dialogs send set commands back through
 * CameraManager, and failures raise a shared error dialog.
 */
package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.ProfileManager
import com.cyvitia.app.camera.SleepReportManager
import com.cyvitia.app.databinding.FragmentSettingsItemBinding
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.memory.view.DetachableVerticalOverScrollBounceEffectDecorator
import com.cyvitia.app.model.CameraState
import com.cyvitia.app.model.DeviceItem
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.util.PermissionUtils
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.constant.ActivityRequestConstants
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.setting.general.TempType
import com.cyvitia.app.v2.features.setting.general.TemperatureUnitPickerDialog
import com.cyvitia.app.v2.model.Mat
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.SmartTemp
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.cyvitia.app.v2.view.PopupWindows
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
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
import io.apptik.widget.MultiSlider
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollStateListener
import me.everything.android.ui.overscroll.OverScrollBounceEffectDecoratorBase
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter

/**
 * Each instance is tied to one device id. Nearly every observer first checks that the incoming
 * response or status carries that same id, so LiveData streams shared by several devices never
 * update this screen with another camera's values.
 */
@SuppressLint("ValidFragment")
class ItemSettingsFragment : BaseFragment() {
    /**
     * Stays null until initViewModel assigns it. showLeaveFamilyConfirmDialog dereferences it with
     * !!, so that dialog may only open after initViewModel has run.
     */
    private var accountViewModel: AccountViewModel? = null
    @JvmField
    var deviceId: String? = null
    private lateinit var cuboCameraText: TextView
    private lateinit var cuboPremiumLayout: ConstraintLayout
    private lateinit var cuboAiText: TextView
    lateinit var premiumPlanHint: ConstraintLayout
    private lateinit var statusLightLayout: ConstraintLayout
    private lateinit var cameraTitleLayout: ConstraintLayout
    private lateinit var switchStatusLight: SwitchCompat
    private lateinit var nightLightLayout: ConstraintLayout
    private lateinit var switchNightLight: SwitchCompat

    private lateinit var infoSensitivityLayout: ConstraintLayout
    private lateinit var lySetSensitivity: ConstraintLayout
    private lateinit var humidLayout: ConstraintLayout
    private lateinit var humidRangeText: TextView
    private lateinit var temperatureUnitLayout: ConstraintLayout
    private lateinit var tvTemperatureUnit: TextView
    private lateinit var unreadBadge: TextView

    private lateinit var coughSettingLayout: ConstraintLayout
    private lateinit var padSettingsLayout: ConstraintLayout
    private lateinit var familySharingLayout: ConstraintLayout
    private lateinit var leaveFamilyLayout: ConstraintLayout
    private lateinit var leaveFamilyTitleLayout: ConstraintLayout
    private lateinit var babyProfileTitle: TextView
    private lateinit var babyProfileLayout: ConstraintLayout
    private lateinit var ivUpdatePoint: ImageView
    private lateinit var settingBreathingLayout: LinearLayout
    private lateinit var temperatureLayout: ConstraintLayout
    private lateinit var temperatureRangeText: TextView
    private lateinit var coughDetectionOptionText: TextView
    private lateinit var scrollView: ScrollView
    private lateinit var debugView: View

    private lateinit var resetWifiLayout: ConstraintLayout
    private lateinit var wifiApText: TextView

    private lateinit var cryDetectionOptionText: TextView

    /**
     * Popup shown by the pad sensitivity info row; setInfoPadSensitivity fills it before
     * toggle(true) displays it.
     */
    private lateinit var infoPopUpLayout: PopupWindows
    /**
     * Registered in onCreate and handed to the smart temp tutorial and settings screens; their
     * results come back through onSmartTempResult.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    private lateinit var switchAutoCapture: SwitchCompat
    private lateinit var autoCaptureLayout: ConstraintLayout
    private lateinit var autoCaptureHintText: TextView
    private lateinit var sleepReportSettingsLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionLayout: ConstraintLayout
    private lateinit var sleepSafetyOptionText: TextView
    private lateinit var dangerZoneLayout: ConstraintLayout
    private lateinit var dangerZoneOptionText: TextView
    private lateinit var llSleepSafetyDetectionZone: LinearLayout
    private lateinit var sleepSafetyDetectionZoneLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionHintText: TextView
    private lateinit var sspDetectionOptionText: TextView
    private lateinit var cameraOptionLayout: ConstraintLayout
    private lateinit var sleepSafetyDetectionTitleLayout: ConstraintLayout
    private lateinit var ctlSleepSafetyDetectionLock: ConstraintLayout
    private lateinit var ivSleepSafetyDetectionLock: ImageView
    private lateinit var ctlDangerZoneLock: ConstraintLayout
    private lateinit var ivDangerZoneLock: ImageView
    private lateinit var ctlAutoCaptureLock: ConstraintLayout
    private lateinit var ivAutoCaptureLock: ImageView

    private lateinit var padSettingTitleLayout: ConstraintLayout
    private lateinit var padAlertLayout: ConstraintLayout
    private lateinit var padConnectState: TextView
    private lateinit var padSensitivityLayout: ConstraintLayout
    private lateinit var padTutorialLayout: ConstraintLayout
    private lateinit var padSensitivityState: TextView
    private lateinit var cryDetectLayout: ConstraintLayout

    private lateinit var llSmartTemp: LinearLayout
    lateinit var llSmartTempSettings: LinearLayout
    private lateinit var ctlSmartTempSettings: ConstraintLayout
    private lateinit var ctlSmartTempAlerts: ConstraintLayout
    lateinit var llAddSmartTemp: LinearLayout
    private lateinit var ctlAddSmartTemp: ConstraintLayout
    private lateinit var tvAddSmartTempHint: TextView
    private lateinit var connectionTitle: TextView
    private lateinit var connectionImage: ImageView
    private lateinit var connectionStatusLayout: ConstraintLayout

    /**
     * Created in initView only when a context exists; showTempUnitDialog assumes this has happened
     * and throws if it has not.
     */
    private lateinit var temperatureUnitPickerDialog: TemperatureUnitPickerDialog

    /**
     * Starts as NULL and is replaced by retrieveMemberStatus. isNotL1User treats only STANDARD as
     * the locked tier, and onClickCuboAiCare sends NULL to the premium offer instead of the
     * service page.
     */
    private var memberStatus = MemberStatus.NULL
    /**
     * Holds the row id the premium hint was last anchored under. A second tap on the same lock
     * closes the hint instead of re-anchoring it. It is 0 before any lock is tapped.
     */
    private var lastClickResId: Int = 0

    /**
     * Built at construction, so it already exists when initListeners attaches it to the bounce
     * decorator; it only forwards each state change to onOverScrollStateChanged.
     */
    private val overScrollStateListener = IOverScrollStateListener { decor, oldState, newState ->
        onOverScrollStateChanged(decor, oldState, newState)
    }

    @SuppressLint("ClickableViewAccessibility")

    // Consumes move events
    private val switchTouchListener = View.OnTouchListener { _: View?, event: MotionEvent ->
        event.actionMasked == MotionEvent.ACTION_MOVE
    }

    companion object {
        /**
         * These match the settingType values 0 and 1 that onClickTempSel and onClickHumidSel pass
         * as literals to showRangeSettingDialog.
         */
        private const val TYPE_TEMPERATURE = 0
        private const val TYPE_HUMID = 1

        @JvmStatic
        fun newInstance(deviceId: String?): ItemSettingsFragment {
            val fragment = ItemSettingsFragment()
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Folds the two alert flags into a single mode, and cover_alert wins. Example: cover_alert 1
     * with safety_alert 1 gives 2; cover_alert 0 with safety_alert 1 gives 1; both 0 gives 0.
     */
    private fun updateSleepSafetyDetection(resp: SMsgAVIoctrlGetSleepSafetySettingResp) {
        val sleepSafetyMode = if (resp.cover_alert == 1) {
            2 // Covered Face Only
        } else if (resp.safety_alert == 1) {
            1// Covered Face and Rollover
        } else {
            0
        }
        updateSleepSafetyDetection(sleepSafetyMode)
    }

    /**
     * Shared by the sleep-safety observers, onActivityResult and the light-way config response,
     * which supplies a mode directly. The row text depends on both this mode and the cached
     * sleep-safety status.
     */
    private fun updateSleepSafetyDetection(sleepSafetyMode: Int) {
        // A cached status is needed before the mode text can show. Without one, or with a status
        // other than 0, or with mode 0, isSleepSafetyLock is false and a manageable user sees
        // "off".
        val sleepSafetyStatusResp =
            CameraManager.getInstance().getSleepSafetyStatus(deviceId)
        var isSleepSafetyLock =
            sleepSafetyStatusResp != null && sleepSafetyStatusResp.status == 0 && sleepSafetyMode != 0
        // The detection row is enabled for every role. Only the zone row below depends on whether
        // the user can manage the device.
        updateItemEnabled(sleepSafetyDetectionLayout, true)
        // 只有可管理模式才能编辑防护区
        val myRole = CameraManager.getInstance().getRole(deviceId)
        val isManageableUser = (CuboConstants.MemberRole.PARTNER.equalsRole(myRole)
                || CuboConstants.MemberRole.ADMIN.equalsRole(myRole))
        // Cleared first, so a user who is neither partner nor admin is left with empty option text
        // rather than a stale value.
        sleepSafetyOptionText.setText("")
        if (isManageableUser) {
            updateItemEnabled(sleepSafetyDetectionZoneLayout, true)
            sleepSafetyOptionText.setText(
                if (isSleepSafetyLock) {
                    // The channel's notification sound name is appended after the mode label.
                    // Example: mode 2 with a sound named Chime gives the covered-face-only label,
                    // then ", Chime".
                    val sleepSafetyFunctionName = NotificationUtils.getNotificationSongName(
                        requireContext(),
                        PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID
                    )
                    if (sleepSafetyMode == 2)
                        getString(R.string.settings_covered_face_only) + ", " + sleepSafetyFunctionName
                        else getString(R.string.settings_covered_face_and_rollover) + ", " + sleepSafetyFunctionName
                } else {
                    getString(R.string.general_off)
                } // 默认状态
            )

        } else {
            updateItemEnabled(sleepSafetyDetectionZoneLayout, false)
        }
    }

    private fun checkSmartTempSupported(): Boolean {
        return getSmartTempViewModel().isSupportedSmartTemp(deviceId)
    }

    /**
     * "Supported" decides whether smart temp info is fetched and its rows are enabled. "Visible"
     * only decides whether the whole smart temp section is shown in setupSmartTempItem.
     */
    private fun checkSmartTempVisible(): Boolean {
        return getSmartTempViewModel().isSmartTempVisible(deviceId)
    }

    /**
     * Used both to decide whether the cough row is shown and whether a cough get command is sent.
     */
    private fun checkCoughSupported(): Boolean {
        return this.getCameraViewModel().checkCoughSupported(deviceId)
    }

    /**
     * Toggles each premium-only row between its lock badge and its real control. STANDARD members
     * see the locks; every other status, NULL included, sees the options. The work is launched on
     * the main dispatcher, so it runs after the current main-thread task finishes.
     */
    private fun checkMemberStatus(){
        CoroutineScope(Dispatchers.Main).launch {
            //  show lock tag
            val isLockVisible = if (this@ItemSettingsFragment.isNotL1User()) View.GONE else View.VISIBLE
            val isOptionVisible = if (this@ItemSettingsFragment.isNotL1User()) View.VISIBLE else View.GONE
            sleepSafetyOptionText.visibility = isOptionVisible
            ctlSleepSafetyDetectionLock.visibility = isLockVisible
            dangerZoneOptionText.visibility = isOptionVisible
            ctlDangerZoneLock.visibility = isLockVisible
            switchAutoCapture.visibility = isOptionVisible
            ctlAutoCaptureLock.visibility = isLockVisible
            llSleepSafetyDetectionZone.visibility = isOptionVisible
            // The sleep report row needs all three conditions: the user is not on the locked tier,
            // the permission check allows the setting, and a report setting exists for this
            // device.
            val isAllowSleepReport = this@ItemSettingsFragment.isNotL1User()
                    && PermissionUtils.showSleepReportSettingVisibility(deviceId) && SleepReportManager.getInstance().checkReportSettingExists(deviceId)
            sleepReportSettingsLayout.visibility = if (isAllowSleepReport) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns at once when the hint is already gone, so frequent scroll events do not each launch
     * a coroutine.
     */
    private fun closePremiumPlanHint() {
        if (premiumPlanHint.visibility == View.GONE) return

        CoroutineScope(Dispatchers.Main).launch {
            premiumPlanHint.visibility = View.GONE
        }
    }

    /**
     * Used whenever the camera is not connected (state 0 at start, connecting or disconnected).
     * The rows are greyed, and the switches are unchecked and disabled, so nothing can be sent
     * until fresh responses re-enable them.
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
        // updateItemEnabled posts each change to the main dispatcher, so the rows turn disabled
        // slightly after the switches, which change synchronously below.
        linearLayout.forEach { child ->
            updateItemEnabled(child, false)
        }

        val switches = arrayOf(switchNightLight, switchStatusLight, switchAutoCapture)
        switches.forEach {
            it.isChecked = false
            it.isEnabled = false
        }

        // Pad texts are cleared only while the breathing pad section is shown; a hidden section
        // keeps whatever text it had.
        if (settingBreathingLayout.visibility == View.VISIBLE) {
            padConnectState.text = ""
            padSensitivityState.text = ""
        }
    }

    /**
     * Tracks the "learn more" tap and opens the purchase page only when online; offline it shows
     * the no-network message and tracks nothing.
     */
    private fun goAddSmartTempFAQ() {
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

    /**
     * Each lock handler passes the id of its own settings row, which onClickLock uses both to
     * anchor the hint beneath that row and to detect a repeat tap.
     */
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
     * Returns true in every case, so the long press is consumed even when camera settings are
     * unavailable and no debug screen opens.
     */
    private fun onDebugLongClick(view: View?): Boolean {
        if (checkCameraSettingEnable(deviceId)){
            ActivityUtils.launchDebugActivity(baseActivity, deviceId)
        }
        return true
    }
    /**
     * Any move or scroll hides the premium hint. Returning false leaves the event for normal
     * scrolling.
     */
    private fun onSettingsTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_SCROLL -> {
                closePremiumPlanHint()
            }
        }
        return false
    }
    /**
     * Re-reads the current state from the view model instead of taking one as a parameter, so it
     * always reflects the latest known connection.
     */
    private fun onStateRefresh() {
        updateState(cameraViewModel.getState(deviceId))
    }

    /**
     * Only STANDARD counts as the locked tier; NULL and every other status return true and unlock
     * the premium rows.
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
        // findViewById on an AlertDialog finds content only after show() has installed it, which
        // is why showRangeSettingDialog shows the dialog before calling this.
        val bar = aDialog.findViewById<View>(R.id.range_slider) as MultiSlider
        val txtMin = aDialog.findViewById<TextView>(R.id.range_min_value)!!
        val txtMax = aDialog.findViewById<TextView>(R.id.range_max_value)!!

        // Temperature bounds follow the unit: Celsius 0 to 99, Fahrenheit 32 to 210. Humidity
        // always spans 0 to 100. Any other settingType leaves the slider's own bounds.
        when (settingType) {
            0 -> if (CommonUtil.isCelsiusTemperatureUnit()) {
                bar.setMin(0)
                bar.setMax(99)
            } else {
                bar.setMin(32)
                bar.setMax(210)
            }
            1 -> {
                bar.setMin(0)
                bar.setMax(100)
            }
        }
        // Only the label of the moved thumb is rewritten; thumb 0 drives the minimum text and
        // thumb 1 the maximum.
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
        // The thresholds arrive in Celsius and are converted to whole Fahrenheit values before
        // being placed on the thumbs. The Done handler converts them back with
        // convertFahrenheitFloatToCelsiusFloat.
        when (settingType) {
            0 -> {
                val temperatureMin = CommonUtil.convertCelsiusFloatToFahrenheitInt(
                    hwPolicyResp.hw_temp_low_threshold
                )
                val temperatureMax = CommonUtil.convertCelsiusFloatToFahrenheitInt(
                    hwPolicyResp.hw_temp_high_threshold
                )
                // The slider's two thumbs take the range, as in the humidity branch.
                bar.getThumb(0).setValue(temperatureMin)
                bar.getThumb(1).setValue(temperatureMax)
            }
            1 -> {
                // Humidity thresholds go onto the thumbs unchanged, with no unit conversion.
                bar.getThumb(0).setValue(hwPolicyResp.hw_humi_low_threshold)
                bar.getThumb(1).setValue(hwPolicyResp.hw_humi_high_threshold)
            }
        }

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
        // Replacing the positive button's listener after show() stops AlertDialog from dismissing
        // on its own. getButton returns the button only once the dialog is shown, so the
        // show-then-load order in showRangeSettingDialog is required.
        aDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener { v: View? ->
                showLoading(true)
                when (settingType) {
                    0 -> {
                        // The new thresholds are written into the resp object passed in, and that
                        // same object is then sent by updateTemperatureUnit as the set command
                        // payload.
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
                        hwPolicyResp.hw_humi_low_threshold =
                            bar.getThumb(0).value
                        hwPolicyResp.hw_humi_high_threshold =
                            bar.getThumb(1).value
                    }
                }
                // Throws if no current unit is stored. The unit is saved before the set command
                // goes out, so range edits also re-save the unit.
                val currentTemperatureUnit = CommonUtil.getCurrentTemperatureUnit()!!
                updateTemperatureUnit(currentTemperatureUnit, hwPolicyResp) {
                    showLoading(false)
                }

                // Dismisses right away without waiting for the save; the completion only hides the
                // loading indicator.
                aDialog.dismiss()
            }
    }


    /**
     * Tapping the lock of the row the hint already points at closes it. A lock on any other row
     * re-anchors the hint under that row with fresh text.
     */
    private fun onClickLock(resId: Int) {
        if (premiumPlanHint.visibility == View.VISIBLE && lastClickResId == resId) {
            premiumPlanHint.visibility = View.GONE
            return
        }

        // The upgrade text's tagged part becomes a clickable span carrying the row id and this
        // fragment; LinkMovementMethod is what makes that span respond to taps.
        val hintDesc = premiumPlanHint.findViewById<TextView>(R.id.premium_plan_hint_desc)!!
        hintDesc.text = SpannableUtils.spannableWithTag(
                getString(R.string.cubo_upgrade_plan_msg_android),
                R.color.linkGreen,
                ItemSettingsLockSpan(resId, this)
        )
        hintDesc.movementMethod = LinkMovementMethod.getInstance()

        // The hint's width is a scaled-dp dimension turned into pixels; its height wraps the text.
        val pixel = CommonUtil.convertSdpToPixel(R.dimen._218sdp, requireContext()).toInt()
        CoroutineScope(Dispatchers.Main).launch {
            // The hint is constrained to the parent's end edge and its top to the bottom of the
            // tapped row (resId), with a 15-pixel end margin.
            val lp = ConstraintLayout.LayoutParams(pixel, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToBottom = resId
            lp.setMargins(0, 0, 15, 0)

            premiumPlanHint.layoutParams = lp
            premiumPlanHint.visibility = View.VISIBLE
            // An empty click listener makes the hint absorb taps, so they do not fall through to
            // the row beneath it.
            premiumPlanHint.setOnClickListener { }
        }
        lastClickResId = resId
    }

    /**
     * Handles results from the smart temp screens. Cancelled results and results without data or
     * extras are ignored. PAIR_SUCCESS records the pairing and returns home. UNPAIR switches the
     * section back to the "add" row and stays here. Any other or missing state returns home.
     */
    private fun onSmartTempResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return

        val data = result.data ?: return
        val bundle = data.extras ?: return
        when (bundle.getString("smart_temp_ui_state")) {
            "PAIR_SUCCESS" -> {
                // The view model is told about the pairing before navigation, and only when
                // deviceId is set. The activity cast assumes this fragment is hosted by
                // HomeActivity.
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

    /**
     * Works on the cached auto-capture setting. It changes only enable, to 1 or 0 from the switch,
     * and sends the whole setting back. Nothing is sent when settings are unavailable or no
     * setting has been fetched yet.
     */
    private fun onSwitchAutoCapture() {
        val setting = CameraManager.getInstance().getAutoCaptureSetting(deviceId)
        if (checkCameraSettingEnable(deviceId) && setting != null) {
            setting.enable = if (switchAutoCapture.isChecked) 1 else 0
            CameraManager.getInstance().sendAutoCaptureSettingSetCommand(deviceId, setting) { error ->
                if (error != 0) {
                    showCommandErrorDialog()
                }

                // Tracking runs for both success and failure, and reads the switch at callback
                // time, so the value is whatever the switch shows then.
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

    /**
     * Sends the cached night light record with on_off set from the switch. Any non-zero error
     * opens the command error dialog, and the click is tracked together with the error code.
     */
    private fun onSwitchNightLight() {
        val nightLight = CameraManager.getInstance().getNightLight(deviceId)
        if (checkCameraSettingEnable(deviceId) && nightLight != null) {
            nightLight.on_off = if (switchNightLight.isChecked) 1 else 0
            CameraManager.getInstance().sendNightLightSetCommand(deviceId, nightLight) { error ->
                if (error != 0) {
                    showCommandErrorDialog()
                }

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
            // This branch runs when settings are unavailable or no night light record is cached,
            // but the dialog appears only if the device is offline. Otherwise the tap is silently
            // ignored.
            showNoInternetDialog()
        }
    }

    /**
     * Same flow as the night light switch, but without the offline dialog. The tracked event
     * carries "On" or "Off", read from the switch when the command completes.
     */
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

    /**
     * Reacts to the bounce decorator. After the refresh it also hides the loading indicator, in
     * case one was showing.
     */
    private fun onOverScrollStateChanged(decor: IOverScrollDecor, oldState: Int, newState: Int) {
        // Refresh once the list bounces back after being pulled from the start side
        if (newState == 3 && oldState == 1) {
            updateState(cameraViewModel.getState(deviceId))
            showLoading(false)
        }
    }

    /**
     * Keeps the previous memberStatus when the service helper or device id is missing, so the lock
     * state only changes once both are available.
     */
    private fun retrieveMemberStatus() {
        val serviceUtils = ServiceUtils.getInstance()
        val id = deviceId
        if (serviceUtils != null && id != null) {
            memberStatus = serviceUtils.getMemberStatus(id)
        }
    }

    /**
     * Fetches settings only when the view model reports state 2 or higher. A null view model makes
     * the comparison false and sends nothing.
     */
    private fun sendCommand() {
        if (cameraViewModel?.let { it.getState(deviceId) >= 2 } == true) {
            // send command
            val cameraManager = CameraManager.getInstance()
            // Cameras that support light config 2 answer a single combined get, handled by
            // lightWayConfigRespLiveData. The per-setting commands are sent only if that combined
            // request reports an error.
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
     * Sends one get per setting; each reply arrives through its own LiveData observer in
     * initViewModel. Cough and smart temp requests are sent only when this device supports them.
     */
    private fun sendCommandPartition() {
        val cameraManager = CameraManager.getInstance()
        // The danger zone request uses the newer command for devices that are not first generation
        // and the original one otherwise; the two replies feed dangerZone2RespLiveData and
        // dangerZoneRespLiveData.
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

    /**
     * Shows or hides every camera-control row and title as a group. The sleep report row is also
     * subject to its own three conditions, so it can stay hidden even when visible is true.
     */
    private fun setCameraControlVisibility(visible: Boolean) {
        nightLightLayout.visibility = if (visible) View.VISIBLE else View.GONE
        statusLightLayout.visibility = if (visible) View.VISIBLE else View.GONE
        sleepSafetyDetectionLayout.visibility = if (visible) View.VISIBLE else View.GONE
        llSleepSafetyDetectionZone.visibility = if (visible) View.VISIBLE else View.GONE
        sleepSafetyDetectionZoneLayout.visibility = if (visible) View.VISIBLE else View.GONE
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

    /**
     * The pad section is hidden when the service setting hides it or the camera does not support
     * breathing mats. Pad texts are always cleared here, and later mat status updates refill them.
     */
    private fun setupBreathingPadItem() {
        // Throws if the service helper is not initialised; setupCoughItem has the same
        // requirement.
        val visible: Boolean = ServiceUtils.getInstance()!!.settingsBreathingVisible(deviceId)
        if (!visible || !cameraViewModel.checkBreathingMatSupported(deviceId)) {
            settingBreathingLayout.visibility = View.GONE
            return
        }
        settingBreathingLayout.visibility = View.VISIBLE
        padConnectState.text = ""
        padSensitivityState.text = ""
        // Only a pad that is known to be unregistered disables the pad items
        val registeredStatus = CuboApplication.getInstance().registerMap[deviceId]
        // A null or true registration entry returns here and leaves the pad rows in whatever
        // enabled state they already had.
        if (registeredStatus != false) {
            return
        }
        updateItemEnabled(padAlertLayout, false)
        updateItemEnabled(padSensitivityLayout, false)
        updateItemEnabled(lySetSensitivity, false)
        updateItemEnabled(infoSensitivityLayout, false)
    }

    /**
     * Visibility only; enabling happens when a cough setting response arrives.
     */
    private fun setupCoughItem() {
        val visible: Boolean = ServiceUtils.getInstance()!!.settingsCoughVisible(deviceId)
        if (!visible || !checkCoughSupported()) {
            coughSettingLayout.visibility = View.GONE
            return
        }
        coughSettingLayout.visibility = View.VISIBLE
    }

    /**
     * With no service helper or no device id the row keeps its current visibility.
     */
    private fun setupCuboAiCareItem() {
        val client = ServiceUtils.getInstance()
        val id = deviceId
        if (client == null || id == null) {
            return
        }
        val visible = client.settingsCuboAICareVisible(id)
        cuboPremiumLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only the section's visibility; which of the add or settings rows shows is decided by
     * updateSmartTempUI.
     */
    private fun setupSmartTempItem() {
        llSmartTemp.visibility = if (checkSmartTempVisible()) View.VISIBLE else View.GONE
    }


    /**
     * Switches the header to "connecting" and fills the camera, AI and Wi-Fi texts with the
     * connecting label. It is a no-op when the fragment has no activity.
     */
    private fun showCuboConnecting() {
        if (baseActivity == null) {
            return
        }
        showLoading(false)

        //get APNG animation drawable
        val loader = AssetStreamLoader(baseActivity, "apng/connecting.png")
        val apngDrawable = APNGDrawable(loader)
        connectionImage.setImageDrawable(apngDrawable)

        connectionTitle.text = getString(R.string.settings_camera_is_connecting)
        connectionStatusLayout.visibility = View.VISIBLE
        val statusString = getString(R.string.settings_camera_sub_title)
        val cameraStatus =
            String.format(statusString, getString(R.string.general_connecting))
        cuboCameraText.text = cameraStatus
        val cuboStatus = getString(R.string.settings_ai_detection_status_sub_title)
        val aiStatus = String.format(cuboStatus, getString(R.string.general_connecting))
        cuboAiText.text = aiStatus
        wifiApText.text = getString(R.string.general_connecting)
    }

    /**
     * Hides the connection banner and formats both subtitles with an empty value. The Wi-Fi name
     * is left alone here and arrives later from the Wi-Fi or light-way response.
     */
    private fun showCuboConnected() {
        if (baseActivity == null) {
            return
        }
        showLoading(false)

        connectionStatusLayout.visibility = View.GONE
        val statusString = getString(R.string.settings_camera_sub_title)
        val cameraStatus = String.format(statusString, "")
        cuboCameraText.text = cameraStatus
        val cuboStatus: String = getString(R.string.settings_ai_detection_status_sub_title)
        val aiStatus = String.format(cuboStatus, "")
        cuboAiText.text = aiStatus
    }

    /**
     * Shows the static no-connection image and puts the not-connected label into the camera, AI
     * and Wi-Fi texts.
     */
    private fun showCuboDisconnect() {
        if (baseActivity == null) {
            return
        }
        showLoading(false)

        connectionImage.setImageDrawable(
            ResourcesUtils.getDrawable(
                baseActivity,
                R.drawable.ic_img_no_connection
            )
        )
        connectionTitle.text = getString(R.string.settings_camera_not_connected)
        connectionStatusLayout.visibility = View.VISIBLE
        val statusString: String = getString(R.string.settings_camera_sub_title)

        val cameraStatus: String =
            java.lang.String.format(statusString, getString(R.string.general_not_connected))
        cuboCameraText.text = cameraStatus

        val cuboStatus: String = getString(R.string.settings_ai_detection_status_sub_title)
        val aiStatus: String =
            java.lang.String.format(cuboStatus, getString(R.string.general_not_connected))
        cuboAiText.text = aiStatus
        wifiApText.text = getString(R.string.general_not_connected)
    }

    /**
     * Used for admins and for accounts with no client yet; this is the only variant that shows the
     * baby profile and family sharing rows.
     */
    private fun showAllSettingItems() {
        if (baseActivity == null) {
            return
        }
        setCameraControlVisibility(true)
        babyProfileLayout.visibility = View.VISIBLE
        familySharingLayout.visibility = View.VISIBLE
    }

    /**
     * Used for partners: full camera controls, but no baby profile or family sharing.
     */
    private fun showAllSettingItemsButNoBabyShare() {
        if (baseActivity == null) {
            return
        }
        setCameraControlVisibility(true)
        babyProfileLayout.visibility = View.GONE
        familySharingLayout.visibility = View.GONE
    }

    /**
     * Hides all camera controls and the premium row. In updateState this runs after
     * setupCuboAiCareItem, so it overrides that row's visibility for these users.
     */
    private fun showAccountOnly() {
        if (baseActivity == null) {
            return
        }
        setCameraControlVisibility(false)
        babyProfileLayout.visibility = View.GONE
        familySharingLayout.visibility = View.GONE
        cuboPremiumLayout.visibility = View.GONE
    }

    /**
     * The confirm action either leaves the family or deletes the whole sharing account. The result
     * arrives through the accountViewModel observers set up in initViewModel.
     */
    private fun showLeaveFamilyConfirmDialog() {
        val builder = AlertDialog.Builder(baseActivity)
        val title: String = getString(R.string.family_sharing_sign_out_alert_title_android)
        val message: String = getString(R.string.family_sharing_sign_out_alert_description)
        builder.setTitle(title).setMessage(message)

        builder.setPositiveButton(
            getString(R.string.account_sign_out)
        ) { _, _ ->
            showLoading(true)
            // True only when the signed-in email contains the invitation domain marker after its
            // first character. An email starting with the marker gives index 0 and counts as not
            // invited.
            val isInvitation: Boolean =
                AmplifyDataHelper.getUserEmail()
                    .indexOf("@invitation.app.example", 0, false) > 0
            // Leaves the family when deviceId is set and either the account is not an invitation
            // or it has more than one client. Example: an invited account with one client skips
            // this and has its account deleted. A null deviceId also leads to deletion.
            if (deviceId != null) {
                if (!isInvitation ||
                    CameraManager.getInstance().clientSize > 1
                ) {
                    LogUtil.appDebug(LogUtil.DebugTag.FAMILY_MEMBER, deviceId, "leave this family")
                    accountViewModel!!.leaveFamily(deviceId!!)
                    return@setPositiveButton
                }
            }

            // Otherwise the sharing account is deleted
            LogUtil.appDebug(LogUtil.DebugTag.FAMILY_MEMBER, "delete sharing account")
            accountViewModel!!.deleteAccount("CameraSettings")
        }
        // The neutral button opens the support center; cancel only closes the dialog.
        builder.setNeutralButton(
            getString(R.string.settings_contact_support)
        ) { _, _ -> ContactSupportUtils.showSupportCenter(baseActivity) }

        builder.setNegativeButton(
            getString(R.string.general_cancel)
        ) { dialog, _ -> dialog.cancel() }


        builder.show()
    }

    /**
     * Needs both an activity and a device id, and otherwise shows nothing. Posting through
     * runOnUiThread lets command callbacks call this from any thread.
     */
    private fun showCommandErrorDialog() {
        val activity: Activity? = activity
        val id: String? = deviceId
        if (activity == null || id == null) {
            return
        }
        activity.runOnUiThread {
            DialogUtils.showErrorDialog(
                this@ItemSettingsFragment,
                id,
                Error.COMMAND_FAIL
            )
        }
    }

    /**
     * Returns without showing anything until the mat view model has a sensitivity value.
     */
    private fun showMatSensitivityDialog() {
        val sensitivityNum = matViewModel.sensitivity_num ?: return
        if (baseActivity == null) {
            return
        }
        val sensitivityStates =
            context?.let { Mat.MatSensitivity.stateList(it) }
        val builder = AlertDialog.Builder(
            baseActivity
        )
        builder.setTitle(getString(R.string.pad_sensitivity_levels_title))
        // Converts the stored code to a list index. Example: code 3 gives index 2. Any code of 0
        // or less preselects index 1.
        val selectedItemPosition = if (sensitivityNum.code > 0) sensitivityNum.code - 1 else 1
        builder.setSingleChoiceItems(
            sensitivityStates,
            selectedItemPosition
        ) { dialog, which ->
            onMatSensitivitySelected(dialog, which)
        }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Maps the chosen index to a sensitivity; anything outside 0 to 2 becomes middle. The change
     * is sent and tracked only when deviceId is set, and the dialog closes either way.
     */
    private fun onMatSensitivitySelected(dialog: DialogInterface, which: Int) {
        val sensitivity = when (which) {
            0 -> Mat.MatSensitivity.MAT_SENSITIVITY_LOW
            1 -> Mat.MatSensitivity.MAT_SENSITIVITY_MIDDLE
            2 -> Mat.MatSensitivity.MAT_SENSITIVITY_HIGH
            else -> Mat.MatSensitivity.MAT_SENSITIVITY_MIDDLE
        }
        deviceId?.let { deviceId ->
            matViewModel.setSensitivity(sensitivity, deviceId)
            TrackUtil.trackEventMatSensitivity(deviceId, sensitivity.code)
        }
        dialog.dismiss()
    }

    /**
     * Shows nothing when deviceId is null.
     */
    private fun showNoInternetDialog() {
        deviceId?.let { deviceId ->
            DialogUtils.showErrorDialog(this, deviceId, Error.INTERNET)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRangeSettingDialog(type: Int) {
        // Returns without a dialog when there is no cached hardware policy, for example before the
        // first policy response, or when the fragment has no activity.
        val resp = CameraManager.getInstance().getHWPolicy(deviceId)
        val activity = baseActivity
        if (activity == null || resp == null) {
            return
        }

        val builder = AlertDialog.Builder(activity)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_range_setting, null)
        builder.setView(contentView)
        // A null listener here is replaced after show() by loadRangeSetting. That keeps the dialog
        // open until the new values are handled.
        builder.setPositiveButton(getString(R.string.general_done), null)
        val dialog = builder.create()
        dialog.show()
        // false means the cancel listener set inside loadRangeSetting leaves the unit alone.
        loadRangeSetting(dialog, activity, type, resp, false)
    }

    // region Temperature Unit
    private fun showTempUnitDialog() {
        // Preselects the picker from the unit stored now. On selection the new unit is stored
        // locally first, then saved and pushed to the camera through updateTemperatureUnit.
        temperatureUnitPickerDialog.setType(
                if (CommonUtil.isCelsiusTemperatureUnit()) TempType.CELSIUS else TempType.FAHRENHEIT
        )
        temperatureUnitPickerDialog.setOnTemperatureUnitSelectedListener(
                object : TemperatureUnitPickerDialog.OnTemperatureUnitSelectedListener {
                    override fun onTemperatureUnitSelected(type: TempType) {
                        val newTemperatureUnit = if (type == TempType.CELSIUS) "C" else "F"
                        CommonUtil.updateCurrentTemperatureUnit(newTemperatureUnit)
                        // The !! throws if no hardware policy has been fetched; the cached policy
                        // is sent unchanged, and only the unit differs.
                        val resp = CameraManager.getInstance().getHWPolicy(deviceId)
                        updateTemperatureUnit(newTemperatureUnit, resp!!) { }
                    }
                }
        )
        temperatureUnitPickerDialog.show()
    }

    /**
     * Saves the unit to the user repository first. The camera's hardware policy is sent only after
     * the save succeeds. Tracking records 0 for a successful save and -1 for a failed one.
     */
    private fun updateTemperatureUnit(unit: String, resp: SMsgAVIoctrlGetHWPolicyResp, completion: () -> Unit) {
        RepositoryProvider.providerUserRepository().updateTemperatureUnit(unit, object : UserRepository.OnFinishListener {
            override fun onSuccess() {
                deviceId?.let { deviceId -> TrackUtil.trackActionSetTempUnit(0, deviceId) }
                // The send callback's value is treated as an error code: anything other than 0
                // shows the command error dialog.
                CameraManager.getInstance().sendHWPolicySetCommand(deviceId, resp) { avIndex: Int ->
                    showLoading(false)
                    if (avIndex != 0) {
                        showCommandErrorDialog()
                    }
                    completion.invoke()
                }
            }

            // The completion callback and showLoading(false) run on both paths.
            override fun onFailed(message: String) {
                deviceId?.let { deviceId -> TrackUtil.trackActionSetTempUnit(-1, deviceId) }
                showCommandErrorDialog()
                showLoading(false)
                completion.invoke()
            }

        })
    }
    // endregion

    private fun updateSspAlertReference(isAlerEnable: Boolean = false) {
        // Shows "off" unless the flag is true; the default argument gives "off". The try catches
        // failures such as requireContext on a detached fragment, and reports them to Crashlytics.
        try {
            val ringtoneName = NotificationUtils.getNotificationSongName(requireContext(), matViewModel.alertChannelID)
            sspDetectionOptionText.text = if (isAlerEnable) "${getString(R.string.general_on)}, $ringtoneName" else getString(R.string.general_off)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A count of 0 uses INVISIBLE rather than GONE, so the badge keeps its space and the row
     * layout does not shift when it appears.
     */
    private fun updateFwUpdateBadgeCount(badgeCount: Int) {
        unreadBadge.visibility = if (badgeCount == 0) View.INVISIBLE else View.VISIBLE
        unreadBadge.text = """$badgeCount"""
    }

    /**
     * Every row toggle goes through here. The change is posted to the main dispatcher, so it
     * applies after the current task. When the fragment has no activity the call is dropped.
     */
    private fun updateItemEnabled(item: ConstraintLayout, isEnabled: Boolean) {
        if (baseActivity == null) return

        CoroutineScope(Dispatchers.Main).launch {
            item.isEnabled = isEnabled
            // Each call installs a fresh listener that consumes move events, matching
            // switchTouchListener, so dragging on a row does not pass through to it whether the
            // row is enabled or not.
            item.setOnTouchListener { _: View?, event: MotionEvent -> return@setOnTouchListener event.actionMasked == MotionEvent.ACTION_MOVE }
        }
    }

    /**
     * Refreshes only when this fragment's device is the one stored as the preferred device, so a
     * settings page for any other device ignores the call. The section setups run first, then the
     * connection branch, then role-based visibility.
     */
    private fun updateState(state: Int) {
        val deviceId = deviceId
        if (deviceId != null && deviceId == CuboApplication.instance.preferenceDeviceId) {
            setupCuboAiCareItem()
            setupBreathingPadItem()
            setupCoughItem()
            setupSmartTempItem()
            // The branch re-reads the view model's state instead of the parameter, while the
            // parameter alone decides whether commands are sent. Example: state 4 passed with the
            // model at 3 shows connected and fetches; state 2 passed shows connected but sends
            // nothing.
            if (cameraViewModel.getState(this.deviceId) >= 2) {
                showCuboConnected()
                if (state == 4) {
                    sendCommand()
                }
            } else if (cameraViewModel.getState(this.deviceId) == 1) {
                showCuboConnecting()
                disableAllSettingsItems()
            } else {
                showCuboDisconnect()
                disableAllSettingsItems()
            }
            // Runs in every branch, so role visibility is reapplied even when the camera is
            // disconnected.
            updateSettingItems()
        }
    }

    private fun updateSettingItems() {
        baseActivity?.runOnUiThread {
            // With no client for this device every summary goes back to "off" or blank, so no
            // stale values remain from a previous session.
            if (!cameraViewModel.checkClientExists(deviceId)) {
                sleepSafetyOptionText.text = ""
                dangerZoneOptionText.text = getString(R.string.general_off)
                cryDetectionOptionText.text = getString(R.string.general_off)
                coughDetectionOptionText.text = getString(R.string.general_off)
                sspDetectionOptionText.text = getString(R.string.general_off)
                temperatureRangeText.text = ""
                humidRangeText.text = ""
                wifiApText.text = ""
            }
            updateSettingItemVisibility()
        }
    }

    /**
     * Decides which layout variant applies from the client count, the invitation marker and the
     * role. The leave-family rows are set separately from the permission check alone.
     */
    private fun updateSettingItemVisibility() {
        val role = CameraManager.getInstance().getRole(deviceId)
        val userEmail: CharSequence = AmplifyDataHelper.getUserEmail()
        // Same invitation test as the leave-family dialog: the email must be non-empty and contain
        // the marker after its first character.
        val isInvitedUser = (userEmail.isNotEmpty()) && (userEmail.indexOf("@invitation.app.example") > 0);

        val isPremiumAPLS = PermissionUtils.showLeaveFamilyButtonVisibility(deviceId)
        if (isPremiumAPLS) {
            leaveFamilyTitleLayout.visibility = View.VISIBLE
            leaveFamilyLayout.visibility = View.VISIBLE
        } else {
            leaveFamilyTitleLayout.visibility = View.GONE
            leaveFamilyLayout.visibility = View.GONE
        }
        // With clients: an invited partner gets the no-share layout and other invited roles get
        // account only. Non-invited admins get everything, partners the no-share layout, and any
        // other role account only.
        if (CameraManager.getInstance().clientSize > 0) {
            if (isInvitedUser) {
                if (CuboConstants.MemberRole.PARTNER.equalsRole(role)) {
                    showAllSettingItemsButNoBabyShare()
                } else {
                    showAccountOnly()
                }
            } else {
                if (CuboConstants.MemberRole.ADMIN.equalsRole(role)) {
                    showAllSettingItems()
                } else {
                    if (CuboConstants.MemberRole.PARTNER.equalsRole(role)) {
                        showAllSettingItemsButNoBabyShare()
                    } else {
                        showAccountOnly()
                    }
                }
            }
        } else {
            // Without any client the role is ignored: invited accounts see account only, everyone
            // else sees all items.
            if (isInvitedUser) {
                showAccountOnly()
            } else {
                showAllSettingItems()
            }
        }
    }

    /**
     * Binds every view the rest of the fragment uses. The binding's handlers field is set to this
     * fragment, which lets the layout call the public onClick methods below. If binding fails, the
     * lateinit views stay unset and later access throws.
     */
    override fun initView(view: View) {
        if (arguments != null) {
            // Reads the same "device_id" key newInstance writes.
            deviceId = requireArguments().getString("device_id")
        }

        val binding: FragmentSettingsItemBinding? = DataBindingUtil.bind(view)
        if (binding != null) {
            binding.handlers = (this)
        }

        binding?.apply {
            scrollView = this.settingContentSv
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
            // The pull-to-refresh layout is a base-class field assigned from the binding;
            // initListeners depends on it.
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

        // These views are looked up by id instead of through binding, but only when binding
        // succeeded, so they share the same all-or-nothing setup.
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

        // Without a context the dialog stays unassigned and showTempUnitDialog would throw.
        context?.let {
            temperatureUnitPickerDialog = TemperatureUnitPickerDialog(it)
        }

        // Sync title Text
        updateBabyProfileTitle(ProfileManager.getInstance().getProfileBabyName(baseActivity, deviceId))

        // Pull-to-refresh starts off; the scroll view's touch listener enables it only while
        // scrolled to the top.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setColorSchemeResources(R.color.colorLoading1, R.color.colorLoading2, R.color.colorLoading3)

        // Both subtitles start formatted with an empty value until a connection state is known.
        val cameraSubTitle = String.format(getString(R.string.settings_camera_sub_title),"")
        cuboCameraText.text = cameraSubTitle

        val aiSubTitle = String.format(getString(R.string.settings_ai_detection_status_sub_title),"")
        cuboAiText.text = aiSubTitle

        // memberStatus is still NULL here, so every premium row starts unlocked until
        // retrieveMemberStatus runs in onResume or after service sync.
        checkMemberStatus()
    }

    override fun getLoadingType(): CuboConstants.LoadingType = CuboConstants.LoadingType.SWIPE_REFRESH_LAYOUT

    override fun initViewModel() {
        // Once the service has synced, the membership is fetched again and the locks redrawn; null
        // and false are ignored.
        serviceViewModel.hasSyncService.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    retrieveMemberStatus()
                    checkMemberStatus()
                }
            }
        }

        // Scoped to this fragment, so the leave-family and delete results belong to this screen
        // only.
        accountViewModel = ViewModelProvider(this)[AccountViewModel::class.java]

        accountViewModel?.let {
            it.showLoading().observe(viewLifecycleOwner) { isLoading ->
                isLoading?.let {
                    showLoading(isLoading)
                }
            }

            // The WELCOME navigation follows a successful account deletion path: it opens the
            // start screen and finishes the host activity.
            it.navigator.observe(viewLifecycleOwner) { navigator ->
                val activity = baseActivity ?: return@observe

                if (navigator == NavigatorUtils.Navigator.WELCOME) {
                    NavigatorUtils.showStartActivity(activity, null)
                    activity.finishAfterTransition()
                }
            }

            // Any non-null error shows a persistent snackbar whose action reopens the leave-family
            // dialog for another attempt.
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

            // After leaving, the device's cached data is cleared in the camera view model.
            it.leaveFamilySuccessful.observe(viewLifecycleOwner) {
                if (it) {
                    cameraViewModel.clearDeviceData(deviceId)
                }
            }

            // A non-empty refreshed token triggers a refresh with the current state; empty tokens
            // are ignored.
            it.tokenRefresh.observe(viewLifecycleOwner) { token ->
                if (token.isNotEmpty()) {
                    updateState(cameraViewModel.getState(deviceId))
                }
            }
        }

        cameraViewModel.apply {
            // Starts the live stream when the active device is reported as activated; this does
            // not check this fragment's device id.
            getActiveDeviceLiveData().observe(viewLifecycleOwner) { did ->
                if (cameraViewModel.isActivatedDevice(did)) {
                    cameraViewModel.startLiveStream()
                }
            }
            // Device info changes, such as permission updates, trigger a full refresh with the
            // current state.
            cameraInfoLiveData.observe(viewLifecycleOwner) { deviceItem: DeviceItem? ->
                if (activity != null && deviceItem != null && deviceId != null && isAdded && deviceId == deviceItem.device_id) {
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "update permission on settings")
                    updateState(cameraViewModel.getState(deviceId))
                }
            }

            // The only observer that passes the reported state through, so a state of 4 here is
            // what makes updateState send commands.
            cameraStateLiveData.observe(viewLifecycleOwner) { cameraState: CameraState? ->
                if (activity != null && cameraState != null && deviceId != null && isAdded && deviceId == cameraState.deviceId) {
                    updateState(cameraState.state)
                }
            }

            // LiveData observers already run on the main thread, so runOnUiThread here executes
            // the block immediately. The switch is enabled and set from on_off 1 as on; any other
            // value shows as off.
            nightLightRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetNightLightOnOffResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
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

            // The status reply itself is not shown. It triggers a redraw from the cached
            // sleep-safety setting, because the row text needs both the status and the setting.
            sleepSafetyStatusRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetSleepSafetyStatusResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        CameraManager.getInstance().getSleepSafetySetting(deviceId)?.let {
                            updateSleepSafetyDetection(it)
                        }
                    }
                }
            }

            // Redraws directly from the setting reply.
            sleepSafetySettingRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetSleepSafetySettingResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        updateSleepSafetyDetection(resp)
                    }
                }
            }

            cryDetectRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetCryDetectResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    // Hides the loading indicator before the row is redrawn.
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
                            // Cameras with the sound AI command report a boolean flag, and older
                            // ones use cry_alert equal to 1. Sensitivity is shown only when the
                            // alert is on.
                            if (if (isSupportSoundAiDetectionCmd) resp.isCryAlertEnabled else resp.cry_alert == 1) {
                                val cryDetectionSensitive: Int = resp.cry_alert_sensitivity
                                // Sensitivity 1, 2 and 3 map to low, medium and high with the
                                // sound name appended; any other value shows "off" even with the
                                // alert enabled.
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

            // Cough has no sensitivity: the row shows "on" with the sound name, or "off", using
            // the same flag choice as cry detection.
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

            // Any non-zero enable value counts as on.
            autoCaptureRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetAutoSnapshotSettingResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        try {
                            updateItemEnabled(autoCaptureLayout, true)
                            switchAutoCapture.isEnabled = true
                            switchAutoCapture.isChecked = resp.enable != 0
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }

            // Only the first zone slot is shown. A null first slot leaves the row untouched and
            // disabled.
            dangerZoneRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetDangerZoneResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    val dzoneConfig = resp.dzone_config.dzone_roi[0]
                    if (dzoneConfig != null) {
                        activity?.runOnUiThread {
                            updateItemEnabled(dangerZoneLayout, true)
                            val notificationName = NotificationUtils.getNotificationSongName(
                                requireContext(),
                                PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID
                            )
                            // An enabled zone shows its own name, otherwise "off". The !! below
                            // throws if an enabled zone has a null name.
                            val nameString = if (dzoneConfig.enable == 1) {
                                dzoneConfig.nameString
                            } else {
                                getString(R.string.general_off)
                            }
                            // The view model's updateDangerZoneName writes the final text from the
                            // zone name and the sound name.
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

            // Same handling as the original danger zone reply, for the newer command's response.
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

            // Formats the stored Celsius thresholds for the chosen unit and enables the
            // temperature, humidity and unit rows together.
            hWPolicyLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetHWPolicyResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        // Humidity thresholds are shown as stored, for example "40 - 60".
                        val humidRange =
                            "${resp.hw_humi_low_threshold} - ${resp.hw_humi_high_threshold}"
                        // Celsius values use roundToInt. Fahrenheit adds 0.5 before toInt
                        // truncates. Example: 20.0 C gives 20*9/5+32+0.5 = 68.5, shown as 68; 22.3
                        // C gives 72.64, shown as 72.
                        val temShowingValue =
                            if (CommonUtil.isCelsiusTemperatureUnit()) {
                                "${resp.hw_temp_low_threshold.roundToInt()} - ${resp.hw_temp_high_threshold.roundToInt()}"
                            } else {
                                val temLow =
                                    (resp.hw_temp_low_threshold * 9 / 5 + 32 + 0.5).toInt()
                                val temHigh =
                                    (resp.hw_temp_high_threshold * 9 / 5 + 32 + 0.5).toInt()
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
                    }
                }
            }

            // Only the FILE_READY status lights the badge with 1; every other status clears it.
            updateInfoRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetUpdateInfoResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        if (resp.status == CuboConstants.UpdateInfoStatus.FILE_READY.ordinal) {
                            updateFwUpdateBadgeCount(1)
                        } else {
                            updateFwUpdateBadgeCount(0)
                        }
                    }
                }
            }

            // Shows the SSID exactly as reported.
            yunWifiLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetYunWifiResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    activity?.runOnUiThread {
                        wifiApText.text = resp.ssid
                    }
                }
            }

            // Combined reply from cameras that support light config 2. It fills danger zone, both
            // lights, sleep safety, cry, ranges, unit, auto capture, firmware badge, Wi-Fi, cough,
            // mat alert and smart temp in one pass.
            lightWayConfigRespLiveData.observe(viewLifecycleOwner) { resp: SMsgAVIoctrlGetLightWayConfigResp? ->
                if (activity != null && resp != null && deviceId != null && isAdded && deviceId == resp.deviceId) {
                    // Reuses the activity captured after the null check, so the later
                    // runOnUiThread calls all go to the same instance.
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

                        // Each switch is updated in its own try, so a failure in one is recorded
                        // without stopping the rest of the block.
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

                        // The reply's sleepSafetyMode goes straight to the mode-based overload and
                        // skips the cover and safety flag decoding.
                        updateSleepSafetyDetection(resp.sleepSafetyMode)

                        // Already on the main thread here, so this nested block runs immediately,
                        // in the same order as the surrounding code.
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
                                // Example: cryAlertMode 3 counts as on for sound AI cameras (3 and
                                // 1 is 1) but as off on older cameras, where only exactly 1 is on.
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

                        // Unlike the hardware policy reply, humidity bounds here are floats and
                        // are rounded for display.
                        val humidRange =
                            "${resp.humiLowBound.roundToInt()} - ${resp.humiHighBound.roundToInt()}"
                        val temShowingValue =
                            if (CommonUtil.isCelsiusTemperatureUnit()) {
                                "${resp.tempLowBound.roundToInt()} - ${resp.tempHighBound.roundToInt()}"
                            } else {
                                // Same Fahrenheit rounding as the hardware policy observer: 25.0 C
                                // gives 77.5, shown as 77.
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

                        // Same badge rule as the update info reply: only FILE_READY shows 1.
                        if (resp.fwUpdateStatus == CuboConstants.UpdateInfoStatus.FILE_READY.ordinal) {
                            updateFwUpdateBadgeCount(1)
                        } else {
                            updateFwUpdateBadgeCount(0)
                        }

                        wifiApText.text = resp.wifiSsid

                        // Uses the view model's per-device check; when cough is unsupported its
                        // row keeps its previous state.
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
                                // Example: coughAlertMode 2 is off for sound AI cameras (2 and 1
                                // is 0) and also off for older cameras, since it is not 1.
                                coughDetectionOptionText.text =
                                    if (alerted) "${getString(R.string.general_on)}, $coughNotificationName" else getString(
                                        R.string.general_off
                                    )
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }

                        // The mat alert value from the reply is converted by Mat.MatAlert.int_,
                        // and the result is used as the enabled flag for the SSP alert text.
                        updateSspAlertReference(Mat.MatAlert.int_(resp.matAlertDisabled))

                        // Smart temp rows are enabled and switched only for supporting cameras;
                        // only the UNPAIR value shows the add row.
                        if (checkSmartTempSupported()) {
                            updateItemEnabled(ctlAddSmartTemp, true)
                            updateItemEnabled(ctlSmartTempSettings, true)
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

        // Mat commands drive the same loading indicator as camera commands.
        matViewModel.commandInProgress.observe(viewLifecycleOwner) {
            showLoading(it)
        }
        // Only updates for this device are applied. Statuses other than NULL, LOOKING and READY
        // change nothing.
        matViewModel.connectStatus.observe(viewLifecycleOwner) { data ->
            if (data.first == deviceId) {
                val status = data.second
                when (status) {
                    // While no pad is linked, settings and tutorial stay usable but alert and
                    // sensitivity rows are disabled and their texts reset.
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

                    // Same layout as NULL, but the connection text reads "connecting".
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

                    // Only READY enables alert and sensitivity rows, shows the current
                    // sensitivity, and refreshes the SSP alert text with the default, which shows
                    // "off".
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
                        updateSspAlertReference()
                        // The update dot appears only when the view model marks the pad TO_UPDATE.
                        if (matViewModel.updateView == Mat.MatUpdateView.TO_UPDATE) {
                            ivUpdatePoint.show()
                        } else ivUpdatePoint.hide()
                    }

                    else -> {
                    }
                }
            }
        }
        // An unregistered pad gets the same disabled layout and cleared texts as the NULL connect
        // status; a registered one changes nothing here.
        matViewModel.hasMatRegisterObj.observe(viewLifecycleOwner) { obj ->
            if (deviceId == obj.deviceId) {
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
        // Only an explicit false shows the error, and a null value shows none. Tracking happens
        // for both outcomes whenever deviceId and a sensitivity are known.
        matViewModel.setSensitivityMatSuccess.observe(viewLifecycleOwner) {
            if (it == false) {
                DialogUtils.showErrorDialog(this, deviceId, Error.PAD_SETTING_COMMAND_FAIL, null)
            }
            val deviceId = deviceId
            val sensitivityNum = matViewModel.sensitivity_num
            if (deviceId != null && sensitivityNum != null) {
                TrackUtil.trackEventMatSetSensitivity(
                    TrackDefinition.CmdResult.booleanConvert(it),
                    deviceId,
                    matViewModel.macAddress,
                    sensitivityNum.code
                )
            }
        }

        // Any status other than UNPAIR counts as paired and shows the settings row; both smart
        // temp rows are enabled first.
        smartTempViewModel.connectStatus.observe(viewLifecycleOwner) {
            if (it.first == deviceId) {
                updateItemEnabled(ctlAddSmartTemp, true)
                updateItemEnabled(ctlSmartTempSettings, true)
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
     * The parameter shadows the fragment's own isAdded: true shows the settings row, false shows
     * the add row.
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

    override fun getLayoutResId(): Int {
        return R.layout.fragment_settings_item
    }

    /**
     * Wires every touch and click handler. It reads lateinit views bound in initView, and
     * startForResult, which is registered in onCreate.
     */
    override fun initListeners(view: View) {
        debugView.setOnLongClickListener { onDebugLongClick(it) }
        // The bounce decorator wraps the scroll view. It reports over-scroll state changes to
        // overScrollStateListener, which may refresh the page.
        val recyclerViewDecor = object : ScrollViewOverScrollDecorAdapter(scrollView) {}
        val bounceDecorator: OverScrollBounceEffectDecoratorBase = DetachableVerticalOverScrollBounceEffectDecorator(recyclerViewDecor)

        scrollView.setOnTouchListener { _, _ ->
            swipeRefreshLayout.isEnabled = scrollView.scrollY == 0
            // Returning false leaves scrolling untouched; the listener only keeps pull-to-refresh
            // enabled while the view sits at scroll position 0.
            false
        }
        // overScrollStateListener and the other lateinit views must be assigned before
        // initListeners runs, or this throws UninitializedPropertyAccessException.
        bounceDecorator.setOverScrollStateListener(overScrollStateListener)

        // A refresh only broadcasts a local reload request carrying the device id, and then stops
        // the spinner at once instead of waiting for any result.
        swipeRefreshLayout.setOnRefreshListener {
            val mIntent = Intent("LOAD_SETTINGS_FRAGMENT")
            mIntent.putExtra("device_id", deviceId)
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(mIntent)
            swipeRefreshLayout.isRefreshing = false
        }
        // Each switch handler reads the switch's new checked state when it builds the set command.
        switchStatusLight.setOnClick(compositeDisposable) { onSwitchStatusLight() }
        switchNightLight.setOnClick(compositeDisposable) { onSwitchNightLight() }
        switchAutoCapture.setOnClick(compositeDisposable) { onSwitchAutoCapture() }

        // Each row opens its detail screen with the device id in a Bundle; these rows do not check
        // connectivity first.
        sleepSafetyDetectionLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showSleepSafetyAlertSettings(bundle, baseActivity)
        }
        dangerZoneLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showDangerZoneAlertSettings(bundle, baseActivity)
        }
        cryDetectLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showCryAlertSettings(bundle, baseActivity)
        }
        coughSettingLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showCoughAlertSettings(bundle, baseActivity)
        }
        // The pad settings screen is the only row here that requires network access and shows the
        // no-internet dialog otherwise.
        padSettingsLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            if (isNetworkConnected) {
                NavigatorUtils.showMatSettings(bundle, baseActivity)
            } else {
                showNoInternetDialog()
            }
        }
        padTutorialLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showMatTutorial(bundle, baseActivity)
        }
        padAlertLayout.setOnClick(compositeDisposable) {
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            NavigatorUtils.showSSPAlertSettings(bundle, baseActivity)
        }
        // Returns without showing the popup when the fragment has no context.
        infoSensitivityLayout.setOnClick(compositeDisposable) {
            if (context == null) return@setOnClick
            infoPopUpLayout.setInfoPadSensitivity()
            infoPopUpLayout.toggle(true)
        }
        // Opens the sensitivity picker, which needs a loaded sensitivity value.
        lySetSensitivity.setOnClick(compositeDisposable) {
            showMatSensitivityDialog()
        }

        // Replaces the touch listener, which setOnClick does not install, so taps still toggle
        // while drags are swallowed.
        switchStatusLight.setOnTouchListener(switchTouchListener)
        switchNightLight.setOnTouchListener(switchTouchListener)
        switchAutoCapture.setOnTouchListener(switchTouchListener)

        // The tutorial and settings screens are launched through startForResult so their pairing
        // result reaches onSmartTempResult; the alerts screen is launched without a result.
        ctlAddSmartTemp.setOnClick(compositeDisposable) {
            NavigatorUtils.showSmartTempTutorial(
                Bundle().apply {
                    putString("device_id", deviceId)
                },
                baseActivity, startForResult
            )
        }
        ctlSmartTempAlerts.setOnClick(compositeDisposable) {
            NavigatorUtils.showSmartTempAlerts(
                Bundle().apply {
                    putString("device_id", deviceId)
                },
                baseActivity
            )
        }
        ctlSmartTempSettings.setOnClick(compositeDisposable) {
            NavigatorUtils.showSmartTempSettings(
                Bundle().apply {
                    putString("device_id", deviceId)
                },
                baseActivity,
                startForResult
            )
        }
        // The description's tagged text becomes a link to the purchase FAQ; LinkMovementMethod
        // makes the span clickable.
        tvAddSmartTempHint.setText(
            SpannableUtils.spannableWithTag(
                getString(R.string.settings_add_smart_temp_description_android),
                R.color.linkGreen, object : ClickableSpan() {
                    override fun onClick(view: View) {
                        goAddSmartTempFAQ()
                    }
                }))
        tvAddSmartTempHint.movementMethod = LinkMovementMethod.getInstance()

        // Locked rows swallow clicks
        ctlSleepSafetyDetectionLock.setOnClickListener { }
        ctlDangerZoneLock.setOnClickListener { }
        ctlAutoCaptureLock.setOnClickListener { }

        // Only the lock icons show the upgrade hint; taps elsewhere on a locked row are
        // swallowed by the empty listeners above.
        ivSleepSafetyDetectionLock.setOnClickListener { onSleepSafetyLockClick(it) }
        ivDangerZoneLock.setOnClickListener { onDangerZoneLockClick(it) }
        ivAutoCaptureLock.setOnClickListener { onAutoCaptureLockClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Activity Result API requires registration before the fragment reaches STARTED, which
        // is why the launcher is created here rather than in initListeners.
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult? -> result?.let { this.onSmartTempResult(it) } })
    }

    /**
     * Handles results from screens started with startActivityForResult. Cancelled results are
     * dropped for every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            ActivityRequestConstants.REQ_UPDATE_REPORT_SETTING -> cameraViewModel.devices
            // A sleep-safety result must carry a device_id extra; the row is then redrawn from the
            // cached setting, not from the result itself.
            ActivityRequestConstants.REQ_SLEEP_SAFETY_DETECTION -> if (data != null && data.hasExtra("device_id")) {
                val mng = CameraManager.getInstance()
                val resp = mng.getSleepSafetySetting(deviceId)

                // Skips the redraw when the fragment has been detached while the other screen was
                // open.
                if (getBaseActivity() == null || !isAdded) {
                    return
                }

                resp?.let {
                    updateSleepSafetyDetection(it)
                }
            }
        }
    }

    /**
     * Every resume redraws from the current state and re-fetches membership, so changes made on
     * other screens show up on return.
     */
    override fun onResume() {
        super.onResume()

        updateState(cameraViewModel.getState(deviceId))
        retrieveMemberStatus()
        checkMemberStatus()
    }

    /**
     * A camera at state 0 is greyed out before the first draw; onResume then redraws it anyway.
     */
    override fun onStart() {
        super.onStart()

        if (cameraViewModel.getState(deviceId) == 0) {
            disableAllSettingsItems()
        }
    }

    /**
     * Leaving the screen closes an open premium hint so it is not still showing on return.
     */
    override fun onPause() {
        super.onPause()

        closePremiumPlanHint()
    }

    /**
     * Go to Baby Profile Page.
     *
     * @param view: view of baby profile button.
     */
    fun onClickBabyProfile(view: View?) {
        // The baby profile screen is launched with REQ_BABY_PROFILE; that code has no case in
        // onActivityResult.
        if (getBaseActivity() == null) return

        // launch baby profile activity
        ActivityUtils.launchBabyProfileActivity(getBaseActivity(), deviceId, ActivityRequestConstants.REQ_BABY_PROFILE)
    }

    /**
     * Go to Camera Options Page.
     *
     */
    fun onClickCameraOptions(v: View?) {
        // Uses request code 107, which onActivityResult does not handle.
        if (getBaseActivity() == null || deviceId == null) return

        // launch camera options activity
        ActivityUtils.launchCameraOptionsActivity(getBaseActivity(), deviceId, 107)
    }

    /**
     * Go to the premium offer without membership, else to the service page.
     *
     */
    fun onClickCuboAiCare(view: View?) {
        // The click is tracked before the network check, so offline taps are counted too.
        TrackUtil.trackActionClickServiceTriggerPoint(
            deviceId,
            TrackDefinition.Source.SETTING.event
        )
        if (!isNetworkConnected) {
            showErrorMessage(getString(R.string.error_no_network))
            return
        }

        if (getBaseActivity() == null) return

        // NULL means no membership and opens the premium offer. Any other status opens the service
        // page, which needs a non-null deviceId and activity or throws.
        if (memberStatus === MemberStatus.NULL) {
            val params = Bundle().apply {
                putString("source", "Settings")
            }
            ActivityUtils.launchPremiumForFreeActivity(getBaseActivity(), params, deviceId)
        } else {
            val params = Bundle().apply {
                putSerializable("memberstatus", memberStatus)
                putString("device_id", deviceId)
            }
            NavigatorUtils.showIapServicePage(
                memberStatus,
                deviceId!!,
                TrackDefinition.UltimateEntry.SETTINGS_ENTRY,
                getBaseActivity()!!
            )
        }
    }

    /**
     * The method will be invoke when user click temperature's selection in setting page,
     * shows the temperature range dialog.
     *
     */
    fun onClickTempSel(view: View?) {
        // All three dialogs open only when checkCameraSettingEnable allows it; otherwise the tap
        // does nothing.
        if (checkCameraSettingEnable(deviceId)) {
            showRangeSettingDialog(0)
        }
    }

    /**
     * The method will be invoke when user click humidity's selection in setting page,
     * shows the humidity range dialog.
     *
     */
    fun onClickHumidSel(view: View?) {
        if (checkCameraSettingEnable(deviceId)) {
            showRangeSettingDialog(1)
        }
    }

    /**
     * The method will be invoke when user change device's temperature unit.
     *
     */
    fun onClickTempUnitCell(view: View?) {
        if (checkCameraSettingEnable(deviceId)) {
            showTempUnitDialog()
        }
    }

    /**
     * Sends two tracking events, then opens the referral page with the URL stored in shared
     * preferences, which may be null.
     */
    fun onClickInAppReferral(view: View?) {
        val activity = baseActivity
        if (activity != null) {
            val track = Track()
            track.name = "click referral"
            TrackingManager.trackAction(track)
            TrackUtil.trackActionClickReferral(
                deviceId,
                "Settings"
            )
            val referrerUrl: String? = CBSharedPreference.getStringValueFromPref(
                CuboApplication.instance,
                "referrer_url"
            )
            NavigatorUtils.showReferrerActivity(activity, referrerUrl)
        }
    }

    /**
     * The method will be invoke when user click WiFi setting,
     * jump to WiFi Settings Page and track the click.
     *
     */
    fun onClickWiFiSettings(view: View?) {
        // The screen is launched before tracking. Device id and tag are added to the event only
        // when a client exists for the device.
        if (getBaseActivity() == null || deviceId == null) return

        // start WiFi Settings Page.
        ActivityUtils.launchWifiSettingsActivity(getBaseActivity(), deviceId)

        val param =
            Track()
        param.name = "click wifi settings"
        if (cameraViewModel.checkClientExists(deviceId)) {
            param.put("device_id", deviceId)
            param.put(
                "device_tag",
                CameraManager.getInstance().getDeviceTag(deviceId)
            )
        }
        TrackingManager.trackAction(param)
    }

    /**
     * Leave from family sharing.
     *
     */
    fun onClickLeaveFamily(view: View?) {
        // Needs an activity; the dialog itself does the work.
        if (getBaseActivity() == null) return

        showLeaveFamilyConfirmDialog()
    }

    /**
     * Go to Family Sharing Page.
     *
     */
    fun onClickShareAccountSetting(v: View?) {
        if (getBaseActivity() == null || deviceId == null) {
            return
        }

        // Only admins reach the family sharing screen; other roles tap without effect.
        val device = CameraManager.getInstance().getRole(deviceId)

        if (CuboConstants.MemberRole.ADMIN.equalsRole(device)) {
            // launch family sharing activity
            ActivityUtils.launchFamilySharingActivity(getBaseActivity(), deviceId)
        }
    }

    /**
     * Go to Sleep Report settings Page.
     *
     */
    fun onClickSleepReportSettings(view: View?) {
        // Offline taps are ignored without any message.
        if (!isNetworkConnected) {
            return
        }

        val intent: Intent = Intent(getBaseActivity(), SubSettingActivity::class.java)
        intent.putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_SLEEP_REPORT_SETTING).putExtra(
            "device_id",
            deviceId
        )

        // The result returns to onActivityResult under REQ_UPDATE_REPORT_SETTING.
        startActivityForResult(intent, ActivityRequestConstants.REQ_UPDATE_REPORT_SETTING)
    }

    /**
     * Go to Sleep Safety Detection Zone Page.
     *
     */
    fun onClickSleepSafetyDetectionZone(view: View?) {
        // Opens the zone screen only when checkCameraSettingEnable allows it.
        if (checkCameraSettingEnable(deviceId)) {
            ActivityUtils.launchBabyZoneActivity(getBaseActivity(), deviceId)
        }
    }

    /**
     * Called from initView with the stored baby name, and public so that other code can update the
     * title.
     */
    fun updateBabyProfileTitle(title: CharSequence?) {
        if (getBaseActivity() == null) return

        // A null title or a missing activity gives the generic title. Invited accounts always get
        // the generic title; everyone else sees it formatted with the name.
        if (activity != null && title != null) {
            // Invited accounts show the generic title
            if (AmplifyDataHelper.getUserEmail().isNotEmpty() &&
                AmplifyDataHelper.getUserEmail().indexOf("@invitation.app.example") > 0
            ) {
                babyProfileTitle.setText(getString(R.string.settings_baby_profile))
            } else {
                babyProfileTitle.setText(
                    String.format(getString(R.string.settings_baby_profile_name), title)
                )
            }
        } else {
            babyProfileTitle.setText(getString(R.string.settings_baby_profile))
        }
    }
}
