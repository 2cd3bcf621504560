/*
 * Draws a tooltip as a rounded text box with a pointer icon beside it, laid out in a
 * ConstraintLayout. The given TooltipPosition sets four things that must agree: the side of the
 * box the pointer sits on, the pointer drawable, its rotation and any horizontal shift. Drawable,
 * rotation and offset are worked out before layout. The two constrainAs blocks then map the
 * position to links between the box and the pointer.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstraintLayout
import com.cyvitia.common.ui.R as DsComponentsR
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Transparency
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

@Composable
fun Tooltip(
    contentText: String,
    position: TooltipPosition,
    modifier: Modifier = Modifier
) {
    val layoutDirection = LocalLayoutDirection.current

    // Start/end positions are mirrored in RTL so the pointer is rotated towards the box.
    val layoutPosition = when (position) {
        // ConstraintLayout start/end links already flip in RTL, but rotate() turns the drawable in
        // screen terms. For example, StartCenter in RTL puts the pointer on the right, so it is
        // treated as EndCenter and gets 0 degrees instead of 180.
        TooltipPosition.StartCenter -> when (layoutDirection) {
            LayoutDirection.Ltr -> TooltipPosition.StartCenter
            LayoutDirection.Rtl -> TooltipPosition.EndCenter
        }

        TooltipPosition.EndCenter -> when (layoutDirection) {
            LayoutDirection.Ltr -> TooltipPosition.EndCenter
            LayoutDirection.Rtl -> TooltipPosition.StartCenter
        }

        else -> position
    }

    // layoutPosition is read only here, and everything below uses the raw position. Angle 0 is
    // used when the pointer is above the box or to its right, and 180 when it is below or to its
    // left.
    val pointerRotationAngle = remember {
        when (layoutPosition) {
            TooltipPosition.StartCenter -> 180F
            TooltipPosition.TopCenter -> 0F
            TooltipPosition.EndCenter -> 0F
            TooltipPosition.BottomCenter -> 180F
            TooltipPosition.TopLeft -> 0F
            TooltipPosition.TopRight -> 0F
            TooltipPosition.BottomLeft -> 180F
            TooltipPosition.BottomRight -> 180F
        }
    }

    // Start/end positions use the horizontal drawable and all six top/bottom positions use the
    // vertical one. The when has no else, so any new position must be added here and in the
    // rotation table.
    val pointerIconResId = remember {
        when (position) {
            TooltipPosition.StartCenter, TooltipPosition.EndCenter -> DsComponentsR.drawable.ic_tooltip_pointer_horizontal
            TooltipPosition.TopCenter, TooltipPosition.TopLeft, TooltipPosition.TopRight, TooltipPosition.BottomCenter, TooltipPosition.BottomLeft, TooltipPosition.BottomRight -> DsComponentsR.drawable.ic_tooltip_pointer_vertical
        }
    }

    // The centred positions never set translationX, so their Dp.Unspecified is not applied. Left
    // corners shift the pointer right by Px(12).toDp(), and right corners shift it left by the
    // same amount. translationX is not mirrored in RTL.
    val pointerTranslationXOffset = when (position) {
        TooltipPosition.StartCenter,
        TooltipPosition.TopCenter,
        TooltipPosition.EndCenter,
        TooltipPosition.BottomCenter -> Dp.Unspecified

        TooltipPosition.TopLeft, TooltipPosition.BottomLeft -> Px(12).toDp()
        TooltipPosition.TopRight, TooltipPosition.BottomRight -> -Px(12).toDp()
    }

    ConstraintLayout(
        modifier = modifier
    ) {
        val (boxRef, pointerRef) = createRefs()

        // Modifier order matters here. clip comes before background so the fill is rounded, and
        // padding comes after requiredSizeIn, so the text is inset inside a coloured area at most
        // Px(150) wide and Px(54) tall.
        BrandText(
            text = contentText,
            modifier = Modifier
                .constrainAs(boxRef) {
                    // The box is linked to the pointer so that the pointer ends up on the named
                    // side. With StartCenter the box follows the pointer, and with EndCenter it
                    // precedes it. The Top positions put the box under the pointer, and
                    // BottomCenter puts it above.
                    when (position) {
                        TooltipPosition.StartCenter -> {
                            start.linkTo(pointerRef.end)
                        }

                        TooltipPosition.TopCenter, TooltipPosition.TopLeft, TooltipPosition.TopRight -> {
                            top.linkTo(pointerRef.bottom)
                        }

                        TooltipPosition.EndCenter -> {
                            end.linkTo(pointerRef.start)
                        }

                        TooltipPosition.BottomCenter -> {
                            bottom.linkTo(pointerRef.top)
                        }

                        // The box is left unconstrained for BottomLeft and BottomRight, and the
                        // pointer instead links its top to the box's bottom in its own block.
                        TooltipPosition.BottomLeft -> {
                        }

                        TooltipPosition.BottomRight -> {
                        }
                    }
                }
                .clip(
                    RoundedCornerShape(Px(8).toDp(true))
                )
                .background(BrandTheme.color(Transparency.blackAlpha70, Transparency.whiteAlpha90))
                .requiredSizeIn(maxWidth = Px(150).toDp(), maxHeight = Px(54).toDp(true))
                .padding(Px(8).toDp(true)),
            style = BrandTheme.typography.body2Regular,
            color = BrandTheme.color(Neutral.grey100, Neutral.grey900)
        )

        Icon(
            painter = painterResource(pointerIconResId),
            modifier = Modifier
                .rotate(pointerRotationAngle)
                .constrainAs(pointerRef) {
                    // Centred positions align the pointer with the box on the cross axis. TopLeft
                    // sets no link, only translationX. TopRight and BottomRight pin the pointer's
                    // end to the parent's end, and bottom corners also hang it under the box.
                    when (position) {
                        TooltipPosition.StartCenter,
                        TooltipPosition.EndCenter -> {
                            centerVerticallyTo(boxRef)
                        }

                        TooltipPosition.TopCenter,
                        TooltipPosition.BottomCenter -> {
                            centerHorizontallyTo(boxRef)
                        }

                        TooltipPosition.TopLeft -> {
                            translationX = pointerTranslationXOffset
                        }

                        TooltipPosition.TopRight -> {
                            end.linkTo(parent.end)
                            translationX = pointerTranslationXOffset
                        }

                        TooltipPosition.BottomLeft -> {
                            top.linkTo(boxRef.bottom)
                            translationX = pointerTranslationXOffset
                        }

                        TooltipPosition.BottomRight -> {
                            end.linkTo(parent.end)
                            top.linkTo(boxRef.bottom)
                            translationX = pointerTranslationXOffset
                        }
                    }
                }
        )
    }
}

/**
 * There is one preview per position, each using the same sample text, covering all eight positions
 * the exhaustive when blocks above handle.
 */
