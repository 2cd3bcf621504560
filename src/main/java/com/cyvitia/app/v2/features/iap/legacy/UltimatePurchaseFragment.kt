/*
 * Lets the user pick the yearly or monthly Ultimate plan for one device, shows its prices and
 * free-trial offer, and drives the purchase through to acknowledgement. On view creation it reads
 * its arguments, shows the loading overlay and fetches the device's subscribed services; on
 * success it syncs member status and queries SKU details, whose result arrives through updatePrice
 * or getProductDataFail. The purchase button starts billing through the activity-scoped
 * SubscriptionViewModel; the resulting purchase comes back on syncPurchase, is registered with the
 * cloud through ServiceViewModel, then acknowledged, and acknowledgement success shows the success
 * dialog and refreshes status. The click handlers read deviceId, hasPremiumPurchased and
 * isAllowTrial, which initData and the observers set.
 */
package com.cyvitia.app.v2.features.iap.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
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

class UltimatePurchaseFragment : V2BaseFragment(), SuccessfulFragment.OnNextClick {
    /**
     * Called by the success dialog, which gets this fragment as its listener, so pressing next
     * there leaves this screen.
     */
    override fun onClick() {
        activity?.onBackPressed()
    }

    /**
     * Both view models are scoped to the host activity, so selection, purchase events and service
     * lists are shared with other fragments of that activity.
     */
    private val viewModel: SubscriptionViewModel by activityViewModels()
    private val serviceViewModel: ServiceViewModel by activityViewModels()

    /**
     * Created on first use and reused for every later acknowledgement while this fragment instance
     * lives.
     */
    private val successfulDialog: SuccessfulFragment by lazy {
        SuccessfulFragment.newInstance(Service.ULTIMATE, this)
    }
    /**
     * Overlay from the host activity's layout, assigned in initToolbar; showLoading before that
     * throws because the lateinit is unset.
     */
    private lateinit var vLoading: ConstraintLayout
    // toolbar
    private lateinit var tvIapStatus: TextView
    private lateinit var tvIapTitle: TextView

    /**
     * Set by the allCuboServices observer; with isAlreadySubscribed it decides whether a purchase
     * is blocked by the other-device dialog.
     */
    private var hasPremiumPurchased: Boolean = false
    /**
     * Filled in initData; an empty value at purchase sync makes the purchase go unregistered and
     * shows an error dialog instead.
     */
    private var deviceId: String = ""
    private var ultimateEntry: TrackDefinition.UltimateEntry? = null
    /**
     * Stays true only if there are no arguments; with arguments, Bundle.getBoolean returns false
     * when the key is absent.
     */
    private var isAllowTrial: Boolean = true

    private var _binding: FragmentUltimatePurchaseBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getters below read it on each access,
     * so they throw if used outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Its label switches between the free-trial and purchase strings in showFreeTrailUi and on
     * monthly selection.
     */
    private val btnPurchase: Button get() = binding.btnGetUltimateTrail

    // Ultimate Plan
    private val ultimateAnnualPlan get() = binding.layoutIapUltimateProgram.ultimateAnnualPlan
    private val ultimateMonthlyPlan get() = binding.layoutIapUltimateProgram.ultimateMonthlyPlan
    private val ctlUltimateTrial get() = binding.layoutIapUltimateProgram.ultimateTrialCtl

    // price
    private val iapUltimateYearlyOrigPrice get() = binding.layoutIapUltimateProgram.iapUltimateYearlyOrigPrice
    private val iapUltimateYearlyAvgPrice get() = binding.layoutIapUltimateProgram.iapUltimateYearlyAvgPrice
    private val iapUltimateYearlySpecialPrice get() = binding.layoutIapUltimateProgram.iapUltimateYearlySpecialPrice
    private val iapUltimateMonthlyPrice get() = binding.layoutIapUltimateProgram.iapUltimateMonthlyPrice
    private val lyAnnualSelected get() = binding.layoutIapUltimateProgram.lyAnnualSelected
    private val lyMonthlySelected get() = binding.layoutIapUltimateProgram.lyMonthlySelected
    private val icAnnualSelected get() = binding.layoutIapUltimateProgram.checkUltimateYearly
    private val icMonthlySelected get() = binding.layoutIapUltimateProgram.checkUltimateMonthly

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here; the fragment manager adds the returned root to the container.
        _binding = FragmentUltimatePurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so a fragment kept on the back stack does not hold a destroyed
        // view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initToolbar must run first because showLoading and updateMemberStatusUi use the views it
        // assigns; initData must precede every step that reads deviceId.
        initToolbar()
        initData()
        showLoading(true)
        // Uses locally cached service data so the trial offer is shown before the remote fetch
        // finishes.
        updateFreeTrailUi()
        getRemoteServiceStatus()

