/*
 * Renders the setup-incomplete screen and routes its actions. Leaving disconnects the camera
 * through the BLE view model. Details and help open support flows for the activity's current
 * camera. Retry picks the next pairing step from the live connection state.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.topic.pairing.setup.screens.SetupIncompleteScreen

internal class SetupIncompleteContent(
    private val activity: PairingActivity,
    private val fromSignup: Boolean,
    private val newPairing: Boolean
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val cameraConnectionViewModel = activity.blePairingViewModel
        SetupIncompleteScreen(
            onLeave = DisconnectCameraRef(cameraConnectionViewModel),
            onDetails = {
                activity.pairingSupportViewModel.onSetupIncompleteSupport(
                    activity,
                    activity.cameraId
                )
            },
            onHelp = {
                activity.pairingSupportViewModel.onUnablePairSupport(
                    activity,
                    activity.cameraId
                )
            },
            onRetry = {
                if (activity.blePairingViewModel.isCameraConnected()) {
                    // With a live connection, retry reuses the networks already cached for the
                    // camera, when there are any, instead of asking for them again.
                    val cachedWifiList = activity.blePairingViewModel.getCachedSsidList()
                    if (cachedWifiList.isNotEmpty()) {
                        // Popping up to SetupIncomplete inclusively removes this screen, so going
                        // back from the cached Wi-Fi list skips it.
                        activity.navController.navigate(Pairing.CachedWifi(cachedWifiList)) {
                            popUpTo(Pairing.SetupIncomplete::class) {
                                inclusive = true
                            }
                        }
                    } else {
                        // With no cached networks, manual Wi-Fi entry is pushed on top and this
                        // screen stays on the back stack.
                        activity.navController.navigate(Pairing.WifiInput())
                    }
                } else {
                    // Without a connection, the flow restarts from BLE scanning.
                    activity.navController.navigate(Pairing.BleScanning)
                }
            },
            onConfirm = {
                ContactSupportUtils.showSupportCenter(activity)
            },
            showProgress = fromSignup,
            isStopPairing = newPairing
        )
    }
}
