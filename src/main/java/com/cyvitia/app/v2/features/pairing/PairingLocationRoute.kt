/*
 * Composable route that draws the location settings screen, with the screen's loading state taken
 * from fromSignup.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.cyvitia.topic.pairing.permission.screens.LocationSettingsScreen

/**
 * Location Settings Screen Route
 */
internal class PairingLocationRoute(
    private val fromSignup: Boolean
) {
    @Composable
    fun invoke(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // The flag is fixed when the route is built and stays the same between recompositions.
        LocationSettingsScreen(loading = fromSignup)
    }
}
