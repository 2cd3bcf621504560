/*
 * Runs the Ultimate plan purchase screen for one device, from price display and plan choice
 * through store purchase, backend registration and acknowledgement. onViewCreated wires LiveData
 * observers on SubscriptionViewModel and ServiceViewModel; getRemoteServiceStatus fetches
 * subscriptions, then syncs member status and requests store prices, which come back through
 * updatePrice or getProductDataFail. A purchase goes from btnPurchase to subscribeUltimate, then
 * syncPurchase, then subscriptionService on the backend, then acknowledgePurchase, and ends in
 * ackPurchaseSuccess, which shows the success dialog and refetches status. deviceId, isAllowTrial
 * and hasPremiumPurchased are shared across these callbacks, and the loading overlay and toolbar
 * are borrowed from the host activity.
 */
package com.cyvitia.app.v2.features.iap.ultimate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentUltimatePurchaseBinding
import com.cyvitia.app.model.CuboService
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.SubscriptionViewModel
import com.cyvitia.app.v2.features.iap.SuccessfulFragment
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.Product
import com.cyvitia.app.v2.model.Service
import com.cyvitia.app.v2.model.ServiceKind
import com.cyvitia.app.v2.model.ServiceStatus
import com.cyvitia.app.v2.utils.ConsumableEventObserver
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.extension.findActivity
import com.cyvitia.app.v2.utils.extension.findContext
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.app.v2.utils.extension.spannable
import com.cyvitia.app.v2.utils.extension.strike
import com.cyvitia.app.v2.viewmodel.ServiceViewModel
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnNextClick so the success dialog's next button can call back into onClick and leave
 * this screen.
 */
class UltimatePurchaseFragment : V2BaseFragment(), SuccessfulFragment.OnNextClick {

    /**
     * Backing field for view binding, set in onCreateView and cleared in onDestroyView; binding
     * throws if read outside that window.
     */
    private var _binding: FragmentUltimatePurchaseBinding? = null
    /**
     * These lateinit views belong to the host activity and are assigned only in initToolbar, so
     * anything touching them before that call throws.
     */
    private lateinit var tvIapStatus: TextView
    private lateinit var tvIapTitle: TextView
    private lateinit var vLoading: ConstraintLayout

    internal val viewModel by viewModel<SubscriptionViewModel>()
    private val serviceViewModel by viewModel<ServiceViewModel>()

    /**
     * Lazy, so one dialog instance is created on first use and reused for every later
     * acknowledgement.
     */
    private val successfulDialog by lazy {
        SuccessfulFragment.newInstance(Service.ULTIMATE, this)
    }

    private var ultimateEntry: TrackDefinition.UltimateEntry? = null

    /**
     * Stays empty unless arguments carry device_id; syncPurchase refuses to register a purchase
     * while it is empty.
     */
    internal var deviceId: String = ""
    /**
     * Keeps true only when there are no arguments at all; initData otherwise overwrites it with
     * getBoolean, which yields false when the key is absent.
     */
    private var isAllowTrial: Boolean = true
    /**
     * Reset in initData and recomputed on each allCuboServices emission; while false, an
     * already-subscribed device triggers the other-device dialog instead of a purchase.
     */
    private var hasPremiumPurchased: Boolean = false

    /**
     * Trial is offered only when the arguments allow it and the service status equals the INACTIVE
     * id, e.g. isAllowTrial true with an active service gives false.
     */
    private fun CuboService.checkAllowFreeTrial(): Boolean {
        return isAllowTrial && this.status == ServiceStatus.INACTIVE.id
    }

    private val binding get() = _binding!!
    internal val btnPurchase get() = binding.btnGetUltimateTrail

    // V2 layout_iap_ultimate_program binding
    private val ctlUltimateTrial get() = binding.layoutIapUltimateProgram.ultimateTrialCtl
    private val iapUltimateMonthlyPrice get() = binding.layoutIapUltimateProgram.iapUltimateMonthlyPrice
    private val iapUltimateYearlyAvgPrice get() = binding.layoutIapUltimateProgram.iapUltimateYearlyAvgPrice
    private val iapUltimateYearlyOrigPrice get() = binding.layoutIapUltimateProgram.iapUltimateYearlyOrigPrice
    private val iapUltimateYearlySpecialPrice get() = binding.layoutIapUltimateProgram.iapUltimateYearlySpecialPrice
    internal val icAnnualSelected get() = binding.layoutIapUltimateProgram.checkUltimateYearly
    internal val icMonthlySelected get() = binding.layoutIapUltimateProgram.checkUltimateMonthly
    internal val lyAnnualSelected get() = binding.layoutIapUltimateProgram.lyAnnualSelected
    internal val lyMonthlySelected get() = binding.layoutIapUltimateProgram.lyMonthlySelected
    private val ultimateAnnualPlan get() = binding.layoutIapUltimateProgram.ultimateAnnualPlan
    private val ultimateMonthlyPlan get() = binding.layoutIapUltimateProgram.ultimateMonthlyPlan

