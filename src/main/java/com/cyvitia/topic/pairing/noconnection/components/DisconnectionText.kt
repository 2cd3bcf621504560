/*
 * Shows the body text for a monitor that has lost its connection, picking one of three messages
 * from the flags it is given. When opened from settings, or for Gen1, it shows the plain
 * disconnected string with no links. Otherwise it picks the Gen2 or Gen3 change-Wi-Fi string and
 * builds annotated text whose spans call onWifiChange. The four previews each render one branch on
 * a white background.
 */
package com.cyvitia.topic.pairing.noconnection.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.ComposeSpan
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.SpannedBuilder
import com.cyvitia.topic.pairing.R

@Composable
fun DisconnectionText(
    isGen1: Boolean,
    isGen2: Boolean,
    fromSettings: Boolean,
    modifier: Modifier = Modifier,
    onWifiChange: () -> Unit
) {
    // Branches are checked in order, so fromSettings wins over the generation flags; for example
    // fromSettings = true with isGen2 = true still shows the plain text without links.
    when {
        fromSettings -> {
            BrandText(
                text = stringResource(R.string.setup_body_monitor_disconnected),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                modifier = modifier,
            )
        }

        isGen1 -> {
            BrandText(
                text = stringResource(R.string.setup_body_monitor_disconnected),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                modifier = modifier,
            )
        }

        else -> {
            // This branch is reached only when isGen1 is false, so isGen2 = false falls through to
            // the Gen3 string; any device that is neither Gen1 nor Gen2 gets the Gen3 wording.
            val text = if(isGen2){
                stringResource(R.string.setup_body_monitor_disconnected_change_wifi_gen2_android)
            }else {
                stringResource(R.string.setup_body_monitor_disconnected_change_wifi_gen3_android)
            }
            // Both clickable spans in the text open the Wi-Fi change flow
            val annotatedText = with(SpannedBuilder) {
                buildForCompose(
                    text,
                    ComposeSpan { onWifiChange() },
                    ComposeSpan { onWifiChange() }
                )
            }

            BrandText(
                text = annotatedText,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                modifier = modifier,
            )
        }
    }

}

/**
 * The preview passes a no-op onWifiChange, so tapping the text here does nothing.
 */
@PreviewInLocale
@Composable
private fun FromSettingsPreview() {
    Box(
        modifier = Modifier.background(BrandTheme.color(Neutral.white)),
        contentAlignment = Alignment.TopStart
    ) {
        DisconnectionText(
            isGen1 = false,
            isGen2 = false,
            fromSettings = true,
            onWifiChange = {}
        )
    }
}

@PreviewInLocale
@Composable
private fun Gen1Preview() {
    Box(
        modifier = Modifier.background(BrandTheme.color(Neutral.white)),
        contentAlignment = Alignment.TopStart
    ) {
        DisconnectionText(
            isGen1 = true,
            isGen2 = false,
            fromSettings = false,
            onWifiChange = {}
        )
    }
}

@PreviewInLocale
@Composable
private fun Gen2Preview() {
    Box(
        modifier = Modifier.background(BrandTheme.color(Neutral.white)),
        contentAlignment = Alignment.TopStart
    ) {
        DisconnectionText(
            isGen1 = false,
            isGen2 = true,
            fromSettings = false,
            onWifiChange = {}
        )
    }
}
@PreviewInLocale
@Composable
private fun Gen3Preview() {
    Box(
        modifier = Modifier.background(BrandTheme.color(Neutral.white)),
        contentAlignment = Alignment.TopStart
    ) {
        // All flags are false here, which reaches the else branch and the Gen3 string, since Gen3
        // has no flag of its own.
        DisconnectionText(
            isGen1 = false,
            isGen2 = false,
            fromSettings = false,
            onWifiChange = {}
        )
    }
}
