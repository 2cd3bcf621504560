/*
 * Draws a player control row with the elapsed time, a slider that is drawn as a thin progress
 * line, the total time and an orientation toggle button. Progress and duration come in as
 * milliseconds and go both to the slider and to the time labels. The slider sends dragged
 * positions back to the view model's seekTo, and the button calls toggleScreenOrientation. Both go
 * through a nullable model, so with no model (as in the previews) the row only draws. Orientation
 * decides the top padding and which rotation icon is shown.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cyvitia.topic.player.components

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cyvitia.topic.player.R
import com.cyvitia.topic.player.stateholders.PlayerViewModel

/**
 * The caller passes progress and duration in the same unit, milliseconds as formatTime reads them.
 * The defaults of 50 and 100 give a half-filled bar labelled "00:00" on both sides. isPortrait and
 * context default to the current configuration and context, so callers can leave them out.
 */
@Composable
fun SeekBarAndRotation(
    model: PlayerViewModel? = null,
    progress: Long = 50L,
    duration: Long = 100L,
    isPortrait: Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT,
    context: Context = LocalContext.current
) {
    // In landscape the row gets 60dp of top padding, which pushes it down.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = if (isPortrait) 0.dp else 60.dp,
                end = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // ✅ Tiempo inicial
        Text(
            text = formatTime(progress),
            color = Color.White,
            modifier = Modifier.padding(end = 8.dp)
        )

        // ✅ Slider con track personalizado
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {

            // Porcentaje para pintar el progreso
            val fraction =
                if (duration > 0)
                    // Gives the filled share of the track, for example 30000 of 120000 is 0.25.
                    // The duration > 0 check keeps this from dividing by zero.
                    progress.toFloat() / duration
                else 0f

            // The value range is in the same units as progress, so the float passed to seekTo is a
            // position in those units. Passing an empty thumb lambda hides the handle, and the
            // track lambda replaces the default track with the Canvas below.
            Slider(
                value = progress.toFloat(),
                onValueChange = { model?.seekTo(it) },
                valueRange = 0f..duration.toFloat(),
                modifier = Modifier
                    .fillMaxWidth(),
                thumb = {},
                track = {
                    Canvas(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                    ) {
                        // The line is 2dp high, matching the Canvas height. Its width is whatever
                        // the weighted Box gives the slider.
                        val height = 2.dp.toPx()
                        val width = size.width
                        // With fraction 0.25 on a 400px track, the solid part is 100px wide.
                        val progressWidth = width * fraction

                        // Track base (0.5 alpha blanco)
                        drawRoundRect(
                            color = Color.White.copy(alpha = 0.5f),
                            size = Size(width, height),
                            cornerRadius = CornerRadius(1.dp.toPx(), 1.dp.toPx())
                        )

                        // Progreso (blanco sólido)
                        drawRoundRect(
                            color = Color.White,
                            size = Size(progressWidth, height),
                            cornerRadius = CornerRadius(1.dp.toPx(), 1.dp.toPx())
                        )
                    }
                }
            )

        }





        // ✅ Tiempo final
        Text(
            text = formatTime(duration),
            color = Color.White,
            modifier = Modifier.padding(start = 8.dp)
        )



        // ✅ Botón rotación
        IconButton(
            onClick = { model?.toggleScreenOrientation(context) }
        ) {
            // The drawable follows the isPortrait parameter rather than reading the configuration
            // again.
            Icon(
                painter = painterResource(
                    if (isPortrait) R.drawable.rotation_portrait
                    else R.drawable.rotation_landscape
                ),
                contentDescription = "Rotation",
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
    }
}



/**
 * The landscape preview passes isPortrait explicitly and uses the default values with no model.
 */
@Preview(
    device = "spec:parent=pixel_5, orientation=landscape"
)
@Composable
fun SeekBarAndRotationPreviewLandscape() {
    Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.TopStart
    ) {
        SeekBarAndRotation(
            isPortrait = false
        )
    }
}

@Preview(
    device = "spec:parent=pixel_5, orientation=portrait"
)
@Composable
fun SeekBarAndRotationPreviewPortrait() {
    Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.TopStart
    ) {
        SeekBarAndRotation(
            isPortrait = true
        )
    }
}


/**
 * Converts milliseconds to a clock string and drops the leftover milliseconds through integer
 * division.
 */
private fun formatTime(ms: Long): String {
    val totalSeconds = ms / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60

    // Hours appear only when there is at least one. For example, 3725000 ms gives "01:02:05",
    // while 65000 ms gives "01:05".
    return if (hours > 0) {
        "%02d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%02d:%02d".format(minutes, seconds)
    }
}
