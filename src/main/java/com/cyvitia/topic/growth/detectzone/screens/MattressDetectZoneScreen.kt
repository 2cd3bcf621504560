/*
 * Runs the mattress detection-zone setup step. A 16:9 camera box shows the live feed, a
 * disconnected placeholder or a loading animation, and during the live stream it overlays a
 * draggable, resizable rectangle whose edges are stored as fractions of the box. Camera and result
 * states come from MattressViewModel flows. A one-second polling loop waits for a detection-zone
 * result and pushes an empty zone into the view model if none arrives. Two popups offer either
 * leaving to Home or retrying. The submit button either opens the mattress-length step with the
 * zone or hands the zone to onZoneChanged.
 */
package com.cyvitia.topic.growth.detectzone.screens

import android.app.Activity
import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.toSize
import androidx.navigation.NavController
import kotlinx.coroutines.delay

import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Growth
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.component.NavigationButtonStyle
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.px
import com.cyvitia.domain.entity.growthtracking.DetectionZoneEntity
import com.cyvitia.topic.growth.R
import com.cyvitia.topic.growth.detectzone.components.ResizableDraggableRectangle
import com.cyvitia.topic.growth.detectzone.stateholders.CameraState
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel
import com.cyvitia.topic.growth.detectzone.stateholders.UiState
import com.cyvitia.topic.growth.streaming.components.LiveFeed
import com.cyvitia.topic.growth.streaming.components.SmileLoadingAnimation

/**
 * The screen keeps no state beyond remember, so the view model owns the timer and the camera and
 * submit states, while the callbacks let the host react to skip, timeout and zone submission.
 */
