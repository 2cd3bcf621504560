/*
 * Draws overlay layers onto an Android Canvas: a faint white wash, a chain of linked keypoints, a
 * tick ruler near the bottom and a round badge holding a value and a unit. Every position and size
 * is scaled from a fixed 335 by 188 design sample. Widths scale with the canvas width, and
 * vertical positions scale with the height left below a top padding and are then offset by that
 * padding. Each draw method builds its own rate object and Paint objects, so the methods share no
 * state and can be called in any order, with later calls painting over earlier ones.
 */
package com.cyvitia.app.v2.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.model.MemoryAssetGrowthHeight

object GrowthTrackingOverlayUtils {

    /**
     * Layout measurements in sample units; each is divided by SAMPLE_WIDTH or SAMPLE_HEIGHT to
     * become a fraction of the real canvas.
     */
    object Figma {
        const val SAMPLE_WIDTH = 335f
        const val SAMPLE_HEIGHT = 188f

        const val KEYPOINT_CIRCLE_R = 5f
        const val KEYPOINT_BORDER = 2f

        const val RULER_SHORT_Y = 178.01f
        const val RULER_LONG_Y = 175.26f
        const val RULER_BOTTOM_Y = 183.5f
        const val RULER_COUNT = 45
        const val RULER_SHORT_BORDER = 0.92f
        const val RULER_LONG_BORDER = 1.37f

        const val WATERMARK_BACKGROUND_CX = 291f
        const val WATERMARK_BACKGROUND_CY = 136f
        const val WATERMARK_BACKGROUND_R = 28f
        const val WATERMARK_VALUE_TEXT_BASELINE = 136.5f
        const val WATERMARK_VALUE_TEXT_SIZE = 17f
        const val WATERMARK_VALUE_TEXT_CENTER_X = 291f
        const val WATERMARK_UNIT_TEXT_BASELINE = 150.5f
        const val WATERMARK_UNIT_TEXT_SIZE = 10f
        const val WATERMARK_UNIT_TEXT_CENTER_X = 291f
    }

    /**
     * The radius is reduced by half the stroke width so the outer edge of the stroked circle lands
     * on the sample radius, e.g. width 670 gives border 4 and radius 10 - 2 = 8.
     */
    class KeyPointRates(width: Int) {
        val border = width * (Figma.KEYPOINT_BORDER / Figma.SAMPLE_WIDTH)
        val radius = width * (Figma.KEYPOINT_CIRCLE_R / Figma.SAMPLE_WIDTH) - (border / 2f)
    }

    /**
     * Vertical values are proportions of height minus topPadding, shifted down by topPadding.
     * countScale is one more than RULER_COUNT, so the width splits into 46 gaps and both edges
     * stay empty.
     */
    class RulerRates(width: Int, height: Int, topPadding: Float) {
        val newHeight = height.minus(topPadding)
        val bottomY = topPadding + newHeight * (Figma.RULER_BOTTOM_Y / Figma.SAMPLE_HEIGHT)
        val topShortY = topPadding + newHeight * (Figma.RULER_SHORT_Y / Figma.SAMPLE_HEIGHT)
        val topLongY = topPadding + newHeight * (Figma.RULER_LONG_Y / Figma.SAMPLE_HEIGHT)
        val borderShort = width * (Figma.RULER_SHORT_BORDER / Figma.SAMPLE_WIDTH)
        val borderLong = width * (Figma.RULER_LONG_BORDER / Figma.SAMPLE_WIDTH)
        val countScale = Figma.RULER_COUNT + 1
    }

