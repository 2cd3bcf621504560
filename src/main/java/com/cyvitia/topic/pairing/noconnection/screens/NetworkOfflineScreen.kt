/*
 * Shows an offline notice with an illustration, a centered title and a body text, and an OK button
 * that closes the hosting activity. An outer column stacks a weighted content column above the
 * button, so the content is centered in whatever height the button leaves free. The context is
 * read once during composition and used later by the button's click handler. The preview renders
 * the screen inside BrandTheme.
 */
package com.cyvitia.topic.pairing.noconnection.screens

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

@Composable
internal fun NetworkOfflineScreen() {
    // Captured during composition because the click lambda runs outside composition and cannot
    // read LocalContext; if this context is not itself an Activity, for example a wrapper around
    // one, the OK button does nothing.
    val context = LocalContext.current

    Screen {
        // Fills the width and is pinned to the top center of the Screen container, with children
        // stacked from the top.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this column all the outer column's height left after the button,
            // which keeps the button at the bottom and centers the image and texts vertically in
            // the remaining space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_figure_offline),
                    contentDescription = "Network offline figure",
                    modifier = Modifier.size(Px(240).toDp(true)),
                    contentScale = ContentScale.FillWidth
                )
                // The bottom padding separates the title from the body text, and TextAlign.Center
                // keeps wrapped lines centered under the image.
                BrandText(
                    modifier = Modifier.padding(bottom = Px(8).toDp(true)),
                    text = stringResource(R.string.setup_title_network_offline),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Primary.pink900),
                    textAlign = TextAlign.Center
                )
                BrandText(
                    text = stringResource(R.string.setup_body_network_offline),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                    textAlign = TextAlign.Center
                )
            }
            FilledButton(
                text = stringResource(R.string.general_ok),
                modifier = Modifier
                    .fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                onClick = {
                    // Closes the hosting activity, if there is one
                    if (context is Activity)
                        context.finish()
                }
            )
        }
    }
}

@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    // The screen reads BrandTheme colors and typography, so the preview wraps it in BrandTheme.
    BrandTheme {
        NetworkOfflineScreen()
    }
}
