/*
 * Runs a Compose flow that takes new Wi-Fi credentials for one camera, shows setup progress, and
 * ends on a completed or incomplete screen. The camera id comes from the launching intent. The nav
 * controller and both view models are created during the first composition. A LaunchedEffect then
 * starts collecting the reset view model's state, and each state drives navigation and starts or
 * stops the pairing task. The result screens set a result code and finish, and every route change
 * is passed to the view model for tracking.
 */
package com.cyvitia.app.v2.features.pairing

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.app.v2.features.setting.wifi.WifiSettingsActivity
import com.cyvitia.app.v2.viewmodel.pairing.PairingSupportViewModel
import com.cyvitia.app.v2.viewmodel.pairing.WifiResetState
import com.cyvitia.app.v2.viewmodel.pairing.WifiResetViewModel
import com.cyvitia.common.navigation.AppNavHost
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.pairing.setup.screens.SetupCompletedScreen
import com.cyvitia.topic.pairing.wifi.components.RequestIdResult
import com.cyvitia.topic.pairing.wifi.screens.WifiInputScreen
import com.cyvitia.topic.pairing.setup.screens.SetupIncompleteScreen
import com.cyvitia.topic.pairing.setup.screens.SetupScreen
import com.cyvitia.topic.pairing.setup.stateholders.ConnectingBarState
import com.cyvitia.topic.pairing.setup.stateholders.rememberConnectingBarState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class WifiResetActivity : ComponentActivity() {
    private lateinit var navController: NavHostController
    /**
     * Assigned only when the Setup destination composes, and read by the Completed branch, so
     * Completed must follow Setup having been shown or the lateinit read throws.
     */
    private lateinit var connectingBarState: ConnectingBarState
    private lateinit var wifiResetViewModel: WifiResetViewModel
    private lateinit var pairingSupportViewModel: PairingSupportViewModel
    /**
     * Set once in onCreate, and blank when the intent carries no ARG_CAMERA_ID extra.
     */
    private lateinit var cameraId: String

    @Composable
    private fun CompositionInitialization() {
        wifiResetViewModel = viewModel()
        pairingSupportViewModel = viewModel()
        navController = rememberNavController()
    }

    private fun initViewModel() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
        // collection when it returns there. launchIn ties the job to lifecycleScope.
        wifiResetViewModel.uiState.flowWithLifecycle(lifecycle).onEach { wifiResetState ->
            when (wifiResetState) {
                // The pairing task starts before navigating to Setup, and that navigation is what
                // creates connectingBarState.
                WifiResetState.Connecting -> {
                    wifiResetViewModel.startPairingTask()
                    navController.navigate(Pairing.Setup)
                }
                // Stops polling for the pairing, then loads camera data; the Completed state is
                // expected to follow from that load.
                WifiResetState.Connected -> {
                    wifiResetViewModel.stopPairingTask()
                    wifiResetViewModel.getAllCameraData()
                }
                WifiResetState.Completed -> {
                    // Completes the progress bar on the Setup screen before moving away from it.
                    connectingBarState.completeAnimation() // Complete Bar Animation
                    navController.navigate(Pairing.SetupCompleted)
                    // Resetting after navigating keeps the finished state from being handled again
                    // when collection restarts.
                    wifiResetViewModel.resetUiState()
                }
                WifiResetState.Incomplete -> {
                    wifiResetViewModel.stopPairingTask()
                    // wifiReset = true lets the incomplete screen's route know it came from a
                    // Wi-Fi reset.
                    navController.navigate(Pairing.SetupIncomplete(wifiReset = true))
                    wifiResetViewModel.resetUiState()
                }
                else -> { /* Do Nothing */ }
            }
        }.launchIn(lifecycleScope)
    }

    private fun trackByScreen() {
        // Routes that are null are skipped, so only destinations with a route string are tracked.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.route?.let {
                wifiResetViewModel.trackByScreen(this@WifiResetActivity, it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraId = intent?.extras?.getString(ARG_CAMERA_ID).orEmpty()

        setContent {
            CompositionInitialization()
            // The Unit key runs this once for the composition's lifetime, after
            // CompositionInitialization has set the fields it uses.
            LaunchedEffect(Unit) {
                initViewModel()
                trackByScreen()
            }

            // Each new request id result recomposes the WifiInput destination with the latest
            // value.
            val requestIdResult by wifiResetViewModel.requestIdResult.collectAsState()

            // Screens inside the host can reach navController through LocalNavController.
            CompositionLocalProvider(LocalNavController provides navController) {
                BrandTheme {
                    AppNavHost(
                        navController = navController,
                        startDestination = Pairing.WifiInput(wifiReset = true),
                        builder = {
                            composable<Pairing.WifiInput> {
                                wifiInputContent(
                                    activity = this@WifiResetActivity,
                                    requestIdResult = requestIdResult
                                )
                            }
                            composable<Pairing.Setup> {
                                // Rebuilt with the view model's duration whenever Setup composes,
                                // and stored so the state observer can finish its animation.
                                connectingBarState =
                                    rememberConnectingBarState(wifiResetViewModel.connectingDuration)
                                SetupScreen(
                                    connectingBarState = connectingBarState
                                )
                            }
                            composable<Pairing.SetupCompleted> {
                                // Reports WIFI_SETUP_COMPLETED to the caller and closes this
                                // activity.
                                SetupCompletedScreen(
                                    onFinished = {
                                        Intent()
                                        setResult(WifiSettingsActivity.WIFI_SETUP_COMPLETED)
                                        finishAfterTransition()
                                    }
                                )
                            }
                            composable<Pairing.SetupIncomplete> {
                                // Retry closes this activity with WIFI_SETUP_INCOMPLETE so the
                                // caller decides what happens next. The other callbacks open
                                // support pages for cameraId without leaving this screen.
                                SetupIncompleteScreen(
                                    onRetry = {
                                        Intent()
                                        setResult(WifiSettingsActivity.WIFI_SETUP_INCOMPLETE)
                                        finishAfterTransition()
                                    },
                                    onDetails = {
                                        pairingSupportViewModel.onSetupIncompleteSupport(this@WifiResetActivity, cameraId)
                                    },
                                    onHelp = {
                                        pairingSupportViewModel.onUnablePairSupport(this@WifiResetActivity, cameraId)
                                    },
                                    onConfirm = {
                                        ContactSupportUtils.showSupportCenter(this@WifiResetActivity)
                                    }
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * The new Wi-Fi for the camera; saving it asks for a request id, and the state then moves the
     * flow on to the setup page.
     */
    @Composable
    private fun wifiInputContent(activity: WifiResetActivity, requestIdResult: RequestIdResult) {
        // onRequestId returns the result captured at this composition. A fresh value arrives only
        // through recomposition triggered by requestIdResult.
        WifiInputScreen(
            onNetworkSet = { ssid, password -> wifiResetViewModel.setWifiInfo(cameraId, ssid, password) },
            onSupportClick = { pairingSupportViewModel.onNetworkConnectionSupport(activity, 0) },
            onExit = { activity.finish() },
            onRequestId = { requestIdResult },
        )
    }

    companion object {
        /**
         * Intent extra key that onCreate reads cameraId from.
         */
        const val ARG_CAMERA_ID = "cameraId"
    }
}
