/*
 * Stores the typed network name and password in the pairing view model, then navigates to the QR
 * code scan screen.
 */
package com.cyvitia.app.v2.features.pairing

internal class NetworkSaveAction(
    private val activity: PairingActivity,
) : () -> Unit {
    override fun invoke() {
        val networkName = activity.inputState.networkName
        activity.pairingViewModel.setNetworkInfo(
            networkName,
            password = activity.inputState.networkPassword,
        )
        activity.navController.navigate("qrCodeScanScreen")
    }
}
