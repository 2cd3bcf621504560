/*
 * Composable route that draws the Bluetooth settings screen, with the screen's loading state taken
 * from fromSignup.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.cyvitia.topic.pairing.permission.screens.BluetoothSettingsScreen

/**
 * Bluetooth Settings Screen Route
 */
internal class PairingBluetoothRoute(
    private val fromSignup: Boolean
) {
    @Composable
    fun invoke(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // fromSignup is set once when the route is built, so every recomposition passes the same
        // value.
        BluetoothSettingsScreen(isLoading = fromSignup)
    }
}
