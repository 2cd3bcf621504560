/*
 * Shows and edits one camera's sleep safety alert settings: the on/off switch, the choice between
 * the two alert types, and the sound of the sleep safety notification channel. On resume it first
 * draws from the settings cached in CameraManager, then asks the camera for fresh status and
 * setting through cameraViewModel; LiveData observers redraw when the responses for this deviceId
 * arrive. User actions send set commands through CameraManager and revert the switch and show an
 * error dialog when a command fails. Several boolean fields coordinate these paths: some swallow
 * switch callbacks the fragment causes itself, others stop incoming responses from overwriting the
 * UI while a dialog is open or a command is pending.
 */
package com.cyvitia.app.v2.features.setting.general

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentSubsettingSleepSafetyAlertBinding
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetySettingResp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Expects a "device_id" string argument; every cache lookup, command and LiveData filter below
 * uses that id.
 */
class SubSettingSleepSafetyAlertFragment : V2BaseFragment() {

    private var _binding: FragmentSubsettingSleepSafetyAlertBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has assigned it.
     */
    private val binding get() = _binding!!

    /**
     * alertTypeCheck marks type 2 (safety alert) and coverTypeCheck marks type 1 (cover alert), as
     * set by updateAlertTypeCheck.
     */
    internal val alertTypeCheck: ImageView get() = binding.settingOnAlertTypeRIv
    internal val coverTypeCheck: ImageView get() = binding.settingOnCoverTypeRIv
    private val llAlertOption: LinearLayout get() = binding.sleepSafetyAlertOptionLl
    internal val ctlLoading: ConstraintLayout get() = binding.loadingCtl
    private val swAllowAlert: SwitchCompat get() = binding.sleepSafetySw
    private val tvAlertSoundName: TextView get() = binding.alertSoundNameTv

    private var deviceId: String = ""
    /**
     * Sound name shown on the previous updateAlertSound call, compared with the current one to
     * detect a change made in system settings.
     */
    private var oriSongName = ""
    private var isSongChange = false
    /**
     * Set by reverseToggle so the switch callback it triggers is ignored once.
     */
    private var isOccurError = false
    /**
     * Set when the pause dialog is cancelled so the switch reset that follows is ignored once.
     */
    private var isResetSwitch = false
    /**
     * True while the pause dialog is open; it prevents a second dialog and blocks
     * updateSleepSafetyDetection.
     */
    private var isDialogShowed = false
    /**
     * True from sending a set command until its callback, so responses arriving meanwhile do not
     * redraw the switch.
     */
    private var isSendingCmd = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubsettingSleepSafetyAlertBinding.inflate(inflater, container, false)
        // Hands this fragment and the shared cameraViewModel to the layout's binding variables.
        _binding?.apply {
            fragment = this@SubSettingSleepSafetyAlertFragment
            viewModel = cameraViewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs first because the observers and every later call filter on deviceId.
        initData()
        initToolbar()
        initViewState()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // The cached setting is drawn at once, then a fresh request is sent; updateAlertSound
        // picks up a sound chosen in the system screen opened by onClickAlertSound.
        refreshSetting()
        getSleepSafetyDetection()
        updateAlertSound()
    }

    private fun initData() {
        arguments?.let {
            it.getString("device_id")?.let { id -> deviceId = id }
        }
    }

