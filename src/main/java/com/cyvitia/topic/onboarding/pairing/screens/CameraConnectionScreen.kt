/*
 * Renders the camera pairing step in which the app waits for a camera to connect. A diagram, a
 * connecting bar, a heading and a centered hint are stacked in a column inside the shared Screen
 * layout. The caller creates the ConnectingBarState and passes it in, and ConnectingBar reads it.
 * A progress bar appears in the top bar only when showProgress is set.
 */
package com.cyvitia.topic.onboarding.pairing.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.pairing.components.ConnectingBar
import com.cyvitia.topic.onboarding.pairing.stateholders.ConnectingBarState
import com.cyvitia.topic.onboarding.pairing.stateholders.rememberConnectingBarState

/**
 * connectingBarState is only handed on to ConnectingBar. Because showProgress defaults to false,
 * callers that omit it get an empty top bar.
 */
@Composable
fun CameraConnectionScreen(
    connectingBarState: ConnectingBarState,
    showProgress: Boolean = false,
) {
    Screen(
        topBar = {
            if (showProgress) {
                // The three fixed arguments are passed as given, and the bar is composed only when
                // showProgress is true.
                ProgressBar(
                    rememberProgressBarState(4, 5, 6),
                )
            }
        },
    ) {
        // The column takes 91.8% of the available width and is centered in the Screen content,
        // with its children stacked from the top.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.918f)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_diagram_connecting),
                contentDescription = "Connecting camera diagram",
            )
            // The space above and below the bar is given in Px and converted with toDp(true), the
            // same way as the hint's top padding.
            ConnectingBar(
                state = connectingBarState,
                modifier = Modifier.padding(top = Px(8f).toDp(true), bottom = Px(24f).toDp(true)),
            )
            BrandText(
                text = stringResource(id = R.string.general_connecting),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.blue900),
            )
            // The hint color gets two Neutral shades, while the heading gets a single Primary
            // shade.
            BrandText(
                text = stringResource(id = R.string.setup_camera_connection_hint),
                modifier = Modifier.padding(top = Px(8f).toDp(true)),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The preview builds its own state with a duration of 60000 and leaves showProgress false, so no
 * top bar is shown.
 */
@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        CameraConnectionScreen(
            connectingBarState = rememberConnectingBarState(duration = 60000),
        )
    }
}
