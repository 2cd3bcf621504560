/*
 * Runs a Compose navigation drawer inside the home activity's sidebar view, keeping the view
 * hidden while the drawer is closed. setup builds the drawer content, whose first composition
 * assigns the coroutine scope and drawer state that the sidebar icon's click handler later uses. A
 * click shows the view, asks the active camera for its light status, refreshes the sidebar UI
 * state and opens the drawer. Picking an item stores it and closes the drawer. Once the drawer
 * reports closed, the view is hidden and the stored item is acted on a single time and then
 * cleared. Accessory pairing counts only when the accessory's device id matches the selected
 * camera.
 */
package com.cyvitia.app.controller.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.controller.ActivityViewController
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.SmartTemp
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.widget.compose.sidebar.HomeSidebar
import com.cyvitia.app.widget.compose.sidebar.item.SidebarItem
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.home.camerapost.components.bottomnavbar.item.NavItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SidebarController(
    private val hostContext: Context
) : ActivityViewController() {

    override val context: Context get() = hostContext

    /**
     * Throws ClassCastException unless the host context is a HomeActivity, so the controller works
     * only there.
     */
    private val activity = hostContext as HomeActivity

    /**
     * Holds the clicked item until the drawer has finished closing; checkSidebarItem reads it and
     * then clears it.
     */
    private var selectedSidebarItem: SidebarItem? = null

    private lateinit var sidebar: ComposeView

    /**
     * This field and scope are assigned during composition, so they must not be read before the
     * sidebar content has composed.
     */
    private lateinit var drawerState: DrawerState
    private lateinit var scope: CoroutineScope

    /**
     * Must run before setup, which reads the lateinit sidebar.
     */
    override fun initView() {
        sidebar = activity.findViewById(R.id.sidebar)
    }

    override fun setup() {
        setupSidebarContent()
        activity.postsFragment?.sidebarIcon?.setOnClickListener {
            // The view has to be visible before it opens, because closing leaves it GONE.
            hideLayout(false)
            scope.launch {
                activity.cameraViewModel.activatedDeviceID?.let {
                    // The reply arrives through lightWayStatusRespLiveData, which the drawer
                    // content observes and uses to refresh the UI state a second time.
                    CameraManager.getInstance().sendLightWayStatusGetCommand(it)
                }

                activity.sidebarViewModel.updateUiState(
                    activity.postsFragment?.selectedCameraTitle ?: "",
                    isSmartTempPaired(), isSleepPadPaired()
                )
                drawerState.open()
            }
        }
    }

    private fun setupSidebarContent() {
        sidebar.setContent {
            val cameraUiState = activity.sidebarViewModel.uiState.collectAsState()
            // The remember calls return the same instances on recomposition, so reassigning these
            // fields keeps them stable.
            scope = rememberCoroutineScope()
            drawerState = rememberDrawerState(DrawerValue.Closed)

            val hasSyncService = activity.serviceViewModel.hasSyncService.observeAsState()
            // This is composition code, so the refresh runs on every recomposition while
            // hasSyncService is true.
            if (hasSyncService.value == true) {
                activity.sidebarViewModel.updateUiState(
                    activity.postsFragment?.selectedCameraTitle ?: "",
                    isSmartTempPaired(), isSleepPadPaired()
                )
            }

            //listen to lightway status update
            val lightWayStatusResp =
                activity.cameraViewModel.lightWayStatusRespLiveData.observeAsState().value
            // Replies for any camera other than the selected one are ignored.
            if (lightWayStatusResp != null && lightWayStatusResp.deviceId == activity.sidebarViewModel.selectedCameraId) {
                activity.sidebarViewModel.updateUiState(
                    activity.postsFragment?.selectedCameraTitle ?: "",
                    isSmartTempPaired(), isSleepPadPaired()
                )
            }


            // Keyed on currentValue, so it relaunches on every open or close transition. Only the
            // closed case acts, whether the drawer was swiped shut or closed by an item click.
            LaunchedEffect(drawerState.currentValue) {
                if (drawerState.isClosed) {
                    hideLayout(true)
                    checkSidebarItem()
                }
            }

            BrandTheme {
                HomeSidebar(
                    drawerState = drawerState,
                    data = { cameraUiState.value.cameraInfo },
                    onItemClick = { item ->
                        selectedSidebarItem = item
                        scope.launch {
                            // close suspends until the close animation ends. The LaunchedEffect
                            // above then reacts to the new closed value.
                            drawerState.close()
                            hideLayout(true)
                        }
                    }
                )
            }
        }
    }

    private fun checkSidebarItem() {
        // Null when the drawer was closed without a selection, in which case nothing happens.
        selectedSidebarItem?.let { item ->
            when (item) {
                is SidebarItem.GeneralSettings -> {
                }

                SidebarItem.CameraSettings -> {
                    activity.bottomNavBarController.selectNavItem(NavItem.Settings)
                    Track().apply {
                        name = "CameraSettings"
                    }
                }

                SidebarItem.ServicePlan -> {
                    // Without an activated camera nothing opens. If ServiceUtils or the member
                    // status is missing, MemberStatus.NULL is used.
                    activity.cameraViewModel.activatedDeviceID?.let { cameraId ->
                        NavigatorUtils.showIapServicePage(
                            ServiceUtils.getInstance()?.getMemberStatus(cameraId) ?: MemberStatus.NULL,
                            cameraId,
                            TrackDefinition.UltimateEntry.SETTINGS_ENTRY,
                            TrackDefinition.ServicePageSource.SIDEBAR,
                            activity,
                        )
                    }
                }

                SidebarItem.PairNew -> {
                    val isBothPaired = isSmartTempPaired() && isSleepPadPaired()
                    // Any one of these conditions sends the user to full pairing. Example: a
                    // connected camera that is not Gen1 and supports accessories, with only
                    // SmartTemp paired, makes isBothPaired false and opens the device menu sheet
                    // instead.
                    if (activity.sidebarViewModel.noCameraPaired ||
                        activity.sidebarViewModel.isGen1Device() ||
                        !activity.sidebarViewModel.currentCameraConnected ||
                        activity.sidebarViewModel.notSupportAccessories ||
                        isBothPaired
                    ) {
                        val bundle = Bundle().apply {
                            putBoolean("newPairing", true)
                        }
                        NavigatorUtils.showPairingActivity(activity, bundle)
                    } else {
                        activity.deviceMenuSheetController.openSheet()
                    }
                }
            }
            // Clearing it stops a later plain close from repeating the action.
            selectedSidebarItem = null
        }
    }

    private fun hideLayout(isHide: Boolean) {
        sidebar.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    private fun isSleepPadPaired(): Boolean {
        val regObj = activity.postsFragment?.matViewModel?.hasMatRegisterObj?.value
        // A mat registered to a different camera, or a missing registration object, yields false.
        return regObj?.deviceId == activity.sidebarViewModel.selectedCameraId && regObj?.isRegistered() == true
    }

    private fun isSmartTempPaired(): Boolean {
        val reachedDeviceId = activity.postsFragment?.smartTempViewModel?.uiState?.value?.first
        val connectionState = activity.postsFragment?.smartTempViewModel?.uiState?.value?.second
        // uiState holds a pair of the reached device id and the connection state. Any state other
        // than UNPAIR counts as paired when the ids match.
        return reachedDeviceId == activity.sidebarViewModel.selectedCameraId && connectionState != SmartTemp.UiState.UNPAIR
    }
}
