package com.cyvitia.common.ui.unit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.jvm.JvmInline

/**
 * This is a conversion of pixels to Dp.
 *
 * *Keep in mind that it scales relative to a reference screen size.
 *
 * ** See [PxKt] for useful integer extensions.*
 * */

// --------------------------------------------------
// - Value class ----------------------------------
// --------------------------------------------------
@JvmInline @Immutable
value class Px(val value: Float) : Comparable<Px> {

    constructor(value: Int) : this(value.toFloat())

    /**
     * Ordering follows Float.compareTo on the raw value, so NaN sorts above every other value.
     */
    override operator fun compareTo(other:  Px): Int = value.compareTo(other.value)

    /**
     * Prints the float form, for example 16.px shows as "16.0.px".
     */
    override fun toString(): String = "$value.px"

    /**
     * Transforms spacing into a usable Dp spacing.
     *
     * @param useHeight whether the value of this instance is scaled by the current
     * device height instead of its width
     * */
    @Composable @ReadOnlyComposable
    fun toDp(useHeight: Boolean = false): Dp {
        // Int divided by the Float reference keeps the fraction. At 390 wide the scale is 1.0, so
        // 16.px gives 16.dp; at 430 wide it is about 1.10, giving about 17.6.dp.
        val definedScalePx = if (useHeight) {
            CurrentScreenSize.HEIGHT_DP / ReferenceScreenSize.HEIGHT_DP
        } else {
            /* A foldable CLOSED device is almost always under 600dp. */
            if (LocalConfiguration.current.screenWidthDp < 600) {
                /* The regular width without the hinge. */
                CurrentScreenSize.WIDTH_DP / ReferenceScreenSize.WIDTH_DP
            } else {
                /* Two views, picture-in-picture or a simple
                 * width constraint. */
                CurrentScreenSize.WIDTH_DP / 2 / ReferenceScreenSize.WIDTH_DP
            }
        }
        return (this.value * definedScalePx).dp
    }

    /**
     * Transforms font spacing into a usable Sp size, independent of the font scale.
     * */
    @Composable @ReadOnlyComposable
    fun toSp(): TextUnit {
        val definedScalePx =
            if (LocalConfiguration.current.screenWidthDp < 600) {
                CurrentScreenSize.WIDTH_DP / ReferenceScreenSize.WIDTH_DP
            } else {
                CurrentScreenSize.WIDTH_DP / 2 / ReferenceScreenSize.WIDTH_DP
            }

        // Sp is multiplied by the user's font scale when drawn, so dividing by it here cancels
        // that. With fontScale 1.3, 13.px at the reference width becomes 10.sp and still draws
        // like 13.dp.
        return (this.value * definedScalePx / LocalDensity.current.fontScale).sp
    }
}
