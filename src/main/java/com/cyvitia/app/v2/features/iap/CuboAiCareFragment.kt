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

class CuboAiCareFragment : BaseSubscriptionFragment() {

    /**
     * Starts false, so the baby-not-born text stays hidden until showCsLink first emits.
     */
    private val showBabyNotBornText = mutableStateOf(false)

    override fun initToolBar() {
        // Assumes the host is MainActivity; any other host throws ClassCastException here.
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

    override fun observeViewModels() {
        super.observeViewModels()
        // Copied into Compose state so the screen recomposes whenever showCsLink emits.
        subscriptionViewModel.showCsLink.observe(viewLifecycleOwner) { shouldShowBabyNotBornText ->
            showBabyNotBornText.value = shouldShowBabyNotBornText
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BrandTheme {
                    val isLoadingState = isLoading
                    val hasLoadedInitiallyState = hasLoadedInitially
                    
                    val memberStatus = subscriptionViewModel.memberStatus.observeAsState()
                    val ultimateExpiryDate = subscriptionViewModel.showUltimateExpiredDate.observeAsState()
                    val premiumExpiryDate = subscriptionViewModel.showPremiumExpiredDate.observeAsState()
                    
                    // Both expiry dates are read here, and the plan type derived from member
                    // status chooses which applies.
                    val planType = memberStatus.value.toPlanType()
                    val expiryDate = planType.getExpiryDate(
                        ultimateExpiryDate = ultimateExpiryDate.value,
                        premiumExpiryDate = premiumExpiryDate.value
                    )

                    // Before the first load finishes, the screen appears only once loading stops.
                    // After that, it stays visible during later reloads instead of being replaced
                    // by the spinner.
                    if (!isLoadingState.value || hasLoadedInitiallyState.value) {
                        CuboAiCareScreen(
                            planType = planType,
                            formattedDate = expiryDate,
                            onLearnMoreClick = {
                                openZendesk(ZendeskConstants.articleHelper().FAQ_SERVICE_LEARN_MORE)
                            },
                            onUpgradeLinkSub = {
                                navigateToChoosePlan()
                            },
                            showBabyNotBorn = showBabyNotBornText.value,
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

                    // This is the exact complement of the condition above, so the spinner shows
                    // only while the first load is running. It is drawn last so it sits on top.
                    Loading(
                        isLoadingState = { isLoadingState.value && !hasLoadedInitiallyState.value }
                    )
                }
            }
        }
    }
}
