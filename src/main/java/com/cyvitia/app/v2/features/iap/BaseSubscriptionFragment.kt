/*
 * Serves as the base for subscription screens: it reads a camera device id and a prior member
 * status from the fragment arguments, queries SKU prices, and loads the device's subscribed
 * services through ServiceViewModel, which then sets a member status in the shared
 * SubscriptionViewModel. onViewCreated runs these steps in a fixed order. The Compose states
 * isLoading and hasLoadedInitially change once a non-null status arrives or a load fails. onResume
 * repeats the full load until a first result exists, and after that it refreshes quietly.
 * Top-level helpers map plan types to expiry dates and member statuses to plan types, and read
 * Serializable bundle values on any API level.
 */
package com.cyvitia.app.v2.features.iap

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.cyvitia.app.R
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.viewmodel.ServiceViewModel
import java.io.Serializable

/**
 * Subclasses supply initToolBar. Both view models are activity-scoped, so fragments in the same
 * activity share one memberStatus.
 */
abstract class BaseSubscriptionFragment : V2BaseFragment() {

    protected var originalStatus: MemberStatus? = null
    protected var cameraDeviceId = ""

    protected val subscriptionViewModel: SubscriptionViewModel by activityViewModels()
    protected val serviceViewModel: ServiceViewModel by activityViewModels()

    /**
     * Starts true, so the screen shows loading until a status resolves or the device id turns out
     * to be empty.
     */
    protected var isLoading: MutableState<Boolean> = mutableStateOf(true)
    /**
     * Set true once a non-null status or the STANDARD fallback arrives; onResume uses it to choose
     * between a full reload and a background refresh.
     */
    protected var hasLoadedInitially: MutableState<Boolean> = mutableStateOf(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because initPrice and getRemoteServiceStatus both skip their
        // work while cameraDeviceId is empty.
        initData()
        initToolBar()
        initPrice()
        observeViewModels()
        getRemoteServiceStatus()
    }

    open fun initData() {
        arguments?.run {
            cameraDeviceId = getString("device_id") ?: ""
            originalStatus = getSerializableCompat<MemberStatus>("memberstatus")
        }
    }

    protected abstract fun initToolBar()

    protected fun initPrice() {
        if (cameraDeviceId.isEmpty()) return
        context?.let { subscriptionViewModel.querySkuDetails(it) }
    }

    protected open fun observeViewModels() {
        subscriptionViewModel.memberStatus.observe(viewLifecycleOwner) { memberStatus ->
            if (memberStatus != null) {
                isLoading.value = false
                hasLoadedInitially.value = true
            }
        }
    }

    protected fun getRemoteServiceStatus(){
        // An empty id ends loading at once but leaves hasLoadedInitially false, so every later
        // onResume calls this method again.
        if (cameraDeviceId.isEmpty()) {
            isLoading.value = false
            return
        }

        isLoading.value = true
        serviceViewModel.getAllSubscribedService(cameraDeviceId, object : ServiceViewModel.ServiceCallback {
            override fun onFailed(code: Int, message: String?) {
                // The callback may arrive after the fragment is detached; isAdded stops it from
                // touching the activity or state then.
                if (!isAdded) return
                activity?.runOnUiThread {
                    isLoading.value = false
                    hasLoadedInitially.value = true
                    // On failure the user is shown as STANDARD; postValue also reaches the
                    // memberStatus observer.
                    subscriptionViewModel.memberStatus.postValue(MemberStatus.STANDARD)
                }
            }

            override fun onSuccessful() {
                if (!isAdded) return
                syncService()
            }
        })

        // Trial history is requested alongside the service fetch, with no callback here.
        serviceViewModel.getUltimateTrialHistory(cameraDeviceId)
    }

    protected fun syncService() {
        // When the ServiceUtils instance or its status is null, the screen falls back to STANDARD,
        // the same as a failed fetch.
        val status =  ServiceUtils.getInstance()?.getMemberStatus(cameraDeviceId)
        if(status != null){
            // isLoading stays true here until memberStatus emits a non-null value to the observer.
            subscriptionViewModel.syncService(status, cameraDeviceId)
        }else{
            isLoading.value = false
            hasLoadedInitially.value = true
            subscriptionViewModel.memberStatus.postValue(MemberStatus.STANDARD)
        }
    }

    override fun onResume() {
        super.onResume()
        // Until a first result exists, each resume repeats the full load with the loading
        // indicator shown.
        if (!hasLoadedInitially.value) {
            getRemoteServiceStatus()
        } else {
            refreshServiceStatusInBackground()
        }
    }

    // Refreshes the service status without touching the loading state; failures are ignored.
    private fun refreshServiceStatusInBackground() {
        if (cameraDeviceId.isEmpty()) return

        serviceViewModel.getAllSubscribedService(cameraDeviceId, object : ServiceViewModel.ServiceCallback {
            override fun onFailed(code: Int, message: String?) {
            }

            override fun onSuccessful() {
                if (!isAdded) return
                syncServiceInBackground()
            }
        })
    }

    private fun syncServiceInBackground() {
        // Unlike syncService, a null status is ignored, so the current display is kept.
        val status = ServiceUtils.getInstance()?.getMemberStatus(cameraDeviceId)
        if (status != null) {
            subscriptionViewModel.syncService(status, cameraDeviceId)
        }
    }

    protected fun navigateToChoosePlan(
        selectedPlanType: String? = null,
        source: TrackDefinition.ServicePageSource? = null
    ) {
        try {
            val navController = NavHostFragment.findNavController(this)
            val bundle = Bundle().apply {
                putString("device_id", cameraDeviceId)
                // Passes the latest status rather than originalStatus, under the same keys that
                // initData reads.
                subscriptionViewModel.memberStatus.value?.let {
                    putSerializable("memberstatus", it)
                }
                selectedPlanType?.let {
                    putString("SELECTED_PLAN_TYPE", it)
                }
                source?.let {
                    putSerializable("service_page_source", it)
                }
            }
            navController.navigate(R.id.action_to_choose_plan, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun handleBabyNotBornClick() {
        val currentStatus = subscriptionViewModel.memberStatus.value
        // Only PREMIUM_FOR_FREE and STANDARD react; any other status, including null, does
        // nothing.
        when (currentStatus) {
            MemberStatus.PREMIUM_FOR_FREE -> {
                openCustomerService("premium_baby_not_born_yet", "ServiceInfo")
            }
            MemberStatus.STANDARD -> {
                openZendesk(ZendeskConstants.articleHelper().FAQ_SERVICE_LEARN_MORE)
            }
            else -> {}
        }
    }

}

fun PlanType.getExpiryDate(ultimateExpiryDate: String?, premiumExpiryDate: String?): String? {
    // For example, ULTIMATE returns ultimateExpiryDate, and BASIC always returns null.
    return when (this) {
        PlanType.ULTIMATE -> ultimateExpiryDate
        PlanType.PREMIUM -> premiumExpiryDate
        PlanType.BASIC -> null
    }
}

inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {
    // On API 33 and above the typed overload is used; older versions cast instead, and as? yields
    // null on a type mismatch.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }
}

fun MemberStatus?.toPlanType(): PlanType {
    // A null status and any status not listed, such as STANDARD, map to BASIC.
    return when (this) {
        MemberStatus.ULTIMATE, MemberStatus.ULTIMATE_FOR_TRIAL -> PlanType.ULTIMATE
        MemberStatus.PREMIUM, MemberStatus.PREMIUM_FOR_FREE -> PlanType.PREMIUM
        else -> PlanType.BASIC
    }
}
