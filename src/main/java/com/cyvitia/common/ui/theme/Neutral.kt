/*
 * Greyscale palette running from black through five greys to white, where a higher number means a
 * darker grey. Instances come only from the companion values.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
class Neutral private constructor(
    override val color: Color
) : BrandPalette() {
    companion object {

        @Stable
        val black = Neutral(Color(0xFF000000))

        @Stable
        val white = Neutral(Color(0xFFFFFFFF))

        @Stable
        val grey900 = Neutral(Color(0xFF4B4B4B))

        /**
         * CuboAiPlans.Basic copies this color when it is initialized.
         */
        @Stable
        val grey700 = Neutral(Color(0xFF6D6D6D))

        @Stable
        val grey500 = Neutral(Color(0xFF9A9A9A))

        @Stable
        val grey300 = Neutral(Color(0xFFDDDDDD))

        @Stable
        val grey100 = Neutral(Color(0xFFF3F3F3))
    }
}
