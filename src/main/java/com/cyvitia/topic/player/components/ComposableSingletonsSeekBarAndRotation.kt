/*
 * Supplies a shared slider-thumb lambda that ignores its SliderState and draws on a 15 dp Canvas;
 * drawCircle's default radius, half the smaller side, gives a centred circle of 7.5 dp radius.
 */
package com.cyvitia.topic.player.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsSeekBarAndRotation {
    // Slider thumb: a plain white circle
    internal val lambda_1: @Composable (SliderState) -> Unit =
        {
            Canvas(
                modifier = Modifier.size(15.dp),
                onDraw = {
                    drawCircle(Color.White)
                },
            )
        }
}
