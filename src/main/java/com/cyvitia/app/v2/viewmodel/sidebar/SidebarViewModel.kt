/*
 * Works out what the sidebar shows from the selected camera's member role, connection state and
 * accessory support. updateUiState reads these from CameraManager, ServiceUtils and stored
 * preferences, then writes the results to two private flows. uiState merges those flows into one
 * SidebarUiState. Nothing in this class refreshes the state on its own, so it changes only when
 * updateUiState is called.
 */
package com.cyvitia.app.v2.viewmodel.sidebar

import androidx.lifecycle.viewModelScope
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.v2.constant.CuboConstants.MemberRole
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.cyvitia.common.util.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class SidebarViewModel : BaseViewModel<SidebarUiState>(SidebarUiState()) {

    /**
     * The two halves are kept in separate flows so each can be replaced on its own; combine emits
     * again when either one changes.
     */
    private val cameraInfoState = MutableStateFlow(CameraInfo())
    private val deviceMenuContentState = MutableStateFlow(DeviceMenuContent())

    /**
     * The upstream combine stays active for 500 ms after the last collector leaves, so a quick
     * resubscribe does not restart it. Until the first emission, collectors see a default
     * SidebarUiState.
     */
    override val uiState: StateFlow<SidebarUiState> = combine(
            cameraInfoState, deviceMenuContentState
        ) { cameraInfo, deviceMenuContent ->
            SidebarUiState(
                cameraInfo = cameraInfo,
                deviceMenuContent = deviceMenuContent
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(500L),
            initialValue = SidebarUiState()
        )

    fun isGen1Device() = CameraManager.getInstance().isGen1Device(selectedCameraId)
    val selectedCameraId get() = CuboApplication.getInstance().preferenceDeviceId
    val currentCameraConnected get() = CameraManager.getInstance().getState(selectedCameraId) >= 2
    val noCameraPaired get() = CuboApplication.getInstance().preferenceDeviceId.isEmpty()


    /**
     * Tests the raw role against ADMIN, PARTNER and OTHERS, in that order. A role that matches
     * none of them gives null for an invitee and ADMIN for anyone else.
     */
    private fun getMemberRole(): MemberRole? {
        CameraManager.getInstance().getRole(selectedCameraId).let {
            return when {
                MemberRole.ADMIN.equalsRole(it) -> MemberRole.ADMIN
                MemberRole.PARTNER.equalsRole(it) -> MemberRole.PARTNER
                MemberRole.OTHERS.equalsRole(it) -> MemberRole.OTHERS
                AmplifyDataHelper.isInvitee() -> null
                else -> MemberRole.ADMIN
            }
        }
    }

    private fun shouldDisplayMonitorItem(): Boolean {
        return when (getMemberRole()) {
            MemberRole.ADMIN -> true
            else -> false
        }
    }

    /**
     * Only the PARTNER branch depends on the argument. For a partner, pair-new shows when the
     * camera is connected, is not Gen 1, and at least one accessory is still unpaired. Example: a
     * connected non-Gen 1 camera with smart temp paired but no sleep pad gets false passed in, so
     * this returns true.
     */
    private fun shouldDisplayPairNew(allAccessoriesPaired: Boolean): Boolean {
        return when (getMemberRole()) {
            MemberRole.ADMIN -> true
            MemberRole.PARTNER -> {
                val displayPairNewAccessory = if (currentCameraConnected
                    && !isGen1Device()
                    && !allAccessoriesPaired
                ) {
                    true
                } else {
                    false
                }
                displayPairNewAccessory
            }

            MemberRole.OTHERS -> false
            null -> false
        }
    }

    /**
     * Any resolved role shows the label, and only a null role hides it.
     */
    private fun shouldDisplayPlanLabel(): Boolean {
        if (isGen1Device()) return false // Gen 1 devices always hide the plan label.
        return getMemberRole().let {
            when (it) {
                MemberRole.ADMIN -> true
                MemberRole.PARTNER -> true
                MemberRole.OTHERS -> true
                null -> false
            }
        }
    }

    /**
     * OTHERS can see the plan label but cannot click it.
     */
    private fun shouldPlanLabelClickable(): Boolean {
        return when (getMemberRole()) {
            MemberRole.ADMIN -> true
            MemberRole.PARTNER -> true
            MemberRole.OTHERS -> false
            null -> false
        }
    }

    private fun supportSmartTemp(): Boolean {
        val cameraManager = CameraManager.getInstance()
        return cameraManager.isSmartTempVisible(selectedCameraId)
    }

    /**
     * Both checks must hold. A null ServiceUtils instance makes the first comparison false, so the
     * sleep pad then counts as unsupported.
     */
    private fun supportSleepPad(): Boolean {
        val cameraManager = CameraManager.getInstance()
        return ServiceUtils.getInstance()
            ?.settingsBreathingVisible(selectedCameraId) == true
                && cameraManager.isSupportedBreathingMat(selectedCameraId)
    }

    val notSupportAccessories get() = !supportSmartTemp() && !supportSleepPad()

    /**
     * Role, connection and support are read again on every call, so call this again after any of
     * them change.
     */
    fun updateUiState(
        title: String,
        smartTempPaired: Boolean,
        sleepPadPaired: Boolean
    ) {
        cameraInfoState.update {
            // The pair-new check receives true only when both accessories are paired. A missing
            // ServiceUtils instance gives MemberStatus.NULL.
            CameraInfo(
                title,
                shouldDisplayPairNew(smartTempPaired && sleepPadPaired),
                shouldDisplayPlanLabel(),
                shouldPlanLabelClickable(),
                getMemberRole(),
                ServiceUtils.getInstance()?.getMemberStatus(selectedCameraId) ?: MemberStatus.NULL
            )
        }

        deviceMenuContentState.update {
            // An accessory entry appears only when that accessory is supported and not yet paired.
            // The monitor entry appears only for ADMIN.
            DeviceMenuContent(
                shouldDisplayMonitorItem(),
                supportSmartTemp() && !smartTempPaired,
                supportSleepPad() && !sleepPadPaired
            )
        }
    }
}
