/*
 * Composable route that draws the permissions grant screen, using fromSignup to decide whether
 * progress is shown.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.cyvitia.topic.pairing.permission.screens.PermissionsGrantScreen

/**
 * Permissions Grant Screen Route
 */
internal class PairingPermissionsRoute(
    private val fromSignup: Boolean
) {
    @Composable
    fun invoke(scope: AnimatedContentScope, navEntry: NavBackStackEntry) {
        // The same constructor flag is passed on every recomposition, and the route holds no other
        // state.
        PermissionsGrantScreen(showProgress = fromSignup)
    }
}