    /**
     * On success the member status is synced and the price query started; the loading overlay is
     * hidden later by the price observers, not here.
     */
    private fun getRemoteServiceStatus() {
        showLoading(true)
        serviceViewModel.getAllSubscribedService(
            deviceId,
            object: ServiceViewModel.ServiceCallback {
                override fun onFailed(code: Int, message: String?) {
                    DialogUtils.showErrorDialog(this@UltimatePurchaseFragment, deviceId, Error.RETRIEVE_INFO_FAIL, code)
                    TrackUtil.trackActionServiceApiFail(TrackDefinition.ApiEvent.CLOUD_GET_SUBSCRIBED_SERVICES, TrackDefinition.ApiType.CLOUD, deviceId, null, message, code.toString())
                }

                override fun onSuccessful() {
                    syncService()
                    // findContext yields null once the fragment is detached, and then no price
                    // query is made.
                    findContext()?.let {
                        viewModel.querySkuDetails(it, isAllowTrial, deviceId)
                    }
                    TrackUtil.trackActionServiceApiSuccess(TrackDefinition.ApiEvent.CLOUD_GET_SUBSCRIBED_SERVICES, TrackDefinition.ApiType.CLOUD, deviceId)
                }
            }
        )
    }

    /**
     * Pulls device id, trial flag and tracking entry from the arguments; the entry cast assumes
     * the stored Serializable is an UltimateEntry.
     */
    private fun initData() {
        arguments?.run {
            getString("device_id")?.let { deviceId = it }
            isAllowTrial = getBoolean("is_allow_trial")
            getSerializable("entry_toServicePage")?.let {
                ultimateEntry = it as TrackDefinition.UltimateEntry
            }
        }
        hasPremiumPurchased = false
    }

