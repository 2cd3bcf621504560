/*
 * Wraps SetupScreen in a private composable lambda that gives the connecting bar a 60-second
 * duration and completes it early.
 */
package com.cyvitia.topic.pairing.setup.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.cyvitia.topic.pairing.setup.stateholders.rememberConnectingBarState
import kotlinx.coroutines.delay

private val SetupScreenLambda: @Composable () -> Unit = {
    val barState = rememberConnectingBarState(durationInMillis = 60_000)
    LaunchedEffect(Unit) {
        // Finish the bar early, 45 s into the 60 s run
        delay(45_000)
        barState.completeAnimation()
    }
    SetupScreen(connectingBarState = barState)
}
