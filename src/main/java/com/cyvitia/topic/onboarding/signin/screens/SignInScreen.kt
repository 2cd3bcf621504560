/*
 * Renders the sign-in form: a heading, input fields bound to a shared SignInInputState, a sign-in
 * button, a Google sign-in button, a loading indicator and a forgot-password link. The screen
 * keeps no state of its own. Field text lives in the state holder, while loading status and all
 * four actions come from the caller as lambdas. Loading status disables the main button and hides
 * the Google button.
 */
package com.cyvitia.topic.onboarding.signin.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.signin.components.SignInButton
import com.cyvitia.topic.onboarding.signin.components.SignInInputFields
import com.cyvitia.topic.onboarding.signin.components.SignInWithGoogleButton
import com.cyvitia.topic.onboarding.signin.stateholders.SignInInputState

/**
 * Preview uses a fresh state holder and the default callbacks, so loading is always false here.
 */
@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // remember keeps one SignInInputState across recompositions, so the preview's fields do
        // not reset whenever it redraws.
        val inputState = remember { SignInInputState() }
        SignInScreen(inputState)
    }
}

/**
 * isLoading is a function, so it is evaluated only where the children call it.
 */
@Composable
internal fun SignInScreen(
    inputState: SignInInputState,
    isLoading: () -> Boolean = { false },
    onBackClick: () -> Unit = {},
    onSignInClick: () -> Unit = {},
    onGoogleSignInClick: () -> Unit = {},
    onForgotPasswordClick: () -> Unit = {},
) {
    Screen(
        showBackButton = true,
        onBackClick = onBackClick,
    ) {
        // Aligned to the top of the screen's content area at 0.918 of its width, with the children
        // centred horizontally.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(0.918f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BrandText(
                text = stringResource(R.string.general_welcome_back),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = Px(32).toDp(true)),
            )

            SignInInputFields(inputState)

            SignInButton(
                enable = { inputState.email.isNotEmpty() && inputState.password.isNotEmpty() && !isLoading() },
                onClick = onSignInClick,
                modifier = Modifier
                    .focusable(true)
                    .fillMaxWidth()
                    .padding(top = Px(48).toDp(true)),
            )

            // The Google option is hidden entirely while loading, not just disabled.
            SignInWithGoogleButton(
                show = { !isLoading() },
                onClick = onGoogleSignInClick,
            )

            Loading(isLoading = { isLoading() })
        }

        // Sits outside the column, so it is anchored to the bottom of the screen independently of
        // the form above it.
        BrandText(
            text = stringResource(R.string.general_forgot_your_password),
            style = BrandTheme.typography.h6Bold,
            color = BrandTheme.color(Primary.green900),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = Px(42).toDp(true))
                .clickable(onClick = onForgotPasswordClick),
        )
    }
}
