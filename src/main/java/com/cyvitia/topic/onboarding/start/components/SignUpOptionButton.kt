/*
 * Renders one sign-up choice as a rounded, tappable button, taking its background color, icon,
 * icon tint and label from an AccountOption. A Box overlays the icon, pinned to the start edge, on
 * the label, which is centered across the whole button, so the icon does not shift the label. The
 * private previews show the email and google options with a no-op click.
 */
package com.cyvitia.topic.onboarding.start.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.px

@PreviewInTheme
@Composable
private fun EmailButtonPreview() = SignUpOptionButton(
    option = AccountOption.email,
    onClick = {}
)

@PreviewInTheme
@Composable
private fun GoogleButtonPreview() = SignUpOptionButton(
    option = AccountOption.google,
    onClick = {}
)

@Composable
fun SignUpOptionButton(
    option: AccountOption,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Modifier order matters here: clip comes before clickable and background, so the ripple and
    // the fill both follow the 24px rounded corners. fillMaxWidth(0.918f) takes that share of the
    // parent's maximum width, about 330dp of a 360dp parent.
    Box(
        modifier = modifier
            .fillMaxWidth(0.918f)
            .clip(RoundedCornerShape(24.px.toDp()))
            .clickable(role = Role.Button, onClick = onClick)
            .background(option.containerColor)
    ) {

        Icon(
            painterResource(option.iconId),
            modifier = Modifier
                .padding(start = 24.px.toDp())
                .size(20.px.toDp())
                .align(Alignment.CenterStart),
            tint = option.iconColor
        )

        // The label's vertical padding sets the Box height whenever the padded label is taller
        // than the 20px icon.
        BrandText(
            text = option.text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 12.px.toDp(true)),
            style = BrandTheme.typography.h4Bold,
            color = BrandTheme.color(Neutral.white, Neutral.black)
        )
    }
}
