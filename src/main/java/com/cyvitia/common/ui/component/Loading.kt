/*
 * Shows a looping Lottie animation, 60px square, only while isLoading returns true, and draws
 * nothing otherwise.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
fun Loading(modifier: Modifier = Modifier, isLoading: () -> Boolean = { false }) {
    // When this is false, nothing below is composed, so the composition and its progress state are
    // dropped and start again the next time loading shows.
    if (isLoading()) {
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.anim_loading)
        )
        // IterateForever keeps the progress looping for as long as this branch stays in
        // composition.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever
        )
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = modifier.size(Px(60).toDp())
        )
    }
}

@PreviewInTheme
@Composable
private fun LoadingPreview() {
    Screen{
        Loading()
    }
}
