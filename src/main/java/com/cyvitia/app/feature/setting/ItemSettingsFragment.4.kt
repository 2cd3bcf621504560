package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.v2.model.Mat
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import kotlin.jvm.JvmStatic

@SuppressLint("ValidFragment")
class ItemSettingsFragment : BaseFragment() {
    private var accountViewModel: AccountViewModel? = null

    private lateinit var connectionStatusLayout: ConstraintLayout
    private lateinit var settingBreathingLayout: LinearLayout
    private lateinit var connectionImage: ImageView
    private lateinit var connectionTitle: TextView
    private lateinit var babyProfileLayout: ConstraintLayout
    private lateinit var familySharingLayout: ConstraintLayout
    private lateinit var cuboCameraText: TextView
    private lateinit var cuboPremiumLayout: ConstraintLayout
    private lateinit var cuboAiText: TextView
    private lateinit var wifiApText: TextView
    private lateinit var coughSettingLayout: ConstraintLayout
    private var deviceId: String? = null

    private lateinit var padConnectState: TextView
    private lateinit var padSensitivityState: TextView
    private lateinit var padSensitivityLayout: ConstraintLayout
    private lateinit var lySetSensitivity: ConstraintLayout
    private lateinit var infoSensitivityLayout: ConstraintLayout
    private lateinit var padAlertLayout: ConstraintLayout

    private lateinit var llSmartTemp: LinearLayout


    private fun setupBreathingPadItem() {
        // The !! throws if ServiceUtils has no instance, whereas setupCuboAiCareItem returns
        // quietly in that case.
        val visible: Boolean = ServiceUtils.getInstance()!!.settingsBreathingVisible(deviceId)
        if (!visible || !cameraViewModel.checkBreathingMatSupported(deviceId)) {
            settingBreathingLayout.visibility = View.GONE
            return
        }
        settingBreathingLayout.visibility = View.VISIBLE
        // Clears state text from any earlier display before the pad state is shown.
        padConnectState.text = ""
        padSensitivityState.text = ""
        // Only a pad that is known to be unregistered disables the pad items
        val registeredStatus = CuboApplication.getInstance().registerMap[deviceId]
        // A missing entry (null) is treated like a registered pad, so the pad items keep their
        // current enabled state.
        if (registeredStatus != false) {
            return
        }
        updateItemEnabled(padAlertLayout, false)
        updateItemEnabled(padSensitivityLayout, false)
        updateItemEnabled(lySetSensitivity, false)
        updateItemEnabled(infoSensitivityLayout, false)
    }

    private fun setupCoughItem() {
        val visible: Boolean = ServiceUtils.getInstance()!!.settingsCoughVisible(deviceId)
        if (!visible || !checkCoughSupported()) {
            coughSettingLayout.visibility = View.GONE
            return
        }
        coughSettingLayout.visibility = View.VISIBLE
    }

