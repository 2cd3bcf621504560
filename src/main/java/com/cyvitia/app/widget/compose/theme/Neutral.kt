/*
 * Provides neutral palette entries; the private constructor limits instances to the White and
 * Grey900 constants defined in the companion.
 */
package com.cyvitia.app.widget.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
public class Neutral private constructor(override val color: Color) : CuboPalette() {
    public companion object {
        @Stable
        public val White: Neutral = Neutral(Color(0xFFFFFFFF))
        @Stable
        public val Grey900: Neutral = Neutral(Color(0xFF4B4B4B))
    }
}
