package com.cyvitia.app.v2.features.pairing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.activity
import androidx.navigation.compose.composable
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.common.navigation.AppNavHost
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.navigation.destination.Pairing

/**
 * Builds the pairing navigation graph from the flags the activity was started with. These flags
 * are fixed for the instance, except cameraOptionIndex, which is observable state.
 */
internal class PairingNavHostContent(
    private val activity: PairingActivity,
    private val newPairing: Boolean,
    private val fromSignup: Boolean,
    private val cameraOptionIndex: MutableIntState,
    private val fromSettings: Boolean,
) {
    /**
     * Declared as operator invoke so an instance can be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        // The host uses the controller from LocalNavController, so it drives the same controller
        // that composables under this provider read.
        val navController = LocalNavController.current
        // The start destination is resolved by the activity from its pairing status and the
        // newPairing flag. This happens on every recomposition of invoke, so it should stay cheap
        // and free of side effects.
        val destination = activity.initDestinationByPairingStatus(newPairing)
        AppNavHost(
            navController = navController,
            startDestination = destination,
            builder = {
                // `this` is the graph builder; the bare name would resolve to the activity property
                this.activity<Home.Activity> {
                    // Home is registered as an activity destination. Navigating to it launches
                    // HomeActivity instead of rendering a composable inside this host.
                    activityClass = HomeActivity::class
                }
                composable<Pairing.Beginning> {
                    Beginning(fromSignup = fromSignup)
                }
                composable<Pairing.Instruction> {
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
                    CameraDisconnectedScreen(
                        fromSettings = fromSettings,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.ResetInstruction> {
                    ResetInstruction(
                        onBackClicked = {
                            activity.onClosePairing()
                        },
                        onSkipClicked = {
                            activity.navigateToPermissionsGranted()
                        },
                        onNextClicked = {
                            activity.navigateToCameraAvailability()
                        },
                    )
                }
                composable<Pairing.ResetLegacyInstruction> {
                    // The legacy reset flow skips the same way as ResetInstruction, to the
                    // permissions step. Its Next goes to Bluetooth settings instead of the camera
                    // availability check.
                    ResetLegacyInstruction(
                        onBackClicked = {
                            activity.onClosePairing()
                        },
                        onSkipClicked = {
                            activity.navigateToPermissionsGranted()
                        },
                        onNextClicked = {
                            activity.navigateToBluetoothSettings()
                        },
                    )
                }
                composable<Pairing.PermissionsGrant> {
                    PermissionsGrant(fromSignup = fromSignup)
                }
                composable<Pairing.BluetoothSettings> {
                    BluetoothSettings(fromSignup = fromSignup)
                }
                composable<Pairing.LocationSettings> {
                    LocationSettings(fromSignup = fromSignup)
                }
                composable<Pairing.BleScanning> {
                    BleScanning(
                        newPairing = newPairing,
                        fromSignup = fromSignup,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.ScanningFailed> {
                    ScanningFailed(
                        newPairing = newPairing,
                        fromSignup = fromSignup,
                    )
                }
                composable<Pairing.CameraSelection> {
                    CameraSelection(
                        newPairing = newPairing,
                        fromSignup = fromSignup,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.BleConnection> {
                    BleConnection(
                        fromSignup = fromSignup,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.BleConnectionFailed> {
                    BleConnectionFailed(
                        newPairing = newPairing,
                        fromSignup = fromSignup,
                    )
                }
                composable<Pairing.WifiInput> {
                    WifiInput(
                        newPairing = newPairing,
                        fromSignup = fromSignup,
                        cameraOptionIndex = cameraOptionIndex.intValue,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.CachedWifi> {
                    CachedWifi(
                        newPairing = newPairing,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.WifiQrCode> {
                    WifiQrCode(
                        fromSignup = fromSignup,
                        cameraOptionIndex = cameraOptionIndex.intValue,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.Setup> {
                    Setup(
                        fromSignup = fromSignup,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
                composable<Pairing.SetupCompleted> {
                    // This is the only screen wired to activity.onGoHome. Every other close or
                    // back callback in the graph routes to onClosePairing.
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
                composable<Pairing.SetupIncomplete> { _ ->
                    SetupIncomplete(
                        newPairing = newPairing,
                        fromSignup = fromSignup,
                        onCloseClicked = {
                            activity.onClosePairing()
                        },
                    )
                }
            },
        )
    }
}
