/*
 * Drives a Compose bottom sheet that turns a camera's night light on or off and sets its
 * brightness. The target camera is the one whose id the application preferences hold at each
 * access. setup builds the composition, which creates the sheet state and registers LiveData
 * observers. openSheet then fills the sheet from CameraManager's cached values. User actions go
 * out as CameraManager commands, and their callbacks are posted to the sheet view before results
 * update the sheet or close it with a disconnect toast. initView must run before setup, and
 * sheetState exists only once the composition has run.
 */
package com.cyvitia.app.controller.home.camerapost

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import cloud.vellafen.cubo.camera.task.TaskDef
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.common.ui.tooling.LifecycleEventObserver
import com.cyvitia.topic.home.camerapost.components.camera.NightLightControlSheet
import com.cyvitia.topic.home.camerapost.stateholders.NightLightSheetState
import com.cyvitia.topic.home.camerapost.stateholders.rememberNightLightSheetState
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffResp
import com.tutk.IOTC.messages.data.SMsgLIGHTSTYLE

class NightLightSheetController(override val lifecycleOwner: LifecycleOwner) : FragmentViewController() {
    private lateinit var controlSheet: ComposeView
    private lateinit var sheetState: NightLightSheetState
    /**
     * The cast runs at construction, so any owner that is not a CameraPostsFragment throws
     * ClassCastException immediately.
     */
    private val fragment: CameraPostsFragment = lifecycleOwner as CameraPostsFragment
    /**
     * The id is re-read on every access, so commands and observer filters follow a change of
     * preferred device without rebuilding the controller.
     */
    private val currentCameraId: String
        get() = CuboApplication.getInstance().preferenceDeviceId

    private fun changeBrightness(brightness: Int) {
        val cameraManager = CameraManager.getInstance()
        // The set command needs both light styles: a copy of the night style carrying the new
        // brightness, plus a copy of the current status light style.
        val nightLightStyle = cameraManager.getNightLightStyle(currentCameraId)
        val setLightStyle = SMsgLIGHTSTYLE(nightLightStyle)
        setLightStyle.setBrightness(brightness)

        val statusLightStyle = cameraManager.getStatusLightStyle(currentCameraId)
        val getLightStyle = SMsgLIGHTSTYLE(statusLightStyle)
        // The callback is posted to the sheet view, so sheet state changes run on that view's
        // thread rather than the callback's.
        cameraManager.sendLightStyleSetCommand(currentCameraId, setLightStyle, getLightStyle) { status ->
            controlSheet.post { handleBrightnessResult(status, brightness) }
        }
    }

    private fun handleBrightnessResult(status: Int, brightness: Int) {
        // The reply can arrive after the fragment detaches, and getString or the toast would then
        // fail.
        if (!fragment.isAdded) return

        when {
            // 0 means the command succeeded
            status == 0 -> {
                // Brightness is a 0 to 100 value, and the slider takes a fraction, so 40 becomes
                // 0.4.
                sheetState.updateSliderValue(brightness.toFloat() / 100)
            }
            // Cancelled tasks are ignored, while any other failure closes the sheet and shows the
            // toast once closing completes.
            !TaskDef.isTaskCancel(status) -> {
                sheetState.closeSheet {
                    fragment.toastController.show(fragment.getString(R.string.disconnect_error_message))
                }
            }
        }
    }

    private fun observeData() {
        fragment.cameraViewModel.cameraStateLiveData.observe(lifecycleOwner) { data ->
            if (data.deviceId != currentCameraId) return@observe
            // For the current camera, any state below 2 closes the sheet, and updates for other
            // devices are skipped.
            if (data.state < 2) {
                sheetState.closeSheet()
            }
        }

        fragment.cameraViewModel.lightWayStatusRespLiveData.observe(lifecycleOwner) {
            if (it == null || it.deviceId != currentCameraId) return@observe
            sheetState.showLoading(false)
            // A nightLight value of 1 means on, and this status reply is also what clears the
            // loading indicator.
            sheetState.switchLightLight(it.nightLight == 1)
        }

        fragment.cameraViewModel.lightStyleRespLiveData.observe(lifecycleOwner) {
            if (it == null || it.deviceId != currentCameraId) return@observe
            sheetState.updateSliderValue(it.night_light.brightness.toFloat() / 100)
        }
    }

    private fun switchNightLight() {
        val nightLight = CameraManager.getInstance().getNightLight(currentCameraId)
        // The cached object is flipped in place, so 1 becomes 0 and any other value becomes 1.
        if (nightLight == null) return
        nightLight.on_off = if (nightLight.on_off == 1) 0 else 1
        CameraManager.getInstance().sendNightLightSetCommand(currentCameraId, nightLight) { status ->
            controlSheet.post { handleNightLightResult(nightLight, status) }
        }
    }

    private fun handleNightLightResult(setNightLight: SMsgAVIoctrlGetNightLightOnOffResp, status: Int) {
        if (!fragment.isAdded) return

        when (status) {
            // 0 means the command succeeded
            0 -> {
                fragment.cameraPanelController.updateNightLightItem()
                sheetState.switchLightLight(setNightLight.on_off == 1)
            }

            else -> {
                // Flipping again restores the cached object to the value it held before
                // switchNightLight.
                setNightLight.on_off = if (setNightLight.on_off == 1) 0 else 1
                // On failure the toggled value is reverted before the sheet closes
                sheetState.closeSheet {
                    fragment.toastController.show(fragment.getString(R.string.disconnect_error_message))
                }
            }
        }

        // Track whether the night light has been turned on or off
        TrackUtil.trackActionClickNightLightSwitch(
            currentCameraId, sheetState.isLightTurnedOn(), status, "Home"
        )
    }

    override fun initView(view: View) {
        controlSheet = view.findViewById(R.id.night_light_control_sheet)
    }

    fun openSheet() {
        sheetState.openSheet()
        // If CameraManager returns nothing or a step throws, the remaining steps are skipped, so
        // loading is not cleared here.
        runCatching {
            val cameraManager = CameraManager.getInstance()
            sheetState.switchLightLight(cameraManager.getNightLight(currentCameraId).on_off == 1)
            sheetState.updateSliderValue(cameraManager.getNightLightStyle(currentCameraId).brightness.toFloat() / 100)
            sheetState.showLoading(false)
        }
    }

    override fun setup() {
        // The composition is disposed only when the view tree's lifecycle is destroyed.
        controlSheet.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        controlSheet.setContent {
            sheetState = rememberNightLightSheetState()
            // This call must come after sheetState is assigned, because every observer writes to
            // it.
            observeData()

            // When the owner is destroyed, the sheet is closed.
            LifecycleEventObserver(
                lifecycleOwner = lifecycleOwner,
                onDestroy = sheetState::closeSheet
            )

            NightLightControlSheet(
                sheetState = sheetState,
                onSwitchLight = ::switchNightLight,
                onChangeBrightness = ::changeBrightness
            )
        }
    }
}
