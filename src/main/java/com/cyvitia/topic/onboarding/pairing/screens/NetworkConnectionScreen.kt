/*
 * Draws the step where the user enters network details: a title, a description, an input field
 * tied to the given NetworkInputState, a hint line, a Continue button and a Learn more link at the
 * bottom. The screen keeps no state of its own. It reads the input state to decide whether
 * Continue is enabled, and it passes every user action out through the callbacks.
 */
package com.cyvitia.topic.onboarding.pairing.screens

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
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.pairing.components.NetworkInputField
import com.cyvitia.topic.onboarding.pairing.stateholders.NetworkInputState

/**
 * Callbacks default to no-ops, and the progress bar defaults to hidden, so the preview can call
 * this with only an input state.
 */
@Composable
fun NetworkConnectionScreen(
    inputState: NetworkInputState,
    showProgress: Boolean = false,
    onInputDone: () -> Unit = {},
    onContinue: () -> Unit = {},
    onLearnMore: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    Screen(
        showBackButton = true,
        onBackClick = onBack,
        topBar = {
            if (showProgress) {
                // The bar is created only when showProgress is true, so its remembered state
                // exists only while it is shown.
                ProgressBar(
                    state = rememberProgressBarState(4, 4, 6)
                )
            }
        }
    ) {
        // The column takes 91.8% of the width, centred at the top, so on a 360 dp wide screen the
        // content is about 330 dp wide.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(0.918f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This 8 px gap goes below the title and below the input field, so changing it moves
            // both.
            val screenPadding = Px(8f)
            BrandText(
                text = stringResource(R.string.setup_connect_to_wifi_nav_title),
                modifier = Modifier.padding(bottom = screenPadding.toDp(true)),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )
            BrandText(
                text = stringResource(R.string.setup_connect_to_wifi_description),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
            )
            // onInputDone goes to the field itself, separate from onContinue, which only the
            // button fires.
            NetworkInputField(
                inputState,
                onInputDone,
                modifier = Modifier.padding(top = Px(32f).toDp(true), bottom = screenPadding.toDp(true))
            )
            BrandText(
                text = stringResource(R.string.setup_network_name_description),
                style = BrandTheme.typography.body2Regular,
                color = BrandTheme.color(Neutral.grey500)
            )

            // Continue is enabled only when both the network name and the password are non-empty.
            // For example, a name of "Home" with an empty password gives disable.
            FilledButton(
                text = stringResource(R.string.general_continue),
                modifier = Modifier
                    .focusable(true)
                    .padding(top = Px(24f).toDp(true))
                    .fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                status = {
                    if (inputState.networkName.isNotEmpty() && inputState.networkPassword.isNotEmpty()) FilledButtonStatus.enable else FilledButtonStatus.disable
                },
                onClick = onContinue
            )
        }

        // The link is aligned to the bottom of the Screen content on its own, outside the column,
        // so it stays pinned there whatever the column's height.
        BrandText(
            text = stringResource(R.string.general_learn_more),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = Px(42f).toDp(true))
                .clickable(onClick = onLearnMore),
            style = BrandTheme.typography.h5Bold,
            color = BrandTheme.color(Primary.green900)
        )
    }
}

@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        NetworkConnectionScreen(
            inputState = remember {
                // remember keeps the same state object across recompositions of the preview, so
                // typed values are not lost.
                NetworkInputState()
            }
        )
    }
}
