/*
 * Shows a plan picker for Ultimate or Premium subscriptions, each annual or monthly, for one
 * camera device, and carries an in-app purchase through to server sync. The fragment reads its
 * arguments, starts price and trial-history queries, and renders ChoosePlanScreen, which holds the
 * selected tab and period and passes them to the stateless ChoosePlanContent composables below. An
 * upgrade click stores the chosen Product in SubscriptionViewModel, runs network, multi-device and
 * admin checks, and then starts billing. A purchase reaching the fragment through syncPurchase or
 * onResume is sent to the server with its token. Server success leads to acknowledgement, then to
 * the success screen and a background status refresh, while top-level helpers map type and period
 * to products, look up displayed prices and derive the annual discount.
 */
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
import android.content.res.Configuration
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyvitia.app.v2.model.ProductData
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import kotlin.math.roundToInt

/**
 * Fragment that ties the Compose plan picker to SubscriptionViewModel for billing and to
 * ServiceViewModel for server subscription calls. All device-dependent work keys on
 * cameraDeviceId, which initData fills from the arguments.
 */
class ChoosePlanFragment : V2BaseFragment() {

    /**
     * Assigned from rememberCoroutineScope during composition. handleUpgradeClick launches its
     * toast on this scope, so ChoosePlanScreen must have composed at least once before a click can
     * use it.
     */
    private lateinit var scope: CoroutineScope
    internal lateinit var toastState: ToastState
    /**
     * Obtained through activityViewModels, so the selected product, the pending purchase and the
     * billing events belong to the activity and outlive this fragment's view.
     */
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()
    private val serviceViewModel: ServiceViewModel by activityViewModels()
    /**
     * Stays empty until initData reads device_id. initPrice, refreshSubscriptionStatusInBackground
     * and handlePurchaseSync each treat an empty value as having no device and stop early.
     */
    private var cameraDeviceId = ""
    /**
     * Null when the argument is missing or is not a MemberStatus. shouldShowTabs and
     * checkPremiumPurchased both treat null as non-premium.
     */
    private var currentMemberStatus: MemberStatus? = null
    private var selectedPlanType: String? = null
    private var servicePageSource: TrackDefinition.ServicePageSource? = null
    /**
     * Held in Compose state, so when the ultimateTrialMap observer changes it the screen
     * recomposes and the trial strip and button label update. It starts as false, so no trial is
     * offered until trial history arrives for a non-empty device id.
     */
    private var isAllowTrial by mutableStateOf(false)

