/*
 * Shows a text-only popup, whose visibility, texts, style and callbacks all come from a
 * `TextPopupState` that callers create with `rememberTextPopupState` and fill before calling
 * `open()`. `TextPopup` reads the state's `style` to pick one of three private layouts: one
 * button, two buttons stacked, or two buttons side by side. Each layout is wrapped in
 * `BasePopupContainer`, which gets the dismiss behavior and a callback to `state.dismiss()`.
 * Inside, each layout draws a centered title, an optional body, and then its buttons.
 */
package com.cyvitia.common.ui.component.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.common.ui.unit.px

/**
 * The state is built once per call site by `remember` with no keys, so passing a different `style`
 * or `behavior` on a later recomposition does not change the remembered state. Without `remember`,
 * each recomposition would create a fresh state, and any text set on it or its open flag would be
 * lost.
 */
@Composable
fun rememberTextPopupState(
    style: PopupStyle = PopupStyle.TwoButtons(),
    behavior: PopupDismissBehavior = PopupDismissBehavior.None,
) = remember { TextPopupState(style, behavior) }

/**
 * Draws nothing while `state.show` is false. Otherwise it sends the state's fields to the layout
 * that matches `state.style`, so callers only touch the state object, never the private layouts.
 */
@Composable
fun TextPopup(state: TextPopupState) {
    // Each branch reads `state.style` again, as the smart-cast subtype, to get its
    // `isPrimaryAlert` flag. Every branch wires `onDismiss` to `state.dismiss()`, while the button
    // clicks go straight to the state's actions.
    if (state.show) when (state.style) {
        is PopupStyle.OneButton -> PopupWithOneButton(
            dismissBehavior = state.dismissBehavior,
            isPrimaryAlert = state.style.isPrimaryAlert,
            titleText = state.titleText,
            bodyText = state.bodyText,
            primaryText = state.primaryText,
            onPrimaryClick = state.primaryAction,
            onDismiss = { state.dismiss() }
        )

        is PopupStyle.TwoButtons -> when (state.style.isVertical) {
            // A `TwoButtons` style built with `vertical = true` arrives here. The vertical preview
            // below shows this case.
            true -> PopupWithVerticalTwoButtons(
                dismissBehavior = state.dismissBehavior,
                isPrimaryAlert = state.style.isPrimaryAlert,
                titleText = state.titleText,
                bodyText = state.bodyText,
                primaryText = state.primaryText,
                secondaryText = state.secondaryText,
                onPrimaryClick = state.primaryAction,
                onSecondaryClick = state.secondaryAction,
                onDismiss = { state.dismiss() }
            )

            // The default `PopupStyle.TwoButtons()` from `rememberTextPopupState` arrives here.
            false -> PopupWithHorizontalTwoButtons(
                dismissBehavior = state.dismissBehavior,
                isPrimaryAlert = state.style.isPrimaryAlert,
                titleText = state.titleText,
                bodyText = state.bodyText,
                primaryText = state.primaryText,
                secondaryText = state.secondaryText,
                onPrimaryClick = state.primaryAction,
                onSecondaryClick = state.secondaryAction,
                onDismiss = { state.dismiss() }
            )
        }
    }
}

@Composable
private fun PopupWithHorizontalTwoButtons(
    dismissBehavior: PopupDismissBehavior,
    isPrimaryAlert: Boolean,
    titleText: String,
    bodyText: CharSequence?,
    primaryText: String,
    secondaryText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onDismiss: () -> Unit
) = BasePopupContainer(
    dismissBehavior = dismissBehavior,
    onDismiss = onDismiss,
) {
    // The same title block (24 horizontal padding, h4Bold, centered) opens all three layouts.
    // Changing one copy without the others makes the popups look different.
    BrandText(
        text = titleText,
        modifier = Modifier.padding(horizontal = 24.px.toDp(), vertical = 16.px.toDp(true)),
        style = BrandTheme.typography.h4Bold,
        color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
        textAlign = TextAlign.Center,
    )
    // Only `String` and `AnnotatedString` bodies are drawn, each through its own `BrandText`
    // overload. A null body, or any other `CharSequence` type, falls through and leaves no body
    // text, so the buttons sit right under the title.
    when (bodyText) {
        is String -> BrandText(
            text = bodyText,
            modifier = Modifier.padding(horizontal = 16.px.toDp()),
            color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
            textAlign = TextAlign.Center,
        )

        is AnnotatedString -> BrandText(
            text = bodyText,
            modifier = Modifier.padding(horizontal = 16.px.toDp()),
            color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
            textAlign = TextAlign.Center,
        )
    }
    // The button row is padded 24 above and 16 below, with both buttons at weight 1. The row's
    // width, minus the 10 spacer, is split equally between them.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.px.toDp())
            .padding(top = 24.px.toDp(true), bottom = 16.px.toDp(true)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The secondary action sits on the left as an outlined button, and the primary action sits
        // on the right.
        OutlinedButton(
            text = secondaryText,
            modifier = Modifier.weight(1F),
            hierarchy = ButtonHierarchy.High,
            onClick = onSecondaryClick,
        )
        // The gap between the two weighted buttons is taken out before the weights split the rest
        // of the width.
        Spacer(modifier = Modifier.width(10.px.toDp()))
        // The status lambda gives `alert` when `isPrimaryAlert` is true and `enable` otherwise.
        // This changes the primary button's status without changing its text or click handler.
        FilledButton(
            text = primaryText,
            modifier = Modifier.weight(1F),
            ButtonHierarchy.High,
            { if (isPrimaryAlert) FilledButtonStatus.alert else FilledButtonStatus.enable },
            onClick = onPrimaryClick
        )
    }
}

