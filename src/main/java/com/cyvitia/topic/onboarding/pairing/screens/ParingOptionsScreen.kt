/*
 * Shows the camera pairing choice screen, with a title, a list of pairing options and a "pair
 * later" link pinned to the bottom. Tapping option 0 first opens a two-button confirmation popup,
 * and only its primary button reports the choice. Tapping option 1 reports the choice at once. The
 * chosen index is kept in remembered local state, so the popup action reads the latest value when
 * tapped. A progress bar appears in the top bar only when showProgress is true.
 */
package com.cyvitia.topic.onboarding.pairing.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.BrandPopup
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.PopupType
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberPopupState
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.pairing.components.PairingOptions

@Composable
fun PairingOptionsScreen(showProgress: Boolean = false, onOptionSelected: (Int) -> Unit = {}, onPairLater: () -> Unit = {}) {
	Screen(
		topBar = {
			if (showProgress) ProgressBar(state = rememberProgressBarState(3, 4, 6))
		}
	) {
		// Starts at 0 and is written only by the option click handler. The popup action reads it
		// when tapped, so it reports the index that opened the popup.
		var selectedOption by remember { mutableIntStateOf(0) }

		val popupState = rememberPopupState(PopupType.TWO_BUTTONS)
		popupState.setText(
			title = stringResource(R.string.setup_options_popup_title),
			body = stringResource(R.string.setup_options_popup_description),
			primaryText = stringResource(R.string.general_continue),
			secondaryText = stringResource(R.string.general_cancel)
		)
		// The secondary button only dismisses the popup, so cancelling never calls
		// onOptionSelected.
		popupState.setAction(onSecondaryClick = popupState::dismiss) {
			popupState.dismiss()
			onOptionSelected(selectedOption)
		}
		BrandPopup(popupState)

		Column(
			modifier = Modifier
				.align(Alignment.TopCenter)
				.fillMaxWidth(fraction = 0.918F),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			BrandText(
				text = stringResource(R.string.general_pair_camera),
				style = BrandTheme.typography.h2Bold,
				color = BrandTheme.color(Primary.green900),
				modifier = Modifier
					.padding(top = Px(16).toDp(true), bottom = Px(40).toDp(true))
			)
			PairingOptions(modifier = Modifier.fillMaxWidth()) { index ->
				selectedOption = index
				// Any index other than 0 or 1 only updates selectedOption and triggers nothing
				// else.
				when (index) {
					0 -> popupState.open()
					// This branch skips the popup and reports the index immediately, here always
					// 1.
					1 -> onOptionSelected(selectedOption)
				}
			}
		}
		BrandText(
			text = stringResource(R.string.general_pair_later),
			style = BrandTheme.typography.h5Bold,
			color = BrandTheme.color(Primary.green900),
			modifier = Modifier
				.align(Alignment.BottomCenter)
				.padding(bottom = Px(42).toDp(true))
				.clickable(onClick = onPairLater)
		)
	}
}

@PreviewInScreen
@PreviewInLocale
@PreviewInTheme
@Composable
private fun ScreenPreview() {
	BrandTheme {
		// Uses all defaults, so the preview shows no progress bar and its callbacks do nothing.
		PairingOptionsScreen()
	}
}
