/*
 * Serializes toasts. The show function holds a mutex, publishes the toast data as observable
 * Compose state, and suspends until the continuation inside that data is resumed.
 */
package com.cyvitia.common.ui.component.toast

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ToastHostState {
    /**
     * Concurrent show calls wait here, so only one toast is current at a time.
     */
    private val mutex = Mutex()

    var currentToastData by mutableStateOf<ToastData?>(null)
        private set

    suspend fun show(
        message: String,
        duration: ToastDuration = ToastDuration.Long
    ): ToastResult = mutex.withLock {
        try {
            suspendCancellableCoroutine { continuation ->
                currentToastData = ToastData(message, duration, continuation)
            }
        } finally {
            // This also runs on cancellation, so a cancelled caller leaves no stale toast data.
            currentToastData = null
        }
    }
}
