/*
 * Shows an editable detection zone as a bordered, translucent rectangle with a round handle on
 * each corner, and reports its position and size to the caller. The saved zone's normalized bounds
 * are scaled by the parent's pixel size and turned into a centre offset from the parent's middle
 * plus a size in dp. These are written into the remembered state on each recomposition while no
 * drag has started. Dragging the body moves the centre within getSafeBoundary; dragging a handle
 * calls a resize function that checks isSizeValid, changes the size and shifts the centre. Layout
 * passes and drag steps call onChanged with the centre offset, the last measured size and the
 * zone's mattressLength.
 */
package com.cyvitia.topic.growth.detectzone.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.domain.entity.growthtracking.BoundaryEntity
import com.cyvitia.domain.entity.growthtracking.DetectionZoneEntity
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@Composable
fun ResizableDraggableRectangle(
    modifier: Modifier = Modifier,
    parentWidthPx: Float,
    parentHeightPx: Float,
    savedDetectionZone: DetectionZoneEntity,
    isPink: Boolean = false,
    onChanged: (centerX: Float, centerY: Float, widthPx: Float, heightPx: Float, scaleLevel: Int) -> Unit = { _, _, _, _, _ -> }
) {
    // Normalized coordinates are fractions of the parent, so a 0.1 to 0.5 span on a 300 px wide
    // parent gives 30 px to 150 px, a 120 px wide rectangle.
    val rectXMinPx = savedDetectionZone.xMinNormalized * parentWidthPx
    val rectYMinPx = savedDetectionZone.yMinNormalized * parentHeightPx
    val rectXMaxPx = savedDetectionZone.xMaxNormalized * parentWidthPx
    val rectYMaxPx = savedDetectionZone.yMaxNormalized * parentHeightPx

    // Passed unchanged as the last argument of each onChanged call.
    val finalScaleLevel = savedDetectionZone.mattressLength

    // Size in px
    val rectWidthPx = rectXMaxPx - rectXMinPx
    val rectHeightPx = rectYMaxPx - rectYMinPx

    val density = LocalDensity.current
    // Layout sizes are set in dp, so the pixel size from the saved zone is converted with the
    // current screen density.
    val rectWidthDp = with(density) { (rectWidthPx).toDp() }
    val rectHeightDp = with(density) { (rectHeightPx).toDp() }

    // Offset of the rectangle's centre from the parent's centre, in px; 0,0 means centred.
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    // These values hold only until a valid saved zone overwrites them below.
    var widthDp by remember { mutableStateOf(160.dp) }  // Fixed initial size
    var heightDp by remember { mutableStateOf(90.dp) }  // Fixed initial size

    // Size as last measured by onGloballyPositioned; the drag and resize code reads it, so it
    // trails widthDp and heightDp by one layout pass.
    var currentWidthPx by remember { mutableStateOf(160f) }
    var currentHeightPx by remember { mutableStateOf(90f) }
    // Set by the first drag on the body or on any handle; while true, the saved zone no longer
    // overwrites offset and size, so user edits are not reset on recomposition.
    var dragging by remember { mutableStateOf(false) }

    val handleSize = Px(20).toDp()
    // Handle size in px used by the size checks; it goes through Px and dp and back to px in the
    // current density.
    val handleSizePx = with(density) { Px(22.5f).toDp().toPx() }
    val halfHandle = handleSize / 2

    // Margin of one and a half handle sizes, in px, that getSafeBoundary subtracts from each side
    // of the allowed centre range.
    val boundOffset = with(density) { (handleSize + halfHandle).toPx() }

    // Update position and size when valid saved data exists and the user is not dragging
    if (!dragging && savedDetectionZone.isValid()) {
        widthDp = rectWidthDp
        heightDp = rectHeightDp

        // Centre of the saved rectangle minus the parent's centre; with the 30 to 150 px span on a
        // 300 px parent the centre is at 90 px, so offsetX is 90 − 150 = −60.
        offsetX = (rectXMinPx + rectWidthPx / 2) - parentWidthPx / 2
        offsetY = (rectYMinPx + rectHeightPx / 2) - parentHeightPx / 2
    }

    Box(
        modifier = modifier
            .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
            .size(widthDp, heightDp)
            .onGloballyPositioned { coordinates ->
                val size = coordinates.size.toSize()
                // Runs after each layout, so the caller gets the measured size of the rectangle
                // rather than the requested dp size.
                currentWidthPx = size.width
                currentHeightPx = size.height
                onChanged(offsetX, offsetY, currentWidthPx, currentHeightPx, finalScaleLevel)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Only the border colour depends on isPink; the fill and the handles stay green.
        val color = if (isPink) Primary.pink900 else Primary.green900
        // Four 3-unit strips form the border along the top, bottom, left and right edges; they lie
        // inside the rectangle's bounds, not around it.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(Px(3).toDp())
            .background(BrandTheme.color(color))
            .align(Alignment.TopCenter)
        )

        Box(modifier = Modifier
            .fillMaxWidth()
            .height(Px(3).toDp())
            .background(BrandTheme.color(color))
            .align(Alignment.BottomCenter)
        )

        Box(modifier = Modifier
            .fillMaxHeight()
            .width(Px(3).toDp())
            .background(BrandTheme.color(color))
            .align(Alignment.CenterStart)
        )

        Box(modifier = Modifier
            .fillMaxHeight()
            .width(3.dp)
            .background(BrandTheme.color(color))
            .align(Alignment.CenterEnd)
        )

        // The translucent fill is inset by the border width and is the area that takes body drags.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(Px(3).toDp())
                .background(BrandTheme.color(Primary.green900).copy(alpha = 0.3f))
                .pointerInput(parentWidthPx, parentHeightPx) {
                    // The detector restarts only when the parent size changes. `isPink` is read when
                    // the detector starts, so changing it alone does not enable or disable dragging.
                    if (!isPink) {
                        detectDragGestures { change, dragAmount ->
                            dragging = true

                            // Consuming the change stops other gesture handlers from acting on the
                            // same pointer movement.
                            change.consume()
                            // The boundary comes from the last measured size, and each axis is
                            // clamped separately, so the rectangle slides along an edge instead of
                            // stopping.
                            val safeBoundary = getSafeBoundary(parentWidthPx, parentHeightPx, currentWidthPx, currentHeightPx, boundOffset)
                            offsetX = (offsetX + dragAmount.x).coerceIn(safeBoundary.left, safeBoundary.right)
                            offsetY = (offsetY + dragAmount.y).coerceIn(safeBoundary.top, safeBoundary.bottom)
                            onChanged(offsetX, offsetY, currentWidthPx, currentHeightPx, finalScaleLevel)
                        }
                    }
                }
        )

        // Width grows with a rightward drag and height grows with an upward drag, because dy is
        // negative when moving up; both are floored at 50 px. For dx 10 and dy −6 on a 160 by 90
        // rectangle the new size is 170 by 96.
        fun resizeTopRight(dx: Float, dy: Float) {
            val newWidth = (currentWidthPx + dx).coerceAtLeast(50f)
            val newHeight = (currentHeightPx - dy).coerceAtLeast(50f)

            // If either dimension would exceed the parent limit, the whole step is dropped and
            // neither size nor position changes.
            if (isSizeValid(parentWidthPx, parentHeightPx, newWidth, newHeight, handleSizePx)) {
                // The extra clamp keeps the set size at or below parent minus handle, since
                // isSizeValid allows one px more.
                widthDp = with(density) { (newWidth.coerceAtMost(parentWidthPx - handleSizePx)).toDp() }
                heightDp = with(density) { (newHeight.coerceAtMost(parentHeightPx - handleSizePx)).toDp() }
                val safeBoundary = getSafeBoundary(parentWidthPx, parentHeightPx, currentWidthPx, currentHeightPx, boundOffset)
                // Moving the centre by half the size change keeps the opposite corner still, because
                // offsets are measured from the parent centre.
                offsetX = (offsetX + (newWidth - currentWidthPx) / 2).coerceIn(safeBoundary.left, safeBoundary.right)
                // In the 170 by 96 example the centre moves 5 px right and 3 px up, which leaves
                // the bottom-left corner where it was.
                offsetY = (offsetY - (newHeight - currentHeightPx) / 2).coerceIn(safeBoundary.top, safeBoundary.bottom)
                // The size passed here is still the old measured size; the new one reaches the
                // caller through onGloballyPositioned after layout.
                onChanged(offsetX, offsetY, currentWidthPx, currentHeightPx, finalScaleLevel)
            }
        }


        // A leftward or upward drag (negative dx or dy) grows the rectangle, and the centre moves
        // left and up by half of each change, keeping the bottom-right corner fixed.
        fun resizeTopLeft(dx: Float, dy: Float) {
            val newWidth = (currentWidthPx - dx).coerceAtLeast(50f)
            val newHeight = (currentHeightPx - dy).coerceAtLeast(50f)

            if (isSizeValid(parentWidthPx, parentHeightPx, newWidth, newHeight, handleSizePx)) {
                widthDp = with(density) { (newWidth.coerceAtMost(parentWidthPx - handleSizePx)).toDp() }
                heightDp = with(density) { (newHeight.coerceAtMost(parentHeightPx - handleSizePx)).toDp() }

                val safeBoundary = getSafeBoundary(parentWidthPx, parentHeightPx, currentWidthPx, currentHeightPx, boundOffset)

                offsetX = (offsetX - (newWidth - currentWidthPx) / 2).coerceIn(safeBoundary.left, safeBoundary.right)
                offsetY = (offsetY - (newHeight - currentHeightPx) / 2).coerceIn(safeBoundary.top, safeBoundary.bottom)

                onChanged(offsetX, offsetY, currentWidthPx, currentHeightPx, finalScaleLevel)
            }
        }



        // Drags left to widen and down to heighten; the centre shifts left and down by half of
        // each change, so the top-right corner stays put.
        fun resizeBottomLeft(dx: Float, dy: Float) {
            val newWidth = (currentWidthPx - dx).coerceAtLeast(50f)
            val newHeight = (currentHeightPx + dy).coerceAtLeast(50f)

            if (isSizeValid(parentWidthPx, parentHeightPx, newWidth, newHeight, handleSizePx)) {
                widthDp = with(density) { (newWidth.coerceAtMost(parentWidthPx - handleSizePx)).toDp() }
                heightDp = with(density) { (newHeight.coerceAtMost(parentHeightPx - handleSizePx)).toDp() }

                val safeBoundary = getSafeBoundary(parentWidthPx, parentHeightPx, currentWidthPx, currentHeightPx, boundOffset)

                offsetX = (offsetX - (newWidth - currentWidthPx) / 2).coerceIn(safeBoundary.left, safeBoundary.right)
                offsetY = (offsetY + (newHeight - currentHeightPx) / 2).coerceIn(safeBoundary.top, safeBoundary.bottom)

                onChanged(offsetX, offsetY, currentWidthPx, currentHeightPx, finalScaleLevel)
            }
        }



        // Positive dx and dy grow the rectangle; the centre moves by half of each change, so the
        // top-left corner stays fixed.
        fun resizeBottomRight(dx: Float, dy: Float) {
            val newWidth = (currentWidthPx + dx).coerceAtLeast(50f)
            val newHeight = (currentHeightPx + dy).coerceAtLeast(50f)

            if (isSizeValid(parentWidthPx, parentHeightPx, newWidth, newHeight, handleSizePx)) {
                widthDp = with(density) { (newWidth.coerceAtMost(parentWidthPx - handleSizePx)).toDp() }
                heightDp = with(density) { (newHeight.coerceAtMost(parentHeightPx - handleSizePx)).toDp() }

                val safeBoundary = getSafeBoundary(parentWidthPx, parentHeightPx, currentWidthPx, currentHeightPx, boundOffset)

                offsetX = (offsetX + (newWidth - currentWidthPx) / 2).coerceIn(safeBoundary.left, safeBoundary.right)
                offsetY = (offsetY + (newHeight - currentHeightPx) / 2).coerceIn(safeBoundary.top, safeBoundary.bottom)

                onChanged(offsetX, offsetY, currentWidthPx, currentHeightPx, finalScaleLevel)
            }
        }

        // Handles
        val handles = listOf(
            Alignment.TopEnd to ::resizeTopRight,
            Alignment.TopStart to ::resizeTopLeft,
            Alignment.BottomStart to ::resizeBottomLeft,
            Alignment.BottomEnd to ::resizeBottomRight
        )

        // Each handle is pushed half its size outward on both axes from its corner, which centres
        // the circle on that corner.
        handles.forEach { (align, callback) ->
            Box(
                modifier = Modifier
                    .size(handleSize)
                    .align(align)
                    .offset(
                        x = if (align == Alignment.TopEnd || align == Alignment.BottomEnd) halfHandle else -halfHandle,
                        y = if (align == Alignment.BottomStart || align == Alignment.BottomEnd) halfHandle else -halfHandle
                    )
                    .background(BrandTheme.color(Primary.green900), CircleShape)
                    .pointerInput(parentWidthPx, parentHeightPx) {
                        // Handles follow the same keying and isPink rule as the body's detector.
                        if (!isPink) {
                            detectDragGestures { change, dragAmount ->
                                dragging = true
                                change.consume()
                                // Only the resize function runs here; it reports to onChanged
                                // itself, and only when the new size passes isSizeValid.
                                callback(dragAmount.x, dragAmount.y)
                            }
                        }
                    },
            )
        }
    }
}

