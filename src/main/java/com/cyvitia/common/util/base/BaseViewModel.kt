/*
 * Keeps a screen's UI state in a StateFlow seeded with the constructor value, exposes it
 * read-only, and lets callers replace it outright or return it to that first value.
 */
package com.cyvitia.common.util.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class BaseViewModel<T>(initialState: T) : ViewModel() {
    private val initialState: T = initialState

    private val _uiState = MutableStateFlow(initialState)
    open val uiState: StateFlow<T> get() = _uiState.asStateFlow()
    protected val currentState: T get() = _uiState.value

    fun resetUiState() {
        // StateFlow skips equal values, so resetting while already initial emits nothing.
        _uiState.update { initialState }
    }

    fun updateUiState(value: T) {
        _uiState.update { value }
    }
}
