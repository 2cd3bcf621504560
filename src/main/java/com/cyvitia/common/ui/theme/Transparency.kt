/*
 * Translucent overlay colors whose ARGB alpha byte sets the opacity, plus one fully transparent
 * entry.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
class Transparency private constructor(
    override val color: Color
) : BrandPalette() {

    companion object {
        /**
         * Alpha 0xB3 is 179 of 255, about 70%; 0x80 is 128, about 50%.
         */
        @Stable
        val blackAlpha70 = Transparency(Color(0xB3000000))

        @Stable
        val blackAlpha50 = Transparency(Color(0x80000000))

        @Stable
        val whiteAlpha90 = Transparency(Color(0xE6FFFFFF))

        @Stable
        val transparent = Transparency(Color.Transparent)
    }
}
