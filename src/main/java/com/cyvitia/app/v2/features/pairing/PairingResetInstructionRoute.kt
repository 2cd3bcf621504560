/*
 * Composable route that hands drawing of the reset instruction screen to the PairingActivity it
 * was built with.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Reset Instruction Screen Route
 */
internal class PairingResetInstructionRoute(
    private val activity: PairingActivity
) {
    @Composable
    fun invoke(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // The screen is drawn through the activity instance held by this route.
        activity.ResetInstructionScreen()
    }
}
