/*
 * Full-screen video playback: an Android player view comes from PlayerViewModel, the player's
 * status stream is copied into local Compose state, and controls, a double-tap seek animation, an
 * error overlay and a loading spinner are layered over the video. Data flows one way: uiStateImm
 * emits PlayerStatus values, one collector writes them into remembered state holders, and
 * recomposition chooses which overlays to draw from those holders. Player setup runs in the
 * AndroidView factory in the order create view, init, attach, setupAndPlayVideo, and a retry
 * repeats only the last step. Host lifecycle pause and destroy events pause and release the
 * player.
 */
package com.cyvitia.topic.player.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.cyvitia.common.ui.tooling.LifecycleEventObserver
import com.cyvitia.domain.repository.player.PlayerRepository
import com.cyvitia.topic.player.components.ControlUi
import com.cyvitia.topic.player.components.DoubleTapAnimation
import com.cyvitia.topic.player.stateholders.PlayerViewModel

/**
 * Draws the player for videoUrl and calls onBackPress from the controls and from the error
 * overlay. All UI state is held in remembered MutableStates, so the state is lost when the screen
 * leaves composition.
 */
@Composable
fun PlayerScreen(videoUrl: String, onBackPress: () -> Unit) {

    val context = LocalContext.current
    // Every player call below, and ControlUi, use this one view model instance.
    val player = hiltViewModel<PlayerViewModel>()
    var controlUi = remember { mutableStateOf(false) }
    var doubleTap = remember { mutableStateOf(false) }
    var doubleTapInLeft = remember { mutableStateOf(false) }
    // Starts true, so ControlUi gets showVideo = true before any isPlaying status arrives.
    var isPlaying = remember { mutableStateOf(true) }
    // Starts false, so the loading spinner is shown until an isReadyToPlay(true) status arrives.
    var isReadyToPlay = remember { mutableStateOf(false) }
    var isBuffering = remember { mutableStateOf(false) }
    var progress = remember { mutableStateOf(0L) }
    var bufferingProgress = remember { mutableStateOf(0L) }
    // Starts at 1, not 0, so until the first TimeChanged, ControlUi gets lowerBound 0 and
    // upperBound 1.
    var duration = remember { mutableStateOf(1L) }
    // Null means no error. A non-null value shows the error overlay and hides the spinner.
    var errorState = remember { mutableStateOf<PlayerRepository.PlayerStatus.Error?>(null) }
    val lifecycleOwner = LocalLifecycleOwner.current

    //handle doubleTap
    LaunchedEffect(key1 = doubleTap.value) {
        // The effect restarts each time doubleTap changes but seeks only when it becomes true, so
        // the reset to false after the animation does not seek. A second double tap before that
        // reset leaves the key unchanged and does not seek again.
        if ( doubleTap.value){
            // doubleTapInLeft is set in the same gesture callback as doubleTap, so it already
            // holds the tapped side when this runs.
            if (doubleTapInLeft.value) player.rewind() else player.fastForward()
        }
    }

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(key1 = Unit) {
        player.uiStateImm.collect {
            when (it) {
                is PlayerRepository.PlayerStatus.Buffering -> {
                    bufferingProgress.value = it.progress
                }
                is PlayerRepository.PlayerStatus.TimeChanged -> {
                    progress.value = it.progress
                    duration.value = it.duration
                }
                is PlayerRepository.PlayerStatus.isReadyToPlay -> {
                    isReadyToPlay.value = it.isReadyToPlay
                    // A ready or playing status clears an earlier error, so the overlay goes away
                    // once playback recovers by itself.
                    if (it.isReadyToPlay) errorState.value = null
                }
                is PlayerRepository.PlayerStatus.isPlaying -> {
                    isPlaying.value = it.isPlaying
                    if (it.isPlaying) errorState.value = null
                }
                is PlayerRepository.PlayerStatus.isBuffering -> {
                    isBuffering.value = it.isBuffering
                }
                is PlayerRepository.PlayerStatus.Error -> {
                    errorState.value = it
                }
                is PlayerRepository.PlayerStatus.Stopped, is PlayerRepository.PlayerStatus.Idle -> {}
            }
        }
    }

    // Pauses playback when the host pauses and releases the player when it is destroyed.
    LifecycleEventObserver(
        lifecycleOwner = lifecycleOwner,
        onPause = { player.pauseVideo() },
        onDestroy = { player.release() }
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit){
                // A single tap toggles the controls. A double tap picks its side from the tap's x
                // position against half the width: on a 1080 px wide box, x = 300 is below 540 and
                // rewinds, while x = 800 fast-forwards. pointerInput is keyed on Unit, so the
                // detector is not restarted on recomposition and writes into the same remembered
                // holders each time.
                detectTapGestures(
                    onDoubleTap = {
                        doubleTap.value = true
                        doubleTapInLeft.value = it.x < size.width  / 2 },

                    onTap = { controlUi.value = !controlUi.value },
                )
            }
    ) {

        // The factory runs once, when the view is created. init must come before attachPlayer, and
        // attachPlayer before setupAndPlayVideo, so the view is bound before the media starts.
        // Retry calls only setupAndPlayVideo again, on the same player.
        AndroidView(
            factory = {
                player.createPlayerView(it).also { view ->
                    player.init(context)
                    player.attachPlayer(view)
                    player.setupAndPlayVideo(context, videoUrl)
                }
            }, modifier = Modifier
                .fillMaxSize()
        )

        //all controls
        if (controlUi.value || doubleTap.value)
            // Shown while toggled on by a tap, and also while a double-tap animation runs, so the
            // seek position is visible during a seek.
            ControlUi(
                model = player,
                onBackPress = onBackPress,
                showVideo = isPlaying.value,
                lowerBound = progress.value,
                upperBound = duration.value
            )

        //animation on double tap
        if (doubleTap.value)
            // The completion callback resets doubleTap. That hides the animation, hides controls
            // shown only because of the double tap, and lets the next double tap change the effect
            // key again.
            DoubleTapAnimation(doubleTap.value, doubleTapInLeft.value) {
                doubleTap.value = false
            }

        // Error Overlay with retry button
        errorState.value?.let { error ->
            PlayerErrorOverlay(
                error = error,
                onRetry = {
                    errorState.value = null
                    player.setupAndPlayVideo(context, videoUrl)
                },
                onBack = onBackPress
            )
        }

        // Loading Indicator - only show if not in error state
        if (!isReadyToPlay.value && errorState.value == null) {
            // Shown only when the player is not ready and there is no error. After a retry clears
            // the error, the spinner comes back if isReadyToPlay is still false.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = Color.White.copy(alpha = 0.85f),
                        strokeWidth = 4.dp,
                        strokeCap = StrokeCap.Round
                    )
                    // The percentage appears only while buffering with progress above 0. At 0 only
                    // the spinner is shown.
                    if (isBuffering.value && bufferingProgress.value > 0) {
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = "${bufferingProgress.value}%",
                            color = Color.White.copy(alpha = 0.8f),
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
    }

}

