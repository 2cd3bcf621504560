/*
 * Builds the sign-up page as one composable: a Screen with a back button holds a top-aligned
 * column (welcome heading, input fields, loading indicator) and a bottom-aligned column of
 * actions. Field values come from the shared SignUpInputState, while the loading flag and every
 * click come from the caller as lambdas, so the form data is not stored in this function. A
 * preview renders it inside BrandTheme with a default input holder.
 */
package com.cyvitia.topic.onboarding.signup.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.signup.components.AgreementCheckbox
import com.cyvitia.topic.onboarding.signup.components.NextButton
import com.cyvitia.topic.onboarding.signup.components.SignUpInputFields
import com.cyvitia.topic.onboarding.signup.stateholders.SignUpInputState

/**
 * isLoading is a function rather than a Boolean, so the Loading indicator and the button's enable
 * check each read it when they run instead of once when the screen is built. Every callback
 * defaults to doing nothing.
 */
@Composable
fun SignUpScreen(
    inputState: SignUpInputState,
    isLoading: () -> Boolean = { false },
    onBack: () -> Unit = {},
    onNextClick: () -> Unit = {},
    onTroubleshootingClick: () -> Unit = {},
) {
    // topBar is empty, so the back button requested by showBackButton is the only top-bar control,
    // and pressing it calls onBack.
    Screen(
        topBar = { },
        showBackButton = true,
        onBackClick = onBack,
    ) {
        // -- Inputs --//
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(0.918f)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading is aligned to the start edge, while the column centres its other
            // children.
            BrandText(
                text = stringResource(R.string.general_welcome),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 32.px.toDp(true)),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )

            // Inputs
            SignUpInputFields(inputState)

            // Loading
            Loading(
                isLoading = { isLoading() }
            )
        }

        // -- Actions --//
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.px.toDp()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The agreement flag lives only in this composition: it starts checked, remember keeps
            // it across recompositions, and only the checkbox below reads or changes it.
            var agreed by remember {
                mutableStateOf(true)
            }
            AgreementCheckbox(
                checked = { agreed },
                onCheckedChange = { state ->
                    agreed = state
                }
            )

            // Enabled only while email, password and confirmation password are all non-empty and
            // isLoading returns false; for example, a fully filled form shows a disabled button as
            // soon as loading starts.
            NextButton(
                onClick = onNextClick,
                enable = {
                    inputState.email.isNotEmpty() &&
                            inputState.password.isNotEmpty() &&
                            inputState.confirmationPassword.isNotEmpty() &&
                            isLoading().not()
                },
                modifier = Modifier
                    .focusable(true)
                    .fillMaxWidth()
                    .padding(vertical = 8.px.toDp(true))
            )

            // The troubleshooting text is made clickable through its modifier rather than being a
            // button, and a tap calls onTroubleshootingClick.
            BrandText(
                text = stringResource(R.string.setup_sign_up_troubleshooting_button),
                modifier = Modifier
                    .padding(top = 8.px.toDp(true), bottom = 42.px.toDp(true))
                    .clickable(
                        onClick = onTroubleshootingClick
                    ),
                style = BrandTheme.typography.h6Bold,
                color = BrandTheme.color(Primary.green900)
            )
        }
    }
}

@PreviewInTheme
@PreviewInLocale
@PreviewInScreen
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // Only inputState and isLoading are set, so the back, next and troubleshooting callbacks
        // use their empty defaults.
        SignUpScreen(
            inputState = SignUpInputState(),
            isLoading = { false }
        )
    }
}
