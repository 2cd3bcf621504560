package com.cyvitia.common.ui.component.toast

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The toast on show: its message and duration, and the caller of ToastHostState.show waiting for
 * it to end.
 */
class ToastData internal constructor(
    val message: String,
    val duration: ToastDuration,
    private val continuation: CancellableContinuation<ToastResult>,
) {
    /** Ends the toast; the waiting show call returns Dismiss. A second call does nothing. */
    fun dismiss() {
        if (continuation.isActive) continuation.resume(ToastResult.Dismiss)
    }
}
