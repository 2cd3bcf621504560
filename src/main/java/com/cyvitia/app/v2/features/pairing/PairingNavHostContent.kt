/*
 * Builds the navigation graph for the pairing flow that runs inside PairingActivity. The activity
 * picks the start destination from the pairing status. Each Pairing route is mapped either to a
 * screen or to a helper content object, which is invoked with the composable scope and its back
 * stack entry. The constructor flags (fromSignup, newPairing, fromSettings) are passed unchanged
 * to the destinations that need them. cameraOptionIndex is shared state: the Instruction
 * destination writes it from its route arguments, and the Wi-Fi and setup pages read it later, so
 * they see whatever value was last stored.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.cyvitia.topic.pairing.instruction.screens.PairingInstructionScreen
import com.cyvitia.topic.pairing.noconnection.screens.NetworkOfflineScreen
import com.cyvitia.topic.pairing.setup.screens.SetupCompletedScreen
import com.cyvitia.topic.pairing.wifi.screens.WifiInputScreen
import com.cyvitia.topic.pairing.wifi.screens.WifiQrCodeScreen
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.common.navigation.AppNavHost
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.navigation.destination.Pairing

/**
 * Holds no navigation state of its own; the activity owns the view models, the nav controller and
 * the close/home actions that the destinations call back into.
 */
