/*
 * Shows a looping smile loading animation loaded from a raw Lottie resource. The composition loads
 * asynchronously and is null until ready. The progress state then animates from start to end over
 * and over, and LottieAnimation draws whichever frame that progress points to.
 */
package com.cyvitia.topic.growth.streaming.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyvitia.topic.growth.R

@Composable
fun SmileLoadingAnimation(
    modifier: Modifier = Modifier
) {
    // Lottie animation
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.anim_loading_smile)
    )
    // IterateForever restarts progress at the beginning after each pass, so the animation never
    // stops while composed.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    // Progress is passed as a lambda, so its state is read when LottieAnimation invokes it rather
    // than here.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}
