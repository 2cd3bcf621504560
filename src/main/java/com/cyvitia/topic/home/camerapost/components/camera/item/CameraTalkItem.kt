/*
 * Draws a talk button as three layers stacked in a top-start Box: a ripple animation, a tooltip
 * and a circular control item. The ripple and tooltip layout modifiers both report the button's
 * own size, so the larger ripple and the tooltip spill outside it without enlarging the parent.
 * State is read through the isTalking and isTooltipVisible lambdas, and the click callback is
 * handed to the control item.
 */
package com.cyvitia.topic.home.camerapost.components.camera.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

import com.cyvitia.common.ui.component.Tooltip
import com.cyvitia.common.ui.component.TooltipPosition
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Transparency
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R

/** Talk button of the camera controls, with its ripple animation and "hold to talk" tooltip. */
@Composable
fun CameraTalkItem(
    modifier: Modifier = Modifier,
    onClick: () -> Boolean = { false },
    isTooltipVisible: () -> Boolean = { false },
    isTalking: () -> Boolean = { false },
) {
    val size = Px(44).toDp(true)
    val rippleSize = Px(140).toDp(true)
    // Negative offset so the ripple is centered on the button
    val padding = size / 2 - rippleSize / 2
    val verticalPadding = Px(8).toDp(true)
    // The button height plus an 8-px gap puts the tooltip's top edge just below the button.
    val tooltipOffset = size + verticalPadding

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The ripple is measured at rippleSize, but its layout reports only the button size, and
        // it is placed at the negative padding so both centers line up.
        RippleAnimationForTalkItem(
            Modifier
                .layout { measurable: Measurable, constraints: Constraints ->
                    val placeable = measurable.measure(constraints)
                    // Reporting the button size here keeps the ripple from setting the Box's size.
                    layout(size.roundToPx(), size.roundToPx()) {
                        placeable.placeRelative(padding.roundToPx(), padding.roundToPx())
                    }
                }
                .size(rippleSize),
            remember(isTalking) { { isTalking() } },
        )

        // The tooltip stays composed and measured at all times; only its alpha below switches it
        // between 1 and 0.
        Tooltip(
            contentText = stringResource(id = R.string.livefeed_hold_to_talk_popover),
            position = TooltipPosition.TopCenter,
            modifier = Modifier.layout { measurable: Measurable, constraints: Constraints ->
                val placeable = measurable.measure(constraints)
                // Horizontally centered over the button, placed below it
                val offset = (size.roundToPx() - placeable.width) / 2
                // The tooltip is centered on the button even when it is wider. For example, a
                // 100-px tooltip over a 44-px button gives (44 - 100) / 2 = -28.
                layout(size.roundToPx(), size.roundToPx()) {
                    placeable.placeRelative(
                        offset,
                        tooltipOffset.roundToPx(),
                    )
                }
            }.alpha(
                if (isTooltipVisible())
                    1f
                else
                    0f
            ),
        )

        // The circle is filled white only while talking, and wrapContentSize makes it follow the
        // control item's size.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(
                    color = BrandTheme.color(
                        light =
                        if (isTalking()) Neutral.white else Transparency.transparent,
                    ),
                )
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // While talking the icon is green; otherwise it is grey, with a lighter grey in the
            // dark theme. The click callback is passed in as isSelected.
            CameraControlItem(
                item = CameraControlItem.Talk,
                color =
                if (isTalking()) BrandTheme.color(light = Primary.green900)
                else BrandTheme.color(
                    light = Neutral.grey900,
                    dark = Neutral.grey300,
                ),
                isSelected = onClick,
            )
        }
    }
}

@Composable
@PreviewInTheme
private fun CameraTalkItemPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The defaults show the idle state, with talking off and the tooltip hidden.
        CameraTalkItem()
    }
}
