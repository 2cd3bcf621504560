/*
 * Draws a toast and animates the change from one toast to the next. DefaultToastView is the
 * standard look for one ToastData. FadeInFadeOutWithScale keeps a list of animation items, one per
 * toast still on screen. When current changes, it rebuilds that list so the new toast fades and
 * scales in after a short delay while the old one fades and shrinks away. Each leaving item
 * removes itself and forces a redraw once its fade ends. animated drives each single value with a
 * linear tween.
 */
package com.cyvitia.common.ui.component.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Transparency
import com.cyvitia.common.ui.unit.Px

/**
 * The message in a rounded, translucent box, centred in the full width.
 */
@Composable
fun DefaultToastView(toastData: ToastData) {
    // The outer box spans the width and centres the bubble, which only wraps its text.
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // Clipping comes before the background, so the translucent fill takes the rounded shape.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(Px(20).toDp()))
                .background(BrandTheme.color(Transparency.blackAlpha70, Transparency.whiteAlpha90)),
            contentAlignment = Alignment.TopStart,
        ) {
            BrandText(
                text = toastData.message,
                modifier = Modifier.padding(horizontal = Px(24).toDp(), vertical = Px(16).toDp(true)),
                style = BrandTheme.typography.h4Regular,
                color = BrandTheme.color(Neutral.white, Neutral.grey900),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** One toast drawn by FadeInFadeOutWithScale, with the animation that wraps it. */
internal class FadeInFadeOutAnimationItem<T>(
    val key: T,
    val transition: @Composable (content: @Composable () -> Unit) -> Unit,
)

/**
 * Shows [current]: the toast that leaves fades out and shrinks, then the new one fades in and
 * grows. A toast that has faded out is dropped.
 */
@Composable
internal fun FadeInFadeOutWithScale(
    current: ToastData?,
    modifier: Modifier = Modifier,
    toast: @Composable (ToastData) -> Unit,
) {
    /**
     * Kept across recompositions; it holds the last current, the items being drawn and the scope
     * to redraw when an item leaves.
     */
    val state = remember { FadeInFadeOutState<ToastData?>() }
    /**
     * The list is rebuilt only when current changes; otherwise the existing items keep running
     * their animations.
     */
    if (current != state.current) {
        state.current = current
        // Keys of toasts still on screen, including the leaving one, plus the new one if it is not
        // already listed.
        val keys = state.items.map { it.key }.toMutableList()
        if (current !in keys) keys.add(current)
        state.items.clear()
        // Null keys are dropped, so a null current only animates the rest out. Each transition
        // captures current as it was at this rebuild.
        keys.filterNotNull().mapTo(state.items) { key ->
            FadeInFadeOutAnimationItem(key) { content ->
                val visible = key == current
                // Timing example: the incoming toast waits 75 ms, then fades in over 150 ms and is
                // fully shown at 225 ms. The outgoing toast fades out over 75 ms at once, so it is
                // gone just as the new one starts.
                val alpha = animated(visible, from = 0f, durationMs = if (visible) 150 else 75, delayMs = if (visible) 75 else 0) {
                    // Compares with state.current rather than the captured value, so a toast that
                    // became current again mid-fade is kept.
                    if (key != state.current) {
                        state.items.removeAll { it.key == key }
                        // Invalidating the captured Box scope makes it recompose, so the removed
                        // item stops being drawn.
                        state.scope?.invalidate()
                    }
                }
                // Scale shares the alpha timing, going 0.8 to 1 on entry and back to 0.8 on exit.
                // It has no finish action, so removal depends on the alpha animation alone.
                val scale = animated(visible, from = 0.8f, durationMs = if (visible) 150 else 75, delayMs = if (visible) 75 else 0)
                Box(Modifier.graphicsLayer(scaleX = scale.value, scaleY = scale.value, alpha = alpha.value)) {
                    content()
                }
            }
        }
    }
    Box(modifier) {
        // Refreshed on each composition so the fade-out callback invalidates the scope that draws
        // the items.
        state.scope = currentRecomposeScope
        state.items.forEach { item ->
            key(item.key) {
                // key keeps each toast's remembered animation with that toast when the list
                // changes. The !! holds because null keys were filtered out when the list was
                // built.
                item.transition { toast(item.key!!) }
            }
        }
    }
}

@Composable
private fun animated(
    visible: Boolean,
    from: Float,
    durationMs: Int,
    delayMs: Int,
    onFinished: () -> Unit = {},
): State<Float> {
    // The first value depends on visible at first composition: an entering item starts at from,
    // and an item first composed as hidden starts at 1f so it can animate out.
    val value = remember { Animatable(if (visible) from else 1f) }
    // Restarts whenever visible changes. onFinished runs only if animateTo completes, because
    // cancelling the effect stops the coroutine before that point.
    LaunchedEffect(visible) {
        value.animateTo(if (visible) 1f else from, tween(durationMs, delayMs, LinearEasing))
        onFinished()
    }
    return value.asState()
}
