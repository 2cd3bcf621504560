/*
 * Wraps the Compose NavHost for the app, passing every argument through unchanged, and declares a
 * composition local that gives composables access to the NavHostController.
 */
package com.cyvitia.common.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.cyvitia.common.navigation.destination.Destination

/**
 * No default exists: reading this without an enclosing CompositionLocalProvider runs the factory,
 * which throws IllegalStateException.
 */
val LocalNavController = compositionLocalOf<NavHostController> {
    error("LocalNavController must be initialized from CompositionLocalProvider!")
}

@Composable
fun AppNavHost(
    navController: NavHostController,
    startDestination: Destination,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = builder
    )
}
