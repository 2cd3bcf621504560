/*
 * Shows the subscription plans screen: the Ultimate, Premium and basic plan cards, then a policy
 * footer, in a scrolling column with a loading overlay and a compare-plans bottom sheet. The
 * caller supplies membership status, expiry dates and prices, and handles every navigation
 * callback. Only the highlighted card is held locally, as a remembered string. A compare click
 * first goes to the caller and then opens the bottom sheet in a coroutine. Prices come from
 * getDisplayPrice, which looks up the monthly product for each plan and falls back to fixed
 * strings.
 */
package com.cyvitia.app.v2.features.iap

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyvitia.app.R
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.Product
import com.cyvitia.app.v2.model.ProductData
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Secondary
import kotlinx.coroutines.launch

/**
 * Two links of equal width sit on either side of a thin divider, and each side forwards its own
 * click callback.
 */
@Composable
fun PolicyFooter(
    onPrivacyPolicyClick: () -> Unit = {},
    onTermsOfServiceClick: () -> Unit = {},
) {
    // The 0.9 alpha slightly softens the theme color shared by both labels.
    val textColor = BrandTheme.color(Neutral.grey700, Neutral.grey500).copy(alpha = 0.9f)

    // Both boxes have weight 1f, so they split the width left after the 1dp divider equally, and
    // each label is centred in its half however long the translated text is.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(17.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Cột 1 (Trái): Privacy Policy
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable { onPrivacyPolicyClick() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.general_privacy_policy),
                color = textColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }

        // Đường phân cách
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(17.dp)
                .background(BrandTheme.color(Neutral.grey500)),
        )

        // Cột 3 (Phải): Terms of Service
        Box(
            modifier = Modifier
                .weight(1f)
                .clickable { onTermsOfServiceClick() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.general_terms_of_service),
                color = textColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders the footer in both light and night UI modes, with the default no-op callbacks.
 */
@Preview(name = "Policy Footer - Light", showBackground = true)
@Preview(name = "Policy Footer - Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PolicyFooterPreview() {
    BrandTheme {
        Column(
        ) {
            Spacer(modifier = Modifier.height(48.dp))

            PolicyFooter()
        }
    }
}

/**
 * The plan buttons call onNavigateToChoosePlan with the fixed keys "ULTIMATE" or "PREMIUM", and a
 * compare click passes the card's plan type to onCompareClick.
 */
@Composable
fun SubscriptionPlansScreen(
    status: MemberStatus?,
    ultimateExpiryDate: String?,
    premiumExpiryDate: String?,
    priceList: List<ProductData>?,
    isLoading: Boolean,
    isAllowTrial: Boolean = false,
    onNavigateToChoosePlan: (String) -> Unit,
    onInfoIconClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit = {},
    onTermsOfServiceClick: () -> Unit = {},
    onCompareClick: (String) -> Unit = {},
) {
    // The sheet state is created outside the Scaffold so that the compare handler and
    // ComparePlanBottomSheet at the end share the same instance.
    val bottomSheetState = rememberBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // Keying remember on all three inputs rebuilds the lambda only when one of them changes, and
    // both cards receive this same handler.
    val handleCompareClick: (String) -> Unit =
        remember(onCompareClick, coroutineScope, bottomSheetState) {
            { planType ->
                onCompareClick(planType)
                // The sheet is opened in the composition's coroutine scope, so the click handler
                // returns at once, after the caller's callback has already run.
                coroutineScope.launch {
                    bottomSheetState.openSheet()
                }
            }
        }

    Scaffold { paddingValues ->
        val scrollState = rememberScrollState()
        // The selection starts at "Ultimate" and only changes which card looks selected, since
        // each card's button navigates on its own regardless of the selection.
        var selectedPlan by remember { mutableStateOf("Ultimate") }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = BrandTheme.color(Secondary.green100, DarkMode.BG),
                ),
        ) {
            // The Scaffold insets are applied before verticalScroll and the horizontal and top
            // padding after it, so those inner paddings scroll with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp)
                    .padding(top = 20.dp),
            ) {
                // While loading, nothing is placed in the column and only the Loading overlay
                // below is visible.
                if (isLoading == false) {
                    // A null status is treated as MemberStatus.STANDARD for all three cards, so a
                    // missing status shows the user as a standard member.
                    UltimatePlanCard(
                        isSelected = selectedPlan == "Ultimate",
                        currentPlan = status ?: MemberStatus.STANDARD,
                        expiryDate = ultimateExpiryDate,
                        priceText = getDisplayPrice(PlanType.ULTIMATE, priceList),
                        isTrial = isAllowTrial,
                        onClick = { selectedPlan = "Ultimate" },
                        onButtonClick = { onNavigateToChoosePlan("ULTIMATE") },
                        onCompareClick = handleCompareClick,
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    PremiumPlanCard(
                        isSelected = selectedPlan == "Premium",
                        currentPlan = status ?: MemberStatus.STANDARD,
                        expiryDate = premiumExpiryDate,
                        priceText = getDisplayPrice(PlanType.PREMIUM, priceList),
                        onClick = { selectedPlan = "Premium" },
                        onButtonClick = { onNavigateToChoosePlan("PREMIUM") },
                        onCompareClick = handleCompareClick,
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    BasicPlanCard(currentPlan = status ?: MemberStatus.STANDARD, onInfoIconClick = onInfoIconClick)

                    Spacer(modifier = Modifier.height(48.dp))
                    PolicyFooter(
                        onPrivacyPolicyClick = onPrivacyPolicyClick,
                        onTermsOfServiceClick = onTermsOfServiceClick,
                    )

                    Spacer(modifier = Modifier.height(43.dp))
                }
            }
        }

        // Loading is composed after the Box, so it draws above the content and receives the
        // loading flag through a lambda.
        Loading { isLoading == true }
    }

    // The sheet is placed outside the Scaffold, so it can cover the whole screen, including the
    // Scaffold's padding.
    ComparePlanBottomSheet(
        state = bottomSheetState,
    )
}

