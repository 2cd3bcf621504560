/*
 * Asks for the runtime permissions needed for pairing, first the Bluetooth set and then the
 * location set, and then routes to BLE scanning or to the Bluetooth or location settings screen.
 * The screen's button starts the chain. The Bluetooth launcher hands off to the location launcher
 * only when every Bluetooth permission is granted. Any denial fills the shared popup with a prompt
 * to open app settings. On resume, a flag held by the view model decides whether to re-check.
 * ScreenContent only draws the layout and receives the button action as a lambda.
 */
package com.cyvitia.topic.pairing.permission.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.LifecycleEventObserver
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.common.util.helper.PermissionHelper
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.permission.stateholders.PermissionViewModel

@Composable
fun PermissionsGrantScreen(
    showProgress: Boolean,
    controller: NavController = LocalNavController.current
) {
    // Captured once so the launcher callbacks can read strings while the popup is being built.
    val context = LocalContext.current
    // The factory runs only when no PermissionViewModel exists yet in the owner's store. Later
    // recompositions, and a recreated activity, reuse the instance, so it gets the application
    // context, which outlives the activity.
    val model: PermissionViewModel = viewModel { PermissionViewModel(context.applicationContext) }

    // Both launchers share this popup state and overwrite its text and actions before each open,
    // so only the latest denial's message is shown.
    val popupState = rememberTextPopupState()
    // The result maps each requested permission to whether it was granted. One false value, for
    // example {A=true, B=false}, opens the popup. An empty result holds no false, so it falls
    // through to navigation.
    val locationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.contains(false)) popupState.setText(
            title = context.getString(R.string.autofill_allow_location_access_button),
            description = context.getString(R.string.setup_body_location_turn_on),
            actionBtnText = context.getString(R.string.general_settings),
            skipBtnText = context.getString(R.string.general_cancel)
        ).setAction(onCancel = popupState::dismiss, onAction = {
            model.openAppSettings()
            popupState.dismiss()
        }).open()
        else {
            // Bluetooth is checked before location, so with both switched off the user goes to
            // BluetoothSettings first. Both on leads to BleScanning.
            if (model.bleEnabled && model.locationEnabled) controller.navigate(Pairing.BleScanning)
            else if (!model.bleEnabled) controller.navigate(Pairing.BluetoothSettings)
            else controller.navigate(Pairing.LocationSettings)
        }
    }
    // Location is requested only after a fully granted Bluetooth result, so location is never
    // asked for while any Bluetooth permission is still denied on this path.
    val bluetoothLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.contains(false)) popupState.setText(
            title = context.getString(R.string.setup_popup_title_ble_permission_custom),
            description = context.getString(R.string.setup_popup_body_ble_permission_custom),
            actionBtnText = context.getString(R.string.general_settings),
            skipBtnText = context.getString(R.string.general_cancel)
        ).setAction(onCancel = popupState::dismiss, onAction = {
            model.openAppSettings()
            popupState.dismiss()
        }).open()
        else locationLauncher.launch(PermissionHelper.getLocationPermissions())
    }

    // Re-check permissions when coming back from the app settings screen
    LifecycleEventObserver(LocalLifecycleOwner.current, onResume = {
        if (model.appSettingsOpened) {
            // Cleared before any launch. The system permission dialog started below causes another
            // resume, and this flag stops that resume from running the check again.
            model.appSettingsOpened = false
            // If either set is still missing, the whole chain restarts from Bluetooth, which
            // cascades to location once Bluetooth is granted.
            if (model.bluetoothPermissionsGranted && model.locationPermissionsGranted) {
                if (model.bleEnabled && model.locationEnabled) controller.navigate(Pairing.BleScanning)
                else if (!model.bleEnabled) controller.navigate(Pairing.BluetoothSettings)
                else controller.navigate(Pairing.LocationSettings)
            } else bluetoothLauncher.launch(PermissionHelper.getBluetoothPermissions())
        }
    })
    // Placed once in the tree. It shows whatever popupState currently holds, so the callbacks
    // above only need to change the state.
    TextPopup(state = popupState)
    // When both permission sets are already granted, the button routes by whether Bluetooth and
    // location are switched on, as the launcher callbacks and the resume check do.
    ScreenContent(navController = controller, showProgress = showProgress, onAllowBluetooth = {
        if (!model.bluetoothPermissionsGranted) bluetoothLauncher.launch(PermissionHelper.getBluetoothPermissions())
        else if (!model.locationPermissionsGranted) locationLauncher.launch(PermissionHelper.getLocationPermissions())
        else if (model.bleEnabled && model.locationEnabled) controller.navigate(Pairing.BleScanning)
        else if (!model.bleEnabled) controller.navigate(Pairing.BluetoothSettings)
        else controller.navigate(Pairing.LocationSettings)
    })
}

/**
 * Takes the NavController only for back navigation and the QR-code link. The defaults let the
 * preview call it with just a controller.
 */
@Composable
private fun ScreenContent(
    navController: NavController,
    showProgress: Boolean = false,
    onAllowBluetooth: () -> Unit = {}
) {
    Screen(
        showBackButton = true,
        onBackClick = { navController.popBackStack() },
        topBar = {
            if (showProgress) ProgressBar(state = rememberProgressBarState(currentStep = 4, totalSteps = 4))
        },
    ) {
        // Column is aligned inside Screen's content scope, which supplies align here.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrandText(
                text = stringResource(R.string.setup_title_allow_bluetooth),
                modifier = Modifier.padding(bottom = Px(8).toDp(true)),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )
            BrandText(
                text = stringResource(R.string.setup_body_allow_bluetooth),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
            )
            // weight(1f) gives the image all leftover vertical space, which pushes the button and
            // the link to the bottom of the column.
            Image(
                modifier = Modifier
                    .size(Px(240).toDp(true))
                    .weight(1f)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.ic_figure_permission_bluetooth),
                contentDescription = "Allow bluetooth permission figure",
                contentScale = ContentScale.FillWidth
            )
            // Every tap goes through onAllowBluetooth, so this button holds no logic of its own.
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.setup_title_allow_bluetooth),
                hierarchy = ButtonHierarchy.High,
                onClick = onAllowBluetooth
            )
            // Navigates straight to WifiInput(false) and skips every permission request in this
            // screen.
            BrandText(
                modifier = Modifier
                    .padding(top = Px(16).toDp(true))
                    .align(Alignment.CenterHorizontally)
                    .clickable { navController.navigate(Pairing.WifiInput(false)) },
                text = stringResource(R.string.general_setup_use_qr_code),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(Primary.green900)
            )
        }
    }
}

/**
 * Renders ScreenContent with its defaults, so the preview shows no progress bar and the button
 * does nothing.
 */
@PreviewInTheme
@PreviewInScreen
@PreviewInLocale
@Composable
private fun ScreenPreview() = BrandTheme {
    ScreenContent(rememberNavController())
}
