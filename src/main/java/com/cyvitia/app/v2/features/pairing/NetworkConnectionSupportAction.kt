/*
 * Requests network-connection help from the support view model. It passes the activity and the
 * step index, which is read at the moment the callback is invoked.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.runtime.MutableIntState

internal class NetworkConnectionSupportAction(
    private val activity: PairingActivity,
    private val step: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        activity.pairingSupportViewModel.onNetworkConnectionSupport(
            activity = activity,
            selectedOptionIndex = step.intValue,
        )
    }
}
