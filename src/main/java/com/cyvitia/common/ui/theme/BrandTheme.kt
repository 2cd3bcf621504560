/*
 * Resolves palette entries to Compose colors. The dark variant is taken only when the system is in
 * dark mode, LocalDarkThemeDisabled is not set, and a dark entry is passed. An entry given without
 * a dark pair keeps its light color.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.staticCompositionLocalOf

/** true keeps BrandTheme.color on the light palette, whatever the system setting (WifiQrCodeScreen). */
val LocalDarkThemeDisabled = staticCompositionLocalOf { false }

object BrandTheme {
    val typography = Typography()

    @Composable
    @ReadOnlyComposable
    fun color(light: BrandPalette, dark: BrandPalette? = null): Color {
        return if (isSystemInDarkTheme() && !LocalDarkThemeDisabled.current && dark != null) {
            dark.color
        } else {
            light.color
        }
    }
}
