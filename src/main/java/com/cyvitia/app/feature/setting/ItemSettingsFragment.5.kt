package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.PermissionUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.setting.general.TempType
import com.cyvitia.app.v2.features.setting.general.TemperatureUnitPickerDialog
import com.cyvitia.app.v2.model.Mat
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWPolicyResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("ValidFragment")
class ItemSettingsFragment : BaseFragment() {

    private lateinit var climateSettingLayout: ConstraintLayout
    private lateinit var smartTempSettingLayout: ConstraintLayout

    private lateinit var sspDetectionOptionText: TextView
    private lateinit var sleepSafetyOptionText: TextView
    private lateinit var dangerZoneOptionText: TextView
    private lateinit var cryDetectionOptionText: TextView
    private lateinit var coughDetectionOptionText: TextView

    private lateinit var unreadBadge: TextView

    private lateinit var temperatureRangeText: TextView
    private lateinit var humidRangeText: TextView

    private lateinit var wifiApText: TextView

    private lateinit var leaveFamilyLayout: ConstraintLayout
    private lateinit var leaveFamilyTitleLayout: ConstraintLayout

    private lateinit var temperatureUnitPickerDialog: TemperatureUnitPickerDialog

    @JvmField
    var deviceId: String? = null
    var lastClickResId = 0
        private set

    // Consumes move events
    private val switchTouchListener = View.OnTouchListener { _: View?, event: MotionEvent ->
        event.actionMasked == MotionEvent.ACTION_MOVE
    }

    private fun onMatSensitivitySelected(dialog: DialogInterface, which: Int) {
        // Indexes outside 0..2 fall back to middle sensitivity.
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
        // The dialog is dismissed even when no device id is set and nothing was saved.
        dialog.dismiss()
    }

