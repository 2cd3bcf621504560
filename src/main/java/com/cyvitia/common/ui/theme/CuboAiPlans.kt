/*
 * Fixed accent colors for the Premium, Ultimate and Basic plans. The private constructor makes
 * these three companion values the only instances.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
class CuboAiPlans private constructor(
    override val color: Color
) : BrandPalette() {
    companion object {
        @Stable
        val Premium = CuboAiPlans(Color(0xFF01BDC7))

        @Stable
        val Ultimate = CuboAiPlans(Color(0xFFF9CF73))

        /**
         * Reuses the Neutral grey, so changing grey700 also changes Basic.
         */
        @Stable
        val Basic = CuboAiPlans(Neutral.grey700.color)
    }
}
