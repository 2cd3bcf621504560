/*
 * Drives a bar that grows in two stages. triggerAnimation sets the target to 80% of the measured
 * width, and completeAnimation then targets the full width with a 2000 ms ease-in tween,
 * suspending for that long. setTotalWidth must supply the width, or every target stays zero.
 */
package com.cyvitia.topic.pairing.setup.stateholders

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.EaseInQuint
import androidx.compose.animation.core.EaseOutSine
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.delay

@Stable
class ConnectingBarState(
    duration: Int,
    private val density: Float
) {
    private var tweenDuration by mutableIntStateOf(duration)
    private var easing: Easing by mutableStateOf(EaseOutSine)
    /**
     * This is recomputed when tweenDuration or easing changes, so the final stage picks up the
     * slower ease-in spec.
     */
    internal val animationSpec = derivedStateOf<TweenSpec<IntSize>> {
        tween(
            durationMillis = tweenDuration,
            delayMillis = 0,
            easing = easing
        )
    }

    fun triggerAnimation() {
        expanded = true
    }

    suspend fun completeAnimation() {
        completed = true
        tweenDuration = 2000
        easing = EaseInQuint
        delay(tweenDuration.toLong())
    }

    private var totalWidthDp by mutableFloatStateOf(0f)

    private val firstSegmentWidthDp by derivedStateOf { totalWidthDp * 0.8f }

    private var expanded by mutableStateOf(false)
    private var completed by mutableStateOf(false)
    internal val currentBarWidthDp by derivedStateOf {
        when {
            !expanded -> 0f
            completed -> totalWidthDp
            else -> firstSegmentWidthDp
        }
    }

    internal fun setTotalWidth(widthInPixel: Int) {
        // This converts pixels to dp: 800 px at density 2.0 gives 400 dp, so the first stage
        // targets 320 dp.
        totalWidthDp = widthInPixel / density
    }
}
