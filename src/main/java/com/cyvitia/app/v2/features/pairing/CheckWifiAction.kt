/*
 * Adapts the activity's Wi-Fi connection check into a no-argument callback.
 */
package com.cyvitia.app.v2.features.pairing

internal class CheckWifiAction(
    private val activity: PairingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.checkWifiConnectionStatus()
    }
}
