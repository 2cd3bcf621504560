/*
 * Shows one of three error headings for an unfinished setup, all in the same centered bold pink
 * style, so only the text differs. The two flags are checked in order, and the generic
 * incomplete-setup title is the fallback.
 */
package com.cyvitia.topic.pairing.setup.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.topic.pairing.R

@Composable
internal fun IncompleteTitle(
    modifier: Modifier = Modifier,
    isWifiPasswordError: Boolean = false,
    isAlreadyPaired: Boolean = false,
) {
    // The branch order sets precedence: with isWifiPasswordError = true and isAlreadyPaired =
    // true, the first branch matches, so the Wi-Fi password title is shown and never the
    // already-paired one.
    when {
        isWifiPasswordError -> {
            BrandText(
                text = stringResource(R.string.setup_error_incorrect_wifi_password_title),
                modifier = modifier,
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.pink900),
                textAlign = TextAlign.Center,
            )
        }

        isAlreadyPaired -> {
            BrandText(
                text = stringResource(R.string.setup_error_device_already_paired_title),
                modifier = modifier,
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.pink900),
                textAlign = TextAlign.Center,
            )
        }

        else -> {
            // Reached only when both flags are false, which is also what a caller gets when
            // passing neither flag.
            BrandText(
                text = stringResource(R.string.setup_error_setup_incompleted_title),
                modifier = modifier,
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.pink900),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The three previews below set one flag each, or none, so each of the three headings can be
 * checked on its own.
 */
@PreviewInLocale
@Composable
private fun WifiPasswordErrorTitle() {
    IncompleteTitle(
        isWifiPasswordError = true
    )
}

@PreviewInLocale
@Composable
private fun CameraPairedErrorTitle() {
    IncompleteTitle(
        isAlreadyPaired = true
    )
}

@PreviewInLocale
@Composable
private fun GeneralErrorTitle() {
    IncompleteTitle(
    )
}