    @Composable
    private fun ChoosePlanScreen() {
        // rememberCoroutineScope returns the same scope across recompositions, so reassigning the
        // field on each recomposition keeps it pointing at one scope.
        scope = rememberCoroutineScope()
        toastState = rememberToastState()

        // hasPremium holds the result of shouldShowTabs(), which is true for non-premium members.
        // Because remember keeps the first value for showTabsState, a later change to
        // currentMemberStatus neither shows nor hides the tabs.
        val hasPremium = shouldShowTabs()
        val defaultTab = getInitialSelectedTab()
        // The starting tab comes from the SELECTED_PLAN_TYPE argument, and remember keeps the
        // user's later picks across recompositions. The period starts at ANNUAL.
        var selectedTabState by remember { mutableStateOf(defaultTab) }
        var selectedPricingState by remember { mutableStateOf(PricingPeriod.ANNUAL) }
        var showTabsState by remember { mutableStateOf(hasPremium) }
        // Reading the state-backed isAllowTrial here subscribes this composable to it, so a change
        // recomposes the screen.
        val allowTrial = isAllowTrial
        // Null until SubscriptionViewModel publishes prices. Until then ChoosePlanContent shows
        // fixed default strings and no discount badge.
        val priceListState by subscriptionViewModel.updatePrice.observeAsState()

        // The label is recomputed only when the tab, the period or allowTrial changes.
        // getButtonText also reads ServiceUtils data through shouldShowTrialForCurrentUser, but
        // that data is not a key, so a change there on its own does not refresh the label.
        val buttonText = remember(selectedTabState, selectedPricingState, allowTrial) {
            getButtonText(selectedTabState, selectedPricingState, allowTrial)
        }

        Scaffold { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // The arguments are positional, and allowTrial fills showTrialOverlay. The green
                // trial strip therefore depends on trial history alone, while buttonText also
                // checks the device's service status. The upgrade lambda reads the tab and period
                // state at the moment of the click.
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
                // The toast is declared after the content inside the Box, so it draws above it,
                // centered.
                Toast(toastState, Modifier.align(Alignment.Center))
            }
        }
    }

    /**
     * Decides whether the device's current service permits a trial, on top of isAllowTrial. With
     * no ServiceUtils instance or no service data it falls back to isAllowTrial alone. A free-kind
     * Premium service or an L2 service also needs only isAllowTrial, while any other service must
     * additionally be INACTIVE. Example: an Ultimate service whose status is not INACTIVE yields
     * false even when isAllowTrial is true.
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
     * True unless the member is PREMIUM or PREMIUM_FOR_FREE, so a null status shows the tabs.
     */
    private fun shouldShowTabs(): Boolean {
        return currentMemberStatus != MemberStatus.PREMIUM
                && currentMemberStatus != MemberStatus.PREMIUM_FOR_FREE
    }

    /**
     * Only the exact string "PREMIUM" opens the Premium tab. "ULTIMATE", null and any other value
     * open on Ultimate.
     */
    private fun getInitialSelectedTab(): SubscriptionType {
        return when (selectedPlanType) {
            "PREMIUM" -> SubscriptionType.PREMIUM
            "ULTIMATE" -> SubscriptionType.ULTIMATE
            else -> SubscriptionType.ULTIMATE
        }
    }

    private fun getSelectedProduct(subscriptionType: SubscriptionType, period: PricingPeriod): Product {
        return subscriptionTypeAndPeriodToProduct(subscriptionType, period)
    }

    /**
     * The destination's subscriptionType argument comes from the product stored at click time, not
     * from the purchase itself. A product outside the four known ones becomes ULTIMATE through
     * toSubscriptionType.
     */
    private fun navigateToSubscriptionSuccess() {
        val subscriptionType = subscriptionViewModel.selectedProduct.toSubscriptionType()
        val bundle = Bundle().apply {
            putString("subscriptionType", subscriptionType.name)
        }
        findNavController().navigate(R.id.action_to_subscription_success, bundle)
    }

    /**
     * Runs after acknowledgement: it reloads the device's subscribed services and pushes the
     * resulting member status into SubscriptionViewModel. It does nothing without a device id.
     */
    private fun refreshSubscriptionStatusInBackground() {
        if (cameraDeviceId.isEmpty()) return

        serviceViewModel.getAllSubscribedService(cameraDeviceId, object : ServiceViewModel.ServiceCallback {
            override fun onSuccessful() {
                // The callback can arrive after navigation to the success screen has taken this
                // fragment off screen. The isAdded check stops any work on a detached fragment.
                if (!isAdded) return

                ServiceUtils.getInstance()?.let { serviceUtils ->
                    val memberStatus = serviceUtils.getMemberStatus(cameraDeviceId)
                    // A null status leaves SubscriptionViewModel unsynced.
                    if (memberStatus != null) {
                        subscriptionViewModel.syncService(memberStatus, cameraDeviceId)
                    }
                }
            }

            override fun onFailed(code: Int, message: String?) {
                // Background refresh failed, no UI feedback needed
            }
        })
    }

    /**
     * Reads the navigation arguments; a missing bundle leaves every field at its default. It must
     * run before initPrice and observeViewModels, because both rely on cameraDeviceId.
     */
    private fun initData() {
        arguments?.let {
            cameraDeviceId = it.getString("device_id") ?: ""
            // API 33 added the typed getSerializable overload. Older versions use the deprecated
            // untyped call with a safe cast, so a value of the wrong type becomes null instead of
            // throwing.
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

            // Trial history is requested only for a known device. isAllowTrial is set from
            // serviceViewModel.ultimateTrialMap in observeViewModels.
            if (cameraDeviceId.isNotEmpty()) {
                serviceViewModel.getUltimateTrialHistory(cameraDeviceId)
            }
        }
    }

    /**
     * The price query is skipped without a device id or an attached context, which leaves the
     * default price strings on screen.
     */
    private fun initPrice() {
        if (cameraDeviceId.isEmpty()) return
        context?.let { subscriptionViewModel.querySkuDetails(it) }
    }

    /**
     * Configures the activity's shared toolbar, and only when the host is MainActivity. Back pops
     * this destination, and the close button is hidden.
     */
    private fun initToolBar() {
        val mainActivity = activity as? MainActivity ?: return

        mainActivity.greenBgToolbarRoot.apply {
            toolbarTitle.text = mainActivity.getString(R.string.iap_to_ultimate_purchase_page)
            toolbarBack.visibility = View.VISIBLE
            toolbarBack.setOnClickListener { findNavController().popBackStack() }
            toolbarClosed.visibility = View.GONE
        }
    }

    /**
     * Order matters here. selectedProduct is stored first, so later tracking and the success
     * navigation read this click's product even when a check below returns early. Network,
     * multi-device and admin checks then each may end the flow, and only a click that passes all
     * three is tracked as a checkout and sent to billing.
     */
    fun handleUpgradeClick(
        subscriptionType: SubscriptionType,
        pricingPeriod: PricingPeriod
    ) {
        subscriptionViewModel.selectedProduct = getSelectedProduct(subscriptionType, pricingPeriod)

        // A false result from checkNetWork for this device ends the click with nothing further
        // done.
        if (!checkNetWork(cameraDeviceId)) return
        if (shouldBlockForMultiDevice()) return

        // A non-admin member gets a toast on the composition scope instead of a purchase flow.
        if (!subscriptionViewModel.isAdminMember(cameraDeviceId)) {
            scope.launch { toastState.show(getString(R.string.iap_contact_admin)) }
            return
        }

        // Checkout is tracked after every check has passed and before billing starts, using the
        // trial-aware type from getCheckoutType.
        TrackUtil.trackServiceClickCheckout(cameraDeviceId, getCheckoutType(subscriptionType, pricingPeriod), servicePageSource)

        executeSubscription(subscriptionType)
    }

    /**
     * Blocks only when the device already has a subscription and the member is not PREMIUM or
     * PREMIUM_FOR_FREE; premium members pass through. When it blocks, it shows the other-device
     * dialog and returns true.
     */
    private fun shouldBlockForMultiDevice(): Boolean {
        if (!serviceViewModel.isAlreadySubscribed(cameraDeviceId)) return false
        if (checkPremiumPurchased()) return false

        showPurchaseOtherDeviceDialog()
        return true
    }

    /**
     * Null and every other status count as not purchased.
     */
    private fun checkPremiumPurchased(): Boolean {
        return currentMemberStatus in listOf(
            MemberStatus.PREMIUM,
            MemberStatus.PREMIUM_FOR_FREE
        )
    }

    /**
     * The positive button opens customer service with the "choose_plan" source and then dismisses;
     * the negative button only dismisses.
     */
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

    /**
     * Uses the live isAllowTrial field at call time, not the value captured in the composition.
     */
    private fun isShowingTrialButton(subscriptionType: SubscriptionType, pricingPeriod: PricingPeriod): Boolean {
        return isTrialEligible(subscriptionType, pricingPeriod, isAllowTrial)
    }

    /**
     * Maps the product stored at click time to a tracking type. Any other product gives null, in
     * which case the failure trackers receive null and success tracking is skipped.
     */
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
     * A trial-eligible selection is tracked as ULTIMATE_YEARLY_TRIAL before the type and period
     * mapping is consulted. Example: Ultimate annual with isAllowTrial true and an INACTIVE
     * service gives ULTIMATE_YEARLY_TRIAL, while Premium monthly falls to the else branch and
     * gives PREMIUM_MONTHLY.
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
     * All four conditions must hold: the Ultimate tab, the annual period, the passed allowTrial
     * flag and shouldShowTrialForCurrentUser. Ultimate monthly is therefore never eligible,
     * whatever the trial history.
     */
    private fun isTrialEligible(subscriptionType: SubscriptionType, pricingPeriod: PricingPeriod, allowTrial: Boolean): Boolean {
        return subscriptionType == SubscriptionType.ULTIMATE
            && pricingPeriod == PricingPeriod.ANNUAL
            && allowTrial
            && shouldShowTrialForCurrentUser()
    }

    /**
     * Only the label differs for a trial; handleUpgradeClick starts the same subscription call in
     * both cases.
     */
    private fun getButtonText(subscriptionType: SubscriptionType, pricingPeriod: PricingPeriod, allowTrial: Boolean): String {
        return if (isTrialEligible(subscriptionType, pricingPeriod, allowTrial)) {
            getString(R.string.iap_start_trial_btn)
        } else {
            getString(R.string.iap_upgrade_btn)
        }
    }

    /**
     * Ultimate goes through subscribeUltimate and every other type through subscribeItem, and both
     * receive the current activity. With no attached activity, nothing starts.
     */
    private fun executeSubscription(subscriptionType: SubscriptionType) {
        val activity = activity ?: return
        if (subscriptionType == SubscriptionType.ULTIMATE) {
            subscriptionViewModel.subscribeUltimate(activity)
        } else {
            subscriptionViewModel.subscribeItem(activity)
        }
    }

    /**
     * Sends a completed Google Play purchase to the server for this device. The service id comes
     * from the productId inside the purchase's own JSON, while the product id sent with it is the
     * one stored at click time. Server success triggers acknowledgement, which then drives the
     * ackPurchaseSuccess handling in observeViewModels. Every failure path records tracking and
     * offers a customer-service dialog.
     */
    private fun handlePurchaseSync(purchase: Purchase) {
        if (cameraDeviceId.isEmpty()) {
            // Only the first 20 characters of the purchase token go into the crash report.
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("handlePurchaseSync: deviceId empty, token=${purchase.purchaseToken.take(20)}..."))
            TrackUtil.trackInAppPurchaseFailed(getInAppPurchaseType(), servicePageSource, TrackDefinition.InAppPurchaseReason.API_FAILED)
            DialogUtils.showErrorDialog(this, cameraDeviceId, Error.PURCHASE_SYNC_DEVICE_ID_EMPTY, null, object : DialogUtils.Companion.ClickCallback {
                override fun onResult(isPositive: Boolean) {
                    if (isPositive) openCustomerService(null, "choose_plan")
                }
            })
            return
        }

        // JSONObject.get throws JSONException when productId is absent. A present value of any
        // JSON type is turned into its string form.
        val productId = JSONObject(purchase.originalJson).get("productId").run { toString() }
        // Example: an ULTIMATE_YEARLY id maps to Service.ULTIMATE.id. An unknown id is reported
        // and stops the sync before the server is called.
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
                    // Acknowledgement happens only after a successful server sync.
                    subscriptionViewModel.acknowledgePurchase()
                }

                // The server's errorCode is passed on to the cloud error dialog.
                override fun onFailed(errorCode: Int, message: String?, purchaseToken: String?) {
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

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again with a new view. This must run after initData so the handlers see the device id.
     */
    private fun observeViewModels() {
        serviceViewModel.ultimateTrialMap.observe(viewLifecycleOwner) { trialMap ->
            if (cameraDeviceId.isNotEmpty()) {
                // A trial is allowed only when the device id is absent from the map's keys. With
                // an empty device id, the flag keeps its previous value.
                isAllowTrial = !trialMap.containsKey(cameraDeviceId)
            }
        }

        // On acknowledgement the fragment navigates first, then starts the background refresh,
        // whose callback guards itself with isAdded, and then records the tracking events. Success
        // tracking is skipped when the selected product has no tracking type.
        subscriptionViewModel.ackPurchaseSuccess.observe(viewLifecycleOwner, ConsumableEventObserver<Unit> {
            navigateToSubscriptionSuccess()

            refreshSubscriptionStatusInBackground()

            subscriptionViewModel.trackGoogleAcknowledge(true, cameraDeviceId)
            getInAppPurchaseType()?.let { TrackUtil.trackInAppPurchaseSuccess(it, servicePageSource) }
        })

        subscriptionViewModel.googleBillingOnError.observe(viewLifecycleOwner) { errorCode ->
            val purchaseType = getInAppPurchaseType()
            // Code 1 matches Play Billing's USER_CANCELED response, so a cancellation is only
            // tracked, with no dialog. A null code or any other value is tracked as BILLING_ERROR
            // and shown in an error dialog.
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

        // Acknowledgement failed after a successful server sync. It is tracked as
        // ACKNOWLEDGE_FAILED and shown with the Google error dialog.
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

        // Either dialog button pops this page, because isPositive is not checked.
        subscriptionViewModel.getProductDataFail.observe(viewLifecycleOwner) { errorCode ->
            DialogUtils.showErrorDialog(
                this,
                cameraDeviceId,
                Error.PRODUCT_DATA_FAIL,
                errorCode,
                object : DialogUtils.Companion.ClickCallback {
                    override fun onResult(isPositive: Boolean) {
                        findNavController().popBackStack()
                    }
                })
        }

        // Proceeds only while the view model holds a pending purchase, and syncs the purchase
        // delivered by syncPurchase. Both this observer and onResume call clearPendingPurchase
        // before handlePurchaseSync.
        subscriptionViewModel.syncPurchase.observe(viewLifecycleOwner) { purchase ->
            if (subscriptionViewModel.pendingPurchase == null) return@observe
            subscriptionViewModel.clearPendingPurchase()
            handlePurchaseSync(purchase)
        }
    }

    /**
     * The view is a ComposeView built in code with no XML layout. ChoosePlanScreen, which assigns
     * scope and toastState, runs once composition starts.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ChoosePlanScreen()
            }
        }
    }

    /**
     * Picks up a purchase that became pending while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()
        // Sync a purchase still pending in the view model
        subscriptionViewModel.pendingPurchase?.let { purchase ->
            subscriptionViewModel.clearPendingPurchase()
            handlePurchaseSync(purchase)
        }
    }

    /**
     * Order: arguments first so that cameraDeviceId is set, then the toolbar, then the price
     * query, then the observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initToolBar()
        initPrice()
        observeViewModels()
    }
}

/**
 * ChoosePlanContent Totalmente independiente - puede funcionar sin BaseViewModel
 * 
 * Características:
 * - El estado (tipo y periodo seleccionados) se recibe por parámetros
 * - No requiere SharedPreferences ni ViewModel externo
 * - Todas las acciones son opcionales y se pasan como parámetros
 */
@Composable
fun ChoosePlanContent(
    type: SubscriptionType = SubscriptionType.ULTIMATE,
    period: PricingPeriod = PricingPeriod.ANNUAL,
    showTabs: Boolean = true,
    showTrialOverlay: Boolean = true,
    priceList: List<ProductData>? = null,
    upgradeText: String = stringResource(R.string.iap_upgrade_btn),
    onTabSelected: (SubscriptionType) -> Unit = {},
    onPricingSelected: (PricingPeriod) -> Unit = {},
    onTrialInfoClick: () -> Unit = {},
    onUpgradeClick: () -> Unit = {}
) {
    // The scroll state is remembered here, so the scroll position survives recomposition while
    // this composable stays in the tree.
    val scrollState = rememberScrollState()
    
    // A layered Box: the scrolling Column is declared first and the bottom section second, so the
    // upgrade area stays pinned at the bottom and draws over the content. Its background matches
    // the page, so content scrolled beneath it is covered.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(
                BrandTheme.color(
                    Secondary.green100,
                    DarkMode.BG
                )
                
            )
        
    ) {
        // Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tab Section - Solo si showTabs está activo
            if (showTabs) {
                // The tab row appears only when showTabs is true; the logo and pricing sections
                // always follow it.
                ChoosePlanTabSection(
                    selectedTab = type,
                    onTabSelected = onTabSelected
                )

            }
            
            // Logo Section
            ChoosePlanLogoSection(subscriptionType = type)
            
            // Pricing Section
            ChoosePlanPricingSection(
                subscriptionType = type,
                selectedPricing = period,
                showTrialOverlay = showTrialOverlay,
                priceList = priceList,
                onPricingSelected = onPricingSelected,
                onTrialInfoClick = onTrialInfoClick
            )

        }
        
        // Bottom Section
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    BrandTheme.color(
                        Secondary.green100,
                        DarkMode.BG
                    )
                    
                )
        ) {
            // Text and the click action are passed straight through; this section holds no state
            // of its own.
            ChoosePlanUpgradeSection(
                upgradeText = upgradeText,
                onClick = onUpgradeClick
            )
        }
    }
}

