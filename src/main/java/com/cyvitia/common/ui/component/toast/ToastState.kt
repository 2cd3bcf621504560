/*
 * Lets callers show or dismiss toasts through the ToastHostState that a Toast composable renders.
 */
package com.cyvitia.common.ui.component.toast

class ToastState internal constructor(
    internal val hostState: ToastHostState
) {
    fun dismiss() = hostState.currentToastData?.dismiss()

    suspend fun show(
        message: String,
        duration: ToastDuration = ToastDuration.Long
    ) {
        // Removes any visible toast so the new message replaces it.
        dismiss()
        hostState.show(
            message = message,
            duration = duration
        )
    }
}
