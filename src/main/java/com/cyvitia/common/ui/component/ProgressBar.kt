/*
 * Draws a thin step progress bar: a full-width track with a coloured fill whose width and corner
 * rounding come from a ProgressBarState. rememberProgressBarState builds that state from the
 * screen width and the step numbers. ProgressBar reads the state's width and animation spec, and
 * after composition tells the state to expand, so the fill grows from the previous step's width to
 * the current one's. A preview moves through seven steps, one per button click.
 */
package com.cyvitia.common.ui.component

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.unit.Px

/**
 * With animate true the fill starts at lastStep's width and grows to currentStep's; with animate
 * false it stays at lastStep's width, or at one segment when lastStep is 0.
 */
@Composable
fun ProgressBar(
    state: ProgressBarState,
    modifier: Modifier = Modifier,
    color: Color = BrandTheme.color(Primary.green900),
    animate: Boolean = true
) {
    if (animate) {
        // SideEffect runs after every committed composition, so the first frame is laid out at the
        // collapsed width, and the later switch to expanded gives animateContentSize a size change
        // to animate.
        SideEffect {
            state.triggerAnimation()
        }
    }
    // The track is 4 px tall below 16 px of top padding, drawn in the lighter secondary colour
    // behind the fill.
    Box(
        modifier = modifier
            .padding(top = Px(16).toDp())
            .fillMaxWidth()
            .height(Px(4).toDp())
            .background(BrandTheme.color(Secondary.green300))
    ) {
        // Only the right-hand corners are rounded; when a size animation finishes, its listener
        // lets the state square them off once currentStep equals totalSteps, so a finished bar has
        // no rounded end.
        Box(
            modifier = Modifier
                .clip(
                    AbsoluteRoundedCornerShape(
                        topRightPercent = if (state.isRoundedCorner) 100 else 0,
                        bottomRightPercent = if (state.isRoundedCorner) 100 else 0
                    )
                )
                .background(color)
                .fillMaxHeight()
                .animateContentSize(state.animationSpec) { _, _ ->
                    state.checkStepForRoundedCorner()
                }
                .width(
                    state.expandedBarWidthDp.dp
                )
        )
    }
}

@Preview
@Composable
private fun ProgressBarPreview() {
    // Both counters move together, so each click moves the bar one segment, with lastStep staying
    // one behind currentStep.
    val lastStep = remember { mutableIntStateOf(0) }
    val currentStep = remember { mutableIntStateOf(1) }

    Screen(
        topBar = {
            ProgressBar(
                state = rememberProgressBarState(
                    lastStep = lastStep.intValue,
                    currentStep = currentStep.intValue
                ),
                color = BrandTheme.color(if (currentStep.intValue == 6) Neutral.white else Primary.green900)
            )
        },
        content = {
            FilledButton(
                text = "Next Step",
                modifier = Modifier.align(Alignment.Center),
                onClick = remember {
                    {
                        // Stops at 7, which is the default totalSteps.
                        if (currentStep.intValue < 7) {
                            lastStep.intValue++
                            currentStep.intValue++
                        }
                    }
                }
            )
        }
    )
}

/**
 * A new state, with expanded back to false, is created whenever the screen width, lastStep or
 * currentStep changes, and this restarts the animation for each step.
 */
@Composable
fun rememberProgressBarState(lastStep: Int = 0, currentStep: Int = 1, totalSteps: Int = 7): ProgressBarState {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    return remember(screenWidthDp, lastStep, currentStep) {
        ProgressBarState(
            screenWidthDp = screenWidthDp,
            lastStep = lastStep,
            currentStep = currentStep,
            totalSteps = totalSteps
        )
    }
}
