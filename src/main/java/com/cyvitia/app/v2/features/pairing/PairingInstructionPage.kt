/*
 * Composable page that shows pairing instructions for the option index held in step, passed as
 * generation. Its next callback opens the network connection screen. The different-color callback
 * requests instruction support, and the back callback pops the navigation stack.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavBackStackEntry

import com.cyvitia.topic.onboarding.pairing.screens.PairingInstructionScreen

internal class PairingInstructionPage(
    private val showHome: Boolean,
    private val step: MutableIntState,
    private val activity: PairingActivity,
)
 {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // System back does nothing here, so only the screen's own back button leaves this page.
        BackHandler(enabled = true, onBack = NoOpInstructionBackAction)
        PairingInstructionScreen(
            generation = step.intValue,
            showProgress = showHome,
            onNextClick = OpenNetworkConnectionAction(activity),
            onDifferentColorClick = InstructionSupportAction(activity, step),
            onBackClick = PopBackAction(activity),
        )
    }
}
