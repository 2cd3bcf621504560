/*
 * Renders a category's features as one lazy list item per feature, each a SharedFeatureRow inside
 * a padded full-width band. The extension passes the whole list plus an index to
 * CuboAiCareFeatureItem, which picks the feature and decides whether the row gets a rounded
 * bottom. Only the final feature of the final category gets one, which closes off the table's
 * card.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral

/**
 * Item que renderiza una fila de una característica del plan.
 */
fun LazyListScope.CuboAiCareFeatureRowItem(
    features: List<FeatureItem>,
    isLastCategory: Boolean,
    colors: CategoryColors
) {
    // Emits features.size items with no keys, and an empty list adds nothing.
    items(features.size) { index ->
        CuboAiCareFeatureItem(features, isLastCategory, colors, index)
    }
}

/**
 * One feature row: the feature at index in items.
 */
@Composable
fun CuboAiCareFeatureItem(
    items: List<FeatureItem>,
    isLast: Boolean,
    colors: CategoryColors,
    index: Int
) {
    // The index must lie in 0 until items.size or this throws, and the extension passes only such
    // indices.
    val feature = items[index]
    // For example, with isLast true and three items, only index 2 gives true, and with isLast
    // false every row gives false.
    val isLastFeature = isLast && index == items.size - 1
    Box(
        modifier = Modifier
            .background(BrandTheme.color(Neutral.white, DarkMode.cards))
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The three plan values go straight to SharedFeatureRow in the order ultimate, premium,
        // basic.
        SharedFeatureRow(
            featureName = stringResource(feature.nameRes),
            ultimateValue = feature.ultimateValue,
            premiumValue = feature.premiumValue,
            basicValue = feature.basicValue,
            backgroundColor = colors.rowBackgroundColor,
            roundedBottom = isLastFeature
        )
    }
}