    /**
     * valueTextCenterX and unitTextCenterX are var because drawWatermark overwrites them with a
     * left x once the text has been measured.
     */
    class Watermark(width: Int, height: Int, topPadding: Float) {
        val newHeight = height.minus(topPadding)
        val backgroundCenterX = width * (Figma.WATERMARK_BACKGROUND_CX / Figma.SAMPLE_WIDTH)
        val backgroundCenterY =
            topPadding + newHeight * (Figma.WATERMARK_BACKGROUND_CY / Figma.SAMPLE_HEIGHT)
        val backgroundRadius = width * (Figma.WATERMARK_BACKGROUND_R / Figma.SAMPLE_WIDTH)
        val valueTextBaseline =
            topPadding + newHeight * (Figma.WATERMARK_VALUE_TEXT_BASELINE / Figma.SAMPLE_HEIGHT)
        val valueTextSize = width * (Figma.WATERMARK_VALUE_TEXT_SIZE / Figma.SAMPLE_WIDTH)
        var valueTextCenterX = width * (Figma.WATERMARK_VALUE_TEXT_CENTER_X / Figma.SAMPLE_WIDTH)
        val unitTextBaseline =
            topPadding + newHeight * (Figma.WATERMARK_UNIT_TEXT_BASELINE / Figma.SAMPLE_HEIGHT)
        val unitTextSize = width * (Figma.WATERMARK_UNIT_TEXT_SIZE / Figma.SAMPLE_WIDTH)
        var unitTextCenterX = width * (Figma.WATERMARK_UNIT_TEXT_CENTER_X / Figma.SAMPLE_WIDTH)
    }


    /**
     * Treats the point as fractions of the canvas and scales a new PointF, so the caller's point
     * is left unchanged, e.g. (0.5, 0.25) on a 400 by 800 canvas becomes (200, 200).
     */
    private fun mappingPointF(pointF: PointF, width: Int, height: Int) = PointF(
        pointF.x, pointF.y
    ).also {
        it.x *= width
        it.y *= height
    }

    /**
     * Adds a segment and a circle at each end to the shared path, so an inner joint gets a circle
     * from both of its neighbouring segments.
     */
    private fun link(path: Path, p1: PointF, p2: PointF, radius: Float) {
        path.also { p ->
            p.moveTo(p1.x, p1.y)
            p.lineTo(p2.x, p2.y)

            // Add p1
            p.addCircle(p1.x, p1.y, radius, Path.Direction.CW)

            // Add p2
            p.addCircle(p2.x, p2.y, radius, Path.Direction.CW)
        }
    }

    /**
     * Links each adjacent pair in names whose two points are both found by description, and the
     * first match wins on duplicates. A missing name drops both segments that touch it, e.g.
     * without "hip" only head–shoulder and knee–ankle remain. names.first() throws on an empty
     * list.
     */
    private fun getPathLinkByNameOrder(
        names: List<String>,
        keyPoints: List<MemoryAssetGrowthHeight.KeyPoint>,
        width: Int,
        height: Int,
        radius: Float
    ): Path {
        val p = Path()
        var previousName = names.first()
        for (index in 1 until names.size) {
            val name = names[index]
            val p1 = keyPoints
                .firstOrNull { it.description == previousName }?.point
            val p2 = keyPoints
                .firstOrNull { it.description == name }?.point
            if (p1 != null && p2 != null) {
                link(
                    p,
                    p1 = mappingPointF(
                        p1, width, height
                    ),
                    p2 = mappingPointF(
                        p2, width, height
                    ),
                    radius = radius
                )
            }
            // previousName advances even after a skipped pair, so a link never bridges across a
            // missing point.
            previousName = name
        }
        return p
    }

    /**
     * Washes the whole canvas with white at alpha 26 of 255, about 10%, blended over what is
     * already drawn.
     */
    fun drawGray(canvas: Canvas) {
        canvas.drawColor(
            Color(
                255, 255, 255, 26
            ).toArgb()
        )
    }

