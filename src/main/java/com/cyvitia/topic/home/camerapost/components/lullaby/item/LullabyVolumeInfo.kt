/*
 * Shows a rounded, translucent card with a volume label above the current volume as a percentage,
 * but only while the visibility lambda returns true. Both values come in as lambdas and are called
 * inside this function rather than by the caller. Colours are chosen per dark or light theme
 * through BrandTheme.color.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Transparency
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R

@Composable
internal fun LullabyVolumeInfo(
    volume: () -> Int = { 0 },
    isVisible: () -> Boolean = { false },
    modifier: Modifier = Modifier
) {
    // When isVisible returns false nothing is emitted, so the card takes up no space in its
    // parent.
    if (isVisible()) {
        // Clip comes before background so the fill gets rounded corners, and padding comes after
        // background so the padded area is filled too.
        Box(
            modifier = modifier
                .clip(RoundedCornerShape(Px(8).toDp(true)))
                .background(
                    color = BrandTheme.color(
                        dark = Transparency.blackAlpha70,
                        light = Transparency.whiteAlpha90
                    ),
                )
                .width(Px(156).toDp())
                .padding(
                    vertical = Px(24).toDp(true),
                ),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Px(12).toDp(true)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BrandText(
                    text = stringResource(R.string.general_volume),
                    style = BrandTheme.typography.h4Regular,
                    color = BrandTheme.color(
                        dark = Neutral.white,
                        light = Neutral.grey900
                    )
                )
                // The value is printed unchanged with a percent sign, so 45 becomes "45%"; nothing
                // clamps it to 0–100.
                BrandText(
                    text = "${volume()}%",
                    style = BrandTheme.typography.h3Bold,
                    color = BrandTheme.color(
                        dark = Neutral.white,
                        light = Neutral.grey900
                    )
                )
            }
        }
    }
}

@PreviewInTheme
@Composable
private fun LullabyVolumeInfoPreview() {
    // With the default arguments isVisible returns false, so this preview draws nothing.
    LullabyVolumeInfo()
}
