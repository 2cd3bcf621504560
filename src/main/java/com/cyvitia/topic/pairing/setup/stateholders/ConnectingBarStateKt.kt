/*
 * Creates a ConnectingBarState once per composition with the current density. Because remember has
 * no keys, later duration or density changes are ignored.
 */
package com.cyvitia.topic.pairing.setup.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

@Composable
fun rememberConnectingBarState(durationInMillis: Int): ConnectingBarState {
    val density = LocalDensity.current.density
    return remember {
        ConnectingBarState(
            duration = durationInMillis,
            density = density
        )
    }
}
