/*
 * Stacks the sign-up form's email, password and confirmation fields in one column. Each field
 * reads its text and error flag from a SignUpInputState and sends every edit back to that state's
 * matching input method. The state holder keeps all text and validation, so a new field needs both
 * a property and a handler there. The file-wide opt-in covers the experimental Compose UI API that
 * the autofill types belong to.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.topic.onboarding.signup.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.InputTextField
import com.cyvitia.common.ui.component.InputType
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.signup.stateholders.SignUpInputState
import com.cyvitia.topic.onboarding.signup.stateholders.rememberSignUpInputState

/**
 * Renders the fields with a freshly remembered default state.
 */
@Preview
@Composable
private fun AccountInfoInputFieldsPreview() {
    SignUpInputFields(
        inputState = rememberSignUpInputState(),
    )
}

@Composable
fun SignUpInputFields(
    inputState: SignUpInputState,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // remember(inputState) keeps the same callback across recompositions while the state
        // object is unchanged, and builds a new one only when a different state instance is
        // passed.
        InputTextField(
            value = inputState.email,
            onValueChange = remember(inputState) { { inputState.onEmailInput(it) } },
            label = stringResource(R.string.general_email),
            isError = inputState.isEmailError,
            autofillType = AutofillType.Username,
        )
        // The vertical padding spaces the password field from both its neighbours, so the email
        // and confirmation fields need none.
        InputTextField(
            modifier = Modifier.padding(vertical = Px(16).toDp(true)),
            value = inputState.password,
            onValueChange = remember(inputState) { { inputState.onPasswordInput(it) } },
            label = stringResource(R.string.general_password),
            inputType = InputType.PASSWORD,
            isError = inputState.isPasswordError,
            autofillType = AutofillType.Password,
        )
        // errorText is passed only to this field, so any message the state holds appears beneath
        // the confirmation field.
        InputTextField(
            value = inputState.confirmationPassword,
            onValueChange = remember(inputState) { { inputState.onConfirmationInput(it) } },
            label = stringResource(R.string.general_confirm_password),
            inputType = InputType.PASSWORD,
            isError = inputState.isConfirmationError,
            errorMessage = inputState.errorText,
            autofillType = AutofillType.NewPassword,
        )
    }
}
