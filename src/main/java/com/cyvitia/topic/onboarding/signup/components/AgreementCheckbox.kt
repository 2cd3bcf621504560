/*
 * Draws the email-consent row: a checkbox followed by a localized label, left-aligned and
 * vertically centred. The checked state arrives as a lambda and is read when the row composes.
 */
package com.cyvitia.topic.onboarding.signup.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Checkbox
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R

@PreviewInTheme
@Composable
private fun AgreementCheckPreview() {
    // The preview shows the checked state.
    AgreementCheckbox(checked = { true })
}

@Composable
fun AgreementCheckbox(
    checked: () -> Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // checked() is called here, so the row's content reads it each time it composes.
        Checkbox(checked = checked(), onCheckedChange = onCheckedChange)
        BrandText(
            text = stringResource(id = R.string.gdpr_receive_email_checkbox_android),
            modifier = Modifier.padding(start = Px(8).toDp()),
            style = BrandTheme.typography.body2Regular,
            color = BrandTheme.color(light = Neutral.grey900, dark = Neutral.grey100)
        )
    }
}