/**
 * Tab Section
 */
@Composable
fun ChoosePlanTabSection(
    selectedTab: SubscriptionType,
    onTabSelected: (SubscriptionType) -> Unit
) {
    val tabWidth = 77.dp
    val tabSpacing = 32.dp
    
    // The target offset is 0 dp for Ultimate and 77 + 32 = 109 dp for Premium, animated over 300
    // ms whenever selectedTab changes.
    val indicatorOffset by animateDpAsState(
        targetValue = if (selectedTab == SubscriptionType.ULTIMATE) 0.dp else tabWidth + tabSpacing,
        animationSpec = tween(durationMillis = 300)
    )
    
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                BrandTheme.color(
                    Neutral.white,
                    DarkMode.cards
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // The Column centers its children, and the Row is 77 + 32 + 77 = 186 dp wide. The 77 dp
        // indicator is therefore laid out 54.5 dp from the Row's left edge, and subtracting (77 +
        // 32) / 2 = 54.5 dp from the animated offset places it at x = 0 under Ultimate or x = 109
        // dp under Premium.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Tabs
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                TabContent(
                    text = stringResource(R.string.ultimate_ultimate),
                    isSelected = selectedTab == SubscriptionType.ULTIMATE,
                    onClick = { onTabSelected(SubscriptionType.ULTIMATE) },
                    modifier = Modifier.width(tabWidth)
                )
                
                // The gap must stay tabSpacing, or the indicator's computed offset no longer
                // matches the second tab's position.
                Spacer(modifier = Modifier.width(tabSpacing))
                
                TabContent(
                    text = stringResource(R.string.premium_premium),
                    isSelected = selectedTab == SubscriptionType.PREMIUM,
                    onClick = { onTabSelected(SubscriptionType.PREMIUM) },
                    modifier = Modifier.width(tabWidth)
                )
            }
            
            // Indicador debajo del Row
            Box(
                modifier = Modifier
                    .height(3.dp)
                    .width(tabWidth)
                    .offset(
                        x = indicatorOffset  - (tabWidth + tabSpacing) / 2,
                        y = 0.dp
                    )
                    .background(
                        BrandTheme.color(
                            light = Primary.green900
                        )
                    )
            )
        }
    }
}

