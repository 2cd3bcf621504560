/*
 * Runs the Compose camera control panel laid over a CameraPostsFragment. Panel clicks become calls
 * on the fragment's cameraPanelViewModel, and the results come back through LiveData into one
 * shared CameraPanelState. initView must run before setup, because setup fills the ComposeView
 * that initView finds. The state, the permission launchers and the observers are all created
 * inside that composition, so the lateinit fields are set only after it first composes.
 * currentCameraId is the device that every action targets: the observers move it and ignore events
 * for other devices, while a non-null timeMeasureJob marks a recording in progress.
 */
package com.cyvitia.app.controller.home.camerapost

import android.os.Build
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.feature.memory.view.ControlBottomSheet
import com.cyvitia.app.feature.memory.view.ItemPostsFragment
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.PermissionUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.viewmodel.home.CameraPanelAction
import com.cyvitia.common.ui.component.toast.ToastDuration
import com.cyvitia.common.ui.tooling.LifecycleEventObserver
import com.cyvitia.common.util.helper.PermissionHelper
import com.cyvitia.common.util.manager.VibrationManager
import com.cyvitia.common.util.manager.VibrationStyle
import com.cyvitia.topic.home.camerapost.components.camera.CameraPanel
import com.cyvitia.topic.home.camerapost.stateholders.CameraPanelState
import com.cyvitia.topic.home.camerapost.stateholders.rememberCameraPanelState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class CameraPanelController(override val lifecycleOwner: LifecycleOwner) : FragmentViewController() {

    /**
     * The owner must really be a CameraPostsFragment; for any other owner this cast throws as soon
     * as the controller is built.
     */
    private val fragment: CameraPostsFragment = lifecycleOwner as CameraPostsFragment

    /**
     * Set by initView; setup and every later use throw UninitializedPropertyAccessException if
     * initView has not run first.
     */
    private lateinit var cameraControlPanel: ComposeView
    /**
     * Assigned inside setContent from rememberCameraPanelState, so handlers and observers can only
     * use it after the panel's first composition.
     */
    private lateinit var cameraPanelState: CameraPanelState

    /**
     * The three launchers are registered in PermissionsInitialization during composition, so
     * launching one before the panel composes fails.
     */
    private lateinit var permissionForVideo: ManagedActivityResultLauncher<String, Boolean>
    private lateinit var permissionForPhoto: ManagedActivityResultLauncher<String, Boolean>
    private lateinit var permissionForAudio: ManagedActivityResultLauncher<String, Boolean>

    /**
     * Non-null from the start of a recording until a failed start or stopVideoRecording clears it;
     * the stop paths use it as the sign that a recording is live.
     */
    private var timeMeasureJob: Job? = null

    /**
     * Resolved on each read, so it throws when the fragment is detached or its activity is not a
     * HomeActivity.
     */
    private val homeActivity: HomeActivity
        get() = fragment.requireActivity() as HomeActivity

    /**
     * Starts from the stored preferred device and is then moved by activeDeviceLiveData, or by the
     * first camera state when it is empty.
     */
    private var currentCameraId = CuboApplication.getInstance().preferenceDeviceId
    /**
     * Until hasSyncService reports true, a device switch only records the new id and leaves the
     * items unchanged.
     */
    private var serviceSynced = false


    // region Internal helper methods

    @Composable
    private fun PermissionsInitialization() {
        // The grant path repeats startVideoRecordingDirectly in the same order: limit touches to
        // the video item, mark the recording, start timing on IO, then ask the view model to
        // start.
        permissionForVideo = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                if (isGranted) {
                    homeActivity.restrictedTouchAreaController.setValidArea(cameraPanelState.itemVideoRect)
                    homeActivity.restrictedTouchAreaController.hideView(false)

                    val context = fragment.requireContext()
                    cameraPanelState.toggleRecodingStatus(true)

                    // The stored job is what later stops look for; stopVideoRecording or a failed
                    // StartRecording result cancels it.
                    timeMeasureJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        cameraPanelState.measureRecordingTime()
                    }
                    // Started last, so a failed start, reported at once, undoes the state set above.
                    fragment.cameraPanelViewModel.startVideoRecording(context, currentCameraId)
                } else {
                    fragment.popupController.showMediaPermissionDenied()
                }
            }
        )

        permissionForPhoto = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                if (isGranted) {
                    // The flash plays before the photo request, so it shows even when the capture
                    // later fails.
                    triggerFlashLightAnimation()

                    val context = fragment.requireContext()
                    // The fragment's screenshot function is handed to the view model; success or
                    // failure comes back later as a TakePhoto action in observeData.
                    fragment.cameraPanelViewModel.takePhoto(
                        context, currentCameraId,
                        fragment.cameraViewModel::takeScreenshot
                    )

                } else {
                    fragment.popupController.showMediaPermissionDenied()
                }
            }
        )

        permissionForAudio = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                if (isGranted) {
                    // The grant can arrive after the finger has left the talk item; talking starts
                    // only if the item is still pressed, so letting go before the dialog closes
                    // starts nothing.
                    if (cameraPanelState.isPressingItemTalk()) {
                        fragment.cameraPanelViewModel.startTalking(currentCameraId)
                    }
                } else {
                    fragment.popupController.showAudioPermissionDenied()
                }
            }
        )
    }

    /**
     * Chooses which items are usable. With a key frame, the device's sleep-mode setting decides.
     * With no key frame but sleep mode on, items are set as if off. Otherwise all are disabled;
     * for example, no key frame and sleep mode off gives disableAllItems.
     */
    private fun checkInteractable(cameraId: String) {
        val cameraManager = CameraManager.getInstance()
        if (cameraManager.isKeyFrame(cameraId)) {
            cameraPanelState.enableItemsBySleepMode(
                cameraManager.isSleepModeEnabled(cameraId),
                gen3 = cameraManager.isGen3Device(cameraId)
            )
        } else if (cameraManager.isSleepModeEnabled(cameraId)) {
            cameraPanelState.enableItemsBySleepMode(
                isOff = true,
                gen3 = cameraManager.isGen3Device(cameraId)
            )
        } else {
            cameraPanelState.disableAllItems()
        }
    }

    /**
     * The role from getMemberRole picks the second flag: ADMIN and PARTNER pass false and OTHERS
     * pass true, together with the Gen1 and two-way-talk flags.
     */
    private fun checkVisibility(cameraId: String) {
        val isSoloAccount = fragment.cameraPanelViewModel.getMemberRole(cameraId)
        val isGen1 = CameraManager.getInstance().isGen1Device(cameraId)
        val isSupportTalk = PermissionUtils.showTwoWaysTalkVisibility(cameraId)

        when (isSoloAccount) {
            CuboConstants.MemberRole.ADMIN, CuboConstants.MemberRole.PARTNER ->
                cameraPanelState.checkItemsVisibility(isGen1, false, isSupportTalk)

            CuboConstants.MemberRole.OTHERS ->
                cameraPanelState.checkItemsVisibility(isGen1, true, isSupportTalk)
        }
    }

    /**
     * Started once per composition from the LaunchedEffect in setup, after cameraPanelState has
     * been assigned, so every observer below can use it.
     */
    private fun observeData() {
        // Observed on the fragment's view, whose end also ends this composition, so a new view and
        // composition do not leave the old observers running beside the new ones.
        fragment.serviceViewModel.run {
            // When sync turns true, visibility is rechecked for the current device, because device
            // switches before sync skipped that check.
            hasSyncService.observe(fragment.viewLifecycleOwner) { hasSync ->
                serviceSynced = hasSync
                if (hasSync) {
                    checkVisibility(currentCameraId)
                }
            }
        }
        fragment.cameraViewModel.run {
            activeDeviceLiveData.observe(fragment.viewLifecycleOwner) { cameraId ->
                currentCameraId = cameraId
                if (!serviceSynced) {
                    return@observe
                }
                // The items are reset before the new device's rules are applied.
                cameraPanelState.disableAllItems()

                checkInteractable(cameraId)
                checkVisibility(cameraId)
            }

            cameraStateLiveData.observe(fragment.viewLifecycleOwner) { cameraState ->
                if (currentCameraId.isEmpty()) {
                    currentCameraId = cameraState.deviceId
                    CuboApplication.getInstance().updatePreferenceDeviceId(cameraState.deviceId)
                    checkVisibility(cameraState.deviceId)
                    return@observe
                }
                // States for other devices are dropped; a match re-evaluates only whether the
                // items can be used.
                if (cameraState.deviceId != currentCameraId) {
                    return@observe
                }
                checkInteractable(cameraState.deviceId)
            }

            keyFrameLiveData.observe(fragment.viewLifecycleOwner) { keyFrame ->
                if (keyFrame.deviceId != currentCameraId) {
                    return@observe
                }
                checkInteractable(keyFrame.deviceId)
                checkVisibility(keyFrame.deviceId)
            }

            lightWayStatusRespLiveData.observe(fragment.viewLifecycleOwner) { resp ->
                if (resp?.deviceId != currentCameraId) {
                    return@observe
                }
                cameraPanelState.switchNightLight(resp.nightLight == 1)
            }
        }

        // The view model's uiState flow is observed as LiveData on the fragment's view, and every
        // branch calls resetUiState to clear the action it handles.
        fragment.cameraPanelViewModel.uiState.asLiveData().observe(fragment.viewLifecycleOwner) { action ->
            when (action) {
                is CameraPanelAction.TakePhoto -> {
                    fragment.cameraPanelViewModel.resetUiState()
                    if (action.isSuccessful()) {
                        triggerVibration()
                        fragment.toastController.show(
                            message = fragment.getString(R.string.livefeed_photo_saved_popover),
                            duration = ToastDuration.Long
                        )
                    } else {
                        fragment.toastController.show(
                            message = fragment.getString(R.string.livefeed_photo_error_popover),
                            duration = ToastDuration.Long
                        )
                    }
                }

                is CameraPanelAction.StartRecording -> {
                    fragment.cameraPanelViewModel.resetUiState()
                    if (action.isSuccessful()) {
                        // Success only vibrates; the recording state was already set before the
                        // start request.
                        triggerVibration()
                    } else {
                        // Undone as stopVideoRecording does, but with no stop sent for a recording
                        // that never started.
                        homeActivity.restrictedTouchAreaController.hideView(true)
                        cameraPanelState.toggleRecodingStatus(false)
                        timeMeasureJob?.cancel()
                        timeMeasureJob = null
                        fragment.toastController.show(
                            message = fragment.getString(R.string.general_unknown_error)
                        )
                    }
                }

                is CameraPanelAction.StopRecording -> {
                    fragment.cameraPanelViewModel.resetUiState()
                    if (action.isSuccessful()) {
                        triggerVibration()
                        fragment.toastController.show(
                            message = fragment.getString(R.string.livefeed_video_saved_popover)
                        )
                    } else {
                        fragment.toastController.show(
                            message = fragment.getString(R.string.livefeed_video_error_popover)
                        )
                    }
                }

                is CameraPanelAction.StartTalking -> {
                    fragment.cameraPanelViewModel.resetUiState()
                    if (action.isSuccessful()) {
                        triggerVibration()
                        // Scrolling stays off while talking; the StopTalking branch turns it back
                        // on.
                        fragment.enableScrollBehavior(false)
                        cameraPanelState.toggleTalkingStatus(true)

                    } else {
                        // On failure the talking status is cleared and an error toast is shown.
                        cameraPanelState.toggleTalkingStatus(false)
                        fragment.toastController.show(
                            message = fragment.getString(R.string.disconnect_error_message)
                        )
                    }
                }

                is CameraPanelAction.StopTalking -> {
                    fragment.enableScrollBehavior(true)
                    fragment.cameraPanelViewModel.resetUiState()
                    cameraPanelState.toggleTalkingStatus(false)
                }

                is CameraPanelAction.SwitchNightLight -> {
                    fragment.cameraPanelViewModel.resetUiState()

                    // A device that supports brightness opens the night-light sheet instead, and
                    // this branch reports neither success nor failure.
                    if (action.supportBrightness) {
                        fragment.nightLightSheetController.openSheet()
                        return@observe
                    }

                    if (action.isSuccessful()) {
                        triggerVibration()
                        // The item is refreshed from CameraManager's stored night-light value
                        // rather than flipped here.
                        updateNightLightItem()
                    } else {
                        fragment.toastController.show(
                            message = fragment.getString(R.string.disconnect_error_message)
                        )
                    }
                }
            }
        }
    }

    /**
     * The privacy-mode query goes out on every open. The tag lookup keeps repeated taps from
     * stacking a second sheet while one is attached.
     */
    private fun openMoreControlSheet() {
        TrackUtil.trackActionClickCameraControlMenu(currentCameraId)
        CameraManager.getInstance().sendPrivacyModeGetCommand(currentCameraId)
        if (fragment.parentFragmentManager.findFragmentByTag("control_bottom_sheet") == null) {
            val bottomSheet = ControlBottomSheet(fragment)
            bottomSheet.show(fragment.parentFragmentManager, "control_bottom_sheet")
        }
    }

    /**
     * Used from Android 13 on, where no media permission is requested first; the view model start
     * comes last, as on the grant path.
     */
    private fun startVideoRecordingDirectly() {
        homeActivity.restrictedTouchAreaController.setValidArea(cameraPanelState.itemVideoRect)
        homeActivity.restrictedTouchAreaController.hideView(false)

        val context = fragment.requireContext()
        cameraPanelState.toggleRecodingStatus(true)

        timeMeasureJob = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            cameraPanelState.measureRecordingTime()
        }
        fragment.cameraPanelViewModel.startVideoRecording(context, currentCameraId)
    }

    private fun takePhotoDirectly() {
        triggerFlashLightAnimation()

        val context = fragment.requireContext()
        fragment.cameraPanelViewModel.takePhoto(
            context = context,
            deviceId = currentCameraId,
            onTakeScreenshot = fragment.cameraViewModel::takeScreenshot
        )
    }

    /**
     * The flash plays only when the fragment for the current device is an ItemPostsFragment; for
     * any other fragment nothing happens.
     */
    private fun triggerFlashLightAnimation() {
        val currentFragment = fragment.getCurrentFragmentById(currentCameraId)
        if (currentFragment is ItemPostsFragment) {
            currentFragment.triggerFlashLightAnimation()
        }
    }

    /**
     * A new VibrationManager is built from the fragment's context on every call.
     */
    private fun triggerVibration() {
        val context = fragment.requireContext()
        VibrationManager(context).vibrate(VibrationStyle.Bounce)
    }

    // endregion

    // region Interface methods

    override fun initView(view: View) {
        // The panel is raised above its sibling views and laid out again, so it draws on top of
        // them.
        cameraControlPanel = view.findViewById(R.id.camera_panel)
        cameraControlPanel.apply {
            bringToFront()
            requestLayout()
            invalidate()
        }
    }

    override fun setup() {
        // The composition is disposed when the view tree's lifecycle is destroyed, which also
        // cancels the LaunchedEffect below.
        cameraControlPanel.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        cameraControlPanel.setContent {
            // Assigned first, so that the effect, the launchers and the handlers below all read
            // this composition's state.
            cameraPanelState = rememberCameraPanelState()

            // Keyed on Unit, so observeData runs once per composition and not on each
            // recomposition.
            LaunchedEffect(Unit) {
                observeData()
            }
            // Activity-result launchers have to be registered while composing, which is why this
            // call sits inside setContent.
            PermissionsInitialization()

            // On start the current device's items are checked again; on stop every item is
            // disabled.
            LifecycleEventObserver(
                lifecycleOwner = lifecycleOwner,
                onStart = {
                    checkInteractable(currentCameraId)
                },
                onStop = {
                    cameraPanelState.disableAllItems()
                    // A recording still running when the screen stops is ended here
                    if (timeMeasureJob != null) {
                        // The status is cleared before calling stopVideoRecording, which also
                        // clears it.
                        cameraPanelState.toggleRecodingStatus(false)
                        stopVideoRecording()
                    }
                }
            )

            CameraPanel(
                cameraPanelState = cameraPanelState,
                onStartVideoRecording = {
                    if (!fragment.isFWUpdating) {
                        // From Android 13 (TIRAMISU) the media permission request is skipped and
                        // the action runs at once; older versions ask for PermissionHelper's media
                        // permission first.
                        val hasDeviceCheckPermission =
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        if (hasDeviceCheckPermission) {
                            startVideoRecordingDirectly()
                        } else {
                            permissionForVideo.launch(PermissionHelper.getMediaPermission())
                        }
                    }
                },
                onStopVideoRecording = ::stopVideoRecording,
                onNightLightClick = {
                    fragment.cameraPanelViewModel.switchNightLight(
                        cameraId = currentCameraId,
                        isNightLightOn = cameraPanelState.isNightLightTurnOn()
                    )
                },
                onTakePhotoClick = {
                    if (!fragment.isFWUpdating) {
                        val hasDeviceCheckPermission =
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        if (hasDeviceCheckPermission) {
                            takePhotoDirectly()
                        } else {
                            permissionForPhoto.launch(PermissionHelper.getMediaPermission())
                        }
                    }
                },
                onStartTalking = {
                    permissionForAudio.launch(PermissionHelper.getAudioPermission())
                },
                onStopTalking = {
                    fragment.cameraPanelViewModel.stopTalking(currentCameraId)
                },
                onMoreControlClick = ::openMoreControlSheet
            )
        }
    }

    /**
     * Returns at once when timeMeasureJob is null, that is, when no recording was started or the
     * previous stop has finished clearing it.
     */
    fun stopVideoRecording() {
        if (timeMeasureJob == null) {
            return
        }

        homeActivity.restrictedTouchAreaController.hideView(true)
        cameraPanelState.toggleRecodingStatus(false)

        // The job is cancelled and joined on IO, and only then set to null, so timeMeasureJob can
        // stay non-null for a short while after this method returns.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            timeMeasureJob?.cancelAndJoin()
        }.invokeOnCompletion {
            timeMeasureJob = null
        }

        val context = fragment.requireContext()
        // recordingTimeSeconds is read here without waiting for that cancellation to finish.
        fragment.cameraPanelViewModel.stopVideoRecording(
            context,
            currentCameraId,
            cameraPanelState.recordingTimeSeconds
        )
    }

    /**
     * Reads the stored night-light value for the current device; if none is stored, nothing
     * changes. An on_off of 1 means on.
     */
    fun updateNightLightItem() {
        val resp = CameraManager.getInstance().getNightLight(currentCameraId) ?: return
        cameraPanelState.switchNightLight(isNightLightOn = resp.on_off == 1)
    }

    // endregion
}
