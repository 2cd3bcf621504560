/*
 * Reads the current screen height and width in dp from the composition's configuration, which Px
 * divides by the reference size to get its scale factor.
 */
package com.cyvitia.common.ui.unit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.platform.LocalConfiguration

// --------------------------------------------------
// - 1 pixel --------------------------------------
// --------------------------------------------------
@Immutable
internal object CurrentScreenSize {
    /**
     * Read through a composition local, so composable callers recompose when the configuration
     * changes, such as on rotation.
     */
    @Stable
    val HEIGHT_DP: Int @Composable @ReadOnlyComposable get() = LocalConfiguration.current.screenHeightDp
    @Stable
    val WIDTH_DP: Int @Composable @ReadOnlyComposable get() = LocalConfiguration.current.screenWidthDp
}
