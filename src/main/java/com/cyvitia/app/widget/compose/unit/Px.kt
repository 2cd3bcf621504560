/*
 * Holds a pixel measure taken from a design reference and scales it to the current screen. The
 * value is multiplied by the current dp dimension divided by the reference dimension. toDp and
 * toSp use the same width rule, and only toDp can scale by height instead. Screens at least 600 dp
 * wide count as tablets and have their width halved before the division.
 */
package com.cyvitia.app.widget.compose.unit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@JvmInline
@Immutable
value class Px(
    val value: Float
) : Comparable<Px> {
    override operator fun compareTo(other: Px): Int {
        return value.compareTo(other.value)
    }

    override fun toString(): String {
        return "$value.px"
    }

    /**
     * Conversão de px para dp
     *
     * @param useHeight identifica se o valor deve ser calculado em relação a altura
     * */
    @Composable
    @ReadOnlyComposable
    fun toDp(useHeight: Boolean = false): Dp {

        val isTablet = CurrentScreenSize.WIDTH_DP >= 600

        val reference = when {
            // An Int is divided by a Float constant, so the factor keeps its fraction; a screen
            // 844 dp tall gives exactly 1.
            useHeight -> CurrentScreenSize.HEIGHT_DP / ReferenceScreenSize.HEIGHT_DP
            else -> {
                when {
                    // Example: a screen 800 dp wide gives 400 / 390 ≈ 1.03, so 20.px becomes about
                    // 20.5 dp rather than about 41.
                    isTablet -> (CurrentScreenSize.WIDTH_DP / 2f) / ReferenceScreenSize.WIDTH_DP
                    else -> CurrentScreenSize.WIDTH_DP / ReferenceScreenSize.WIDTH_DP
                }
            }
        }

        return Dp(value = value * reference)
    }

    @Composable
    @ReadOnlyComposable
    fun toSp(): TextUnit {

        val isTablet = CurrentScreenSize.WIDTH_DP >= 600

        val reference = when {
            isTablet -> (CurrentScreenSize.WIDTH_DP / 2f) / ReferenceScreenSize.WIDTH_DP
            else -> CurrentScreenSize.WIDTH_DP / ReferenceScreenSize.WIDTH_DP
        }

        return (value * reference).sp
    }
}

@Stable
val Int.px: Px
    get() = Px(this.toFloat())

@Stable
val Double.px: Px
    get() = Px(this.toFloat())
