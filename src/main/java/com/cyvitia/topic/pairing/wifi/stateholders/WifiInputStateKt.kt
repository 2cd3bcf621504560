@file:JvmName("WifiInputStateKt")

package com.cyvitia.topic.pairing.wifi.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Remembers and returns an instance of [WifiInputState].
 *
 * This function is a composable function that creates a [WifiInputState] instance that persists across recompositions.
 * The state is remembered and will only be recreated if the composable leaves the composition.
 *
 * @return A [WifiInputState] instance that will persist across recompositions.
 */
@Composable
fun rememberWifiInputState(): WifiInputState =
    remember {
        // Created once per call site and held only in memory. Unlike rememberSaveable, it is lost
        // on configuration change or process death.
        WifiInputState()
    }
