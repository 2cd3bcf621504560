/*
 * Shows the pairing start screen, passing only whether the flow began from signup; the scope and
 * back-stack entry are not read.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyvitia.topic.pairing.beginning.screens.PairingBeginningScreen

internal class PairingBeginningContent(private val fromSignup: Boolean) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PairingBeginningScreen(fromSignup)
    }
}
