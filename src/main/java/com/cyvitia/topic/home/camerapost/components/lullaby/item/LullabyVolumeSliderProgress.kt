/*
 * Draws the lullaby volume slider's track from a Material 3 SliderState: a full-width rail with a
 * green fill layered on top. The fill's width follows the slider's position, and both bars share
 * height and rounded corners so the fill lines up inside the rail.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px

@Composable
internal fun LullabyVolumeSliderProgress(
    state: SliderState,
) {
    // Maps the value into 0..1 within its range, so value 30 in range 0..100 gives 0.3, which
    // becomes the fill's width fraction; derivedStateOf only notifies readers when that fraction
    // changes.
    val progress by remember {
        derivedStateOf {
            (state.value - state.valueRange.start) / (state.valueRange.endInclusive - state.valueRange.start)
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background rail spanning the full track width.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(size = 100f))
                .fillMaxWidth()
                .height(Px(6).toDp(true))
                .background(color = BrandTheme.color(Neutral.grey300, Neutral.grey700)),
        )
        // Drawn after the rail so it paints on top; at fraction 0 it has no width and only the
        // rail shows.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(size = 100f))
                .fillMaxWidth(fraction = progress)
                .height(Px(6).toDp(true))
                .background(color = BrandTheme.color(Primary.green900)),
        )
    }
}
