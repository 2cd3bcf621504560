/*
 * Draws a half-transparent black overlay of player controls over the whole screen, with a back
 * button pinned top-left and a centered column below it. Orientation picks the layout. In portrait
 * the column's content sits at the bottom with 80dp of bottom padding, and VideoControl goes under
 * the seek bar. In landscape the content is centered with 80dp of top padding, and VideoControl
 * goes above the seek bar. The model, showVideo flag and bounds pass straight through to the child
 * controls.
 */
package com.cyvitia.topic.player.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cyvitia.topic.player.R
import com.cyvitia.topic.player.stateholders.PlayerViewModel

/**
 * portrait is read from LocalConfiguration when the composable is called, so a caller can override
 * it; the previews do this to force a layout.
 */
@Composable
fun ControlUi(
    model: PlayerViewModel? = null,
    onBackPress: () -> Unit,
    showVideo: Boolean = false,
    lowerBound: Long = 50L,
    upperBound: Long = 100L,
    portrait: Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.TopStart
    ) {
        // Back Button (Always at TopStart)
        IconButton(
            onClick = onBackPress,
            modifier = Modifier
                .padding(16.dp)
                .size(48.dp)
                .align(Alignment.TopStart),
            content = { Icon(painter = painterResource(id = R.drawable.back_button), contentDescription = stringResource(id = R.string.back_label)) }
        )
        // Content Layout
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = if (portrait) 16.dp else 80.dp,
                    bottom = if (portrait) 80.dp else 16.dp
                ),
            verticalArrangement = if (portrait) Arrangement.Bottom else Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Video Control on Top for Landscape
            if (!portrait) {
                // Only one of these two VideoControl branches runs, so the control appears exactly
                // once in either orientation.
                VideoControl(model, showVideo)
            }
            // Seek Bar and Rotate Button
            SeekBarAndRotation(model, lowerBound, upperBound)
            // Video Control on Bottom for Portrait
            if (portrait) {
                VideoControl(model, showVideo)
            }
        }
    }
}

// Previews
@Preview(device = "spec:parent=pixel_5, orientation=landscape")
@Composable
fun ControlUiPreviewLandscape() {
    // No model is passed, so the children get null along with the default bounds of 50 and 100.
    ControlUi(
        onBackPress = {},
        portrait = false
    )
}

/**
 * The device spec only sets the preview frame; the layout follows the explicit portrait argument
 * below.
 */
@Preview(device = "spec:parent=pixel_5, orientation=portrait")
@Composable
fun ControlUiPreviewPortrait() {
    ControlUi(
        onBackPress = {},
        portrait = true
    )
}
