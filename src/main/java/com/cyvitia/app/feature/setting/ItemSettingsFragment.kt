package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.SleepReportManager
import com.cyvitia.app.util.PermissionUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.setting.general.TemperatureUnitPickerDialog
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.view.PopupWindows
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetySettingResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.everything.android.ui.overscroll.IOverScrollStateListener

@SuppressLint("ValidFragment")
class ItemSettingsFragment : BaseFragment() {

    private var accountViewModel: AccountViewModel? = null
    private var deviceId: String? = null
    private lateinit var cuboCameraText: TextView
    private lateinit var cuboPremiumLayout: ConstraintLayout
    private lateinit var cuboAiText: TextView
    private lateinit var premiumPlanHint: ConstraintLayout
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

    private lateinit var infoPopUpLayout: PopupWindows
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
    private lateinit var llSmartTempSettings: LinearLayout
    private lateinit var ctlSmartTempSettings: ConstraintLayout
    private lateinit var ctlSmartTempAlerts: ConstraintLayout
    private lateinit var llAddSmartTemp: LinearLayout
    private lateinit var ctlAddSmartTemp: ConstraintLayout
    private lateinit var tvAddSmartTempHint: TextView
    private lateinit var connectionTitle: TextView
    private lateinit var connectionImage: ImageView
    private lateinit var connectionStatusLayout: ConstraintLayout

    private lateinit var temperatureUnitPickerDialog: TemperatureUnitPickerDialog

    /**
     * Stays MemberStatus.NULL until a member status is assigned.
     */
    private var memberStatus = MemberStatus.NULL
    private var lastClickResId: Int = 0

    private val overScrollStateListener = IOverScrollStateListener { decor, oldState, newState ->
        onOverScrollStateChanged(decor, oldState, newState)
    }

    @SuppressLint("ClickableViewAccessibility")
    private val switchTouchListener = View.OnTouchListener { view, event ->
        onSwitchTouch(view, event)
    }

    companion object {
        private const val TYPE_TEMPERATURE = 0
        private const val TYPE_HUMID = 1

        @JvmStatic
        fun newInstance(deviceId: String?): ItemSettingsFragment {
            val fragment = ItemSettingsFragment()
            val bundle = Bundle()
            // The device id goes into the arguments under "device_id". A null id is stored as null
            // rather than left out.
            bundle.putString("device_id", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun updateSleepSafetyDetection(resp: SMsgAVIoctrlGetSleepSafetySettingResp) {
        // cover_alert is checked first, so a response with both cover_alert and safety_alert set
        // to 1 maps to mode 2. Any value other than 1 counts as off for either flag.
        val sleepSafetyMode = if (resp.cover_alert == 1) {
            2 // Covered Face Only
        } else if (resp.safety_alert == 1) {
            1// Covered Face and Rollover
        } else {
            0
        }
        updateSleepSafetyDetection(sleepSafetyMode)
    }

    private fun updateSleepSafetyDetection(sleepSafetyMode: Int) {
        val sleepSafetyStatusResp =
            CameraManager.getInstance().getSleepSafetyStatus(deviceId)
        // The lock state needs all three: a status response exists, its status is 0, and the mode
        // is not 0. A null response from CameraManager means the option shows as off.
        var isSleepSafetyLock =
            sleepSafetyStatusResp != null && sleepSafetyStatusResp.status == 0 && sleepSafetyMode != 0
        // The main sleep safety row is always enabled. Only the zone row below depends on the
        // member's role.
        updateItemEnabled(sleepSafetyDetectionLayout, true)
        // 只有可管理模式才能编辑防护区
        val myRole = CameraManager.getInstance().getRole(deviceId)
        // Only PARTNER and ADMIN count as manageable. Any other role, including one that getRole
        // cannot resolve, disables the zone row.
        val isManageableUser = (CuboConstants.MemberRole.PARTNER.equalsRole(myRole)
                || CuboConstants.MemberRole.ADMIN.equalsRole(myRole))
        // The text is cleared first so that a user who cannot manage keeps an empty option text.
        // Otherwise a label from an earlier call would stay on screen.
        sleepSafetyOptionText.setText("")
        if (isManageableUser) {
            updateItemEnabled(sleepSafetyDetectionZoneLayout, true)
            sleepSafetyOptionText.setText(
                if (isSleepSafetyLock) {
                    val sleepSafetyFunctionName = NotificationUtils.getNotificationSongName(
                        requireContext(),
                        PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID
                    )
                    // Only mode 2 gets the covered-face-only label. Any other locked mode, which
                    // can only be 1 here, gets the covered-face-and-rollover label. For example,
                    // mode 1 shows the rollover label, a comma, and the sleep safety channel's
                    // sound name.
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
        // The answer is given per device, based on this fragment's deviceId, which may be null.
        return getSmartTempViewModel().isSupportedSmartTemp(deviceId)
    }

    private fun checkSmartTempVisible(): Boolean {
        return getSmartTempViewModel().isSmartTempVisible(deviceId)
    }

    private fun checkCoughSupported(): Boolean {
        return this.getCameraViewModel().checkCoughSupported(deviceId)
    }

    private fun checkMemberStatus(){
        // The views are changed inside a coroutine on the main dispatcher, so they are updated on
        // the UI thread.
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
            // Sleep report settings appear only for a non-L1 user whose device passes the
            // permission check and already has a report setting. If any one fails, the row is
            // hidden.
            val isAllowSleepReport = this@ItemSettingsFragment.isNotL1User()
                    && PermissionUtils.showSleepReportSettingVisibility(deviceId) && SleepReportManager.getInstance().checkReportSettingExists(deviceId)
            sleepReportSettingsLayout.visibility = if (isAllowSleepReport) View.VISIBLE else View.GONE
        }
    }

    private fun closePremiumPlanHint() {
        // Returns early when the hint is already hidden, so no coroutine is started for a change
        // that would do nothing.
        if (premiumPlanHint.visibility == View.GONE) return

        CoroutineScope(Dispatchers.Main).launch {
            premiumPlanHint.visibility = View.GONE
        }
    }

}
