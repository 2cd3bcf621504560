/*
 * Renders the cached Wi-Fi screen, sending the chosen SSID to the BLE pairing view model's
 * setCachedWifiToCamera and exposing that view model's requestIdResult.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.cyvitia.topic.pairing.wifi.screens.CachedWifiScreen

class CachedWifiContent(
    private val activity: PairingActivity, private val newPairing: Boolean
) {
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // collectAsState keeps this StateFlow subscribed while the composable is in composition,
        // so each new value recomposes it.
        val requestIdResult by activity.blePairingViewModel.requestIdResult.collectAsState()

        CachedWifiScreen(
            onSsidSelected = activity.blePairingViewModel::setCachedWifiToCamera,
            requestIdResult = {
                requestIdResult
            },
            stopPairing = newPairing
        )
    }
}
