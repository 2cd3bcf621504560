/*
 * Records the chosen option index in the shared step before navigating. The instruction screen
 * reads that index when it composes.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.runtime.MutableIntState

internal class OpenInstructionAction(
    private val activity: PairingActivity,
    private val step: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(selected: Int) {
        step.intValue = selected
        activity.navController.navigate("pairingInstructionScreen")
    }
}
