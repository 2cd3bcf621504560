/*
 * Renders brand-styled text by mapping a BrandTextStyle onto a Compose TextStyle and drawing it
 * with BasicText. Two overloads share that mapping: one takes an AnnotatedString with an optional
 * style, and the other takes a plain String with a default style, a line limit and a shadow. Both
 * switch off font padding and append wrapContentSize to the caller's modifier. Private previews
 * render one label for each typography entry.
 */
package com.cyvitia.common.ui.component

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.cyvitia.common.ui.theme.BrandTextStyle
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.unit.Px

/**
 * With style null, fontFamily and fontWeight stay null and fontSize falls back to
 * TextUnit.Unspecified, so nothing here overrides the spans. No maxLines or overflow is passed, so
 * BasicText's own defaults apply.
 */
@Composable
fun BrandText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: BrandTextStyle? = null,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    // Only font padding is set here unless a style is given, so family, size, weight and color
    // otherwise come from the spans inside text, not from the theme.
    BasicText(
        text,
        modifier = modifier.wrapContentSize(),
        style = TextStyle(
            fontFamily = style?.fontFamily,
            fontSize = style?.fontSizeInPx?.toSp() ?: TextUnit.Unspecified,
            fontWeight = style?.fontWeight,
            color = color,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )
}

/**
 * Int.MAX_VALUE in maxLines means no limit and selects TextOverflow.Clip. Any other value selects
 * Ellipsis, so maxLines = 2 cuts longer text at the end of the second line with an ellipsis.
 */
@Composable
fun BrandText(
    text: String,
    modifier: Modifier = Modifier,
    style: BrandTextStyle = BrandTheme.typography.body1Regular,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    shadow: Shadow? = null,
) {
    // wrapContentSize comes after the caller's modifier, so when the caller forces a larger size,
    // the text is measured at its own size and centered inside that space.
    BasicText(
        text,
        modifier = modifier.wrapContentSize(),
        style = TextStyle(
            fontFamily = style.fontFamily,
            fontSize = style.fontSizeInPx.toSp(),
            fontWeight = style.fontWeight,
            color = color,
            textAlign = textAlign,
            shadow = shadow,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
        overflow = if (maxLines == Int.MAX_VALUE) TextOverflow.Clip else TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/**
 * Each preview below renders one label with a single typography entry through the String overload,
 * leaving color, alignment, maxLines and shadow at their defaults.
 */
@BrandTextPreview
@Composable
private fun BrandTextH1Bold() {
    BrandText("H1-36px-Bold", style = BrandTheme.typography.h1Bold)
}

@BrandTextPreview
@Composable
private fun BrandTextH1Regular() {
    BrandText("H1-36px-Regular", style = BrandTheme.typography.h1Regular)
}

@BrandTextPreview
@Composable
private fun BrandTextH2Bold() {
    BrandText("H2-24px-Bold", style = BrandTheme.typography.h2Bold)
}

@BrandTextPreview
@Composable
private fun BrandTextH3Bold() {
    BrandText("H3-21px-Bold", style = BrandTheme.typography.h3Bold)
}

@BrandTextPreview
@Composable
private fun BrandTextH3Regular() {
    BrandText("H3-21px-Regular", style = BrandTheme.typography.h3Regular)
}

@BrandTextPreview
@Composable
private fun BrandTextH4Bold() {
    BrandText("H4-17px-Bold", style = BrandTheme.typography.h4Bold)
}

@BrandTextPreview
@Composable
private fun BrandTextH4Regular() {
    BrandText("H4-17px-Regular", style = BrandTheme.typography.h4Regular)
}

@BrandTextPreview
@Composable
private fun BrandTextH5Bold() {
    BrandText("H5-14px-Bold", style = BrandTheme.typography.h6Bold)
}

@BrandTextPreview
@Composable
private fun BrandTextBody1Regular() {
    BrandText("Body1-15px-Regular", style = BrandTheme.typography.body1Regular)
}

@BrandTextPreview
@Composable
private fun BrandTextBody2Regular() {
    BrandText("Body2-12px-Regular", style = BrandTheme.typography.body2Regular)
}

@BrandTextPreview
@Composable
private fun BrandTextBody3Regular() {
    BrandText("Body3-10px-Regular", style = BrandTheme.typography.body3Regular)
}

@BrandTextPreview
@Composable
private fun BrandTextDisplayLarge() {
    BrandText("Display-Large 54px", style = BrandTheme.typography.displayLarge)
}
