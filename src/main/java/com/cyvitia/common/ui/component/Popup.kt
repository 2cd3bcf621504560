/*
 * Shows a brand-styled modal popup whose visibility, type, texts, actions and dismiss rules all
 * come from one PopupState. BrandPopup reads the show flag and type on each composition and hands
 * the state's fields to either a one-button or a two-button layout. Both layouts pass the same
 * dismiss behavior to the dialog window and call state.dismiss only when that behavior allows back
 * press or outside taps. rememberPopupState keeps a single PopupState across recompositions. The
 * file-level opt-in is needed because BasicAlertDialog is an experimental Material 3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.cyvitia.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.text.style.TextAlign

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.unit.Px

import kotlinx.coroutines.launch

@Composable
fun BrandPopup(state: PopupState) {
    // Returning early means no dialog window is composed while hidden, so the dialog leaves
    // composition as soon as show turns false.
    if (!state.show) return

    // Only the two listed types draw anything; any other type composes nothing even when show is
    // true.
    when (state.type) {
        // Dismissal is passed as a lambda around state.dismiss, so the layout composables never
        // see PopupState itself.
        PopupType.ONE_BUTTON -> PopupWithOneButton(
            behavior = state.dismissBehavior,
            title = state.titleText,
            body = state.bodyText,
            primaryText = state.primaryText,
            primaryAction = state.primaryAction,
            onDismiss = { state.dismiss() }
        )

        PopupType.TWO_BUTTONS -> PopupWithTwoButtons(
            behavior = state.dismissBehavior,
            title = state.titleText,
            body = state.bodyText,
            primaryText = state.primaryText,
            secondaryText = state.secondaryText,
            primaryAction = state.primaryAction,
            secondaryAction = state.secondaryAction,
            onDismiss = { state.dismiss() }
        )
        else -> {}
    }
}

@Preview
@Composable
private fun PopupPreview() {
    BrandTheme {
        // The preview starts as a two-button popup with AllowAll, so both back press and an
        // outside tap reach state.dismiss.
        val popupState = rememberPopupState(
            defaultType = PopupType.TWO_BUTTONS,
            behavior = PopupDismissBehavior.AllowAll
        )
        // This scope is tied to the preview's composition, so a launched block is cancelled if the
        // preview leaves composition.
        val scope = rememberCoroutineScope()
        Column(verticalArrangement = Arrangement.spacedBy(Px(8f).toDp())) {
            FilledButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Press me :)" ,
                hierarchy = ButtonHierarchy.Medium,
                onClick = {
                    scope.launch {
                        // The chain sets the texts, then the actions, then calls open, and the
                        // popup shows once the state's show flag becomes true. The trailing
                        // lambda, which prints to stdout, is passed as setAction's last parameter,
                        // and the secondary action does nothing.
                        popupState.setText(
                            title = "Popup",
                            body = "Press cerrar o volver",
                            primaryText = "Demos al",
                            secondaryText = "Cerrar",
                        ).setAction(onSecondaryClick = {}) {
                            println("Aceptado!")
                        }.open()
                    }
                })
        }
        // BrandPopup reads the same popupState that the button changes, so opening it recomposes
        // this call and shows the dialog.
        BrandPopup(popupState)
    }
}

@Composable
private fun PopupWithOneButton(
    behavior: PopupDismissBehavior,
    title: String,
    body: String,
    primaryText: String,
    primaryAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // DialogProperties already block the disabled gestures, and this check also keeps onDismiss
    // from running when neither flag is set. In that case the popup stays open until something
    // else hides it.
    BasicAlertDialog(
        onDismissRequest = {
            // Only dismiss when the behavior allows some way of closing the popup
            if (behavior.allowPressBack || behavior.allowClickOutside) {
                onDismiss()
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = behavior.allowPressBack,
            dismissOnClickOutside = behavior.allowClickOutside,
            usePlatformDefaultWidth = false
        ),
    ) {
        // Clipping comes before background so the fill is cut to the rounded corners. With
        // usePlatformDefaultWidth off, the 0.846 fraction applies to the whole window, so a
        // 390dp-wide window gives a card about 330dp wide.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(Px(20f).toDp()))
                .fillMaxWidth(0.846f)
                .background(color = BrandTheme.color(Neutral.white, DarkMode.cards)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BrandText(
                modifier = Modifier
                    .padding(
                        horizontal = Px(24f).toDp(),
                        vertical = Px(16f).toDp(true),
                    ),
                text = title,
                style = BrandTheme.typography.h4Bold,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                textAlign = TextAlign.Center
            )
            BrandText(
                modifier = Modifier
                    .padding(
                        horizontal = Px(16f).toDp(),
                    ),
                text = body,
                textAlign = TextAlign.Center,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
            )
            // onClick runs only primaryAction and never onDismiss, so closing the popup is left to
            // that action or to a permitted dismiss gesture. The 93-unit side padding narrows the
            // button to the card width minus that padding on each side.
            FilledButton(
                modifier = Modifier
                    .padding(horizontal = Px(93f).toDp())
                    .padding(
                        top = Px(24f).toDp(true),
                        bottom = Px(16f).toDp(true)
                    )
                    .fillMaxWidth(),
                text = primaryText,
                hierarchy = ButtonHierarchy.High,
                onClick = primaryAction
            )
        }
    }
}

@Composable
private fun PopupWithTwoButtons(
    behavior: PopupDismissBehavior,
    title: String,
    body: String,
    primaryText: String,
    secondaryText: String,
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // This layout uses a plain Dialog rather than BasicAlertDialog but applies the same dismissal
    // gate and width settings.
    Dialog(
        onDismissRequest = {
            // Only dismiss when the behavior allows some way of closing the popup
            if (behavior.allowPressBack || behavior.allowClickOutside) {
                onDismiss()
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = behavior.allowPressBack,
            dismissOnClickOutside = behavior.allowClickOutside,
            usePlatformDefaultWidth = false
        ),
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(Px(20f).toDp()))
                .fillMaxWidth(0.846f)
                .background(color = BrandTheme.color(Neutral.white, DarkMode.cards)),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            BrandText(
                modifier = Modifier
                    .padding(
                        horizontal = Px(24f).toDp(),
                        vertical = Px(16f).toDp(true),
                    ),
                text = title,
                style = BrandTheme.typography.h4Bold,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                textAlign = TextAlign.Center
            )
            BrandText(
                modifier = Modifier
                    .padding(
                        horizontal = Px(16f).toDp(),
                    ),
                text = body,
                textAlign = TextAlign.Center,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
            )
            // Both buttons have weight 1f, so after the 16-unit side padding and the 10-unit
            // spacer they split the remaining width equally.
            Row(
                modifier = Modifier
                    .padding(horizontal = Px(16f).toDp())
                    .padding(
                        top = Px(24f).toDp(true),
                        bottom = Px(16f).toDp(true),
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The outlined secondary button sits on the left and the filled primary button on
                // the right. Neither one calls onDismiss.
                OutlinedButton(
                    modifier = Modifier.weight(weight = 1f),
                    text = secondaryText,
                    hierarchy = ButtonHierarchy.High,
                    onClick = secondaryAction
                )
                Spacer(modifier = Modifier.width(Px(10f).toDp()))
                FilledButton(
                    modifier = Modifier.weight(weight = 1f),
                    text = primaryText,
                    hierarchy = ButtonHierarchy.High,
                    onClick = primaryAction
                )
            }
        }
    }
}

@Composable
fun rememberPopupState(
    defaultType: PopupType,
    behavior: PopupDismissBehavior = PopupDismissBehavior.None
): PopupState {
    // remember has no keys, so the state is built once on first composition, and later changes to
    // defaultType or behavior are ignored for that instance.
    return remember { PopupState(defaultType, behavior) }
}
