/*
 * Exposes one shared default typography and picks a palette colour: the dark palette in system
 * dark theme when one is given, otherwise the light palette.
 */
package com.cyvitia.app.widget.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

public object CuboTheme {
    public val typography: Typography = Typography()

    @Composable
    @ReadOnlyComposable
    public fun color(light: CuboPalette, dark: CuboPalette? = null): Color = (if (isSystemInDarkTheme() && dark != null) dark else light).color
}