internal class PairingNavHostContent(
    private val activity: PairingActivity,
    private val newPairing: Boolean,
    private val fromSignup: Boolean,
    private val cameraOptionIndex: MutableIntState,
    private val fromSettings: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The controller comes from the composition local, so a provider must be set above this
        // call; the WifiQrCode page instead uses activity.navController directly.
        val navController = LocalNavController.current
        // Evaluated on each composition of invoke; newPairing decides which destination the
        // activity returns.
        val destination = activity.initDestinationByPairingStatus(newPairing)
        AppNavHost(
            navController = navController,
            startDestination = destination,
            builder = {
                // `this` is the graph builder; the bare name would resolve to the activity property
                this.activity<Home.Activity> {
                    // Navigating to Home.Activity starts HomeActivity rather than showing a
                    // composable.
                    activityClass = HomeActivity::class
                }
                composable<Pairing.Beginning> {
                    // Inside a composable block, this is the animated content scope and it is the
                    // NavBackStackEntry; the helper content objects take both.
                    PairingBeginningContent(fromSignup).invoke(this, it)
                }
                composable<Pairing.Instruction> {
                    // The camera option picked on the beginning page, for the support links and
                    // the pages after this one.
                    cameraOptionIndex.intValue = it.toRoute<Pairing.Instruction>().selectedOptionIndex
                    // Reads the index right after writing it, so this page gets the value from its
                    // own route; for example, selectedOptionIndex 2 makes the support link use
                    // option 2.
                    Instruction(
                        fromSignup = fromSignup,
                        cameraOptionIndex = cameraOptionIndex.intValue,
                        onBackClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.NetworkOffline> {
                    NetworkOfflineScreen()
                }
                composable<Pairing.CameraDisconnected> {
                    // fromSettings is used only here, by the camera-disconnected page.
                    CameraDisconnectedContent(fromSettings, activity).invoke(this, it)
                }
                composable<Pairing.ResetInstruction> {
                    // The reset screens close, skip and go on through the activity
                    // (onClosePairing, navigateToPermissionsGranted, navigateToCameraAvailability).
                    PairingResetInstructionRoute(activity).invoke(this, it)
                }
                composable<Pairing.ResetLegacyInstruction> {
                    PairingResetLegacyRoute(activity).invoke(this, it)
                }
                composable<Pairing.PermissionsGrant> {
                    PairingPermissionsRoute(fromSignup).invoke(this, it)
                }
                composable<Pairing.BluetoothSettings> {
                    PairingBluetoothRoute(fromSignup).invoke(this, it)
                }
                composable<Pairing.LocationSettings> {
                    PairingLocationRoute(fromSignup).invoke(this, it)
                }
                composable<Pairing.BleScanning> {
                    // Scanning, camera selection and connection get the activity so they can reach
                    // its pairing view models and navigation.
                    BleScanningContent(activity, newPairing, fromSignup).invoke(this, it)
                }
                composable<Pairing.ScanningFailed> {
                    ScanningFailedContent(fromSignup, newPairing).invoke(this, it)
                }
                composable<Pairing.CameraSelection> {
                    CameraSelectionContent(activity, newPairing, fromSignup).invoke(this, it)
                }
                composable<Pairing.BleConnection> {
                    BleConnectionContent(fromSignup, activity).invoke(this, it)
                }
                composable<Pairing.BleConnectionFailed> {
                    BleConnectionFailedContent(fromSignup, newPairing).invoke(this, it)
                }
                composable<Pairing.WifiInput> {
                    // useBle comes from the route arguments, so the same destination serves both
                    // the Bluetooth and the QR Wi-Fi paths depending on how it was navigated to.
                    WifiInput(
                        useBle = it.toRoute<Pairing.WifiInput>().useBle,
                        newPairing = newPairing,
                        fromSignup = fromSignup,
                        cameraOptionIndex = cameraOptionIndex.intValue,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.CachedWifi> {
                    // The cached Wi-Fi page gets newPairing but not fromSignup.
                    CachedWifiContent(activity, newPairing).invoke(this, it)
                }
                composable<Pairing.WifiQrCode> {
                    // cameraOptionIndex is read when this page composes; if Instruction was never
                    // visited, it is whatever value the shared state already held.
                    WifiQrCode(
                        fromSignup = fromSignup,
                        cameraOptionIndex = cameraOptionIndex.intValue,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.Setup> {
                    PairingSetupContent(activity, fromSignup).invoke(this, it)
                }
                composable<Pairing.SetupCompleted> {
                    // onDoneClicked sends the user home through the activity.
                    SetupCompleted(
                        newPairing = newPairing,
                        fromSignup = fromSignup,
                        cameraOptionIndex = cameraOptionIndex.intValue,
                        onDoneClicked = {
                            activity.onGoHome()
                        },
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.SetupIncomplete> {
                    // Incomplete setup gets both flags, so its retry and exit choices can depend
                    // on signup versus a new pairing.
                    SetupIncompleteContent(activity, fromSignup, newPairing).invoke(this, it)
                }
            },
        )
    }
    /**
     * The pairing instructions for the option picked; the support link opens its article.
     */
    @Composable
    private fun Instruction(fromSignup: Boolean, cameraOptionIndex: Int, onBackClicked: () -> Unit) {
        // The support click passes the option index, so each camera option opens its own support
        // article.
        PairingInstructionScreen(
            showProgress = fromSignup,
            onSupportClick = { activity.pairingSupportViewModel.onInstructionSupport(activity, cameraOptionIndex) },
        )
    }

    /**
     * The Wi-Fi for the camera: sent over Bluetooth (useBle) or, for the QR pairing, kept for the
     * QR code; either way a request id is fetched first.
     */
    @Composable
    private fun WifiInput(
        useBle: Boolean,
        newPairing: Boolean,
        fromSignup: Boolean,
        cameraOptionIndex: Int,
        onCloseClicked: () -> Unit,
    ) {
        // useBle picks the view model whose request id is observed; the same flag picks the
        // matching setter on the next call, so both always refer to one view model.
        val viewModel = if (useBle) activity.blePairingViewModel else activity.classicPairingViewModel
        // Recomposes this page whenever the chosen view model emits a new request id result.
        val requestIdResult by viewModel.requestIdResult.collectAsState()
        // onRequestId returns the latest collected value at the moment it is called, not a value
        // fixed when the lambda was created.
        WifiInputScreen(
            onNetworkSet = if (useBle) SetWifiInfoRef(activity.blePairingViewModel) else ClassicSetWifiInfoRef(activity.classicPairingViewModel),
            onSupportClick = { activity.pairingSupportViewModel.onNetworkConnectionSupport(activity, cameraOptionIndex) },
            onExit = onCloseClicked,
            onRequestId = { requestIdResult },
            notifyExit = newPairing,
            isPairing = true,
            isLoading = fromSignup,
        )
    }

    /**
     * The QR code the camera reads the Wi-Fi from; Continue starts waiting for the camera.
     */
    @Composable
    private fun WifiQrCode(fromSignup: Boolean, cameraOptionIndex: Int, onCloseClicked: () -> Unit) {
        // remember keeps the generated bitmap for as long as this entry stays in composition, so
        // recomposition does not rebuild the QR code.
        val qrCode = remember { activity.classicPairingViewModel.generateQrCodeForWifiInfo(activity) }
        // The task reference is also remembered, so repeated Continue taps use the same reference
        // object.
        val startPairingTask = remember { PairingStartPairingTaskRef(activity.classicPairingViewModel) }
        // On Continue, the pairing task is started before navigating to Setup, so the setup page
        // opens with the wait for the camera already under way.
        WifiQrCodeScreen(
            qrCodeBitmap = qrCode,
            onBack = { activity.navController.popBackStack() },
            onContinue = {
                startPairingTask()
                activity.navController.navigate(Pairing.Setup)
            },
            onDidNotHear = { activity.pairingSupportViewModel.onQrCodeScanSupport(activity, cameraOptionIndex) },
            showProgress = fromSignup,
        )
    }

    /**
     * The pairing result; a camera option picked on the way here (cameraOptionIndex) has its
     * instructions on the back stack.
     */
    @Composable
    private fun SetupCompleted(
        newPairing: Boolean,
        fromSignup: Boolean,
        cameraOptionIndex: Int,
        onDoneClicked: () -> Unit,
        onCloseClicked: () -> Unit,
    ) {
        // checkInstruction is true for any picked option; for example, index 0 gives true and -1
        // gives false.
        SetupCompletedScreen(
            navigateHome = fromSignup,
            checkInstruction = cameraOptionIndex >= 0,
            onFinished = onDoneClicked,
        )
    }
}
