/*
 * Renders a pill-shaped row holding a volume icon and a Material 3 slider whose position always
 * comes from the caller's sliderValue lambda. Each drag step is stored in a remembered float state
 * and also forwarded through onValueChange. When the drag ends, that stored value is passed to
 * onValueChanged. The icon switches between a high and a mute drawable depending on whether the
 * current value is above zero.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R

@PreviewInTheme
@Composable
private fun LullabyVolumeSliderPreview() {
    // Previews at 1f, so the high-volume icon is shown.
    LullabyVolumeSlider(
        sliderValue = { 1f },
        onValueChanged = {}
    )
}

/**
 * sliderValue is read on each recomposition, so the caller owns the value; onValueChanged is
 * required while onValueChange defaults to a no-op.
 */
@Composable
fun LullabyVolumeSlider(
    sliderValue: () -> Float,
    modifier: Modifier = Modifier,
    onValueChange: (Float) -> Unit = {},
    onValueChanged: (Float) -> Unit
) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(100f))
            .background(BrandTheme.color(Secondary.yellow100, DarkMode.BG))
            // The caller's modifier goes after the rounded background but before the inner padding
            .composed { modifier }
            .padding(
                start = Px(12).toDp(),
                end = Px(16).toDp()
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Latest dragged value, reported once the drag finishes
        val sliderValueState = remember { mutableFloatStateOf(sliderValue()) }
        Icon(
            modifier = Modifier.size(Px(24).toDp(true)),
            painter = painterResource(
                if (sliderValue() > 0) {
                    // Any value above zero, such as 0.01, picks this icon.
                    R.drawable.ic_lullaby_volume_high
                } else {
                    // Zero or a negative value shows the mute icon.
                    R.drawable.ic_lullaby_volume_mute
                }
            ),
        )

        // The slider is controlled, so the thumb moves only if the caller updates its sliderValue
        // source from onValueChange; with no valueRange given, values span Material's default 0 to
        // 1.
        Slider(
            value = sliderValue(),
            onValueChange = remember(onValueChange) {
                { value ->
                    sliderValueState.floatValue = value
                    // The state is set before forwarding so the finish callback can read it; until
                    // a drag updates it, it holds the value from first composition.
                    onValueChange(value)
                }
            },
            onValueChangeFinished = remember(onValueChanged) {
                { onValueChanged(sliderValueState.floatValue) }
            },
            thumb = {
                SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
            },
            track = { sliderState ->
                SliderDefaults.Track(sliderState = sliderState)
            }
        )
    }
}
