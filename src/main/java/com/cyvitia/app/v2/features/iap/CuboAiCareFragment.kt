/*
 * Shows the user's current plan, the features grouped by category, an upgrade bar and legal links
 * in Compose, hosted inside a subscription fragment. The fragment observes the base class's
 * subscriptionViewModel and converts member status and expiry dates into a plan type and an expiry
 * string. It passes these, along with click callbacks, into the stateless CuboAiCareScreen. The
 * only state the fragment holds itself is the baby-not-born flag, written by a LiveData observer
 * and read during composition. A loading overlay replaces the content only until the first load
 * has finished.
 */
package com.cyvitia.app.v2.features.iap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.cyvitia.app.R
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.theme.BrandTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary

/**
 * Connects the base subscription fragment's view model and navigation helpers to the composable
 * screen below.
 */
class CuboAiCareFragment : BaseSubscriptionFragment() {

    /**
     * Compose state, so a write from the LiveData observer triggers recomposition; it stays false
     * until showCsLink first emits.
     */
    private val showBabyNotBornText = mutableStateOf(false)

    /**
     * Expects the host activity to be MainActivity and reuses its shared green toolbar: the back
     * arrow is shown and delegates to the activity's back handling, and the close button is
     * hidden.
     */
    override fun initToolBar() {
        val mainActivity = activity as MainActivity
        val toolBarActivity = mainActivity.greenBgToolbarRoot
        mainActivity.greenBgToolbar.elevation = 2f
        toolBarActivity.toolbarTitle.text = mainActivity.getString(R.string.general_service_name)

        toolBarActivity.toolbarBack.show()
        toolBarActivity.toolbarBack.setOnClickListener {
            mainActivity.onBackPressed()
        }
        toolBarActivity.toolbarClosed.visibility = View.GONE
    }

    /**
     * Calls super first so the base class's observers stay registered. Observing with
     * viewLifecycleOwner stops updates once the view is destroyed.
     */
    override fun observeViewModels() {
        super.observeViewModels()
        subscriptionViewModel.showCsLink.observe(viewLifecycleOwner) { shouldShowBabyNotBornText ->
            showBabyNotBornText.value = shouldShowBabyNotBornText
        }
    }

