/*
 * Provides translucent palette entries; because the constructor is private, only the two companion
 * constants exist, each a Color built from a packed ARGB literal.
 */
package com.cyvitia.app.widget.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
public class Transparency private constructor(override val color: Color) : CuboPalette() {
    public companion object {
        @Stable
        public val BlackAlpha70: Transparency = Transparency(Color(0xB3000000))
        @Stable
        public val WhiteAlpha90: Transparency = Transparency(Color(0xE6FFFFFF))
    }
}
