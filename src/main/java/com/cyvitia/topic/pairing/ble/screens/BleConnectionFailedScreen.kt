/*
 * Shows the failure screen for a Bluetooth LE connection during pairing: an illustration,
 * explanatory text and three ways forward (retry the scan, switch to the QR-code Wi-Fi flow, or
 * leave). Leaving goes through a confirmation popup whose wording depends on stopPairing.
 * Confirming navigates to the home activity and finishes the hosting Activity. The popup state is
 * built and configured in the same composition before TextPopup and the screen body read it, and
 * the leave link only opens it. showProgress decides just whether the top bar shows a progress
 * indicator.
 */
package com.cyvitia.topic.pairing.ble.screens

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

/**
 * controller defaults to the NavController from the composition local, so callers inside the nav
 * host can omit it, while previews or tests may pass one.
 */
@Composable
fun BleConnectionFailedScreen(
    showProgress: Boolean,
    stopPairing: Boolean,
    controller: NavController = LocalNavController.current
) {
    val context = LocalContext.current
    // The apply block runs on every composition, so the popup texts are resolved again with
    // stringResource each time, which also picks up locale changes; stringResource can only be
    // called from composable code, which is why the text is set here and not in a click callback.
    val popupState = rememberTextPopupState().apply {
        // With stopPairing true the popup uses the stop-pairing title, body and confirm label;
        // with false it uses the leave/change-Wi-Fi wording and a generic leave label. The cancel
        // label is the same in both cases.
        setText(
            title = stringResource(
                if (stopPairing) {
                    R.string.popup_setup_title_stop_pairing
                } else {
                    R.string.setup_popup_title_leave_change_wifi
                }
            ),
            description = stringResource(
                if (stopPairing) {
                    R.string.popup_setup_body_stop_pairing
                } else {
                    R.string.setup_popup_body_leave_change_wifi
                }
            ),
            actionBtnText = stringResource(
                if (stopPairing) {
                    R.string.popup_setup_confirm_stop_pairing
                } else {
                    R.string.general_leave
                }
            ),
            skipBtnText = stringResource(R.string.general_cancel)
        )
        // Cancel only dismisses the popup. The action navigates to Home.Activity first and then
        // finishes the current Activity. LocalContext can be a context that is not an Activity,
        // and in that case only the navigation happens.
        setAction(
            onCancel = this::dismiss,
            onAction = {
                controller.navigate(Home.Activity)
                if (context is Activity) {
                    context.finish()
                }
            }
        )
    }
    // TextPopup is composed on every pass and takes its visibility from popupState, which the
    // leave link opens.
    TextPopup(
        state = popupState
    )
    Screen(
        topBar = {
            if (showProgress) {
                // Composed only when showProgress is true; otherwise the top bar slot is left
                // empty.
                ProgressBar(
                    state = rememberProgressBarState(4, 5)
                )
            }
        }
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1F) gives this column all vertical space left over after the button column,
            // so the buttons stay at the bottom and the illustration and text are centred in the
            // space above.
            Column(
                modifier = Modifier.weight(1F),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painterResource(R.drawable.ic_figure_status_failed),
                    contentDescription = "Pairing failed figure",
                    modifier = Modifier.size(Px(240F).toDp(true)).align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.FillWidth
                )
                BrandText(
                    text = stringResource(R.string.setup_error_ble_connection_failed_title),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            bottom = Px(8F).toDp(true)
                        ),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Primary.pink900),
                    textAlign = TextAlign.Center,
                )
                BrandText(
                        text = stringResource(R.string.setup_body1_error_finding_camera),
                        color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                )
                BrandText(
                    text = stringResource(R.string.setup_body2_error_finding_camera),
                    modifier = Modifier.padding(vertical = Px(16F).toDp(true)),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                )
                BrandText(
                    text = stringResource(R.string.setup_error_ble_connection_failed_body3),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Retrying goes back to BLE scanning and removes this failure screen from the back
                // stack (inclusive), so pressing back on the scan screen does not return here.
                FilledButton(
                    text = stringResource(R.string.general_try_again),
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = ButtonHierarchy.High,
                    onClick = {
                        controller.navigate(Pairing.BleScanning) {
                            popUpTo(Pairing.BleConnectionFailed::class) {
                                inclusive = true
                            }
                        }
                    }
                )
                // Switches to Wi-Fi input with useBle = false, the QR-code path, and clears the
                // back stack down to and including the Pairing.ScanningFailed entry.
                OutlinedButton(
                    text = stringResource(R.string.general_setup_use_qr_code),
                    hierarchy = ButtonHierarchy.High,
                    modifier = Modifier.fillMaxWidth().padding(vertical = Px(16F).toDp(true)),
                    onClick = {
                        controller.navigate(Pairing.WifiInput(useBle = false)) {
                            popUpTo(Pairing.ScanningFailed::class) {
                                inclusive = true
                            }
                        }
                    }
                )
                // This plain clickable text does not navigate by itself; it only opens the
                // confirmation popup configured above.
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

/**
 * Renders the screen with the progress bar shown and the leave/change-Wi-Fi popup wording
 * (stopPairing = false), across the locale, screen and theme preview variants.
 */
@Composable
@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
private fun ScreenPreview() {
    BrandTheme {
        BleConnectionFailedScreen(
            showProgress = true,
            stopPairing = false,
        )
    }
}
