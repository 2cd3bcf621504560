package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Reset Instruction Screen Route
 */
internal class PairingResetInstructionRoute(
    private val activity: PairingActivity
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    /**
     * The extension receiver arrives as the first parameter, so this class can be passed wherever
     * navigation expects a destination's content lambda.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        activity.ResetInstructionScreen()
    }
}
