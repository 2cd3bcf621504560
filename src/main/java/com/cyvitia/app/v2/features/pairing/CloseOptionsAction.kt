/*
 * Ends the pairing flow. When showHome is set, it launches the home activity and then finishes
 * with a transition. Otherwise it simply finishes.
 */
package com.cyvitia.app.v2.features.pairing

import com.cyvitia.app.v2.utils.NavigatorUtils

internal class CloseOptionsAction(
    private val showHome: Boolean,
    private val activity: PairingActivity,
) : () -> Unit {
    override fun invoke() {
        if (showHome) {
            NavigatorUtils.showHomeActivity(activity = activity)
            activity.finishAfterTransition()
        } else activity.finish()
    }
}
