/*
 * Shows the screen for a failed device pairing: a status diagram, a title, two instruction texts,
 * a variant-specific instruction block and three actions (reconnect, contact support, pair later).
 * The screen holds no state of its own. Every value and callback comes from the caller, and each
 * user action is handed back through one of the three lambdas. A private preview renders the
 * screen with a fixed instruction variant so it can be seen in different screens, locales and
 * themes.
 */
package com.cyvitia.topic.onboarding.pairing.screens

import android.text.Spannable
import android.text.SpannableString

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.OutlinedButton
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
import com.cyvitia.topic.onboarding.pairing.components.PairingFailedInstructionText
import com.cyvitia.topic.onboarding.R

/**
 * The caller picks the instruction variant through instructionIndex and supplies spannableText,
 * which is passed unchanged to PairingFailedInstructionText. The three action callbacks default to
 * empty lambdas, so a caller that leaves one out gets a tap that does nothing.
 */
@Composable
fun PairingFailedScreen(
    instructionIndex: Int,
    showProgress: Boolean = false,
    spannableText: (String, Color, Int) -> SpannableString,
    onReconnect: () -> Unit = {},
    onContactSupport: () -> Unit = {},
    onPairLater: () -> Unit = {}
) {
    // The top bar is empty unless showProgress is true, so by default the screen shows no progress
    // bar.
    Screen(
        topBar = {
            if (showProgress) {
                // These step values are fixed here and do not depend on any parameter, so the bar
                // looks the same every time this screen shows it.
                ProgressBar(
                    state = rememberProgressBarState(
                        lastStep = 5,
                        currentStep = 5,
                        totalSteps = 6,
                    )
                )
            }
        },
    ) {
        // Content uses 0.918 of the available width. On a 400 dp wide screen that is about 367 dp,
        // which leaves roughly 16 dp free on each side.
        Column(
            modifier = Modifier
                .align(alignment = Alignment.TopCenter)
                .fillMaxWidth(fraction = 0.918f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With weight 1f, this column takes whatever height the button column below does not
            // use. That pushes the buttons to the bottom of the screen and centres the diagram and
            // texts vertically in the space above them.
            Column(
                modifier = Modifier
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // The column aligns its children to Start, so the image and title override that
                // with their own CenterHorizontally alignment, while the instruction texts stay
                // start-aligned.
                Image(
                    painter = painterResource(id = R.drawable.ic_diagram_status_failed),
                    contentDescription = "Pairing failed diagram",
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .size(Px(240f).toDp()),
                )
                BrandText(
                    text = stringResource(id = R.string.setup_error_setup_incompleted_title),
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(
                        light = Primary.pink900,
                    ),
                    textAlign = TextAlign.Center,
                )
                BrandText(
                    text = stringResource(id = R.string.setup_incomplete_instruction_one),
                    modifier = Modifier
                        .padding(vertical = Px(8f).toDp(true)),
                    color = BrandTheme.color(
                        light = Neutral.grey900,
                        dark = Neutral.grey100,
                    ),
                )
                // The detail text is indented on both sides, in addition to the outer column's
                // width fraction.
                BrandText(
                    text = stringResource(id = R.string.setup_incomplete_instruction_one_details),
                    modifier = Modifier
                        .padding(horizontal = Px(16f).toDp())
                        .padding(bottom = Px(16f).toDp(true)),
                    color = BrandTheme.color(
                        light = Neutral.grey900,
                        dark = Neutral.grey100,
                    ),
                )
                // The content of this block depends on instructionIndex.
                PairingFailedInstructionText(
                    variant = instructionIndex,
                    spannableText = spannableText,
                )
            }
            // This column has no weight, so its height is just the height of its buttons, and it
            // sits under the weighted column above.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                FilledButton(
                    text = stringResource(id = R.string.general_reconnect),
                    modifier = Modifier
                        .fillMaxWidth(),
                    hierarchy = ButtonHierarchy.High,
                    onClick = onReconnect,
                )
                // The vertical padding spaces this button away from both the reconnect button
                // above and the pair-later text below.
                OutlinedButton(
                    text = stringResource(id = R.string.general_contact_support),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Px(16f).toDp(true)),
                    hierarchy = ButtonHierarchy.High,
                    onClick = onContactSupport,
                )
                // The padding comes before clickable in the modifier chain, so the 42-pixel bottom
                // margin lies outside the tappable area.
                BrandText(
                    text = stringResource(id = R.string.general_pair_later),
                    modifier = Modifier
                        .padding(bottom = Px(42f).toDp(true))
                        .clickable(onClick = onPairLater),
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(
                        light = Primary.green900,
                    ),
                )
            }
        }
    }
}

/**
 * The preview uses instruction variant 0 and leaves showProgress and every callback at their
 * defaults.
 */
@PreviewInScreen
@PreviewInLocale
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    // The spannableText lambda ignores its arguments and copies this one string on every call, so
    // the preview always shows the same text.
    val pairingTextSpannableAndroid: Spannable = SpannableString
        .valueOf(stringResource(id = R.string.setup_incomplete_instruction_two_android))
    BrandTheme {
        PairingFailedScreen(
            instructionIndex = 0,
            spannableText = { _, _, _ -> SpannableString(pairingTextSpannableAndroid) },
        )
    }
}
