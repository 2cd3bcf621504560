/*
 * Draws settings-list rows and the section headers placed above groups of them, with every colour
 * taken from BrandTheme.color pairs. A row puts a title in the leftover width, then an optional
 * dimmed value and an optional chevron, and becomes tappable only when a click handler is given.
 * Headers are plain text on the page colour. Each preview wraps its component in BrandTheme so the
 * theme colours and typography resolve.
 */
package com.cyvitia.app.v2.features.setting.wifi.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cyvitia.app.R
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.helveticaNeue
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.unit.Px

/**
 * Settings-style row: label + optional trailing value,
 * card background, optional right-chevron, tappable.
 *
 * A [SettingSectionHeader] renders a 13px grey group label above a set of rows
 * on a grey100/BG background.
 */
@Composable
fun SettingRow(
    title: String,
    modifier: Modifier = Modifier,
    value: String? = null,
    showArrow: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    val bg = BrandTheme.color(Neutral.white, DarkMode.cards)
    // Modifier order matters here: background comes first, so it fills the padded area, and
    // clickable sits before padding, so the whole row, insets included, is the touch target. The
    // 48dp minimum is measured outside the padding, which leaves content at least 24dp after the
    // 12dp top and bottom insets. With a null onClick, the row gets no ripple or click semantics.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(bg)
            .defaultMinSize(minHeight = 48.dp)
            .wrapContentHeight()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width left after the value and arrow, which keep
        // their own sizes and stay at the trailing edge.
        BrandText(
            text = title,
            modifier = Modifier.weight(1f),
            style = BrandTheme.typography.h4Regular,
            color = BrandTheme.color(Neutral.black, Neutral.white),
        )
        // Blank values are skipped as well as null ones, so an empty child never adds a second
        // 30dp gap.
        if (!value.isNullOrBlank()) {
            // This uses the same half-alpha colour as the chevron and the section header, so
            // secondary text looks alike everywhere.
            BrandText(
                text = value,
                style = BrandTheme.typography.body2Regular,
                color = BrandTheme.color(Neutral.black.withAlpha(0.5f), Neutral.white.withAlpha(0.5f)),
            )
        }
        if (showArrow) {
            // The chevron is decorative, so its null contentDescription keeps screen readers from
            // announcing it. Its fixed 16x21dp size keeps the title's share of the width steady.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp, 21.dp),
                tint = BrandTheme.color(Neutral.black.withAlpha(0.5f), Neutral.white.withAlpha(0.5f)),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SettingRowClickablePreview() {
    BrandTheme {
        // This shows the title, value and chevron together, which is the widest trailing content a
        // row can have.
        SettingRow(
            title = "Rename Device",
            value = "> 15",
            showArrow = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SettingRowPreview() {
    BrandTheme {
        // With no value and no arrow, the weighted title spans the whole padded width.
        SettingRow(
            title = "Location",
        )
    }
}

@Composable
fun SettingSectionHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Unlike the row, this sets an explicit TextStyle instead of a theme typography entry. Turning
    // includeFontPadding off drops the platform's extra font padding, so only the 20dp top and
    // 10dp bottom insets space the header from the groups around it.
    BasicText(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .background(BrandTheme.color(Neutral.grey100, DarkMode.BG))
            .padding(start = 16.dp, top = 20.dp, end = 0.dp, bottom = 10.dp),
        style = TextStyle(
            color = BrandTheme.color(Neutral.black.withAlpha(0.5f), Neutral.white.withAlpha(0.5f)),
            fontSize = Px(13).toSp(),
            fontWeight = FontWeight.W400,
            fontFamily = helveticaNeue,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
    )
}

@Preview(showBackground = true)
@Composable
private fun SettingSectionHeaderPreview() {
    BrandTheme {
        SettingSectionHeader(text = "Cubo Control")
    }
}