/**
 * Tab Content
 */
@Composable
private fun TabContent(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clip comes before clickable, so the touch ripple follows the 4 dp rounded shape. The padding
    // comes after clickable, so it lies inside the touch area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(top = 12.dp, bottom = 7.dp),
        contentAlignment = Alignment.Center
    ) {
        // Selection shows only through font weight and color; both tabs keep the width passed in.
        Text(
            text = text,
            fontSize = 15.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            color = BrandTheme.color(
                light = if (isSelected) Primary.green900 else Neutral.grey500
            )
        )
    }
}

/**
 * Logo Section
 */
@Composable
fun ChoosePlanLogoSection(
    subscriptionType: SubscriptionType
) {
    // Both images and the slogan switch on the tab. Each when is used as an expression and must be
    // exhaustive over SubscriptionType, so adding a type requires an entry in each.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Logo
            Image(
                painter = painterResource(
                    id = when (subscriptionType) {
                        SubscriptionType.ULTIMATE -> R.drawable.ic_logo_ultimate
                        SubscriptionType.PREMIUM -> R.drawable.ic_logo_premium
                    }
                ),
                contentDescription = subscriptionType.name,
                modifier = Modifier.size(100.dp)
            )
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // Logo name
            Image(
                painter = painterResource(
                    id = when (subscriptionType) {
                        SubscriptionType.ULTIMATE -> R.drawable.ic_plan_ultimate
                        SubscriptionType.PREMIUM -> R.drawable.ic_plan_premium
                    }
                ),
                contentDescription = subscriptionType.name
            )
        }
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // Slogan
        Text(
            text = stringResource(
                id = when (subscriptionType) {
                    SubscriptionType.ULTIMATE -> R.string.iap_ultimate_slogan
                    SubscriptionType.PREMIUM -> R.string.iap_premium_slogan
                }
            ),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            color = BrandTheme.color(
                Neutral.grey900,
                Neutral.grey300
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
    }
}


