/*
 * Reads the current screen height and width in dp from the composition's configuration, so these
 * values can only be read inside composable code and follow configuration changes.
 */
package com.cyvitia.app.widget.compose.unit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.platform.LocalConfiguration

@Immutable
object CurrentScreenSize {
    @Stable
    val HEIGHT_DP: Int
        @Composable
        @ReadOnlyComposable
        get() = LocalConfiguration.current.screenHeightDp

    @Stable
    val WIDTH_DP: Int
        @Composable
        @ReadOnlyComposable
        get() = LocalConfiguration.current.screenWidthDp
}
