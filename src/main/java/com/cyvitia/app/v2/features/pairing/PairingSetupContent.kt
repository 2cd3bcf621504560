/*
 * Renders the setup screen with a connecting-bar state built from the classic pairing view model's
 * connecting duration.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyvitia.topic.pairing.setup.screens.SetupScreen
import com.cyvitia.topic.pairing.setup.stateholders.rememberConnectingBarState

internal class PairingSetupContent(
    private val activity: PairingActivity,
    private val fromSignup: Boolean
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The state is stored on the activity before the screen receives it, so activity code and
        // the screen use the same instance.
        activity.setupBarState =
            rememberConnectingBarState(activity.classicPairingViewModel.connectingDuration)
        SetupScreen(
            activity.setupBarState,
            fromSignup
        )
    }
}