    /**
     * Builds the whole UI in a ComposeView instead of inflating an XML layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BrandTheme {
                    val isLoadingState = isLoading
                    val hasLoadedInitiallyState = hasLoadedInitially
                    
                    // observeAsState yields null until the LiveData emits, so the first
                    // composition can see null status and dates.
                    val memberStatus = subscriptionViewModel.memberStatus.observeAsState()
                    val ultimateExpiryDate = subscriptionViewModel.showUltimateExpiredDate.observeAsState()
                    val premiumExpiryDate = subscriptionViewModel.showPremiumExpiredDate.observeAsState()
                    
                    // The plan type and expiry string are recomputed on every recomposition from
                    // the latest observed values.
                    val planType = memberStatus.value.toPlanType()
                    val expiryDate = planType.getExpiryDate(
                        ultimateExpiryDate = ultimateExpiryDate.value,
                        premiumExpiryDate = premiumExpiryDate.value
                    )

                    // This condition is the exact negation of the one given to Loading below, so
                    // exactly one of content or spinner is active. For example, on first load
                    // (loading true, loaded false) only the spinner shows. On a later reload
                    // (loading true, loaded true) the content stays visible.
                    if (!isLoadingState.value || hasLoadedInitiallyState.value) {
                        CuboAiCareScreen(
                            planType = planType,
                            expiryDate = expiryDate,
                            onLearnMoreClick = {
                                openZendesk(ZendeskConstants.articleHelper().FAQ_SERVICE_LEARN_MORE)
                            },
                            onButtonClick = {
                                navigateToChoosePlan()
                            },
                            showBabyNotBornText = showBabyNotBornText.value,
                            onBabyNotBornClick = {
                                handleBabyNotBornClick()
                            },
                            onPrivacyClick = {
                                NavigatorUtils.showWebViewActivity(
                                    requireActivity(),
                                    getString(R.string.privacy_url)
                                )
                            },
                            onTermsClick = {
                                NavigatorUtils.showWebViewActivity(
                                    requireActivity(),
                                    getString(R.string.terms_url)
                                )
                            }
                        )
                    }

                    Loading { isLoadingState.value && !hasLoadedInitiallyState.value }
                }
            }
        }
    }
}

/**
 * Stateless: every value and action comes in as a parameter, and the defaults (BASIC plan, no
 * expiry, no-op callbacks) are enough for previews.
 */
@Composable
fun CuboAiCareScreen(
    planType: PlanType = PlanType.BASIC,
    expiryDate: String? = null,
    onLearnMoreClick: () -> Unit = {},
    onButtonClick: () -> Unit = {},
    showBabyNotBornText: Boolean = false,
    onBabyNotBornClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    onTermsClick: () -> Unit = {}
) {
    val listState = rememberLazyListState()
    // The category map is rebuilt on each composition of this screen.
    val categoryConfigs = getCategoryConfigs()

    // Show the pinned header once the list has scrolled past the first item
    val headerShouldBeVisible by remember {
        // derivedStateOf recomposes only when the boolean flips, not on every scroll pixel. Item 0
        // is the header and item 1 the 24dp spacer. Index 0 gives false; index 1 with offset 0
        // gives false; index 1 with offset 5 gives true; index 2 or later gives true.
        derivedStateOf {
            listState.firstVisibleItemIndex > 1 ||
            (listState.firstVisibleItemIndex == 1 && listState.firstVisibleItemScrollOffset > 0)
        }
    }

    Scaffold(
        bottomBar = {
            if (planType != PlanType.ULTIMATE) {
                // Ultimate members get no bottom bar; every other plan sees the upgrade button.
                UpgradeBottomBar(onButtonClick = onButtonClick)
            }
        },
        containerColor = Color.Transparent
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Item order is header, 24dp spacer, one section per category in enum order, then the
            // footer. The pinned-header index check above depends on this order.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                item {
                    CuboAiCareHeader(
                        planType = planType,
                        expiryDate = expiryDate,
                        onLearnMoreClick = onLearnMoreClick,
                        showBabyNotBornText = showBabyNotBornText,
                        onBabyNotBornClick = onBabyNotBornClick
                    )
                }

                item { SectionSpacer(height = 24.dp) }

                // A category whose list is empty emits nothing: no header, no items and no
                // trailing spacer.
                FeatureCategory.entries.forEachIndexed { index, category ->
                    val (items, colors) = categoryConfigs[category] ?: (emptyList<FeatureItem>() to null)
                    // isLast depends on the enum position, not on the last non-empty section. If
                    // the final category had no items, the previous section would still get a
                    // spacer.
                    val isLast = index == FeatureCategory.entries.size - 1
                    if (items.isNotEmpty() && colors != null) {
                        item { CategoryHeader(category, colors) }

                        // Each row receives the whole list plus its own index rather than a single
                        // element.
                        items(items.size) { itemIndex ->
                            CuboAiCareFeatureItem(
                                items = items,
                                isLast = isLast,
                                colors = colors,
                                index = itemIndex
                            )
                        }

                        // Spacers go only between sections; the footer follows the last section
                        // directly.
                        if (!isLast) {
                            item { SectionSpacer(height = 32.dp) }
                        }
                    }
                }

                item {
                    CuboAiCareFooter(
                        onPrivacyPolicyClick = onPrivacyClick,
                        onTermsOfServiceClick = onTermsClick
                    )
                }
            }

            // Declared after the LazyColumn in the same Box, so the overlay draws on top of the
            // list.
            if (headerShouldBeVisible) {
                PinnedHeader()
            }
        }
    }
}

/**
 * Overlays a 60dp background strip with a card whose top corners are rounded, starting 16dp down.
 * The card always shows the SAFETY category header, whatever section is currently scrolled.
 */
@Composable
private fun PinnedHeader() {
    Box(modifier = Modifier.fillMaxWidth()) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(BrandTheme.color(Neutral.white, DarkMode.cards))
                .zIndex(0f)
        )

        // zIndex 1 keeps the card above the background strip, which sits at zIndex 0.
        Column(modifier = Modifier.fillMaxWidth().zIndex(1f)) {
            Spacer(modifier = Modifier.height(16.dp))

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                CategoryHeader(
                    category = FeatureCategory.SAFETY,
                    colors = getCategoryColors(FeatureCategory.SAFETY)
                )
            }
        }
    }
}

/**
 * Wrapping the Spacer in a themed background Box fills the gap with the card colour instead of the
 * Scaffold's transparent container.
 */
