/*
 * Shows the subscription screen for one camera device. It reads the device id, the original member
 * status and the entry point from the arguments, loads the device's subscribed services from the
 * cloud, then queries store product details and renders plan prices, member status and the bottom
 * purchase or info layouts. State flows through SubscriptionViewModel LiveData: memberStatus
 * rebuilds the description pager and the bottom UI, updatePrice fills in prices, devicesPurchased
 * sets the plan text, and syncPurchase and ackPurchaseSuccess carry a finished store purchase to
 * the cloud and to a success dialog. The selected description page index lives in the fragment
 * and, together with the member status, decides which bottom layouts updateSubscribeUi shows.
 */
package com.cyvitia.app.v2.features.iap

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentSubscriptionBinding
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.model.Group
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.Product
import com.cyvitia.app.v2.model.Service
import com.cyvitia.app.v2.model.ServicePlatform
import com.cyvitia.app.v2.model.ServiceStatus
import com.cyvitia.app.v2.utils.ConsumableEventObserver
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ScrollOffsetTransformerViewPagerUtil
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.ViewPagerType
import com.cyvitia.app.v2.utils.extension.findActivity
import com.cyvitia.app.v2.utils.extension.findContext
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.app.v2.utils.extension.spannable
import com.cyvitia.app.v2.viewmodel.ServiceViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionFragment : V2BaseFragment() {
    private var _binding: FragmentSubscriptionBinding? = null
    /**
     * Throws when read outside the window between onCreateView and onDestroyView. Every view
     * getter below goes through it, so none of them may be touched after the view is destroyed.
     */
    private val binding get() = _binding!!
    private val btnFaq:TextView get() = binding.btnFaq
    private val btnSubscribeToPremium:Button get() = binding.layoutPremiumProgram.btnSubscribeToPremium
    private val btnToUltimateInfo: Button
        get() = binding.layoutUltimateInfo.btnToUltimateInfoList
    private val btnToUltimatePurchase: Button
        get() = binding.layoutUltimateEntry.btnToUltimatePurchase
    /**
     * These four are internal rather than private, so code elsewhere in the module can reach them.
     */
    internal val checkPremiumMonthly: ImageView get() = binding.layoutPremiumProgram.checkPremiumMonthly
    internal val checkPremiumYearly: ImageView get() = binding.layoutPremiumProgram.checkPremiumYearly
    internal val cyProgramPremiumMonthly: ConstraintLayout get() = binding.layoutPremiumProgram.cyProgramPremiumMonthly
    internal val cyProgramPremiumYearly: ConstraintLayout get() = binding.layoutPremiumProgram.cyProgramPremiumYearly
    private val iapCsLink: TextView get() = binding.iapCsLink
    private val iapPremiumMonthlyPrice: TextView get() = binding.layoutPremiumProgram.iapPremiumMonthlyPrice
    private val iapPremiumYearlyAvgPrice: TextView get() = binding.layoutPremiumProgram.iapPremiumYearlyAvgPrice
    private val iapPremiumYearlyOrigPrice: TextView get() = binding.layoutPremiumProgram.iapPremiumYearlyOrigPrice
    private val iapPremiumYearlySpecialPrice: TextView get() = binding.layoutPremiumProgram.iapPremiumYearlySpecialPrice
    private val iapStatus: TextView get() = binding.iapStatus
    private val iapStatusTitle: TextView get() = binding.iapStatusTitle
    private val layoutUltimateEntry: ConstraintLayout
        get() = binding.layoutUltimateEntry.layoutUltimateEntry
    private val layoutUltimateInfo: ConstraintLayout get() = binding.layoutUltimateInfo.layoutUltimateInfo
    private val linkPolicy:TextView get() = binding.linkPolicy
    private val linkTerm:TextView get() = binding.linkTerm
    private val lyMemberState: LinearLayout get() = binding.lyMemberState
    private val lyPremiumFeature: LinearLayout get() = binding.lyPremiumFeature
    private val progressBar:ProgressBar get() = binding.progressBar
    private val stateCanSubscribePremium: ConstraintLayout
        get() = binding.layoutPremiumProgram.stateCanSubscribePremium
    private val statePermissionDenied : ConstraintLayout get() = binding.layoutSubscribeState.statePermissionDenied
    private val statePlan:Button get() = binding.layoutSubscribeState.statePlan
    private val stateSubscribed : ConstraintLayout get() = binding.layoutSubscribeState.stateSubscribed
    private val viewpagerItemDescription: CustomViewPager get() = binding.viewpagerItemDescription
    private val viewpagerItemFeature: CustomViewPager get() = binding.viewpagerItemFeature

    /**
     * Entry point read from the "entry_toServicePage" argument. It is forwarded to tracking when
     * the ultimate info or ultimate purchase buttons are clicked, and may stay null.
     */
    private var ultimateEntry: TrackDefinition.UltimateEntry? = null

    internal val viewModel: SubscriptionViewModel by viewModel()

    private val serviceViewModel: ServiceViewModel by viewModel()

    /**
     * Created on first use and reused for every success display, so repeated successes show the
     * same dialog instance.
     */
    private val successfulDialog: SuccessfulFragment by lazy { SuccessfulFragment() }

    /**
     * Stays empty until initData finds a "device_id" argument. Service lookups, role checks and
     * tracking all key on it, and syncPurchase shows a cloud error instead of syncing while it is
     * empty.
     */
    internal var cameraDeviceId = ""

    /*
        member status passed in the arguments,
        used to detect a just activated free premium
     */
    private var originalStatus: MemberStatus? = null

    /*
        currently selected description page
     */
    private var viewpagerDescriptionIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null  // Avoid memory leaks
    }

    override fun onPause() {
        super.onPause()
        // Remove listener when the fragment is not visible
        viewpagerItemDescription.removeOnPageChangeListener(listener)
    }

    /**
     * Refreshes the service status on every resume. On first display this runs in addition to the
     * call in onViewCreated. Re-adding the listener here after onPause removed it keeps exactly
     * one registration.
     */
    override fun onResume() {
        super.onResume()
        getRemoteServiceStatus()
        // Add listener when the fragment is visible
        viewpagerItemDescription.addOnPageChangeListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initToolBar casts the host activity to MainActivity, so hosting this fragment in any
        // other activity throws ClassCastException.
        initToolBar()
        initLink()
        // Must run before anything below reads cameraDeviceId, originalStatus or ultimateEntry.
        initData()
        // set feature adapter
        viewpagerItemFeature.adapter = FeaturePagerAdapter()
        viewpagerItemFeature.setPageTransformer(
            true,
            ScrollOffsetTransformerViewPagerUtil(ViewPagerType.TYPE_IAP_FEATURE)
        )
        // Keeps up to four feature pages on each side of the current one instantiated.
        viewpagerItemFeature.offscreenPageLimit = 4

        // Yearly is the default selection each time the view is created. The plan cards below only
        // overwrite it.
        viewModel.selectedProduct = Product.PREMIUM_YEARLY

        // get current subscribe services
        getRemoteServiceStatus()

        // When the view model judges that free premium was just activated relative to
        // originalStatus, the success dialog is shown and the argument is overwritten. Later reads
        // of the arguments then see PREMIUM_FOR_FREE, for example initData on a recreated view or
        // the bundle forwarded to the ultimate purchase page.
        if (viewModel.justActivatedPremiumForFree(originalStatus)) {
            showSuccessfulView()
            arguments?.putSerializable("memberstatus",MemberStatus.PREMIUM_FOR_FREE)
        }

        // Tracking comes first, then the network check, then the other-device check. Each check
        // returns early, so the billing flow starts only after both pass.
        btnSubscribeToPremium.setOnClick(compositeDisposable) {
            TrackUtil.trackActionClickService("service_click_purchase", cameraDeviceId)
            if (!checkNetWork(cameraDeviceId)) {
                return@setOnClick
            }
            /*
                user had subscribed service in other device,
                show warning
             */
            if (serviceViewModel.isAlreadySubscribed(cameraDeviceId)) {
                purchaseOtherDeviceDialog()
                return@setOnClick
            }

            // When the fragment has no activity, the click does nothing further.
            activity?.let { activity ->
                viewModel.subscribeItem(activity)
            }
        }
        // The plan cards only set selectedProduct. Any visible change is left to the
        // updateSelectedProgram observer.
        cyProgramPremiumYearly.setOnClick(compositeDisposable) {
            viewModel.selectedProduct = Product.PREMIUM_YEARLY
        }

        cyProgramPremiumMonthly.setOnClick(compositeDisposable) {
            viewModel.selectedProduct = Product.PREMIUM_MONTHLY
        }

        // to ultimate purchase page
        btnToUltimatePurchase.setOnClick(compositeDisposable) {
            // Trial eligibility is computed at click time and stored in this fragment's own
            // arguments. The whole bundle, including device_id, is then passed as the
            // destination's arguments.
            val allowTrial = serviceViewModel.checkAllowUltimateTrial(cameraDeviceId)
            arguments?.putBoolean("is_allow_trial", allowTrial)
            NavHostFragment.findNavController(this@SubscriptionFragment)
                .navigate(R.id.action_to_ultimate_purchase, arguments)

            TrackUtil.tackActionToUltimatePurchasePage(cameraDeviceId, ultimateEntry)
        }

        // The observer is delegated to ProductSelectionLambda, which receives the view model and
        // this fragment.
        viewModel.updateSelectedProgram.observe(viewLifecycleOwner, ProductSelectionLambda(viewModel, this)::invoke)

        // The subscribed layout is hidden first. A null item leaves it hidden and changes nothing
        // else. Premium and ultimate share the monthly and annual plan texts, and any other
        // product leaves statePlan's text unchanged. The re-render that follows can show the
        // subscribed layout again.
        viewModel.devicesPurchased.observe(viewLifecycleOwner) { item ->
            stateSubscribed.hide()
            item?.let {
                //  user had purchased item
                when (it) {
                    Product.PREMIUM_MONTHLY -> {
                        statePlan.text = getString(R.string.iap_monthly_plan_desc)
                    }

                    Product.PREMIUM_YEARLY -> {
                        statePlan.text = getString(R.string.iap_annual_plan_desc)
                    }

                    Product.ULTIMATE_MONTHLY ->{
                        statePlan.text = getString(R.string.iap_monthly_plan_desc)
                    }

                    Product.ULTIMATE_YEARLY -> {
                        statePlan.text = getString(R.string.iap_annual_plan_desc)
                    }

                    else -> {}
                }
                viewModel.memberStatus.value?.let{status->
                    updateSubscribeUi(viewpagerDescriptionIndex,status)
                }
            }

        }

        // A STANDARD member also gets the "learn more" text. Other statuses keep whatever text the
        // link already has.
        viewModel.showCsLink.observe(viewLifecycleOwner) {
            if (it) {
                iapCsLink.show()
            } else {
                iapCsLink.hide()
            }
            if (viewModel.memberStatus.value == MemberStatus.STANDARD) {
                iapCsLink.text = getString(R.string.general_learn_more)
            }
        }

        // ultimate valid date on the first description page
        viewModel.showUltimateExpiredDate.observe(viewLifecycleOwner) {
            // getChildAt indexes the pager's currently attached child views, not adapter
            // positions. When no such child exists, the date is not updated.
            val view = viewpagerItemDescription.getChildAt(0)
            view?.findViewById<TextView>(R.id.txt_ultimate_valid_date)?.let { validDate ->
                if (it != null) {
                    val text = getString(R.string.iap_valid_date,it)
                    validDate.text = text
                } else {
                    validDate.shadow()
                }

            }
        }

        // premium valid date, the premium page follows the ultimate page on non gen 1 devices
        viewModel.showPremiumExpiredDate.observe(viewLifecycleOwner) {
            // Non gen 1 devices put the ultimate page first, so premium sits at index 1. Gen 1
            // devices have no ultimate page, so premium is at index 0.
            val index = if (CameraManager.getInstance().isNotGen1Device(cameraDeviceId)) {
                1
            } else {
                0
            }

            val view = viewpagerItemDescription.getChildAt(index)
            view?.findViewById<TextView>(R.id.txt_premium_valid_date)?.let { validDate ->
                if (it != null) {
                    validDate.show()
                    val text = getString(R.string.iap_valid_date,it)
                    validDate.text = text
                } else {
                    // expired date is empty
                    validDate.shadow()
                }

            }

        }

        // show or hide the premium valid date on the fourth description page
        viewModel.showNoExpiredDate.observe(viewLifecycleOwner) {
            // Fixed child index. When fewer than four children are attached, getChildAt returns
            // null and nothing changes.
            val index = 3

            viewpagerItemDescription.getChildAt(index)?.findViewById<TextView>(R.id.txt_premium_valid_date)
                ?.let { view ->
                    if (it) {
                        view.show()
                    } else {
                        view.shadow()
                    }
                }

        }


        // Each status emission builds a fresh description adapter and then renders for the
        // remembered page index. showLoading2(false) only hides the spinner once prices have
        // arrived.
        viewModel.memberStatus.observe(viewLifecycleOwner) { status ->
            showLoading2(false)
            initViewPager()
            updateSubscribeUi(viewpagerDescriptionIndex,status)
        }

        viewModel.syncPurchase.observe(viewLifecycleOwner) {
            if (cameraDeviceId.isNotEmpty()) {
                // JSONObject.get throws JSONException when the purchase JSON has no productId.
                val productId = JSONObject(it.originalJson).get("productId").toString()
                // sync purchase to cloud
                if (productId == Product.PREMIUM_MONTHLY.id || productId == Product.PREMIUM_YEARLY.id) {
                    serviceViewModel.subscriptionService(
                        cameraDeviceId,
                        Service.PREMIUM.id,
                        it.purchaseToken,
                        viewModel.selectedProduct.id,
                        SubscriptionPurchaseCallback(this@SubscriptionFragment)
                    )

                }
            } else {
                DialogUtils.showErrorDialog(
                    this@SubscriptionFragment,
                    cameraDeviceId,
                    Error.PURCHASE_CLOUD,
                    null,
                    SubscriptionOpenCsCallback(this@SubscriptionFragment)
                )
            }
        }

        // The order matters: show the dialog, refresh the services (which also re-queries product
        // details on success), then track the acknowledge as successful.
        viewModel.ackPurchaseSuccess.observe(viewLifecycleOwner, ConsumableEventObserver {
            showSuccessfulView()

            // update service data after acknowledged
            getRemoteServiceStatus()
            viewModel.trackGoogleAcknowledge(true, cameraDeviceId)
        })

        // observer update subscribed item price UI
        viewModel.updatePrice.observe(viewLifecycleOwner) { list ->
            showLoading2(false)

            // Only the two premium products fill in price fields. The yearly card gets its
            // original price from spannable with StrikePriceLambda, plus the average and special
            // prices. Entries for other products are skipped.
            for (data in list) {
                when (data.product) {
                    Product.PREMIUM_MONTHLY -> {
                        iapPremiumMonthlyPrice.text = data.price
                    }

                    Product.PREMIUM_YEARLY -> {
                        iapPremiumYearlyOrigPrice.text = spannable(StrikePriceLambda(data))
                        iapPremiumYearlyAvgPrice.text = data.avgPrice
                        iapPremiumYearlySpecialPrice.text = data.price
                    }

                    else -> {}
                }
            }
            // Tracked as a success once per emission, even when the list is empty.
            viewModel.trackGetProductInfo(true, cameraDeviceId)
        }

        viewModel.googleBillingOnError.observe(viewLifecycleOwner) {
            showLoading2(false, true)
            // The dialog is skipped only when the code equals 1. A null code still shows it,
            // because null != 1. The failure is tracked in every case, with the code as text,
            // which becomes "null" when absent.
            if (it?.toInt() != 1) {
                DialogUtils.showErrorDialog(
                    this@SubscriptionFragment,
                    cameraDeviceId,
                    Error.PURCHASE_GOOGLE,
                    it,
                    SubscriptionOpenCsCallback2(this@SubscriptionFragment)
                )
            }
            TrackUtil.trackActionServiceApiFail(
                TrackDefinition.ApiEvent.GOOGLE_SUBSCRIBE,
                TrackDefinition.ApiType.GOOGLE,
                cameraDeviceId,
                viewModel.selectedProduct.id,
                null,
                "$it"
            )
        }

        // An acknowledge failure always shows the error dialog and tracks the failure with its
        // code.
        viewModel.googleAcknowledgeOnError.observe(viewLifecycleOwner) {
            showLoading2(false, true)
            DialogUtils.showErrorDialog(
                this@SubscriptionFragment,
                cameraDeviceId,
                Error.PURCHASE_GOOGLE,
                it,
                SubscriptionOpenCsCallback3(this@SubscriptionFragment)
            )

            viewModel.trackGoogleAcknowledge(false, cameraDeviceId, it)
        }

        // A product data failure also hides the premium purchase card, so no plan can be bought
        // from this screen until a later render shows it again.
        viewModel.getProductDataFail.observe(viewLifecycleOwner) {
            showLoading2(false, true)
            DialogUtils.showErrorDialog(
                this@SubscriptionFragment,
                cameraDeviceId,
                Error.PRODUCT_DATA_FAIL,
                it
            )
            stateCanSubscribePremium.hide()
            viewModel.trackGetProductInfo(false, cameraDeviceId, it)

        }
    }

    private fun showSuccessfulView() {
        // The dialog's own tag is passed. A Fragment's tag is null until it has been added.
        successfulDialog.show(childFragmentManager, successfulDialog.tag)
    }

    /**
     * Only members the view model reports as admin for this device may buy. Others get the
     * permission-denied layout instead of purchase entries.
     */
    private fun roleCanPurchaseService(): Boolean {
        return viewModel.isAdminMember(cameraDeviceId)
    }

    /**
     * Showing is unconditional, but hiding needs either apiError or prices already delivered
     * through updatePrice. Example: memberStatus emits before prices, so showLoading2(false)
     * leaves the spinner visible, and the updatePrice observer hides it later. With apiError true,
     * the spinner is hidden regardless of prices.
     */
    private fun showLoading2(isShow: Boolean, apiError: Boolean = false) {
        if (isShow) {
            if (progressBar.visibility != View.VISIBLE) progressBar.visibility = View.VISIBLE
        } else {
            if (viewModel.updatePrice.value != null && !apiError) {
                if (progressBar.visibility == View.VISIBLE) progressBar.hide()
            }

            if (apiError) {
                if (progressBar.visibility == View.VISIBLE) progressBar.hide()
            }
        }
    }

    /**
     * Shows the spinner and asks for the device's services. On success, it syncs member status
     * into the view model, queries store product details and tracks the call. On failure, it still
     * builds the pager from whatever service data exists, shows an error and hides the status row.
     * The trial history request starts right after, without waiting for this result.
     */
    private fun getRemoteServiceStatus() {
        showLoading2(true)
        serviceViewModel.getAllSubscribedService(
            cameraDeviceId, object : ServiceViewModel.ServiceCallback {
                override fun onSuccessful() {
                    // The callback can arrive after the fragment was removed. In that case all
                    // work, tracking included, is skipped.
                    if (!isAdded) {
                        return
                    }
                    syncService()
                    val fragment = this@SubscriptionFragment
                    fragment.findContext()?.let { context ->
                        viewModel.querySkuDetails(context)
                    }
                    TrackUtil.trackActionServiceApiSuccess(
                        TrackDefinition.ApiEvent.CLOUD_GET_SUBSCRIBED_SERVICES,
                        TrackDefinition.ApiType.CLOUD,
                        cameraDeviceId
                    )
                }

                override fun onFailed(code: Int, message: String?) {
                    if (!isAdded) {
                        return
                    }
                    // UI work on failure is posted through runOnUiThread. With no activity it is
                    // skipped, but the failure below is still tracked.
                    activity?.runOnUiThread {
                        showLoading2(false, true)
                        initViewPager()
                        DialogUtils.showErrorDialog(
                            this@SubscriptionFragment,
                            cameraDeviceId,
                            Error.RETRIEVE_INFO_FAIL,
                            code
                        )
                        lyMemberState.hide()
                    }

                    TrackUtil.trackActionServiceApiFail(
                        TrackDefinition.ApiEvent.CLOUD_GET_SUBSCRIBED_SERVICES,
                        TrackDefinition.ApiType.CLOUD,
                        cameraDeviceId,
                        null,
                        message,
                        "$code"
                    )
                }
            })

        serviceViewModel.getUltimateTrialHistory(cameraDeviceId)
    }

    /**
     * When ServiceUtils has no instance or no status for the device, nothing is synced into the
     * view model.
     */
    private fun syncService() {
        ServiceUtils.getInstance()?.getMemberStatus(cameraDeviceId)?.let { status ->
            viewModel.syncService(status, cameraDeviceId)
        }
    }

    /**
     * Works in two parts. The status row text comes from memStatus alone. The bottom layouts come
     * from the page index combined with the device generation, the status and the user's role. The
     * observers and the page listener call it again whenever either input changes.
     */
    fun updateSubscribeUi(viewPagerIndex:Int,memStatus:MemberStatus){

        val serviceData = ServiceUtils.getInstance()?.getServiceData(cameraDeviceId)

        lyMemberState.show()
        iapStatusTitle.show()
        // For example, STANDARD hides the title and shows the expired text. Any status not listed
        // hides the whole status row.
        when (memStatus) {
            MemberStatus.PREMIUM -> {
                iapStatus.text = getString(R.string.iap_state_premium)
            }

            MemberStatus.PREMIUM_FOR_FREE -> {
                iapStatus.text = getString(R.string.iap_state_premium)
            }

            MemberStatus.CARE_FOR_FREE -> {
                iapStatus.text = getString(R.string.general_service_name)
            }

            MemberStatus.ULTIMATE_FOR_TRIAL -> {
                iapStatus.text = getString(R.string.iap_state_ultimate)
            }

            MemberStatus.ULTIMATE -> {
                iapStatus.text = getString(R.string.iap_state_ultimate)
            }

            MemberStatus.STANDARD -> {
                iapStatusTitle.hide()
                iapStatus.text = getString(R.string.iap_state_expired)
            }

            else -> {
                lyMemberState.hide()
            }
        }

        /*
            show the bottom layouts for the selected description page:
            page 0 is ultimate on non gen 1 devices, otherwise premium,
            page 1 is premium, page 2 shows the premium features
         */
        when (viewPagerIndex) {
            // Page 0 on a non gen 1 device is the ultimate page, and ultimate info is always
            // visible there. Ultimate and trial members see the subscribed state. Other admins see
            // the purchase entry, and other non-admins see permission denied.
            0 -> {
                if (CameraManager.getInstance().isNotGen1Device(cameraDeviceId)) {

                    layoutUltimateInfo.show()

                    if (memStatus == MemberStatus.ULTIMATE || memStatus == MemberStatus.ULTIMATE_FOR_TRIAL) {
                        layoutUltimateEntry.hide()
                        stateSubscribed.show()
                    } else {
                        stateSubscribed.hide()
                        if (roleCanPurchaseService()) {
                            statePermissionDenied.hide()
                            layoutUltimateEntry.show()

                            /*
                                an active Shopify service hides the ultimate entry
                             */
                            if (serviceData != null &&
                                serviceData.platform == ServicePlatform.SHOPIFY.id &&
                                (serviceData.status.equals(
                                    ServiceStatus.ACTIVE.id
                                ))
                            ) {
                                layoutUltimateEntry.hide()

                            }
                         }
                        else {
                            layoutUltimateEntry.hide()
                            statePermissionDenied.show()
                        }
                    }
                    stateCanSubscribePremium.hide()
                    lyPremiumFeature.hide()
                    // Runs last so it can hide the subscribed state shown above when no purchased
                    // product is recorded.
                    checkStateSubscribe()

                } else {
                    updatePremiumUI(memStatus)
                }
            }

            // Page 1 is always premium, and on gen 1 devices page 0 is premium as well.
            1 -> {
                updatePremiumUI(memStatus)
            }

            // Page 2 shows only the premium feature list.
            2 -> {
                layoutUltimateEntry.hide()
                layoutUltimateInfo.hide()
                statePermissionDenied.hide()
                stateCanSubscribePremium.hide()
                stateSubscribed.hide()
                lyPremiumFeature.show()
            }

            else -> {
                // Any other index, for example 3, hides every bottom layout.
                stateSubscribed.hide()
                statePermissionDenied.hide()
                stateCanSubscribePremium.hide()
                lyPremiumFeature.visibility = View.GONE
                layoutUltimateEntry.visibility = View.GONE
                layoutUltimateInfo.hide()
            }
        }
    }

    /**
     * Only ever hides. It hides when devicesPurchased has no value, or when its id is null or the
     * literal text "null" in any case, so "NULL" matches too.
     */
    private fun checkStateSubscribe() {
        viewModel.devicesPurchased.value?.let { product ->
            if (product.id == null || "null".equals(product.id, true)) {
                stateSubscribed.hide()
            }
        } ?: run {
            stateSubscribed.hide()
        }

    }
    /**
     * On the premium page, ultimate members never see the premium subscribed state. Paid premium
     * shows it, and free premium hides it. Every other status shows the purchase card to admins
     * and permission denied to everyone else. The feature list is always shown and both ultimate
     * layouts are always hidden.
     */
    private fun updatePremiumUI(memStatus:MemberStatus){

        when(memStatus){
            MemberStatus.ULTIMATE,MemberStatus.ULTIMATE_FOR_TRIAL ->{
                stateSubscribed.hide()
            }
            MemberStatus.PREMIUM, MemberStatus.PREMIUM_FOR_FREE -> {
                stateCanSubscribePremium.hide()
                statePermissionDenied.hide()

                if (memStatus == MemberStatus.PREMIUM_FOR_FREE){
                    stateSubscribed.hide()
                }else{
                    stateSubscribed.show()
                }
                // Can hide the subscribed state just shown when no purchased product is recorded.
                checkStateSubscribe()
            }
            else ->{
                stateSubscribed.hide()
                if (roleCanPurchaseService()) {
                    stateCanSubscribePremium.show()
                    statePermissionDenied.hide()

                } else {
                    stateCanSubscribePremium.hide()
                    statePermissionDenied.show()
                }
            }
        }
        lyPremiumFeature.show()
        layoutUltimateEntry.hide()
        layoutUltimateInfo.hide()
    }

    private fun initLink() {
        btnFaq.setOnClick(compositeDisposable) {
            TrackUtil.trackActionClickService("service_click_faq", cameraDeviceId)
            openLink(900000366226L)
        }

        linkTerm.setOnClick(compositeDisposable) {
            openWebView(ZendeskConstants.WebViewType.TERM)
        }

        linkPolicy.setOnClick(compositeDisposable) {
            openWebView(ZendeskConstants.WebViewType.PRIVACY)
        }

        // The link is tracked on every click, but it opens something only for PREMIUM_FOR_FREE
        // (customer service with a tag) or STANDARD (a Zendesk entry). Other statuses do nothing.
        iapCsLink.setOnClick(compositeDisposable) {
            TrackUtil.trackActionClickService("service_click_extend_link", cameraDeviceId)
            when (viewModel.memberStatus.value) {
                MemberStatus.PREMIUM_FOR_FREE -> {
                    openCs("premium_baby_not_born_yet")
                }

                MemberStatus.STANDARD -> {
                    openZendesk(900001969346L)
                }

                else -> {}
            }
        }

        btnToUltimateInfo.setOnClick(compositeDisposable) {
            TrackUtil.trackActionClickUltimateInfo(cameraDeviceId, ultimateEntry)
            openWebView(ZendeskConstants.WebViewType.ULTIMATE_INFO)
        }

    }

    /**
     * Configures the activity's shared green toolbar: title, a visible back button that delegates
     * to the activity, and a chat icon that opens customer service for this device.
     */
    private fun initToolBar() {
        val mainActivity = activity as MainActivity
        mainActivity.greenBgToolbarRoot.apply {
            toolbarTitle.text = mainActivity.getString(R.string.general_service_name)
            toolbarBack.apply {
                this.show()
                setOnClickListener {
                    mainActivity.onBackPressed()
                }
            }
            closedIc.setImageResource(R.drawable.ic_chat)
            toolbarClosed.setOnClickListener {
                TrackUtil.trackActionClickService("service_click_contact", cameraDeviceId)
                openCs()
            }
        }
    }

    /**
     * Picks the page set by generation and service group. For a non gen 1 device, group BASIC_FREE
     * uses every itemLayouts entry with a limit of 3, and group NULL uses only the first two
     * entries. Other groups, or missing service data, keep the current adapter. Gen 1 devices use
     * itemLayoutsCubo1.
     */
    private fun initViewPager() {
        val isDisplayCubo2 = CameraManager.getInstance().isNotGen1Device(cameraDeviceId)
        val serviceData = ServiceUtils.getInstance()?.getServiceData(cameraDeviceId)
        // description pages depend on the device generation and the service group
        if (serviceData != null) {
            if (isDisplayCubo2) {
                when (serviceData.group) {
                    Group.BASIC_FREE.id -> {
                        viewpagerItemDescription.adapter = DescriptionPagerAdapter(viewModel.itemLayouts)
                        viewpagerItemDescription.offscreenPageLimit = 3
                    }
                    Group.NULL.id -> {
                        // copyOf(2) pads with null when itemLayouts has fewer than two entries,
                        // and requireNoNulls then throws IllegalArgumentException.
                        viewpagerItemDescription.adapter = DescriptionPagerAdapter(viewModel.itemLayouts.copyOf(2).requireNoNulls())
                        viewpagerItemDescription.offscreenPageLimit = 2
                    }
                }
            } else {
                viewpagerItemDescription.adapter = DescriptionPagerAdapter(viewModel.itemLayoutsCubo1)
                viewpagerItemDescription.offscreenPageLimit = 2
            }
        }
        viewpagerItemDescription.setPageTransformer(
            true,
            ScrollOffsetTransformerViewPagerUtil(
                ViewPagerType.TYPE_IAP_DESCRIPTION
            )
        )
        // Restores the remembered page, so rebuilding the adapter after a status change keeps the
        // user on the same description page.
        viewpagerItemDescription.setCurrentItem(viewpagerDescriptionIndex)

    }

    /**
     * Only onPageSelected does work. It stores the new index, then re-renders the bottom layouts
     * when a member status is already known.
     */
    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            if (viewpagerDescriptionIndex != position) {
                viewpagerDescriptionIndex = position
            }
            viewModel.memberStatus.value?.let {memStatus->
                updateSubscribeUi(viewpagerDescriptionIndex,memStatus)
            }

        }
    }

    /**
     * The tag defaults to null. "ServiceInfo" is always passed as the second argument to the base
     * class's customer service call.
     */
    internal fun openCs(tag:String?=null) = openCustomerService(tag, "ServiceInfo")


    /*
        open zendesk link
     */
    private fun openLink(value:Long){
        openZendesk(value)
    }


    /*
        open web page
     */
    private fun openWebView(type: ZendeskConstants.WebViewType) {
        // Without an activity nothing happens, and without network only an internet error dialog
        // appears. Terms and privacy open in the in-app web view, while ultimate info opens in a
        // browser. Each URL comes from the string resource held by the enum constant.
        findActivity()?.let { activity ->
            if (!isNetworkConnected()) {
                DialogUtils.showErrorDialog(
                    this, cameraDeviceId, Error.INTERNET,
                    null
                )
                return
            }
            when (type) {
                ZendeskConstants.WebViewType.TERM -> {
                    val url = getString(ZendeskConstants.WebViewType.TERM.url)
                    NavigatorUtils.showWebViewActivity(
                        activity,
                        url
                    )
                }
                ZendeskConstants.WebViewType.PRIVACY -> {
                    val url = getString(ZendeskConstants.WebViewType.PRIVACY.url)
                    NavigatorUtils.showWebViewActivity(
                        activity,
                        url
                    )
                }
                ZendeskConstants.WebViewType.ULTIMATE_INFO -> {
                    val url = getString(ZendeskConstants.WebViewType.ULTIMATE_INFO.url)
                    NavigatorUtils.showUrlByBrowser(
                        activity,
                        url
                    )
                }

                else -> {}
            }
        }
    }

    /*
        warn that the service was purchased on another device, offer contact us
    */
    private fun purchaseOtherDeviceDialog() {
        // Without an activity no dialog is shown. "Contact us" opens customer service before
        // dismissing, and cancel only dismisses.
        findActivity()?.let { activity ->
            AlertDialog.Builder(activity)
                .setTitle(R.string.iap_detected_other_device_title)
                .setMessage(R.string.iap_detected_other_device_desc)
                .setPositiveButton(R.string.general_contact_us) { dialog: DialogInterface, _: Int ->
                    openCs()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.general_cancel) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .show()
        }


    }


    /*
        reset premium for free ad flag
     */
    private fun resetPremiumForFreeAD(){
        // Writes null to the "show_premium_activated_card" preference through the activity, and
        // does nothing when there is no activity.
        findActivity()?.let { activity->
            CBSharedPreference.writeStringValueToPref(activity, "show_premium_activated_card", null)
        }
    }
    /**
     * Each argument is read only when present, so a missing "device_id" leaves cameraDeviceId
     * empty. The casts throw ClassCastException when an argument has another type.
     */
    private fun initData() {
        arguments?.getString("device_id")?.let {
            cameraDeviceId = it
        }

        arguments?.getSerializable("memberstatus")?.let {
            originalStatus = it as MemberStatus
        }

        arguments?.getSerializable("entry_toServicePage")?.let { entry ->
            ultimateEntry = entry as TrackDefinition.UltimateEntry
        }

    }

    /**
     * Each position inflates the layout resource id stored at that index of the array. The page's
     * view doubles as its key, which is why isViewFromObject compares identity.
     */
    inner class DescriptionPagerAdapter(private val array: Array<Int>) : PagerAdapter() {
        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        override fun getCount(): Int {
            return array.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
            container.removeView(o as View)
        }

        /**
         * If inflation fails, the exception is recorded and a blank view that was never added to
         * the container is returned. If adding fails, the inflated view is returned without being
         * attached.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            var view = View(context)
            try {
                view = inflater.inflate(array[position], container, false)

            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return view
            }
            try {
                container.addView(view)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return view
            }

            return view
        }
    }

    /**
     * The page count comes from the title string array. Each page reads featureImages and the
     * message array at the same position, so both must have at least as many entries as there are
     * titles, or instantiateItem throws ArrayIndexOutOfBoundsException.
     */
    inner class FeaturePagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, o: Any): Boolean {
            return o === view
        }

        override fun getCount(): Int {
            // Fragment.getResources needs an attached context, so it throws if the pager asks for
            // a count after the fragment is detached.
            return resources.getStringArray(R.array.iap_feature_title_array).size
        }



        override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
            container.removeView(o as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.layout_iap_pager_feature, container, false).apply {
                    findViewById<ImageView>(R.id.iap_feature_imageView).apply {
                        // requireContext throws if a page is instantiated while the fragment is
                        // detached.
                        setImageDrawable(
                            ResourcesUtils.getDrawable(
                                requireContext(),
                                viewModel.featureImages[position]
                            )
                        )
                    }
                    findViewById<TextView>(R.id.iap_feature_title).apply {
                        text = this.resources.getStringArray(R.array.iap_feature_title_array)[position]
                    }
                    findViewById<TextView>(R.id.iap_feature_message).apply {
                        text = this.resources.getStringArray(R.array.iap_feature_message)[position]
                    }
                }

            container.addView(view)
            return view

        }
    }
}