/**
 * Same title and body as the horizontal layout, but the buttons are full width and stacked.
 */
@Composable
private fun PopupWithVerticalTwoButtons(
    dismissBehavior: PopupDismissBehavior,
    isPrimaryAlert: Boolean,
    titleText: String,
    bodyText: CharSequence?,
    primaryText: String,
    secondaryText: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onDismiss: () -> Unit
) = BasePopupContainer(
    dismissBehavior = dismissBehavior,
    onDismiss = onDismiss,
) {
    // Title block, same as in the other two layouts.
    BrandText(
        text = titleText,
        modifier = Modifier.padding(horizontal = 24.px.toDp(), vertical = 16.px.toDp(true)),
        style = BrandTheme.typography.h4Bold,
        color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
        textAlign = TextAlign.Center
    )
    // Body text is drawn only for `String` or `AnnotatedString`, as in the horizontal layout.
    when (bodyText) {
        is String -> BrandText(
            text = bodyText,
            modifier = Modifier.padding(horizontal = 16.px.toDp()),
            color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
            textAlign = TextAlign.Center,
        )

        is AnnotatedString -> BrandText(
            text = bodyText,
            modifier = Modifier.padding(horizontal = 16.px.toDp()),
            color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
            textAlign = TextAlign.Center,
        )
    }
    // The secondary button comes first, 24 below the body, and stretches across the width left
    // after 16 of side padding.
    OutlinedButton(
        text = secondaryText,
        modifier = Modifier
            .padding(horizontal = 16.px.toDp())
            .padding(top = 24.px.toDp(true))
            .fillMaxWidth(),
        hierarchy = ButtonHierarchy.High,
        onClick = onSecondaryClick
    )
    // The primary button sits 12 below the secondary one and closes the popup with 16 of bottom
    // padding.
    FilledButton(
        text = primaryText,
        modifier = Modifier
            .padding(horizontal = 16.px.toDp())
            .padding(top = 12.px.toDp(true), bottom = 16.px.toDp(true))
            .fillMaxWidth(),
        ButtonHierarchy.High,
        { if (isPrimaryAlert) FilledButtonStatus.alert else FilledButtonStatus.enable },
        onClick = onPrimaryClick
    )
}

/**
 * A layout for a single action, with no secondary text or callback. Only the primary button is
 * drawn.
 */
@Composable
private fun PopupWithOneButton(
    dismissBehavior: PopupDismissBehavior,
    isPrimaryAlert: Boolean,
    titleText: String,
    bodyText: CharSequence?,
    primaryText: String,
    onPrimaryClick: () -> Unit,
    onDismiss: () -> Unit
) = BasePopupContainer(
    dismissBehavior = dismissBehavior,
    onDismiss = onDismiss,
) {
    // Title block, same as in the two-button layouts.
    BrandText(
        text = titleText,
        modifier = Modifier.padding(horizontal = 24.px.toDp(), vertical = 16.px.toDp(true)),
        style = BrandTheme.typography.h4Bold,
        color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
        textAlign = TextAlign.Center
    )
    // Body text is drawn only for `String` or `AnnotatedString`, as in the two-button layouts.
    when (bodyText) {
        is String -> BrandText(
            text = bodyText,
            modifier = Modifier.padding(horizontal = 16.px.toDp()),
            color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
            textAlign = TextAlign.Center,
        )

        is AnnotatedString -> BrandText(
            text = bodyText,
            modifier = Modifier.padding(horizontal = 16.px.toDp()),
            color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
            textAlign = TextAlign.Center,
        )
    }
    // The 93 side padding is applied before `fillMaxWidth`, so the lone button fills only the
    // width left in the middle. This gives a narrower button centered under the body.
    FilledButton(
        text = primaryText,
        modifier = Modifier
            .padding(horizontal = 93.px.toDp())
            .padding(top = 24.px.toDp(true), bottom = 16.px.toDp(true))
            .fillMaxWidth(),
        ButtonHierarchy.High,
        { if (isPrimaryAlert) FilledButtonStatus.alert else FilledButtonStatus.enable },
        onClick = onPrimaryClick
    )
}

/**
 * Preview of the default style, two side-by-side buttons, using sample texts.
 */
@PreviewInTheme
@Composable
private fun HorizontalTwoButtonsPreview() {
    // Uses the default `TwoButtons()` style and `None` dismiss behavior.
    val state = rememberTextPopupState()
    // `setText` returns the state, so `open()` can be chained. The arguments go in as title, body,
    // primary label, secondary label, and `open()` makes `TextPopup` draw.
    state.setText("Popup Title", "Popup title", "Primary", "Secondary").open()
    TextPopup(state)
}

/**
 * Preview of the stacked two-button layout.
 */
@PreviewInTheme
@Composable
private fun VerticalTwoButtonsPreview() {
    // `vertical = true` sends `TextPopup` to the vertical branch.
    val state = rememberTextPopupState(style = PopupStyle.TwoButtons(vertical = true))
    state.setText("Popup Title", "Popup title", "Primary", "Secondary").open()
    TextPopup(state)
}

/**
 * Preview of the single-button layout.
 */
@PreviewInTheme
@Composable
private fun OneButtonPreview() {
    val state = rememberTextPopupState(style = PopupStyle.OneButton())
    // Only three texts are passed here, because this layout has no secondary button.
    state.setText("Popup Title", "Popup title", "Primary").open()
    TextPopup(state)
}
