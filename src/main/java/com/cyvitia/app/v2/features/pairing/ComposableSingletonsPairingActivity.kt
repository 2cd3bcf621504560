/*
 * Holds one shared composable lambda that renders the offline screen as navigation destination
 * content, ignoring the back stack entry it receives.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.cyvitia.topic.pairing.noconnection.screens.NetworkOfflineScreen

/**
 * As an object property, the lambda is built once and the same instance is reused.
 */
internal object `ComposableSingletons$PairingActivityKt` {
    // Navigation destination content shown while the device is offline
    internal val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        NetworkOfflineScreen()
    }
}