        viewModel.memberStatus.observe(viewLifecycleOwner) { memberStatus ->
            updateMemberStatusUi(memberStatus)
            // A member status change can change trial eligibility, so the trial UI is recomputed
            // together with the status label.
            updateFreeTrailUi()
        }

        // Yearly is the default plan each time the view is created; the highlight itself is driven
        // by updateSelectedProgram emissions below.
        viewModel.selectedProduct = Product.ULTIMATE_YEARLY
        viewModel.updateSelectedProgram.observe(viewLifecycleOwner) {
            // Monthly sets the purchase label directly without checking trial eligibility, while
            // yearly recomputes it; so switching yearly to monthly to yearly can go trial,
            // purchase, trial.
            when (viewModel.selectedProduct) {
                Product.ULTIMATE_YEARLY -> {
                    lyAnnualSelected.show()
                    icAnnualSelected.show()
                    lyMonthlySelected.hide()
                    icMonthlySelected.hide()
                    updateFreeTrailUi()
                }
                Product.ULTIMATE_MONTHLY -> {
                    lyAnnualSelected.hide()
                    icAnnualSelected.hide()
                    lyMonthlySelected.show()
                    icMonthlySelected.show()
                    btnPurchase.text = getString(R.string.iap_ultimate_purchase)
                }
                else -> {}
            }
        }

        // Each emitted list hides the overlay; entries for other products are skipped, and yearly
        // shows a struck-through original price next to the average and special prices.
        viewModel.updatePrice.observe(viewLifecycleOwner) { productDataList ->
            showLoading(false)
            productDataList.forEach {
                when (it.product) {
                    Product.ULTIMATE_YEARLY -> {
                        iapUltimateYearlyOrigPrice.text = spannable {
                            strike(it.originalPrice)
                        }
                        iapUltimateYearlyAvgPrice.text = it.avgPrice
                        iapUltimateYearlySpecialPrice.text = it.price
                    }
                    Product.ULTIMATE_MONTHLY -> {
                        iapUltimateMonthlyPrice.text = it.price
                    }
                    else -> {}
                }
            }

            // Success is tracked once per emission, after all labels are set.
            viewModel.trackGetProductInfo(true, deviceId)
        }

        viewModel.getProductDataFail.observe(viewLifecycleOwner) {
            showLoading(false)
            DialogUtils.showErrorDialog(
                this@UltimatePurchaseFragment,
                deviceId,
                Error.PRODUCT_DATA_FAIL,
                it
            )
            // Without prices the purchase button is removed from the layout so no billing flow can
            // start.
            btnPurchase.visibility = View.GONE
            viewModel.trackGetProductInfo(false, deviceId, it)
        }

        // Clicks only change the selection; the highlight updates through the
        // updateSelectedProgram observer.
        ultimateAnnualPlan.setOnClick(compositeDisposable) { viewModel.selectedProduct = Product.ULTIMATE_YEARLY }

        ultimateMonthlyPlan.setOnClick(compositeDisposable) { viewModel.selectedProduct = Product.ULTIMATE_MONTHLY }

        btnPurchase.setOnClick(compositeDisposable) {
            // The tap is tracked before the network check, so taps that go nowhere are counted
            // too.
            TrackUtil.tackActionPurchaseUltimateService(deviceId, ultimateEntry)

            if (checkNetWork(deviceId)) {
                // Example: if the device is already subscribed and hasPremiumPurchased is false,
                // the other-device dialog appears; if hasPremiumPurchased is true, billing starts
                // anyway.
                if (serviceViewModel.isAlreadySubscribed(deviceId) && !hasPremiumPurchased) {
                    purchaseOtherDeviceDialog()
                } else {
                    // Billing needs the host activity; if the fragment is detached the tap does
                    // nothing.
                    activity?.let { viewModel.subscribeUltimate(it) }
                }
            }
        }

