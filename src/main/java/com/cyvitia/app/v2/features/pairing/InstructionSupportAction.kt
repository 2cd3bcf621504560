/*
 * Asks the support view model for instruction help with the activity. The option index comes from
 * the shared step state and is read when the callback runs, not when it is built.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.runtime.MutableIntState

internal class InstructionSupportAction(
    private val activity: PairingActivity,
    private val step: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        activity.pairingSupportViewModel.onInstructionSupport(
            activity = activity,
            selectedOptionIndex = step.intValue,
        )
    }
}
