/*
 * Composable route that shows the Gen2 legacy reset instructions and wires the screen's
 * contact-support action to the support center, opened from the held PairingActivity.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.topic.pairing.instruction.screens.Gen2ResetLegacyInstructionScreen

/**
 * Gen2 Reset Legacy Screen Route
 */
internal class PairingResetLegacyRoute(
    private val activity: PairingActivity
) {
    @Composable
    fun invoke(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // The lambda captures the activity and runs when the screen invokes onContactSupport, not
        // while the route is being composed.
        Gen2ResetLegacyInstructionScreen(
            onContactSupport = { ContactSupportUtils.showSupportCenter(activity) }
        )
    }
}
