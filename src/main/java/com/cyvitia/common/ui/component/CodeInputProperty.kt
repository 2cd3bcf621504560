/*
 * Provides two Modifier helpers for a numeric code field. `decoration` draws a 1px border with
 * 16px rounded corners, coloured for focus or error. `numberKeyInput` turns hardware key events
 * into the next code string and passes it to `onKeyInput`. The caller owns the text and must pass
 * each new string back as `input`, because the handler only derives the next value from what it
 * was given.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Semantic
import com.cyvitia.common.ui.unit.Px

object CodeInputProperty {
    /**
     * Focus takes precedence over error: a focused field that has an error still gets the focus
     * border, and with neither flag no border is added. `composed` is used so that
     * `BrandTheme.color` can be read inside composition.
     */
    @ReadOnlyComposable
    fun Modifier.decoration(
        isFocused: Boolean,
        isError: Boolean,
    ): Modifier =
        composed {
            var updatedModifier = this
            if (isFocused) {
                updatedModifier =
                    updatedModifier.border(Px(1f).toDp(), BrandTheme.color(Primary.green900), RoundedCornerShape(Px(16f).toDp()))
            } else if (isError) {
                updatedModifier =
                    updatedModifier.border(Px(1f).toDp(), BrandTheme.color(Semantic.alert), RoundedCornerShape(Px(16f).toDp()))
            }
            return@composed updatedModifier
        }

    fun Modifier.numberKeyInput(
        input: String,
        maxInputLength: Int,
        onKeyInput: (String) -> Unit,
    ): Modifier =
        onKeyEvent { event ->
            var updatedInput = input
            // With `maxInputLength` 4 and input "1234", pressing Five clears the string and then
            // appends, giving "5".
            if (checkIsNumberKey(event.key)) {
                // A full code is cleared so the next digit starts a new one
                if (updatedInput.length == maxInputLength) {
                    updatedInput = ""
                }
                getNumber(event.key)?.let { updatedInput += it }
            }
            // Backspace drops the last character, and an empty string is left as it is.
            if (event.key == Key.Backspace && updatedInput.isNotEmpty()) {
                updatedInput = updatedInput.substring(0, updatedInput.length - 1)
            }
            // `onKeyInput` is called for every key event, even when the string is unchanged.
            // Returning true marks each event as consumed, so it does not reach other key
            // handlers.
            onKeyInput(updatedInput)
            true
        }

    private fun checkIsNumberKey(key: Key) =
        key ==Key.Zero ||
            key  == Key.One ||
            key == Key.Two ||
            key == Key.Three ||
            key == Key.Four ||
            key == Key.Five ||
            key == Key.Six ||
            key == Key.Seven ||
            key ==Key.Eight ||
            key == Key.Nine

    /**
     * Returns the digit text for the ten number keys and null for any other key, so the `let` in
     * `numberKeyInput` appends nothing for those keys.
     */
    private fun getNumber(key: Key) =
        when {
            key == Key.Zero -> "0"
            key == Key.One -> "1"
            key == Key.Two -> "2"
            key == Key.Three -> "3"
            key == Key.Four -> "4"
            key == Key.Five -> "5"
            key == Key.Six -> "6"
            key == Key.Seven -> "7"
            key ==Key.Eight -> "8"
            key == Key.Nine -> "9"
            else -> null
        }
}
