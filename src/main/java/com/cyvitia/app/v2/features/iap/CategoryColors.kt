/*
 * Pairs a header color with a row background color for one category.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.ui.graphics.Color

data class CategoryColors(
    val headerColor: Color,
    val rowBackgroundColor: Color,
)