        viewModel.syncPurchase.observe(viewLifecycleOwner) {
            // A purchase cannot be bound to a device without an id, so the user is offered
            // customer service instead.
            if (deviceId.isEmpty()) {
                DialogUtils.showErrorDialog(
                    this@UltimatePurchaseFragment,
                    deviceId,
                    Error.PURCHASE_CLOUD,
                    null,
                    object : DialogUtils.Companion.ClickCallback {
                        override fun onResult(isPositive: Boolean) {
                            if (!isPositive) return // click cancel
                            openCs()
                        }
                    }
                )
                return@observe
            }

            // The product id is read from the purchase's raw JSON; org.json's get throws if the
            // key is missing, and purchases of any other product are ignored.
            with(JSONObject(it.originalJson).get("productId").toString()) {
                if (this == Product.ULTIMATE_MONTHLY.id || this == Product.ULTIMATE_YEARLY.id) {
                    serviceViewModel.subscriptionService(
                        deviceId,
                        Service.ULTIMATE.id,
                        it.purchaseToken,
                        viewModel.selectedProduct.id,
                        object : ServiceViewModel.SubscribeCallback {
                            // Cloud registration failure leaves the purchase unacknowledged and
                            // offers customer service.
                            override fun onFailed(
                                code: Int,
                                message: String?,
                                purchaseToken: String?,
                            ) {
                                DialogUtils.showErrorDialog(
                                    this@UltimatePurchaseFragment,
                                    deviceId,
                                    Error.PURCHASE_CLOUD,
                                    code,
                                    object :
                                        DialogUtils.Companion.ClickCallback {
                                        override fun onResult(isPositive: Boolean) {
                                            if (!isPositive) return // click cancel
                                            openCs()
                                        }
                                    }
                                )
                            }

                            // Acknowledgement happens only after the cloud has accepted the
                            // purchase token.
                            override fun onSuccessful() {
                                viewModel.acknowledgePurchase()
                            }
                        }
                    )
                }
            }
        }

        viewModel.ackPurchaseSuccess.observe(viewLifecycleOwner, ConsumableEventObserver {
            // Success dialog first, then a remote refresh, which re-syncs member status and
            // re-queries prices.
            successfulDialog.show(childFragmentManager, successfulDialog.tag)
            getRemoteServiceStatus()
            viewModel.trackGoogleAcknowledge(true, deviceId)
        })

