/*
 * Builds single-line text fields on top of BasicTextField, with styling, outlines, placeholders
 * and buttons drawn by TextFieldProperty helpers. DropdownTextField shows a value the user cannot
 * type into; its dropdown button only reports clicks, and the caller supplies any new value.
 * InputTextField is editable: its own interaction source drives focus, which together with the
 * caller's error flag picks the outline, and remembered state masks or reveals password text.
 * rememberAutofillState keeps one AutofillState per call site, built from the composition's
 * autofill service and autofill tree. The previews hold the text in local state to show each mode.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.common.ui.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
fun DropdownTextField(
    value: String,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    isHighlighted: Boolean = false,
    onActionClick: () -> Unit
) {
    // With enabled false and an empty onValueChange, typing never changes the text; the shown
    // value changes only when the caller updates it, usually from onActionClick.
    BasicTextField(
        value = value,
        onValueChange = {},
        modifier = modifier.width(TextFieldProperty.width),
        enabled = false,
        textStyle = TextFieldProperty.textStyle,
        singleLine = true,
        cursorBrush = TextFieldProperty.cursorBrush,
        decorationBox = { innerTextField ->
            Row(
                modifier = if (isHighlighted) {
                    // The highlight uses outline(true), which is the same outline InputTextField
                    // draws for an error.
                    with(TextFieldProperty) { Modifier.outline(true).decoration() }
                } else {
                    with(TextFieldProperty) { Modifier.decoration() }
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = Px(8f).toDp()),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder is drawn in the same Box as the text, under it. It shows
                    // only while the value is empty, so with value "" and placeholder "Pick" the
                    // field shows "Pick".
                    if (!placeholder.isNullOrEmpty() && value.isEmpty()) {
                        TextFieldProperty.Placeholder(placeholder)
                    }
                    innerTextField()
                }
                // The button sits outside the weighted Box, so it keeps its own width while
                // weight(1f) gives the text whatever row space is left.
                TextFieldProperty.DropdownButton(
                    modifier = Modifier.padding(start = Px(8f).toDp()),
                    onClick = onActionClick
                )
            }
        }
    )
}

@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    inputType: InputType = InputType.NORMAL,
    isError: Boolean = false,
    errorMessage: String? = null,
    autofillType: AutofillType? = null,
    onAutofillClick: () -> Unit = {},
    textStyle: TextStyle = TextFieldProperty.textStyle,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    suffix: (@Composable () -> Unit)? = null,
) {
    // The source is remembered so its focus flow survives recomposition. Because it is also passed
    // to BasicTextField, isFocused follows the field's real focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Text starts unmasked for every type except PASSWORD. remember has no key, so a later change
    // of inputType does not reset this flag.
    val isPasswordVisible = remember { mutableStateOf(inputType != InputType.PASSWORD) }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier.width(TextFieldProperty.width),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier goes to the Column, not to the field. The field gets only the
        // autofill modifier, which is built even when autofillType is null.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = with(TextFieldProperty) { Modifier.autofill(autofillType, onValueChange) },
            enabled = true,
            textStyle = textStyle,
            singleLine = true,
            cursorBrush = TextFieldProperty.cursorBrush,
            interactionSource = interactionSource,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(onDone = { focusManager.moveFocus(FocusDirection.Down) }),
            visualTransformation = if (isPasswordVisible.value) {
                VisualTransformation.None
            } else {
                // While the flag is false, every character is drawn as this single glyph, and the
                // value passed to onValueChange stays the real text.
                PasswordVisualTransformation('\u2b24')
            },
            decorationBox = { innerTextField ->
                Row(
                    modifier = when {
                        // The order of the branches gives errors priority: an errored field shows
                        // outline(true) even while focused. A focused field without an error shows
                        // outline(false).
                        isError -> {
                            with(TextFieldProperty) { Modifier.outline(true).decoration() }
                        }

                        isFocused -> {
                            with(TextFieldProperty) { Modifier.outline(false).decoration() }
                        }

                        else -> {
                            with(TextFieldProperty) { Modifier.decoration() }
                        }
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The label also hides while focused, so an empty focused field
                        // shows only the cursor.
                        if (!label.isNullOrEmpty() && !isFocused && value.isEmpty()) {
                            TextFieldProperty.Placeholder(label)
                        }
                        innerTextField()
                    }

                    // The suffix is placed after the text and before the password or autofill
                    // button.
                    suffix?.invoke()

                    if (inputType == InputType.PASSWORD) {
                        // The icon is held apart from isPasswordVisible, and the click below keeps
                        // the two in step. Both start hidden for PASSWORD, so the first click sets
                        // the flag to true and the icon to ic_password_visible.
                        val icon = remember { mutableIntStateOf(R.drawable.ic_password_invisible) }
                        TextFieldProperty.IconButton(
                            modifier = Modifier.padding(start = Px(8f).toDp()),
                            icon = icon.intValue,
                            onClick = {
                                isPasswordVisible.value = !isPasswordVisible.value
                                icon.intValue = if (isPasswordVisible.value) {
                                    R.drawable.ic_password_visible
                                } else {
                                    R.drawable.ic_password_invisible
                                }
                            }
                        )
                    }

                    // The button only calls onAutofillClick. Filling in a value is left to the
                    // caller, as the autofill preview does.
                    if (inputType == InputType.AUTOFILL) {
                        TextFieldProperty.TextButton(
                            modifier = Modifier.padding(start = Px(8f).toDp()),
                            onClick = onAutofillClick
                        )
                    }
                }
            }
        )

        // The message is independent of isError, so a message without the error flag shows text
        // but no error outline.
        if (!errorMessage.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(Px(4f).toDp()))
            TextFieldProperty.ErrorMessage(errorMessage)
        }
    }
}

/**
 * The state is remembered without keys, so the type and onValueChange captured on first
 * composition are kept even if later calls pass different ones.
 */
