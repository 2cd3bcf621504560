/*
 * Draws a row with a brightness icon, a whole-number percentage label and a Material 3 slider, all
 * driven by the caller's value lambda. The slider shows value() itself, so it only moves when the
 * caller feeds each onValueChange result back into the state that lambda reads. Each drag step
 * goes to onValueChange and is also kept locally, and when the gesture ends that last kept value
 * is passed to onValueChanged.
 */
package com.cyvitia.topic.home.camerapost.components.camera.item

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NightLightSlider(
    modifier: Modifier = Modifier,
    value: () -> Float = { 0.5f },
    onValueChange: (Float) -> Unit = {},
    onValueChanged: (Float) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Holds the latest value seen during a drag; it is seeded once from value() and is not
        // reset when value() later changes, so it serves only to report the final value at gesture
        // end.
        val sliderValue = remember { mutableFloatStateOf(value()) }
        // The label is value() scaled by 100 and rounded, so 0.456 shows 46. derivedStateOf
        // recomputes it when state read inside value() changes.
        val progressText = remember { derivedStateOf { (value() * 100).roundToInt() } }
        // The off drawable appears only when value() is exactly 0f; any positive value, however
        // small, shows the on drawable.
        Icon(
            painter = painterResource(
                id = if (value() == 0f) R.drawable.ic_camera_ctrl_night_light_brigthness_off else R.drawable.ic_camera_ctrl_night_light_brigthness_on
            ),
            modifier = Modifier.size(Px(28).toDp(true)),
            tint = BrandTheme.color(Neutral.grey500, Neutral.grey300)
        )
        // The fixed 30 px width keeps the label's slot the same for one-, two- or three-digit
        // numbers, and wrapContentSize centres the text inside it.
        BrandText(
            text = progressText.value.toString(),
            modifier = Modifier
                .width(Px(30).toDp())
                .wrapContentSize(),
            style = BrandTheme.typography.h5Bold,
            color = BrandTheme.color(Neutral.grey500, Neutral.grey300)
        )
        // With steps = 0 the slider is continuous over its default 0..1 range. At gesture end,
        // onValueChangeFinished reports the locally kept sliderValue rather than value().
        Slider(
            value = value(),
            onValueChange = {
                sliderValue.floatValue = it
                onValueChange(it)
            },
            modifier = Modifier.padding(start = Px(8).toDp()),
            onValueChangeFinished = {
                onValueChanged(sliderValue.floatValue)
            },
            steps = 0,
            thumb = {
                SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
            },
            track = {
                SliderDefaults.Track(sliderState = it)
            }
        )
    }
}

@PreviewInTheme
@Composable
private fun NightLightSliderPreview() {
    // The preview uses the default value lambda, so it shows 0.5 with the label 50.
    NightLightSlider(
        modifier = Modifier.fillMaxWidth(),
        onValueChanged = {}
    )
}
