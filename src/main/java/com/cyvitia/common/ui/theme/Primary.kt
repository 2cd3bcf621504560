/*
 * Four saturated brand hues, each the 900 shade of its color family. The lighter 700, 300 and 100
 * shades of the same families are in Secondary.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
class Primary private constructor(
    override val color: Color
) : BrandPalette() {
    companion object {

        @Stable
        val green900 = Primary(Color(0xFF24CEB9))

        @Stable
        val pink900 = Primary(Color(0xFFFF8784))

        @Stable
        val blue900 = Primary(Color(0xFF4CC3E5))

        @Stable
        val yellow900 = Primary(Color(0xFFFFB516))
    }
}
