/*
 * Draws a faint stretched circle with a second circle over it that grows once each time the
 * trigger turns true. After an optional delay a flag starts a scale animation from 0 to 1. The
 * finish listener then clears the flag, and the reverse tween snaps the growing circle back to
 * zero size, ready for the next trigger.
 */
package com.cyvitia.topic.player.components

import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.topic.player.R
import kotlinx.coroutines.delay

@Composable 
internal fun CircleAnimate(
    trigger: Boolean,
    size: Dp,
    delay: Long = 0,
    duration: Int = 1000,
    isPortrait: Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT,
) {
    var animate by remember { mutableStateOf(false) }

    val animation by animateFloatAsState(
        targetValue = if (animate) 1f else 0f,
        animationSpec = tween(if (animate) duration else 1),
        finishedListener = { animate = false },
    )

    // Vertical stretch is 4 in portrait and 3 otherwise, while the horizontal stretch stays 4, so
    // the ring is flatter in landscape.
    val scale = if (isPortrait) 4f else 3f

    LaunchedEffect(trigger) {
        if (trigger) {
            delay(delay)

            animate = true
        }
    }

    // Background ring at 25% alpha, shown only while trigger is true, and shifted right by 15% of
    // size, e.g. 15 dp for a 100 dp size.
    Icon(
        painter = painterResource(id = R.drawable.circle),
        modifier = Modifier
            .scale(scaleX = 4f, scaleY = scale)
            .size(size)
            .offset { IntOffset((size * 0.15f).roundToPx(), 0) },
        tint = Color.White.copy(alpha = if (trigger) .25f else 0f),
    )

    // The growing circle fades as it scales, with alpha 0.7 at animation 0, 0.525 at 0.5 and 0.35
    // at full size.
    Icon(
        painter = painterResource(id = R.drawable.circle),
        modifier = Modifier
            .scale(scaleX = animation * 4f, scaleY = scale * animation)
            .size(size)
            .offset { IntOffset((size * 0.15f).roundToPx(), 0) },
        tint = Color.White.copy(alpha = .35f + (1f - animation) * .35f),
    )

}