/**
 * Pricing Card
 */
@Composable
fun ChoosePlanPricingCard(
    modifier: Modifier = Modifier,
    pricingOption: PricingOption,
    isSelected: Boolean,
    discountPercent: Int? = null,
    showTrialOverlay: Boolean,
    onClick: () -> Unit
) {
    // The outer Box lets the discount badge overlap the card's top-start corner. The badge is
    // declared after the Card, so it draws above it.
    Box(modifier = modifier) {
        // Both cards use a fixed height of 178 dp. The border is added only when selected and uses
        // the same 16 dp corner as the card shape.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(178.dp)
                .clickable(onClick = onClick)
                .then(
                    if (isSelected) {
                        Modifier.border(
                            width = 3.dp,
                            color = BrandTheme.color(Primary.green900),
                            shape = RoundedCornerShape(16.dp)
                        )
                    } else {
                        Modifier
                    }
                ),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isSelected)
                    BrandTheme.color(Secondary.green100, Neutral.grey900)
                else
                    BrandTheme.color(Neutral.white, DarkMode.cards)
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // The inner Box stacks the text column and the trial strip, which is aligned to the
            // card's bottom edge.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The annual and monthly headings use the iap_ultimate_* strings on both the
                    // Ultimate and Premium cards.
                    val periodText = when (pricingOption.period) {
                        PricingPeriod.ANNUAL -> stringResource(R.string.iap_ultimate_annual_plan)
                        PricingPeriod.MONTHLY -> stringResource(R.string.iap_ultimate_monthly_plan)
                    }

                    Text(
                        text = periodText,
                        fontSize = if (isSelected) 17.sp else 15.sp,
                        fontWeight = FontWeight.Bold,
                        color = BrandTheme.color(
                            if (isSelected) Primary.green900 else Secondary.green700
                        ),
                        lineHeight = 20.sp
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // Price
                    val priceColor = BrandTheme.color(
                        light = Neutral.grey900,
                        dark = if (isSelected) Neutral.grey100 else Neutral.grey500
                    )

                    // The price and its period suffix share a baseline, so the 24 sp and 12 sp
                    // texts sit on one line.
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = pricingOption.price,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            color = priceColor,
                            modifier = Modifier.alignByBaseline()
                        )

                        val periodText = when (pricingOption.period) {
                            PricingPeriod.ANNUAL -> stringResource(R.string.iap_per_year)
                            PricingPeriod.MONTHLY -> stringResource(R.string.iap_per_month)
                        }

                        Text(
                            text = periodText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = priceColor,
                            modifier = Modifier.alignByBaseline()
                        )
                    }

                    // Promo badge
                    if (pricingOption.period == PricingPeriod.ANNUAL && pricingOption.averagePrice != null) {
                        // Shown only for annual options that carry an average price;
                        // getPricingOption already drops averagePrice for monthly. Example text:
                        // the average label, then "$166", then the per-month label.
                        Spacer(modifier = Modifier.height(8.dp))
                        Box(
                            modifier = Modifier
                                .background(
                                    color = BrandTheme.color(
                                        light = Neutral.grey700,
                                        dark = if (isSelected) Neutral.grey100 else Neutral.grey500
                                    ),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "${stringResource(R.string.iap_average)} ${pricingOption.averagePrice} ${
                                    stringResource(
                                        R.string.iap_per_month
                                    )
                                }",
                                fontSize = 12.sp,
                                color = BrandTheme.color(Neutral.white, Neutral.grey900)
                            )
                        }
                    }
                }

                // Trial overlay green
                if (showTrialOverlay && pricingOption.period == PricingPeriod.ANNUAL) {
                    // The strip is fully opaque on the selected card and half transparent
                    // otherwise. Its bottom corners match the card's 16 dp radius.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(32.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                color = BrandTheme.color(Primary.green900)
                                    .copy(alpha = if (isSelected) 1f else 0.5f),
                                shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.iap_ulltimate_trial_label),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            color = BrandTheme.color(Neutral.white, Neutral.black),
                            lineHeight = 15.sp,
                            modifier = Modifier.padding(bottom = 2.dp)
                        )
                    }
                }
            }
        }

        // ChoosePlanPricingSection only ever gives a discount to the annual card.
        if (discountPercent != null) {
            ChoosePlanDiscountBadge(
                modifier = Modifier.align(Alignment.TopStart),
                isSelected = isSelected,
                discountPercent = discountPercent
            )
        }
    }
}


