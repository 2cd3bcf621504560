/*
 * Renders the screen where the user enters a verification code: a heading, the target the code was
 * sent to, a code input, an optional error and a loading indicator stacked at the top, plus a
 * tappable prompt at the bottom that opens a support bottom sheet. The caller owns all state,
 * passing the CodeInputState and lambdas for error, error text and loading, and gets results back
 * through callbacks.
 */
package com.cyvitia.topic.onboarding.verification.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.CodeInput
import com.cyvitia.common.ui.component.CodeInputState
import com.cyvitia.common.ui.component.CuboBackButton
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.component.rememberCodeInputState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.verification.components.ErrorMessage
import com.cyvitia.topic.onboarding.verification.components.SupportBottomSheet
import com.cyvitia.topic.onboarding.verification.components.VerificationTargetText

/**
 * Forces the error on with a six-digit input, so the preview also shows the error message.
 */
@PreviewInTheme
@PreviewInLocale
@Composable
private fun ScreenPreview() {
    BrandTheme {
        VerificationScreen(
            verificationTarget = "+15555550100",
            codeInputState = rememberCodeInputState(6),
            hasCodeError = { true },
            errorText = { "Error, sms message not sent" },
            isLoading = { false },
        )
    }
}

/**
 * Error, error text and loading are lambdas, so they are read only where called. Every callback
 * defaults to a no-op, and loading defaults to false.
 */
@Composable
fun VerificationScreen(
    verificationTarget: String,
    codeInputState: CodeInputState,
    hasCodeError: () -> Boolean,
    errorText: () -> String,
    onBackClick: () -> Unit = {},
    onCodeChange: (String) -> Unit = {},
    onResendCodeClick: () -> Unit = {},
    onContactSupportClick: () -> Unit = {},
    isLoading: () -> Boolean = { false },
) {
    Screen(
        topBar = {
            CuboBackButton()
        },
        onBackClick = onBackClick
    ) {

        // One remembered sheet state is shared by the bottom prompt, which opens it, and
        // SupportBottomSheet, which displays it.
        val bottomSheetState = rememberBottomSheetState()

        // Fills 0.918 of the available width and is pinned to the top centre of the screen
        // content.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.918f)
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrandText(
                text = stringResource(id = R.string.general_enter_verification_code),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )

            VerificationTargetText {
                verificationTarget
            }

            // onCodeChange is wired to onInputDone, not to a per-character change hook.
            CodeInput(
                modifier = Modifier.fillMaxWidth(),
                state = codeInputState,
                hasError = { hasCodeError() },
                onInputDone = onCodeChange
            )

            // The same hasCodeError lambda also drives CodeInput's hasError, so the input's error
            // state and this message come from one source.
            if (hasCodeError()) {
                ErrorMessage({ errorText() }, modifier = Modifier.fillMaxWidth(0.918f).padding(top = Px(8).toDp(true)))
            }

            // Loading is always composed; whether it shows depends on the isLoading lambda.
            Loading(modifier = Modifier.align(Alignment.CenterHorizontally), { isLoading() })
        }

        // Sits outside the column, aligned to the bottom centre with 42 px of bottom padding.
        BrandText(
            modifier = Modifier
                .padding(bottom = Px(42).toDp(true))
                .align(Alignment.BottomCenter)
                .clickable {
                    bottomSheetState.openSheet()
                },
            text = stringResource(id = R.string.general_did_not_receive_code),
            style = BrandTheme.typography.h5Bold,
            color = BrandTheme.color(Primary.green900)
        )

        // Forwards the resend and contact-support callbacks unchanged to the sheet.
        SupportBottomSheet(
            state = bottomSheetState,
            onResendCodeClick = onResendCodeClick,
            onContactSupportClick = onContactSupportClick
        )
    }
}
