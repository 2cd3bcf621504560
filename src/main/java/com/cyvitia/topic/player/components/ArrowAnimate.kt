/*
 * Shows a white arrow icon that flashes once each time the trigger turns true. After an optional
 * delay a state flag starts a fade-in, and the fade's finish listener clears the flag so the icon
 * fades back out to invisible.
 */
package com.cyvitia.topic.player.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.topic.player.R
import kotlinx.coroutines.delay

@Composable 
internal fun ArrowAnimate(
    trigger: Boolean,
    delay: Long = 0,
    duration: Int = 400,
) {
    var animate by remember { mutableStateOf(false) }

    val alpha by animateFloatAsState(
        targetValue = if (animate) 1f else 0f,
        animationSpec = tween(if (animate) duration / 2 else duration),
        finishedListener = { animate = false },
    )

    // Keyed on trigger, so a change cancels any pending delay; only a change to true starts a
    // flash.
    LaunchedEffect(trigger) {
        if (trigger) {
            delay(delay)

            animate = true
        }
    }

    Icon(
        painter = painterResource(id = R.drawable.arrow),
        modifier = Modifier.size(25.dp),
        tint = Color.White.copy(alpha = alpha),
    )

}