@Composable
fun ChoosePlanDiscountBadge(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    discountPercent: Int
) {
    // The yellow shade follows selection. The topStart 16 dp corner matches the card corner
    // beneath the badge.
    val backgroundColor = if (isSelected) Primary.yellow900 else Secondary.yellow300

    Box(
        modifier = modifier
            .background(
                color = BrandTheme.color(backgroundColor),
                shape = RoundedCornerShape(topStart = 16.dp, bottomEnd = 20.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The number sits in a fixed pattern, so 17 renders as "17% off".
        Text(
            text = "$discountPercent% off",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = BrandTheme.color(Neutral.white, Neutral.black)
        )
    }
}

/**
 * Pricing Section
 */
@Composable
fun ChoosePlanPricingSection(
    subscriptionType: SubscriptionType,
    selectedPricing: PricingPeriod,
    showTrialOverlay: Boolean,
    priceList: List<ProductData>? = null,
    onPricingSelected: (PricingPeriod) -> Unit,
    onTrialInfoClick: () -> Unit = {}
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The discount is derived from priceList alone. With no list there is no badge, even
        // though default prices are displayed.
        val discount = calculateDiscountPercentage(subscriptionType, priceList)

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
        ) {

            // Both cards take equal width through weight(1f), after 32 dp side padding and a 16 dp
            // gap. The annual card shows the trial strip only for Ultimate with the overlay flag
            // on, whichever period is selected.
            ChoosePlanPricingCard(
                modifier = Modifier.weight(1f),
                pricingOption = getPricingOption(subscriptionType, PricingPeriod.ANNUAL, priceList),
                isSelected = selectedPricing == PricingPeriod.ANNUAL,
                discountPercent = discount,
                showTrialOverlay = shouldShowTrial(subscriptionType, showTrialOverlay),
                onClick = { onPricingSelected(PricingPeriod.ANNUAL) }
            )


            // The monthly card never receives a discount or a trial strip.
            ChoosePlanPricingCard(
                modifier = Modifier.weight(1f),
                pricingOption = getPricingOption(subscriptionType, PricingPeriod.MONTHLY, priceList),
                isSelected = selectedPricing == PricingPeriod.MONTHLY,
                discountPercent = null,
                showTrialOverlay = false,
                onClick = { onPricingSelected(PricingPeriod.MONTHLY) }
            )
        }

        // The FAQ link needs Ultimate, the annual period selected and the overlay flag on. The
        // strip itself does not depend on which period is selected.
        if (shouldShowTrialInfo(subscriptionType, selectedPricing, showTrialOverlay)) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
            ) {

                // Enlace bajo la tarjeta anual, la otra mitad queda vacía
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    ChoosePlanTrialInfoLink(onClick = onTrialInfoClick)
                }
                // The empty weighted Spacer keeps the link in the left half, under the annual
                // card.
                Spacer(modifier = Modifier.weight(1f))

            }
        }
    }
}

