/*
 * Shows the pairing screen reached when a scan fails, offering a retry, a switch to the QR-code
 * path, or leaving setup behind a confirmation popup. One popup state gets its texts, chosen by
 * stopPairing, and a confirm action that navigates to Home.Activity and finishes the hosting
 * Activity. The bottom "leave" link only opens that popup. The figure and message texts sit in a
 * weighted column that takes the spare height, with the buttons stacked below it. showProgress
 * only toggles the progress bar in the bottom bar.
 */
package com.cyvitia.topic.pairing.ble.screens

import android.app.Activity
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

import com.cyvitia.topic.pairing.R

/**
 * navController defaults to LocalNavController.current, so callers inside a host that provides it
 * can omit the argument.
 */
@Composable
fun ScanningFailedScreen(
    showProgress: Boolean,
    stopPairing: Boolean,
    navController: NavController = LocalNavController.current,
) {
    // Read here because the popup's action lambda runs outside composition, where composition
    // locals cannot be read.
    val context = LocalContext.current

    // Texts are set on every recomposition, so they follow the current stopPairing value and
    // locale. stringResource only works in composable scope, which is why they are resolved here.
    // For example, stopPairing = true picks the stop-pairing title, body and confirm label, while
    // false picks the leave/change-wifi texts with the generic leave label; cancel is the same
    // either way.
    val popupState = rememberTextPopupState()
    popupState.setText(
        title = stringResource(
            if (stopPairing) R.string.popup_setup_title_stop_pairing
            else R.string.setup_popup_title_leave_change_wifi
        ),
        description = stringResource(
            if (stopPairing) R.string.popup_setup_body_stop_pairing
            else R.string.setup_popup_body_leave_change_wifi
        ),
        actionBtnText = stringResource(
            if (stopPairing) R.string.popup_setup_confirm_stop_pairing
            else R.string.general_leave
        ),
        skipBtnText = stringResource(id = R.string.general_cancel)
    )
    // Confirming navigates to Home.Activity first and then finishes the Activity. If the context
    // is not an Activity, only the navigation happens. Cancel just dismisses.
    popupState.setAction(
        onCancel = popupState::dismiss,
        onAction = {
            navController.navigate(Home.Activity)
            if (context is Activity) context.finish()
        }
    )

    // The popup is composed next to the screen and is driven entirely by popupState.
    TextPopup(popupState)

    // The progress bar is drawn with the fixed arguments 4 and 5 whenever showProgress is true;
    // otherwise the bottom bar is empty.
    Screen(
        bottomBar = {
            if (showProgress) ProgressBar(rememberProgressBarState(4, 5))
        }
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) makes this column take the height left after the button column, and
            // Center places the figure and texts in the middle of that space, keeping the buttons
            // at the bottom.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_figure_status_not_found),
                    contentDescription = "Scan failed figure",
                    modifier = Modifier
                        .size(Px(240f).toDp(true))
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillWidth
                )

                BrandText(
                    text = stringResource(R.string.setup_error_ble_connection_failed_title),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = Px(32f).toDp(true)),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Primary.pink900),
                    textAlign = TextAlign.Center
                )

                BrandText(
                    text = stringResource(R.string.setup_body1_error_finding_camera),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
                )

                BrandText(
                    text = stringResource(R.string.setup_body2_error_finding_camera),
                    modifier = Modifier.padding(vertical = Px(16f).toDp(true)),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
                )

                BrandText(
                    text = stringResource(R.string.setup_body3_error_finding_camera),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
                )
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Navigating without popUpTo leaves this failure screen on the back stack beneath
                // the new scan.
                FilledButton(
                    text = stringResource(R.string.general_try_again),
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = ButtonHierarchy.High,
                    onClick = { navController.navigate(Pairing.BleScanning) }
                )

                OutlinedButton(
                    text = stringResource(R.string.general_setup_use_qr_code),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Px(16f).toDp(true)),
                    hierarchy = ButtonHierarchy.High,
                    onClick = {
                        navController.navigate(Pairing.WifiInput(false)) {
                            // Removing ScanningFailed inclusively means pressing back from Wi-Fi
                            // input skips this screen.
                            popUpTo<Pairing.ScanningFailed> { inclusive = true }
                        }
                    }
                )

                // Tapping only opens the confirmation popup; nothing leaves until its action
                // button is pressed.
                BrandText(
                    text = stringResource(R.string.general_leave),
                    modifier = Modifier.clickable { popupState.open() },
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(Primary.green900)
                )
            }
        }
    }
}

@PreviewInScreen
@PreviewInTheme
@PreviewInLocale
@Composable
private fun ScreenPreview() {
    // Wrapped in BrandTheme because the screen reads BrandTheme colors and typography. stopPairing
    // = true previews the stop-pairing popup texts.
    BrandTheme {
        ScanningFailedScreen(
            showProgress = true,
            stopPairing = true
        )
    }
}
