/*
 * Renders the confirmation screen shown once pairing succeeds: a success diagram, a headline and a
 * description centered on a dark green background, with a continue button below them. The caller
 * decides whether a progress bar appears in the top bar and what happens on continue. The screen
 * keeps no state of its own; the preview draws it with the default arguments.
 */
package com.cyvitia.topic.onboarding.pairing.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.pairing.components.ContinueButton

/**
 * Both parameters have defaults, so a bare call shows no progress bar and a continue button whose
 * click does nothing, as the preview shows.
 */
@Composable
fun PairingSuccessScreen(
    showProgress: Boolean = false,
    onContinue: () -> Unit = {},
) {
    Screen(
        modifier = Modifier.background(BrandTheme.color(Primary.green900)),
        topBar = {
            if (showProgress) {
                // Drawn only when showProgress is true, in white so it stands out against the
                // green background.
                ProgressBar(
                    state = rememberProgressBarState(5, 6, 6),
                    color = BrandTheme.color(Neutral.white),
                )
            }
        },
        color = BrandTheme.color(Primary.green900),
    ) {
        // The width fraction of 0.918 leaves about 4.1% of the width empty on each side; for
        // example, a 360dp-wide screen gives a content column about 330.5dp wide.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(0.918f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The weight of 1f gives this column all the height the button does not use, so the
            // image and text sit centered in that space and the button is pushed to the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_diagram_status_success),
                    contentDescription = "Pairing success diagram",
                    modifier = Modifier.size(Px(240).toDp()),
                )
                BrandText(
                    text = stringResource(R.string.general_setup_success),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Neutral.white),
                    textAlign = TextAlign.Center,
                )

                BrandText(
                    text = stringResource(R.string.setup_success_desc),
                    modifier = Modifier.padding(top = Px(8).toDp(true)),
                    color = BrandTheme.color(Neutral.grey100),
                    textAlign = TextAlign.Center,
                )
            }

            // Placed after the weighted column, so it always sits at the bottom, and its bottom
            // padding keeps it off the screen edge.
            ContinueButton(
                modifier = Modifier.padding(bottom = Px(42).toDp(true)),
                onClick = onContinue,
            )
        }
    }
}

@PreviewInScreen
@PreviewInLocale
@Composable
private fun ScreenPreview() {
    // Wrapped in BrandTheme because the screen reads its colors and typography from BrandTheme.
    BrandTheme {
        PairingSuccessScreen()
    }
}