/**
 * A translucent black layer over the video with a back button in the top-left corner, then a
 * centred column with a warning icon, a title and a description chosen by errorType, and a retry
 * button.
 */
@Composable
private fun PlayerErrorOverlay(
    error: PlayerRepository.PlayerStatus.Error,
    onRetry: () -> Unit,
    onBack: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.85f))
    ) {
        // Back button at top
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .size(48.dp)
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back",
                tint = Color.White
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = Color.White.copy(alpha = 0.7f)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = getErrorTitle(error.errorType),
                color = Color.White,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = getErrorDescription(error.errorType),
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Only this 56 dp button calls onRetry. The "Tap to retry" text below it has no click
            // handler.
            IconButton(
                onClick = onRetry,
                modifier = Modifier.size(56.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "Retry",
                    tint = Color.White,
                    modifier = Modifier.size(32.dp)
                )
            }

            Text(
                text = "Tap to retry",
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * A when expression with no else branch, so adding an ErrorType constant stops compilation here
 * until it is given a title.
 */
private fun getErrorTitle(errorType: PlayerRepository.ErrorType): String {
    return when (errorType) {
        PlayerRepository.ErrorType.NETWORK_ERROR -> "Connection Error"
        PlayerRepository.ErrorType.SOURCE_ERROR -> "Video Unavailable"
        PlayerRepository.ErrorType.DECODER_ERROR -> "Playback Error"
        PlayerRepository.ErrorType.DRM_ERROR -> "Authorization Error"
        PlayerRepository.ErrorType.TIMEOUT_ERROR -> "Connection Timeout"
        PlayerRepository.ErrorType.UNKNOWN_ERROR -> "Something Went Wrong"
    }
}

/**
 * Holds the same case list as getErrorTitle and needs the same update when an ErrorType is added,
 * so the title and description stay paired.
 */
private fun getErrorDescription(errorType: PlayerRepository.ErrorType): String {
    return when (errorType) {
        PlayerRepository.ErrorType.NETWORK_ERROR -> "Please check your internet connection and try again."
        PlayerRepository.ErrorType.SOURCE_ERROR -> "The video could not be loaded. It may have been removed or the link is invalid."
        PlayerRepository.ErrorType.DECODER_ERROR -> "Your device had trouble playing this video. Try again or check for app updates."
        PlayerRepository.ErrorType.DRM_ERROR -> "You don't have permission to play this video."
        PlayerRepository.ErrorType.TIMEOUT_ERROR -> "The connection took too long. Please check your network and try again."
        PlayerRepository.ErrorType.UNKNOWN_ERROR -> "An unexpected error occurred. Please try again."
    }
}
