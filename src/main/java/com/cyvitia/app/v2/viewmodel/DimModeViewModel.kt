/*
 * Holds the dim-mode screen state as a StateFlow, seeded from the stored "dim_mode" preference.
 * Switching on passes through a description dialog, shown until "dim_mode_describe_hide" is set,
 * and then an overlay-permission dialog before dim mode is saved. Switching off saves at once. The
 * UI sends the permission result back through checkOverlayPermissionResult. resetUiState returns
 * to Idle, and because StateFlow skips equal values, this lets the same dialog state be emitted
 * again.
 */
package com.cyvitia.app.v2.viewmodel

import androidx.lifecycle.ViewModel
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DimModeViewModel : ViewModel() {

    private val _uiState = MutableStateFlow<DimModeState>(DimModeState.Idle)
    val uiState: StateFlow<DimModeState> get() = _uiState.asStateFlow()

    /**
     * Sets the initial DimMode UI state from the stored preference
     * */
    init {
        val isDim = CBSharedPreference.getBooleanValueFromPref(CuboApplication.instance, "dim_mode")
        _uiState.value = DimModeState.DimModeSwitched(isDim)
    }

    /**
     * Called when the user switches dim mode
     * */
    fun onDimModeSwitched(isChecked: Boolean, isAllowOverlay: Boolean) {
        if (isChecked) {
            checkDimModelDialog(isAllowOverlay)
        } else {
            setDimMode(false)
            AppDataHelper.updateDimModeHint(false)
        }
    }

    fun checkOverlayPermissionResult(isGranted: Boolean) {
        _uiState.value = if (isGranted)
            DimModeState.OverlayPermissionGranted
        else DimModeState.OverlayPermissionDenied
    }

    fun setDimMode(enableDimMode: Boolean) {
        AppDataHelper.updateDimMode(enableDimMode)
        _uiState.value = DimModeState.DimModeSwitched(enableDimMode)
    }

    fun resetUiState() {
        _uiState.value = DimModeState.Idle
    }

    private fun checkDimModelDialog(isAllowOverlay: Boolean) {
        val hasShown =
            CBSharedPreference.getBooleanValueFromPref(CuboApplication.instance, "dim_mode_describe_hide")
        // For example, hasShown false gives ShowDimModeDescriptionDialog. hasShown true with
        // isAllowOverlay false gives ShowOverlayPermissionDialog. Only when both are true is dim
        // mode saved as on.
        if (!hasShown) {
            _uiState.value = DimModeState.ShowDimModeDescriptionDialog
        } else {
            if (isAllowOverlay) {
                setDimMode(true)
            } else
                _uiState.value = DimModeState.ShowOverlayPermissionDialog
        }
    }

    sealed class DimModeState {
        data object Idle : DimModeState()
        /**
         * isChecked carries the saved dim-mode value for the switch to display.
         */
        data class DimModeSwitched(val isChecked: Boolean) : DimModeState()
        data object ShowDimModeDescriptionDialog : DimModeState()
        data object ShowOverlayPermissionDialog : DimModeState()
        data object OverlayPermissionGranted : DimModeState()
        data object OverlayPermissionDenied : DimModeState()
    }
}
