/*
 * Requests QR-scan help from the support view model. It passes the activity and the step index,
 * which is read when the callback runs.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.runtime.MutableIntState

internal class QrCodeSupportAction(
    private val activity: PairingActivity,
    private val step: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        activity.pairingSupportViewModel.onQrCodeScanSupport(
            activity = activity,
            selectedOptionIndex = step.intValue,
        )
    }
}
