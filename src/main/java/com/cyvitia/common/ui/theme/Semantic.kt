/*
 * Semantic status colors; alert is the only entry, fixed and opaque, and is created through the
 * private constructor.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
class Semantic private constructor(
    override val color: Color
): BrandPalette() {
    companion object {

        @Stable
        val alert = Semantic(Color(0xFFFF6262))
    }
}