@PreviewInTheme
@Composable
private fun TooltipBottomCenterPreview() {
    Tooltip(
        contentText = "Lorem ipsum dolor sit al.",
        position = TooltipPosition.BottomCenter
    )
}

@PreviewInTheme
@Composable
private fun TooltipBottomLeftPreview() {
    Tooltip(
        contentText = "Lorem ipsum dolor sit al.",
        position = TooltipPosition.BottomLeft
    )
}

@PreviewInTheme
@Composable
private fun TooltipBottomRightPreview() {
    Tooltip(
        contentText = "Lorem ipsum dolor sit al.",
        position = TooltipPosition.BottomRight
    )
}

@PreviewInTheme
@Composable
private fun TooltipEndCenterPreview() {
    Tooltip(
        contentText = "Lorem ipsum dolor sit al.",
        position = TooltipPosition.EndCenter
    )
}

@PreviewInTheme
@Composable
private fun TooltipStarCenterPreview() {
    Tooltip(
        contentText = "Lorem ipsum dolor sit al.",
        position = TooltipPosition.StartCenter
    )
}

@PreviewInTheme
@Composable
private fun TooltipTopCenterPreview() {
    Tooltip(
        contentText = "Lorem ipsum dolor sit al.",
        position = TooltipPosition.TopCenter
    )
}

@PreviewInTheme
@Composable
private fun TooltipTopLeftPreview() {
    Tooltip(
        contentText = "Lorem ipsum dolor sit al.",
        position = TooltipPosition.TopLeft
    )
}

@PreviewInTheme
@Composable
private fun TooltipTopRightPreview() {
    Tooltip(
        contentText = "Lorem ipsum dolor sit al.",
        position = TooltipPosition.TopRight
    )
}