    private fun setupCuboAiCareItem() {
        val client = ServiceUtils.getInstance()
        // Copied to a local because deviceId is a mutable property and cannot be smart-cast after
        // the null check.
        val id = deviceId
        if (client == null || id == null) {
            return
        }
        val visible = client.settingsCuboAICareVisible(id)
        cuboPremiumLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupSmartTempItem() {
        llSmartTemp.visibility = if (checkSmartTempVisible()) View.VISIBLE else View.GONE
    }


    private fun showCuboConnecting() {
        // Does nothing once the fragment has no activity, so views are not touched after
        // detaching.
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

    private fun showCuboConnected() {
        if (baseActivity == null) {
            return
        }
        showLoading(false)

        // Only the banner is hidden; the connecting or no-connection image stays set but is not
        // visible.
        connectionStatusLayout.visibility = View.GONE
        val statusString = getString(R.string.settings_camera_sub_title)
        // Formatting with an empty string fills the placeholder, leaving the subtitle without a
        // status word.
        val cameraStatus = String.format(statusString, "")
        cuboCameraText.text = cameraStatus
        val cuboStatus: String = getString(R.string.settings_ai_detection_status_sub_title)
        val aiStatus = String.format(cuboStatus, "")
        cuboAiText.text = aiStatus
    }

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

    private fun showAllSettingItems() {
        if (baseActivity == null) {
            return
        }
        setCameraControlVisibility(true)
        babyProfileLayout.visibility = View.VISIBLE
        familySharingLayout.visibility = View.VISIBLE
    }

    private fun showAllSettingItemsButNoBabyShare() {
        if (baseActivity == null) {
            return
        }
        setCameraControlVisibility(true)
        babyProfileLayout.visibility = View.GONE
        familySharingLayout.visibility = View.GONE
    }

    private fun showAccountOnly() {
        if (baseActivity == null) {
            return
        }
        setCameraControlVisibility(false)
        babyProfileLayout.visibility = View.GONE
        familySharingLayout.visibility = View.GONE
        // Unlike the other display modes, account-only also hides the premium item.
        cuboPremiumLayout.visibility = View.GONE
    }

    private fun showLeaveFamilyConfirmDialog() {
        val builder = AlertDialog.Builder(baseActivity)
        val title: String = getString(R.string.family_sharing_sign_out_alert_title_android)
        val message: String = getString(R.string.family_sharing_sign_out_alert_description)
        builder.setTitle(title).setMessage(message)

        builder.setPositiveButton(
            getString(R.string.account_sign_out)
        ) { _, _ ->
            showLoading(true)
            // True only when the marker occurs after the first character of the email. The match
            // is case-sensitive, so a different letter case counts as not found.
            val isInvitation: Boolean =
                AmplifyDataHelper.getUserEmail()
                    .indexOf("@invitation.example", 0, false) > 0
            if (deviceId != null) {
                // An invitation account that is the only client falls through to account deletion.
                // Every other account just leaves the family. A null deviceId also falls through
                // to deletion.
                if (!isInvitation ||
                    CameraManager.getInstance().clientSize > 1
                ) {
                    LogUtil.appDebug(LogUtil.DebugTag.FAMILY_MEMBER, deviceId, "leave this family")
                    accountViewModel!!.leaveFamily(deviceId!!)
                    // Returning here keeps deleteAccount below from running after a leave request.
                    return@setPositiveButton
                }
            }

            // Otherwise the sharing account is deleted
            LogUtil.appDebug(LogUtil.DebugTag.FAMILY_MEMBER, "delete sharing account")
            accountViewModel!!.deleteAccount("CameraSettings")
        }
        builder.setNeutralButton(
            getString(R.string.settings_contact_support)
        ) { _, _ -> ContactSupportUtils.showSupportCenter(baseActivity) }

        builder.setNegativeButton(
            getString(R.string.general_cancel)
        ) { dialog, _ -> dialog.cancel() }


        builder.show()
    }

    private fun showCommandErrorDialog() {
        val activity: Activity? = activity
        // Captured once so the posted block uses the same non-null id even if deviceId changes
        // before it runs.
        val id: String? = deviceId
        if (activity == null || id == null) {
            return
        }
        // Posting to the UI thread lets this be called from a background callback.
        activity.runOnUiThread {
            DialogUtils.showErrorDialog(
                this@ItemSettingsFragment,
                id,
                Error.COMMAND_FAIL
            )
        }
    }

    private fun showMatSensitivityDialog() {
        // Without a known sensitivity level no dialog is shown.
        val sensitivityNum = matViewModel.sensitivity_num ?: return
        if (baseActivity == null) {
            return
        }
        // Null when the fragment has no context, which leaves the dialog with no items.
        val sensitivityStates =
            context?.let { Mat.MatSensitivity.stateList(it) }
        val builder = AlertDialog.Builder(
            baseActivity
        )
        builder.setTitle(getString(R.string.pad_sensitivity_levels_title))
        // The sensitivity code is treated as 1-based, so code 3 preselects index 2. A code of 0 or
        // below preselects index 1, the second entry.
        val selectedItemPosition = if (sensitivityNum.code > 0) sensitivityNum.code - 1 else 1
        builder.setSingleChoiceItems(
            sensitivityStates,
            selectedItemPosition
        ) { dialog, _ ->
            dialog.dismiss()
        }
        val alert = builder.create()
        alert.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(deviceId: String?): ItemSettingsFragment {
            val fragment = ItemSettingsFragment()
            val bundle = Bundle()
            // A null deviceId is still stored under "device_id", so it reads back as null.
            bundle.putString("device_id", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