@Composable
fun ChoosePlanTrialInfoLink(
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint is Unspecified, so the drawable keeps its own colors.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_icon_plan_tip),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.size(22.dp)
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = stringResource(R.string.iap_ultimate_trial_faq_link),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            color = BrandTheme.color(
                light = Primary.blue900
            ),
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * Upgrade Section
 */
@Composable
fun ChoosePlanUpgradeSection(
    modifier: Modifier = Modifier,
    upgradeText: String = stringResource(R.string.iap_upgrade_btn),
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.iap_ultimate_purchase_desc_android),
            fontSize = 12.sp,
            color = BrandTheme.color(
                Neutral.grey900,
                Neutral.grey300
            ),
            modifier = Modifier.padding(bottom = 8.dp)
        )
        
        // The background is applied before clickable, so the whole full-width pill is the touch
        // target for onClick.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = BrandTheme.color(Primary.green900),
                    shape = RoundedCornerShape(24.dp)
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = upgradeText,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                color = BrandTheme.color(Neutral.white, Neutral.black),
                modifier = Modifier.padding(vertical = 12.dp)
            )
        }
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // The legal text is the last child, with 48 dp below it at the end of the scrolling page.
        Text(
            text = stringResource(R.string.iap_payment_regulation_android),
            fontSize = 10.sp,
            lineHeight = 12.sp,
            color = BrandTheme.color(Neutral.grey500),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 48.dp)
        )
    }
}

// MARK: - Helper Functions


val previewPriceList = listOf(
    ProductData(product = Product.ULTIMATE_YEARLY, price = "$ 1990", avgPrice = "$166"),
    ProductData(product = Product.ULTIMATE_MONTHLY, price = "$ 200", avgPrice = "$ 200"),
    ProductData(product = Product.PREMIUM_YEARLY, price = "$ 1290", avgPrice = "$108"),
    ProductData(product = Product.PREMIUM_MONTHLY, price = "$ 130", avgPrice = "$ 130")
)

/**
 * Calcula el porcentaje de descuento del precio medio mensual del plan anual
 * respecto al precio del plan mensual.
 *
 * @param subscriptionType Tipo de suscripción ULTIMATE o PREMIUM
 * @param priceList Lista de precios
 * @return Porcentaje de descuento o null si no aplica
 */
fun calculateDiscountPercentage(
    subscriptionType: SubscriptionType,
    priceList: List<ProductData>?
): Int? {
    // A null list means no prices have been published yet, so no discount is returned.
    if (priceList == null) return null

    val plusMonthly = when(subscriptionType) {
        SubscriptionType.ULTIMATE -> Product.ULTIMATE_MONTHLY
        SubscriptionType.PREMIUM -> Product.PREMIUM_MONTHLY
    }

    val plusYearly = when(subscriptionType) {
        SubscriptionType.ULTIMATE -> Product.ULTIMATE_YEARLY
        SubscriptionType.PREMIUM -> Product.PREMIUM_YEARLY
    }

    // A missing monthly or yearly entry also gives null. When the list holds duplicates, the first
    // matching entry is used.
    val monthlyProduct = priceList.firstOrNull { it.product == plusMonthly } ?: return null
    val yearlyProduct = priceList.firstOrNull { it.product == plusYearly } ?: return null

    // Every character other than a digit or a dot is dropped, so "$ 200" parses as 200.0. A string
    // that leaves no parsable number gives null.
    val monthlyPriceValue = monthlyProduct.price.replace(Regex("[^0-9.]"), "").toDoubleOrNull()

    // Uses the annual product's average monthly price, not its full yearly price. A null avgPrice
    // gives null.
    val priceValue = yearlyProduct.avgPrice?.replace(Regex("[^0-9.]"), "")?.toDoubleOrNull()

    if (monthlyPriceValue != null && priceValue != null) {

        if (monthlyPriceValue == 0.0) return null // Evitar división por cero
        // Example with the Ultimate entries of previewPriceList: (200 - 166) / 200 * 100 = 17.0,
        // which rounds to 17. Premium gives (130 - 108) / 130 * 100 ≈ 16.9, which also rounds to
        // 17. An average above the monthly price gives a negative number.
        return (((monthlyPriceValue - priceValue) / monthlyPriceValue) * 100).roundToInt()
    }

    return null
}

/**
 * Default pricing option used when the price list has no matching product
 */
