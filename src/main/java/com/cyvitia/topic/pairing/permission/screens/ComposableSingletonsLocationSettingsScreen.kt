/*
 * Stores one shared composable lambda that renders ScreenContent with a navigation controller
 * created inside it.
 */
package com.cyvitia.topic.pairing.permission.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.compose.rememberNavController

internal object `ComposableSingletons$LocationSettingsScreenKt` {
    @Suppress("ktlint", "UNCHECKED_CAST")
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(1883892465, false, @Composable {
        ScreenContent(controller = rememberNavController())
    }) as (Composer, Int) -> Unit
}
