/*
 * Shows a half-screen overlay for one second after a double tap, then tells the caller it is done
 * so the caller can clear its trigger. The caller's doubleTap flag keys a LaunchedEffect, which
 * turns on a local startAnimation state, waits 1000 ms, turns it off and calls
 * onAnimationFinished. The doubleTapInLeft flag picks the side by rotating and offsetting the box.
 * Both previews wire detectTapGestures to these parameters.
 */
package com.cyvitia.topic.player.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun DoubleTapAnimation(
    doubleTap: Boolean = false,
    doubleTapInLeft: Boolean = false,
    onAnimationFinished: () -> Unit = {}
) {
    // Width in dp from the configuration, used for the offset and padding. For example, a 400dp
    // screen gives a 200dp right-side offset and 40dp end padding.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    var startAnimation by remember { mutableStateOf(false) }

    // The effect restarts only when doubleTap changes value. A caller that leaves it true gets no
    // replay on the next tap, so it must reset the flag in onAnimationFinished.
    LaunchedEffect(doubleTap) {
        if (doubleTap) {
            startAnimation = true
            delay(1000)
            startAnimation = false
            onAnimationFinished()
        }
    }
    // The box spans half the width. In the left case, the 180 degree rotation flips the
    // right-aligned row so it faces the other way.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(0.5f)
            .rotate(if (doubleTapInLeft) 180f else 0f)
            .offset {
                // The lambda runs in a Density scope, so roundToPx converts dp to pixels. Left
                // stays at 0; right shifts by half the screen width.
                IntOffset((if (doubleTapInLeft) 0.dp.roundToPx() else (screenWidth * 0.5f).roundToPx()), 0)
            },
        contentAlignment = Alignment.Center
    ) {
            // End padding is 10% of the screen width. Under the rotation, that end sits near the
            // screen's left edge.
            Row(
                modifier = Modifier.fillMaxWidth().padding(end = screenWidth * 0.1f),
                horizontalArrangement = Arrangement.Absolute.Right,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // All three calls share startAnimation. The later two pass delay 200 and 400 to
                // stagger their start.
                ArrowAnimate(startAnimation)
                ArrowAnimate(startAnimation, delay = 200)
                ArrowAnimate(startAnimation, delay = 400)
        }
    }
}

@Preview(device = "spec:parent=pixel_5, orientation=portrait")
@Composable
fun DoubleTapAnimationLeftPortrait() {
    var doubleTap by remember { mutableStateOf(false) }
    var doubleTapInLeft by remember { mutableStateOf(false) }

    var modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)
        .pointerInput(Unit) {
            // A tap left of half the pointer area's width counts as left. For example, x=300 in a
            // 1080px area is left.
            detectTapGestures(
                onDoubleTap = { offset ->

                    doubleTap =
                        true //Set to true to start the DoubleTapAnimation.
                    //After the animation is finished, it sets back to false to prevent re-triggering.

                    doubleTapInLeft = offset.x < (size.width / 2)
                },
            )
        }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        // Resetting doubleTap to false lets the next double tap change the effect key again.
        DoubleTapAnimation(
            doubleTap = doubleTap,
            doubleTapInLeft = doubleTapInLeft,
            onAnimationFinished = { doubleTap = false })
    }
}

/**
 * Same wiring as the portrait preview, on a landscape device spec.
 */
@Preview(device = "spec:parent=pixel_5, orientation=landscape")
@Composable
fun DoubleTapAnimationRightLandscape() {
    var doubleTap by remember { mutableStateOf(false) }
    var doubleTapInLeft by remember { mutableStateOf(false) }

    var modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)
        .pointerInput(Unit) {
            detectTapGestures(
                onDoubleTap = { offset ->

                    doubleTap =
                        true //Set to true to start the DoubleTapAnimation.
                    //After the animation is finished, it sets back to false to prevent re-triggering.

                    doubleTapInLeft = offset.x < (size.width / 2)
                },
            )
        }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        DoubleTapAnimation(
            doubleTap = doubleTap,
            doubleTapInLeft = doubleTapInLeft,
            onAnimationFinished = { doubleTap = false })
    }
}
