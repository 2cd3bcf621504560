/*
 * Keeps the state for entering a code of totalDigits characters: the typed code lives in Compose
 * state, and a derived flag reports when it is complete. Each digit cell reads its character by
 * index and asks whether it holds the cursor, and only the cell at the code's current length does
 * so while the keyboard is up.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package com.cyvitia.common.ui.component

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

@Stable
class CodeInputState internal constructor(
    internal val totalDigits: Int,
    internal val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
) {
    internal var code: String by mutableStateOf("")

    /**
     * Recomputes only when code changes; with totalDigits 6, "12345" gives false and "123456"
     * true.
     */
    internal val isInputDone: Boolean by derivedStateOf { code.length == totalDigits }

    internal fun getCurrentDigit(index: Int): Char {
        // Indexes past the typed text give a space, so empty cells draw blank.
        return code.getOrNull(index) ?: ' '
    }

    @Composable
    internal fun shouldCurrentDigitFocus(index: Int): Boolean {
        // With code "12", only index 2 returns true.
        return code.length == index &&
                WindowInsets.isImeVisible
    }

    /** Empties the code, as when the screen is left. */
    internal fun clearInput() {
        code = ""
    }

    internal fun showKeyboard() = focusRequester.requestFocus()

    internal fun hideKeyboard() = keyboardController?.hide()
}
