/*
 * Adds a category heading to a lazy list. The LazyListScope extension wraps CategoryHeader in a
 * single item, and CategoryHeader draws SharedCategoryHeader with the category's localized name
 * and header color on a full-width band.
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
 * Item que renderiza el encabezado de una categoría.
 */
fun LazyListScope.CuboAiCareCategoryHeaderItem(
    category: FeatureCategory,
    colors: CategoryColors
) {
    // Emits one item with no key each call, so calling this once per category gives one header row
    // per category.
    item { CategoryHeader(category, colors) }
}

/**
 * The encabezado itself, also pinned above the list by CuboAiCareScreen.
 */
@Composable
fun CategoryHeader(
    category: FeatureCategory,
    colors: CategoryColors
) {
    // The background comes before the padding, so the card color also fills the 16dp side insets,
    // the same way the feature rows are built.
    Box(
        modifier = Modifier
            .background(BrandTheme.color(Neutral.white, DarkMode.cards))
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        SharedCategoryHeader(
            title = stringResource(category.displayNameRes),
            color = colors.headerColor
        )
    }
}
