/*
 * Draws a blurred shadow behind an element's content using the framework paint's shadow layer. The
 * shape is a rounded rectangle matching the element's size.
 */
package com.cyvitia.common.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.drawShadow(
    color: Color,
    alpha: Float = 0.25f,
    blurRadius: Dp = 10.dp,
    cornerRadius: Dp = 0.dp,
    offset: Offset = Offset.Zero
) = drawBehind {
    drawIntoCanvas {
        val transparentColor = Color.Transparent.toArgb()
        // The alpha argument replaces the color's own alpha, so black with the default 0.25 gives
        // a quarter-opaque shadow.
        val shadowColor = color.copy(alpha = alpha).toArgb()

        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        // The fill stays transparent, so only the shadow layer is visible.
        frameworkPaint.color = transparentColor
        // Blur is converted to pixels with the current density, but the offset is already in
        // pixels, so Offset(0f, 4f) shifts the shadow 4 px down.
        frameworkPaint.setShadowLayer(
            blurRadius.toPx(),
            offset.x,
            offset.y,
            shadowColor
        )

        it.drawRoundRect(
            left = 0f,
            top = 0f,
            right = size.width,
            bottom = size.height,
            radiusX = cornerRadius.toPx(),
            radiusY = cornerRadius.toPx(),
            paint = paint
        )
    }
}
