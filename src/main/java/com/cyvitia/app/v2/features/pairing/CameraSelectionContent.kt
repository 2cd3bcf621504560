/*
 * Renders the camera selection screen with the camera display names held by the activity's BLE
 * pairing view model, plus the newPairing and fromSignup flags from construction.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyvitia.topic.pairing.ble.screens.CameraSelectionScreen

class CameraSelectionContent(
    private val activity: PairingActivity, private val newPairing: Boolean, private val fromSignup: Boolean
) {

    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        CameraSelectionScreen(
            activity.blePairingViewModel.cameraDisplayNames, newPairing, fromSignup
        )
    }

}
