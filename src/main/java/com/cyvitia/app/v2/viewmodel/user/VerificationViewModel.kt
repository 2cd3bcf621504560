/*
 * Publishes verification UI states through the base view model and runs a separate countdown flow
 * that, once started, drops from 60 to 0 once per second. A lockout message set from outside also
 * cancels any running countdown, while resetLockout clears only the message.
 */
package com.cyvitia.app.v2.viewmodel.user

import androidx.lifecycle.viewModelScope

import com.cyvitia.common.util.base.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VerificationViewModel : BaseViewModel<VerificationState>(
    VerificationState.Idle
) {

    private val _cooldownRemaining = MutableStateFlow(0)
    val cooldownRemaining: StateFlow<Int> = _cooldownRemaining.asStateFlow()

    private var countdownJob: Job? = null

    /**
     * Volatile, so a message written on one thread is visible to readers on others.
     */
    @Volatile
    var lockoutErrorMessage: String? = null
        private set

    fun setLockoutError(message: String) {
        // Zeroing the cooldown here lets the lockout replace any countdown in progress.
        lockoutErrorMessage = message
        clearCooldown()
    }

    fun resetLockout() {
        lockoutErrorMessage = null
    }

    fun updateLoadingState() {
        updateUiState(VerificationState.Loading)
    }

    fun updateFailureState(message: String) {
        updateUiState(VerificationState.Failure(message))
    }

    fun startCooldown() {
        // Cancelling first keeps a restart from running two loops that both subtract.
        countdownJob?.cancel()
        _cooldownRemaining.value = COOLDOWN_DURATION_SECONDS

        countdownJob = viewModelScope.launch {
            // Sixty one-second ticks take the value from 60 to 0, ending the loop.
            while (isActive && _cooldownRemaining.value > 0) {
                delay(COOLDOWN_INTERVAL_MS)
                _cooldownRemaining.value -= 1
            }
        }
    }

    fun clearCooldown() {
        countdownJob?.cancel()
        _cooldownRemaining.value = 0
    }

    companion object {
        private const val COOLDOWN_DURATION_SECONDS = 60
        private const val COOLDOWN_INTERVAL_MS = 1000L
    }
}
