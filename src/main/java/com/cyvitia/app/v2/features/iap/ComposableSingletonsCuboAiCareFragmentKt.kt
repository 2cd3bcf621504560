/*
 * Supplies six fixed composable lambdas for the CuboAiCare screen: a bold 17 sp upgrade label for
 * a RowScope, SharedComparisonTableHeader both bare and boxed as a lazy list item, a 4 dp section
 * spacer, and CuboAiCareScreen for ULTIMATE and PREMIUM plans. Colours come from BrandTheme.color
 * with a light and a DarkMode value, so the label and box follow the active theme.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyvitia.app.R
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral

/**
 * Preview helpers for CuboAiCare screen
 */
internal object `ComposableSingletons$CuboAiCareFragmentKt`  {

    /**
     * Colour, 17 sp size and bold weight are fixed here, so a row that places this label cannot
     * restyle it.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.iap_upgrade_btn),
            color = BrandTheme.color(Neutral.white, DarkMode.cards),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }

    internal val lambda_2: @Composable ColumnScope.() -> Unit = {
        SharedComparisonTableHeader()
    }

    /**
     * Padding comes after background, so the colour also fills the padded area, and the header is
     * inset 16 dp at start, top and end but not at the bottom.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .background(BrandTheme.color(Neutral.white, DarkMode.cards))
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            SharedComparisonTableHeader()
        }
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        SectionSpacer(height = 4.dp)
    }

    /**
     * Only planType is passed, so every other parameter keeps its default, unlike lambda_6, which
     * also sets previewMode and an expiry string.
     */
    internal val lambda_5: @Composable () -> Unit = {
        CuboAiCareScreen(
            planType = PlanType.ULTIMATE
        )
    }

    internal val lambda_6: @Composable () -> Unit = {
        CuboAiCareScreen(
            planType = PlanType.PREMIUM,
            expiresAt = "11/10/25",
            previewMode = true
        )
    }
}
