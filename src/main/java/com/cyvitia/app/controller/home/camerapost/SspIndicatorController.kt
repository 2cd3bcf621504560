/*
 * Keeps a Compose indicator hosted in a ComposeView of CameraPostsFragment in step with the mat
 * connection and detection state of the currently selected device. initView must run before setup,
 * because setup fills the view that initView looks up. The state holder is created during
 * composition, and observeData is launched from inside that composition, so the LiveData observers
 * only run once the state exists. The observers toggle the view's visibility and push statuses
 * into the shared state, and a resume hook clears the state unless the selected mat is READY.
 */
package com.cyvitia.app.controller.home.camerapost

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.v2.model.Mat
import com.cyvitia.common.ui.tooling.LifecycleEventObserver
import com.cyvitia.topic.home.camerapost.components.ssp.SspIndicator
import com.cyvitia.topic.home.camerapost.stateholders.SspIndicatorState
import com.cyvitia.topic.home.camerapost.stateholders.SspStatus
import com.cyvitia.topic.home.camerapost.stateholders.rememberSspIndicatorState

class SspIndicatorController(
    override val lifecycleOwner: LifecycleOwner
) : FragmentViewController() {
    /**
     * The cast throws ClassCastException if the owner is not a CameraPostsFragment.
     */
    private val fragment = lifecycleOwner as CameraPostsFragment
    private lateinit var sspIndicator: ComposeView
    private lateinit var sspIndicatorState: SspIndicatorState

    override fun initView(view: View) {
        sspIndicator = view.findViewById(R.id.ssp_indicator)
        // Starts hidden; only the observers below reveal it.
        sspIndicator.isVisible = false
    }

    private fun getSelectedCameraId() = CuboApplication.instance.preferenceDeviceId

    private fun isSspAlreadyConnected(deviceId: String): Boolean {
        // A null status counts as not connected. For example, ("A", READY) with "A" selected gives
        // true, while ("B", READY) or ("A", LOOKING) gives false.
        val resp = fragment.matViewModel.connectStatus.value ?: return false
        return resp.first.equals(deviceId) && resp.second == Mat.ConnectStatus.READY
    }

    override fun setup() {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached.
        sspIndicator.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        sspIndicator.setContent {
            // Assigned during composition, so the observers and the resume hook must not read it
            // before this runs.
            sspIndicatorState = rememberSspIndicatorState()
            // The Unit key starts observeData once, when the content first enters composition.
            LaunchedEffect(Unit) {
                observeData()
            }

            LifecycleEventObserver(
                lifecycleOwner = lifecycleOwner,
                onResume = {
                    if (isSspAlreadyConnected(getSelectedCameraId()).not()) {
                        // On every resume, progress is cleared unless the selected device's mat is
                        // already READY.
                        sspIndicatorState.resetState()
                    }
                },
            )

            SspIndicator(sspIndicatorState = sspIndicatorState)
        }
    }

    private fun observeData() {
        // Switching the active device re-evaluates the indicator through resetContent.
        fragment.cameraViewModel.activeDeviceLiveData.observe(fragment.viewLifecycleOwner) {
            resetContent()
        }

        fragment.cameraViewModel.cameraStateLiveData.observe(fragment.viewLifecycleOwner) {
            // Camera state events from devices that are not the activated one are ignored.
            if (fragment.cameraViewModel.isActivatedDevice(it.deviceId).not()) {
                return@observe
            }

            // State values below 2 hide the indicator. Values of 2 and above leave visibility
            // unchanged.
            if (it.state < 2) {
                showSspIndicator(false)
            }
        }


        fragment.matViewModel.connectStatus.observe(fragment.viewLifecycleOwner) { p ->
            if (getSelectedCameraId() == p.first) {
                when (p.second) {
                    Mat.ConnectStatus.READY -> {
                        showSspIndicator(true)

                        // UPDATING is applied first. If matDetectState is non-null, its mapped
                        // status then overwrites it in the same pass.
                        val matState = fragment.matViewModel.updateView
                        if (matState == Mat.MatUpdateView.UPDATING) {
                            sspIndicatorState.updateStatus(SspStatus.UPDATING)
                        }

                        fragment.matViewModel.matDetectState?.let { it ->
                            val status = parseMatState(it)
                            // The breathing rate is pushed before the status, so BREATHING already
                            // has its bpm text when it is shown.
                            if (status == SspStatus.BREATHING) {
                                sspIndicatorState.updateBreathingRate(
                                    fragment.matViewModel.bpm.toString()
                                )
                            }

                            sspIndicatorState.updateStatus(status)
                        }
                    }

                    Mat.ConnectStatus.LOOKING -> {
                        showSspIndicator(true)

                        sspIndicatorState.updateStatus(SspStatus.LOOKING)
                    }

                    else -> {
                        // Any other connect status hides the indicator for the selected device.
                        showSspIndicator(false)
                    }
                }
            }
        }

        fragment.matViewModel.hasMatRegisterObj.observe(fragment.viewLifecycleOwner) { obj ->
            if (getSelectedCameraId() == obj.deviceId) {
                // This branch acts only when the view is hidden. A repeated registered event while
                // the view is visible changes nothing, so the live status is kept.
                if (obj.isRegistered && !sspIndicator.isVisible) {
                    showSspIndicator(true)

                    if (!isSspAlreadyConnected(getSelectedCameraId())) {
                        // INIT is set only when the mat is not READY, so an active connection's
                        // status is not overwritten.
                        sspIndicatorState.updateStatus(SspStatus.INIT)
                    }
                } else if (!obj.isRegistered) {
                    showSspIndicator(false)
                }
            }
        }
    }

    /**
     * The when is exhaustive, so adding a MatDetectState value forces a new branch here.
     */
    private fun parseMatState(state: Mat.MatDetectState): SspStatus {
        return when(state) {
            Mat.MatDetectState.INIT -> SspStatus.INIT
            Mat.MatDetectState.MEASURING -> SspStatus.MEASURING
            Mat.MatDetectState.MOVEMENT -> SspStatus.MOVEMENT
            Mat.MatDetectState.BREATHING -> SspStatus.BREATHING
            Mat.MatDetectState.NO_MOVEMENT -> SspStatus.NO_MOVEMENT
        }
    }

    private fun resetContent() {
        // When this returns true, the view keeps its visibility and its state is reset unless the
        // mat is READY. Otherwise the indicator is hidden.
        if (fragment.matViewModel.getOriginMatState(getSelectedCameraId())) {
            if (!isSspAlreadyConnected(getSelectedCameraId())) {
                sspIndicatorState.resetState()
            }
            return
        }
        showSspIndicator(false)
    }

    private fun showSspIndicator(show: Boolean) {
        sspIndicator.isVisible = show
    }
}
