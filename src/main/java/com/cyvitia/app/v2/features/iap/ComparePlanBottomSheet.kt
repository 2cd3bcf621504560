/*
 * Builds a bottom sheet that compares plan tiers feature by feature. The feature list is loaded
 * once and split by category, both kept with remember so recomposition reuses them. A lazy list
 * then walks the categories in enum order and, for each non-empty one, emits an optional spacer, a
 * colored header and one row per feature. Each feature row carries its per-tier values and a flag
 * that is true only for the final row of the table.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cyvitia.app.R
import com.cyvitia.common.ui.component.BrandBottomSheet
import com.cyvitia.common.ui.component.BottomSheetState
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px

/**
 * BottomSheet displaying the plan comparison matrix.
 *
 * Shows features compared across the Basic, Premium and Ultimate tiers,
 * grouped by [FeatureCategory].
 *
 * @param state BottomSheet state controller
 */
@Composable
fun ComparePlanBottomSheet(state: BottomSheetState) {
    // Everything inside the trailing lambda runs in a ColumnScope, which the content function's
    // receiver requires.
    BrandBottomSheet(
        state = state
    ) {
        ComparePlanContent()
    }
}

/**
 * Needs a ColumnScope receiver because the title uses align to center itself horizontally.
 */
@Composable
private fun ColumnScope.ComparePlanContent() {
    // Title
    BrandText(
        text = stringResource(R.string.general_service_name),
        modifier = Modifier
            .align(alignment = Alignment.CenterHorizontally)
            .padding(
                top = Px(16).toDp(true),
                bottom = Px(8).toDp(true),
            ),
        style = BrandTheme.typography.h3Bold,
        color = BrandTheme.color(Primary.green900)
    )

    // Memoize getAllFeatures() to prevent recreation on recompositions
    val features = remember {
        // With no key, this is read only on first composition, so later changes in the repository
        // are not picked up while this content stays composed.
        FeatureRepository.getAllFeatures()
    }

    // Memoize category grouping for lookups in LazyColumn
    val featuresByCategory = remember(features) {
        // Every enum entry becomes a key, even with zero features, so a category with no features
        // maps to an empty list rather than being missing.
        FeatureCategory.entries.associateWith { category ->
            features.filter { it.category == category }
        }
    }

    // Matrix using LazyColumn
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Plan headers row
        PlanHeaderRow()

        LazyColumn {
            // Used to flag the last feature row; it is the final enum entry, not the last category
            // that has features.
            val lastCategory = FeatureCategory.entries.last()
            // The index counts enum entries, so the spacer test below depends on enum position
            // rather than on how many sections have been shown.
            FeatureCategory.entries.forEachIndexed { index, category ->
                val features = featuresByCategory[category] ?: emptyList()

                // Categories with no features emit nothing, neither a spacer nor a header.
                if (features.isNotEmpty()) {
                    // Add spacing between sections, but not before the first section
                    if (index > 0) {
                        item {
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }

                    // Category header
                    item {
                        CategoryHeaderRow(category)
                    }

                    // Feature rows for this category
                    // Stable keys built from category + index
                    items(
                        count = features.size,
                        key = { index -> "${category.name}_$index" }
                    ) { index ->
                        val isLast = category == lastCategory &&
                                     index == features.size - 1
                        // For example, if the last category holds three features, only the row at
                        // index 2 gets isLast set to true.
                        FeatureRow(features[index], isLast = isLast)
                    }
                }
            }
        }
    }
}

@Composable
private fun PlanHeaderRow() {
    SharedComparisonTableHeader()
}

@Composable
private fun CategoryHeaderRow(category: FeatureCategory) {
    // The header and the rows of a category share one color lookup, so they stay visually matched.
    val categoryColors = getCategoryColors(category)
    SharedCategoryHeader(
        stringResource(category.displayNameRes),
        categoryColors.headerColor
    )
}

@Composable
private fun FeatureRow(item: FeatureItem, isLast: Boolean = false) {
    val categoryColors = getCategoryColors(item.category)
    // Tier values are passed in the order Ultimate, Premium, Basic.
    SharedFeatureRow(
        stringResource(item.nameRes),
        item.ultimateValue,
        item.premiumValue,
        item.basicValue,
        categoryColors.rowBackgroundColor,
        isLast
    )
}

@Preview
@Composable
private fun ComparePlanContentPreview() {
    BrandTheme {
        // Provides the ColumnScope that ComparePlanContent needs as its receiver outside the
        // sheet.
        Column {
            ComparePlanContent()
        }
    }
}