    private fun initToolbar() {
        val mainActivity = activity as MainActivity
        mainActivity.greenBgToolbarRoot.toolbarTitle.text =
            mainActivity.getString(R.string.settings_covered_face_and_rollover)
        // Both the toolbar back arrow and the system back press finish the host activity instead
        // of popping this fragment.
        mainActivity.greenBgToolbarRoot.toolbarBack.setOnClick(compositeDisposable) {
            mainActivity.finish()
        }
        mainActivity.greenBgToolbarRoot.toolbarClosed.shadow()
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun initViewState() {
        alertTypeCheck.visibility = View.INVISIBLE
        coverTypeCheck.visibility = View.INVISIBLE

        updateAlertSound()
    }

    private fun setupObservers() {
        // A status response redraws from the setting cached in CameraManager, because
        // updateSleepSafetyDetection needs both status and setting.
        cameraViewModel.sleepSafetyStatusRespLiveData.observe(viewLifecycleOwner) {
            if (it != null && isAdded && it.deviceId == deviceId) {
                CoroutineScope(Dispatchers.Main).launch {
                    showLoading(false)
                    CameraManager.getInstance().getSleepSafetySetting(deviceId)
                        ?.let { setting -> updateSleepSafetyDetection(setting) }
                }
            }
        }
        cameraViewModel.sleepSafetySettingRespLiveData.observe(viewLifecycleOwner) {
            if (it != null && isAdded && it.deviceId == deviceId) {
                showLoading(false)
                CoroutineScope(Dispatchers.Main).launch {
                    updateSleepSafetyDetection(it)
                }
            }
        }
        cameraViewModel.cameraStateLiveData.observe(viewLifecycleOwner) {
            // When this camera's state becomes 2, a fresh request is sent, covering a connection
            // made after onResume's state check skipped it.
            if (null != deviceId && deviceId == it.deviceId && it.state == 2) {
                getSleepSafetyDetection()
            }
        }
    }

    /**
     * Does nothing while the camera state is below 2; otherwise shows the spinner, which either
     * observer hides when its response arrives.
     */
    private fun getSleepSafetyDetection() {
        if (cameraViewModel.getState(deviceId) < 2)
            return
        showLoading(true)
        cameraViewModel.sendSleepSafetyStatusCmd(deviceId)
        cameraViewModel.sendSleepSafetySettingCmd(deviceId)
    }

    /**
     * Uses only the CameraManager cache and sends nothing; refreshSleepSafetyDetection also sets
     * the type checkmarks when updateSleepSafetyDetection returns early because of the dialog or
     * command flags.
     */
    private fun refreshSetting() {
        if (cameraViewModel.getState(deviceId) < 2)
            return
        val setting = CameraManager.getInstance().getSleepSafetySetting(deviceId)
        if (setting != null) {
            updateSleepSafetyDetection(setting)
            refreshSleepSafetyDetection(setting)
        }
    }

    /**
     * cover_alert 1 selects type 1; any other value, or a null setting, selects type 2.
     */
    private fun refreshSleepSafetyDetection(setting: SMsgAVIoctrlGetSleepSafetySettingResp?) {
        setting?.let {
            if (it.cover_alert == 1) {
                updateAlertTypeCheck(1)
            } else {
                updateAlertTypeCheck(2)
            }
        } ?: run {
            updateAlertTypeCheck(2)
        }
    }

    internal fun updateSleepSafetyDetection(setting: SMsgAVIoctrlGetSleepSafetySettingResp?) {
        // Skipped while the pause dialog is open or a command is pending, so a response cannot
        // override the user's choice in progress.
        if (isDialogShowed || isSendingCmd)
            return
        val cameraManager = CameraManager.getInstance()
        val safetyStatus = cameraManager.getSleepSafetyStatus(deviceId)
        if (setting != null && safetyStatus != null) {
            // Example: status 1, remaining_time 0 and cover_alert 1 turns the switch on for a
            // non-Gen1 device but off for a Gen1 device, which looks only at status.
            val isAlertSwitchOn = if (cameraManager.isNotGen1Device(deviceId)) {
                (safetyStatus.remaining_time == 0 || safetyStatus.status == 0) && (setting.cover_alert == 1 || setting.safety_alert == 1)
            } else {
                safetyStatus.status == 0 && (setting.cover_alert == 1 || setting.safety_alert == 1)
            }

            CoroutineScope(Dispatchers.Main).launch {
                swAllowAlert.isChecked = isAlertSwitchOn
                // The alert options list is visible only while the switch is on.
                llAlertOption.visibility = if (swAllowAlert.isChecked) View.VISIBLE else View.GONE
            }

            updateAlertTypeCheck(if (setting.cover_alert == 1) 1 else 2)
        }
    }

    /**
     * Turning the switch on sends commands right away; turning it off only opens the pause dialog,
     * which decides what to send.
     */
    fun onSwitchSleepSafety(
        view: CompoundButton,
        isChecked: Boolean
    ) {
        // Skip switch changes made by the fragment itself
        if (isOccurError) {
            isOccurError = false
            return
        }

        if (isResetSwitch) {
            isResetSwitch = false
            return
        }

        // Works on clone() of the cached setting; with no cached setting, or when
        // checkCameraSettingEnable fails, the switch is flipped back and the error dialog shown.
        val setting = CameraManager.getInstance().getSleepSafetySetting(deviceId)?.clone()
        if (!checkCameraSettingEnable(deviceId) || setting == null) {
            errorHandle()
            return
        }
        if (isChecked) {
            // A stored type of 1 enables only the cover alert; any other stored value enables only
            // the safety alert.
            val type = CBSharedPreference.getIntValueFromPref(
                activity,
                "sleep_safety_detection_type"
            )
            if (type == 1) {
                setting.safety_alert = 0
                setting.cover_alert = 1
            } else {
                setting.safety_alert = 1
                setting.cover_alert = 0
            }
            showLoading(true)
            isSendingCmd = true
            // Status set with arguments 2 and 0 is sent first, and the setting command follows
            // only when it returns 0, so a failed first step never sends the setting.
            CameraManager.getInstance().sendSleepSafetyStatusSetCommand(
                deviceId,
                2,
                0
            ) { statusResult ->
                if (statusResult == 0) {
                    CameraManager.getInstance().sendSleepSafetySettingSetCommand(
                        deviceId,
                        setting
                    ) {
                        isSendingCmd = false
                        showLoading(false)
                        // On success the enabled type is saved back (1 for cover, 0 otherwise) so
                        // the next enable restores it; any other result reverts the switch.
                        if (it == 0)
                            if (setting.cover_alert == 1) {
                                CBSharedPreference.writeIntValueToPref(
                                    activity,
                                    "sleep_safety_detection_type",
                                    1
                                )
                            } else {
                                CBSharedPreference.writeIntValueToPref(
                                    activity,
                                    "sleep_safety_detection_type",
                                    0
                                )
                            }
                        else
                            errorHandle()

                        // Tracking runs for both results and records the result code.
                        TrackUtil.trackActionSwitchSleepSafety(
                            deviceId,
                            isChecked,
                            it,
                            setting
                        )
                    }
                } else {
                    isSendingCmd = false
                    showLoading(false)
                    errorHandle()
                }
            }
        } else {
            pauseSleepSafetyDetectionDialog()
        }
    }

    private fun errorHandle() {
        // Runs on the main thread because it changes views and is called from command callbacks.
        CoroutineScope(Dispatchers.Main).launch {
            reverseToggle()
            showErrorDialog()
        }
    }

    private fun reverseToggle() {
        // The flag is set before toggle() so the switch callback this produces is ignored by
        // onSwitchSleepSafety's first check.
        isOccurError = true
        swAllowAlert.toggle()
    }

    private fun showErrorDialog() {
        DialogUtils.showErrorDialog(this, deviceId, Error.COMMAND_FAIL)
    }

    internal fun showLoading(isShow: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            if (isShow) {
                ctlLoading.visibility = View.VISIBLE
            } else {
                ctlLoading.visibility = View.GONE
            }
        }
    }

