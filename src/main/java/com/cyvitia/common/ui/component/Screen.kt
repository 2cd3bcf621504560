/*
 * Screen builds a full-screen scaffold: it paints a background, gives the window's status and
 * navigation bars the same color, and arranges a top bar, an optional back button, a bottom bar
 * and the content. ScreenLayout measures the top and bottom bars first. It then subcomposes the
 * content with padding taken from those bar heights, or from the system bar insets where a slot
 * emits nothing. The content is placed first, with the bars placed over it. BackButton is shared
 * by Screen and CuboBackButton; CuboBackButton sends its clicks to the activity's back dispatcher.
 */
package com.cyvitia.common.ui.component

import android.app.Activity
import android.view.View
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.unit.Dp
import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.unit.Px

/**
 * Root scaffold for a page; when color is null, the background and the system bars both fall back
 * to the same theme color.
 */
@Composable
fun Screen(
    modifier: Modifier = Modifier,
    topBar: @Composable (() -> Unit) = {},
    bottomBar: @Composable (() -> Unit) = {},
    color: Color? = null,
    showBackButton: Boolean = false,
    onBackClick: () -> Unit = {},
    navigationButtonStyle: NavigationButtonStyle = NavigationButtonStyle.Back,
    content: @Composable BoxScope.() -> Unit,
) {
    // Called before the Box so the window bar colors follow each recomposition of color.
    SystemBarColorSideEffect(LocalView.current, color)

    Box(
        modifier =
            modifier
                .background(
                    color = color ?: BrandTheme.color(Secondary.green100, DarkMode.BG),
                )
                .semantics(mergeDescendants = true) {
                    // The merged, grouped semantics make accessibility services treat the whole
                    // screen as a single traversal unit.
                    isTraversalGroup = true
                },
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = true,
    ) {
        ScreenLayout(
            topBar = {
                Column(
                    modifier = Modifier.statusBarsPadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The back button sits in the same status-bar-padded Column as topBar, so its
                    // height counts toward the top bar height that pushes the content down.
                    topBar()

                    if (showBackButton) {
                        BackButton(navigationButtonStyle, onBackClick)
                    }
                }
            },
            bottomBar,
            content = { contentPadding ->
                Box(
                    modifier = Modifier.padding(contentPadding).fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content()
                }
            },
        )
    }
}

/**
 * The Screen back button on its own, for a top bar slot; a click goes back as the system back
 * key does.
 */
@Composable
fun CuboBackButton() {
    // With no dispatcher owner in composition, the dispatcher is null and the click does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    BackButton(NavigationButtonStyle.Back) { dispatcher?.onBackPressed() }
}

@Composable
private fun BackButton(style: NavigationButtonStyle, onClick: () -> Unit) {
    // The start padding is 4.1% of the screen width; on a 360dp-wide screen that is about 14.8dp.
    Box(
        modifier =
            Modifier
                .padding(start = Dp(0.041f * LocalConfiguration.current.screenWidthDp))
                .padding(top = Px(24f).toDp(true), bottom = Px(40f).toDp(true))
                .clip(RoundedCornerShape(Px(20f).toDp()))
                .background(BrandTheme.color(Neutral.white, DarkMode.cards))
                .clickable(onClick = onClick)
                .wrapContentSize()
                .border(width = Px(1f).toDp(), color = BrandTheme.color(Primary.green900), shape = RoundedCornerShape(Px(20f).toDp())),
        contentAlignment = Alignment.Center,
    ) {
        // Close shows the cross icon and every other style shows the back arrow.
        Icon(
            painter = painterResource(
                if (style == NavigationButtonStyle.Close) R.drawable.ic_cross_close else R.drawable.ic_arrow_back
            ),
            modifier =
                Modifier
                    .padding(horizontal = Px(16f).toDp(), vertical = Px(12f).toDp())
                    .size(Px(24f).toDp(), Px(16f).toDp()),
            tint = BrandTheme.color(Primary.green900),
        )
    }
}

@Composable
private fun ScreenLayout(
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // SubcomposeLayout is needed because the content's padding depends on the measured bar
    // heights, so content is composed only after both bars are measured.
    SubcomposeLayout { constraints ->
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight

        // Minimums are dropped so the bars can size to their own content even when the parent
        // passes fixed minimums, as Screen's Box does through propagateMinConstraints.
        val looseConstraints =
            constraints.copy(
                minWidth = 0,
                minHeight = 0,
            )

        // The layout always reports the full maximum size; all slots are subcomposed and measured
        // inside the placement block.
        layout(layoutWidth, layoutHeight) {
            val topBarPlaceables =
                subcompose("topBar", topBar).map {
                    it.measure(looseConstraints)
                }

            // The tallest top-bar child sets the height, or 0 if the slot emitted nothing. From
            // Screen the slot is always a Column, so the top padding is the Column height, which
            // already includes the status bar inset.
            val topBarHeight = topBarPlaceables.maxOfOrNull { it.height } ?: 0

            val bottomBarPlaceables =
                subcompose("bottomBar", bottomBar).map {
                    it.measure(looseConstraints)
                }
            // From Screen, the default empty bottomBar emits nothing, so the bottom padding falls
            // back to the system bar inset.
            val bottomBarHeight = bottomBarPlaceables.maxOfOrNull { it.height } ?: 0

            // Content is inset by the bar heights, or by the system bars where a bar is absent.
            val contentPlaceables =
                subcompose("content") {
                    // Insets are converted to dp with this layout's density, and only their start
                    // and end values are used on both sides.
                    val insets = WindowInsets.systemBars.asPaddingValues(this@SubcomposeLayout)
                    val top =
                        if (topBarPlaceables.isEmpty()) {
                            insets.calculateTopPadding()
                        } else {
                            topBarHeight.toDp()
                        }

                    val bottom =
                        if (bottomBarPlaceables.isEmpty()) {
                            insets.calculateBottomPadding()
                        } else {
                            bottomBarHeight.toDp()
                        }

                    content(
                        PaddingValues(
                            start = insets.calculateStartPadding(layoutDirection),
                            top = top,
                            end = insets.calculateEndPadding(layoutDirection),
                            bottom = bottom,
                        ),
                    )
                }.map { it.measure(looseConstraints) }

            // Placement order sets drawing order: the content goes first so the top and bottom
            // bars are drawn above it.
            contentPlaceables.forEach {
                it.place(0, 0)
            }

            topBarPlaceables.forEach {
                it.place(0, 0)
            }

            bottomBarPlaceables.forEach {
                // Bottom bars are pinned to the bottom edge; a 150px bar in a 2000px layout is
                // placed at y = 1850.
                it.place(
                    0,
                    layoutHeight - bottomBarHeight,
                )
            }
        }
    }
}

@Composable
private fun SystemBarColorSideEffect(
    view: View,
    color: Color?,
) {
    // Uses the same default as Screen's background so the bars match the page.
    val c = (color ?: BrandTheme.color(Secondary.green100, DarkMode.BG))
    SideEffect {
        // In edit mode, such as a layout preview, the window is left alone; otherwise the view's
        // context must be an Activity or the cast throws.
        if (view.isInEditMode.not()) {
            with((view.context as Activity).window) {
                this.statusBarColor = c.toArgb()
                navigationBarColor = c.toArgb()
            }
        }
    }
}
