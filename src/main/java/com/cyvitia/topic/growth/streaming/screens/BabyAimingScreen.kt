/*
 * Builds the screen that helps the user aim the camera before setup continues. It reads the camera
 * step and the UI state from MattressViewModel as Compose state, so the screen redraws whenever
 * either one changes. It then gives a shared text popup its error text and two actions. It starts
 * the view model's timer and camera-state watch once. Finally it draws a title, a preview box that
 * shows an image, a loading animation or the live feed depending on the step, two example
 * pictures, a Next button that only works during the livestream, and an optional skip link.
 */
package com.cyvitia.topic.growth.streaming.screens

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Growth
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.NavigationButtonStyle
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.growth.R
import com.cyvitia.topic.growth.detectzone.stateholders.CameraState
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel
import com.cyvitia.topic.growth.detectzone.stateholders.UiState
import com.cyvitia.topic.growth.streaming.components.LiveFeed
import com.cyvitia.topic.growth.streaming.components.SmileLoadingAnimation

@Composable
fun BabyAimingScreen(
    mattressViewModel: MattressViewModel,
    showSkip: Boolean = false,
    onTimeout: () -> Unit = {},
    onSkip: () -> Unit = {},
    onSurfaceTextureAvailable: (TextureView, SurfaceTexture) -> Unit,
    navController: NavController = LocalNavController.current
) {
    // The code below compares CameraState values with `<`, so their order in CameraState decides
    // which preview branch is shown.
    val currentStep by mattressViewModel.cameraState.collectAsState()
    val uiState by mattressViewModel.uiState.collectAsState()

    val popupState = rememberTextPopupState()
    val popupTitle = stringResource(R.string.general_error_title)
    // The popup text depends only on the UI state. A SubmitFailure shows the command error, and
    // every other state, including success or idle, falls back to the disconnect message.
    val popupDescription = if (uiState is UiState.SubmitFailure) {
        stringResource(R.string.command_error_message)
    } else {
        stringResource(R.string.disconnect_error_message)
    }

    // This call and setAction run again on every recomposition, so the popup always has the
    // description that matches the newest uiState by the time it opens.
    popupState.setText(
        popupTitle,
        popupDescription,
        stringResource(R.string.general_try_again),
        stringResource(R.string.setup_later)
    )
    // The action button calls onSkip first, then moves to Home, then closes the popup. The cancel
    // button resets the timer before it starts it again with the same onTimeout, which gives the
    // countdown a fresh start instead of carrying on from where it was.
    popupState.setAction(
        onAction = {
            onSkip()
            navController.navigate(Home.Activity)
            popupState.dismiss()
        },
        onCancel = {
            mattressViewModel.resetTimer()
            mattressViewModel.startTimer(onTimeout)
            popupState.dismiss()
        },
    )

    // Keying on Unit means this runs once each time the screen enters composition, not on every
    // recomposition. Without that, a new timer and a new camera-state watch would be added each
    // time the state changed. The view model gets popupState::open, so the view model decides when
    // the popup appears.
    LaunchedEffect(Unit) {
        mattressViewModel.startTimer(onTimeout)
        mattressViewModel.observeCameraState(popupState::open)
    }

    // The popup is declared apart from the Screen content, and popupState alone controls whether
    // it is visible.
    TextPopup(popupState)

    Screen(
        showBackButton = true,
        navigationButtonStyle = NavigationButtonStyle.Back,
        onBackClick = { navController.popBackStack() },
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrandText(
                text = stringResource(R.string.adjust_camera_title),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = Px(8f).toDp(true)),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900),
            )
            BrandText(
                text = stringResource(R.string.adjust_camera_description),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = Px(32f).toDp(true)),
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                textAlign = TextAlign.Center
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(BrandTheme.color(Primary.green900)),
                contentAlignment = Alignment.Center
            ) {

                // Steps ordered after STATE_IDLE but before STATE_LIVESTREAM show a placeholder.
                // STATE_DISCONNECTED shows the disconnected image, and any other step in that
                // range shows the loading animation. STATE_IDLE, STATE_LIVESTREAM and any step
                // after it all fall through to the live feed.
                if (currentStep != CameraState.STATE_IDLE && currentStep < CameraState.STATE_LIVESTREAM) {
                    if (currentStep == CameraState.STATE_DISCONNECTED)
                        Image(
                            modifier = Modifier
                                .fillMaxWidth(),
                            painter = painterResource(id = R.drawable.ic_bg_camera_post),
                            contentScale = ContentScale.FillWidth,
                            contentDescription = "Disconnected camera figure"
                        )
                    else {
                        SmileLoadingAnimation(modifier = Modifier.size(Px(60f).toDp()))
                    }
                } else {
                    // supportHwDecode is passed as a lambda, so the view model is asked each time
                    // LiveFeed calls it rather than once when this screen is built. The centering
                    // image comes after the feed in the Box, so it is drawn on top of the video,
                    // centered.
                    LiveFeed(
                        onSurfaceTextureAvailable = onSurfaceTextureAvailable,
                        supportHwDecode = { mattressViewModel.supportHwDecode() }
                    )
                    Image(
                        painter = painterResource(R.drawable.img_centering),
                        contentDescription = "Centering figure"
                    )
                }
            }
            Spacer(Modifier.height(Px(32f).toDp()))
            // The two position examples share the row width equally through weight(1f), and each
            // one is kept square.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = Px(16f).toDp()),
                horizontalArrangement = Arrangement.spacedBy(Px(20f).toDp()),
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    painter = painterResource(R.drawable.position_monitor_wrong),
                    contentDescription = "Centering figure"
                )
                Image(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f),
                    painter = painterResource(R.drawable.position_monitor_right),
                    contentDescription = "Centering figure"
                )
            }
            // The weighted Spacer takes up the remaining height, which pushes the Next button and
            // the skip link to the bottom of the column.
            Spacer(Modifier.weight(1f))
            FilledButton(
                text = stringResource(R.string.general_next),
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                onClick = { navController.navigate(Growth.SetupCribRange) },
                status = {
                    if (currentStep == CameraState.STATE_LIVESTREAM) {
                        FilledButtonStatus.enable
                    } else {
                        FilledButtonStatus.disable
                    }
                }
            )
            // The skip link calls onSkip and then goes to Home, the same path as the popup's
            // action button but without dismissing any popup.
            if (showSkip) {
                BrandText(
                    text = stringResource(R.string.general_skip),
                    modifier = Modifier
                        .padding(top = Px(16f).toDp(true))
                        .align(Alignment.CenterHorizontally)
                        .clickable { onSkip(); navController.navigate(Home.Activity) },
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(Primary.green900)
                )
            }
        }
    }
}