@Composable
fun MattressDetectZoneScreen(
    mattressViewModel: MattressViewModel,
    showSkip: Boolean = false,
    onTimeout: () -> Unit = {},
    onCountChanged: (Int) -> Unit = {},
    onSkip: () -> Unit = {},
    onDetectionStart: () -> Unit = {},
    hasNextStep: Boolean = false,
    onSurfaceTextureAvailable: (TextureView, SurfaceTexture) -> Unit,
    onZoneChanged: (DetectionZoneEntity) -> Unit = {},
    isDetectionDisabled: () -> Boolean = { false },
    controller: NavController = LocalNavController.current,
) {
    // Used only to finish the hosting screen, through a safe cast to Activity, so a non-Activity
    // context makes those finish calls do nothing.
    val context = LocalContext.current
    val isBackPressed = remember { mutableStateOf(false) } // 防止重复响应返回操作
    // Drives which camera content is shown, whether the overlay appears and whether the submit
    // button is enabled.
    val state = mattressViewModel.cameraState.collectAsState()

    // Retrieve detection zone states
    val cameraBoxSize = remember { mutableStateOf(Size.Zero) }
    // Holds the zone that seeds the rectangle as savedDetectionZone, and changes only when the
    // view model reports a valid detected zone.
    val selectedArea = remember {
        mutableStateOf(DetectionZoneEntity())
    }

    // Store the latest detection zone coordinates
    val finalArea = remember {
        // Receives every drag or resize result from the rectangle, and is the value sent by
        // submit, by retry and by the next-step navigation. It stays a default entity if the user
        // never moves the rectangle.
        mutableStateOf(DetectionZoneEntity())
    }

    val uiState = mattressViewModel.uiState.collectAsState()
    // Counts the one-second ticks of the detection polling loop below, which is capped at 10
    // ticks.
    val counter = remember { mutableIntStateOf(0) }
    // Keys the polling effect, so switching it to false stops the loop and relaunches the effect,
    // which then does nothing.
    val triggerTimer = remember { mutableStateOf(true) }

    val timeOutTextPopupState = rememberTextPopupState()
    val title = stringResource(R.string.general_error_title)
    // This is re-evaluated on each recomposition, so after a submit failure the shared popup shows
    // the command error, and in every other state it shows the disconnect error.
    val message = if (uiState.value is UiState.SubmitFailure)
        stringResource(R.string.command_error_message) else stringResource(R.string.disconnect_error_message)
    val confirm = stringResource(R.string.general_try_again)
    val dismiss = stringResource(R.string.setup_later)
    // Called on every recomposition so the popup text follows the current uiState.
    timeOutTextPopupState.setText(title, message, confirm, dismiss)

    // The first action leaves the flow for Home. The second resets the view model timer before
    // starting it again, so a retry begins a fresh countdown that ends in onTimeout.
    timeOutTextPopupState.setAction({
        onSkip()
        controller.navigate(Home.Activity)
        timeOutTextPopupState.dismiss()
    }, {
        mattressViewModel.resetTimer()
        mattressViewModel.startTimer(onTimeout)
        timeOutTextPopupState.dismiss()
    })

    // Keyed on Unit, so this runs once per entry into the composition: it starts the timeout timer
    // and gives observeCameraState the opener of the timeout popup.
    LaunchedEffect(Unit) {
        mattressViewModel.startTimer(onTimeout)
        mattressViewModel.observeCameraState(timeOutTextPopupState::open)
    }

    // Polls once per second. onDetectionStart fires when the counter is 0, and on each even tick a
    // GetDetectionZoneSuccess state resets the counter and stops polling. For example, if success
    // is already present at tick 2, the loop stops after about two seconds. With no success, ticks
    // 1 to 10 run over about ten seconds and the loop breaks at 10.
    LaunchedEffect(triggerTimer.value) {
        if (triggerTimer.value && counter.intValue < 10) {
            if (counter.intValue == 0) onDetectionStart()
            delay(1000)
            while (true) {
                counter.intValue++

                // Cancel timeout timer if detection is successful
                if (counter.intValue % 2 == 0 && mattressViewModel.uiState.value is UiState.GetDetectionZoneSuccess) {
                    counter.intValue = 0
                    triggerTimer.value = false
                }

                // Stop once the timer is cancelled or the limit is reached
                if (!triggerTimer.value || counter.intValue >= 10) break
                if (counter.intValue == 0) onDetectionStart()
                delay(1000)
            }
        }

        // Reached only on a timeout. The counter is reset and the trigger is cleared, which
        // relaunches this effect harmlessly, and an empty zone is reported as the detection
        // result. That empty zone replaces selectedArea only if it passes isValid().
        if (counter.intValue >= 10) {
            counter.intValue = 0
            triggerTimer.value = false

            // Timed out without a detection, fall back to an empty zone
            mattressViewModel.getDetectionZoneSuccess(
                DetectionZoneEntity()
            )
        }
    }

    // The popup is placed in the composition here, but it stays hidden until open() is called.
    TextPopup(timeOutTextPopupState)

    // The text is fixed to the command error, unlike the timeout popup. Its retry action resubmits
    // the latest dragged zone through onZoneChanged.
    val onFailureTextPopupState = rememberTextPopupState()
    onFailureTextPopupState.setText(
        stringResource(R.string.general_error_title),
        stringResource(R.string.command_error_message),
        stringResource(R.string.general_try_again),
        stringResource(R.string.setup_later)
    )
    onFailureTextPopupState.setAction({
        onSkip()
        controller.navigate(Home.Activity)
        onFailureTextPopupState.dismiss()
    }, {
        onZoneChanged(finalArea.value)
        onFailureTextPopupState.dismiss()
    })

    TextPopup(onFailureTextPopupState)

    // Relaunches whenever the uiState value changes, so each new state is handled once, and a
    // repeated equal value does not open the failure popup again.
    LaunchedEffect(uiState.value) {
        when (val state = uiState.value) {
            is UiState.GetDetectionZoneSuccess -> {
                // Update the data when a new detection zone is received
                if (state.detectionZone.isValid()) {
                    selectedArea.value = state.detectionZone
                }
            }

            is UiState.SubmitSuccess -> {
                // onSkip runs before the Activity is finished, so the host is notified while the
                // screen still exists.
                onSkip()
                (context as? Activity)?.finish()
            }

            is UiState.SubmitFailure -> {
                // Show submit failure popup
                onFailureTextPopupState.open()
            }

            else -> {}
        }
    }

    Screen(
        showBackButton = true,
        navigationButtonStyle = NavigationButtonStyle.Back,
        onBackClick = {
            if (!isBackPressed.value) {
                // The flag is set before navigating and is never cleared here, so every later back
                // tap in this composition is ignored.
                isBackPressed.value = true

                // In a multi-step flow, back returns to the previous step. Otherwise the step
                // counts as skipped, and the screen goes Home when skipping is allowed or closes
                // the Activity when it is not.
                if (hasNextStep) {
                    controller.popBackStack()
                } else {
                    onSkip()
                    if (showSkip) controller.navigate(Home.Activity) else (context as? Activity)?.finish()
                }
            }
        },
    ) {
        // The lambda is passed as is, so the loading overlay reads isDetectionDisabled on its own
        // terms rather than once here.
        Loading(isLoading = isDetectionDisabled)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .align(Alignment.TopCenter)
        ) {
            BrandText(
                text = stringResource(R.string.mattress_detection_zone_setup),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 8.px.toDp())
            )

            BrandText(
                text = AnnotatedString.fromHtml(htmlString = stringResource(R.string.mattress_detection_zone_instruction_android)),
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 32.px.toDp()),
                textAlign = TextAlign.Center,
            )

            // Camera Preview
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(BrandTheme.color(Primary.green900))
                    .onGloballyPositioned { coordinates ->
                        cameraBoxSize.value = coordinates.size.toSize()
                    },
                contentAlignment = Alignment.Center
            ) {
                // Live Feed or Loading Animation
                if (state.value == CameraState.STATE_IDLE || state.value >= CameraState.STATE_LIVESTREAM) {
                    // The camera states are compared by order: STATE_IDLE or any state at or above
                    // STATE_LIVESTREAM shows the feed, STATE_DISCONNECTED shows the placeholder,
                    // and any other state shows the loading animation.
                    LiveFeed(
                        onSurfaceTextureAvailable = onSurfaceTextureAvailable,
                        supportHwDecode = { mattressViewModel.supportHwDecode() },
                        onChannelCreated = onCountChanged
                    )
                } else if (state.value == CameraState.STATE_DISCONNECTED) {
                    // Disconnected camera placeholder
                    Image(
                        painter = painterResource(R.drawable.ic_bg_camera_post),
                        contentDescription = "Disconnected camera figure",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                } else {
                    SmileLoadingAnimation(Modifier.size(60.px.toDp()))
                }

                // Draggable Detection Zone Overlay
                if (state.value == CameraState.STATE_LIVESTREAM && !isDetectionDisabled()) {
                    // Shown only in exactly STATE_LIVESTREAM while detection is enabled. The
                    // offsets are measured from a centred rectangle. For example, with a 1600×900
                    // box, a 400×300 rectangle and offsets (100, -50), x = 600 + 100 = 700 and y =
                    // 300 − 50 = 250. The copy then receives 1100/1600 = 0.6875, 550/900 ≈ 0.611,
                    // 700/1600 = 0.4375, 250/900 ≈ 0.278 and the length.
                    ResizableDraggableRectangle(
                        parentWidthPx = cameraBoxSize.value.width,
                        parentHeightPx = cameraBoxSize.value.height,
                        savedDetectionZone = selectedArea.value,
                        onChanged = { offsetX, offsetY, width, height, length ->
                            // Calculate the draggable view's position based on the camera box size
                            val canvasWidth = cameraBoxSize.value.width
                            val canvasHeight = cameraBoxSize.value.height
                            val horizontalGap = canvasWidth - width
                            val verticalGap = canvasHeight - height
                            val x = horizontalGap / 2 + offsetX
                            val y = verticalGap / 2 + offsetY

                            // Store the coordinates in relative values
                            val detectionZone = finalArea.value.copy(
                                (x + width) / cameraBoxSize.value.width,
                                (y + height) / cameraBoxSize.value.height,
                                x / cameraBoxSize.value.width,
                                y / cameraBoxSize.value.height,
                                length
                            )

                            // Update the final detection zone
                            finalArea.value = detectionZone
                        }
                    )
                }
            }

            // Hint Figure
            Image(
                painter = painterResource(R.drawable.img_figure_detection_zone),
                contentDescription = "Detection zone figure",
                modifier = Modifier
                    .size(231.96.px.toDp())
                    .weight(1f)
                    .align(Alignment.CenterHorizontally),
                contentScale = ContentScale.FillWidth
            )

            // Submit button
            val buttonTextId = if (hasNextStep) R.string.general_next else R.string.general_done
            // Enabled only in STATE_LIVESTREAM, which is the same state in which the rectangle can
            // produce finalArea.
            FilledButton(
                text = stringResource(id = buttonTextId),
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                status = {
                    if (state.value == CameraState.STATE_LIVESTREAM) FilledButtonStatus.enable else FilledButtonStatus.disable
                },
                onClick = {
                    if (hasNextStep) {
                        // Passes the normalized edges and the length as route arguments, so the
                        // next step gets a copy of the zone rather than this screen's state.
                        controller.navigate(
                            Growth.SetupMattressLength(
                                xMin = finalArea.value.xMinNormalized,
                                xMax = finalArea.value.xMaxNormalized,
                                yMin = finalArea.value.yMinNormalized,
                                yMax = finalArea.value.yMaxNormalized,
                                mattressLength = finalArea.value.mattressLength
                            )
                        )
                    } else {
                        // In the last step, the zone is handed to the host instead of being
                        // carried to another screen.
                        onZoneChanged(finalArea.value)
                    }
                }
            )

            // Skipping calls onSkip and then goes Home, just like the leave action in both popups.
            if (showSkip) {
                BrandText(
                    text = stringResource(R.string.general_skip),
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(Primary.green900),
                    modifier = Modifier
                        .padding(top = 16.px.toDp())
                        .align(Alignment.CenterHorizontally)
                        .clickable {
                            onSkip()
                            controller.navigate(Home.Activity)
                        }
                )
            }
        }
    }
}
