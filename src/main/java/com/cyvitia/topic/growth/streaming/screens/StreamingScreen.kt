/*
 * Shows a live camera preview screen that drives its content from three values collected from
 * MattressViewModel: camera state, streaming time and retry count. On first composition it starts
 * the view model's timer and camera-state observation, passing the error popup's open function as
 * the callback for both. The preview box shows a loading animation, a static figure or the live
 * feed depending on camera state, and adds a timestamp overlay once streaming. A popup offers
 * either navigating home or restarting the timer, and the Next button is enabled only while the
 * camera is exactly in the livestream state.
 */
package com.cyvitia.topic.growth.streaming.screens

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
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
import com.cyvitia.topic.growth.streaming.components.LiveFeed
import com.cyvitia.topic.growth.streaming.components.SmileLoadingAnimation
import com.cyvitia.topic.growth.streaming.components.TimeStampText

@Composable
fun StreamingScreen(
    mattressViewModel: MattressViewModel,
    onTimeout: () -> Unit = {},
    onSurfaceTextureAvailable: (TextureView, SurfaceTexture) -> Unit,
    controller: NavController = LocalNavController.current,
    onClickNext: () -> Unit,
) {
    // collectAsState makes each of these three reads recompose the screen whenever the view model
    // emits a new value.
    val cameraState = mattressViewModel.cameraState.collectAsState()
    val streamingTime = mattressViewModel.streamingTime.collectAsState()
    val retryCount = mattressViewModel.retryCount.collectAsState()
    val textPopupState = rememberTextPopupState()

    // Runs on every recomposition, so the popup's title, message and two button labels are always
    // set from the current string resources.
    textPopupState.setText(
        stringResource(id = R.string.general_error_title),
        stringResource(id = R.string.disconnect_error_message),
        stringResource(id = R.string.general_try_again),
        stringResource(id = R.string.setup_later)
    )
    // The first action leaves for the home destination; the second resets the timer before
    // starting it again with the same callbacks as the initial start, then closes the popup.
    textPopupState.setAction(
        {
            controller.navigate(Home.Activity)
            textPopupState.dismiss()
        },
        {
            mattressViewModel.resetTimer()
            mattressViewModel.startTimer(onTimeout, textPopupState::open)
            textPopupState.dismiss()
        }
    )
    // Keyed on Unit, so this block runs once when the screen enters composition and not on later
    // recompositions, which keeps the timer and the camera observation from being started twice.
    LaunchedEffect(Unit) {
        mattressViewModel.startTimer(onTimeout, textPopupState::open)

        mattressViewModel.observeCameraState(textPopupState::open, true)
    }

    TextPopup(state = textPopupState)

    Screen {
        // The outer column fills the screen; the inner column takes all remaining height through
        // weight(1f), which pushes the Next button to the bottom.
        Column(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            Column(modifier = Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                BrandText(
                    text = stringResource(id = R.string.livefeed_welcome),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = Px(124).toDp(true), bottom = Px(8).toDp(true)),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Primary.green900)
                )
                BrandText(
                    text = stringResource(id = R.string.livefeed_description),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = Px(32).toDp(true)),
                    style = BrandTheme.typography.body1Regular, color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                    textAlign = TextAlign.Center,
                )

                // Height follows width at 16:9; for example, a 360dp wide box is 202.5dp tall.
                Box(
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(16.dp)).background(color = BrandTheme.color(Primary.green900)),
                    contentAlignment = Alignment.Center) {

                    // States strictly between idle and livestream show a placeholder; idle and
                    // every state at or above livestream fall through to the live feed, whose
                    // texture callback is forwarded to the caller.
                    if (cameraState.value != CameraState.STATE_IDLE && cameraState.value < CameraState.STATE_LIVESTREAM) {
                        // After three retries in state 0 a static figure replaces the loading animation
                        if (cameraState.value == CameraState.STATE_DISCONNECTED && retryCount.value >= 3) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_bg_camera_post),
                                contentDescription = "Disconnected camera figure",
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                        } else SmileLoadingAnimation(modifier = Modifier.size(Px(60).toDp()))
                    } else LiveFeed(onSurfaceTextureAvailable)

                    // The timestamp overlay appears for livestream and any later state, so it can
                    // be visible while the Next button is disabled for states above livestream.
                    if (cameraState.value >= CameraState.STATE_LIVESTREAM) {
                        Box(
                            modifier = Modifier.align(Alignment.TopStart).padding(start = Px(7.34f).toDp(true), top = Px(8.26f).toDp(true)),
                        ) {
                            TimeStampText(streamingTime.value)
                        }
                    }
                }

            }

            FilledButton(
                text = stringResource(id = R.string.general_next),
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                status = {
                    if (cameraState.value == CameraState.STATE_LIVESTREAM) {
                        // Enabled only when the state equals livestream exactly, not for states
                        // ordered after it.
                        FilledButtonStatus.enable
                    } else {
                        FilledButtonStatus.disable
                    }
                },
            ) {
                // The click is forwarded to the caller without any camera-state check here, so
                // enabling and disabling is left to the status lambda above.
                onClickNext()
            }
        }
    }
}
