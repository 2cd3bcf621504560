/*
 * Composable page for entering Wi-Fi details. It wires the network screen's callbacks to action
 * objects bound to the activity and the shared step state. Input completion triggers the Wi-Fi
 * check, continuing saves the details, and learn-more opens support.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavBackStackEntry

import com.cyvitia.topic.onboarding.pairing.screens.NetworkConnectionScreen

internal class NetworkConnectionPage(
    private val activity: PairingActivity,
    private val showHome: Boolean,
    private val step: MutableIntState,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // System back is swallowed by a no-op handler, so this page is left only through the
        // screen's own back callback, which pops the stack.
        BackHandler(enabled = true, onBack = NoOpNetworkBackAction)
        val input = activity.inputState
        NetworkConnectionScreen(
            inputState = input,
            showProgress = showHome,
            onInputDone = CheckWifiAction(activity),
            onContinue = NetworkSaveAction(activity),
            onLearnMore = NetworkConnectionSupportAction(activity, step),
            onBack = NetworkPopBackAction(activity),
        )
    }
}
