/*
 * Holds whether the sheet is visible as Compose state. Only openSheet and closeSheet change it,
 * and any reader recomposes when it changes.
 */
package com.cyvitia.common.ui.component

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Define o estado de exibição do Bottom Sheet
 * */
@Stable
class BottomSheetState {
    internal var show by mutableStateOf(false)
        private set

    fun closeSheet(onClosed: () -> Unit = {}) {
        show = false
        // Runs after the flag is cleared.
        onClosed()
    }

    fun openSheet() {
        show = true
    }
}
