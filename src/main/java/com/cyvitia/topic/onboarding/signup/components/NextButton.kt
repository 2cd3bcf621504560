/*
 * Shows the localized Next action as a high-hierarchy filled button. Whether it looks enabled is
 * taken from the enable lambda.
 */
package com.cyvitia.topic.onboarding.signup.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.topic.onboarding.R

@Composable
fun NextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enable: () -> Boolean
) {
    FilledButton(
        text = stringResource(id = R.string.general_next),
        modifier = modifier,
        hierarchy = ButtonHierarchy.High,
        status = { if (enable()) FilledButtonStatus.enable else FilledButtonStatus.disable },
        onClick = onClick
    )
}

@Preview
@Composable
private fun NextButtonPreview() {
    NextButton(enable = { true })
}
