/*
 * Draws the video capture control: a circular button with a pulsing ripple behind it and, while
 * recording, a timer row shown beneath it. All three are stacked in one Box from the same top-left
 * origin. Each is then shifted by a custom layout. The ripple is drawn at zero size and offset up
 * and to the left. The timer reports a fixed square and is placed below it. The timer's horizontal
 * position depends on its own measured width, which is fed back through state, so it settles one
 * layout pass after the width changes.
 */
package com.cyvitia.topic.home.camerapost.components.camera.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Semantic
import com.cyvitia.common.ui.theme.Transparency
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
fun CameraVideoItem(
    modifier: Modifier = Modifier,
    isEnabled: () -> Boolean = { false },
    isRecording: () -> Boolean = { false },
    duration: () -> String = { "00:00" },
) {
    // Read once here so that dp-to-pixel conversions inside derivedStateOf and in the shadow blur
    // use the current screen density.
    val density = LocalDensity.current
    val recordingSize = Px(44f).toDp(true)
    val itemSize = Px(140f).toDp(true)
    // Negative because itemSize is larger than recordingSize. With the Px inputs, (44 - 140) / 4 =
    // -24. RippleAnimationForVideoItem offsets by it twice (its box and its circle), so the
    // ripple lands at -48 and is centred on the button.
    val padding = (recordingSize - itemSize) / 4

    // Holds the last measured timer row width in pixels; it is remembered outside the recording
    // branch, so it keeps the old width after the timer hides and reuses it when recording starts
    // again.
    var targetOffsetPx by remember { mutableIntStateOf(0) }
    val targetOffset by remember {
        derivedStateOf {
            // Half the gap between the button width and the measured timer width, negative when
            // the row is wider. For example, a 132 px button and a 200 px row give -34. Until
            // the row is measured, targetOffsetPx is 0, so the offset is half the button width.
            (with(density) { recordingSize.roundToPx() } - targetOffsetPx) / 2
        }
    }

    // Only while recording does the button get a solid backing; otherwise the circle drawn by the
    // control shows alone.
    val backgroundColor = if (isRecording()) {
        Neutral.white
    } else {
        Transparency.transparent
    }
    // The idle colour comes from two neutral greys passed to BrandTheme.color.
    val circleColor = if (isRecording()) {
        BrandTheme.color(Primary.green900)
    } else {
        BrandTheme.color(Neutral.grey900, Neutral.grey300)
    }

    // TopStart alignment gives the ripple, button and timer a shared origin at the button's
    // top-left corner, which every offset below is measured from.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The ripple receives the isRecording lambda itself, so it can read the recording state on
        // its own.
        RippleAnimationForVideoItem(
            modifier = Modifier
                // Zero-size layout so the ripple does not affect the item's bounds.
                .layout { measurable, constraints ->
                    layout(0, 0) {
                        measurable.measure(constraints).placeRelative(padding.roundToPx(), padding.roundToPx())
                    }
                }
                .size(itemSize),
            pulse = isRecording,
        )
        // Clipping before the background keeps the white fill inside the circle, and
        // wrapContentSize lets the control decide the button's size.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(BrandTheme.color(backgroundColor))
                .wrapContentSize(),
        ) {
            CameraControlItem(
                item = CameraControlItem.Video,
                color = circleColor,
                isSelected = isEnabled,
            )
        }
        // The timer is only composed while recording.
        if (isRecording()) {
            Row(
                modifier = Modifier
                    // Places the timer below the button, centred using the measured row width.
                    .layout { measurable, constraints ->
                        layout(recordingSize.roundToPx(), recordingSize.roundToPx()) {
                            // A y offset of recordingSize puts the row's top at the bottom of that
                            // square, and the top padding then adds an 8 px gap.
                            measurable.measure(constraints).placeRelative(targetOffset, recordingSize.roundToPx())
                        }
                    }
                    .padding(top = Px(8f).toDp(true))
                    .onGloballyPositioned { layoutCoordinates ->
                        targetOffsetPx = layoutCoordinates.size.width
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // A 4 px dot in the alert colour, vertically centred against the text by the row.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(BrandTheme.color(Semantic.alert))
                        .size(Px(4f).toDp(true)),
                )
                Spacer(modifier = Modifier.size(Px(3f).toDp(true)))
                // With a zero offset, the half-transparent black shadow spreads evenly around the
                // white text instead of falling to one side.
                BrandText(
                    text = duration(),
                    style = BrandTheme.typography.body2Regular,
                    color = BrandTheme.color(Neutral.white),
                    shadow = Shadow(
                        color = BrandTheme.color(Neutral.black.withAlpha(0.5f)),
                        offset = Offset.Zero,
                        blurRadius = with(density) { Px(4f).toDp(true).toPx() },
                    )
                )
            }
        }
    }
}

/**
 * Preview with a button that flips isRecording, so the ripple and timer can be switched on and
 * off.
 */
@PreviewInTheme
@Composable
private fun CameraVideoItemPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            var isRecording by remember { mutableStateOf(false) }
            CameraVideoItem(
                isRecording = { isRecording },
            )
            Spacer(modifier = Modifier.height(Px(70f).toDp()))
            FilledButton(
                text = "Toggle Animation",
                onClick = { isRecording = !isRecording },
            )
        }
    }
}
