/*
 * Keeps three fixed composable lambdas: a bold 17 sp label for a RowScope using the
 * iap_start_ultimate_service string, and SubscriptionSuccessScreen rendered once for ULTIMATE and
 * once for PREMIUM. The label colour switches between white and the dark-mode card colour through
 * BrandTheme.color.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cyvitia.app.R
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral

/**
 * Singleton composables for SubscriptionSuccessScreen preview
 */
internal object `ComposableSingletons$SubscriptionSuccessFragmentKt` {

    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.iap_start_ultimate_service),
            color = BrandTheme.color(Neutral.white, DarkMode.cards),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        SubscriptionSuccessScreen(
            subscriptionType = SubscriptionType.ULTIMATE
        )
    }

    /**
     * Differs from lambda_2 only in the subscription type.
     */
    internal val lambda_3: @Composable () -> Unit = {
        SubscriptionSuccessScreen(
            subscriptionType = SubscriptionType.PREMIUM
        )
    }
}
