package com.cyvitia.common.ui.tooling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards each lifecycle event of lifecycleOwner to its matching callback while this call stays
 * in composition. On registration the lifecycle replays events up to its current state, so an
 * owner that has already started triggers onCreate and onStart at once.
 */
@Composable
fun LifecycleEventObserver(
    lifecycleOwner: LifecycleOwner,
    onCreate: () -> Unit = {},
    onStart: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onStop: () -> Unit = {},
    onDestroy: () -> Unit = {},
    onAny: () -> Unit = {}
) {
    // Safely update the current [onCreate] lambda when a new one is provided
    val currentOnCreate by rememberUpdatedState(onCreate)

    // Safely update the current [onStart] lambda when a new one is provided
    val currentOnStart by rememberUpdatedState(onStart)

    // Safely update the current [onResume] lambda when a new one is provided
    val currentOnResume by rememberUpdatedState(onResume)

    // Safely update the current [onPause] lambda when a new one is provided
    val currentOnPause by rememberUpdatedState(onPause)

    // Safely update the current [onStop] lambda when a new one is provided
    val currentOnStop by rememberUpdatedState(onStop)

    // Safely update the current [onDestroy] lambda when a new one is provided
    val currentOnDestroy by rememberUpdatedState(onDestroy)

    // Safely update the current [onAny] lambda when a new one is provided
    val currentOnAny by rememberUpdatedState(onAny)

    // If `lifecycleOwner` changes, dispose and reset the effect
    DisposableEffect(lifecycleOwner) {
        // Create an observer that triggers our remembered callbacks for lifecycle events
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // The callbacks are read through rememberUpdatedState, so lambdas passed on a
                // later recomposition run without re-registering the observer.
                Lifecycle.Event.ON_CREATE -> currentOnCreate()
                Lifecycle.Event.ON_START -> currentOnStart()
                Lifecycle.Event.ON_RESUME -> currentOnResume()
                Lifecycle.Event.ON_PAUSE -> currentOnPause()
                Lifecycle.Event.ON_STOP -> currentOnStop()
                Lifecycle.Event.ON_DESTROY -> currentOnDestroy()
                Lifecycle.Event.ON_ANY -> currentOnAny()
            }
        }

        // Add the observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            // When lifecycleOwner changes, the observer is removed from the old owner before one
            // is added to the new owner.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
