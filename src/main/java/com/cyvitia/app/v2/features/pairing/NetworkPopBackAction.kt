/*
 * Back callback for the network page that pops the navigation stack.
 */
package com.cyvitia.app.v2.features.pairing

internal class NetworkPopBackAction(
    private val activity: PairingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.navController.popBackStack()
    }
}
