/*
 * Hosts the home screen's device menu bottom sheet in a ComposeView and turns menu item taps into
 * navigation. initView must run before setup, because setup writes content into the view that
 * initView looks up. The sheet state exists only after that content first composes, so getState
 * and openSheet depend on it. Menu entries come from the sidebar view model's UI state, and
 * device-specific items read the activated device from the camera view model.
 */
package com.cyvitia.app.controller.home

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.cyvitia.app.R
import com.cyvitia.app.controller.ActivityViewController
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.widget.compose.sidebar.DeviceMenuBottomSheet
import com.cyvitia.app.widget.compose.sidebar.DeviceMenuItem
import com.cyvitia.common.ui.component.BottomSheetState
import com.cyvitia.common.ui.component.rememberBottomSheetState

class DeviceMenuSheetController(override val context: Context) : ActivityViewController() {

    /**
     * Cast at construction, so a context that is not a HomeActivity fails with ClassCastException
     * as soon as the controller is created.
     */
    private val activity = getContext() as HomeActivity
    private lateinit var deviceMenuSheet: ComposeView

    private lateinit var state: BottomSheetState

    /**
     * The JVM name keeps this function from clashing with the getter generated for the context
     * property, which has the same signature.
     */
    @JvmName("getContextValue")
    fun getContext(): Context {
        return context
    }

    override fun initView() {
        deviceMenuSheet = activity.findViewById(R.id.device_menu_sheet)
    }

    override fun setup() {
        deviceMenuSheet.setContent {
            val uiState = activity.sidebarViewModel.uiState.collectAsState()

            // Reassigned on each composition of this content; before the first composition the
            // lateinit field is unset and getState throws.
            state = rememberBottomSheetState()
            DeviceMenuBottomSheet(
                state = getState(),
                content = { uiState.value.deviceMenuContent },
                onItemClick = { item ->
                    when (item) {
                        DeviceMenuItem.SMART_TEMP -> {
                            val deviceId = activity.cameraViewModel.getActivatedDeviceID()
                            // With no activated device, the tap does nothing.
                            if (deviceId != null) {
                                val data = Bundle().apply {
                                    putString("device_id", deviceId)
                                }
                                NavigatorUtils.showSmartTempTutorial(activity, data)
                            }
                        }
                        DeviceMenuItem.BABY_MONITOR -> {
                            val data = Bundle().apply {
                                putBoolean("newPairing", true)
                            }
                            NavigatorUtils.showPairingActivity(activity, data)
                        }
                        DeviceMenuItem.SLEEP_SENSOR_PAD -> {
                            val deviceId = activity.cameraViewModel.getActivatedDeviceID()
                            if (deviceId != null) {
                                val data = Bundle().apply {
                                    putString("device_id", deviceId)
                                }
                                // This helper takes the bundle first and the activity second,
                                // unlike the other two navigation calls.
                                NavigatorUtils.showMatSettings(data, activity)
                            }
                        }
                        else -> Unit
                    }
                }
            )
        }
    }

    fun getState(): BottomSheetState {
        return state
    }

    fun openSheet() {
        getState().openSheet()
    }

}
