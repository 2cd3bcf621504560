/*
 * Pops the navigation stack; used as the instruction page's back callback.
 */
package com.cyvitia.app.v2.features.pairing

internal class PopBackAction(
    private val activity: PairingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.navController.popBackStack()
    }
}