    /**
     * Assumes the host is MainActivity and reuses its toolbar and loading overlay, which is why
     * the lateinit views are set here.
     */
    private fun initToolbar(){
        (activity as MainActivity).binding.apply {
            vLoading = viewLoading
            // An empty listener makes the overlay consume taps so controls underneath cannot be
            // pressed while loading.
            vLoading.setOnClickListener {  }

            iapStatusToolbar.apply {
                iapStatusToolbar.show()
                toolbarTitle.shadow()

                tvIapTitle = toolbarTitle
                tvIapStatus = iapStatus

                // The toolbar belongs to the activity, so it is hidden before going back to keep
                // it off the previous screen; close finishes the whole activity instead.
                toolbarBack.setOnClickListener {
                    iapStatusToolbar.hide()
                    activity?.onBackPressed()
                }

                toolbarClosed.setOnClickListener {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Invoked from SuccessfulFragment after a purchase, returning to the previous screen.
     */
    override fun onClick() {
        activity?.onBackPressed()
    }

    internal fun openCs(tag: String?) {
        openCustomerService(tag, "UltimatePurchase")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUltimatePurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initToolbar must run before showLoading and the status observers, which use its lateinit
        // views, and initData before getRemoteServiceStatus, which needs deviceId.
        initToolbar()
        initData()

        showLoading(true)
        // First pass uses cached service data; it is re-run whenever member status or the selected
        // plan changes.
        updateFreeTrailUi()

        val vm = viewModel

        getRemoteServiceStatus()
        vm.memberStatus.observe(viewLifecycleOwner) {
            updateMemberStatusUi(it)
            updateFreeTrailUi()
        }

        // Yearly is the default choice; the plan click handlers below only assign selectedProduct,
        // and the UI follows updateSelectedProgram emissions.
        vm.selectedProduct = Product.ULTIMATE_YEARLY

        vm.updateSelectedProgram.observe(viewLifecycleOwner) {
            when (vm.selectedProduct) {
                Product.ULTIMATE_YEARLY -> {
                    lyAnnualSelected.show()
                    icAnnualSelected.show()

                    lyMonthlySelected.hide()
                    icMonthlySelected.hide()

                    // Yearly may carry a trial, so its button label is recomputed; monthly always
                    // gets the plain purchase label.
                    updateFreeTrailUi()
                }
                Product.ULTIMATE_MONTHLY -> {
                    lyAnnualSelected.hide()
                    icAnnualSelected.hide()

                    lyMonthlySelected.show()
                    icMonthlySelected.show()

                    // no free trail for ultimate monthly
                    btnPurchase.text = getString(R.string.iap_ultimate_purchase)
                }
                else -> {
                }
            }
        }

        // Each emission is a list of product data; yearly shows the original price struck through
        // next to the average and special prices.
        vm.updatePrice.observe(viewLifecycleOwner) {
            showLoading(false)
            for (productData in it) {
                when (productData.product) {
                    Product.ULTIMATE_MONTHLY -> {
                        iapUltimateMonthlyPrice.text = productData.price
                    }
                    Product.ULTIMATE_YEARLY -> {
                        iapUltimateYearlyOrigPrice.text = spannable { strike(productData.originalPrice) }
                        iapUltimateYearlyAvgPrice.text = productData.avgPrice
                        iapUltimateYearlySpecialPrice.text = productData.price
                    }
                    else -> {
                    }
                }
            }

            vm.trackGetProductInfo(true, deviceId)
        }

        // Without prices the purchase button is removed, so no purchase can start from this
        // screen.
        vm.getProductDataFail.observe(viewLifecycleOwner) {
            showLoading(false)
            
            DialogUtils.showErrorDialog(this, deviceId, Error.PRODUCT_DATA_FAIL, it)
            btnPurchase.visibility = View.GONE

            vm.trackGetProductInfo(false, deviceId, it)
        }

        ultimateAnnualPlan.setOnClick(compositeDisposable) {
            vm.selectedProduct = Product.ULTIMATE_YEARLY
        }

        ultimateMonthlyPlan.setOnClick(compositeDisposable) {
            vm.selectedProduct = Product.ULTIMATE_MONTHLY
        }

        // Tracks the tap, needs network, and diverts to the other-device dialog when the device
        // already has a subscription and no premium purchase was found; otherwise billing starts
        // with the activity.
        btnPurchase.setOnClick(compositeDisposable) {
            TrackUtil.tackActionPurchaseUltimateService(deviceId, ultimateEntry)
            if (checkNetWork(deviceId)) {
                if (serviceViewModel.isAlreadySubscribed(deviceId) && !hasPremiumPurchased) {
                    // Alert subscribing other device.
                    purchaseOtherDeviceDialog()
                } else {
                    activity?.let {
                        vm.subscribeUltimate(it)
                    }
                }
            }
        }

        vm.syncPurchase.observe(viewLifecycleOwner) {
            if (deviceId.isNotEmpty()) {
                // JSONObject throws if originalJson lacks productId; purchases of other products
                // are ignored without any dialog.
                val productId = JSONObject(it.originalJson).get("productId").toString()
                if (productId == Product.ULTIMATE_MONTHLY.id || productId == Product.ULTIMATE_YEARLY.id) {
                    // The plan sent is vm.selectedProduct.id, not the productId parsed above.
                    serviceViewModel.subscriptionService(deviceId, Service.ULTIMATE.id, it.purchaseToken, vm.selectedProduct.id,
                        object : ServiceViewModel.SubscribeCallback {
                            override fun onFailed(code: Int, message: String?, purchaseToken: String?) {
                                DialogUtils.showErrorDialog(this@UltimatePurchaseFragment, deviceId, Error.PURCHASE_CLOUD, code,
                                    object: DialogUtils.Companion.ClickCallback{
                                        override fun onResult(isPositive: Boolean) {
                                            if (isPositive) {
                                                openCs(null)
                                            }
                                        }

                                    }
                                )
                            }

                            // Acknowledgement runs only after the backend accepted the token; its
                            // outcome arrives through ackPurchaseSuccess or
                            // googleAcknowledgeOnError.
                            override fun onSuccessful() {
                                vm.acknowledgePurchase()
                            }
                        })
                }
            } else {
                // With no device id the purchase is not registered; the user is only offered
                // customer service.
                DialogUtils.showErrorDialog(this, deviceId, Error.PURCHASE_CLOUD, null,
                    object: DialogUtils.Companion.ClickCallback{
                        override fun onResult(isPositive: Boolean) {
                            if (isPositive) {
                                openCs(null)
                            }
                        }

                    }
                )
            }
        }

        // After acknowledgement, status is refetched so the member status and trial UI reflect the
        // new plan.
        vm.ackPurchaseSuccess.observe(viewLifecycleOwner, ConsumableEventObserver {
            successfulDialog.show(childFragmentManager, successfulDialog.tag)
            getRemoteServiceStatus()
            vm.trackGoogleAcknowledge(true, deviceId)
        })

        vm.googleAcknowledgeOnError.observe(viewLifecycleOwner) {
            showLoading(false)
            DialogUtils.showErrorDialog(this, deviceId, Error.PURCHASE_GOOGLE, it,
                object: DialogUtils.Companion.ClickCallback{
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) {
                            openCs(null)
                        }
                    }
                }
            )

            vm.trackGoogleAcknowledge(false, deviceId, it)
        }

        // Recomputed from the latest service list so the purchase button check uses current data.
        serviceViewModel.allCuboServices.observe(viewLifecycleOwner) {
            hasPremiumPurchased = serviceViewModel.checkPremiumPurchased(deviceId, it)
        }
    }

    /**
     * Positive button opens customer service tagged for this screen; both buttons dismiss.
     */
    private fun purchaseOtherDeviceDialog() {
        findActivity()?.apply {
            AlertDialog.Builder(this)
                .setTitle(R.string.iap_detected_other_device_title)
                .setMessage(R.string.iap_detected_other_device_desc)
                .setPositiveButton(R.string.general_contact_us) { dialog, _ ->
                    openCs(null)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Tracks the multiple-platform case, then shows the platform error with a customer-service
     * option.
     */
    private fun purchaseOtherPlatformDialog() {
        TrackUtil.trackUltimatePurchaseMultiplePlatform(deviceId)
        DialogUtils.showErrorDialog(this, deviceId, Error.PLATFORM, null, object : DialogUtils.Companion.ClickCallback {
            override fun onResult(isPositive: Boolean) {
                if (isPositive) {
                    openCs(null)
                }
            }
        })
    }

    /**
     * Toggles the trial panel and sets the button label to match.
     */
    private fun showFreeTrailUi(isShow: Boolean){
        if(isShow){
            ctlUltimateTrial.show()
            btnPurchase.text = getString(R.string.iap_ultimate_start_free_trial)
        }else{
            ctlUltimateTrial.hide()
            btnPurchase.text = getString(R.string.iap_ultimate_purchase)
        }
    }

    private fun showLoading(isShow: Boolean){
        // Posting to the overlay's queue makes the change run on the UI thread, so it can be
        // called from network callbacks.
        vLoading.post {
            if (isShow) {
                vLoading.show()
            } else {
                vLoading.hide()
            }
        }
    }

    private fun syncService() {
        // Nothing is synced when ServiceUtils has no instance or no member status for this device.
        ServiceUtils.getInstance()?.getMemberStatus(deviceId)?.let {
            viewModel.syncService(it, deviceId)
        }
    }

    /**
     * Premium with a non-free kind uses checkAllowFreeTrial; free Premium and L2 use isAllowTrial
     * alone; any other service uses checkAllowFreeTrial. With no cached service the UI is left
     * unchanged. Example: L2 with isAllowTrial true shows the trial even if its status is active.
     */
    internal fun updateFreeTrailUi() {
        // trial availability depends on the device's current service
        val currentService = ServiceUtils.getInstance()?.getServiceData(deviceId)
        currentService?.apply {
            when (this.serviceId) {
                Service.PREMIUM.id -> {
                    if (this.kind != ServiceKind.FREE.id) {
                        showFreeTrailUi(this.checkAllowFreeTrial())
                    } else {
                        showFreeTrailUi(isAllowTrial)
                    }
                }
                Service.L2.id -> {
                    showFreeTrailUi(isAllowTrial)
                }
                else -> {
                    showFreeTrailUi(this.checkAllowFreeTrial())
                }
            }
        }
    }

    /**
     * Null status is ignored; unmapped statuses keep the previous label, and the title is shown
     * only when a label is present.
     */
    private fun updateMemberStatusUi(status: MemberStatus?){
        status?.let {
            when(it){
                MemberStatus.PREMIUM_FOR_FREE,
                MemberStatus.PREMIUM ->{
                    tvIapStatus.text = getString(R.string.iap_state_premium)
                }

                MemberStatus.ULTIMATE_FOR_TRIAL,
                MemberStatus.ULTIMATE ->{
                    tvIapStatus.text = getString(R.string.iap_state_ultimate)
                }

                MemberStatus.CARE_FOR_FREE -> {
                    tvIapStatus.text = getString(R.string.general_service_name)
                }

                else -> {}
            }

            if(tvIapStatus.text.isNotEmpty()){
                tvIapTitle.show()
            }
        }
    }
}