private fun getDefaultPricingOption(subscriptionType: SubscriptionType, period: PricingPeriod) : PricingOption{
    // Fixed strings for each of the four type and period pairs; monthly options are built without
    // an average price.
    return when (subscriptionType) {
        SubscriptionType.ULTIMATE -> when (period) {
            PricingPeriod.ANNUAL -> PricingOption(subscriptionType, period, "_$ 1990", "_$166")
            PricingPeriod.MONTHLY -> PricingOption(subscriptionType, period, "_$ 200")
        }
        SubscriptionType.PREMIUM -> when (period) {
            PricingPeriod.ANNUAL -> PricingOption(subscriptionType, period, "_$ 1290", "_$108")
            PricingPeriod.MONTHLY -> PricingOption(subscriptionType, period, "_$ 130")
        }
    }
}

/**
 * Get pricing option for specific plan and duration
 *
 *
 * @param subscriptionType The plan type
 * @param period The subscription duration (ANNUAL or MONTHLY)
 * @param priceList Price list to look up; defaults are used when no entry matches
 * @return Data class with price and average price if applicable (only for annual)
 */
fun getPricingOption(subscriptionType: SubscriptionType, period: PricingPeriod, priceList: List<ProductData>? = null) : PricingOption{
    // The product is derived from the type and period in the same way as the fragment's
    // selectedProduct, so the card shown matches the product bought.
    val productId = subscriptionTypeAndPeriodToProduct(subscriptionType, period)

    // The first list entry for the product wins, and the return inside also exits getPricingOption
    // directly. Annual options keep the entry's avgPrice while monthly ones drop it. A null list
    // or no match falls through to the defaults.
    priceList?.let {
        it.firstOrNull{ it.product == productId}?.also {
            return PricingOption(subscriptionType, period, it.price, if (period == PricingPeriod.ANNUAL) it.avgPrice else null)
        }
    }

    return getDefaultPricingOption(subscriptionType, period)
}


/**
 * Should show trial overlay on annual pricing cards
 *
 *
 * @param subscriptionType The selected subscription type
 * @param showTrialOverlay Whether the trial overlay is enabled
 * @return True if trial should be displayed
 */
fun shouldShowTrial(subscriptionType: SubscriptionType, showTrialOverlay: Boolean): Boolean {
    // Only the Ultimate tab can show the strip. The caller then places it on the annual card
    // alone.
    return subscriptionType == SubscriptionType.ULTIMATE && showTrialOverlay
}


/**
 * Should show trial footer text
 *
 *
 * @param subscriptionType The selected subscription type
 * @param selectedPricing The selected pricing period
 * @param showTrialOverlay Whether the trial overlay is enabled
 * @return True if trial footer should be displayed
 */
fun shouldShowTrialInfo(subscriptionType: SubscriptionType, selectedPricing: PricingPeriod, showTrialOverlay: Boolean): Boolean {
    // Adds the requirement that annual be the selected period to the shouldShowTrial condition.
    return subscriptionType == SubscriptionType.ULTIMATE && selectedPricing == PricingPeriod.ANNUAL && showTrialOverlay
}

/**
 * Exhaustive over both enums. The fragment uses it to set selectedProduct, and getPricingOption
 * uses it to find list entries.
 */
fun subscriptionTypeAndPeriodToProduct(subscriptionType: SubscriptionType, pricingPeriod: PricingPeriod) =
    when (subscriptionType) {
        SubscriptionType.ULTIMATE -> when (pricingPeriod) {
            PricingPeriod.ANNUAL -> Product.ULTIMATE_YEARLY
            PricingPeriod.MONTHLY -> Product.ULTIMATE_MONTHLY
        }
        SubscriptionType.PREMIUM -> when (pricingPeriod) {
            PricingPeriod.ANNUAL -> Product.PREMIUM_YEARLY
            PricingPeriod.MONTHLY -> Product.PREMIUM_MONTHLY
        }
    }

/**
 * Maps a product to its subscription type; unknown products fall back to ULTIMATE
 */
fun Product.toSubscriptionType(): SubscriptionType =
    when (this) {
        // The monthly and yearly products of a plan map to the same type, so the period is lost in
        // this direction.
        Product.ULTIMATE_MONTHLY, Product.ULTIMATE_YEARLY -> SubscriptionType.ULTIMATE
        Product.PREMIUM_MONTHLY, Product.PREMIUM_YEARLY -> SubscriptionType.PREMIUM
        else -> SubscriptionType.ULTIMATE
    }

/**
 * Light and dark previews of the Ultimate tab with no price list, so the default strings appear
 * with no discount badge. The trial strip and FAQ link show because showTrialOverlay defaults to
 * true.
 */
@Preview(name = "Ultimate Tab - Light", showBackground = true)
@Preview(name = "Ultimate Tab - Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ChoosePlanUltimatePreview() {
    BrandTheme {
        ChoosePlanContent(
            type = SubscriptionType.ULTIMATE,
            period = PricingPeriod.ANNUAL,
            priceList = null
        )
    }
}

/**
 * Premium previews use previewPriceList, so the annual card shows its price and a 17% discount
 * badge. The default true overlay flag has no effect on the Premium tab.
 */
@Preview(name = "Premium Tab - Light", showBackground = true)
@Preview(name = "Premium Tab - Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ChoosePlanPremiumPreview() {
    BrandTheme {
        ChoosePlanContent(
            type = SubscriptionType.PREMIUM,
            period = PricingPeriod.ANNUAL,
            priceList = previewPriceList
        )
    }
}