    fun drawKeyPoints(
        canvas: Canvas,
        keyPoints: List<MemoryAssetGrowthHeight.KeyPoint>,
        width: Int,
        height: Int
    ) {
        val rates = KeyPointRates(width)
        getPathLinkByNameOrder(
            names = listOf(
                "head", "shoulder", "hip", "knee", "ankle"
            ),
            keyPoints = keyPoints,
            width = width,
            height = height,
            radius = rates.radius
        ).also { p ->
            canvas.drawPath(p, Paint().also {
                // FILL_AND_STROKE fills the circles and strokes both the circle outlines and the
                // connecting lines at the scaled border width.
                it.color = Color(255, 255, 255, 255).toArgb()
                it.style = Paint.Style.FILL_AND_STROKE
                it.strokeWidth = rates.border
            })
        }
    }

    fun drawRuler(
        canvas: Canvas, width: Int, height: Int, topPadding: Float
    ) {
        val rates = RulerRates(width, height, topPadding)

        val paint = Paint().also {
            it.color = Color(255, 255, 255, 255).toArgb()
            it.style = Paint.Style.FILL_AND_STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = rates.borderShort
        }

        val paintLong = Paint(paint).also {
            it.strokeWidth = rates.borderLong
        }

        // For example, width 460 gives a spacing of 10, with ticks at x = 10 through 450.
        val space = width.toFloat().div(rates.countScale)

        // i runs from 1 to 45, so 45 ticks are drawn. Every fifth tick starts higher at topLongY
        // and uses the thicker paint.
        for (i in 1 until rates.countScale) {
            val x = space * i.toFloat()
            if (i % 5 == 0) {
                canvas.drawLine(x, rates.topLongY, x, rates.bottomY, paintLong)
            } else {
                canvas.drawLine(x, rates.topShortY, x, rates.bottomY, paint)
            }
        }
    }

    fun drawWatermark(
        canvas: Canvas,
        width: Int,
        height: Int,
        heightString: String,
        topPadding: Float
    ) {
        // The string needs exactly one comma, with the value before it and the unit after it, e.g.
        // "120,cm". Any other shape draws nothing.
        val dataToDraw = heightString.split(",")
        if (dataToDraw.size != 2) {
            return
        }

        val value = dataToDraw[0]
        val unit = dataToDraw[1]

        val watermark = Watermark(width, height, topPadding)

        // Background
        val backgroundPaint = Paint().also {
            it.color = Color(36, 206, 185, 128).toArgb()
            it.style = Paint.Style.FILL
        }

        // Value text
        val valueTextPaint = Paint().also {
            it.color = Color(255, 255, 255, 255).toArgb()
            it.textSize = watermark.valueTextSize
            // The typeface is loaded from the application resources on every call.
            it.typeface =
                CuboApplication.getInstance().resources.getFont(R.font.helvetica_neue_bold)
        }
        val valueTextBound = Rect()
        valueTextPaint.getTextBounds(value, 0, value.length, valueTextBound)
        // drawText with the default left alignment starts at x, so half the measured text width is
        // subtracted to centre the text on the sample x.
        watermark.valueTextCenterX = watermark.valueTextCenterX
            .minus(valueTextBound.width().div(2f))

        // Unit text
        val unitTextPaint = Paint().also {
            it.color = Color(255, 255, 255, 255).toArgb()
            it.textSize = watermark.unitTextSize
            it.typeface =
                CuboApplication.getInstance().resources.getFont(R.font.helvetica_neue_regular)
        }
        val unitTextBound = Rect()
        unitTextPaint.getTextBounds(unit, 0, unit.length, unitTextBound)
        watermark.unitTextCenterX = watermark.unitTextCenterX
            .minus(unitTextBound.width().div(2f))

        // Draw
        canvas.also { c ->
            c.drawCircle(
                watermark.backgroundCenterX,
                watermark.backgroundCenterY,
                watermark.backgroundRadius,
                backgroundPaint
            )
            // The value and the unit share a centre x but use separate baselines, which stacks
            // them inside the circle.
            c.drawText(value, watermark.valueTextCenterX, watermark.valueTextBaseline, valueTextPaint)
            c.drawText(unit, watermark.unitTextCenterX, watermark.unitTextBaseline, unitTextPaint)
        }
    }
}
