/*
 * Shows the pairing step that asks the user to turn Bluetooth on, then moves on once it is on.
 * BluetoothSettingsScreen reads the bleEnabled and locationEnabled flags of a PermissionViewModel
 * in two places: the main button's handler and a receiver for Bluetooth state broadcasts.
 * ScreenContent is the layout alone, and gets its navigation controller and click handler as
 * parameters so the preview can draw it without a view model. The screen can lead to BLE scanning,
 * to location settings, back to the beginning, or to Wi-Fi input without BLE.
 */
package com.cyvitia.topic.pairing.permission.screens

import android.bluetooth.BluetoothAdapter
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.tooling.SystemBroadcastReceiver
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.permission.stateholders.PermissionViewModel

/**
 * Screen asking the user to turn on Bluetooth.
 *
 * The main button opens the Bluetooth settings while Bluetooth is off. Once Bluetooth is on, it
 * navigates to the Bluetooth scanning screen, or to the location settings screen if location is
 * still disabled.
 */
@Composable
fun BluetoothSettingsScreen(isLoading: Boolean) {
    val navController = LocalNavController.current
    val context = LocalContext.current
    // The factory lambda runs only when the current ViewModelStoreOwner has no PermissionViewModel
    // yet. It is given the application context, which lives as long as the process, so the view
    // model can outlast an activity without holding one.
    val permissionViewModel = viewModel { PermissionViewModel(context.applicationContext) }

    // The order of the checks matters. Bluetooth off always opens the settings, whatever the
    // location state. For example, with bleEnabled true and locationEnabled false, the first two
    // tests fail and the location settings screen opens.
    val navigateNext = {
        if (permissionViewModel.bleEnabled && permissionViewModel.locationEnabled) {
            navController.navigate(Pairing.BleScanning)
        } else if (!permissionViewModel.bleEnabled) {
            permissionViewModel.openBluetoothSettings()
        } else {
            navController.navigate(Pairing.LocationSettings)
        }
    }

    ScreenContent(navController, isLoading = isLoading, onTurnOnClick = navigateNext)

    // Continue automatically once the user has turned Bluetooth on
    SystemBroadcastReceiver(BluetoothAdapter.ACTION_STATE_CHANGED) { intent ->
        val bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)
        // A broadcast without EXTRA_STATE gives Int.MIN_VALUE, which matches no branch and is
        // ignored. Intermediate states such as turning on or turning off are ignored as well, so
        // only STATE_ON navigates.
        when (bluetoothState) {
            BluetoothAdapter.STATE_ON -> {
                // bleEnabled is not checked here, because the broadcast itself reports that
                // Bluetooth is on. Only location decides between scanning and the location
                // settings screen.
                if (permissionViewModel.locationEnabled) {
                    navController.navigate(Pairing.BleScanning)
                } else {
                    navController.navigate(Pairing.LocationSettings)
                }
            }
            else -> {
                /* NO-OP */
            }
        }
    }
}

@Composable
private fun ScreenContent(
    navController: NavController,
    isLoading: Boolean = false,
    onTurnOnClick: () -> Unit = {},
) {
    // Back uses navigate to the Beginning destination rather than popping the stack, so it pushes
    // a new entry.
    Screen(
        topBar = {
            if (isLoading) {
                // Shown only while isLoading, as a bar filled to its last step, 4 of 4.
                ProgressBar(state = rememberProgressBarState(totalSteps = 4, currentStep = 4))
            }
        },
        showBackButton = true,
        onBackClick = { navController.navigate(Pairing.Beginning) },
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BrandText(
                text = stringResource(R.string.setup_title_ble_turn_on),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900),
                modifier = Modifier.padding(bottom = Px(8).toDp(true))
            )
            BrandText(
                text = stringResource(R.string.setup_popup_body_ble_permission_system),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
            )

            // weight(1f) gives the image the column's leftover height, which pushes the button and
            // the QR code link toward the bottom. FillWidth scales the figure to the image's
            // width.
            Image(
                painter = painterResource(id = R.drawable.ic_figure_permission_bluetooth),
                contentDescription = "Allow bluetooth permission figure",
                modifier = Modifier
                    .size(Px(240).toDp(true))
                    .weight(1f)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.FillWidth,
            )

            FilledButton(
                text = stringResource(R.string.setup_title_ble_turn_on),
                hierarchy = ButtonHierarchy.High,
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = onTurnOnClick
            )

            // This clickable text leaves the Bluetooth path and goes to Wi-Fi input with useBle
            // set to false.
            BrandText(
                text = stringResource(R.string.general_setup_use_qr_code),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(Primary.green900),
                modifier = Modifier
                    .padding(top = Px(16).toDp(true))
                    .align(Alignment.CenterHorizontally)
                    .clickable { navController.navigate(Pairing.WifiInput(useBle = false)) }
            )
        }
    }
}

@PreviewInScreen
@PreviewInLocale
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // With the default arguments, the preview shows no progress bar, and the main button does
        // nothing.
        ScreenContent(rememberNavController())
    }
}
