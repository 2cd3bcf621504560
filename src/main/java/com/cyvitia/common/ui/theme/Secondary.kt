package com.cyvitia.common.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Each hue has steps 700, 300 and 100, getting lighter as the number drops. For example, Green
 * goes 5BE3D3, B7F1EA, then E9F4F3.
 */
@Immutable
class Secondary private constructor(
    override val color: Color
): BrandPalette() {
    companion object {

        @Stable
        val Green700 = Secondary(Color(0xFF5BE3D3))

        @Stable
        val Green300 = Secondary(Color(0xFFB7F1EA))

        @Stable
        val Green100 = Secondary(Color(0xFFE9F4F3))

        @Stable
        val Pink700 = Secondary(Color(0xFFFFB6B1))

        @Stable
        val Pink300 = Secondary(Color(0xFFFFD1D0))

        @Stable
        val Pink100 = Secondary(Color(0xFFFCF2F1))

        @Stable
        val Yellow700 = Secondary(Color(0xFFFFCF68))

        @Stable
        val Yellow300 = Secondary(Color(0xFFFFE2A3))

        @Stable
        val Yellow100 = Secondary(Color(0xFFF6F3EC))

        @Stable
        val Blue700 = Secondary(Color(0xFF7ED4ED))

        @Stable
        val Blue300 = Secondary(Color(0xFFAFE2F1))

        @Stable
        val Blue100 = Secondary(Color(0xFFEBF5FA))

    }
}