        // Acknowledgement failure hides the overlay, offers support and is tracked as a failure
        // with its error value.
        viewModel.googleAcknowledgeOnError.observe(viewLifecycleOwner) {
            showLoading(false)

            DialogUtils.showErrorDialog(
                this@UltimatePurchaseFragment,
                deviceId,
                Error.PURCHASE_GOOGLE,
                it,
                object : DialogUtils.Companion.ClickCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (!isPositive) return // click cancel
                        openCs()
                    }
                }
            )

            viewModel.trackGoogleAcknowledge(false, deviceId, it)
        }

        // Recomputed whenever the shared service list changes.
        serviceViewModel.allCuboServices.observe(viewLifecycleOwner) { allCuboService ->
            hasPremiumPurchased = serviceViewModel.checkPremiumPurchased(deviceId, allCuboService)
        }
    }

    /**
     * Example: isAllowTrial true and status INACTIVE gives true; any other status, or isAllowTrial
     * false, gives false.
     */
    private fun checkAllowFreeTrial(cuboService: CuboService): Boolean {
        return isAllowTrial && cuboService.status == ServiceStatus.INACTIVE.id
    }

    /**
     * Keys: device_id, is_allow_trial, and entry_toServicePage for the tracking entry, which may
     * be null.
     */
    private fun initData() {
        arguments?.let {
            it.getString("device_id")?.let { id -> deviceId = id }
            isAllowTrial = it.getBoolean("is_allow_trial")
            ultimateEntry = it.getSerializable("entry_toServicePage") as TrackDefinition.UltimateEntry?
        }

        // The argument value, possibly empty, and a tag go to the base-class fallback, which gives
        // the final id.
        deviceId = getDeviceIdWithFallback(deviceId, "UltimatePurchaseFragment")

        // Reset on each view creation; the allCuboServices observer supplies the real value.
        hasPremiumPurchased = false
    }

    private fun initToolbar() {
        // The toolbar and overlay live in MainActivity's layout; hosting this fragment in another
        // activity makes the cast throw.
        val binding = (activity as MainActivity).binding
        // swallow clicks on the loading overlay
        vLoading = binding.viewLoading.apply { setOnClickListener { } }
        binding.iapStatusToolbar.run {
            iapStatusToolbar.show()
            tvIapTitle = toolbarTitle.apply { shadow() }
            tvIapStatus = iapStatus
            // Back hides the shared toolbar before popping, so it does not remain over the
            // previous screen; close finishes the whole activity.
            toolbarBack.setOnClickListener {
                iapStatusToolbar.hide()
                activity?.onBackPressed()
            }
            toolbarClosed.setOnClickListener { activity?.finish() }
        }
    }

    private fun updateMemberStatusUi(memberStatus: MemberStatus?) {
        // Null is ignored, and statuses not listed below leave the previous label unchanged.
        if (memberStatus == null) return

        when (memberStatus) {
            MemberStatus.PREMIUM, MemberStatus.PREMIUM_FOR_FREE -> {
                tvIapStatus.text = getString(R.string.iap_state_premium)
            }
            MemberStatus.ULTIMATE, MemberStatus.ULTIMATE_FOR_TRIAL -> {
                tvIapStatus.text = getString(R.string.iap_state_ultimate)
            }
            MemberStatus.CARE_FOR_FREE -> {
                tvIapStatus.text = getString(R.string.general_service_name)
            }
            else -> {}
        }

        // The title is only ever shown here, never hidden, once the status label has text.
        if (tvIapStatus.text.isNotEmpty()) tvIapTitle.show()
    }

    private fun updateFreeTrailUi() {
        // Premium with a non-free kind and any other service use checkAllowFreeTrial; premium of
        // free kind and L2 use only the argument flag; with no cached service the UI is left as
        // is.
        val cuboService = ServiceUtils.getInstance()?.getServiceData(deviceId)
        cuboService?.let {
            when (it.serviceId) {
                Service.PREMIUM.id -> {
                    if (it.kind != ServiceKind.FREE.id) {
                        showFreeTrailUi(checkAllowFreeTrial(it))
                    } else {
                        showFreeTrailUi(isAllowTrial)
                    }
                }
                Service.L2.id -> {
                    showFreeTrailUi(isAllowTrial)
                }
                else -> {
                    showFreeTrailUi(checkAllowFreeTrial(it))
                }
            }
        }
    }

    private fun showFreeTrailUi(isShow: Boolean) {
        // Trial panel and button label always change together.
        if (isShow) {
            ctlUltimateTrial.show()
            btnPurchase.text = getString(R.string.iap_ultimate_start_free_trial)
        } else {
            ctlUltimateTrial.hide()
            btnPurchase.text = getString(R.string.iap_ultimate_purchase)
        }
    }

    private fun syncService() {
        // Cached status only; if none exists for the device no sync is sent.
        val memberStatus = ServiceUtils.getInstance()?.getMemberStatus(deviceId)
        memberStatus?.let {
            viewModel.syncService(it, deviceId)
        }
    }

    private fun getRemoteServiceStatus() {
        // The overlay is hidden later by the price or price-failure observers, not by this
        // callback.
        showLoading(true)
        serviceViewModel.getAllSubscribedService(
            deviceId,
            object : ServiceViewModel.ServiceCallback {
                override fun onFailed(code: Int, message: String?) {
                    DialogUtils.showErrorDialog(
                        this@UltimatePurchaseFragment,
                        deviceId,
                        Error.RETRIEVE_INFO_FAIL,
                        code
                    )
                    TrackUtil.trackActionServiceApiFail(
                        TrackDefinition.ApiEvent.CLOUD_GET_SUBSCRIBED_SERVICES,
                        TrackDefinition.ApiType.CLOUD,
                        deviceId,
                        null,
                        message,
                        code.toString(),
                    )
                }

                override fun onSuccessful() {
                    // Member status sync first, then the SKU query whose result drives the price
                    // observers.
                    syncService()

                    // A detached fragment has no context, so no prices are requested.
                    findContext()?.let { viewModel.querySkuDetails(it) }

                    TrackUtil.trackActionServiceApiSuccess(
                        TrackDefinition.ApiEvent.CLOUD_GET_SUBSCRIBED_SERVICES,
                        TrackDefinition.ApiType.CLOUD,
                        deviceId,
                    )
                }
            }
        )
    }

    private fun purchaseOtherDeviceDialog() {
        findActivity()?.let { hostActivity ->
            val dialogBuilder = AlertDialog.Builder(hostActivity)
            dialogBuilder.setTitle(R.string.iap_detected_other_device_title)
            dialogBuilder.setMessage(R.string.iap_detected_other_device_desc)

            // Contact-us opens customer service; both buttons close the dialog.
            dialogBuilder.setPositiveButton(R.string.general_contact_us) { dialog, _ ->
                openCs()
                dialog.dismiss()
            }

            dialogBuilder.setNegativeButton(R.string.general_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            dialogBuilder.show()
        }
    }

    private fun purchaseOtherPlatformDialog() {
        // Tracked before the dialog is shown; a positive answer opens customer service.
        TrackUtil.trackUltimatePurchaseMultiplePlatform(deviceId)

        DialogUtils.showErrorDialog(
            this@UltimatePurchaseFragment,
            deviceId,
            Error.PLATFORM,
            null,
            object : DialogUtils.Companion.ClickCallback {
                override fun onResult(isPositive: Boolean) {
                    if (!isPositive) return // click cancel
                    openCs()
                }
            }
        )
    }

    private fun openCs(cifer: String? = null) {
        // The optional cifer value is passed through together with a fixed source tag for this
        // screen.
        openCustomerService(cifer, "UltimatePurchase")
    }

    private fun showLoading(isShow: Boolean) {
        // Posting queues the change on the overlay's UI thread, so calls from callbacks apply in
        // the order made.
        vLoading.post {
            if (isShow) vLoading.show()
            else vLoading.hide()
        }
    }
}
