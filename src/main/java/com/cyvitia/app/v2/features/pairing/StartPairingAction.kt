/*
 * Navigates to the camera connection screen first, then starts the pairing task in the pairing
 * view model.
 */
package com.cyvitia.app.v2.features.pairing

internal class StartPairingAction(
    private val activity: PairingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.navController.navigate("cameraConnectionScreen")
        activity.pairingViewModel.startPairingTask()
    }
}