@Composable
internal fun rememberAutofillState(
    type: AutofillType,
    onValueChange: (String) -> Unit
): AutofillState {
    val autofill = LocalAutofill.current
    val autofillTree = LocalAutofillTree.current
    return remember { AutofillState(autofill, autofillTree, type, onValueChange) }
}

//region Previews
@PreviewInTheme
@Composable
private fun DropdownTextFieldPreview() {
    val text = remember { mutableStateOf("") }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Clicking the dropdown button replaces the empty text with a fixed string, and the
        // placeholder then disappears.
        DropdownTextField(
            value = text.value,
            placeholder = "Dropdown Text Filed",
            onActionClick = {
                text.value = "Content from dropdown menu"
            }
        )
    }
}

@PreviewInTheme
@Composable
private fun InputFieldAutofillPreview() {
    val text = remember { mutableStateOf("") }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The autofill button writes a fixed value through the same state that onValueChange
        // updates.
        InputTextField(
            value = text.value,
            onValueChange = { text.value = it },
            label = "Autofill Text Field",
            inputType = InputType.AUTOFILL,
            onAutofillClick = {
                text.value = "Wi-Fi Name"
            }
        )
    }
}

@PreviewInTheme
@Composable
private fun InputFieldNormalPreview() {
    val text = remember { mutableStateOf("") }
    // The error follows text length: 8 characters show no error, while a 9th character turns on
    // both the error outline and the message.
    val isError = remember { derivedStateOf { text.value.length > 8 } }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        InputTextField(
            value = text.value,
            onValueChange = { text.value = it },
            label = "Normal Text Field",
            isError = isError.value,
            errorMessage = if (isError.value) "Error Message" else null
        )
    }
}

@PreviewInTheme
@Composable
private fun InputFieldPasswordPreview() {
    val text = remember { mutableStateOf("") }
    // The same length rule as the normal preview, here applied to masked text, so the error
    // appears without the 9 characters being readable.
    val isError = remember { derivedStateOf { text.value.length > 8 } }
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        InputTextField(
            value = text.value,
            onValueChange = { text.value = it },
            label = "Password Text Filed",
            inputType = InputType.PASSWORD,
            isError = isError.value,
            errorMessage = if (isError.value) "Error Message" else null
        )
    }
}
//endregion
