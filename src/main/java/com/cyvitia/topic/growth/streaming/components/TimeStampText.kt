/*
 * Shows the given timestamp string exactly as passed, as brand text in the theme's white neutral
 * colour.
 */
package com.cyvitia.topic.growth.streaming.components

import androidx.compose.runtime.Composable
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral

@Composable
fun TimeStampText( timestamp: String){

    BrandText(
        text=timestamp,
        color = BrandTheme.color(Neutral.white),
    )

}
