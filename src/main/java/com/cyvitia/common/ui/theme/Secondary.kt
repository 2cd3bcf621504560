/*
 * Lighter tints of the four Primary color families, three steps each: 700, 300 and 100, where a
 * higher number is a stronger tint. Every value is a fixed opaque color created only inside the
 * companion.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Immutable
class Secondary private constructor(
    override val color: Color
): BrandPalette() {
    companion object {

        /**
         * Together with Primary.green900, these form a green ramp from 900 down to 100.
         */
        @Stable
        val green700 = Secondary(Color(0xFF5BE3D3))

        @Stable
        val green300 = Secondary(Color(0xFFB7F1EA))

        @Stable
        val green100 = Secondary(Color(0xFFE9F4F3))

        @Stable
        val pink700 = Secondary(Color(0xFFFFB6B1))

        @Stable
        val pink300 = Secondary(Color(0xFFFFD1D0))

        @Stable
        val pink100 = Secondary(Color(0xFFFCF2F1))

        @Stable
        val yellow700 = Secondary(Color(0xFFFFCF68))

        @Stable
        val yellow300 = Secondary(Color(0xFFFFE2A3))

        @Stable
        val yellow100 = Secondary(Color(0xFFF6F3EC))

        @Stable
        val blue700 = Secondary(Color(0xFF7ED4ED))

        @Stable
        val blue300 = Secondary(Color(0xFFAFE2F1))

        @Stable
        val blue100 = Secondary(Color(0xFFEBF5FA))

    }
}
