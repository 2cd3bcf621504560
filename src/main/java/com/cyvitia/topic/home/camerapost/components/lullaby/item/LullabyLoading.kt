/*
 * Shows a translucent overlay with a looping Lottie spinner centred in it while the caller's
 * loading lambda returns true, and emits nothing when it returns false. The overlay fills the
 * width it is given, blocks touches and tints itself at 80% alpha.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.unit.Px

@Composable
fun LullabyLoading(
    loading: () -> Boolean,
    modifier: Modifier = Modifier
) {
    // When this is false no Box is emitted at all, so the overlay, its touch blocking and the
    // animation state all leave composition together.
    if (loading()) {
        // The empty pointerInput block makes the overlay a hit-test target, so taps land on it
        // instead of passing through to content drawn beneath it.
        Box(
            modifier = modifier
                .pointerInput(Unit) {}
                .background(
                    BrandTheme.color(
                        Neutral.white.withAlpha(0.8f),
                        DarkMode.cards.withAlpha(0.8f)
                    )
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The composition is null until the raw resource has been parsed, and LottieAnimation
            // draws nothing until it arrives.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.anim_loading)
            )
            // The progress runs from 0 to 1 and repeats for as long as the overlay stays in
            // composition.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                iterations = LottieConstants.IterateForever
            )
            // The progress is passed as a lambda, so it is read at draw time rather than during
            // composition.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(Px(60).toDp()),
            )
        }
    }
}
