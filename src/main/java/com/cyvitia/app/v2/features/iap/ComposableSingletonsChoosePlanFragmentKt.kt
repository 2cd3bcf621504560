/*
 * Holds two fixed composable lambdas that render ChoosePlanContent in preview mode with the top
 * app bar and previewPriceList, differing only in subscription type. Each keeps its own remembered
 * period, starting at ANNUAL, and writes changes back through onPeriodSelected, so picking a
 * period recomposes with the new selection.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Preview helpers for ChoosePlan screen
 */
internal object `ComposableSingletons$ChoosePlanFragmentKt` {

    /**
     * ULTIMATE variant; without the write-back in onPeriodSelected the shown period would stay
     * ANNUAL after every tap.
     */
    internal val lambda_1: @Composable () -> Unit = {
        var selectedPeriod by remember { mutableStateOf(PricingPeriod.ANNUAL) }

        ChoosePlanContent(
            subscriptionType = SubscriptionType.ULTIMATE,
            selectedPeriod = selectedPeriod,
            previewMode = true,
            showTopAppBar = true,
            priceList = previewPriceList,
            onPeriodSelected = { selectedPeriod = it }
        )
    }

    /**
     * PREMIUM variant with its own separate remembered period, so changing it here does not affect
     * lambda_1.
     */
    internal val lambda_2: @Composable () -> Unit = {
        var selectedPeriod by remember { mutableStateOf(PricingPeriod.ANNUAL) }
        ChoosePlanContent(
            subscriptionType = SubscriptionType.PREMIUM,
            selectedPeriod = selectedPeriod,
            previewMode = true,
            showTopAppBar = true,
            priceList = previewPriceList,
            onPeriodSelected = { selectedPeriod = it }
        )
    }
}
