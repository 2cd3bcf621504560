/*
 * Renders the onboarding start screen: a logo area that fills whatever height is left, a column of
 * create-account, sign-in and join buttons at the bottom, a loading indicator, and a bottom sheet
 * of sign-up options. The create-account button opens that sheet instead of calling a callback,
 * and the sheet's two options forward to onOption1Click and onOption2Click. The loading state is
 * shared as the isLoading function, which each button calls in its status lambda to choose between
 * enable and disable.
 */
package com.cyvitia.topic.onboarding.start.screens

import android.text.SpannableString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.component.OutlinedButtonStatus
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.start.components.AppLogo
import com.cyvitia.topic.onboarding.start.components.Divider
import com.cyvitia.topic.onboarding.start.components.SignUpOptionsBottomSheet

/**
 * isLoading is invoked only inside lambdas handed to Loading and the buttons, never directly in
 * this body, so the flag is read wherever those components evaluate it.
 */
@Composable
fun StartScreen(
    isLoading: () -> Boolean,
    onOption1Click: () -> Unit = {},
    onOption2Click: () -> Unit = {},
    onSignInClick: () -> Unit = {},
    onJoinClick: () -> Unit = {},
    spannableText: (String, Color) -> SpannableString
) {
    Screen {
        // This single state instance is shared by the create-account click handler and
        // SignUpOptionsBottomSheet; if they held different states, the button would not open the
        // sheet shown below.
        val sheetState = rememberBottomSheetState()

        // The wrapper lambda is remembered with isLoading as its key, so Loading keeps the same
        // function across recompositions until the caller passes a different one.
        Loading(isLoading = remember(isLoading) { { isLoading() } }, modifier = Modifier.align(Alignment.Center))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1F) gives this box all the height the button column does not use, which keeps
            // the buttons at the bottom and the logo centered in the rest.
            Box(modifier = Modifier.weight(1F).fillMaxSize(), contentAlignment = Alignment.Center) {
                AppLogo(
                    BrandTheme.color(Secondary.green700),
                    painterResource(R.drawable.ic_logo_green)
                )
            }

            // The buttons span 91.8% of the screen width and are centered.
            Column(
                modifier = Modifier.fillMaxWidth(.918F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The click lambda is remembered with sheetState as its key, so it stays the same
                // instance while the state does. Its only action is opening the sheet.
                FilledButton(
                    text = stringResource(R.string.general_create_account),
                    modifier = Modifier.fillMaxWidth().padding(bottom = Px(16).toDp(true)),
                    hierarchy = ButtonHierarchy.High,
                    status = { if (isLoading()) FilledButtonStatus.disable else FilledButtonStatus.enable },
                    onClick = remember(sheetState) { { sheetState.openSheet() } }
                )

                OutlinedButton(
                    text = stringResource(R.string.general_sign_in),
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = ButtonHierarchy.High,
                    status = { if (isLoading()) OutlinedButtonStatus.disable else OutlinedButtonStatus.enable },
                    onClick = onSignInClick
                )

                // Px(22).toDp(true) pads the divider above and below, separating sign-in from
                // join.
                Divider(modifier = Modifier.padding(vertical = Px(22).toDp(true)))

                OutlinedButton(
                    text = stringResource(R.string.family_sharing_join),
                    modifier = Modifier.fillMaxWidth().padding(bottom = Px(42).toDp(true)),
                    hierarchy = ButtonHierarchy.High,
                    status = { if (isLoading()) OutlinedButtonStatus.disable else OutlinedButtonStatus.enable },
                    onClick = onJoinClick
                )
            }
        }

        // The sheet receives spannableText unchanged. onOption1Click becomes its Google handler
        // and onOption2Click its email handler.
        SignUpOptionsBottomSheet(
            bottomSheetState = sheetState,
            onGoogleClick = onOption1Click,
            onEmailClick = onOption2Click,
            spannableText = spannableText
        )
    }
}

/**
 * The preview passes isLoading as false, so all buttons are enabled. Its spannableText ignores the
 * color and wraps the plain text.
 */
@PreviewInLocale
@PreviewInTheme
@PreviewInScreen
@Composable
private fun ScreenPreview() {
    BrandTheme {
        StartScreen(
            isLoading = { false },
        ) { text, _ -> SpannableString(text) }
    }
}
