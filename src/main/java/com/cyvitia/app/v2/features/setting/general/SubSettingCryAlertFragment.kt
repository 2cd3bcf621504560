/*
 * Shows and edits one camera's cry-detection alert settings: the on/off switch, the sensitivity
 * level, the always-alert versus baby-in-crib option, and the sound of the cry notification
 * channel. Each resume first paints the response cached in CameraManager, then, if the camera
 * state is 2 or more, requests a fresh one whose reply comes back through cameraViewModel's
 * LiveData into updateCryDetect. Edits change that cached response object in place and send it
 * back with sendCryDetectSetCommand. Failures show an error dialog, and a failed switch change is
 * flipped back, with isOccurError making the listener skip that second call.
 */
package com.cyvitia.app.v2.features.setting.general

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentSubsettingCryAlertBinding
import com.cyvitia.app.model.CameraState
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCryDetectResp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubSettingCryAlertFragment : V2BaseFragment() {

    private var deviceId: String = ""
    /**
     * Set only by reverseToggle just before the switch is flipped in code, so the onSwitchCryAlert
     * call this causes returns at once instead of sending another command.
     */
    private var isOccurError = false
    private var isSongChange = false
    /**
     * Last sound name shown; empty until the first updateAlertSound, so that first read never
     * counts as a change.
     */
    private var oriSongName = ""

    private var _binding: FragmentSubsettingCryAlertBinding? = null
    /**
     * Non-null assertion, so it is only valid once onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    val ctlLoading: ConstraintLayout get() = binding.loadingCtl
    private val llAlertOption: LinearLayout get() = binding.cryAlertOptionLl
    private val ctlAlertSensitivityOption: ConstraintLayout get() = binding.cryDetectSensitivityAlertOptionLayout
    private val llAlertSensitivity: LinearLayout get() = binding.cryAlertSensitivityLl
    private val swAllowAlert: SwitchCompat get() = binding.cryAlertSw
    private val tvCryAlertSensitivity: TextView get() = binding.cryDetectSensitivityTv
    private val tvAlertSoundName: TextView get() = binding.alertSoundNameTv
    private val alwaysAlertCheck: ImageView get() = binding.optionAlwaysAlertIv
    private val babyInCribCheck: ImageView get() = binding.optionBabyInCribIv

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSubsettingCryAlertBinding.inflate(inflater, container, false)
        // Hands this fragment to the generated binding so its layout can reach the public handlers
        // below.
        _binding?.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs first because every later step reads deviceId.
        initData()
        initToolbar()
        initViewState()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Cached values are shown at once, then a fresh read is requested; the sound is read again
        // because the user may return from the system channel settings opened by
        // onClickAlertSound.
        refreshSetting()
        getCryDetection()
        updateAlertSound()
    }

    private fun initData() {
        // If the argument is absent, deviceId keeps its initial value.
        arguments?.getString("device_id")?.let { deviceId = it }
    }

    private fun initToolbar() {
        // The cast throws if the host is not MainActivity.
        val activity = activity as MainActivity
        activity.greenBgToolbarRoot.apply {
            toolbarTitle.text = activity.getString(R.string.settings_cry_detection_alerts)
            toolbarBack.setOnClick(compositeDisposable) {
                // Back closes the whole activity, not just this fragment, matching the system back
                // callback below.
                activity.finish()
            }
            toolbarClosed.shadow()
        }

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@SubSettingCryAlertFragment.activity?.finish()
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun initViewState() {
        // Default state
        llAlertOption.visibility = View.GONE
        updateAlertSound()
    }

    private fun refreshSetting() {
        // The cache is only read at state 2 or higher, the same threshold getCryDetection uses
        // before sending.
        if (cameraViewModel.getState(deviceId) >= 2) {
            val cryDetectResp = CameraManager.getInstance().getCryDetect(deviceId)
            if (cryDetectResp != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    updateCryDetect(cryDetectResp)
                }
            }
        }
    }

    private fun reverseToggle() {
        isOccurError = true
        swAllowAlert.toggle()
    }

    private fun setupObservers() {
        // Observe cry detect responses for this device
        val observer = Observer<SMsgAVIoctrlGetCryDetectResp?> { resp ->
            if (resp != null && isAdded && resp.deviceId == deviceId) {
                showLoading(false)
                CoroutineScope(Dispatchers.Main).launch {
                    updateCryDetect(resp)
                }
            }
        }
        cameraViewModel.cryDetectRespLiveData.observe(viewLifecycleOwner, observer)

        // Request cry detection once the camera is connected
        val cameraStateObserver = Observer<CameraState> { cameraState ->
            if (deviceId == cameraState.deviceId && cameraState.state == 2){
                getCryDetection()
            }
        }
        cameraViewModel.cameraStateLiveData.observe(viewLifecycleOwner, cameraStateObserver)
    }

    private fun getCryDetection() {
        if (cameraViewModel.getState(deviceId) >= 2) {
            // The spinner shown here is hidden by the LiveData observer when a matching response
            // arrives.
            showLoading(true)
            cameraViewModel.sendCryDetectCmd(deviceId)
        }
    }

    fun onSwitchCryAlert(view: CompoundButton, isChecked: Boolean) {
        // Swallows the callback caused by reverseToggle, then clears the flag so the next real tap
        // is handled.
        if (isOccurError) {
            isOccurError = false
            return
        }

        val cryDetectResp = CameraManager.getInstance().getCryDetect(deviceId)
        // Cameras with the sound AI command store the flag through setCryAlertEnable; others use
        // the integer cry_alert, 1 for on and 0 for off.
        if (checkCameraSettingEnable(deviceId) && cryDetectResp != null) {
            if (CameraManager.getInstance().isSupportSoundAiDetectionCmd(deviceId)) {
                cryDetectResp.setCryAlertEnable(swAllowAlert.isChecked)
            } else {
                cryDetectResp.cry_alert = if (swAllowAlert.isChecked) 1 else 0
            }

            showLoading(true)
            // Any nonzero avResult counts as failure; errorHandle then flips the switch back. The
            // tracked value is the switch's new state.
            CameraManager.getInstance().sendCryDetectSetCommand(deviceId, cryDetectResp) { avResult ->
                showLoading(false)
                if (avResult != 0) {
                    errorHandle()
                }
                TrackUtil.trackActionSwitchCryAlert(deviceId, isChecked, avResult)
            }
        } else {
            errorHandle()
        }
    }

    private fun errorHandle() {
        // Runs on the main thread so the switch and dialog can be touched from the command
        // callback; the toggle comes first so the dialog appears over the restored state.
        CoroutineScope(Dispatchers.Main).launch {
            reverseToggle()
            showErrorDialog()
        }
    }

    fun onClickCryDetectSensitivity(view: View) {
        if (checkCameraSettingEnable(deviceId)) {
            showCryDetectSensitivityDialog()
        } else {
            showErrorDialog()
        }
    }

    fun switchCryDetectionOption(option: Int) {
        val cryDetectResp = CameraManager.getInstance().getCryDetect(deviceId)
        if (checkCameraSettingEnable(deviceId) && cryDetectResp != null) {
            // Option 1 enables cry AI, which updateCryDetect shows as the baby-in-crib check; any
            // other value disables it.
            cryDetectResp.setCryAIEnabled(option == 1)
            showLoading(true)
            CameraManager.getInstance().sendCryDetectSetCommand(deviceId, cryDetectResp) { avResult ->
                showLoading(false)
                if (avResult != 0) {
                    CoroutineScope(Dispatchers.Main).launch {
                        showErrorDialog()
                    }
                }
            }
        } else {
            showErrorDialog()
        }
    }


    private fun showCryDetectSensitivityDialog() {
        // Returns quietly with no dialog if nothing is cached or the fragment is detached.
        val cryDetectResp = CameraManager.getInstance().getCryDetect(deviceId) ?: return
        val context = activity ?: return

        val items = arrayOf<CharSequence>(
            getString(R.string.settings_sensitivity_state_low),
            getString(R.string.settings_sensitivity_state_medium),
            getString(R.string.settings_sensitivity_state_high)
        )

        val mBuilder = AlertDialog.Builder(context)
        mBuilder.setTitle(getString(R.string.settings_cry_detection_sensitivity))

        // Stored sensitivity 1 to 3 maps to list index 0 to 2, for example 3 gives index 2 "high";
        // 0 or below preselects index 1, medium.
        val defaultSelection = if(cryDetectResp.cry_alert_sensitivity>0)cryDetectResp.cry_alert_sensitivity-1 else 1

        mBuilder.setSingleChoiceItems(items, defaultSelection) { dialog, selection ->
            showLoading(true)
            // Index goes back to the 1-to-3 scale, so tapping "low" at index 0 sends 1;
            // oriSelection keeps that value for tracking.
            cryDetectResp.cry_alert_sensitivity = selection+1
            val oriSelection = cryDetectResp.cry_alert_sensitivity

            // The dialog stays open until the camera answers and is dismissed whatever the result.
            CameraManager.getInstance().sendCryDetectSetCommand(deviceId, cryDetectResp) { avResult ->
                showLoading(false)
                if (avResult != 0) {
                    showErrorDialog()
                }
                TrackUtil.trackActionClickCryDetectSensitivity(deviceId, oriSelection, avResult)
                // Dismiss once done
                dialog.dismiss()
            }

        }
        mBuilder.create().show()
    }

    private fun updateCryDetect(resp: SMsgAVIoctrlGetCryDetectResp) {

        // AI-capable cameras hide the sensitivity block and show the alert options only when
        // alerts are on, with exactly one of the two check marks visible; other cameras show the
        // sensitivity block and read cry_alert.
        if(CameraManager.getInstance().isSupportSoundAiDetectionCmd(deviceId)){
            swAllowAlert.isChecked = resp.isCryAlertEnabled
            ctlAlertSensitivityOption.visibility = View.GONE
            val alertVisibility = if (resp.isCryAlertEnabled) View.VISIBLE else View.GONE
            llAlertSensitivity.visibility = alertVisibility
            llAlertOption.visibility = alertVisibility

            if(resp.isCryAIEnabled){
                alwaysAlertCheck.visibility = View.GONE
                babyInCribCheck.visibility = View.VISIBLE
            }else{
                alwaysAlertCheck.visibility = View.VISIBLE
                babyInCribCheck.visibility = View.GONE
            }

        } else{
            swAllowAlert.isChecked = resp.cry_alert == 1
            ctlAlertSensitivityOption.visibility = View.VISIBLE
            llAlertSensitivity.visibility = if (resp.cry_alert == 1) View.VISIBLE else View.GONE
        }

        // Any sensitivity outside 1 to 3 leaves the label empty.
        val sensitivityValue = when (resp.cry_alert_sensitivity) {
            1 ->  getString(R.string.settings_sensitivity_state_low)
            2 -> getString(R.string.settings_sensitivity_state_medium)
            3 ->  getString(R.string.settings_sensitivity_state_high)
            else -> ""
        }
        tvCryAlertSensitivity.text = sensitivityValue
    }

    private fun showLoading(isShow: Boolean) {
        // Posted to the main thread so it can be called from command callbacks on any thread.
        CoroutineScope(Dispatchers.Main).launch {
            if (isShow) ctlLoading.visibility = View.VISIBLE else ctlLoading.visibility = View.GONE
        }
    }

    private fun showErrorDialog() {
        DialogUtils.showErrorDialog(this, deviceId, Error.COMMAND_FAIL)
    }

    fun onClickAlertSound(view: View) {
        // Opens the system settings page for the cry notification channel, where the sound is
        // chosen; the new name is picked up by updateAlertSound on resume.
        val context = CuboApplication.getInstance()

        val intent = Intent().apply {
            action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            putExtra(Settings.EXTRA_CHANNEL_ID, PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID)
        }
        startActivity(intent)
    }

    private fun updateAlertSound() {
        val songName = NotificationUtils.getNotificationSongName(requireContext(),PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID)
        val songNameForTracking = NotificationUtils.getNotificationSongNameForTracking(requireContext(),PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID)
        // A change is tracked only after a name has been shown before, for example "A" then "B";
        // the call in onViewCreated sets the name, so the onResume call right after it finds no
        // change.
        isSongChange = oriSongName.isNotEmpty() && oriSongName != songName
        if(isSongChange){
            TrackUtil.trackEventSetCustomizeAlert(deviceId, "cry_detection", songNameForTracking)
        }
        tvAlertSoundName.text = songName
        oriSongName = songName
    }
}
