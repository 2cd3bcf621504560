/*
 * Draws a full-width pill-shaped button with a centred, localized done label that calls onClick
 * when tapped; the preview renders it with the no-op default handler.
 */
package com.cyvitia.topic.onboarding.pairing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px

@Composable
fun ContinueButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Modifier order matters: clip comes first so the touch ripple and the white background both
    // stay inside the rounded corners, and padding comes after background and fillMaxWidth so the
    // 12 px vertical space sits inside the white area and adds to the button's height.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(Px(24).toDp()))
            .clickable(onClick = onClick)
            .background(color = BrandTheme.color(Neutral.white))
            .fillMaxWidth()
            .padding(vertical = Px(12).toDp(true)),
        contentAlignment = Alignment.Center
    ) {
        BrandText(
            text = stringResource(com.cyvitia.topic.onboarding.R.string.general_done),
            style = BrandTheme.typography.h4Bold,
            color = BrandTheme.color(Primary.green900)
        )
    }
}

@Composable
@Preview
private fun ContinueButtonPreview() {
    ContinueButton()
}
