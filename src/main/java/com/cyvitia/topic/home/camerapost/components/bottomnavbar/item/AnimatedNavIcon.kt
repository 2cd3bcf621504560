/*
 * Draws one bottom-bar icon that pulses once when it becomes active and swaps its drawable shortly
 * after. The active flag drives the scale target up to 1.2, the animation's finish callback then
 * marks the icon expanded so the target falls back to 1, and a keyed effect updates the drawable.
 */
package com.cyvitia.topic.home.camerapost.components.bottomnavbar.item

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.BadgeCount
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.unit.Px
import kotlinx.coroutines.delay

@Composable
fun AnimatedNavIcon(
    navItem: NavItem,
    badgeCount: () -> Int = { 0 },
    active: () -> Boolean = { false },
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Starting from the initial active value means an icon already active on first composition
    // does not pulse.
    var expanded by remember { mutableStateOf(active()) }
    var iconRes by remember { mutableIntStateOf(value = navItem.inactiveDrawableRes) }

    // Example: active turns true while expanded is false, so the target is 1.2; when that 200 ms
    // tween ends, expanded becomes true and the target returns to 1.
    val scale = if (active() && !expanded) 1.2f else 1f
    // The finish callback rereads active(), so if the item was deactivated mid-grow, expanded
    // stays false and the next activation pulses again.
    val animatedScale by animateFloatAsState(
        targetValue = scale,
        animationSpec = tween(
            durationMillis = 200,
            easing = EaseOut
        ),
        label = "expandedNavItemScale",
        finishedListener = { if (active()) expanded = true }
    )

    // Keyed on the active value, so each change cancels a pending delay; after quick toggles only
    // the last value sets the drawable, 100 ms later.
    LaunchedEffect(active()) {
        if (!active()) {
            expanded = false
        }
        delay(100)
        iconRes = if (active()) navItem.activeDrawableRes else navItem.inactiveDrawableRes
    }

    Box(
        modifier = modifier
            .clickableWithoutRipple(onClick = onClick)
            .size(
                width = Px(75).toDp(),
                height = Px(52).toDp(true)
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            modifier = Modifier
                .scale(animatedScale)
                .size(Px(26).toDp())
        )

        // The badge appears only on Settings and only while the count is above zero.
        if (navItem == NavItem.Settings && badgeCount() > 0) {
            BadgeCount(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = Px(12).toDp(true),
                        end = Px(18).toDp()
                    ),
                count = badgeCount
            )
        }
    }
}

@Preview(showBackground = false)
@Composable
private fun NavIconPreview() {
    var state by remember { mutableStateOf(false) }
    val item = NavItem.Home
    AnimatedNavIcon(
        navItem = item,
        active = { state }
    ) {
        // Each click flips the local flag to show the pulse and drawable swap.
        state = !state
    }
}
