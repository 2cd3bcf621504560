/*
 * Shows the first pairing step: a heading, a list of pairing options and a pair-later link at the
 * bottom. Tapping an option stores its index. Indices 0 and 1 then open a confirmation popup,
 * whose continue button navigates to the matching instruction screen. Index 2 navigates there
 * directly. A local variable carries the index from the option callback to the popup action. The
 * showProgress flag switches on the top progress bar and decides whether the pair-later link goes
 * home or just closes the activity.
 */
package com.cyvitia.topic.pairing.beginning.screens

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.beginning.components.PairingOptions

@Composable
fun PairingBeginningScreen(
  showProgress: Boolean = false,
  context: Context? = LocalContext.current,
  controller: NavController = LocalNavController.current
) = Screen(
    topBar = { if (showProgress) ProgressBar(rememberProgressBarState(3, 4)) }
) {
  // The tapped option's index. The popup's continue lambda captures this variable, so it reads
  // whatever value the last option tap stored.
  var instruction = 0
  // Texts and actions are applied to the remembered popup state during composition, using string
  // resources.
  val popupState = rememberTextPopupState().apply {
    setText(
        title = stringResource(R.string.setup_options_popup_title),
        description = stringResource(R.string.setup_options_popup_description),
        actionBtnText = stringResource(R.string.general_continue),
        skipBtnText = stringResource(R.string.general_cancel)
    )
    // Cancel only dismisses the popup. Continue dismisses it and then navigates to the instruction
    // for the stored index.
    setAction(
        onCancel = ::dismiss,
        onAction = {
          dismiss()
          controller.navigate(Pairing.Instruction(instruction))
        }
    )
  }
  // The popup is composed here but only appears once popupState.open() is called from the option
  // callback below.
  TextPopup(popupState)

  Column(
      modifier = Modifier
          .align(Alignment.TopCenter)
          .fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    BrandText(
        text = stringResource(id = R.string.general_pair_camera),
        modifier = Modifier.padding(top = Px(16).toDp(true), bottom = Px(40).toDp(true)),
        style = BrandTheme.typography.h2Bold,
        color = BrandTheme.color(Primary.green900)
    )

    // The callback stores the tapped index before acting on it, so the popup's continue action
    // navigates with that same value.
    PairingOptions(Modifier.fillMaxWidth()) {
      instruction = it
      // Indices 0 and 1 ask for confirmation and 2 navigates at once, while any other value does
      // nothing. For example, tapping index 1 opens the popup, and continue then navigates to
      // Pairing.Instruction(1).
      when (instruction) {
        0, 1 -> popupState.open()
        2 -> controller.navigate(Pairing.Instruction(instruction))
      }
    }
  }

  BrandText(
      text = stringResource(R.string.general_pair_later),
      modifier = Modifier
          .align(Alignment.BottomCenter)
          .clickable {
            // Both branches cast context to Activity, so the screen must be hosted directly by an
            // Activity. With progress shown, the user is sent to Home.Activity and this activity
            // finishes after its transition; otherwise it simply finishes.
            if (showProgress) {
              controller.navigate(Home.Activity)
              (context as Activity).finishAfterTransition()
            } else (context as Activity).finish()
          },
      style = BrandTheme.typography.h5Bold,
      color = BrandTheme.color(Primary.green900)
  )
}

@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
  // Renders the screen inside BrandTheme through the shared preview lambda, once for each
  // configured locale, screen and theme preview.
  BrandTheme(content = ComposableSingletons.screenPreviewContent)
}
