package com.cyvitia.app.v2.features.iap

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.Purchase
import com.cyvitia.app.R
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.Product
import com.cyvitia.app.v2.model.Service
import com.cyvitia.app.v2.model.ServiceKind
import com.cyvitia.app.v2.model.ServiceStatus
import com.cyvitia.app.v2.utils.ConsumableEventObserver
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.viewmodel.ServiceViewModel
import com.cyvitia.common.ui.component.toast.Toast
import com.cyvitia.common.ui.component.toast.ToastState
import com.cyvitia.common.ui.component.toast.rememberToastState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChoosePlanFragment : V2BaseFragment() {

    private lateinit var scope: CoroutineScope
    internal lateinit var toastState: ToastState
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()
    private val serviceViewModel: ServiceViewModel by activityViewModels()
    private var cameraDeviceId = ""
    private var currentMemberStatus: MemberStatus? = null
    private var selectedPlanType: String? = null
    private var servicePageSource: TrackDefinition.ServicePageSource? = null
    /**
     * This is Compose state, so a change made by the trial-history observer recomposes the screen
     * and recomputes buttonText.
     */
    private var isAllowTrial by mutableStateOf(false)

    @Composable
    private fun ChoosePlanScreen() {
        // scope and toastState are lateinit and assigned during composition. handleUpgradeClick
        // uses scope, and it is only reachable from this UI after composition has run.
        scope = rememberCoroutineScope()
        toastState = rememberToastState()

        val hasPremium = shouldShowTabs()
        val defaultTab = getInitialSelectedTab()
        var selectedTabState by remember { mutableStateOf(defaultTab) }
        var selectedPricingState by remember { mutableStateOf(PricingPeriod.ANNUAL) }
        // This is remembered once, so a later change to currentMemberStatus does not show or hide
        // the tabs.
        var showTabsState by remember { mutableStateOf(hasPremium) }
        val allowTrial = isAllowTrial
        val priceListState by subscriptionViewModel.updatePrice.observeAsState()

        // The button text is keyed on allowTrial as well as the selection, so it updates when the
        // trial history arrives.
        val buttonText = remember(selectedTabState, selectedPricingState, allowTrial) {
            getButtonText(selectedTabState, selectedPricingState, allowTrial)
        }

        Scaffold { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                ChoosePlanContent(
                    selectedTabState,
                    selectedPricingState,
                    showTabsState,
                    allowTrial,
                    priceListState,
                    buttonText,
                    { selectedTabState = it },
                    { selectedPricingState = it },
                    { findNavController().navigate(R.id.action_to_ultimate_trial) },
                    { handleUpgradeClick(selectedTabState, selectedPricingState) }
                )
                Toast(toastState, Modifier.align(Alignment.Center))
            }
        }
    }

    /**
     * With no service data for the device, trial permission comes from isAllowTrial alone.
     * Free-kind PREMIUM and L2 services also use isAllowTrial alone. Any other service must also
     * be inactive.
     */
    private fun shouldShowTrialForCurrentUser(): Boolean {
        val serviceData = ServiceUtils.getInstance()?.getServiceData(cameraDeviceId)
            ?: return isAllowTrial

        val isInactive = serviceData.status == ServiceStatus.INACTIVE.id

        return when {
            serviceData.serviceId == Service.PREMIUM.id
                    && serviceData.kind == ServiceKind.FREE.id -> isAllowTrial
            serviceData.serviceId == Service.L2.id -> isAllowTrial
            else -> isAllowTrial && isInactive
        }
    }

    /**
     * PREMIUM and PREMIUM_FOR_FREE members get no tabs. Any other status, including null, shows
     * them.
     */
    private fun shouldShowTabs(): Boolean {
        return currentMemberStatus != MemberStatus.PREMIUM
                && currentMemberStatus != MemberStatus.PREMIUM_FOR_FREE
    }

    private fun getInitialSelectedTab(): SubscriptionType {
        // Any value other than "PREMIUM", including null, opens on the ULTIMATE tab.
        return when (selectedPlanType) {
            "PREMIUM" -> SubscriptionType.PREMIUM
            "ULTIMATE" -> SubscriptionType.ULTIMATE
            else -> SubscriptionType.ULTIMATE
        }
    }

    private fun getSelectedProduct(subscriptionType: SubscriptionType, period: PricingPeriod): Product {
        return subscriptionTypeAndPeriodToProduct(subscriptionType, period)
    }

    private fun navigateToSubscriptionSuccess() {
        val subscriptionType = toSubscriptionType(subscriptionViewModel.selectedProduct)
        val bundle = Bundle().apply {
            // The success page receives the enum name derived from selectedProduct.
            putString("subscriptionType", subscriptionType.name)
        }
        findNavController().navigate(R.id.action_to_subscription_success, bundle)
    }

    private fun refreshSubscriptionStatusInBackground() {
        if (cameraDeviceId.isEmpty()) return

        serviceViewModel.getAllSubscribedService(cameraDeviceId, object : ServiceViewModel.ServiceCallback {
            override fun onSuccessful() {
                if (!isAdded) return

                ServiceUtils.getInstance()?.let { serviceUtils ->
                    val memberStatus = serviceUtils.getMemberStatus(cameraDeviceId)
                    // With no member status, the subscription view model is not synced. Failures
                    // of this refresh are ignored.
                    if (memberStatus != null) {
                        subscriptionViewModel.syncService(memberStatus, cameraDeviceId)
                    }
                }
            }

            override fun onFailed(errorCode: Int, message: String) {
                // Background refresh failed, no UI feedback needed
            }
        })
    }

    private fun initData() {
        arguments?.let {
            // A missing device id leaves an empty string. The trial lookup, price query and
            // background refresh all skip work in that case.
            cameraDeviceId = it.getString("device_id") ?: ""
            // Android 13 and later use the typed getSerializable. Older versions cast with as?, so
            // a value of the wrong type becomes null.
            currentMemberStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("memberstatus", MemberStatus::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("memberstatus") as? MemberStatus
            }
            selectedPlanType = it.getString("SELECTED_PLAN_TYPE")
            servicePageSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("service_page_source", TrackDefinition.ServicePageSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("service_page_source") as? TrackDefinition.ServicePageSource
            }

            if (cameraDeviceId.isNotEmpty()) {
                serviceViewModel.getUltimateTrialHistory(cameraDeviceId)
            }
        }
    }

    private fun initPrice() {
        // Prices are not queried without a device id.
        if (cameraDeviceId.isEmpty()) return
        context?.let { subscriptionViewModel.querySkuDetails(it) }
    }

    private fun initToolBar() {
        val mainActivity = activity as? MainActivity ?: return

        mainActivity.greenBgToolbarRoot.apply {
            toolbarTitle.text = mainActivity.getString(R.string.iap_to_ultimate_purchase_page)
            toolbarBack.visibility = View.VISIBLE
            toolbarBack.setOnClickListener { findNavController().popBackStack() }
            toolbarClosed.visibility = View.GONE
        }
    }

    fun handleUpgradeClick(
        subscriptionType: SubscriptionType,
        pricingPeriod: PricingPeriod
    ) {
        // selectedProduct is set before the guards run, because later purchase callbacks read it
        // for tracking, navigation and the server call.
        subscriptionViewModel.selectedProduct = getSelectedProduct(subscriptionType, pricingPeriod)

        // The guards run in this order: network, multi-device block, then the admin check.
        // Tracking and billing start only when all of them pass.
        if (!checkNetWork(cameraDeviceId)) return
        if (shouldBlockForMultiDevice()) return

        if (!subscriptionViewModel.isAdminMember(cameraDeviceId)) {
            scope.launch { toastState.show(getString(R.string.iap_contact_admin)) }
            return
        }

        TrackUtil.trackServiceClickCheckout(cameraDeviceId, getCheckoutType(subscriptionType, pricingPeriod), servicePageSource)

        executeSubscription(subscriptionType)
    }

    /**
     * An already subscribed device is blocked from buying again unless its member is PREMIUM or
     * PREMIUM_FOR_FREE, who may still upgrade.
     */
    private fun shouldBlockForMultiDevice(): Boolean {
        if (!serviceViewModel.isAlreadySubscribed(cameraDeviceId)) return false
        if (checkPremiumPurchased()) return false

        showPurchaseOtherDeviceDialog()
        return true
    }

    private fun checkPremiumPurchased(): Boolean {
        return currentMemberStatus in listOf(
            MemberStatus.PREMIUM,
            MemberStatus.PREMIUM_FOR_FREE
        )
    }

    private fun showPurchaseOtherDeviceDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.iap_detected_other_device_title)
            .setMessage(R.string.iap_detected_other_device_desc)
            .setPositiveButton(R.string.general_contact_us) { dialog, _ ->
                openCustomerService(null, "choose_plan")
                dialog.dismiss()
            }
            .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun isShowingTrialButton(subscriptionType: SubscriptionType, pricingPeriod: PricingPeriod): Boolean {
        return isTrialEligible(subscriptionType, pricingPeriod, isAllowTrial)
    }

    private fun getInAppPurchaseType(): TrackDefinition.InAppPurchaseType? {
        return when (subscriptionViewModel.selectedProduct) {
            Product.PREMIUM_MONTHLY -> TrackDefinition.InAppPurchaseType.PREMIUM_MONTHLY
            Product.PREMIUM_YEARLY -> TrackDefinition.InAppPurchaseType.PREMIUM_YEARLY
            Product.ULTIMATE_MONTHLY -> TrackDefinition.InAppPurchaseType.ULTIMATE_MONTHLY
            Product.ULTIMATE_YEARLY -> TrackDefinition.InAppPurchaseType.ULTIMATE_YEARLY
            else -> null
        }
    }

    /**
     * When a trial is shown, the checkout is tracked as ULTIMATE_YEARLY_TRIAL. PREMIUM with
     * MONTHLY billing falls through to the else branch.
     */
    private fun getCheckoutType(subscriptionType: SubscriptionType, pricingPeriod: PricingPeriod): TrackDefinition.InAppPurchaseType {
        if (isShowingTrialButton(subscriptionType, pricingPeriod)) {
            return TrackDefinition.InAppPurchaseType.ULTIMATE_YEARLY_TRIAL
        }
        return when (subscriptionType to pricingPeriod) {
            SubscriptionType.ULTIMATE to PricingPeriod.ANNUAL -> TrackDefinition.InAppPurchaseType.ULTIMATE_YEARLY
            SubscriptionType.ULTIMATE to PricingPeriod.MONTHLY -> TrackDefinition.InAppPurchaseType.ULTIMATE_MONTHLY
            SubscriptionType.PREMIUM to PricingPeriod.ANNUAL -> TrackDefinition.InAppPurchaseType.PREMIUM_YEARLY
            else -> TrackDefinition.InAppPurchaseType.PREMIUM_MONTHLY
        }
    }

    /**
     * A trial is offered only for ULTIMATE with ANNUAL billing. ULTIMATE with MONTHLY billing
     * always gets the upgrade text, whatever the trial state.
     */
    private fun isTrialEligible(subscriptionType: SubscriptionType, pricingPeriod: PricingPeriod, allowTrial: Boolean): Boolean {
        return subscriptionType == SubscriptionType.ULTIMATE
            && pricingPeriod == PricingPeriod.ANNUAL
            && allowTrial
            && shouldShowTrialForCurrentUser()
    }

    private fun getButtonText(subscriptionType: SubscriptionType, pricingPeriod: PricingPeriod, allowTrial: Boolean): String {
        return if (isTrialEligible(subscriptionType, pricingPeriod, allowTrial)) {
            getString(R.string.iap_start_trial_btn)
        } else {
            getString(R.string.iap_upgrade_btn)
        }
    }

    private fun executeSubscription(subscriptionType: SubscriptionType) {
        val activity = activity ?: return
        if (subscriptionType == SubscriptionType.ULTIMATE) {
            subscriptionViewModel.subscribeUltimate(activity)
        } else {
            subscriptionViewModel.subscribeItem(activity)
        }
    }

    /**
     * The purchase is reported to the server first, and it is acknowledged only after the server
     * accepts it. On any early return nothing is acknowledged. Logs keep only the first 20
     * characters of the purchase token.
     */
    private fun handlePurchaseSync(purchase: Purchase) {
        if (cameraDeviceId.isEmpty()) {
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("handlePurchaseSync: deviceId empty, token=${purchase.purchaseToken.take(20)}..."))
            TrackUtil.trackInAppPurchaseFailed(getInAppPurchaseType(), servicePageSource, TrackDefinition.InAppPurchaseReason.API_FAILED)
            DialogUtils.showErrorDialog(this, cameraDeviceId, Error.PURCHASE_SYNC_DEVICE_ID_EMPTY, null, object : DialogUtils.Companion.ClickCallback {
                override fun onResult(isPositive: Boolean) {
                    if (isPositive) openCustomerService(null, "choose_plan")
                }
            })
            return
        }

        // The product id is read from the purchase's own JSON, not from selectedProduct. Only the
        // four known product ids map to a service; anything else is reported as a mismatch and
        // stops here.
        val productId = JSONObject(purchase.originalJson).get("productId").run { toString() }
        val serviceId = when (productId) {
            Product.ULTIMATE_MONTHLY.id, Product.ULTIMATE_YEARLY.id -> Service.ULTIMATE.id
            Product.PREMIUM_MONTHLY.id, Product.PREMIUM_YEARLY.id -> Service.PREMIUM.id
            else -> {
                FirebaseCrashlytics.getInstance().recordException(IllegalStateException("handlePurchaseSync: productId mismatch=$productId, token=${purchase.purchaseToken.take(20)}..."))
                TrackUtil.trackInAppPurchaseFailed(getInAppPurchaseType(), servicePageSource, TrackDefinition.InAppPurchaseReason.API_FAILED)
                DialogUtils.showErrorDialog(this, cameraDeviceId, Error.PURCHASE_SYNC_PRODUCT_MISMATCH, null, object : DialogUtils.Companion.ClickCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) openCustomerService(null, "choose_plan")
                    }
                })
                return
            }
        }

        serviceViewModel.subscriptionService(
            cameraDeviceId,
            serviceId,
            purchase.purchaseToken,
            subscriptionViewModel.selectedProduct.id,
            object : ServiceViewModel.SubscribeCallback {
                override fun onSuccessful() {
                    subscriptionViewModel.acknowledgePurchase()
                }

                override fun onFailed(errorCode: Int, message: String, purchaseToken: String) {
                    TrackUtil.trackInAppPurchaseFailed(getInAppPurchaseType(), servicePageSource, TrackDefinition.InAppPurchaseReason.API_FAILED)
                    DialogUtils.showErrorDialog(
                        this@ChoosePlanFragment,
                        cameraDeviceId,
                        Error.PURCHASE_CLOUD,
                        errorCode,
                        object : DialogUtils.Companion.ClickCallback {
                            override fun onResult(isPositive: Boolean) {
                                if (isPositive) {
                                    openCustomerService(null, "choose_plan")
                                }
                            }
                        }
                    )
                }
            })
    }

    private fun observeViewModels() {
        // Trial is allowed only when the device has no entry in the trial history map. With an
        // empty device id, the flag is left unchanged.
        serviceViewModel.ultimateTrialMap.observe(viewLifecycleOwner) { trialMap ->
            if (cameraDeviceId.isNotEmpty()) {
                isAllowTrial = !trialMap.containsKey(cameraDeviceId)
            }
        }

        // ConsumableEventObserver handles each acknowledge event once, so recreating the view does
        // not navigate to the success page again.
        subscriptionViewModel.ackPurchaseSuccess.observe(viewLifecycleOwner, ConsumableEventObserver<Unit> {
            navigateToSubscriptionSuccess()

            // This runs after navigation is requested, so its callback checks isAdded before
            // touching the fragment.
            refreshSubscriptionStatusInBackground()

            subscriptionViewModel.trackGoogleAcknowledge(true, cameraDeviceId)
            getInAppPurchaseType()?.let { TrackUtil.trackInAppPurchaseSuccess(it, servicePageSource) }
        })

        subscriptionViewModel.googleBillingOnError.observe(viewLifecycleOwner) { errorCode ->
            val purchaseType = getInAppPurchaseType()
            // Code 1 is tracked as a cancellation and shows no dialog. Every other code, including
            // null, counts as a billing error and shows the error dialog.
            if (errorCode != null && errorCode == 1) {
                TrackUtil.trackInAppPurchaseFailed(purchaseType, servicePageSource, TrackDefinition.InAppPurchaseReason.BILLING_CANCELLED)
            } else {
                TrackUtil.trackInAppPurchaseFailed(purchaseType, servicePageSource, TrackDefinition.InAppPurchaseReason.BILLING_ERROR)
                DialogUtils.showErrorDialog(
                    this,
                    cameraDeviceId,
                    Error.PURCHASE_GOOGLE,
                    errorCode,
                    object : DialogUtils.Companion.ClickCallback {
                        override fun onResult(isPositive: Boolean) {
                            if (isPositive) {
                                openCustomerService(null, "choose_plan")
                            }
                        }
                    })
            }
        }

        subscriptionViewModel.googleAcknowledgeOnError.observe(viewLifecycleOwner) { errorCode ->
            TrackUtil.trackInAppPurchaseFailed(getInAppPurchaseType(), servicePageSource, TrackDefinition.InAppPurchaseReason.ACKNOWLEDGE_FAILED)
            DialogUtils.showErrorDialog(
                this,
                cameraDeviceId,
                Error.PURCHASE_GOOGLE,
                errorCode,
                object : DialogUtils.Companion.ClickCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) {
                            openCustomerService(null, "choose_plan")
                        }
                    }
                })
        }

        subscriptionViewModel.getProductDataFail.observe(viewLifecycleOwner) { errorCode ->
            DialogUtils.showErrorDialog(
                this,
                cameraDeviceId,
                Error.PRODUCT_DATA_FAIL,
                errorCode,
                object : DialogUtils.Companion.ClickCallback {
                    override fun onResult(isPositive: Boolean) {
                        // Either button leaves the page, since plans cannot be offered without
                        // product data.
                        findNavController().popBackStack()
                    }
                })
        }

        // pendingPurchase is cleared before syncing so that onResume and this observer never both
        // sync the same purchase. If it is already null, the purchase was handled elsewhere and
        // this emission is dropped.
        subscriptionViewModel.syncPurchase.observe(viewLifecycleOwner) { purchase ->
            if (subscriptionViewModel.pendingPurchase == null) return@observe
            subscriptionViewModel.clearPendingPurchase()
            handlePurchaseSync(purchase)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ChoosePlanScreen()
            }
        }
    }

    /**
     * A purchase can complete while the fragment is not resumed. Any purchase still pending is
     * synced here, and cleared first for the same reason as in the syncPurchase observer.
     */
    override fun onResume() {
        super.onResume()
        // Sync a purchase still pending in the view model
        subscriptionViewModel.pendingPurchase?.let { purchase ->
            subscriptionViewModel.clearPendingPurchase()
            handlePurchaseSync(purchase)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before observeViewModels, because LiveData can deliver its current
        // value on observe and the observers read cameraDeviceId.
        initData()
        initToolBar()
        initPrice()
        observeViewModels()
    }
}
