/*
 * Shows a bottom-sheet control panel for the host fragment's activated camera, with switches for
 * dim mode, sleep mode and night light, a video quality tab row and an AI status check. Current
 * values are read from the CameraManager singleton and the host's CameraViewModel, and changes go
 * out as CameraManager commands whose error callbacks hide the spinner and show an error dialog.
 * Dim mode runs through DimModeViewModel: its uiState is collected in initViewModel, and a round
 * trip to the system overlay-permission screen comes back through overlayPermissionResult. The
 * flags isSettingDimMode and isSettingQualityTab mark changes made in code, so listeners do not
 * treat them as user input. The binding exists only from onCreateView to onDestroyView, and the
 * public update methods return early outside that window.
 */
package com.cyvitia.app.feature.memory.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.TooltipCompat
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseActivity
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.ViewHomeCameraControlBinding
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.model.CameraSleepMode
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.constant.ActivityRequestConstants
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.app.v2.viewmodel.DimModeViewModel
import com.cyvitia.app.v2.widget.OverlayManager
import com.cyvitia.app.viewmodel.CameraViewModel
import com.cyvitia.app.widget.compose.CuboToast
import com.cyvitia.app.widget.compose.CuboToastState
import com.cyvitia.app.widget.compose.rememberCuboToastState
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffResp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The host fragment is optional, but activity, cameraViewModel and cameraDeviceId all come from
 * it. Without a fragment, actions wrapped in activity?.let do nothing, and reading cameraDeviceId
 * throws.
 */
