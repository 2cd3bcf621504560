/*
 * Shows the pairing setup's connecting screen: an optional step progress bar in the top bar, then
 * a centered column with an animation, a connecting bar, a headline and a hint. The caller creates
 * and owns the ConnectingBarState, and it is handed unchanged to ConnectingBar.
 */
package com.cyvitia.topic.pairing.setup.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.setup.components.ConnectingBar
import com.cyvitia.topic.pairing.setup.components.SetupAnimation
import com.cyvitia.topic.pairing.setup.stateholders.ConnectingBarState
import com.cyvitia.topic.pairing.setup.stateholders.rememberConnectingBarState

/**
 * showProgress defaults to false, so the top bar stays empty unless a caller opts in.
 */
@Composable
fun SetupScreen(
  connectingBarState: ConnectingBarState,
  showProgress: Boolean = false
) {
  Screen(
    topBar = {
      if (showProgress) {
        // The step values are literals, so the bar shows step 4 of 5 whenever it appears.
        ProgressBar(
          state = rememberProgressBarState(currentStep = 4, totalSteps = 5)
        )
      }
    }
  ) {
    // align(Alignment.Center) centers the whole column in the Screen content, while the children
    // stack from the top.
    Column(
      modifier = Modifier.fillMaxWidth().align(Alignment.Center),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      SetupAnimation(modifier = Modifier.size(Px(150f).toDp()))

      // Padding of 8 above and 24 below sets the gap to the animation above and the headline
      // below.
      ConnectingBar(
        modifier = Modifier.padding(top = Px(8f).toDp(true), bottom = Px(24f).toDp(true)),
        state = connectingBarState
      )

      BrandText(
        text = stringResource(R.string.general_connecting),
        style = BrandTheme.typography.h2Bold,
        color = BrandTheme.color(Primary.blue900)
      )
      // Center alignment keeps the hint text centered across its lines, matching the column's
      // horizontal centering.
      BrandText(
        modifier = Modifier.padding(top = Px(8f).toDp(true)),
        text = stringResource(R.string.setup_camera_connection_hint),
        color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
        textAlign = TextAlign.Center
      )
    }
  }
}

@PreviewInTheme
@PreviewInLocale
@PreviewInScreen
@Composable
private fun ScreenPreview() {
  BrandTheme {
    // Preview builds its own state with a 60000 ms (60 second) duration and leaves showProgress
    // false, so no progress bar is drawn.
    SetupScreen(connectingBarState = rememberConnectingBarState(durationInMillis = 60000))
  }
}
