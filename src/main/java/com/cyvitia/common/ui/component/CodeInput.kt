/*
 * Draws a fixed-length numeric code entry as a row of digit boxes painted over a text field whose
 * own value is always empty. Typed keys reach the code through the key-input modifier, and pasted
 * text through the field's value callback. Both paths go through one handler that writes the code
 * into the shared CodeInputState and reports it once it is complete. Each recomposition then
 * redraws the boxes from that state, and a side effect shows or hides the soft keyboard. The state
 * comes from rememberCodeInputState, which keeps one instance across recompositions.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
fun CodeInput(
    modifier: Modifier = Modifier,
    state: CodeInputState,
    hasError: () -> Boolean,
    onInputDone: (code: String) -> Unit
) {
    // SideEffect runs after every successful recomposition, so keyboard visibility keeps following
    // the state: it is hidden once the code is complete and requested again while digits are still
    // missing.
    SideEffect {
        if (state.isInputDone) {
            state.hideKeyboard()
        } else {
            state.showKeyboard()
        }
    }

    val currentModifier = modifier.focusRequester(state.focusRequester)
    // A new code is reported once, when it completes the input.
    val onCodeInput: (String) -> Unit = { code ->
        state.code = code
        if (state.isInputDone) onInputDone(code)
    }
    // The callback is filtered so onCodeInput runs only when the key input yields a value
    // different from the stored code, which keeps an unchanged complete code from being reported
    // again.
    val invisibleTextField = with(CodeInputProperty) {
        currentModifier.numberKeyInput(state.code, state.totalDigits) { if (it != state.code) onCodeInput(it) }
    }

    // The field's own value stays empty; the digits are drawn by the decoration box.
    BasicTextField(
        modifier = invisibleTextField,
        value = "",
        onValueChange = {
            val pasted = Regex("[0-9]+").findAll(it).map { match -> match.value }
                .firstOrNull { run -> run.length == state.totalDigits }
            if (pasted != null) {
                // Only text that contains a run of exactly totalDigits digits, such as a pasted
                // code, is taken, and that run replaces the whole code; any other change is dropped.
                onCodeInput(pasted)
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        cursorBrush = SolidColor(BrandTheme.color(Primary.green900)),
        decorationBox = {
            LazyRow(horizontalArrangement = Arrangement.SpaceBetween) {
                // One box is drawn per expected digit, so a length of 6 gives six boxes spread
                // across the row by SpaceBetween.
                items(state.totalDigits) { position ->
                    val digit = state.getCurrentDigit(position)
                    val hasFocus = state.shouldCurrentDigitFocus(position)
                    // Error styling is only requested for a complete code, so deleting a digit
                    // after a rejected code drops the error look even while hasError still returns
                    // true.
                    val hasInputError = if (state.isInputDone) hasError() else false
                    DigitBox(digit = digit, modifier = with(CodeInputProperty) { Modifier.decoration(hasFocus, hasInputError) })
                }
            }
        },
    )
}

/**
 * Draws a single 52 px digit tile with 16 px rounded corners, using separate light and dark
 * colours. The caller's modifier is applied before the clip and size, so decoration from CodeInput
 * sits outside them.
 */
@Composable
internal fun DigitBox(digit: Char, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(Px(16).toDp()))
            .size(Px(52).toDp())
            .background(BrandTheme.color(Neutral.white, dark = Neutral.grey900)),
        contentAlignment = Alignment.Center,
    ) {
        BrandText(
            text = digit.toString(),
            style = BrandTheme.typography.h2Bold,
            color = BrandTheme.color(Neutral.grey900, dark = Neutral.grey100)
        )
    }
}

@PreviewInTheme
@Composable
private fun CodeInputPreview() {
    // Preview-only flag: onInputDone marks any complete code other than "123456" as wrong, which
    // exercises the error styling.
    val error = remember { mutableStateOf(false) }
    Screen {
        val modifier = Modifier
            .padding(horizontal = Px(19).toDp())
            .fillMaxWidth()
            .align(Alignment.Center)
        val state = rememberCodeInputState(6)

        CodeInput(
            modifier = modifier,
            state = state,
            hasError = { error.value },
            onInputDone = { code ->
                error.value = code != "123456"
            }
        )
    }
}

/**
 * The state is created only on the first composition because remember has no keys, so a later
 * codeLength or keyboard controller is not picked up.
 */
@Composable
fun rememberCodeInputState(codeLength: Int): CodeInputState {
    val keyboard = LocalSoftwareKeyboardController.current
    return remember { CodeInputState(codeLength, FocusRequester(), keyboard) }
}
