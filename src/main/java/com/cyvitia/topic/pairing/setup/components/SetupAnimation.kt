/*
 * Plays a bundled Lottie animation from a raw resource in an endless loop. The composition is
 * loaded and remembered, an animated progress value is derived from it, and LottieAnimation reads
 * that progress through a lambda.
 */
package com.cyvitia.topic.pairing.setup.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyvitia.topic.pairing.R

@Composable
fun SetupAnimation(modifier: Modifier = Modifier) {
    // The delegated composition stays null until the resource has loaded, and nothing is drawn
    // before then.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.anim_setup_connecting)
    )
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    // Passing progress as a lambda defers the read to drawing, so each frame need not recompose
    // this function.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier
    )
}

@Preview @Composable private fun SetupAnimationPreview() { SetupAnimation() }
