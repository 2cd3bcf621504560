/*
 * Shows one pairing instruction step whose description, animated diagram and button label depend
 * on an index taken from the Pairing.Instruction route on the back stack. PairingInstructionScreen
 * builds the next-step decision from PermissionViewModel state and passes it into ScreenContent,
 * which lays out the page. Index 0 sends the button press through that decision, while other
 * indices go straight to Wi-Fi input. The helper functions map the index to resources and fall
 * back to a default for unknown values, and rememberApngDrawable keeps one animation object per
 * resource.
 */
package com.cyvitia.topic.pairing.instruction.screens

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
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
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.permission.stateholders.PermissionViewModel
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun PairingInstructionScreen(
    showProgress: Boolean,
    onSupportClick: () -> Unit,
) {
    val context = LocalContext.current
    
    val navController = LocalNavController.current
    // The initializer is given the application context rather than the activity context, because
    // the ViewModel can outlive this composition and the activity.
    val permissionViewModel: PermissionViewModel = viewModel {
        PermissionViewModel(context.applicationContext)
    }
    
    // Checks run in a fixed order: permissions first, then the system toggles. For example, with
    // permissions granted and both Bluetooth and location off, the user goes to BluetoothSettings
    // first, not LocationSettings.
    val onNextClick = {
        when {
            // Permissions not granted, show grant screen first
            !(permissionViewModel.bluetoothPermissionsGranted && permissionViewModel.locationPermissionsGranted) -> {
                navController.navigate(Pairing.PermissionsGrant)
            }
            
            // Permissions granted, but toggles not enabled
            !permissionViewModel.bleEnabled || !permissionViewModel.locationEnabled -> {
                if (!permissionViewModel.bleEnabled) {
                    navController.navigate(Pairing.BluetoothSettings)
                } else {
                    navController.navigate(Pairing.LocationSettings)
                }
            }
            
            // Permissions and toggles ok, proceed with the flow
            else -> {
                navController.navigate(Pairing.BleScanning)
            }
        }
    }
    
    ScreenContent(
        navController = navController,
        showProgress = showProgress,
        onSupportClick = onSupportClick,
        onNextClick = onNextClick
    )
}

@Composable
private fun ScreenContent(
    navController: NavController,
    showProgress: Boolean = false,
    onSupportClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
) {
    // Starts at 0, so the first frame renders the index 0 content until the effect below replaces
    // it; rememberSaveable keeps the value across configuration changes.
    var instructionIndex by rememberSaveable { mutableIntStateOf(0) }
    
    // Runs once when this content enters composition and copies selectedOptionIndex from the
    // route. It needs a Pairing.Instruction entry on the back stack, since getBackStackEntry
    // throws when no matching entry exists.
    LaunchedEffect(Unit) {
        val instructionRoute: Pairing.Instruction =
            navController.getBackStackEntry<Pairing.Instruction>().toRoute<Pairing.Instruction>()
        instructionIndex = instructionRoute.selectedOptionIndex
    }
    
    fun onBackClick() {
        // Return to the beginning of the pairing flow, removing this screen from the back stack
        navController.navigate(Pairing.Beginning) {
            popUpTo(Pairing.Instruction::class) { inclusive = true }
        }
    }
    
    // When showProgress is set, the bottom bar shows step 4 of 4.
    Screen(showBackButton = true, onBackClick = ::onBackClick, bottomBar = {
        if (showProgress) {
            // Last step of the beginning flow, so show the 4th step as selected.
            ProgressBar(
                state = rememberProgressBarState(
                    totalSteps = 4, currentStep = 4,
                )
            )
        }
    }) {
        // The diagram's weight of 10 and the spacer's weight of 1 split the leftover height 10:1.
        // This pushes the button and support link to the bottom while the image fills most of the
        // space.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrandText(
                text = stringResource(R.string.setup_connect_to_power_nav_title),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )
            
            val descriptionSpacerSize = Px(8)
            BrandText(
                modifier = Modifier.padding(
                    top = descriptionSpacerSize.toDp(),
                    bottom = Px(32).toDp()
                ),
                text = stringResource(getInstructionDescriptionStringRes(instructionIndex)),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
            )
            
            // Animated APNG diagram
            Image(
                modifier = Modifier
                    .weight(10f)
                    .align(Alignment.CenterHorizontally)
                    .wrapContentWidth()
                    .clip(shape = RoundedCornerShape(Px(20).toDp()))
                    .background(
                        if (instructionIndex == 0) Color(0xFFE9E9E9) else Color.Transparent
                    ),
                painter = rememberDrawablePainter(rememberApngDrawable(getInstructionDiagramDrawableRes(instructionIndex))),
                contentDescription = null,
                contentScale = ContentScale.FillHeight
            )
            
            // Takes 1/11 of the leftover height. Without it the button would sit directly under
            // the diagram.
            Spacer(Modifier.weight(1f))
            
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(getButtonStringRes(instructionIndex)),
                hierarchy = ButtonHierarchy.High,
            ) {
                // Only index 0 goes through the permission and toggle checks in onNextClick.
                // Indices 1, 2 and any other value navigate straight to WifiInput with false.
                if (instructionIndex == 0) {
                    onNextClick()
                }
                else {
                    navController.navigate(Pairing.WifiInput(false))
                }
            }
            
            val learnMoreSpacerSize = Px(16)
            Spacer(Modifier.height(learnMoreSpacerSize.toDp()))
            
            // The support link calls onSupportClick directly, whatever the index is.
            BrandText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = onSupportClick),
                text = stringResource(R.string.setup_different_light_color_button),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(Primary.green900)
            )
        }
    }
}


