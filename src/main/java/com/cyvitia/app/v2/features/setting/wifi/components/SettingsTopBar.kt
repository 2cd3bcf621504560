/*
 * Draws a full-width, 56dp-high top bar with a tappable back icon at the start and a title centred
 * across the bar, with each colour picked by BrandTheme for light or dark mode.
 */
package com.cyvitia.app.v2.features.setting.wifi.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cyvitia.app.R
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary

@Composable
fun SettingsTopBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(BrandTheme.color(Neutral.white, DarkMode.cards)),
        contentAlignment = Alignment.TopStart
    ) {
        // The 56dp square matches the bar height, so the whole square, not just the icon, triggers
        // onBackClick.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(56.dp)
                .clickable(onClick = onBackClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_toolbar_nav),
                contentDescription = null,
                tint = BrandTheme.color(Primary.green900, Neutral.white)
            )
        }
        // Aligned to the centre of the full bar width rather than the space after the back button,
        // so the title sits centred on screen.
        BrandText(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = BrandTheme.typography.h4Bold,
            color = BrandTheme.color(Primary.green900, Neutral.white)
        )
    }
}
