/*
 * Holds Compose-observable state for a night light bottom sheet: a loading flag, an on/off switch
 * and a slider value, each changed only through its own method so that reading composables
 * recompose. Opening and closing go through the wrapped BottomSheetState, and closing also sets
 * loading back to true for the next opening.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.cyvitia.common.ui.component.BottomSheetState
import com.cyvitia.common.ui.component.rememberBottomSheetState

@Stable
class NightLightSheetState internal constructor(
    internal val sheetState: BottomSheetState,
) {
    /**
     * Starts true and is set back to true in the close callback, so each opening shows loading
     * until showLoading(false) is called.
     */
    internal var loading by mutableStateOf(true)
        private set

    var isLightTurnedOn by mutableStateOf(false)
        private set

    var currentSliderValue by mutableFloatStateOf(0f)
        private set

    fun closeSheet(onClosed: () -> Unit = {}) {
        sheetState.closeSheet {
            showLoading(true)
            onClosed()
        }
    }

    fun openSheet() {
        sheetState.openSheet()
    }

    fun showLoading(show: Boolean) {
        loading = show
    }

    fun switchLightLight(turnedOn: Boolean) {
        isLightTurnedOn = turnedOn
    }

    fun updateSliderValue(value: Float) {
        currentSliderValue = value
    }
}

@Composable
fun rememberNightLightSheetState(): NightLightSheetState {
    val bottomSheetState = rememberBottomSheetState()
    // The remember call has no keys, so the instance built on first composition, with that first
    // bottomSheetState, is kept across recompositions.
    return remember { NightLightSheetState(bottomSheetState) }
}
