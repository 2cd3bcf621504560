/*
 * Defines the default type scale as CuboTextStyle values, each pairing a weight with a pixel size
 * and inheriting the helveticaNeue family; CuboTheme.typography holds one instance built from
 * these defaults.
 */
package com.cyvitia.app.widget.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.font.FontWeight

import com.cyvitia.app.widget.compose.unit.Px

/**
 * Any style can be overridden through its constructor argument; sizes descend from displayLarge at
 * 54 px through headings at 36, 24, 21, 17 and 14 to body text at 15, 12 and 10, and W700 versus
 * W400 separates the Bold variants from the Regular ones.
 */
@Immutable
public class Typography(
    public val displayLarge: CuboTextStyle = CuboTextStyle(
        FontWeight.W700,
        Px(54f),
    ),
    public val h1Bold: CuboTextStyle = CuboTextStyle(
        FontWeight.W700,
        Px(36f),
    ),
    public val h1Regular: CuboTextStyle = CuboTextStyle(
        FontWeight.W400,
        Px(36f),
    ),
    public val h2Bold: CuboTextStyle = CuboTextStyle(
        FontWeight.W700,
        Px(24f),
    ),
    public val h3Bold: CuboTextStyle = CuboTextStyle(
        FontWeight.W700,
        Px(21f),
    ),
    public val h3Regular: CuboTextStyle = CuboTextStyle(
        FontWeight.W400,
        Px(21f),
    ),
    public val h4Bold: CuboTextStyle = CuboTextStyle(
        FontWeight.W700,
        Px(17f),
    ),
    public val h4Regular: CuboTextStyle = CuboTextStyle(
        FontWeight.W400,
        Px(17f),
    ),
    public val h5Bold: CuboTextStyle = CuboTextStyle(
        FontWeight.W700,
        Px(14f),
    ),

    public val body1Regular: CuboTextStyle = CuboTextStyle(
        FontWeight.W400,
        Px(15f),
    ),
    public val body2Regular: CuboTextStyle = CuboTextStyle(
        FontWeight.W400,
        Px(12f),
    ),
    public val body3Regular: CuboTextStyle = CuboTextStyle(
        FontWeight.W400,
        Px(10f),
    ),
)