@Composable
private fun SectionSpacer(height: Dp) {
    Box(
        modifier = Modifier
            .background(BrandTheme.color(Neutral.white, DarkMode.cards))
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(height))
    }
}

/**
 * A full-width rounded button with 16dp side and 8dp vertical insets on a themed background; the
 * click is passed straight through.
 */
@Composable
private fun UpgradeBottomBar(onButtonClick: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(BrandTheme.color(Neutral.white, com.cyvitia.common.ui.theme.DarkMode.cards))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Button(
            onClick = onButtonClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = BrandTheme.color(Primary.green900),
            ),
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.plan_renewal_cta),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The background drawable and the extra rows depend on the plan. BASIC adds the expired text and a
 * learn-more link. PREMIUM adds a link only when showLink is true. ULTIMATE adds nothing below the
 * card.
 */
@Composable
fun CurrentPlanCard(
    planType: PlanType,
    expiryDate: String? = null,
    onLearnMoreClick: () -> Unit = {},
    showLink: Boolean = false,
    onLinkClick: () -> Unit = {}
) {
    // Used as an expression, so the when must cover every PlanType; adding a plan means adding a
    // drawable here.
    val backgroundRes = when (planType) {
        PlanType.ULTIMATE -> R.drawable.bg_card_ultimate
        PlanType.PREMIUM -> R.drawable.bg_card_premium
        PlanType.BASIC -> R.drawable.bg_card_basic
    }

    Column(modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 8.dp, end = 8.dp)) {
        // Height follows width at 630:250. For example, 350dp wide gives about 139dp tall, and
        // FillBounds stretches the drawable to exactly that box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(630f / 250f)
                .paint(
                    painter = painterResource(id = backgroundRes),
                    contentScale = ContentScale.FillBounds
                )
        ) {
            Text(
                text = stringResource(R.string.iap_state_desc),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 24.dp, top = 16.dp),
                color = BrandTheme.color(Neutral.grey900),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            // The validity date needs a paid plan and a non-empty string. PREMIUM with "" or null
            // shows no date, and BASIC never shows one.
            if (planType != PlanType.BASIC && !expiryDate.isNullOrEmpty()) {
                Text(
                    text = stringResource(R.string.iap_valid_date, expiryDate),
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 24.dp, bottom = 24.dp),
                    color = BrandTheme.color(Neutral.grey900),
                    fontSize = 10.sp,
                    lineHeight = 12.sp
                )
            }
        }

        if (planType == PlanType.BASIC) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.iap_state_expired),
                    modifier = Modifier.fillMaxWidth(),
                    color = BrandTheme.color(Neutral.grey900, Neutral.white),
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.general_learn_more),
                    modifier = Modifier.clickable { onLearnMoreClick() },
                    color = BrandTheme.color(Primary.green900),
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }

        // For BASIC and ULTIMATE, showLink has no effect.
        if (planType == PlanType.PREMIUM && showLink) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.iap_state_link),
                    modifier = Modifier.clickable { onLinkClick() },
                    color = BrandTheme.color(Primary.green900),
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
}

/**
 * Uses all default arguments, so it renders the BASIC state in both light and night UI modes.
 */
@Preview(showBackground = true, name = "Light Mode")
@Preview(showBackground = true, name = "Dark Mode", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CuboAiCareScreenPreview() {
    BrandTheme { CuboAiCareScreen() }
}

@Preview(showBackground = true, name = "Premium with Baby Not Born")
@Composable
private fun CuboAiCareScreenPremiumBabyNotBornPreview() {
    // Sets the flag to true, but the default expiry stays null, so this preview shows no date
    // line.
    BrandTheme { CuboAiCareScreen(showBabyNotBornText = true, planType = PlanType.PREMIUM) }
}

/**
 * Returns an entry for every FeatureCategory, each paired with its colours. The branches here must
 * match the enum because the when is used as an expression.
 */
@Composable
private fun getCategoryConfigs(): Map<FeatureCategory, Pair<List<FeatureItem>, CategoryColors>> {
    return FeatureCategory.entries.associateWith { category ->
        val items = when (category) {
            FeatureCategory.SAFETY -> FeatureRepository.getSafetyFeatures()
            FeatureCategory.SLEEP -> FeatureRepository.getSleepFeatures()
            FeatureCategory.MEMORY -> FeatureRepository.getMemoryFeatures()
            FeatureCategory.HEALTH -> FeatureRepository.getHealthFeatures()
        }
        items to getCategoryColors(category)
    }
}
