/*
 * Shows the screen for a lost monitor connection: a failure figure, a title, explanatory text and
 * action buttons inside the shared Screen layout. The three flags are passed unchanged to
 * DisconnectionText and DisconnectionButtons, which decide what to show. The screen itself only
 * closes the activity and opens the reset-instruction destination.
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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.NavigationButtonStyle
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.noconnection.components.DisconnectionButtons
import com.cyvitia.topic.pairing.noconnection.components.DisconnectionText

/**
 * The controller defaults to LocalNavController.current, and the preview passes its own
 * rememberNavController() instead. onRetry and onSupport default to no-ops and are only forwarded
 * to DisconnectionButtons.
 */
@Composable
fun CameraDisconnectedScreen(
    isConnected: Boolean,
    canRetry: Boolean,
    showHelp: Boolean,
    controller: NavController = LocalNavController.current,
    onRetry: () -> Unit = {},
    onSupport: () -> Unit = {}
) {
    // Read here because composition locals cannot be read inside the non-composable onBackClick
    // lambda.
    val context = LocalContext.current

    // The close button finishes the hosting activity rather than popping the navigation back
    // stack. If the context is not an Activity, for example a wrapping context, the click does
    // nothing.
    Screen(
        showBackButton = true,
        navigationButtonStyle = NavigationButtonStyle.Close,
        onBackClick = { if (context is Activity) context.finish() }) {
        Column(
            modifier = Modifier
                .padding(top = Px(42).toDp(true))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_figure_status_failed),
                contentDescription = "Network offline figure",
                modifier = Modifier.size(Px(240).toDp(true)),
                contentScale = ContentScale.FillWidth
            )

            BrandText(
                stringResource(R.string.setup_title_monitor_disconnected),
                color = BrandTheme.color(Primary.pink900),
                style = BrandTheme.typography.h2Bold,
                modifier = Modifier.padding(bottom = Px(8).toDp(true)),
                textAlign = TextAlign.Center
            )

            // The trailing lambda is the text's link action. It navigates with the same controller
            // that is handed to the buttons.
            DisconnectionText(isConnected, canRetry, showHelp) {
                controller.navigate(Pairing.ResetInstruction)
            }
        }

        // This sits outside the Column and takes a two-dimensional Alignment, so it is pinned to
        // the bottom of Screen's content area instead of following the text.
        DisconnectionButtons(
            isConnected,
            showHelp,
            controller,
            onRetry,
            onSupport,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Renders the fully offline state, with retry and help both off, in each theme, screen and locale
 * preview.
 */
@PreviewInTheme
@PreviewInScreen
@PreviewInLocale
@Composable
private fun ScreenPreview() {
    BrandTheme {
        CameraDisconnectedScreen(
            isConnected = false,
            canRetry = false,
            showHelp = false,
            controller = rememberNavController()
        )
    }
}
