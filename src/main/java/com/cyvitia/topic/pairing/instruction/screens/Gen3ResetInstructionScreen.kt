/*
 * Shows an instruction screen with a heading, tappable instruction figures and a Next button, then
 * routes onward in the pairing flow. Gen3ResetInstructionScreen owns the state: it gets a
 * PermissionViewModel and picks the next pairing destination when Next is pressed. ScreenContent
 * is stateless layout that only forwards callbacks, which lets the preview render it without a
 * view model.
 */
package com.cyvitia.topic.pairing.instruction.screens

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.NavigationButtonStyle
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.instruction.components.Gen3FixInstructionFigures
import com.cyvitia.topic.pairing.permission.stateholders.PermissionViewModel

@Composable
fun Gen3ResetInstructionScreen(onFiguresClick: () -> Unit = {}) {
    val context = LocalContext.current
    val navController = LocalNavController.current
    // The factory runs only when no PermissionViewModel exists yet for the current owner. It is
    // given the application context so the view model does not keep the Activity alive.
    val permissionViewModel: PermissionViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                PermissionViewModel(context.applicationContext)
            }
        }
    )

    ScreenContent(
        context = context,
        onNext = {
            val nextRoute = if (permissionViewModel.bluetoothPermissionsGranted && permissionViewModel.locationPermissionsGranted) {
                if (permissionViewModel.bleEnabled && permissionViewModel.locationEnabled) {
                    Pairing.BleScanning
                } else if (!permissionViewModel.bleEnabled) {
                    Pairing.BluetoothSettings
                } else {
                    Pairing.LocationSettings
                }
            } else {
                Pairing.PermissionsGrant
            }
            navController.navigate(nextRoute)
        },
        onFiguresClick = onFiguresClick
    )
}

/**
 * The context is passed in only so the close button can finish the hosting Activity.
 */
@Composable
internal fun ScreenContent(
    context: Context,
    onNext: () -> Unit = {},
    onFiguresClick: () -> Unit = {},
) {
    Screen(
        showBackButton = true,
        navigationButtonStyle = NavigationButtonStyle.Close,
        onBackClick = {
            if (context is Activity) {
                context.finish()
            }
        },
    ) {

        // The column is pinned to the top, and the Next button is pinned separately to the bottom
        // of the same Screen content.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BrandText(
                text = stringResource(R.string.general_change_wifi),
                modifier = Modifier.padding(vertical = Px(24).toDp(true)),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )
            Gen3FixInstructionFigures(
                modifier = Modifier.fillMaxWidth(),
                onClick = onFiguresClick
            )
        }


        FilledButton(
            text = stringResource(R.string.general_next),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            hierarchy = ButtonHierarchy.High,
            onClick = onNext,
        )

    }

}

@Composable
@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
private fun ScreenPreview() {
    BrandTheme {
        // The preview supplies no callbacks, so Next and the figures are no-ops there.
        ScreenContent(context = LocalContext.current)
    }
}
