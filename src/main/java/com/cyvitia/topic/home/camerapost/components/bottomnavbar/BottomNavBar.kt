/*
 * Draws a bottom navigation row with one animated icon per NavItem entry, on a themed background
 * with a thin divider across the top and bottom padding that clears the system navigation bar. All
 * icons read the shared BottomNavBarState: the badge count and the active item. A click calls
 * onItemSelect first and then state.selectNavItem. onItemActive runs each time an icon's active
 * lambda is evaluated while that icon is the active item.
 */
package com.cyvitia.topic.home.camerapost.components.bottomnavbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.camerapost.components.bottomnavbar.item.AnimatedNavIcon
import com.cyvitia.topic.home.camerapost.components.bottomnavbar.item.NavItem
import com.cyvitia.topic.home.camerapost.stateholders.BottomNavBarState
import com.cyvitia.topic.home.camerapost.stateholders.rememberBottomNavBarState

@Composable
fun BottomNavBar(
    state: BottomNavBarState,
    onItemActive: (NavItem) -> Unit,
    onItemSelect: (NavItem) -> Unit,
) {
    // Pixels per dp, used below to turn systemNavBarHeight from pixels into dp; for example, 126
    // px at density 3.0 gives 42.dp.
    val density = LocalDensity.current.density
    val dividerColor = BrandTheme.color(Neutral.grey300, Neutral.grey900)
    // drawLine takes its stroke width in pixels, so the Px value goes through dp and back to
    // pixels with the current density.
    val dividerThickness = with(LocalDensity.current) { Px(0.5f).toDp(true).toPx() }

    val navBarContainerModifier =
        Modifier
            .background(color = BrandTheme.color(Neutral.white, DarkMode.cards))
            .drawBehind {
                // Draw the top border
                drawLine(
                    color = dividerColor,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = dividerThickness,
                )
            }.wrapContentSize()
            .then(
                if (state.systemNavBarHeight == -1) {
                    // A height of -1 means no explicit height is stored, so the padding comes from
                    // the window's navigation bar insets. Any other value, including 0, is applied
                    // as a fixed bottom padding.
                    Modifier.navigationBarsPadding()
                } else {
                    // This Dp can be 0.dp as well
                    Modifier.padding(bottom = Dp(state.systemNavBarHeight / density))
                },
            )

    // Follows the enum's declaration order, which sets the left-to-right order of the icons, and
    // is kept across recreation.
    val allItems = rememberSaveable { NavItem.entries.toList() }

    Box(modifier = navBarContainerModifier) {
        val itemModifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = Px(10f).toDp())

        LazyRow(modifier = itemModifier, horizontalArrangement = Arrangement.SpaceBetween) {
            // Keying each row item by its enum name keeps item identity stable if the list
            // changes.
            items(allItems, key = { it.name }) { nav ->
                AnimatedNavIcon(
                    navItem = nav,
                    badgeCount = { state.badgeCount },
                    // Reports whether this item is active and notifies the caller when it is
                    active = {
                        val active = nav == state.activeNavItem
                        if (active) onItemActive(nav)
                        active
                    },
                    onClick = {
                        onItemSelect(nav)
                        state.selectNavItem(nav)
                    },
                )
            }
        }
    }
}

@PreviewInScreen
@PreviewInTheme
@Composable
private fun BottomNavBarPreview() {
    // Renders with a default state and callbacks that do nothing.
    val state = rememberBottomNavBarState()

    BottomNavBar(
        state = state,
        onItemActive = {},
        onItemSelect = {},
    )
}
