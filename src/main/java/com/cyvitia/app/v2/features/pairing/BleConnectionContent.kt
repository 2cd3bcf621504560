/*
 * Shows the BLE connection screen and turns the index the user picks into a connect request on the
 * activity's BLE pairing view model.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyvitia.topic.pairing.ble.screens.BleConnectionScreen

class BleConnectionContent(private val fromSignup: Boolean, private val activity: PairingActivity) {

    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // cameraId is read from the activity each time the callback fires, not when the screen is
        // composed.
        BleConnectionScreen(fromSignup, {
            activity.blePairingViewModel.connectToSelectedCamera(
                selectedIndex = it, cameraId = activity.cameraId
            )
        })
    }
}
