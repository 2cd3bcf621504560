/*
 * Draws a count as white text centred in a small circle filled with the theme's alert colour. The
 * count comes from a lambda and is turned into text with toString, so any Int, including
 * negatives, is shown as is.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Semantic
import com.cyvitia.common.ui.unit.Px

@Composable
fun BadgeCount(
    modifier: Modifier = Modifier,
    count: () -> Int,
) {
    // Modifier order matters: the circular background is painted first, size then fixes the box at
    // 16 px converted to dp, and wrapContentSize centres the text inside that box.
    BrandText(
        modifier = modifier
            .background(BrandTheme.color(Semantic.alert), CircleShape)
            .size(Px(16).toDp())
            .wrapContentSize(),
        text = count().toString(),
        color = BrandTheme.color(Neutral.white),
        style = BrandTheme.typography.body3Regular,
    )
}

@Preview
@Composable
private fun NavBadgeCountPreview() {
    // The preview shows a two-digit count in the fixed 16 px circle.
    BadgeCount { 99 }
}
