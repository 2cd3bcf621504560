/*
 * Shows snackbar messages as a centered, rounded toast bubble. CuboToast passes the
 * snackbarHostState held by a CuboToastState to CuboSnackbarHost, and its content lambda draws
 * each message's text with CuboText on a background that switches between light and dark.
 * rememberCuboToastState builds that state once per composition, so this host and any code showing
 * messages through it share one SnackbarHostState.
 */
package com.cyvitia.app.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cyvitia.app.widget.compose.theme.CuboTheme
import com.cyvitia.app.widget.compose.theme.Neutral
import com.cyvitia.app.widget.compose.theme.Transparency
import com.cyvitia.app.widget.compose.unit.CurrentScreenSize
import com.cyvitia.app.widget.compose.unit.Px

@Composable
public fun CuboToast(
    modifier: Modifier = Modifier,
    state: CuboToastState,
) {
    // Width stays between one pixel converted to dp and 74% of CurrentScreenSize.WIDTH_DP. A width
    // of 400 gives a cap of 296 dp. Height wraps the message.
    CuboSnackbarHost(
        hostState = state.snackbarHostState,
        modifier = modifier
            .widthIn(
                min = Px(1f).toDp(),
                max = CurrentScreenSize.WIDTH_DP.dp * 0.74f
            )
            .wrapContentHeight()
    ) { data ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The inner box only takes its content's size and sits centered in the full-width
            // outer box, so a short message makes a narrow pill. Clip comes before background so
            // the fill follows the 20px rounded corners.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(Px(20f).toDp()))
                    .align(Alignment.Center)
                    .background(CuboTheme.color(
                        light = Transparency.BlackAlpha70,
                        dark = Transparency.WhiteAlpha90
                    )),
                contentAlignment = Alignment.TopStart
            ) {
                // Vertical padding calls toDp(true), unlike the horizontal padding.
                CuboText(
                    text = data.message,
                    modifier = Modifier
                        .padding(horizontal = Px(24f).toDp(), vertical = Px(16f).toDp(true)),
                    style = CuboTheme.typography.h4Regular,
                    color = CuboTheme.color(
                        light = Neutral.White,
                        dark = Neutral.Grey900,
                    ),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
public fun rememberCuboToastState(): CuboToastState {
    val snackbarHostState = remember { SnackbarHostState() }
    // Both values are remembered, so recomposition keeps the same CuboToastState wrapping the same
    // SnackbarHostState.
    return remember {
        CuboToastState(snackbarHostState)
    }
}
