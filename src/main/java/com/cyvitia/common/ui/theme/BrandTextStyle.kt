/*
 * Pairs a font weight and pixel size with a font family, which defaults to helveticaNeue.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.cyvitia.common.ui.unit.Px

class BrandTextStyle(
    val fontWeight: FontWeight,
    fontSize: Px,
    val fontFamily: FontFamily = helveticaNeue,
) {
    val fontSizeInPx: Px = fontSize
}
