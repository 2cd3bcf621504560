/*
 * Shows the four Gen1 status light images in a two-column grid and reports which one the user
 * tapped. Each grid cell takes its drawable from ALL_RES_ID. The cell's position in that list sets
 * both its column alignment and, on click, the Gen1StatusLight value passed to onIndexSelect.
 * GridItem draws each image inside a rounded, bordered card whose colors follow the theme.
 */
package com.cyvitia.topic.pairing.instruction.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R

/**
 * Order matters: positions 0 to 3 map to PURPLE, GREEN, YELLOW and BLUE in the click handler
 * below, so reordering this list changes which light is reported. The list size also sets the item
 * count.
 */
private val ALL_RES_ID =
    listOf(
        R.drawable.img_figure_camera_gen1_status_light_purple,
        R.drawable.img_figure_camera_gen1_status_light_green,
        R.drawable.img_figure_camera_gen1_status_light_yellow,
        R.drawable.img_figure_camera_gen1_status_light_blue,
    )

@Composable
internal fun Gen1StatusLightGrid(
    modifier: Modifier = Modifier,
    onIndexSelect: (Gen1StatusLight) -> Unit,
) {
    // The same gap is used between rows and between the two columns.
    val spacing = Px(12f).toDp(true)
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // The contentType lambda returns null for every cell, so all cells share one content type.
        items(
            count = ALL_RES_ID.size,
            contentType = { null },
        ) { index ->
            val itemIndex = ALL_RES_ID.indexOf(ALL_RES_ID[index])
            GridItem(
                index = itemIndex,
                drawableRes = ALL_RES_ID[index],
                onClick = {
                    // Position in ALL_RES_ID decides which status light was picked
                    when (ALL_RES_ID.indexOf(ALL_RES_ID[index])) {
                        // A position outside 0 to 3 matches no branch, so a fifth list entry would
                        // still render but its click would report nothing.
                        0 -> onIndexSelect(Gen1StatusLight.PURPLE)
                        1 -> onIndexSelect(Gen1StatusLight.GREEN)
                        2 -> onIndexSelect(Gen1StatusLight.YELLOW)
                        3 -> onIndexSelect(Gen1StatusLight.BLUE)
                    }
                },
            )
        }
    }
}

@PreviewInTheme
@Composable
private fun Gen1StatusLightGridPreview() {
    // Only an empty Screen is rendered, so the grid does not appear in this preview.
    Screen { }
}

@Composable
private fun GridItem(
    index: Int,
    @DrawableRes drawableRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // One radius is shared by the card clip, the border shape and the image's bottom-end corner,
    // so the three outlines line up.
    val radius = Px(16f).toDp(true)
    Box(
        modifier = modifier.fillMaxWidth(),
        // Items in the left column align to the end, right column to the start
        contentAlignment = if (index % 2 == 0) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // The clip comes before the background so the fill follows the rounded shape. The
        // clickable sits after wrapContentSize, so the tap area matches the card's wrapped size.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(radius))
                    .background(
                        color =
                            BrandTheme.color(
                                Neutral.grey100,
                                DarkMode.cards,
                            ),
                    ).border(
                        width = Px(1f).toDp(true),
                        brush =
                            SolidColor(
                                BrandTheme.color(
                                    Secondary.green700,
                                    Neutral.grey700,
                                ),
                            ),
                        shape = RoundedCornerShape(radius),
                    ).wrapContentSize()
                    .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the bottom-end corner is rounded here; the other corners are cut by the card's
            // clip. A null contentDescription leaves the image out of accessibility, and
            // FillHeight scales it to the fixed square's height.
            Image(
                painter = painterResource(drawableRes),
                contentDescription = null,
                modifier =
                    Modifier
                        .clip(
                            RoundedCornerShape(
                                bottomEnd = radius,
                            ),
                        ).size(Px(174f).toDp(true)),
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}