@Composable
fun ResizableDraggableRectanglePreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.LightGray),
        contentAlignment = Alignment.Center
    ) {
        // The 0.1 to 0.9 zone on a 300 px parent gives a 240 px square from 30 px to 270 px, whose
        // centre matches the parent's, so the offset is 0,0 when the zone is valid.
        ResizableDraggableRectangle(
            parentWidthPx = 300f,
            parentHeightPx = 300f,
            savedDetectionZone = DetectionZoneEntity(
                xMinNormalized = 0.1f,
                yMinNormalized = 0.1f,
                xMaxNormalized = 0.9f,
                yMaxNormalized = 0.9f
            )
        )
    }
}

/**
 * Computes the safe boundary used to restrict dragging and keep the rectangle inside the parent.
 */
fun getSafeBoundary(
    parentWidthPx: Float,
    parentHeightPx: Float,
    widthPx: Float,
    heightPx: Float,
    boundOffset: Float
) : BoundaryEntity {
    // dx is half the free width, the most the centre can move either way before an edge meets the
    // parent. With parent 300, width 160 and boundOffset 30, dx is 70 and the range is −40 to 40.
    val dx = (parentWidthPx - widthPx) / 2f
    val x1 = -dx + boundOffset
    val x2 = dx - boundOffset

    val dy = (parentHeightPx - heightPx) / 2f
    val y1 =  -dy + boundOffset
    val y2 = dy - boundOffset

    // min and max keep left no greater than right even when the margin exceeds the free space, as
    // coerceIn requires; width 260 gives dx 20, x1 10 and x2 −10, so the range becomes −10 to 10.
    return BoundaryEntity (
        left = min(x1, x2),
        right = max(x1, x2),
        top = min(y1, y2),
        bottom = max(y1, y2)
    )
}

/**
 * Checks a proposed size against the parent minus one handle size; a 300 px parent with a 22.5 px
 * handle allows up to 278.5 px.
 */
fun isSizeValid(
    parentWidthPx: Float,
    parentHeightPx: Float,
    widthPx: Float,
    heightPx: Float,
    handleSizePx: Float
): Boolean {
    val maxParentWidth = parentWidthPx - handleSizePx + 1 // +1 float inaccuracy when resize height/width + handleSize
    val maxParentHeight = parentHeightPx - handleSizePx + 1 // +1 float inaccuracy when resize height/width + handleSize

    // Either dimension over its limit rejects the size; a value exactly at the limit passes.
    return widthPx <= maxParentWidth && heightPx <= maxParentHeight
}
