@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.topic.growth.detectzone.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.InputTextField
import com.cyvitia.common.ui.component.InputType
import com.cyvitia.common.ui.component.TextFieldProperty
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.topic.growth.R
import com.cyvitia.topic.growth.detectzone.stateholders.MattressLengthState

// Empty input is always accepted; otherwise the input must match the regex,
// must not start with "." and may be at most 5 characters long.
private fun filterMattressLengthInput(
    state: MattressLengthState,
    regex: Regex,
    mattressLength: String,
) {
    when {
        // Empty input skips the regex check so the user can clear the field.
        mattressLength.isEmpty() -> state.onMattressLengthChange(mattressLength)
        !regex.matches(mattressLength) -> {}
        // Both "." and ".5" match the regex, because the integer part may be empty, so they are
        // rejected here.
        mattressLength == "." -> {}
        mattressLength.startsWith(".") -> {}
        // This caps the total length including the dot: "1234.5" (6 characters) is refused, while
        // "9999.9" and "12345" pass.
        mattressLength.length > 5 -> {}
        else -> state.onMattressLengthChange(mattressLength)
    }
}

/**
 * Input field for the mattress length, with the selected unit shown as suffix.
 *
 * @param modifier Modifier for styling and layout adjustments.
 * @param selectedOption The selected unit label, used to choose the suffix unit.
 * @param mattressLengthState State holding the mattress length input.
 */
@Composable
fun LengthInputField(
    modifier: Modifier = Modifier,
    selectedOption: String,
    mattressLengthState: MattressLengthState,
) {
    // 正規表示式，支援整數與最多一位小數，不允許前導零
    val regex = remember { Regex("^(?!0\\d)\\d*(\\.\\d{0,1})?$") }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // The shown text always comes from the state, so an input the filter rejects leaves
            // the previous text on screen.
            InputTextField(
                value = mattressLengthState.mattressLength,
                onValueChange = { mattressLength ->
                    filterMattressLengthInput(mattressLengthState, regex, mattressLength)
                },
                label = stringResource(R.string.long_side),
                textStyle = TextFieldProperty.textStyle.copy(color = BrandTheme.color(Neutral.grey900, Neutral.grey100)),
                inputType = InputType.CUSTOM,
                suffix = {
                    val labelUnit = if (selectedOption == stringResource(R.string.unit_cm)) {
                        // The cm suffix is shown only when selectedOption equals the localized cm
                        // label; any other value shows inch.
                        stringResource(R.string.unit_cm)
                    } else {
                        stringResource(R.string.unit_inch)
                    }
                    BrandText(
                        text = labelUnit,
                        color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                    )
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
            )
        }
    }
}