    private fun showNoInternetDialog() {
        deviceId?.let { deviceId ->
            DialogUtils.showErrorDialog(this, deviceId, Error.INTERNET)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRangeSettingDialog(type: Int) {
        val resp = CameraManager.getInstance().getHWPolicy(deviceId)
        val activity = baseActivity
        // Without an activity or a cached HW policy for the device, no dialog opens.
        if (activity == null || resp == null) {
            return
        }

        val builder = AlertDialog.Builder(activity)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_range_setting, null)
        builder.setView(contentView)
        // A null listener leaves the Done button with the default behaviour of closing the dialog.
        builder.setPositiveButton(getString(R.string.general_done), null)
        val dialog = builder.create()
        dialog.show()
        // Runs after show(), once the dialog is on screen.
        loadRangeSetting(dialog, activity, type, resp, false)
    }

    // region Temperature Unit
    private fun showTempUnitDialog() {
        temperatureUnitPickerDialog.setType(
                if (CommonUtil.isCelsiusTemperatureUnit()) TempType.CELSIUS else TempType.FAHRENHEIT
        )
        temperatureUnitPickerDialog.setOnTemperatureUnitSelectedListener(
                object : TemperatureUnitPickerDialog.OnTemperatureUnitSelectedListener {
                    override fun onTemperatureUnitSelected(type: TempType) {
                        val newTemperatureUnit = if (type == TempType.CELSIUS) "C" else "F"
                        // The unit is stored locally before the server call, so it stays changed
                        // even if the update below fails.
                        CommonUtil.updateCurrentTemperatureUnit(newTemperatureUnit)
                        val resp = CameraManager.getInstance().getHWPolicy(deviceId)
                        // Throws if no HW policy is cached for this device.
                        updateTemperatureUnit(newTemperatureUnit, resp!!) { }
                    }
                }
        )
        temperatureUnitPickerDialog.show()
    }

    private fun updateTemperatureUnit(unit: String, resp: SMsgAVIoctrlGetHWPolicyResp, completion: () -> Unit) {
        RepositoryProvider.providerUserRepository().updateTemperatureUnit(unit, object : UserRepository.OnFinishListener {
            override fun onSuccess() {
                // Tracking code 0 marks success and -1 marks failure.
                deviceId?.let { deviceId -> TrackUtil.trackActionSetTempUnit(0, deviceId) }
                CameraManager.getInstance().sendHWPolicySetCommand(deviceId, resp) { avIndex: Int ->
                    showLoading(false)
                    // Any non-zero avIndex from the set command is treated as an error.
                    if (avIndex != 0) {
                        showCommandErrorDialog()
                    }
                    completion.invoke()
                }
            }

            // The completion callback and showLoading(false) run only on the success path.
            override fun onFailed(message: String) {
                deviceId?.let { deviceId -> TrackUtil.trackActionSetTempUnit(-1, deviceId) }
                showCommandErrorDialog()
            }

        })
    }
    // endregion

    private fun updateSspAlertReference(isAlerEnable: Boolean) {
        // Failures such as a detached fragment in requireContext() are recorded instead of
        // crashing the screen.
        try {
            val ringtoneName = NotificationUtils.getNotificationSongName(requireContext(), matViewModel.getAlertChannelID())
            sspDetectionOptionText.text = if (isAlerEnable) "${getString(R.string.general_on)}, $ringtoneName" else getString(R.string.general_off)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun updateFwUpdateBadgeCount(badgeCount: Int) {
        // INVISIBLE keeps the badge's layout space; any non-zero count, negatives included, shows
        // it.
        unreadBadge.visibility = if (badgeCount == 0) View.INVISIBLE else View.VISIBLE
        unreadBadge.text = """$badgeCount"""
    }

    private fun updateItemEnabled(item: ConstraintLayout, isEnabled: Boolean) {
        if (baseActivity == null) return

        CoroutineScope(Dispatchers.Main).launch {
            item.isEnabled = isEnabled
            // Returning true only for move events swallows drags while taps still reach the item.
            item.setOnTouchListener { _: View?, event: MotionEvent -> return@setOnTouchListener event.actionMasked == MotionEvent.ACTION_MOVE }
        }
    }

    private fun updateSmartTempUI(isAdded: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            if (isAdded) {
                smartTempSettingLayout.visibility = View.VISIBLE
                climateSettingLayout.visibility = View.VISIBLE
            } else {
                smartTempSettingLayout.visibility = View.GONE
                climateSettingLayout.visibility = View.GONE
            }
        }
    }

    private fun updateState(state: Int) {
        val deviceId = deviceId
        // Only the device stored in preferences updates this screen; calls for any other id are
        // ignored.
        if (deviceId != null && deviceId == CuboApplication.instance.preferenceDeviceId) {
            setupCuboAiCareItem()
            setupBreathingPadItem()
            setupCoughItem()
            setupSmartTempItem()
            // The live state is read again here; the state argument only decides whether a command
            // is sent when it equals 4.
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
            updateSettingItems()
        }
    }

    private fun updateSettingItems() {
        baseActivity?.runOnUiThread {
            // Without a client the option texts are reset to off or blank, so values from an
            // earlier connection are not shown.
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

    private fun updateSettingItemVisibility() {
        val role = CameraManager.getInstance().getRole(deviceId)
        val userEmail: CharSequence = AmplifyDataHelper.userEmail
        // An address counts as invited only when the marker domain appears after at least one
        // character, so an email that starts with it does not match.
        val isInvitedUser = (userEmail.isNotEmpty()) && (userEmail.indexOf("@invitation.app.example") > 0);

        // The leave-family rows are toggled on their own, before and separately from the
        // role-based item sets below.
        val isPremiumAPLS = PermissionUtils.showLeaveFamilyButtonVisibility(deviceId)
        if (isPremiumAPLS) {
            leaveFamilyTitleLayout.visibility = View.VISIBLE
            leaveFamilyLayout.visibility = View.VISIBLE
        } else {
            leaveFamilyTitleLayout.visibility = View.GONE
            leaveFamilyLayout.visibility = View.GONE
        }
        // With clients present the role decides: partners get everything except baby share, admins
        // who were not invited get everything, and any other role gets the account section only.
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
            // With no clients there is no role to check, so only the invited/not-invited split
            // applies.
            if (isInvitedUser) {
                showAccountOnly()
            } else {
                showAllSettingItems()
            }
        }
    }

}
