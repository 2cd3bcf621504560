/*
 * Draws a full-width, rounded, white tappable bar with a centered green label, and draws nothing
 * when the visibility lambda returns false. The caller supplies both the visibility check and the
 * click action, and the component keeps no state of its own.
 */
package com.cyvitia.topic.pairing.setup.components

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
import com.cyvitia.topic.pairing.R

@Composable
internal fun ContinueButton(
    modifier: Modifier = Modifier,
    isVisible: () -> Boolean = { true },
    onClick: () -> Unit = {},
) {
    // Returning before the Box means nothing is emitted, so a hidden button takes no layout space;
    // the lambda is read again on each composition of this function.
    if (isVisible.invoke().not()) return
    // The clip comes before clickable and background, so both the touch ripple and the white fill
    // follow the 24-pixel rounded corners.
    Box(
        modifier
            .clip(RoundedCornerShape(Px(24).toDp()))
            .clickable {
                onClick()
            }
            .background(BrandTheme.color(Neutral.white))
            .fillMaxWidth()
            .padding(
                vertical = Px(12).toDp(true)
            ),
        contentAlignment = Alignment.Center
    ) {
        BrandText(
            text = stringResource(R.string.general_done),
            style = BrandTheme.typography.h4Bold,
            color = BrandTheme.color(Primary.green900),
        )
    }
}

@Preview
@Composable
private fun ContinueButtonPreview() {
    // Uses the defaults, so the button is visible and tapping it does nothing.
    ContinueButton()
}
