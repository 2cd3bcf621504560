/*
 * Two fixed dark surface colors, BG and cards, created only through the private constructor. They
 * suit the dark argument of BrandTheme.color.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
class DarkMode private constructor(
    override val color: Color,
) : BrandPalette() {
    companion object {

        @Stable
        val BG = DarkMode(
            color = Color(0xFF1A1A1A)
        )

        @Stable
        val cards = DarkMode(
            color = Color(0xFF2B2B2B)
        )
    }
}