/**
 * Indices 1 and anything outside 0 to 2 share the pulsing white label. For example, index 5 gives
 * setup_light_pulsing_white_button.
 */
@StringRes
private fun getButtonStringRes(instructionIndex: Int): Int {
    return when (instructionIndex) {
        0 -> R.string.setup_light_pulsing_amber_button
        1 -> R.string.setup_light_pulsing_white_button
        2 -> R.string.setup_light_green_button
        else -> R.string.setup_light_pulsing_white_button
    }
}

/**
 * The parameter is nullable. Null or any value other than 1 or 2 gives the gen3 description, the
 * same as index 0.
 */
@StringRes
private fun getInstructionDescriptionStringRes(instructionIndex: Int?): Int {
    return when (instructionIndex) {
        0 -> R.string.setup_connect_to_power_description_gen3
        1 -> R.string.setup_connect_to_power_description_cuboplus
        2 -> R.string.setup_connect_to_power_description_cubo1
        else -> R.string.setup_connect_to_power_description_gen3
    }
}


/**
 * Returns raw APNG resources rather than drawables. Null or any value outside 0 to 2 gives the
 * gen2 diagram, the same as index 1.
 */
@DrawableRes
private fun getInstructionDiagramDrawableRes(instructionIndex: Int?): Int {
    return when (instructionIndex) {
        0 -> R.raw.apng_camera_setup_gen3
        1 -> R.raw.apng_camera_setup_gen2
        2 -> R.raw.apng_camera_setup_gen1
        else -> R.raw.apng_camera_setup_gen2
    }
}

@Composable
private fun rememberApngDrawable(@DrawableRes drawableRes: Int): APNGDrawable {
    val context = LocalContext.current
    // Keyed on drawableRes, so a new APNGDrawable is built only when the resource changes. For
    // example, this happens when the effect moves the index from 0 to 2 and the diagram switches
    // from gen3 to gen1. Recompositions with the same resource reuse the existing object.
    return remember(drawableRes) {
        APNGDrawable(ResourceStreamLoader(context, drawableRes))
    }
}

@Preview
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // Uses a fresh NavController and the default parameters, so the preview renders with
        // showProgress false and no-op click handlers.
        ScreenContent(navController = rememberNavController())
    }
}
