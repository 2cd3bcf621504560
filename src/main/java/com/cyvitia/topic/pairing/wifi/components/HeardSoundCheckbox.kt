/*
 * Shows a checkbox beside a confirmation text and leaves the checked state to the caller. The
 * checkbox reflects checked() and passes taps to onCheckedChange without storing anything itself.
 */
package com.cyvitia.topic.pairing.wifi.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Checkbox
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

@Composable
fun HeardSoundCheckbox(
    checked: () -> Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // checked is passed as a lambda and is read only here, during this composable's
        // composition.
        Checkbox(
            checked = checked(),
            onCheckedChange = onCheckedChange
        )
        // The text colour switches between light and dark theme shades, and the 8 px start padding
        // separates it from the checkbox.
        BrandText(
            text = stringResource(id = R.string.setup_scan_qrcode_confirm_description),
            modifier = Modifier.padding(start = Px(8).toDp()),
            color = BrandTheme.color(light = Neutral.grey900, dark = Neutral.grey100)
        )
    }
}

/**
 * The preview shows only the checked state with the default no-op callback, so taps do not toggle
 * it.
 */
@Preview
@Composable
private fun HeardSoundCheckboxPreview() {
    HeardSoundCheckbox(checked = { true })
}
