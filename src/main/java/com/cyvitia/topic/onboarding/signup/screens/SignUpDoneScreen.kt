/*
 * Builds the screen shown once sign-up is complete: a centered success icon, heading and
 * description, with a full-width button at the bottom that calls the supplied onClick. The outer
 * column's weighted box takes all height the button does not use, so the message stays centered in
 * the free space while the button keeps to the bottom. A private preview draws the screen inside
 * BrandTheme.
 */
package com.cyvitia.topic.onboarding.signup.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R

@PreviewInScreen
@PreviewInLocale
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        SignUpDoneScreen()
    }
}

/**
 * onClick goes only to the bottom button and defaults to an empty lambda.
 */
@Composable
fun SignUpDoneScreen(
    onClick: () -> Unit = {}
) {
    // Passing an empty topBar lambda leaves the top bar with no content.
    Screen(
        topBar = {}
    ) {
        // A fraction of 0.918 gives the column 91.8% of the width and height, and centering it
        // leaves even margins; for example, 400 wide gives a 367.2 column with 16.4 on each side.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize(fraction = 0.918f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The weight makes this box fill the height left after the button is measured, so the
            // message group is centered in that space.
            Box(modifier = Modifier.weight(1.0f), contentAlignment = Alignment.Center) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Icon(painter = painterResource(id = R.drawable.ic_signup_success))

                    // The heading uses one fixed green, and its bottom padding separates it from
                    // the description.
                    BrandText(
                        text = stringResource(id = R.string.general_sign_up_success),
                        modifier = Modifier.padding(bottom = Px(8).toDp(true)),
                        style = BrandTheme.typography.h2Bold,
                        color = BrandTheme.color(Primary.green900),
                        textAlign = TextAlign.Center
                    )

                    // No style is given here, so the description uses BrandText's default style
                    // under the larger heading.
                    BrandText(
                        text = stringResource(id = R.string.general_sign_up_success_desc),
                        color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                        textAlign = TextAlign.Center
                    )
                }
            }

            // The button fills the column's width, and its bottom padding lifts it above the
            // column's lower edge.
            FilledButton(
                text = stringResource(R.string.general_set_up_now),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Px(42).toDp(true)),
                hierarchy = ButtonHierarchy.High,
                onClick = onClick
            )
        }
    }
}
