/*
 * Drives a bar that widens in two steps. setTotalWidth turns the measured pixel width into dp,
 * triggerAnimation grows the bar to 80% of that width, and completeAnimation grows it to full
 * width. completeAnimation also swaps the tween to 2000 ms with EaseInQuint. currentBarWidthDp and
 * animationSpec are derived state, so a consumer reading both sees the target width and the spec
 * for reaching it change together.
 */
package com.cyvitia.topic.onboarding.pairing.stateholders

import androidx.compose.animation.core.EaseInQuint
import androidx.compose.animation.core.EaseOutSine
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.runtime.Stable
import kotlinx.coroutines.delay

@Stable
class ConnectingBarState(
    duration: Int,
    private val density: Float,
) {
    private var tweenDuration by mutableIntStateOf(duration)
    private var easing by mutableStateOf(EaseOutSine)
    /**
     * The tween is rebuilt whenever tweenDuration or easing changes, so readers get the slower
     * spec after completeAnimation.
     */
    internal val animationSpec: State<TweenSpec<IntSize>> = derivedStateOf {
        tween<IntSize>(
            durationMillis = tweenDuration,
            easing = easing,
        )
    }

    private var totalWidthDp by mutableFloatStateOf(0f)
    /**
     * For example, 1080 px at density 2.7 gives 400 dp in total and 320 dp here.
     */
    private val firstSegmentWidthDp by derivedStateOf { totalWidthDp * 0.8f } // %80 of the bar

    private var expanded by mutableStateOf(false)
    private var completed by mutableStateOf(false)
    /**
     * Expansion is checked first, so the width stays 0 until triggerAnimation runs, even if
     * completed is already true.
     */
    internal val currentBarWidthDp by derivedStateOf {
        when {
            expanded.not() -> 0f
            completed -> totalWidthDp
            else -> firstSegmentWidthDp
        }
    }

    suspend fun completeAnimation() {
        // All three writes happen before the delay, and the delay lasts the new 2000 ms, so the
        // caller resumes one tween length later.
        completed = true
        tweenDuration = 2000
        easing = EaseInQuint
        delay(tweenDuration.toLong())
    }

    /**
     * Uses the density captured when the state was created.
     */
    internal fun setTotalWidth(widthInPixel: Int) {
        totalWidthDp = widthInPixel / density
    }

    fun triggerAnimation() {
        expanded = true
    }
}

@Composable
fun rememberConnectingBarState(duration: Int): ConnectingBarState {
    val density = LocalDensity.current.density
    // remember has no keys, so a later duration or density is ignored.
    return remember { ConnectingBarState(duration = duration, density = density) }
}
