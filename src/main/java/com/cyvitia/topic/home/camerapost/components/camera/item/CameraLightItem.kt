/*
 * Draws a camera light toggle: a rounded green backdrop behind a control icon, both driven by the
 * enabled and on flags read from lambdas during composition. The backdrop is measured at its own
 * size but reports the smaller circle size to its parent, so it centers over the icon and
 * overhangs it. Two previews show the default disabled state and a tap-to-enable one.
 */
package com.cyvitia.topic.home.camerapost.components.camera.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.theme.Transparency
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
internal fun CameraLightItem(
    modifier: Modifier = Modifier,
    isOn: () -> Boolean = { false },
    isEnabled: () -> Boolean = { false },
) {
    val circleSize = Px(44).toDp(true)
    val lightWidth = Px(68).toDp()
    val lightHeight = Px(50).toDp(true)
    // Centers the light on the circle; when the light is larger than the circle this offset is
    // negative, so it overhangs equally on both sides.
    val lightOffsetX = (circleSize - lightWidth) / 2
    val lightOffsetY = (circleSize - lightHeight) / 2

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Lit only when enabled and on; otherwise transparent, so the backdrop still takes up
        // layout but shows nothing.
        val lightColor = if (isEnabled() && isOn()) {
            BrandTheme.color(Secondary.green700)
        } else BrandTheme.color(Transparency.transparent)

        Box(
            modifier = Modifier
                // Report the circle's size and place the light centered within it
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // The parent Box sizes itself to the circle, so the overhanging light does not
                    // add to its bounds.
                    layout(circleSize.roundToPx(), circleSize.roundToPx()) {
                        placeable.placeRelative(lightOffsetX.roundToPx(), lightOffsetY.roundToPx())
                    }
                }
                .clip(RoundedCornerShape(Px(50).toDp(true)))
                .background(lightColor)
                .size(lightWidth, lightHeight)
        )

        // Uses the same enabled-and-on test as the backdrop color, so the icon and backdrop always
        // agree.
        val controlType = if (isEnabled() && isOn()) {
            CameraControlItem.LightOn
        } else {
            CameraControlItem.LightOff
        }

        // Tint depends only on enabled, so a disabled light that is on still gets the disabled
        // tint.
        val controlColor = if (isEnabled()) {
            BrandTheme.color(Neutral.white)
        } else {
            BrandTheme.color(Neutral.grey900, Neutral.grey300)
        }

        CameraControlItem(controlType, controlColor, isOn)
    }
}

@PreviewInTheme
@Composable
private fun CameraLightItemDisableReview() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Both flags default to false, so this shows the unlit, disabled look.
        CameraLightItem()
    }
}

@PreviewInTheme
@Composable
private fun CameraLightItemEnablePreview() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // On stays true, so each tap switches enabled and toggles between lit and unlit.
        val interactive = remember { mutableStateOf(false) }
        CameraLightItem(
            modifier = Modifier.clickable(onClick = { interactive.value = !interactive.value }),
            isOn = { true },
            isEnabled = { interactive.value },
        )
    }
}
