/*
 * Draws a painter as an image inside a Box, scaled to fit and optionally tinted, and marks it as
 * an image for accessibility. When the painter gives no usable intrinsic size, a private modifier
 * sets a 24px size so the icon still takes up room.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toolingGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.cyvitia.common.ui.unit.Px

@Composable
fun Icon(
    painter: Painter,
    modifier: Modifier = Modifier,
    tint: Color? = null
) {
    // A null tint means no filter, so the painter draws with its own colors.
    val colorFilter: ColorFilter? = tint?.let { ColorFilter.tint(it) }

    // The caller's modifier comes first in the chain, so a size it sets constrains the layout
    // before the 24px fallback applies.
    Box(
        modifier = modifier
            .toolingGraphicsLayer()
            .defaultSizeFor(painter)
            .paint(
                painter = painter,
                colorFilter = colorFilter,
                contentScale = ContentScale.Fit,
            )
            .semantics {
                // No content description is set, only the role.
                role = Role.Image
            }
    )
}

// Falls back to a 24px size when the painter has no usable intrinsic size.
private fun Modifier.defaultSizeFor(painter: Painter): Modifier = composed {
    val intrinsicSize = painter.intrinsicSize
    // A size with just one infinite side keeps the plain Modifier; only both sides infinite, or
    // Unspecified, take the fallback.
    if (intrinsicSize == Size.Unspecified ||
        (intrinsicSize.width.isInfinite() && intrinsicSize.height.isInfinite()
                )
    ) {
        Modifier.size(Px(24).toDp())
    } else Modifier
}
