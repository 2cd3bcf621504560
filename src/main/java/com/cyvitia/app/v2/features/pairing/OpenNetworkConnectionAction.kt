/*
 * Navigates from the instruction page to the network connection screen route.
 */
package com.cyvitia.app.v2.features.pairing

internal class OpenNetworkConnectionAction(
    private val activity: PairingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.navController.navigate("networkConnectionScreen")
    }
}
