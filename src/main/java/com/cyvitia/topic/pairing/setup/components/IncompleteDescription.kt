/*
 * Displays the description text for an incomplete setup screen, picking one of three variants from
 * two flags. A password error message wins over an already-paired message, and with neither flag
 * set, the instructions appear with clickable spans that forward taps to the caller's callbacks.
 * The private previews draw each variant on a white background.
 */
package com.cyvitia.topic.pairing.setup.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.ComposeSpan
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.SpannedBuilder
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

/**
 * IncompleteDescription
 * 
 * Incomplete description component showing setup instructions
 *
 * @param modifier optional modifier
 */
@Composable
fun IncompleteDescription(
    modifier: Modifier = Modifier,
    wifiPasswordError: Boolean = false,
    alreadyPaired: Boolean = false,
    onInstructionOneClick: () -> Unit = {},
    onInstructionTwoClick: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Branches are checked in order, so if both wifiPasswordError and alreadyPaired are true,
        // only the password message is shown.
        when {
            wifiPasswordError -> {
                BrandText(
                    text = stringResource(R.string.setup_error_incorrect_wifi_password_desc),
                    textAlign = TextAlign.Center
                )
            }
            // Reached only when wifiPasswordError is false.
            alreadyPaired -> {
                BrandText(
                    text = stringResource(R.string.setup_error_device_already_paired_desc),
                    textAlign = TextAlign.Center
                )
            }
            else -> {
                // Default branch, used when both flags are false. It stacks three texts:
                // instruction one, its indented details, then instruction two.
                BrandText(
                    text = stringResource(R.string.setup_incomplete_instruction_one),
                )
                // The details text is padded 16 horizontally, 8 above and 16 below. Its span's
                // onClick calls onInstructionOneClick, and the default callback does nothing.
                BrandText(
                    modifier = Modifier
                        .padding(top = Px(8f).toDp(true), bottom = Px(16f).toDp(true))
                        .padding(horizontal = Px(16f).toDp()),
                    text = SpannedBuilder.buildForCompose(
                        stringResource(R.string.setup_incomplete_instruction_one_details_android),
                        ComposeSpan(onClick = { onInstructionOneClick() })
                    )
                )
                // Its clickable span calls onInstructionTwoClick, and this text has no extra
                // padding.
                BrandText(
                    text = SpannedBuilder.buildForCompose(
                        stringResource(R.string.setup_incomplete_instruction_two_android),
                        ComposeSpan(onClick = { onInstructionTwoClick() })
                    )
                )
            }
        }
    }
}

/**
 * Uses default arguments, so it renders the default instruction branch.
 */
@PreviewInLocale
@Composable
private fun QrCodeErrorPreview() {
    Box(
        modifier = Modifier.background(BrandTheme.color(Neutral.white)),
        contentAlignment = Alignment.TopStart
    ) {
        IncompleteDescription()
    }
}

/**
 * Also uses default arguments, so it renders the same instruction branch as the preview above.
 */
@PreviewInLocale
@Composable
private fun BleGeneralErrorPreview() {
    Box(
        modifier = Modifier.background(BrandTheme.color(Neutral.white)),
        contentAlignment = Alignment.TopStart
    ) {
        IncompleteDescription()
    }
}

@PreviewInLocale
@Composable
private fun BlePasswordErrorPreview() {
    Box(
        modifier = Modifier.background(BrandTheme.color(Neutral.white)),
        contentAlignment = Alignment.TopStart
    ) {
        // Shows the centered password error text.
        IncompleteDescription(wifiPasswordError = true)
    }
}

@PreviewInLocale
@Composable
private fun BlePairedErrorPreview() {
    Box(
        modifier = Modifier.background(BrandTheme.color(Neutral.white)),
        contentAlignment = Alignment.TopStart
    ) {
        // Only alreadyPaired is set, so the second branch is shown.
        IncompleteDescription(alreadyPaired = true)
    }
}
