/*
 * Hosts a Compose subscription screen that shows either a care-status layout or a plan list,
 * depending on an entry type string read from the fragment arguments. initData reads that entry
 * type and an optional page source, and sends tracking events when both the source and a camera id
 * are present. The toolbar title and the screen branch both read entryType, so it must be set
 * before either one runs. observeViewModels copies the view model's cs-link flag into Compose
 * state. Purchase clicks from both layouts go through trackAndNavigate, so the purchase event and
 * the plan chooser receive the same source.
 */
package com.cyvitia.app.v2.features.iap

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import com.cyvitia.app.R
import com.cyvitia.app.tracking.TrackDefinition.ServicePageSource
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.theme.BrandTheme

/**
 * Entry point for cubo ai service subscription.
 * Shows subscription plans (Premium/Ultimate) with option to open Zendesk.
 */
class EntrySubscriptionFragment : BaseSubscriptionFragment() {

    /**
     * Only ENTRY_TYPE_CUBO_AI_CARE is ever compared against, so any other value passed under
     * ARG_ENTRY_TYPE renders the plan list.
     */
    companion object {
        /**
         * Entry type: new subscription
         */
        const val ENTRY_TYPE_NEW_SUBSCRIPTION = "new_subscription"

        /**
         * Entry type: CUBO AI Care
         */
        const val ENTRY_TYPE_CUBO_AI_CARE = "cubo_ai_care"

        // Argument key for entry type string
        const val ARG_ENTRY_TYPE = "entry_type"

        /**
         * Sources whose trigger click is not tracked here
         */
        private val SOURCES_WITH_POPUP = setOf(
            ServicePageSource.SETTINGS_COVERED_FACE_LOCK,
            ServicePageSource.SETTINGS_DANGER_ZONE_LOCK,
            ServicePageSource.SETTINGS_AUTO_PHOTO_LOCK,
            ServicePageSource.SETTINGS_SSP_AI_MODE_LOCK,
            ServicePageSource.SETTINGS_GROWTH_LOCK,
            ServicePageSource.PLAYBACK_VIDEO_RECORD
        )
    }

    /**
     * Stays null when the argument is missing or holds a different type, and null is then passed
     * on to purchase tracking and navigation.
     */
    private var servicePageSource: ServicePageSource? = null

    /**
     * Kept when there are no arguments or the key is absent.
     */
    private var entryType: String = ENTRY_TYPE_NEW_SUBSCRIPTION

    /**
     * The care layout passes null, so lowercase is skipped and the event gets no plan type; a plan
     * list value such as "Ultimate" is tracked as "ultimate", while navigation gets the original
     * casing.
     */
    private fun trackAndNavigate(selectedPlanType: String?) {
        TrackUtil.trackServiceClickPurchase(
            cameraDeviceId,
            selectedPlanType?.lowercase(),
            servicePageSource
        )
        navigateToChoosePlan(selectedPlanType, servicePageSource)
    }

    /**
     * Whether to show the cs link
     */
    private val showBabyNotBornText = mutableStateOf(false)

