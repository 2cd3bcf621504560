/*
 * Holds a private composable lambda that shows SetupCompletedScreen with a freshly remembered
 * navigation controller.
 */
package com.cyvitia.topic.pairing.setup.screens

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

private val SetupCompletedScreenLambda: @Composable () -> Unit = {
    SetupCompletedScreen(
        controller = rememberNavController(),
    )
}
