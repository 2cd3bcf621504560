package com.cyvitia.common.ui.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Plain class, not a data class, so two styles with equal fields still compare unequal.
 */
class BrandTextStyle(
    val fontWeight: FontWeight,
    val fontSizeInPx: Float,
    val fontFamily: FontFamily = helveticaNeue,
)
