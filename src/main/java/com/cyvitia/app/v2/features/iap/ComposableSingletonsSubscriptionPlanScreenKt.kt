/*
 * Holds two fixed composable lambdas: one renders SubscriptionPlansScreen for a STANDARD member
 * with no plan name, past-due or expiry value, not loading and with the call to action enabled,
 * and one places PolicyFooter in a full-width themed box. All four navigation callbacks are empty,
 * so taps in this rendering do nothing.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Secondary

/**
 * Singleton composables for SubscriptionPlanScreen
 */
internal object `ComposableSingletons$SubscriptionPlanScreenKt` {

    internal val lambda_1: @Composable () -> Unit = {
        SubscriptionPlansScreen(
            currentMemberStatus = MemberStatus.STANDARD,
            currentPlanName = null,
            pastDue = null,
            expiresAt = null,
            isLoading = false,
            isCtaEnabled = true,
            onBackClick = {},
            onNavigateToChoosePlan = {},
            onNavigateToAiCare = {},
            onNavigateToUltimateTrial = {}
        )
    }

    /**
     * Background precedes padding, so the green100 or dark BG colour also covers the 16 dp of
     * padding above and below the footer.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(BrandTheme.color(Secondary.green100, DarkMode.BG))
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            PolicyFooter()
        }
    }
}
