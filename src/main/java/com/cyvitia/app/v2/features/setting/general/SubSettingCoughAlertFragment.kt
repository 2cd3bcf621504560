/*
 * Shows and edits one camera's cough-alert setting: an on/off switch, a choice between always
 * alerting and alerting only when the baby is in the crib, and the sound of the cough notification
 * channel. On resume it fills the screen from the setting cached in CameraManager, then asks the
 * camera for a fresh copy through cameraViewModel. The reply arrives on coughSettingRespLiveData
 * and is drawn by updateCoughDetect. User changes edit the cached setting object and send it with
 * sendCoughSettingSetCommand; a failed switch change flips the switch back and shows an error
 * dialog.
 */
package com.cyvitia.app.v2.features.setting.general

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
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentSubsettingCoughAlertBinding
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCoughSettingResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubSettingCoughAlertFragment : V2BaseFragment() {
    private var _binding: FragmentSubsettingCoughAlertBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private var deviceId: String = ""
    /**
     * Last sound name shown; empty means none has been shown yet, so the first read never counts
     * as a change.
     */
    private var oriSongName: String = ""
    /**
     * One-shot flag read and cleared by onSwitchCoughAlert.
     */
    private var isOccurError = false
    private var isSongChange = false

    private val ctlLoading: ConstraintLayout
        get() = binding.loadingCtl

    private val llAlertOption: LinearLayout
        get() = binding.coughAlertOptionLl

    private val swAllowAlert: SwitchCompat
        get() = binding.coughAlertSw

    private val alwaysAlertCheck: ImageView
        get() = binding.optionAlwaysAlertIv

    private val babyInCribCheck: ImageView
        get() = binding.optionBabyInCribIv

    private val tvAlertSoundName: TextView
        get() = binding.alertSoundNameTv

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubsettingCoughAlertBinding
            .inflate(inflater, container, false)

        binding.setFragment(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initToolbar()
        initViewState()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Order matters: the cached setting is drawn at once, then a fresh one is requested, and
        // the sound name is reread so a choice made in system settings after onClickAlertSound
        // appears on return.
        refreshSetting()
        getCoughSetting()
        updateAlertSound()
    }

    private fun errorHandle() {
        // Runs on the main thread because command callbacks call it and it touches the switch.
        CoroutineScope(Dispatchers.Main).launch {
            reverseToggle()
            showErrorDialog()
        }
    }

    private fun reverseToggle() {
        // Must be set before toggle so the resulting switch callback returns early instead of
        // sending another command.
        isOccurError = true
        swAllowAlert.toggle()
    }

    private fun initData() {
        // Without a "device_id" argument, deviceId stays an empty string.
        arguments?.let {
            it.getString("device_id")?.let { id ->
                deviceId = id
            }
        }
    }

    private fun initToolbar() {
        val activity = this.activity as MainActivity
        activity.greenBgToolbarRoot.apply {
            toolbarTitle.text = activity.getString(R.string.settings_cough_detection)

            toolbarBack.setOnClick(compositeDisposable) {
                activity.finish()
            }

            toolbarClosed.shadow()
        }

        // Back press finishes the activity rather than popping the fragment; the callback is tied
        // to the view lifecycle and goes away with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@SubSettingCoughAlertFragment.activity?.finish()
                }
            })
    }

    private fun initViewState() {
        // The options stay hidden until a setting arrives whose alert flag is on.
        llAlertOption.visibility = View.GONE
        updateAlertSound()
    }

    private fun setupObservers() {
        cameraViewModel.coughSettingRespLiveData.observe(viewLifecycleOwner) { resp ->
            deviceId?.let { nonNullDeviceId ->
                if (resp != null && isAdded && resp.deviceId == nonNullDeviceId) {
                    showLoading(false)
                    CoroutineScope(Dispatchers.Main).launch {
                        updateCoughDetect(resp)
                    }
                }
            }
        }
        cameraViewModel.cameraStateLiveData.observe(viewLifecycleOwner) { state ->
            if (deviceId == state.deviceId && state.state == 2) {
                getCoughSetting()
            }
        }
    }

    private fun getCoughSetting() {
        // Below state 2 nothing is sent and the loading overlay is not shown.
        if(cameraViewModel.getState(deviceId)>= 2){
            showLoading(true)
            cameraViewModel.sendCoughSettingCmd(deviceId)
        }
    }

    private fun refreshSetting() {
        // The cache is used only at state 2 or above; otherwise the screen keeps what it already
        // shows.
        val coughSetting = if (cameraViewModel.getState(deviceId) >= 2) CameraManager.getInstance().getCoughSetting(deviceId) else null
        coughSetting?.let {
            CoroutineScope(Dispatchers.Main).launch {
                updateCoughDetect(it)
            }
        }
    }

    fun onSwitchCoughAlert(view: CompoundButton, isChecked: Boolean) {
        // The switch was flipped back after a failed command; ignore that change.
        if (isOccurError) {
            isOccurError = false
            return
        }

        var coughSetting = CameraManager.getInstance().getCoughSetting(deviceId)
        if (checkCameraSettingEnable(deviceId) && (coughSetting != null)) {
            // Two protocols: newer cameras take an enable flag, older ones an integer. For
            // example, turning the switch on for an older camera sets coughAlert to 1.
            if (CameraManager.getInstance().isSupportSoundAiDetectionCmd(deviceId)) {
                coughSetting.setCoughAlertEnable(isChecked)
            } else {
                coughSetting.coughAlert = if (isChecked) 1 else 0
            }
            showLoading(true)

            CameraManager.getInstance().sendCoughSettingSetCommand(deviceId, coughSetting) { result ->
                showLoading(false)
                // A non-zero result means failure: the switch is flipped back and a dialog is
                // shown. Tracking records the result either way.
                if (result != 0) {
                    errorHandle()
                }

                TrackUtil.trackActionSwitchCoughAlert(deviceId, isChecked, result)
            }
        } else {
            activity?.apply {
                // If checkCameraSettingReady returns true, nothing is reverted and the switch
                // keeps the user's position without sending a command.
                if(!(this as MainActivity).checkCameraSettingReady(this@SubSettingCoughAlertFragment.deviceId)) {
                    errorHandle()
                }
            }
        }
    }

    /**
     * An option of 1 turns the AI (baby-in-crib) mode on; any other value turns it off, which
     * updateCoughDetect shows as "always alert".
     */
    fun switchCoughDetectionOption(option: Int) {
        var coughSetting = CameraManager.getInstance().getCoughSetting(deviceId)
        if (checkCameraSettingEnable(deviceId) && (coughSetting != null)) {
            coughSetting.setCoughAIEnabled(option == 1)
            showLoading(true)

            CameraManager.getInstance().sendCoughSettingSetCommand(deviceId, coughSetting) { result ->
                showLoading(false)
                // Only a dialog is shown here; the check marks change only when updateCoughDetect
                // draws a setting.
                if (result != 0) {
                    CoroutineScope(Dispatchers.Main).launch {
                        showErrorDialog()
                    }
                }
            }
        } else {
            showErrorDialog()
        }
    }

    private fun showErrorDialog() {
        DialogUtils.showErrorDialog(
            this@SubSettingCoughAlertFragment,
            deviceId!!,
            Error.COMMAND_FAIL
        )
    }

    private fun updateCoughDetect(resp: SMsgAVIoctrlGetCoughSettingResp) {
        if (CameraManager.getInstance().isSupportSoundAiDetectionCmd(deviceId)) {
            swAllowAlert.isChecked = resp.isCoughAlertEnabled
            // With the newer protocol the options list follows the alert flag, and exactly one of
            // the two check marks is visible.
            llAlertOption.visibility = if (resp.isCoughAlertEnabled) View.VISIBLE else View.GONE
            if (resp.isCoughAIEnabled) {
                alwaysAlertCheck.visibility = View.GONE
                babyInCribCheck.visibility = View.VISIBLE
            } else {
                alwaysAlertCheck.visibility = View.VISIBLE
                babyInCribCheck.visibility = View.GONE
            }
        } else {
            // With the older protocol only the switch is updated; the options list keeps its
            // state.
            swAllowAlert.isChecked = (resp.coughAlert == 1)
        }
    }

    private fun showLoading(isShow: Boolean) {
        // Each call starts its own main-thread coroutine, so it can be called from command
        // callbacks.
        CoroutineScope(Dispatchers.Main).launch {
            if (isShow) {
                ctlLoading.visibility = View.VISIBLE
            } else {
                ctlLoading.visibility = View.GONE
            }
        }
    }

    private fun updateAlertSound() {
        val songName = NotificationUtils.getNotificationSongName(requireContext(), PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID)
        val songNameForTracking = NotificationUtils.getNotificationSongNameForTracking(requireContext(), PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID)

        // Example: on the first call oriSongName is empty, so nothing is tracked; after it holds
        // "A", a new reading of "B" is tracked, while another "A" is not.
        isSongChange = oriSongName.isNotEmpty() && oriSongName != songName
        if (isSongChange) {
            TrackUtil.trackEventSetCustomizeAlert(deviceId, "cough_detection", songNameForTracking)
        }

        tvAlertSoundName.text = songName
        oriSongName = songName
    }

    /**
     * Opens the system notification settings for the cough channel; the sound chosen there is read
     * back by updateAlertSound in onResume.
     */
    fun onClickAlertSound(view: View) {
        val packageName = CuboApplication.instance.packageName
        val intent = Intent().apply {
            action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            putExtra(Settings.EXTRA_CHANNEL_ID, PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID)
        }
        startActivity(intent)
    }
}
