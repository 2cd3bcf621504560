/*
 * Builds the reset-password screen, which collects an account email and hands it to the caller
 * when the user presses Next. The email text, its error message and whether Next is enabled all
 * come from the ResetPasswordInputState passed in. Typing goes back into that state through
 * onInputValueChange, and the screen only renders what the state currently holds. Sending the
 * code, the loading flag and the support action all belong to the caller, through the three
 * function parameters.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.topic.onboarding.resetpassword.screens

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.InputTextField
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.resetpassword.stateholders.ResetPasswordInputState
import com.cyvitia.topic.onboarding.resetpassword.stateholders.rememberResetPasswordInputState

/**
 * isLoading is passed on as a function, not a Boolean, so Loading reads the current flag itself
 * rather than getting a value fixed when this screen is composed.
 */
@Composable
fun ResetPasswordScreen(
    inputState: ResetPasswordInputState,
    onCodeSend: (String) -> Unit,
    onSupportClick: () -> Unit,
    isLoading: () -> Boolean
) {
    // The context is used only by the back handler, which finishes it only when it is an Activity;
    // in any other context, back does nothing.
    val context = LocalContext.current

    Loading(isLoading = isLoading)

    Screen(
        showBackButton = true,
        // Back closes the hosting activity
        onBackClick = {
            if (context is Activity) {
                context.finish()
            }
        }
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrandText(
                text = stringResource(id = R.string.login_reset_password),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )

            BrandText(
                text = stringResource(id = R.string.login_enter_your_account_email_placeholder),
                modifier = Modifier.padding(bottom = Px(32).toDp(true), top = Px(8).toDp(true))
            )

            // Error display depends only on errorText: an empty string means no error, and any
            // non-empty text turns on the error style and appears as the message.
            InputTextField(
                value = inputState.email,
                onValueChange = inputState::onInputValueChange,
                label = stringResource(id = R.string.general_email),
                isError = inputState.errorText.isNotEmpty(),
                errorMessage = inputState.errorText
            )

            // weight(1f) gives this spacer any vertical space the Column has left after its other
            // children, placing it between the email field and the Next button.
            Spacer(modifier = Modifier.weight(1f))

            FilledButton(
                text = stringResource(R.string.general_next),
                status = {
                    if (inputState.buttonEnabled) {
                        FilledButtonStatus.enable
                    } else {
                        FilledButtonStatus.disable
                    }
                },
                modifier = Modifier
                    .focusable()
                    .fillMaxWidth(),
                hierarchy = ButtonHierarchy.High
            ) {
                // The email is passed exactly as stored in the state; no checks happen here, and
                // only the button's enabled status decides whether this can run.
                onCodeSend(inputState.email)
            }

            BrandText(
                text = stringResource(R.string.general_contact_support),
                color = BrandTheme.color(Primary.green900),
                modifier = Modifier
                    .padding(top = Px(16).toDp(true))
                    .align(Alignment.CenterHorizontally)
                    .clickable(
                        onClick = onSupportClick
                    ),
                style = BrandTheme.typography.h6Bold,
            )
        }
    }
}

/**
 * Preview with a fresh remembered input state, no-op callbacks and loading always off.
 */
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    val inputState = rememberResetPasswordInputState()
    ResetPasswordScreen(inputState, {}, {}) {
        false
    }
}
