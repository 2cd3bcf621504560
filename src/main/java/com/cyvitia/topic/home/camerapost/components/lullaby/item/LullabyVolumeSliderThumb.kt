/*
 * Draws the lullaby volume slider's thumb: a fixed-size green circle with a white ring, using the
 * same green and rounded shape as the track's fill so the two read as one control.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px

@Composable
internal fun LullabyVolumeSliderThumb(
    sliderState: SliderState,
) {
    // Modifiers wrap in order, so the white two-pixel border sits outside the clip and is drawn
    // over the green fill. The size at the end of the chain sets the circle's dimensions, and the
    // earlier modifiers take that size. A corner size of 100 pixels keeps the shape fully rounded.
    Box(
        modifier = Modifier
            .border(
                width = Px(2).toDp(true),
                brush = SolidColor(BrandTheme.color(Neutral.white)),
                shape = RoundedCornerShape(size = 100f),
            )
            .clip(RoundedCornerShape(size = 100f))
            .background(color = BrandTheme.color(Primary.green900))
            .size(size = Px(22).toDp(true))
    )
}