    @Composable
    fun UnifiedSubscriptionScreen() {
        val memberStatus by subscriptionViewModel.memberStatus.observeAsState()
        val showUltimateExpiredDate by subscriptionViewModel.showUltimateExpiredDate.observeAsState()
        val showPremiumExpiredDate by subscriptionViewModel.showPremiumExpiredDate.observeAsState()
        val updatePriceInfo by subscriptionViewModel.updatePrice.observeAsState()

        val isLoading by this.isLoading
        val hasLoadedInitially by this.hasLoadedInitially

        val ultimateTrialMap by serviceViewModel.ultimateTrialMap.observeAsState()
        // True only once the map has loaded and lacks this camera's id; a null map gives null ==
        // false, which is false, so no trial is offered before the data arrives.
        val isEligibleForTrial = ultimateTrialMap?.containsKey(cameraDeviceId) == false

        // Content is drawn when not loading, or during any later reload once the first load has
        // finished, so a refresh does not blank the screen.
        if (!isLoading || hasLoadedInitially) {
            if (entryType == ENTRY_TYPE_CUBO_AI_CARE) {
                // The plan type comes from the member status, and the expiry is picked from the
                // two expiry values for that plan.
                val planType = memberStatus.toPlanType()
                val expiryDate = planType.getExpiryDate(showUltimateExpiredDate, showPremiumExpiredDate)
                CuboAiCareScreen(
                    planType = planType,
                    expiryDate = expiryDate,
                    onLearnMoreClick = { openZendesk(ZendeskConstants.articleHelper().FAQ_SERVICE_LEARN_MORE) },
                    onButtonClick = { trackAndNavigate(null) },
                    showBabyNotBornText = showBabyNotBornText.value,
                    onBabyNotBornClick = { handleBabyNotBornClick() },
                    onPrivacyClick = { NavigatorUtils.showWebViewActivity(requireActivity(), getString(R.string.privacy_url)) },
                    onTermsClick = { NavigatorUtils.showWebViewActivity(requireActivity(), getString(R.string.terms_url)) }
                )
            } else {
                SubscriptionPlansScreen(
                    status = memberStatus,
                    ultimateExpiryDate = showUltimateExpiredDate,
                    premiumExpiryDate = showPremiumExpiredDate,
                    priceList = updatePriceInfo,
                    isLoading = isLoading,
                    isAllowTrial = isEligibleForTrial,
                    onNavigateToChoosePlan = { planType -> trackAndNavigate(planType) },
                    onInfoIconClick = { openZendesk(ZendeskConstants.articleHelper().FAQ_SERVICE_LEARN_MORE) },
                    onPrivacyPolicyClick = { NavigatorUtils.showWebViewActivity(requireActivity(), getString(R.string.privacy_url)) },
                    onTermsOfServiceClick = { NavigatorUtils.showWebViewActivity(requireActivity(), getString(R.string.terms_url)) },
                    onCompareClick = { planType -> TrackUtil.trackServiceClickLearnMore(cameraDeviceId, planType) }
                )
            }
        }

        // The overlay covers exactly the case the branch above excludes: loading before the first
        // load has finished.
        Loading { isLoading && !hasLoadedInitially }
    }

    override fun initData() {
        super.initData()
        arguments?.run {
            // A missing or null string falls back to a new subscription.
            entryType = getString(ARG_ENTRY_TYPE) ?: ENTRY_TYPE_NEW_SUBSCRIPTION

            // On API 33 and above the typed lookup is used; older versions use the untyped call
            // with a safe cast, so a value of another type becomes null.
            val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("service_page_source", ServicePageSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("service_page_source") as? ServicePageSource
            }
            servicePageSource = source

            // Track based on source type
            source?.let { validSource ->
                if (cameraDeviceId.isNotEmpty()) {
                    // Trigger click is not tracked here for popup sources
                    if (validSource !in SOURCES_WITH_POPUP) {
                        // Sources listed in SOURCES_WITH_POPUP skip this event.
                        TrackUtil.trackServiceTriggerClick(cameraDeviceId, validSource)
                    }

                    // Always track page enter
                    TrackUtil.trackServicePageEnter(cameraDeviceId, validSource)
                }
            }
        }
    }

    override fun initToolBar() {
        (activity as MainActivity).run {
            greenBgToolbarRoot.apply {
                greenBgToolbar.elevation = 2f
                toolbarTitle.text = if (entryType == ENTRY_TYPE_CUBO_AI_CARE) {
                    // Show CUBO AI Care as title for ENTRY_TYPE_CUBO_AI_CARE
                    getString(R.string.general_service_name)
                } else {
                    // Show purchase page title for ENTRY_TYPE_NEW_SUBSCRIPTION
                    getString(R.string.iap_to_ultimate_purchase_page)
                }
                toolbarBack.show()
                // Back delegates to the activity, and the close button is hidden, so back is the
                // only exit the toolbar offers.
                toolbarBack.setOnClickListener { onBackPressed() }
                toolbarClosed.isVisible = false
            }
        }
    }

    override fun observeViewModels() {
        super.observeViewModels()
        // Tied to the view lifecycle, so updates stop when the view is destroyed, and writing the
        // state recomposes the care layout's cs link.
        subscriptionViewModel.showCsLink.observe(viewLifecycleOwner) {
            showBabyNotBornText.value = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The screen is wrapped in BrandTheme so the composables pick up the app theme.
        setContent {
            BrandTheme {
                UnifiedSubscriptionScreen()
            }
        }
    }
}
