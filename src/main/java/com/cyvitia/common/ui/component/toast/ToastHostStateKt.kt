/*
 * Shows the current toast of a ToastHostState and dismisses it on a timer. Each change of
 * currentToastData restarts the effect, which waits for the accessibility-adjusted duration and
 * then calls dismiss on that data. FadeInFadeOutWithScale draws the change between toasts.
 */
package com.cyvitia.common.ui.component.toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.LocalAccessibilityManager
import kotlinx.coroutines.delay

@Composable
fun ToastHost(
    state: ToastHostState,
    modifier: Modifier = Modifier,
    toast: @Composable (ToastData) -> Unit = { DefaultToastView(it) }
) {

    val currentToastData = state.currentToastData
    val accessibilityManager = LocalAccessibilityManager.current
    // Keyed on the data, so a new toast or null cancels the old toast's pending delay.
    LaunchedEffect(currentToastData) {
        // Dismiss the shown toast once its accessibility-adjusted duration has passed.
        if (currentToastData != null) {
            val duration = currentToastData.duration.toMillis(accessibilityManager)
            delay(duration)
            currentToastData.dismiss()
        }
    }

    FadeInFadeOutWithScale(
        current = currentToastData,
        modifier = modifier,
        toast = toast
    )
}

/**
 * Without an accessibility manager the raw value is returned; otherwise the platform may lengthen
 * it, treating toasts as having text and icons but no controls.
 */
fun ToastDuration.toMillis(accessibilityManager: AccessibilityManager?): kotlin.Long {
    if (accessibilityManager == null) return timeMills
    return accessibilityManager.calculateRecommendedTimeoutMillis(
        originalTimeoutMillis = timeMills,
        containsIcons = true,
        containsText = true,
        containsControls = false
    )
}
