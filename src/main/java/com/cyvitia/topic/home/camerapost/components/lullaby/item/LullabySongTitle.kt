/*
 * Shows a lullaby song title in one row. When a song is playing and no command is pending, it adds
 * a looping Lottie animation before the title, scrolls the title as a marquee and colours it
 * green. The state is passed in as lambdas, so the current values are read when this composes.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.camerapost.stateholders.LullabyButtonStatus

@Composable
fun LullabySongTitle(
  title: () -> String,
  buttonStatus: () -> LullabyButtonStatus,
  waitingCommand: () -> Boolean,
  modifier: Modifier = Modifier
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Both conditions must hold: Playing with waitingCommand true gives false, so the animation is
    // hidden and the title stays still and grey.
    val isPlaying = buttonStatus() == LullabyButtonStatus.Playing && !waitingCommand()
    val composition by rememberLottieComposition(
      LottieCompositionSpec.RawRes(
        R.raw.anim_lullaby_playing
      )
    )
    // With Int.MAX_VALUE iterations the animation loops. When isPlaying is false, progress stops.
    val lottieAnimationState = animateLottieCompositionAsState(
      composition = composition,
      isPlaying = isPlaying,
      iterations = Int.MAX_VALUE
    )

    // The animation only enters the layout while playing. The progress lambda reads the state at
    // draw time.
    if (isPlaying) LottieAnimation(
      composition,
      { lottieAnimationState.value },
      modifier = Modifier
        .padding(end = Px(4).toDp())
        .size(Px(12).toDp())
    )
    // The text is kept to one line. While playing it scrolls, and otherwise the plain Modifier
    // leaves long titles cut off. Both colour arguments use green900 while playing.
    BrandText(
      title(),
      maxLines = 1,
      modifier = Modifier.composed {
        when {
          isPlaying -> basicMarquee(iterations = Int.MAX_VALUE)
          else -> Modifier
        }
      },
      style = BrandTheme.typography.h6Bold,
      color = BrandTheme.color(
        if (isPlaying) Primary.green900 else Neutral.grey900,
        if (isPlaying) Primary.green900 else Neutral.grey100
      )
    )
  }
}

/**
 * Idle status gives a still, grey title with no animation.
 */
@PreviewInTheme
@Composable
private fun LullabySongTitleIdlePreview() {
  LullabySongTitle(
    title = { "Morning Rain Forest" },
    buttonStatus = { LullabyButtonStatus.Idle },
    waitingCommand = { false }
  )
}

/**
 * Playing with no pending command shows the animation, marquee and green title.
 */
@Composable
private fun LullabySongTitlePlayingPreview() {
  LullabySongTitle(
    title = { "Morning Rain Forest" },
    buttonStatus = { LullabyButtonStatus.Playing },
    waitingCommand = { false }
  )
}
