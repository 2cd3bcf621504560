/*
 * Renders SetupCompleteScreen through a singleton composable lambda, giving it a nav controller
 * remembered where the lambda is composed.
 */
package com.cyvitia.topic.growth.setup.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.navigation.compose.rememberNavController

@Stable object ComposableSingletons {



    @Stable object SetupCompleteScreenKt {


        @Stable val `lambda-1`: @Composable () -> Unit = { SetupCompleteLambda() }
    }
}

@Composable private fun SetupCompleteLambda() {
    SetupCompleteScreen(controller = rememberNavController())
}
