/*
 * Runs the BLE scan step of camera pairing. BleScanningScreen watches ScanningViewModel's uiState:
 * it starts a scan when the state is Idle, copies the scanning flags into local state, and on
 * Success or Failure stops the scan, reports through its callbacks and navigates on. ScreenContent
 * draws the animation, the status text and an optional QR-code link, and owns a confirmation popup
 * that the back button opens. The flags reach ScreenContent as lambdas, so it reads them only when
 * it draws.
 */
package com.cyvitia.topic.pairing.ble.screens

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.compose.rememberNavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.common.ui.unit.px
import com.cyvitia.common.util.manager.VibrationManager
import com.cyvitia.common.util.manager.VibrationStyle
import com.cyvitia.domain.entity.pairing.BleDeviceEntity
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.ble.components.QrCodeText
import com.cyvitia.topic.pairing.ble.components.ScanStatusText
import com.cyvitia.topic.pairing.ble.components.ScanningAnimation
import com.cyvitia.topic.pairing.ble.stateholders.ScanState
import com.cyvitia.topic.pairing.ble.stateholders.ScanningViewModel

@SuppressLint("MissingPermission")
@Composable
fun BleScanningScreen(
    onScanSuccess: (List<BleDeviceEntity>) -> Unit,
    onFailureTrack: (String) -> Unit,
    stopPairing: Boolean,
    showProgress: Boolean
) {
    val navController = LocalNavController.current
    // hiltViewModel ties the ViewModel to the current ViewModelStoreOwner, so the scan state
    // survives recomposition.
    val scanningViewModel: ScanningViewModel = hiltViewModel()
    val uiState by scanningViewModel.uiState.collectAsState()

    val showQrCodeOptionState = remember { mutableStateOf(false) }
    val foundCameraState = remember { mutableStateOf(false) }

    val context = LocalContext.current
    val vibrationManager = remember { VibrationManager(context) }

    // The effect is keyed on uiState, so it cancels and restarts for each new state value, and
    // each branch runs once per distinct state.
    LaunchedEffect(uiState) {
        when (val state = uiState) {
            ScanState.Idle -> {
                // The scan is started by the state, not by a one-off call, so a new scan begins
                // whenever the ViewModel goes back to Idle.
                scanningViewModel.startScan()
            }

            is ScanState.Scanning -> {
                // This vibrates on every Scanning state that has foundCamera set, not just the
                // first one.
                if (state.foundCamera) {
                    vibrationManager.vibrate(VibrationStyle.Shaky)
                }
                // These values are copied into remembered state because ScreenContent reads them
                // through the lambdas below.
                showQrCodeOptionState.value = state.showQrCodeOption
                foundCameraState.value = state.foundCamera
            }

            is ScanState.Success -> {
                // The scan stops before the results are handed over and before navigating away.
                scanningViewModel.stopScan()
                onScanSuccess(state.cameras)
                // One camera goes straight to the connection step, and two or more go to camera
                // selection. An empty list navigates nowhere, so the screen stays up.
                if (state.cameras.size == 1) {
                    navController.navigate(Pairing.BleConnection())
                }
                if (state.cameras.size > 1) {
                    navController.navigate(Pairing.CameraSelection)
                }
            }

            is ScanState.Failure -> {
                // The error text is reported before the scan stops and the failure screen opens.
                onFailureTrack(state.errorMessage)
                scanningViewModel.stopScan()
                navController.navigate(Pairing.ScanningFailed)
            }
        }
    }

    // stopScan is passed as onLeave, so confirming the leave popup ends the scan first.
    ScreenContent(
        navController,
        scanningViewModel::stopScan,
        stopPairing,
        showProgress,
        { showQrCodeOptionState.value },
        { foundCameraState.value }
    )
}

/**
 * Every parameter has a default so the preview can call this with no arguments.
 */
@Composable
private fun ScreenContent(
    navController: NavController = rememberNavController(),
    onLeave: () -> Unit = {},
    stopPairing: Boolean = false,
    showProgress: Boolean = false,
    showQrCodeOption: () -> Boolean = { true },
    foundCamera: () -> Boolean = { false }
) {
    val context = LocalContext.current
    // The popup's text and actions are set again on each recomposition. stopPairing picks between
    // the "stop pairing" wording and the "leave" wording.
    val popupState = rememberTextPopupState().apply {
        setText(
            title = stringResource(
                id = if (stopPairing) R.string.popup_setup_title_stop_pairing
                else R.string.setup_popup_title_leave_change_wifi
            ),
            description = stringResource(
                id = if (stopPairing) R.string.popup_setup_body_stop_pairing
                else R.string.setup_popup_body_leave_change_wifi
            ),
            actionBtnText = stringResource(
                id = if (stopPairing) R.string.popup_setup_confirm_stop_pairing
                else R.string.general_leave
            ),
            skipBtnText = stringResource(id = R.string.general_cancel)
        )

        // The primary button is the one that leaves. The secondary button only closes the popup
        // and keeps scanning.
        setAction(
            onCancel = this::dismiss,
            onAction = {
                onLeave()
                if (stopPairing) {
                    // The route pops BleScanning inclusively, so pressing back from Beginning
                    // cannot return to this screen.
                    navController.navigate(
                        route = Pairing.Beginning,
                        navOptions = NavOptions.Builder()
                            .setPopUpTo(Pairing.BleScanning::class, true)
                            .build()
                    )
                } else {
                    // The host activity is finished only when the context is the Activity itself.
                    // Otherwise the scan stops and the popup closes.
                    if (context is Activity) {
                        context.finish()
                    }
                }
                dismiss()
            }
        )
    }

    TextPopup(state = popupState)

    Screen(
        topBar = {
            if (showProgress) {
                // The bar shows the last of four setup steps.
                ProgressBar(state = rememberProgressBarState(currentStep = 4, totalSteps = 4))
            }
        },
        showBackButton = true,
        onBackClick = { popupState.open() }
    ) {
        // The column is anchored to the bottom with a fixed bottom padding, so the content sits
        // above the QR-code link.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 320.px.toDp(true))
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ScanningAnimation()

            // The lambda is passed on unchanged, so the status text reads foundCamera itself.
            ScanStatusText(
                modifier = Modifier.padding(top = 36.px.toDp(true), bottom = 8.px.toDp(true)),
                foundCamera = foundCamera
            )

            BrandText(
                text = stringResource(R.string.setup_body_finding_camera),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                textAlign = TextAlign.Center
            )
        }

        // The click opens Wi-Fi input with useBle set to false and removes this screen from the
        // back stack.
        QrCodeText(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(42.px.toDp(true)),
            show = showQrCodeOption,
            onTextClick = {
                navController.navigate(
                    route = Pairing.WifiInput(useBle = false),
                    navOptions = NavOptions.Builder()
                        .setPopUpTo(Pairing.BleScanning::class, true)
                        .build()
                )
            }
        )
    }
}

@Composable
@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
private fun ScreenPreview() {
    // With the defaults, the preview shows the QR option and no camera found.
    BrandTheme {
        ScreenContent()
    }
}
