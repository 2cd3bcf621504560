/*
 * Renders a toast host sized between one pixel and 74% of the screen width, with wrapped height,
 * and shows each toast's message as plain text. rememberToastState creates a ToastHostState and
 * wraps it in a ToastState. Callers hold the ToastState to show or dismiss toasts that this host
 * displays.
 */
package com.cyvitia.common.ui.component.toast

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.CurrentScreenSize
import com.cyvitia.common.ui.unit.Px

@Composable
fun Toast(
    state: ToastState,
    modifier: Modifier = Modifier,
) {
    // Caps the width relative to the screen, so if WIDTH_DP were 360 the toast could grow to 266.4
    // dp.
    val currentModifier = modifier
        .widthIn(
            min = Px(1).toDp(),
            max = CurrentScreenSize.WIDTH_DP.dp * 0.74f
        )
        .wrapContentHeight()

    ToastHost(
        state = state.hostState,
        modifier = currentModifier
    ) { toastData ->
        BasicText(text = toastData.message)
    }
}

@PreviewInTheme
@Composable
private fun ToastPreview() =
    Screen {
        Toast(state = rememberToastState())
    }

@Composable
fun rememberToastState(): ToastState {
    val hostState = remember {
        ToastHostState()
    }
    // Both values are remembered without keys, so recomposition keeps the same host and wrapper.
    return remember {
        ToastState(hostState = hostState)
    }
}
