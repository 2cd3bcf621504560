/*
 * Draws a row of three white icon buttons for rewind, play/pause and fast-forward, sends each tap
 * to a PlayerViewModel, and switches the middle icon with the isPlaying flag. Screen orientation
 * sets the spacing: portrait spreads the buttons evenly, while landscape groups them around the
 * center. Two previews draw the row over a half-transparent black box, one per orientation, with
 * no model attached.
 */
package com.cyvitia.topic.player.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cyvitia.topic.player.R
import com.cyvitia.topic.player.stateholders.PlayerViewModel

/**
 * With a null model (the default), the buttons still draw but taps do nothing, since each call
 * uses a safe call. isPortrait is read from the current configuration unless a caller passes it.
 */
@Composable
fun VideoControl(
    model: PlayerViewModel? = null,
    isPlaying: Boolean = false,
    isPortrait: Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
) {

    // SpaceAround shares the free width around every button, while spacedBy keeps fixed 60 dp gaps
    // and centers the group, so on a wide landscape screen the buttons stay close together.
    Row (
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isPortrait) Arrangement.SpaceAround else Arrangement.spacedBy(60.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The side buttons are 40 dp against 60 dp for the center one, and they have no content
        // description.
        IconButton(
            onClick={
                model?.rewind()
            },
            modifier = Modifier.size(40.dp),
            content = {
                Icon(painter = painterResource(id = R.drawable.backward), modifier = Modifier.fillMaxSize(), contentDescription = null, tint = Color.White)
            }
        )
        // The icon follows the isPlaying argument, not the model, so the caller must pass a new
        // value after togglePlayPause for the icon to change.
        IconButton(
            onClick = {
                model?.togglePlayPause()
            },
            modifier = Modifier.size(60.dp),
            content = {
                Icon(
                    painter = if (isPlaying) painterResource(id = R.drawable.pause) else painterResource(id = R.drawable.play),
                    contentDescription = "Play/Pause",
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.White
                ) // Icon do Play/Pause
            }
        )
        IconButton(
            onClick={
                model?.fastForward()
            },
            modifier = Modifier.size(40.dp),
            content = {
                Icon(painter = painterResource(id = R.drawable.forward), modifier = Modifier.fillMaxSize(), contentDescription = null, tint = Color.White)
            }
        )

    }

}

@Preview(device = "spec:parent=pixel_5, orientation=landscape")
@Composable
fun VideoControlPreviewLandscape() {
    Box(
        modifier = Modifier.background(Color(0.0f, 0.0f, 0.0f, 0.5f)),
        contentAlignment = Alignment.TopStart
    ) {
        // The layout choice comes from the isPortrait argument, not from the preview device's
        // orientation.
        VideoControl(isPlaying = false, isPortrait = false)
    }
}

@Preview(device = "spec:parent=pixel_5, orientation=portrait")
@Composable
fun VideoControlPreviewPortrait() {
    Box(
        modifier = Modifier.background(Color(0.0f, 0.0f, 0.0f, 0.5f)),
        contentAlignment = Alignment.TopStart
    ) {
        VideoControl(isPlaying = false, isPortrait = true)
    }
}
