/*
 * Draws one string with BasicText, turning a CuboTextStyle's pixel font size, weight and family,
 * plus the caller's color and alignment, into a Compose TextStyle.
 */
package com.cyvitia.app.widget.compose

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.cyvitia.app.widget.compose.theme.CuboTextStyle
import com.cyvitia.app.widget.compose.theme.CuboTheme

@Composable
public fun CuboText(
    text: String,
    modifier: Modifier = Modifier,
    style: CuboTextStyle = CuboTheme.typography.body1Regular,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    // wrapContentSize is added after the caller's modifier, so the text keeps its measured size
    // inside whatever bounds the caller sets. An unspecified color or alignment leaves BasicText's
    // defaults in place.
    BasicText(
        text = text,
        modifier = modifier.wrapContentSize(),
        style = TextStyle(
            color = color,
            fontSize = style.fontSizeInPx.toSp(),
            fontWeight = style.fontWeight,
            fontFamily = style.fontFamily,
            textAlign = textAlign
        )
    )
}
