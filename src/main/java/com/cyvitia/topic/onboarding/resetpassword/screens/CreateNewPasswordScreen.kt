/*
 * Shows a reset-password step where the user enters a verification code and a new password twice,
 * then submits them. Every field value and error text is read from the caller's
 * NewPasswordInputState, and every edit goes back through that object's handlers, so the only
 * state the screen keeps itself is the bottom sheet. Pressing the button hands the code, password
 * and confirmation to onPasswordReset unchanged. Back navigation pops the stack and then resets
 * the input state. The "did not receive code" link opens SupportBottomSheet, which sends resend
 * and support taps to their own callbacks.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.topic.onboarding.resetpassword.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.CodeInput
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.InputTextField
import com.cyvitia.common.ui.component.InputType
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.resetpassword.stateholders.NewPasswordInputState
import com.cyvitia.topic.onboarding.resetpassword.stateholders.rememberNewPasswordInputState
import com.cyvitia.topic.onboarding.verification.components.ErrorMessage
import com.cyvitia.topic.onboarding.verification.components.SupportBottomSheet
import com.cyvitia.topic.onboarding.verification.components.VerificationTargetText

/**
 * isLoading defaults to a lambda returning false. controller defaults to
 * LocalNavController.current, so callers only pass one when they need a different NavController.
 */
@Composable
fun CreateNewPasswordScreen(
    inputState: NewPasswordInputState,
    targetEmail: String,
    onPasswordReset: (code: String, password: String, confirmedNewPassword: String) -> Unit,
    onResendClick: () -> Unit,
    onSupportClick: () -> Unit,
    isLoading: () -> Boolean = { false },
    controller: NavController = LocalNavController.current
) {
    // Remembered here so the help link and SupportBottomSheet share one instance across
    // recompositions.
    val bottomSheetState = rememberBottomSheetState()

    // Wrapping isLoading in a new lambda means Loading reads the current value each time it calls
    // it, not a value captured at this call.
    Loading(isLoading = { isLoading() })

    // Back pops the navigation stack first and then calls resetState on the caller-owned
    // inputState, always in that order.
    Screen(
        showBackButton = true,
        onBackClick = {
            controller.popBackStack()
            inputState.resetState()
        }
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            BrandText(
                text = stringResource(R.string.general_create_new_password),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )

            VerificationTargetText(verificationTarget = { targetEmail })

            // An empty codeErrorText means no error. Any non-empty text marks the code input as
            // invalid, and the ErrorMessage below uses the same test.
            CodeInput(
                modifier = Modifier.fillMaxWidth(),
                state = inputState.codeInputState,
                hasError = { inputState.codeErrorText.isNotEmpty() },
                onInputDone = inputState::onCodeInputDone
            )

            // ErrorMessage is added only while codeErrorText is non-empty, so an empty text leaves
            // no 8-unit gap under the code input.
            if (inputState.codeErrorText.isNotEmpty()) {
                ErrorMessage(
                    errorText = { inputState.codeErrorText },
                    modifier = Modifier.fillMaxWidth().padding(top = Px(8f).toDp(true))
                )
            }

            BrandText(
                text = stringResource(R.string.setup_error_password_too_short),
                modifier = Modifier.padding(top = Px(32f).toDp(true))
            )

            // The new password field is marked as an error whenever passwordErrorText is
            // non-empty, but it never shows the message itself.
            InputTextField(
                value = inputState.newPassword,
                onValueChange = inputState::onNewPasswordInput,
                modifier = Modifier.padding(
                    vertical = Px(16f).toDp(true)
                ),
                label = stringResource(R.string.general_password_length_reminder),
                inputType = InputType.PASSWORD,
                isError = inputState.passwordErrorText.isNotEmpty(),
            )

            // The confirm field uses the same passwordErrorText as the field above, and only this
            // field shows the message. A single error therefore highlights both fields and prints
            // the text once.
            InputTextField(
                value = inputState.confirmedNewPassword,
                onValueChange = inputState::onConfirmedPasswordInput,
                label = stringResource(R.string.general_password_length_reminder),
                inputType = InputType.PASSWORD,
                isError = inputState.passwordErrorText.isNotEmpty(),
                errorMessage = inputState.passwordErrorText,
            )

            // The weight takes up the Column's leftover height, which pushes the button and help
            // link to the bottom when the content is shorter than the screen.
            Spacer(modifier = Modifier.weight(1f))

            FilledButton(
                text = stringResource(R.string.general_next),
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                status = {
                    when {
                        inputState.buttonEnabled -> FilledButtonStatus.enable
                        else -> FilledButtonStatus.disable
                    }
                },
                onClick = {
                    onPasswordReset(
                        inputState.code,
                        inputState.newPassword,
                        inputState.confirmedNewPassword
                    )
                }
            )

            // Tapping this text opens the support sheet. Its own align overrides the Column's
            // Start alignment, so only this line is centred.
            BrandText(
                text = stringResource(R.string.general_did_not_receive_code),
                modifier = Modifier
                    .padding(top = Px(16f).toDp(true))
                    .clickable { bottomSheetState.openSheet() }
                    .align(Alignment.CenterHorizontally),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(Primary.green900)
            )
        }
    }

    // Declared outside Screen's content but driven by the same bottomSheetState that the help link
    // opens.
    SupportBottomSheet(
        state = bottomSheetState,
        onResendCodeClick = onResendClick,
        onContactSupportClick = onSupportClick
    )
}

@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    // The preview uses freshly remembered input state and a local NavController passed in
    // explicitly, so it needs no LocalNavController provider.
    val state = rememberNewPasswordInputState()
    val controller = rememberNavController()
    CreateNewPasswordScreen(
        inputState = state,
        targetEmail = "user@mail.example",
        onPasswordReset = { _, _, _ -> },
        onResendClick = {},
        onSupportClick = {},
        controller = controller
    )
}
