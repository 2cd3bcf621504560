/*
 * Keeps two composable lambdas as fields of a singleton object, so each is created only once. The
 * first draws a progress bar, and the second draws the verification screen with fixed sample
 * values.
 */
package com.cyvitia.topic.onboarding.verification.screens

import androidx.compose.runtime.Composable
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.rememberCodeInputState
import com.cyvitia.common.ui.component.rememberProgressBarState

/**
 * The progress bar state is built from 1, 2 and 6. The screen gets a six-digit code input, and
 * hasCodeError always returns true, so its error text is shown.
 */
object ComposableSingletonsVerificationScreen {

    /**
     * VerificationScreen - 상단 프로그레스바
     */
    internal val lambda_1: @Composable () -> Unit = {
        ProgressBar(
            state = rememberProgressBarState(1, 2, 6),
        )
    }

    /**
     * VerificationScreen - 인증 스크린
     */
    internal val lambda_2: @Composable () -> Unit = {
        VerificationScreen(
            verificationTarget = "example@mail.com",
            codeInputState = rememberCodeInputState(
                codeLength = 6,
            ),
            hasCodeError = { true },
            errorText = { "Please check the verification code and try again." },
        )
    }

}
