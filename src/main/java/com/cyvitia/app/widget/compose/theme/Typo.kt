/*
 * Builds helveticaNeue from three font resources mapped to weights 400, 500 and 700, so text
 * styles pick the file that matches their weight.
 */
package com.cyvitia.app.widget.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.cyvitia.app.R

internal val helveticaNeue =
    FontFamily(
        Font(resId = R.font.helvetica_neue_regular, weight = FontWeight.W400),
        Font(resId = R.font.helvetica_neue_medium, weight = FontWeight.W500),
        Font(resId = R.font.helvetica_neue_bold, weight = FontWeight.W700),
    )
