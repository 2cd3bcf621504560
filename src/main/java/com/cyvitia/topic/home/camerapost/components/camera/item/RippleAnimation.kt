/*
 * Draws a half-transparent green circle that pulses while the `pulse` lambda returns true, in two
 * variants. The talk variant loops with two finish flags: the scale grows from 0.3 to 1, its end
 * starts a fade to 0, and the fade's end marks a hidden reset to 0.3. Once the scale finishes back
 * at 0.3, growth starts again. The video variant only grows to full size or shrinks to 0 whenever
 * `pulse` changes.
 */
package com.cyvitia.topic.home.camerapost.components.camera.item

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.unit.Px

/**
 * Animación de onda
 */
@Composable
fun RippleAnimationForTalkItem(
    modifier: Modifier = Modifier,
    pulse: () -> Boolean = { false },
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // Set true only when the scale animation ends at 1f. An end at 0.3f sets it back to false,
        // which lets the next growth start.
        val isRepeatable = remember {
            mutableStateOf(false)
        }
        // Set true only when the alpha animation ends at 0f. While isRepeatable is true and this
        // is false, alpha targets 0, so the fade begins right after each growth.
        val isFirstFinish = remember {
            mutableStateOf(false)
        }
        // Verdadero cuando la escala y el alpha han terminado su recorrido
        val isPlaying by remember {
            // While this is true, the scale targets 0.3 and alpha targets 1, so both animations
            // run back toward their start.
            derivedStateOf { isRepeatable.value && isFirstFinish.value }
        }
        // Escala
        val transitionScale = animateFloatAsState(
            if (pulse() && !isPlaying) 1f else 0.3f,
            animationSpec = tween(1000, easing = EaseOut),
            label = "scale",
            finishedListener = {
                isRepeatable.value = it == 1f
            }
        )
        // Alpha
        val transitionAlpha = animateFloatAsState(
            if (isRepeatable.value && !isFirstFinish.value) 0f else 1f,
            animationSpec = tween(1000, easing = EaseOut),
            label = "alpha",
            finishedListener = {
                isFirstFinish.value = it == 0f
            }
        )
        // The drawn values override the animated ones, so with pulse off the circle is fully
        // transparent whatever the scale is doing.
        Box(
            modifier.alpha(
                if (pulse() && !isPlaying) {
                    transitionAlpha.value
                } else {
                    0f
                }
            ).scale(
                if (!isPlaying) {
                    // Pinning the scale at 0.3 during the reset, while alpha is drawn as 0, keeps
                    // the shrink back invisible.
                    transitionScale.value
                } else {
                    0.3f
                }
            ).clip(CircleShape)
                .background(
                    BrandTheme.color(
                        Primary.green900.withAlpha(0.5f)
                    )
                )
        )
    }
}

@Preview
@Composable
private fun RippleAnimationForTalkPreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Local state toggled by the button below. The lambda reads it on each call, so the item
        // sees every change.
        val pulse = remember {
            mutableStateOf(false)
        }
        RippleAnimationForTalkItem(
            modifier = Modifier.size(Px(140).toDp(true)),
            pulse = { pulse.value },
        )
        FilledButton(
            text = "Toggle Animation",
        ) {
            pulse.value = !pulse.value
        }
    }
}

/**
 * Animación de onda
 */
@Composable
fun RippleAnimationForVideoItem(
    modifier: Modifier = Modifier,
    pulse: () -> Boolean = { false },
) {
    // Target 1 when `pulse` is true, 0 otherwise, over 1000 ms. With no finish listener there is
    // no loop: it grows or shrinks once per change.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Escala
        val transitionScale = animateFloatAsState(
            if (pulse()) 1f else 0f,
            animationSpec = tween(1000),
            label = "scaleVideo",
            finishedListener = null
        )

        Box(
            modifier
                .scale(
                    transitionScale.value
                )
                .clip(CircleShape)
                .background(
                    BrandTheme.color(
                        Primary.green900.withAlpha(0.5f)
                    )
                )
        )
    }
}

@Preview
@Composable
private fun RippleAnimationForVideoPreview() {
    // Since `pulse` is always true, the circle grows once from 0 and then stays at full size.
    RippleAnimationForVideoItem(
        modifier = Modifier.size(Px(140).toDp(true)),
        pulse = { true },
    )
}
