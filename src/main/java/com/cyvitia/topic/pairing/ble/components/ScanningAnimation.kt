/*
 * Plays a looping Bluetooth-scanning Lottie animation loaded from a raw resource, with a tooling
 * preview. The remembered composition feeds an endless progress animation, and both are passed to
 * LottieAnimation.
 */
package com.cyvitia.topic.pairing.ble.components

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
internal fun ScanningAnimation(modifier: Modifier = Modifier) {
    // The delegated composition is null until the raw resource has been parsed, so the first
    // frames may have nothing to draw.
    val composition by
        rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.anim_bluetooth_scanning),
        )

    // IterateForever makes progress run from 0 to 1 and restart indefinitely.
    val progress by
        animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever,
        )

    // Passing progress as a lambda means it is read while drawing, so each frame avoids
    // recomposing this function.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
    )
}

@Preview
@Composable
private fun ScanningAnimationPreview() {
    ScanningAnimation()
}
