/*
 * Covers the area given by the modifier with a translucent full-width panel and a looping Lottie
 * loading animation near its top, but only while the loading lambda returns true; otherwise it
 * draws nothing.
 */
package com.cyvitia.topic.home.camerapost.components.camera.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
fun NightLightLoading(modifier: Modifier = Modifier, loading: () -> Boolean = { false }) {
    // The lambda is read during composition, so once it returns false the Box and its remembered
    // animation state leave composition, and the animation restarts from its first frame when
    // loading turns true again.
    if (loading.invoke()) {
        // Both colour choices are at 0.8 alpha, so content under the panel stays faintly visible.
        Box(
            modifier = modifier
                .background(
                    color = BrandTheme.color(
                        Neutral.white.withAlpha(0.8f),
                        DarkMode.cards.withAlpha(0.8f),
                    ),
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The composition is null until the raw resource has loaded.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_loading))
            // IterateForever keeps progress looping until this Box leaves composition.
            val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)

            // The Box's TopCenter alignment centres the animation horizontally, and the top
            // padding pushes it down from the panel's top edge.
            LottieAnimation(
                modifier = Modifier
                    .padding(top = Px(56).toDp(true))
                    .size(Px(60).toDp(true)),
                composition = composition,
                progress = { progress },
            )
        }
    }
}
