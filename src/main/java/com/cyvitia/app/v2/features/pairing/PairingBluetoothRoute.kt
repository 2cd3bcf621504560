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
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    /**
     * fromSignup is set at construction, not taken from the back stack entry, so it cannot change
     * per navigation.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        BluetoothSettingsScreen(fromSignup = fromSignup)
    }
}