class ControlBottomSheet(
    private val fragment: CameraPostsFragment? = null
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter below throws outside
     * that window, so public methods check _binding first.
     */
    private var _binding: ViewHomeCameraControlBinding? = null
    private val binding get() = _binding!!

    //toast view
    private lateinit var cuboToastState: CuboToastState
    /**
     * Assigned inside the toast's compose content, so it exists only after that content first
     * composes. Launching a toast before then fails on the lateinit access.
     */
    private lateinit var scope: CoroutineScope

    //for dim mode
    private val dimModeViewModel: DimModeViewModel by viewModels()
    /**
     * Guard flag. While it is true, the dim-mode switch listener ignores changes, and a
     * DimModeSwitched state applies the overlay instead of moving the switch.
     */
    private var isSettingDimMode = false

    /**
     * Captured once when the sheet is constructed, from the fragment's baseActivity. It is not
     * looked up again later.
     */
    private val activity: Activity? = fragment?.baseActivity

    private val cameraViewModel: CameraViewModel?
        get() = this.fragment?.cameraViewModel

    /**
     * Uses !!, so callers need a fragment whose view model has an activated device id.
     */
    private val cameraDeviceId: String
        get() = this.cameraViewModel?.activatedDeviceID!!

    /**
     * Posts to a fresh main-dispatcher coroutine, so it can be called from any thread. The binding
     * check sits inside the coroutine because the view may be destroyed before the coroutine runs.
     */
    private fun showLoading(isLoading: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            if (_binding == null) return@launch
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private val progressBar: ProgressBar
        get() = binding.progressBar

    private val swDimMode: SwitchCompat
        get() = binding.dimModeSw

    /**
     * Collects dim-mode states only while the sheet's lifecycle is at least STARTED, because
     * flowWithLifecycle defaults to that state. The collection runs in the fragment's
     * lifecycleScope.
     */
    private fun initViewModel() {
        dimModeViewModel.uiState
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is DimModeViewModel.DimModeState.OverlayPermissionGranted -> {
                        // When permission is granted, it turns dim mode on, shows the overlay and
                        // closes the sheet. Nothing happens if there is no activity.
                        activity?.let { activity ->
                            dimModeViewModel.setDimMode(true)
                            OverlayManager.getInstance(activity).showOverlay(activity = activity, show = true)
                            dismiss()
                        }
                    }
                    is DimModeViewModel.DimModeState.OverlayPermissionDenied -> {
                        // When permission is denied, dim mode is stored as off and a dialog
                        // explains why the permission is needed.
                        dimModeViewModel.setDimMode(false)
                        showOverlayPurposeDialog()
                    }
                    is DimModeViewModel.DimModeState.ShowDimModeDescriptionDialog -> {
                        showDimModeDialog()
                    }
                    is DimModeViewModel.DimModeState.ShowOverlayPermissionDialog -> {
                        showOverlayPermissionDialog()
                    }
                    is DimModeViewModel.DimModeState.DimModeSwitched -> {
                        // Outside a user toggle, the switch is set under the guard, so its
                        // listener does not send the change back to the view model.
                        if (!isSettingDimMode) {
                            isSettingDimMode = true
                            swDimMode.isChecked = state.isChecked
                            isSettingDimMode = false
                        } else {
                            // Inside a user toggle, the new value is applied straight to the
                            // overlay. This casts the activity to AppCompatActivity.
                            OverlayManager.getInstance(activity as AppCompatActivity).showOverlay(activity = activity as AppCompatActivity, show = state.isChecked)
                        }
                    }
                    else -> {

                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * doNotShowAgain follows the checkbox but is saved through AppDataHelper only when the
     * positive button is pressed. Cancel only stores dim mode as off.
     */
    private fun showDimModeDialog() {
        var doNotShowAgain = false
        DialogUtils.createTwoOptionDialog(
            context = requireContext(),
            layoutResId = R.layout.dialog_two_option_horizontal,
            cancelAble = false,
            title = getString(R.string.dim_mode),
            msg = getString(R.string.dim_mode_description),
            positiveText = getString(R.string.try_it),
            negativeText = getString(R.string.general_cancel),
            positiveCallback = {
                activity?.let { activity ->
                    AppDataHelper.updateDimModeDescribeHide(doNotShowAgain)
                    // check if Overlay permission is granted
                    val isGranted = Settings.canDrawOverlays(activity)
                    // Without overlay permission, the flow moves on to the permission dialog. With
                    // it, the sheet closes and dim mode and the overlay are turned on at once.
                    if (!isGranted) {
                        // If overlay permission is not granted, show permission dialog
                        showOverlayPermissionDialog()
                    } else {
                        // enable Dim Mode
                        dismiss()
                        dimModeViewModel.setDimMode(true)
                        OverlayManager.getInstance(activity).showOverlay(activity = activity, show = true)
                    }
                }
            },
            negativeCallback = {
                dimModeViewModel.setDimMode(false)
            }
        ).apply {
            // Shows the checkbox row of the shared two-option layout and starts it unchecked,
            // matching the initial doNotShowAgain of false.
            this.findViewById<LinearLayout>(R.id.do_not_show_again_layout).visibility = View.VISIBLE
            val checkBox = this.findViewById<CheckBox>(R.id.do_not_show_again_cb)
            checkBox.isChecked = false
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                doNotShowAgain = isChecked
            }
        }
        .show()
    }

    /**
     * OK closes the whole sheet. Cancel leaves the sheet open and changes nothing.
     */
    private fun showOverlayPurposeDialog() {
        DialogUtils.createTwoOptionDialog(
            context = requireContext(),
            layoutResId = R.layout.dialog_two_option_horizontal,
            cancelAble = false,
            title = getString(R.string.permission_required),
            msg = getString(R.string.dim_mode_permission_required_description),
            positiveText = getString(R.string.general_ok),
            negativeText = getString(R.string.general_cancel),
            positiveCallback = {
                dismiss()
            },
            negativeCallback = {

            }
        )
        .show()
    }

    /**
     * The positive button opens the system "display over other apps" screen for this package.
     * Cancel stores dim mode as off.
     */
    private fun showOverlayPermissionDialog() {
        DialogUtils.createTwoOptionDialog(
            context = requireContext(),
            layoutResId = R.layout.dialog_two_option_horizontal,
            cancelAble = false,
            title = getString(R.string.display_over_other_apps),
            msg = getString(R.string.display_over_other_apps_description),
            positiveText = getString(R.string.general_settings),
            negativeText = getString(R.string.general_cancel),
            positiveCallback = {
                activity?.let { activity ->
                    dimModeViewModel.resetUiState()
                    // open system setting for display over other apps
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.packageName)
                    )
                    // The request is started on the activity, so the result arrives in the
                    // activity's onActivityResult, not in this fragment. It is fed back here
                    // through overlayPermissionResult.
                    activity.startActivityForResult(intent, ActivityRequestConstants.REQ_OVERLAY_PERMISSION)
                }
            },
            negativeCallback = {
                dimModeViewModel.setDimMode(false)
            }
        )
        .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container. The dialog hosts the returned root view.
        _binding = ViewHomeCameraControlBinding.inflate(inflater, container, false)
        // Exposes this sheet to the layout's data-binding variable, so layout expressions can
        // reference its public handlers.
        binding.handler = this
        //cubo toast view
        binding.toastView.setContent {
            // The scope and toast state are remembered in composition, so they live as long as the
            // toast's ComposeView content.
            scope = rememberCoroutineScope()
            cuboToastState = rememberCuboToastState()
            CuboToast(state = cuboToastState)
        }
        return binding.root
    }

    /**
     * Inflates the layout into the dialog and makes the parent container transparent, clearing the
     * bottom-sheet background behind the content.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = View.inflate(context, R.layout.view_home_camera_control, null)
        dialog.setContentView(view)
        (view.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                R.color.transparent
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no host activity, no view model collection, initial state or status request is set
        // up.
        activity?.let {

            initViewModel()

            updateView()

            // On devices that support light config 2, light-way status is requested up front with
            // the same command the AI status check uses.
            val cameraManager = CameraManager.getInstance()
            if (cameraManager.isSupportedLightConfig2(cameraDeviceId)) {
                cameraManager.sendLightWayStatusGetCommand(cameraDeviceId)
            }
        }
    }

    /**
     * The panel is enabled only when the fragment's cameraState is at least 2. For example, a
     * state of 1 calls setPanelDisable(false), which disables the controls and dims them to 0.4
     * alpha.
     */
    private fun updateView() {
        if (fragment != null) {
            setPanelDisable(fragment.cameraState >= 2)
        }

        // Dispatchers.Main posts this block rather than running it inline, so the switches are set
        // after onViewCreated returns.
        CoroutineScope(Dispatchers.Main).launch {
            swDimMode.setOnCheckedChangeListener { _, isChecked ->
                if (isSettingDimMode) return@setOnCheckedChangeListener
                isSettingDimMode = true
                activity?.let { activity ->
                    val isGranted = Settings.canDrawOverlays(activity)
                    // Passes the current overlay permission, so the view model can choose between
                    // turning dim mode on and asking for permission. The click is tracked with the
                    // screen name "Home".
                    dimModeViewModel.onDimModeSwitched(isChecked, isAllowOverlay = isGranted)
                    TrackUtil.trackActionClickDimModeSwitch(cameraDeviceId, isChecked, "Home")
                }
                isSettingDimMode = false
            }

            updateQualityTabView()
            updateAiAvailable()
            // Initial switch positions come from CameraManager's state for this device, not from a
            // new request.
            swSleepMode.isChecked =
                CameraManager.getInstance().isSleepModeEnabled(cameraDeviceId)

            val nightLight =
                CameraManager.getInstance().getNightLight(cameraDeviceId)
            if (nightLight != null) {
                // Only on_off == 1 checks the switch. If no night light data is present, the
                // switch is left as inflated.
                swNightLight.isChecked = nightLight.on_off == 1
            }
        }
    }

    /**
     * The quality row is shown only when P2P streaming is supported and sleep mode is off. In
     * sleep mode the row is hidden and the tabs are not updated.
     */
    fun updateQualityTabView() {
        if (_binding == null) return
        if (cameraViewModel == null) return
        ctlVideoQuality.visibility =
            if (cameraViewModel!!.p2pStreamingSupported && !cameraViewModel!!.sleepModeEnabled) View.VISIBLE else View.GONE
        if (ctlVideoQuality.visibility == View.VISIBLE) {
            tabQualityStatus.tabRippleColor = null
            // Set hide tooltip for quality tabs and update
            for (count in 0 until tabQualityStatus.tabCount) {
                tabQualityStatus.getTabAt(count)?.view?.let {
                    TooltipCompat.setTooltipText(
                        it,
                        null
                    )
                }
            }
            // A saved resolution of 2 selects the first tab, and any other value, such as 4,
            // selects the second. The guard stops the tab listener from sending a stream change
            // for this selection made in code.
            val pref = CuboApplication.getInstance().getPref(cameraDeviceId)
            if (pref != null) {
                isSettingQualityTab = true
                if (pref.resolution == 2) {
                    tabQualityStatus.getTabAt(0)?.select()
                } else {
                    tabQualityStatus.getTabAt(1)?.select()
                }
                isSettingQualityTab = false
            }
        }
    }

    /**
     * Hides the spinner left by onSwitchSleepMode. It recomputes quality and AI visibility because
     * both rows hide while sleep mode is on.
     */
    fun updateSleepMode(cameraSleepMode: CameraSleepMode) {
        if (_binding == null) return
        showLoading(false)
        swSleepMode.isChecked = cameraSleepMode.sleepModeOn
        updateQualityTabView()
        updateAiAvailable()
    }

    /**
     * The AI row is visible only when CameraManager reports it visible and sleep mode is off.
     */
    fun updateAiAvailable() {
        if (_binding == null) return
        showLoading(false)
        ctlAiStatus.visibility =
            if (CameraManager.getInstance()
                    .isAiStatusVisible(cameraDeviceId) && !CameraManager.getInstance()
                    .isSleepModeEnabled(cameraDeviceId)
            ) View.VISIBLE else View.GONE
    }

    /**
     * Applies a night light response. Only on_off == 1 checks the switch.
     */
    fun updateNightLight(resp: SMsgAVIoctrlGetNightLightOnOffResp) {
        if (_binding == null) return
        showLoading(false)
        swNightLight.isChecked = resp.on_off == 1
    }

    /**
     * Resolution 2 shows the HD hint and 4 shows the SD hint. Any other value shows nothing.
     */
    fun updateQualityToast(resolution: Int) {
        if (_binding == null) return
        if (resolution == 2) {
            scope.launch {
                cuboToastState.showImmediately(requireContext().resources.getString(R.string.video_quality_hd_hint))
            }
        }
        if (resolution == 4) {
            scope.launch {
                cuboToastState.showImmediately(requireContext().resources.getString(R.string.video_quality_sd_hint))
            }
        }
    }

    /**
     * Sets on_off on the object returned by getNightLight and sends that object. No spinner is
     * shown, and nothing is sent if there is no night light data. On a non-zero error it shows the
     * error dialog, and every result is tracked with its error code.
     */
    fun onSwitchNightLight(buttonView: CompoundButton, isChecked: Boolean) {
        // Treated as offline if the activity is null or not a BaseActivity.
        if ((activity as? BaseActivity)?.isNetworkConnected == true) {
            val device =
                CameraManager.getInstance().getNightLight(cameraDeviceId)
            if (device != null) {
                device.on_off = if (isChecked) 1 else 0
                CameraManager.getInstance().sendNightLightSetCommand(
                    cameraDeviceId,
                    device
                ) { error ->
                    if (error != 0) {
                        showLoading(false)
                        showCommandErrorDialog()
                    }
                    TrackUtil.trackActionClickNightLightSwitch(cameraDeviceId, isChecked, error, "Home")
                }
            }
        } else {
            fragment?.showNoNetworkDialog()
        }
    }

    /**
     * Sleep mode is sent as the privacy-mode full flag. The existing audio passphrase and label
     * are passed along, and the audio flag is true when privacy_audio_on_off is 0.
     */
    fun onSwitchSleepMode(buttonView: CompoundButton, isChecked: Boolean) {
        // Treated as offline if the activity is null or not a BaseActivity.
        if ((activity as? BaseActivity)?.isNetworkConnected == true) {
            if (CameraManager.getInstance().isSupportedSleepMode(cameraDeviceId)) {
                val privacyMode =
                    CameraManager.getInstance().getPrivacyMode(cameraDeviceId)
                if (privacyMode != null) {
                    val audioOnOff = privacyMode.privacy_audio_on_off == 0
                    // On success the spinner stays up until an update method such as
                    // updateSleepMode hides it. Only the error path hides it here.
                    showLoading(true)
                    CameraManager.getInstance().sendPrivacyModeSetCommand(
                        cameraDeviceId,
                        isChecked,
                        audioOnOff,
                        privacyMode.privacy_audio_passphrase,
                        privacyMode.privacy_audio_label
                    ) { error ->
                        if (error != 0) {
                            showLoading(false)
                            showCommandErrorDialog()
                        }
                        TrackUtil.trackActionClickSleepModeSwitch(cameraDeviceId, isChecked)
                    }
                }
            } else {
                // On firmware without sleep mode support, the switch is put back to
                // privacy_full_on_off == 1 and a firmware update dialog is shown.
                val mode =
                    CameraManager.getInstance().getPrivacyMode(cameraDeviceId)
                if (mode != null) {
                    val isOn = mode.privacy_full_on_off == 1
                    // Writes only when the value differs, so an unchanged switch fires no further
                    // change callback.
                    if (swSleepMode.isChecked != isOn) {
                        swSleepMode.isChecked = isOn
                    }
                }
                DialogUtils.showFWUpdateDialog(this)
            }
        } else {
            fragment?.showNoNetworkDialog()
        }
    }

    // Video Quality
    private val tabQualityStatus: TabLayout
        get() = binding.qualityStatusTab

    private val ctlVideoQuality: LinearLayout
        get() = binding.videoQualityCtl

    /**
     * Tab text "HD" maps to stream type 2, and any other text maps to 4. For example, selecting
     * "SD" sends 4.
     */
    private fun updateStreamTypeByTab(tabText: String) {
        val streamType = if (tabText == "HD") 2 else 4
        cameraViewModel?.changeGen2StreamType(streamType)
        // The stream change is sent even without a view. Tracking is skipped once the binding is
        // gone.
        if (_binding != null) {
            TrackUtil.trackActionSwitchVideoQuality(cameraDeviceId, streamType)
        }
    }

    // AI status
    private val ctlAiStatus: LinearLayout
        get() = binding.aiStatusCtl

    // End AI status

    private var isSettingQualityTab = false

    /**
     * Ignores selections made in code while isSettingQualityTab is true. Unselect and reselect
     * events do nothing.
     */
    private val qualityTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (isSettingQualityTab) return
            tab?.text?.toString()?.let { tabText ->
                updateStreamTypeByTab(tabText)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    override fun onResume() {
        super.onResume()
        // The tab listener is attached only while the sheet is resumed, so selections made in code
        // before onResume are never forwarded.
        tabQualityStatus.addOnTabSelectedListener(qualityTabSelectedListener)
    }

    override fun onPause() {
        super.onPause()
        tabQualityStatus.removeOnTabSelectedListener(qualityTabSelectedListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the update methods return early instead of touching views.
        _binding = null
    }

    /**
     * Reads the device id before posting, then shows the dialog on the UI thread, since command
     * callbacks may run elsewhere. Nothing is shown without an activity.
     */
    private fun showCommandErrorDialog() {
        val activity = this.activity
        val id = cameraDeviceId
        if (activity != null) {
            activity.runOnUiThread {
                DialogUtils.showErrorDialog(this, id, Error.COMMAND_FAIL)
            }
        }
    }

    /**
     * True enables the quality tabs, AI button and sleep and night light switches at full alpha.
     * False disables them and dims them to 0.4. The dim-mode switch is not affected.
     */
    fun setPanelDisable(isShow: Boolean) {
        if (_binding == null) return
        tabQualityStatus.isEnabled = isShow
        btnAiStatus.isEnabled = isShow
        swSleepMode.isEnabled = isShow
        swNightLight.isEnabled = isShow
        val colorBlackRes =
            (if (isShow) R.color.color_control_panel_text else R.color.color_control_panel_disable_text)
        val alpha: Float = if (isShow) 1f else 0.4f
        activity?.let {
            tabQualityStatus.alpha = alpha
            btnAiStatus.alpha = alpha
            tvVideoQuality.setTextColor(ResourcesUtils.getColor(it, colorBlackRes))
            tvAiStatus.setTextColor(ResourcesUtils.getColor(it, colorBlackRes))
            // Rebuilds the AI status label with its clickable info icon. LinkMovementMethod is
            // needed for the ClickableSpan to get taps.
            tvAiStatus.text = createAiStatusSpannableString(it)
            tvAiStatus.movementMethod = LinkMovementMethod.getInstance()
            tvSleepMode.setTextColor(ResourcesUtils.getColor(it, colorBlackRes))
            tvNightLight.setTextColor(ResourcesUtils.getColor(it, colorBlackRes))
        }
    }

    // Night light
    private val swNightLight: SwitchCompat
        get() = binding.nightLightSw

    // Sleep mode
    private val swSleepMode: SwitchCompat
        get() = binding.sleepModeSw

    // Ai status button for network checks
    private val btnAiStatus: Button
        get() = binding.aiStatusBtn

    private val pbAiStatus: ProgressBar
        get() = binding.aiStatusPb

    /**
     * Swaps the button for a spinner until a result is known. The request is sent only when a
     * client exists and the device state is at least 2; otherwise an internet error toast is shown
     * at once.
     */
    fun onClickAIStatusCheck() {
        btnAiStatus.visibility = View.INVISIBLE
        pbAiStatus.visibility = View.VISIBLE
        val cameraManager = CameraManager.getInstance()
        if (cameraManager.getClient(cameraDeviceId) != null && cameraManager.getState(cameraDeviceId) >= 2) {
            cameraManager.sendLightWayStatusGetCommand(cameraDeviceId) { error ->
                this.activity?.runOnUiThread {
                    // The callback may arrive after the sheet is gone, so it stops if the fragment
                    // is detached or the view is destroyed.
                    if (!isAdded || _binding == null) return@runOnUiThread
                    btnAiStatus.visibility = View.VISIBLE
                    pbAiStatus.visibility = View.INVISIBLE
                    val isSuccessful = error == 0
                    val networkStatus = cameraManager.getLightWayStatus(cameraDeviceId)
                    val isNetworkSufficient = networkStatus?.ai_service_sufficient == 1
                    // Error 0 with ai_service_sufficient == 1 shows "working", and error 0
                    // otherwise shows "not working". Any non-zero error shows the internet error
                    // text.
                    val statusRes = if (isSuccessful) {
                        if (isNetworkSufficient) R.string.ai_status_toast_working else R.string.ai_status_toast_not_working
                    } else {
                        R.string.general_internet_error_description
                    }
                    showAiStatusToast(getString(statusRes))
                    TrackUtil.trackActionClickAiStatusButton(cameraDeviceId, isSuccessful, isNetworkSufficient)
                }
            }
        } else {
            btnAiStatus.visibility = View.VISIBLE
            pbAiStatus.visibility = View.INVISIBLE
            showAiStatusToast(getString(R.string.general_internet_error_description))
            TrackUtil.trackActionClickAiStatusButton(cameraDeviceId, false, false)
        }
    }

    /**
     * The icon is 15dp square, offset 8dp from the text. At density 2 the bounds are left 16, top
     * 0, right 46, bottom 30 in pixels.
     */
    private fun createAiStatusSpannableString(context: Context): SpannableString {
        val infoDrawable: Drawable? = ResourcesUtils.getDrawable(context, R.drawable.ic_info)
        val imageSize = CommonUtil.convertDpToPixel(15F, context).toInt()
        val paddingStart = CommonUtil.convertDpToPixel(8F, context).toInt()
        infoDrawable?.setBounds(paddingStart, 0, imageSize + paddingStart, imageSize)
        val aiStatusText = ResourcesUtils.getString(context, R.string.ai_status)
        return SpannableUtils.spannableWithClickableImage(
            desc = aiStatusText,
            drawable = infoDrawable,
            event = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickAiStatusFAQ()
                }
            }
        )
    }

    /**
     * Chooses one of two fixed FAQ article numbers by whether the device is Gen1, then passes it
     * to the host fragment.
     */
    fun onClickAiStatusFAQ() {
        val isGen1Cam = CameraManager.getInstance().isGen1Device(cameraDeviceId)
        var faqAiStatusNo = if (isGen1Cam) {
            37061908845849L
        } else {
            36403791256345L
        }
        fragment?.openZendesk(faqAiStatusNo)
    }

    fun onClickBottomSheetDownArrow() {
        dismiss()
    }

    /**
     * The toast is skipped when there is no host activity. Otherwise it needs the compose scope to
     * exist.
     */
    private fun showAiStatusToast(message: String) {
        if (activity != null) {
            scope.launch {
                cuboToastState.showImmediately(message)
            }
        }
    }

    // ====== Handle Overlay permission
    // get the response if allows or rejects permission from Settings
    fun overlayPermissionResult(isGranted: Boolean) {
        // Forwards the settings-screen outcome to the view model. The resulting uiState is handled
        // in initViewModel.
        dimModeViewModel.checkOverlayPermissionResult(isGranted)
    }

    private val tvAiStatus: TextView
        get() = binding.aiStatusTv

    private val tvSleepMode: TextView
        get() = binding.sleepModeTv

    private val tvNightLight: TextView
        get() = binding.nightLightTv

    private val tvDimMode: TextView
        get() = binding.dimModeTv

    private val tvVideoQuality: TextView
        get() = binding.videoQualityTv
}
