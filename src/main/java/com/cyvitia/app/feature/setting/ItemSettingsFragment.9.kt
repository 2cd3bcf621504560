package com.cyvitia.app.feature.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper

@SuppressLint("ValidFragment")
class ItemSettingsFragment : BaseFragment() {

    /**
     * NULL means no membership is known yet; onClickCuboAiCare sends this case to the premium
     * offer.
     */
    private var memberStatus: MemberStatus = MemberStatus.NULL

    /**
     * Resource id of the last clicked item.
     */
    var lastClickResId = 0

    /**
     * Camera dev id.
     */
    private var deviceId: String? = null

    /**
     * Baby profile title.
     */
    private lateinit var babyProfileTitle: TextView


    private lateinit var startForResult: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration has to happen here, because the Activity Result API rejects launchers
        // registered once the fragment has started.
        startForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult? -> this.onCreateResult(result) })
    }

    /**
     * Only RESULT_OK results are handled; a cancelled child screen leaves the settings as they
     * are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // 205 is the request code used by onClickSleepReportSettings, so returning from that
            // page reloads the device list.
            205 -> cameraViewModel.getDevices()
            // The "device_id" extra only gates the lookup; the setting is read for this fragment's
            // own deviceId, not for the extra's value.
            105 -> if (data != null && data.hasExtra("device_id")) {
                val mng = CameraManager.getInstance()
                val resp = mng.getSleepSafetySetting(deviceId)

                // The read above may finish after the fragment is detached, so the UI is updated
                // only while it is still added.
                if (getBaseActivity() == null || !isAdded) {
                    return
                }

                resp?.let {
                    updateSleepSafetyDetection(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Membership is fetched again on each resume, so a purchase made on another screen shows
        // up when the user returns.
        updateState(cameraViewModel.getState(deviceId))
        retrieveMemberStatus()
        checkMemberStatus()
    }

    override fun onStart() {
        super.onStart()

        // When the view model reports state 0 for this device, every settings item is disabled
        // before the user can interact.
        if (cameraViewModel.getState(deviceId) == 0) {
            disableAllSettingsItems()
        }
    }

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
        if (getBaseActivity() == null) return

        // launch baby profile activity
        ActivityUtils.launchBabyProfileActivity(getBaseActivity(), deviceId, 102)
    }

    /**
     * Go to Camera Options Page.
     *
     */
    fun onClickCameraOptions(v: View?) {
        if (getBaseActivity() == null || deviceId == null) return

        // launch camera options activity
        ActivityUtils.launchCameraOptionsActivity(getBaseActivity(), deviceId, 107)
    }

    /**
     * Go to the premium offer without membership, else to the service page.
     *
     */
    fun onClickCuboAiCare(view: View?) {
        // The click is tracked before the network check, so offline taps are still counted.
        TrackUtil.trackActionClickServiceTriggerPoint(
            deviceId,
            TrackDefinition.Source.SETTING.event
        )
        if (!isNetworkConnected) {
            showErrorMessage(getString(R.string.error_no_network))
            return
        }

        if (getBaseActivity() == null) return

        // Any other status reaches the service page, which force-unwraps deviceId and throws if it
        // is null.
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
        if (checkCameraSettingEnable(deviceId)) {
            // 0 selects the temperature range dialog and 1 the humidity one.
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
            // The stored referrer URL may be null and is passed on as it is.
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
        if (getBaseActivity() == null || deviceId == null) return

        // start WiFi Settings Page.
        ActivityUtils.launchWifiSettingsActivity(getBaseActivity(), deviceId)

        val param =
            Track()
        param.name = "click wifi settings"
        // Device id and tag are attached only while a client exists for the device; otherwise the
        // event is sent without them.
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

        val device = CameraManager.getInstance().getRole(deviceId)

        // Only admins open family sharing; for any other role the tap does nothing.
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
        // Without a network the tap is ignored and no message is shown, unlike the care entry.
        if (!isNetworkConnected) {
            return
        }

        val intent: Intent = Intent(getBaseActivity(), SubSettingActivity::class.java)
        intent.putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, 12).putExtra(
            "device_id",
            deviceId
        )

        // 205 must match the branch in onActivityResult that refreshes devices.
        startActivityForResult(intent, 205)
    }

    /**
     * Go to Sleep Safety Detection Zone Page.
     *
     */
    fun onClickSleepSafetyDetectionZone(view: View?) {
        if (checkCameraSettingEnable(deviceId)) {
            ActivityUtils.launchBabyZoneActivity(getBaseActivity(), deviceId)
        }
    }

    fun updateBabyProfileTitle(title: CharSequence?) {
        if (getBaseActivity() == null) return

        if (activity != null && title != null) {
            // Invited accounts show the generic title
            if (AmplifyDataHelper.userEmail.isNotEmpty() &&
                AmplifyDataHelper.userEmail.indexOf("@invitation.vendor.example") > 0
            ) {
                babyProfileTitle.setText(getString(R.string.settings_baby_profile))
            } else {
                babyProfileTitle.setText(
                    String.format(getString(R.string.settings_baby_profile_name), title)
                )
            }
        } else {
            // A null title, or no host activity, falls back to the generic title.
            babyProfileTitle.setText(getString(R.string.settings_baby_profile))
        }
    }

    companion object {

        /**
         * @param deviceId  device id
         * @return A new instance of fragment [ItemSettingsFragment].
         */
        @JvmStatic
        fun newInstance(deviceId: String?): ItemSettingsFragment {
            val fragment = ItemSettingsFragment()
            val params = Bundle()
            // A null deviceId is stored as well; the click handlers above then return early or
            // skip the camera checks.
            params.putString("device_id", deviceId)
            fragment.arguments = params
            return fragment
        }
    }
}
