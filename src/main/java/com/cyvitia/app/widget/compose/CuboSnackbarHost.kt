package com.cyvitia.app.widget.compose

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the host state's current snackbar through [snackbar], fading it in and out and dismissing
 * it after its duration.
 */
@Composable
fun CuboSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarData) -> Unit,
) = SnackbarHost(hostState = hostState, modifier = modifier, snackbar = snackbar)

/**
 * One snackbar with the animation that wraps it.
 */
internal class FadeInFadeOutAnimationItem<T>(
    val key: T,
    val transition: @Composable (content: @Composable () -> Unit) -> Unit,
)
