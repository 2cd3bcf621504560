/*
 * Sets up an interactive preview of LullabyPanel inside a BoxScope. The panel's button puts the
 * state into a waiting phase and switches its status between Idle and Playing, and a
 * LaunchedEffect ends the waiting phase after a fixed delay. Two buttons at the bottom turn
 * interaction on and off.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.camerapost.stateholders.LullabyButtonStatus
import com.cyvitia.topic.home.camerapost.stateholders.rememberLullabyPanelState

import kotlinx.coroutines.delay

@Composable
internal fun BoxScope.ComposableSingletonsLullabyPanel() {
  val state = rememberLullabyPanelState(category = "Category", selection = "Parsley, Sage, Rosemary and Thyme")

  // Keyed on waitingCommand, so the effect restarts whenever the flag changes. When it becomes
  // true, it is cleared after 2000 ms. A click while the flag is already true leaves the key
  // unchanged, so the delay is not restarted.
  LaunchedEffect(state.waitingCommand) {
    if (state.waitingCommand) {
      delay(2000)
      state.toggleWaitingCommand(isWaiting = false)
    }
  }

  LullabyPanel(
    modifier = Modifier
      .align(alignment = Alignment.Center)
      .fillMaxWidth(),
    state = state,
    onStop = {},
    onButtonClick = {
      state.toggleWaitingCommand(true)

      when (state.buttonStatus) {
        // Each click first sets waitingCommand, then flips the status: Idle becomes Playing, and
        // Playing goes back to Idle.
        LullabyButtonStatus.Idle -> {
          state.updateButtonStatus(LullabyButtonStatus.Playing)
        }

        LullabyButtonStatus.Playing -> {
          state.updateButtonStatus(LullabyButtonStatus.Idle)
        }
      }
    },
  )

  // Buttons aligned to the bottom center only call allowInteraction. They do not touch
  // buttonStatus or waitingCommand.
  Column(
    modifier = Modifier.align(Alignment.BottomCenter),
    verticalArrangement = Arrangement.spacedBy(Px(12).toDp()),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    FilledButton(title = "Enable Panel", onClick = { state.allowInteraction(enabled = true) })
    FilledButton(title = "Disable Panel", onClick = { state.allowInteraction(enabled = false) })
  }
}
