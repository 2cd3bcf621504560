/*
 * Keeps one reusable composable lambda that shows ScreenContent with its own navigation
 * controller, so the lambda is shared rather than rebuilt on each composition.
 */
package com.cyvitia.topic.pairing.permission.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.compose.rememberNavController

internal object `ComposableSingletons$BluetoothSettingsScreenKt` {
    @Suppress("ktlint", "UNCHECKED_CAST")
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(1509251868, false, @Composable {
        // rememberNavController creates the controller once and keeps it across recompositions.
        ScreenContent(navController = rememberNavController())
    }) as (Composer, Int) -> Unit
}
