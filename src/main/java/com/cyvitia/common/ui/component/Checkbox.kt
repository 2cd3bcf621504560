/*
 * Draws a 24px checkbox with 4px rounded corners, a themed background, a green border, and a tick
 * icon that appears only while checked. It keeps no state of its own. The caller passes `checked`
 * and gets the inverted value back through `onCheckedChange`, then must recompose with the new
 * value, as the preview does with a remembered flag.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState

import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Clipping comes before the toggle and background, so the click indication and fill stay
    // inside the rounded corners.
    val actualModifier = modifier.clip(RoundedCornerShape(Px(4f).toDp()))

    // The click lambda is remembered with `checked` and `onCheckedChange` as keys, so it is
    // rebuilt only when one of them changes. A null callback leaves the box clickable when
    // enabled, but a click then changes nothing.
    Box(
        modifier =
            actualModifier
                .triStateToggleable(
                    state = ToggleableState(checked),
                    onClick = remember(checked, onCheckedChange) { { onCheckedChange?.invoke(!checked) } },
                    enabled = enabled,
                    role = Role.Checkbox,
                )
                .size(Px(24f).toDp())
                .background(color = BrandTheme.color(Neutral.white, DarkMode.cards))
                .border(Px(1.5f).toDp(), BrandTheme.color(Secondary.green700), RoundedCornerShape(Px(4f).toDp())),
        contentAlignment = Alignment.Center,
    ) {
        // `ToggleableState(checked)` yields only On or Off, so the indeterminate look is never
        // shown.
        if (checked) {
            Icon(
                painterResource(R.drawable.ic_checkbox_tick),
                Modifier.size(Px(14f).toDp())
            )
        }
    }
}

@PreviewInTheme
@Composable
private fun CheckboxPreview() {
    // The preview owns the checked flag itself, because the component only reports the requested
    // change.
    var checked by remember { mutableStateOf(true) }
    Checkbox(
        checked = checked,
        onCheckedChange = { checked = it }
    )
}
