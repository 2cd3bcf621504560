/*
 * Renders the scan failure screen with the fromSignup and newPairing flags from construction; this
 * class supplies no view model or callbacks.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyvitia.topic.pairing.ble.screens.ScanningFailedScreen

class ScanningFailedContent(
    private val fromSignup: Boolean, private val newPairing: Boolean
) {

    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ScanningFailedScreen(fromSignup, newPairing)
    }

}
