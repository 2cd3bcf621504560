/*
 * Renders the BLE scanning screen, sending its results to the activity's BLE pairing view model
 * and its errors to tracking. Found cameras go to updateFoundCameras, and each failure message is
 * tracked with the activity's cameraId.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.topic.pairing.ble.screens.BleScanningScreen

class BleScanningContent(
    private val activity: PairingActivity, private val newPairing: Boolean, private val fromSignup: Boolean
) {

    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // newPairing is passed as stopPairing and fromSignup as showProgress.
        BleScanningScreen(
            onScanSuccess = activity.blePairingViewModel::updateFoundCameras,
            onFailureTrack = { errorMessage: String ->
                TrackingManager.trackBleScanError(
                    activity.cameraId, errorMessage
                )
            },
            stopPairing = newPairing,
            showProgress = fromSignup
        )
    }

}
