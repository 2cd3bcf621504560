/*
 * Shows short snackbar messages through a wrapped SnackbarHostState; showImmediately first
 * dismisses whatever is currently displayed.
 */
package com.cyvitia.app.widget.compose

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Stable

@Stable
class CuboToastState(
    internal val snackbarHostState: SnackbarHostState,
) {
    /**
     * Suspends until this message is dismissed or its short duration ends.
     */
    suspend fun show(message: String) {
        snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
    }

    suspend fun showImmediately(message: String) {
        dismiss()
        snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
    }

    /**
     * Yields null when no snackbar is showing.
     */
    fun dismiss(): Unit? = snackbarHostState.currentSnackbarData?.dismiss()
}
