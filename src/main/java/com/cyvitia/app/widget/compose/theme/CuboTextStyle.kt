/*
 * Describes a text style by weight, pixel font size and font family, with the family defaulting to
 * the bundled helveticaNeue.
 */
package com.cyvitia.app.widget.compose.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.cyvitia.app.widget.compose.unit.Px

public class CuboTextStyle(
    public val fontWeight: FontWeight,
    public val fontSizeInPx: Px,
    public val fontFamily: FontFamily = helveticaNeue,
)
