/*
 * Shows the user's current plan as one full-width lazy list item. The extension forwards all five
 * arguments to CuboAiCareHeader, which places CurrentPlanCard on a colored band and maps the
 * baby-not-born flag and callback onto the card's generic link parameters.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral

/**
 * Item que representa el estado del plan actual del usuario, a ancho completo.
 */
fun LazyListScope.CuboAiCareCurrentPlanItem(
    currentPlan: PlanType,
    expiryDate: String,
    onLearnMoreClick: () -> Unit,
    showBabyNotBornText: Boolean,
    onBabyNotBornClick: () -> Unit
) {
    // This extension accepts only a non-null expiryDate, while CuboAiCareHeader also takes null
    // and passes it on to CurrentPlanCard.
    item { CuboAiCareHeader(currentPlan, expiryDate, onLearnMoreClick, showBabyNotBornText, onBabyNotBornClick) }
}

/**
 * The current plan card on its own band, at the top of CuboAiCareScreen.
 */
@Composable
fun CuboAiCareHeader(
    planType: PlanType,
    expiryDate: String?,
    onLearnMoreClick: () -> Unit,
    showBabyNotBornText: Boolean,
    onBabyNotBornClick: () -> Unit
) {
    // Unlike the other items, this box has no padding, so the band color spans the whole row and
    // the card's insets come from its own layout.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(BrandTheme.color(Neutral.grey100, Neutral.black))
    ) {
        // The card's generic link slot is driven by the baby-not-born flag and its click handler.
        CurrentPlanCard(
            planType = planType,
            expiryDate = expiryDate,
            onLearnMoreClick = onLearnMoreClick,
            showLink = showBabyNotBornText,
            onLinkClick = onBabyNotBornClick
        )
    }
}
