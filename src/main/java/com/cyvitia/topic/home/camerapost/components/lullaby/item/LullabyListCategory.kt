/*
 * Shows the lullaby categories as a horizontally scrolling row of chips and tracks which one is
 * selected. LullabyListCategory keeps the selection in local state, which starts from
 * initialSelectedCategory. Each change of that state scrolls the chosen chip into view and then
 * passes it to onSelect. CategoryLabel draws one chip, and its background, tint and text style
 * change with the selection.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.camerapost.stateholders.LullabyCategory

/**
 * isSelected is a lambda read separately for the background, tint and text style. When selected,
 * the background is green700 in both light and dark mode, and the icon and text colours differ by
 * mode.
 */
@Composable
private fun CategoryLabel(
    category: LullabyCategory,
    isSelected: () -> Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(Px(50).toDp(true)))
            .clickableWithoutRipple(onClick = onClick)
            .background(
                BrandTheme.color(
                    light = if (isSelected()) Secondary.green700 else Secondary.yellow100,
                    dark = if (isSelected()) Secondary.green700 else DarkMode.BG,
                ),
            ).padding(
                horizontal = Px(12).toDp(),
                vertical = Px(8).toDp(true),
            ),
        horizontalArrangement = Arrangement.spacedBy(Px(6).toDp()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(category.iconRes),
            modifier = Modifier.size(Px(20).toDp(true)),
            tint = BrandTheme.color(
                light = if (isSelected()) Neutral.white else Neutral.grey700,
                dark = if (isSelected()) DarkMode.cards else Neutral.grey300,
            ),
        )
        BrandText(
            text = stringResource(category.nameRes),
            style = if (isSelected()) BrandTheme.typography.h5Bold else BrandTheme.typography.body1Regular,
            color = BrandTheme.color(
                light = if (isSelected()) Neutral.white else Neutral.grey700,
                dark = if (isSelected()) DarkMode.cards else Neutral.grey300,
            ),
        )
    }
}

@Composable
fun LullabyListCategory(
    initialSelectedCategory: () -> LullabyCategory,
    modifier: Modifier = Modifier,
    onSelect: (LullabyCategory) -> Unit,
) {
    // The 20 px value is converted to dp and back to whole pixels for the current density. It is
    // used as a negative scroll offset, so the selected chip stops that far in from the start of
    // the row instead of flush with it.
    val itemWidth = with(LocalDensity.current) { Px(20).toDp().roundToPx() }
    val lazyListState = rememberLazyListState()
    val categories = remember { LullabyCategory.entries.toList() }
    // The selection is taken from initialSelectedCategory only once. If that lambda later returns
    // a different value, the selection here does not follow it.
    var selectedCategory by remember { mutableStateOf(initialSelectedCategory()) }
    // The effect also runs on first composition, so onSelect fires once with the initial category.
    // onSelect runs only after the scroll animation ends. If the selection changes mid-animation,
    // the effect restarts and the earlier category is never reported.
    LaunchedEffect(selectedCategory) {
        // The ordinal works as the item index because categories holds the entries in declaration
        // order.
        lazyListState.animateScrollToItem(selectedCategory.ordinal, -itemWidth)
        onSelect(selectedCategory)
    }

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(Px(8).toDp()),
    ) {
        // Each category's nameRes serves as its item key, so no two categories may share a
        // nameRes.
        items(
            count = categories.size,
            key = { categories[it].nameRes },
            contentType = {
                categories[it]
            },
        ) { index ->
            val category = categories[index]
            // Only Favorite and Classical get an extra 20 px inset, on the start and end side
            // respectively. Every other chip gets no extra padding.
            val modifierCategory =
                Modifier.composed {
                    when (category) {
                        LullabyCategory.Favorite -> Modifier.padding(start = Px(20).toDp())
                        LullabyCategory.Classical -> Modifier.padding(end = Px(20).toDp())
                        else -> Modifier
                    }
                }
            // Clicking writes selectedCategory. That recomposes every chip's isSelected check and
            // restarts the scroll-and-notify effect above.
            CategoryLabel(
                category = category,
                isSelected = { selectedCategory == category },
                modifier = modifierCategory,
                onClick = { selectedCategory = category },
            )
        }
    }
}

/**
 * The preview starts on Favorite and ignores selections.
 */
@PreviewInTheme
@Composable
private fun LullabyListCategoryPreview() {
    LullabyListCategory(
        modifier = Modifier.fillMaxWidth(),
        initialSelectedCategory = { LullabyCategory.Favorite },
        onSelect = {},
    )
}
