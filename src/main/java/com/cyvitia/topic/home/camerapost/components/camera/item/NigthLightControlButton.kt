/*
 * Draws a round night-light toggle whose on/off look comes entirely from the caller. Tapping only
 * calls switchLight, and the button reads isOn again on each recomposition to choose its label,
 * its content colors and the target of two animations. Those animations grow and fade in a green
 * circle behind the content. The caller must keep the flag in Compose state and flip it inside
 * switchLight, or nothing changes on screen; the preview below shows this wiring.
 */
package com.cyvitia.topic.home.camerapost.components.camera.item

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R

@Composable
fun NightLightControlButton(
    modifier: Modifier = Modifier,
    isOn: () -> Boolean = { false },
    switchLight: () -> Unit
) {
    val rippleColor = BrandTheme.color(Secondary.green300)
    val backgroundColor = BrandTheme.color(Neutral.white, DarkMode.cards)
    val border = BrandTheme.color(Primary.green900)

    // Animates between 0 and 1 over 600 ms whenever isOn flips; at 0 the circle shrinks to
    // nothing, so the fill disappears when off.
    val scale by animateFloatAsState(
        targetValue = if (isOn()) 1f else 0f,
        animationSpec = tween(600, easing = EaseOut),
        label = "rippleScale"
    )

    // Uses the same target and timing as scale so the circle fades in step with its growth;
    // toggling mid-animation restarts both from their current values.
    val alpha by animateFloatAsState(
        targetValue = if (isOn()) 1f else 0f,
        animationSpec = tween(600, easing = EaseOut),
        label = "rippleAlpha"
    )

    // The circle is drawn with this fixed radius whatever the Canvas bounds are, since Canvas
    // drawing is not clipped to its own size; the Box's CircleShape clip is what trims it to the
    // button outline.
    val ripple = Px(115).toDp(true)
    // clickableWithoutRipple comes before clip, so taps register on the full unclipped bounds,
    // while background and border after the clip follow the circle.
    Box(
        modifier = modifier
            .clickableWithoutRipple { switchLight.invoke() }
            .clip(CircleShape)
            .background(backgroundColor)
            .border(Px(1).toDp(true), border, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Declared before the Row so the Box stacks it underneath the icon and text.
        Canvas(
            modifier = Modifier
                .scale(scale)
                .widthIn(max = Px(137).toDp())
                .heightIn(max = Px(64).toDp(true))
        ) {
            drawCircle(
                color = rippleColor.copy(alpha = alpha),
                radius = ripple.roundToPx().toFloat()
            )
        }

        Row(
            modifier = Modifier.padding(horizontal = Px(24).toDp(), vertical = Px(20).toDp(true)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // When on, the second color given to BrandTheme.color for the tint changes from
            // Primary.green900 to DarkMode.cards; the text below uses the same rule.
            Icon(
                painterResource(R.drawable.ic_camera_ctrl_night_light_switch),
                Modifier
                    .padding(end = Px(8).toDp())
                    .size(Px(24).toDp(true)),
                tint = BrandTheme.color(
                    Primary.green900,
                    if (isOn()) DarkMode.cards else Primary.green900
                )
            )
            BrandText(
                if (isOn()) stringResource(R.string.general_turn_on)
                else stringResource(R.string.general_turn_off),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(
                    Primary.green900,
                    if (isOn()) DarkMode.cards else Primary.green900
                )
            )
        }
    }
}

@PreviewInTheme
@Composable
private fun NightLightControlButtonReview() {
    // Local state stands in for the caller's flag, so the interactive preview can toggle it and
    // play the animations.
    val isOn = remember { mutableStateOf(false) }
    NightLightControlButton(
        isOn = { isOn.value },
        switchLight = { isOn.value = !isOn.value })
}
