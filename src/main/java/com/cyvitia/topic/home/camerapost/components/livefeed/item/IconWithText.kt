/*
 * Draws a horizontal row with a 20-pixel icon, painted from any Painter, and a shadowed text label
 * beside it. A preview function renders it with a fixed temperature string and a room-temperature
 * drawable.
 */
package com.cyvitia.topic.home.camerapost.components.livefeed.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toolingGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R

/**
 * The default text colour is picked by BrandTheme from a light and a dark grey. When iconTint is
 * left null, the painter is drawn in its own colours. Because painter has no default and comes
 * after textColor, callers that skip textColor must pass painter by name.
 */
@Composable
fun IconWithText(
    text: String,
    textColor: Color = BrandTheme.color(
        light = Neutral.grey900,
        dark = Neutral.grey100,
    ),
    painter: Painter,
    modifier: Modifier = Modifier,
    iconTint: Color? = null
) {
    // Vertical centring keeps the 20-pixel icon and the text aligned even when their heights
    // differ. The caller's modifier applies only to the row, not to the icon or the text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon drawn directly from the painter, tinted only when a tint is given
        Box(
            modifier = Modifier
                .toolingGraphicsLayer()
                .size(
                    Px(20).toDp(),
                )
                .paint(
                    painter = painter,
                    contentScale = ContentScale.Fit,
                    colorFilter = iconTint?.let { ColorFilter.tint(it) },
                )
                .semantics { role = Role.Image },
        )
        // The shadow's zero offset spreads the blur evenly around the glyphs rather than casting
        // it to one side. Shadow takes its blur radius in pixels, so 2 Px is converted to Dp and
        // back through the current density.
        BrandText(
            text,
            shadow = Shadow(
                color = BrandTheme.color(
                    light = Neutral.black.withAlpha(0.7f),
                ),
                offset = Offset(0f, 0f),
                blurRadius = with(LocalDensity.current) { Px(2).toDp().toPx() },
            ),
            color = textColor,
            modifier = Modifier.padding(start = Px(4).toDp()),
        )
    }

}

/**
 * Uses the default text colour with a white icon tint.
 */
@Composable
@Preview
fun IconWithTextPreview() {
    IconWithText(
        text = "25°C",
        painter = painterResource(R.drawable.ic_livefeed_room_temp),
        iconTint = BrandTheme.color(
            light = Neutral.white,
        )
    )
}
