/*
 * Shows the sign-in email and password fields stacked in a column, reading their values, error
 * flags and error text from a SignInInputState and sending each edit back through its input
 * handlers. The file-wide opt-in covers experimental Compose UI APIs such as the autofill types
 * used here.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.topic.onboarding.signin.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cyvitia.common.ui.component.InputType
import com.cyvitia.common.ui.component.InputTextField
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.signin.stateholders.SignInInputState
import com.cyvitia.topic.onboarding.signin.stateholders.rememberSignInInputState

@Composable
fun SignInInputFields(
    singInInputState: SignInInputState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The email field flags an error only through isEmailError and shows no message, so any
        // error text appears under the password field.
        InputTextField(
            value = singInInputState.email,
            onValueChange = { singInInputState.onEmailInput(it) },
            label = stringResource(R.string.general_email),
            isError = singInInputState.isEmailError,
            autofillType = AutofillType.Username
        )

        // Converts the 16-unit Px gap to dp for the space between the two fields.
        Spacer(Modifier.height(Px(16).toDp(true)))

        // Password input type and Password autofill are set here, and the state's errorText is
        // shown beneath this field.
        InputTextField(
            value = singInInputState.password,
            onValueChange = { singInInputState.onPasswordInput(it) },
            label = stringResource(R.string.general_password),
            inputType = InputType.PASSWORD,
            isError = singInInputState.isPasswordError,
            errorMessage = singInInputState.errorText,
            autofillType = AutofillType.Password
        )
    }
}

@Preview
@Composable
private fun SignInInputFieldsPreview() {
    // The preview uses a fresh remembered state, so both fields render in their initial state.
    SignInInputFields(
        singInInputState = rememberSignInInputState()
    )
}
