/*
 * Turns the screen width and step numbers into a fill width in dp, with the screen split into
 * totalSteps equal segments. A one-way expanded flag switches that width from lastStep's to
 * currentStep's, and the composable reads the width and the animation spec from here.
 */
package com.cyvitia.common.ui.component

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize

@Stable
class ProgressBarState(
    private val screenWidthDp: Int,
    private val lastStep: Int,
    private val currentStep: Int,
    private val totalSteps: Int
) {
    /**
     * Nothing sets this back to false, so each instance animates only once.
     */
    private var expanded by mutableStateOf(false)
    internal var isRoundedCorner by mutableStateOf(true)

    /**
     * Example: 360 dp and 7 steps give 51.43 dp per segment. With lastStep 2 and currentStep 3 the
     * width goes from 103.86 to 155.29 once expanded. With lastStep 0 it stays at one segment.
     */
    internal val expandedBarWidthDp by derivedStateOf {
        if (lastStep == 0) {
            segmentWidthDp
        } else {
            (if (expanded) currentBarWidthDp else lastBarWidthDp) + 1.0f
        }
    }

    private val currentBarWidthDp: Float
        get() = segmentWidthDp * currentStep
    private val lastBarWidthDp: Float
        get() = segmentWidthDp * lastStep
    private val segmentWidthDp: Float
        get() = screenWidthDp.toFloat() / totalSteps

    /**
     * Once this is set to false, the rounding does not come back for this instance.
     */
    internal fun checkStepForRoundedCorner() {
        if (currentStep == totalSteps) {
            isRoundedCorner = false
        }
    }

    /**
     * Eases in and out over 300 ms after an 800 ms delay; a new spec is built each time this is
     * read.
     */
    internal val animationSpec: TweenSpec<IntSize>
        get() = tween(
            durationMillis = 300,
            delayMillis = 800,
            easing = EaseInOut
        )

    fun triggerAnimation() {
        expanded = true
    }
}
