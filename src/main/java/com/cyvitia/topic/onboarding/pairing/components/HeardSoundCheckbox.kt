/*
 * Shows a checkbox followed by a localized confirmation text in one row, vertically centred and
 * packed to the start. It holds no state of its own: the caller supplies the checked value and
 * receives changes, and the preview shows it checked.
 */
package com.cyvitia.topic.onboarding.pairing.components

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

@Composable
fun HeardSoundCheckbox(
    checked: () -> Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // checked is a lambda read here, so the box shows whatever the caller's state says; with
        // the default no-op onCheckedChange a tap changes nothing unless the caller updates that
        // state.
        Checkbox(
            checked = checked(),
            onCheckedChange = onCheckedChange
        )
        BrandText(
            text = stringResource(com.cyvitia.topic.onboarding.R.string.setup_scan_qrcode_confirm_description),
            modifier = Modifier.padding(start = Px(8).toDp()),
            color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
        )
    }
}

@Composable
@Preview
private fun HeardSoundCheckboxPreview() {
    HeardSoundCheckbox(
        checked = { true }
    )
}
