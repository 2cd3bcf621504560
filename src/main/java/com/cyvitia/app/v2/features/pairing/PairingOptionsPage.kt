/*
 * Composable entry page that lists the pairing options. Choosing an option stores its index in
 * step and opens the instructions. Pairing later closes the flow and goes home when showHome is
 * set.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavBackStackEntry

import com.cyvitia.topic.onboarding.pairing.screens.PairingOptionsScreen

internal class PairingOptionsPage(
    private val showHome: Boolean,
    private val activity: PairingActivity,
    private val step: MutableIntState,
)
 {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // System back is disabled, so this page is left only by choosing an option or pairing
        // later.
        BackHandler(enabled = true, onBack = NoOpBackAction)
        PairingOptionsScreen(
            showHome,
            onOptionSelected = OpenInstructionAction(activity, step),
            onPairLater = CloseOptionsAction(showHome, activity),
        )
    }
}
