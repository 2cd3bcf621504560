/*
 * Provides one shared composable lambda that draws ScreenContent with its own navigation
 * controller, so no outside NavController is needed.
 */
package com.cyvitia.topic.pairing.permission.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.compose.rememberNavController

internal object `ComposableSingletons$PermissionsGrantScreenKt` {
    @Suppress("ktlint", "UNCHECKED_CAST")
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(-373975311, false, @Composable {
        // The remembered controller lasts only while this lambda stays in composition.
        ScreenContent(navController = rememberNavController())
    }) as (Composer, Int) -> Unit
}