    /**
     * Item 0 turns both alerts off; items 1 and 2 pause alerts for 900 and 1800 seconds.
     */
    private fun pauseSleepSafetyDetectionDialog() {
        val options = arrayOfNulls<CharSequence>(3)
        options[0] = getString(R.string.settings_sleep_safety_turn_off)
        options[1] = getString(R.string.settings_sleep_safety_pause_15min)
        options[2] = getString(R.string.settings_sleep_safety_pause_30min)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(
            getString(R.string.settings_sleep_safety_turn_off_dialog_title)
        )
        builder.setOnCancelListener {
            swAllowAlert.isChecked = !swAllowAlert.isChecked
        }
        // With -1 no item is preselected, so a tap on any item acts at once.
        builder.setSingleChoiceItems(options, -1) { dialog, which ->
            showLoading(true)
            isSendingCmd = true
            when (which) {
                0 -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        showStopSleepDetectionSurveyDialog()
                    }
                    // Turning off clears both alert flags on the setting from CameraManager and
                    // also opens the survey sheet.
                    val setting = CameraManager.getInstance().getSleepSafetySetting(deviceId)
                    setting.safety_alert = 0
                    setting.cover_alert = 0
                    CameraManager.getInstance().sendSleepSafetySettingSetCommand(
                        deviceId,
                        setting
                    ) {
                        isSendingCmd = false
                        showLoading(false)
                        if (it != 0)
                            errorHandle()
                        TrackUtil.trackActionSwitchSleepSafety(
                            deviceId,
                            swAllowAlert.isChecked,
                            it,
                            setting
                        )
                    }
                }

                1 -> {
                    // A pause is status set with 1 and the duration in seconds; on success a local
                    // broadcast is sent for a confirmation toast, otherwise the switch is
                    // reverted.
                    CameraManager.getInstance().sendSleepSafetyStatusSetCommand(
                        deviceId,
                        1,
                        900 // 15 min
                    ) {
                        isSendingCmd = false
                        showLoading(false)
                        if (it == 0)
                            LocalBroadcastManager.getInstance(CuboApplication.getInstance())
                                .sendBroadcast(Intent().apply {
                                    action =
                                        "com.cyvitia.app.IN_APP_CONFIRM_15MIN_TOAST"
                                })
                        else
                            errorHandle()

                        TrackUtil.trackActionSetPauseAlert(
                            deviceId,
                            "15m",
                            "Settings",
                            it
                        )
                    }
                }

                2 -> {
                    CameraManager.getInstance().sendSleepSafetyStatusSetCommand(
                        deviceId,
                        1,
                        1800 // 30 min
                    ) {
                        isSendingCmd = false
                        showLoading(false)
                        if (it == 0)
                            LocalBroadcastManager.getInstance(CuboApplication.getInstance())
                                .sendBroadcast(Intent().apply {
                                    action =
                                        "com.cyvitia.app.IN_APP_CONFIRM_30MIN_TOAST"
                                })
                        else
                            errorHandle()

                        TrackUtil.trackActionSetPauseAlert(
                            deviceId,
                            "30m",
                            "Settings",
                            it
                        )
                    }
                }
            }
            dialog.dismiss()
            // Clearing isDialogShowed lets responses redraw again, though isSendingCmd keeps them
            // blocked until the command's callback runs.
            isDialogShowed = false
        }
        val dialog: AlertDialog = builder.create()
        // Back or an outside tap cancels: isResetSwitch swallows the following switch change,
        // which forces the switch on when the camera state is below 2 or nothing is cached, and
        // otherwise redraws from the cache.
        dialog.setOnCancelListener {
            isDialogShowed = false
            isResetSwitch = true
            if (cameraViewModel.getState(deviceId) < 2 || CameraManager.getInstance().getSleepSafetySetting(deviceId) == null)
                swAllowAlert.isChecked = true
            else
                refreshSetting()
        }
        // Prevents stacking a second dialog if the switch is turned off again while one is open.
        if (!isDialogShowed)
            dialog.show()
        isDialogShowed = true
    }

    /**
     * Each survey button records one reason key for the stop survey and then dismisses the sheet;
     * without an attached activity nothing is shown.
     */
    internal fun showStopSleepDetectionSurveyDialog() {
        val context = this.activity ?: return
        val sleepSurveyBottomSheetDialog =
            BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        val sheetView: View = View.inflate(
            context,
            R.layout.layout_stop_sleep_detection_survey_dialog, null
        )
        sleepSurveyBottomSheetDialog.setContentView(sheetView)
        sheetView.findViewById<Button>(R.id.btn_error).setOnClickListener {
            TrackUtil.trackActionClickStopSleepSafetyDetectSurvey(deviceId, "detection_error")
            sleepSurveyBottomSheetDialog.dismiss()
        }

        sheetView.findViewById<Button>(R.id.btn_none).setOnClickListener {
            TrackUtil.trackActionClickStopSleepSafetyDetectSurvey(deviceId, "no_worry")
            sleepSurveyBottomSheetDialog.dismiss()
        }

        sheetView.findViewById<Button>(R.id.btn_disturb).setOnClickListener {
            TrackUtil.trackActionClickStopSleepSafetyDetectSurvey(deviceId, "too_noise")
            sleepSurveyBottomSheetDialog.dismiss()
        }

        sheetView.findViewById<Button>(R.id.btn_pause).setOnClickListener {
            TrackUtil.trackActionClickStopSleepSafetyDetectSurvey(deviceId, "no_need")
            sleepSurveyBottomSheetDialog.dismiss()
        }

        sheetView.findViewById<Button>(R.id.btn_others).setOnClickListener {
            TrackUtil.trackActionClickStopSleepSafetyDetectSurvey(deviceId, "others")
            sleepSurveyBottomSheetDialog.dismiss()
        }

        sleepSurveyBottomSheetDialog.show()

        // Raise the peek height of the sheet's behavior
        val sheetBehavior = (sheetView.parent as View).layoutParams

        // This runs after show() so the sheet view has a parent; that parent's CoordinatorLayout
        // params carry the BottomSheetBehavior, whose peekHeight is given in pixels.
        val layoutParams = sheetBehavior as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>)
            behavior.peekHeight = 1500
    }

    /**
     * Changes the alert type without the status step that turning on uses; unlike
     * onSwitchSleepSafety, a failure only shows the error dialog and touches no switch.
     */
    fun switchSleepSafetyDetectionType(type: Int) {
        val sleepSafetySetting = CameraManager.getInstance().getSleepSafetySetting(deviceId)?.clone()
        if (!checkCameraSettingEnable(deviceId) || sleepSafetySetting == null) {
            showErrorDialog()
            return
        }
        if (type == 1) {
            sleepSafetySetting.safety_alert = 0
            sleepSafetySetting.cover_alert = 1
        } else {
            sleepSafetySetting.safety_alert = 1
            sleepSafetySetting.cover_alert = 0
        }
        showLoading(true)
        isSendingCmd = true
        CameraManager.getInstance().sendSleepSafetySettingSetCommand(
            deviceId,
            sleepSafetySetting
        ) {
            isSendingCmd = false
            showLoading(false)

            val currentActivity = activity
            // Saving the preference and tracking happen only while the fragment is still attached
            // and the setting's deviceId matches this fragment's.
            if (currentActivity != null && isAdded && deviceId == sleepSafetySetting.deviceId) {
                if (it == 0) {
                    if (sleepSafetySetting.cover_alert == 1) {
                        CBSharedPreference.writeIntValueToPref(
                            currentActivity,
                            "sleep_safety_detection_type",
                            1
                        )
                    } else {
                        CBSharedPreference.writeIntValueToPref(
                            currentActivity,
                            "sleep_safety_detection_type",
                            0
                        )
                    }
                } else {
                    showErrorDialog()
                }

                TrackUtil.trackActionSwitchSleepSafetyType(deviceId, it, sleepSafetySetting)
            }
        }
    }

    /**
     * Values other than 1 or 2 leave both checkmarks as they are.
     */
    private fun updateAlertTypeCheck(type: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            when (type) {
                1 -> {
                    coverTypeCheck.visibility = View.VISIBLE
                    alertTypeCheck.visibility = View.INVISIBLE
                }

                2 -> {
                    coverTypeCheck.visibility = View.INVISIBLE
                    alertTypeCheck.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun updateAlertSound() {
        val curSongName = NotificationUtils.getNotificationSongName(
            requireContext(),
            PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID
        )

        val curSongNameForTracking = NotificationUtils.getNotificationSongNameForTracking(
            requireContext(),
            PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID
        )

        // The first call only records the name because oriSongName is still empty; later, a name
        // differing from the stored one is tracked as a customised alert.
        isSongChange = !(oriSongName.isEmpty() || oriSongName == curSongName)
        if (isSongChange)
            TrackUtil.trackEventSetCustomizeAlert(
                deviceId,
                "covered_face_and_rollover",
                curSongNameForTracking
            )

        tvAlertSoundName.text = curSongName
        oriSongName = curSongName
    }

    /**
     * Opens the system notification settings of the sleep safety channel; the sound chosen there
     * shows when onResume calls updateAlertSound.
     */
    fun onClickAlertSound(view: View) {
        val applicationId = CuboApplication.getInstance().packageName
        val i = Intent()
        i.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
        i.putExtra(Settings.EXTRA_APP_PACKAGE, applicationId)
        i.putExtra(
            Settings.EXTRA_CHANNEL_ID,
            PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID
        )
        startActivity(i)
    }
}
