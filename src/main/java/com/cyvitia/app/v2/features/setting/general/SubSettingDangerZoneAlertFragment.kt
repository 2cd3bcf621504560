/*
 * Shows and changes one camera's danger zone alert switch, the zone's name and the sound of the
 * danger zone notification channel. On resume it first fills the screen from CameraManager's
 * cached zone settings. Then, if the camera's state is 2 or higher, it asks the camera for fresh
 * settings, and the view model's LiveData replies update the switch, the option list and the name
 * and hide the loading overlay. Turning the switch edits the cached zone's enable flag and sends a
 * set command for Gen 1 or later devices; a failure flips the switch back and shows a
 * command-failure dialog.
 */
package com.cyvitia.app.v2.features.setting.general

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentSubsettingDangerZoneAlertBinding
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubSettingDangerZoneAlertFragment : V2BaseFragment() {

    private var _binding: FragmentSubsettingDangerZoneAlertBinding? = null

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Filled from the "device_id" argument in initData; stays empty if the argument is missing.
     */
    private var deviceId = ""

    /**
     * Set by reverseToggle so that the single switch callback caused by toggle() is swallowed;
     * that callback also clears the flag.
     */
    private var isOccurError = false
    private var isSongChange = false

    /**
     * Last sound name shown; empty until the first updateAlertSound call, so the first read is
     * never counted as a change.
     */
    private var oriSongName = ""

    private val ctlDangerZoneOption: ConstraintLayout
        get() = binding.dangerZoneOptionCtl

    private val ctlLoading
        get() = binding.loadingCtl

    private val llDangerZoneOption: LinearLayout
        get() = binding.dangerZoneAlertOptionLl

    private val swAllowAlert: SwitchCompat
        get() = binding.dangerZoneAlertSw

    private val tvAlertSoundName: TextView
        get() = binding.alertSoundNameTv

    private val tvDangerZoneName: TextView
        get() = binding.dangerZoneNameTv

    /**
     * Opens the system notification settings page for this app's danger zone channel, where the
     * user picks the sound; the new name is read again in onResume when the user returns.
     */
    fun onClickAlertSound(view: View) {
        val packageName = CuboApplication.instance.packageName
        val intent = Intent()
        intent.action = "android.settings.CHANNEL_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        intent.putExtra(
            "android.provider.extra.CHANNEL_ID",
            PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID
        )
        startActivity(intent)
    }

    /**
     * Opens the zone editor only when checkCameraSettingEnable passes for this device; otherwise
     * it shows the same command-failure dialog that errorHandle uses.
     */
    fun onClickSettingDangerZone(view: View) {
        if (checkCameraSettingEnable(deviceId)) {
            ActivityUtils.launchDangerZoneActivity(activity, deviceId)
        } else {
            showErrorDialog()
        }
    }

    fun onSwitchDangerZoneAlert(view: CompoundButton, isChecked: Boolean) {
        // Skip the change caused by reverting the toggle after an error
        if (isOccurError) {
            isOccurError = false
            return
        }

        // Later generations use the danger zone 2 object and command; Gen 1 uses the original
        // pair; the two branches treat the loading overlay differently.
        if (CameraManager.getInstance().isNotGen1Device(deviceId)) {
            val dangerZone2 = CameraManager.getInstance().getDangerZone2(deviceId)
            if (checkCameraSettingEnable(deviceId) && dangerZone2 != null) {
                showLoading(true)
                dangerZone2.enable = if (isChecked) 1 else 0

                // Only a nonzero result hides the loading overlay and reverts the switch here; on
                // 0 the switch already shows the value the user chose.
                CameraManager.getInstance().sendBabyGate2SetCommand(deviceId, dangerZone2) {
                    if (it != 0) {
                        showLoading(false)
                        errorHandle()
                    }
                    TrackUtil.trackActionSwitchDangerZone(deviceId, isChecked, it)
                }
            } else {
                errorHandle()
            }
        } else {
            val dangerZone = CameraManager.getInstance().getDangerZone(deviceId)
            if (checkCameraSettingEnable(deviceId) && dangerZone != null) {
                showLoading(true)
                dangerZone.enable = if (isChecked) 1 else 0

                // The Gen 1 callback hides the loading overlay on any result. On 0 it reapplies
                // the sent value on the main thread, so switching on gives enable 1 and
                // updateDangerZone(true) shows the option list.
                CameraManager.getInstance().sendBabyGateSetCommand(deviceId, dangerZone) {
                    showLoading(false)
                    if (it == 0) {
                        CoroutineScope(Dispatchers.Main).launch {
                            updateDangerZone(dangerZone.enable == 1)
                        }
                    } else {
                        errorHandle()
                    }
                    TrackUtil.trackActionSwitchDangerZone(deviceId, isChecked, it)
                }
            } else {
                errorHandle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubsettingDangerZoneAlertBinding.inflate(inflater, container, false)
        // Hands this fragment to the binding's layout variable before the root view is returned.
        _binding?.setFragment(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Cached values are applied first so the screen is filled at once, then the camera is
        // queried, then the sound name is reread to catch changes made in system settings.
        refreshSetting()
        getDangerZone()
        updateAlertSound()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initToolbar()
        initViewState()
        setupObservers()
    }

    private fun initData() {
        arguments?.let {
            it.getString("device_id")?.let {
                deviceId = it
            }
        }
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than MainActivity; both the
     * toolbar back button and system back finish the whole activity.
     */
    private fun initToolbar() {
        (activity as MainActivity).let { mainActivity ->
            mainActivity.greenBgToolbarRoot.apply {
                toolbarTitle.text = mainActivity.getString(R.string.iap_service_items_danger_zone)

                toolbarBack.setOnClick(compositeDisposable, onClickHandler = {
                    mainActivity.finish()
                })

                toolbarClosed.shadow()
            }

            val callback: OnBackPressedCallback =
                object : OnBackPressedCallback(true /* enabled by default */) {
                    override fun handleOnBackPressed() {
                        activity?.finish()
                    }
                }
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                callback
            )
        }
    }

    private fun initViewState() {
        updateAlertSound()
    }

    private fun setupObservers() {
        cameraViewModel.apply {
            // A reply is applied only when it is for this device and the fragment is still added;
            // only the first region, index 0, is read.
            dangerZoneRespLiveData.observe(viewLifecycleOwner) { resp ->
                if (resp != null && isAdded && deviceId == resp.deviceId) {
                    resp.dzone_config.dzone_roi[0]?.let { roi ->
                        showLoading(false)

                        CoroutineScope(Dispatchers.Main).launch {
                            updateDangerZone(roi.enable == 1)
                            cameraViewModel.updateDangerZoneName(
                                requireContext(),
                                tvDangerZoneName,
                                roi.getNameString()
                            )
                        }
                    }
                }
            }

            dangerZone2RespLiveData.observe(viewLifecycleOwner) { resp ->
                if (resp != null && isAdded && deviceId == resp.deviceId) {
                    resp.dzone_config.dzone_roi[0]?.let { roi ->
                        showLoading(false)

                        CoroutineScope(Dispatchers.Main).launch {
                            updateDangerZone(roi.enable == 1)
                            cameraViewModel.updateDangerZoneName(
                                requireContext(),
                                tvDangerZoneName,
                                roi.getNameString()
                            )
                        }
                    }
                }
            }

            // When this device's camera reaches state 2, the settings are requested again.
            cameraStateLiveData.observe(viewLifecycleOwner) { cameraState ->
                if (deviceId == cameraState.deviceId && cameraState.state == 2) {
                    getDangerZone()
                }
            }
        }
    }

    private fun getDangerZone() {
        // Below state 2 no query is sent and the screen keeps its cached values until
        // cameraStateLiveData reports state 2.
        if ((cameraViewModel.getState(deviceId) >= 2)) {
            showLoading(true)
            if (cameraViewModel.isNotGen1Device(deviceId)) {
                cameraViewModel.sendBabyGate2Cmd(deviceId)
            } else { // Gen 1
                cameraViewModel.sendBabyGateCmd(deviceId)
            }
        }
    }

    private fun errorHandle() {
        // Posted to the main thread so that command callbacks can call it; the switch is reverted
        // before the dialog appears.
        CoroutineScope(Dispatchers.Main).launch {
            reverseToggle()
            showErrorDialog()
        }
    }

    private fun showErrorDialog() {
        DialogUtils.showErrorDialog(
            this,
            deviceId,
            Error.COMMAND_FAIL
        )
    }

    private fun showLoading(isShow: Boolean) {
        // Each call launches its own main-thread coroutine, so callers on any thread may use it.
        CoroutineScope(Dispatchers.Main).launch {
            if (isShow) {
                ctlLoading.setVisibility(View.VISIBLE)
            } else {
                ctlLoading.setVisibility(View.GONE)
            }
        }
    }

    private fun updateAlertSound() {
        // Get the notification song name
        val alertSoundName =
            NotificationUtils.getNotificationSongName(
                requireContext(),
                PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID
            )
        val alertSoundNameForTracking =
            NotificationUtils.getNotificationSongNameForTracking(
                requireContext(),
                PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID
            )
        // Example: the first resume reads name A with oriSongName empty, so nothing is tracked. If
        // a later resume reads name B, tracking fires once with the tracking form of B, and B
        // becomes the new baseline.
        isSongChange = oriSongName.isNotEmpty() && oriSongName != alertSoundName
        if (isSongChange) {
            // Tracking set alert sound
            TrackUtil.trackEventSetCustomizeAlert(deviceId, "danger_zone", alertSoundNameForTracking)
        }
        tvAlertSoundName.text = alertSoundName
        oriSongName = alertSoundName
    }

    /**
     * Keeps the switch and the visibility of the option list in step.
     */
    private fun updateDangerZone(isChecked: Boolean) {
        swAllowAlert.isChecked = isChecked
        llDangerZoneOption.setVisibility(if (isChecked) View.VISIBLE else View.GONE)
    }

    private fun reverseToggle() {
        // The flag must be set before toggle(), because toggle() reports the change to
        // onSwitchDangerZoneAlert through the switch listener.
        isOccurError = true
        swAllowAlert.toggle()
    }

    private fun refreshSetting() {
        val dangerZone = CameraManager.getInstance().getDangerZone(deviceId)
        val dangerZone2 = CameraManager.getInstance().getDangerZone2(deviceId)
        // Both cached objects are applied in turn; if both exist, danger zone 2's enable flag and
        // name win because they are applied last.
        dangerZone?.let {
            updateDangerZone(dangerZone.enable == 1)
            cameraViewModel.updateDangerZoneName(
                requireContext(),
                tvDangerZoneName,
                it.getNameString()
            )
        }
        dangerZone2?.let {
            updateDangerZone(dangerZone2.enable == 1)
            cameraViewModel.updateDangerZoneName(
                requireContext(),
                tvDangerZoneName,
                it.getNameString()
            )
        }
    }
}
