/*
 * Appends the legal footer to a lazy list as one item. CuboAiCareFooter places PolicyFooter in a
 * full-width box with 48dp of space above and below, and it forwards the privacy policy and terms
 * click handlers unchanged.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral

/**
 * Item que renderiza el pie de página legal con enlaces informativos.
 */
fun LazyListScope.CuboAiCarePolicyFooterItem(
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfServiceClick: () -> Unit
) {
    // Emits one item with no key each call, so calling this twice shows two footers.
    item { CuboAiCareFooter(onPrivacyPolicyClick, onTermsOfServiceClick) }
}

/**
 * The legal footer with its privacy and terms links.
 */
@Composable
fun CuboAiCareFooter(
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfServiceClick: () -> Unit
) {
    // The padding here is only vertical, so any side spacing comes from PolicyFooter itself, and
    // because the background comes first its color fills the 48dp margins.
    Box(
        modifier = Modifier
            .background(BrandTheme.color(Neutral.white, DarkMode.cards))
            .fillMaxWidth()
            .padding(vertical = 48.dp)
    ) {
        PolicyFooter(
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsOfServiceClick = onTermsOfServiceClick
        )
    }
}