/**
 * Because priceList is null here, the cards show the fallback prices "$ 200" and "$ 130".
 */
@Preview(name = "Light Mode", showBackground = true)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SubscriptionPlansScreenPreview() {
    BrandTheme {
        SubscriptionPlansScreen(
            status = MemberStatus.STANDARD,
            ultimateExpiryDate = null,
            premiumExpiryDate = null,
            priceList = null,
            isLoading = false,
            onNavigateToChoosePlan = {},
            onInfoIconClick = {},
        )
    }
}

/**
 * Returns the price of the plan's monthly product, or a fixed string when no such price exists.
 * For example, with PlanType.PREMIUM and a list that holds a ProductData for PREMIUM_MONTHLY, that
 * entry's price is returned.
 */
private fun getDisplayPrice(
    planType: PlanType,
    priceList: List<ProductData>?
): String {
    // Ánh xạ PlanType tới Product Enum cho gói hàng Monthly
    val targetProduct: Product? = when (planType) {
        // Only the monthly products are looked up, so entries for other billing periods in
        // priceList are ignored.
        PlanType.ULTIMATE -> Product.ULTIMATE_MONTHLY
        PlanType.PREMIUM -> Product.PREMIUM_MONTHLY
        else -> null
    }

    // 1. Tìm ProductData có product khớp với targetProduct
    val productData = if (targetProduct != null) priceList?.find { it.product == targetProduct } else null

    // 2. Lấy giá của ProductData
    val productPrice = productData?.price

    // 3. Trả về giá tìm được, hoặc giá mặc định hardcode nếu không tìm thấy
    return productPrice
        ?: when (planType) {
            // The fallback applies when priceList is null, has no matching product, or the match
            // has a null price. Any PlanType other than ULTIMATE or PREMIUM has no target product,
            // so it always yields "$ 0".
            PlanType.ULTIMATE -> "$ 200"
            PlanType.PREMIUM -> "$ 130"
            else -> "$ 0"
        }
}
