/*
 * Drives the subscription screen through Google Play Billing and turns billing and cloud service
 * state into LiveData for the UI. querySkuDetails must run first: it installs the purchase
 * listener, gets the billing client and connects, and a successful setup calls loadProducts.
 * loadProducts fills productList, purchaseList and the price LiveData. subscribeItem and
 * subscribeUltimate launch a purchase for selectedProduct from those stored lists, and Play's
 * answer comes back through the listener as syncPurchase and pendingPurchase. acknowledgePurchase
 * and syncService then act on the stored purchases and on the device's service data.
 */
package com.cyvitia.app.v2.features.iap

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.model.Group
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.Product
import com.cyvitia.app.v2.model.ProductData
import com.cyvitia.app.v2.model.ProductUtils
import com.cyvitia.app.v2.model.ServicePlatform
import com.cyvitia.app.v2.utils.BillingUtils
import com.cyvitia.app.v2.utils.ConsumableEvent
import com.cyvitia.app.v2.utils.ServiceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SubscriptionViewModel : ViewModel() {
    /**
     * Assigned only in querySkuDetails, so loadProducts, acknowledgePurchase or either subscribe
     * method called before it throws UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Three pager pages in this order; itemLayoutsCubo1 holds the same premium and care pages
     * without the ultimate one, so an index into one array does not match the other.
     */
    val itemLayouts = arrayOf(
        R.layout.layout_iap_pager_ultimate,
        R.layout.layout_iap_pager_premium,
        R.layout.layout_iap_pager_care
    )

    val itemLayoutsCubo1 = arrayOf(
        R.layout.layout_iap_pager_premium,
        R.layout.layout_iap_pager_care
    )

    val featureImages = arrayOf(
        R.drawable.feature_1,
        R.drawable.feature_2,
        R.drawable.feature_3,
        R.drawable.feature_4
    )

    private var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    /**
     * Receives a BillingResponseCode from either the purchase listener or a failed
     * launchBillingFlow.
     */
    val googleBillingOnError: MutableLiveData<Int> = MutableLiveData()
    val googleAcknowledgeOnError: MutableLiveData<Int> = MutableLiveData()
    val updatePrice: MutableLiveData<List<ProductData>> = MutableLiveData()
    val updateSelectedProgram: MutableLiveData<Unit> = MutableLiveData()
    val devicesPurchased: MutableLiveData<Product> = MutableLiveData()
    val syncPurchase: MutableLiveData<Purchase> = MutableLiveData()
    val ackPurchaseSuccess: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val showCsLink: MutableLiveData<Boolean> = MutableLiveData()
    val showUltimateExpiredDate: MutableLiveData<String> = MutableLiveData()
    val showPremiumExpiredDate: MutableLiveData<String> = MutableLiveData()
    val showNoExpiredDate: MutableLiveData<Boolean> = MutableLiveData()
    var memberStatus: MutableLiveData<MemberStatus> = MutableLiveData()
    /**
     * Receives null when the product query fails or yields no priced product, but the response
     * code when billing setup fails, so observers must accept both.
     */
    var getProductDataFail: MutableLiveData<Int> = MutableLiveData()

    /**
     * Defaults to PREMIUM_YEARLY until the UI picks a plan.
     */
    private var _selectedProduct: Product = Product.PREMIUM_YEARLY
    var selectedProduct: Product
        get() = _selectedProduct
        set(value) {
            _selectedProduct = value
            // Posts on every assignment, even when the value is unchanged, so observers refresh
            // the selection each time.
            updateSelectedProgram.postValue(Unit)
        }

    /**
     * The purchase Play reported last and nobody has synced to the cloud yet; whoever syncs it
     * first clears it, so it is synced once.
     */
    var pendingPurchase: Purchase? = null
        /**
         * Only the purchase listener sets it; clearPendingPurchase is the only way to reset it
         * from outside.
         */
        private set

    fun clearPendingPurchase() {
        pendingPurchase = null
    }

    /**
     * Starts empty and is replaced only by a successful product query; both subscribe methods look
     * the selected product up here.
     */
    private var productList: List<ProductDetails> = ArrayList()
    /**
     * Replaced by a successful purchase query and by every OK purchase update; acknowledgePurchase
     * and the upgrade path in subscribeUltimate read it.
     */
    private var purchaseList: List<Purchase> = ArrayList()

    /**
     * Keyed by productId, so a repeated query overwrites entries for the same product instead of
     * adding duplicates.
     */
    private var mProductDetailsMap = HashMap<String, ProductDetails>()

    /**
     * 設定product原始價格
     */
    private fun addNormalPrice(
        productDetails: List<ProductDetails.SubscriptionOfferDetails>,
        productsPriceList: MutableList<ProductData>, product: Product
    ) {
        // Use the last offer when several are listed.
        val index = if (productDetails.size > 1) productDetails.size - 1 else 0
        // For example, with three offers the index is 2, and with one it is 0; the list must not
        // be empty.
        val baseDetails = productDetails[index]
        val pricingPhases = baseDetails.pricingPhases
        val pricingPhaseList = pricingPhases.pricingPhaseList

        // Only the first pricing phase of the chosen offer is read, and all three formatted prices
        // come from its currency code and micros amount.
        val pricingPhase = pricingPhaseList[0]
        val oriPrice = ProductUtils.oriPriceFormat(pricingPhase.priceCurrencyCode, pricingPhase.priceAmountMicros)
        val curPrice = ProductUtils.curPriceFormat(pricingPhase.priceCurrencyCode, pricingPhase.priceAmountMicros)
        val curAvgPrice = ProductUtils.avgPriceFormat(pricingPhase.priceCurrencyCode, pricingPhase.priceAmountMicros)
        val productData = ProductData(product, oriPrice, curPrice, curAvgPrice)
        productsPriceList.add(productData)
    }

    /**
     * An empty date or the literal text "null" becomes timestamp 0 before formatting, so the
     * result is always a formatted date string.
     */
    private fun getDateFormat(date: String): String {
        val timestamp = if (date.isNotEmpty() && date != "null") {
            CBTimeUtils.getLocalTimestampFromUTC(date)
        } else {
            0L
        }
        return CBTimeUtils.getLocalDateDefault(timestamp)
    }

    /**
     * Entries whose productId Product.getProduct does not recognise, or that have no subscription
     * offers, are skipped, so the result can be shorter than the input or empty; order follows the
     * input list.
     */
    private fun getProductsPrice(productList: List<ProductDetails>, isAllowTrial: Boolean): List<ProductData> {
        val productsPriceList: MutableList<ProductData> = ArrayList()
        for (i in productList.indices) {
            val productDetails = productList[i]
            val product = Product.getProduct(productDetails.productId)
            if (product != null) {
                productDetails.subscriptionOfferDetails?.let {
                    addNormalPrice(it, productsPriceList, product)
                }
            }
        }

        return productsPriceList
    }

    /**
     * 從google play store讀取方案
     */
    private fun loadProducts(isAllowTrial: Boolean, deviceID: String?) {
        // When the client is not ready, neither query runs and no failure is posted.
        if (billingClient.isReady) {
            // All four plan ids are requested as SUBS products in a single query.
            val productDetailsList = listOf(
                *arrayOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Product.PREMIUM_MONTHLY.id)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Product.PREMIUM_YEARLY.id)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Product.ULTIMATE_MONTHLY.id)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Product.ULTIMATE_YEARLY.id)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )

            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productDetailsList)
                .build()

            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    // Stored before prices are built so subscribeItem and subscribeUltimate can
                    // find the details later.
                    this.productList = productDetailsList

                    // If no ServiceUtils instance exists or deviceID is null, memberStatus is null
                    // and the caller's isAllowTrial is kept.
                    val memberStatus = deviceID?.let { ServiceUtils.getInstance()?.getMemberStatus(it) }

                    // Disallow premium plans to have a trial.
                    // 如果用戶已經購買premium方案就沒有a trial資格
                    val allowTrial = if (memberStatus == MemberStatus.PREMIUM) {
                        false
                    } else {
                        isAllowTrial
                    }

                    val productsPrice = getProductsPrice(productList, allowTrial)
                    // A successful query that yields no recognised product with offers is reported
                    // the same way as a failed query.
                    if (productsPrice.size > 0) {
                        updatePrice.postValue(productsPrice)
                    } else {
                        getProductDataFail.postValue(null)
                    }

                    for (productDetails in productList) {
                        mProductDetailsMap[productDetails.productId] = productDetails
                    }
                } else {
                    getProductDataFail.postValue(null)
                }
            }

            // Started right after the product query without waiting for it, so the two callbacks
            // may finish in either order.
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build()
            billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // A failed query leaves the previous purchaseList in place.
                    purchaseList = purchases
                }
            }
        }
    }

    /**
     * Walks purchaseList as it is when the loop starts and acknowledges each PURCHASED,
     * unacknowledged entry with the suspending billing call on Dispatchers.IO. Each result is
     * posted on its own, so two pending purchases give two events, and a failure on one does not
     * stop the rest.
     */
    fun acknowledgePurchase() {
        viewModelScope.async {
            kotlin.run {
                for (purchase in purchaseList) {
                    val purchaseToken = purchase.purchaseToken

                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(purchaseToken)

                            withContext(Dispatchers.IO) {
                                val billingResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())

                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                    ackPurchaseSuccess.postValue(ConsumableEvent(Unit))
                                } else {
                                    googleAcknowledgeOnError.postValue(billingResult.responseCode)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun isAdminMember(deviceId: String): Boolean {
        // The role comes from CameraManager for this device and is compared with the ADMIN role.
        val role = CameraManager.getInstance().getRole(deviceId)
        return CuboConstants.MemberRole.ADMIN.equalsRole(role)
    }

    fun justActivatedPremiumForFree(originalStatus: MemberStatus?): Boolean {
        // True only for MemberStatus.NULL; a Kotlin null argument returns false.
        return originalStatus == MemberStatus.NULL
    }

    /**
     * Each call replaces the purchase listener and billingClient with those obtained for this
     * call, so it must run before any other billing method here.
     */
    fun querySkuDetails(context: Context, isAllowTrial: Boolean = false, deviceID: String? = null) {
        val listener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                if (purchases.size > 0) {
                    pendingPurchase = purchases[0]
                    syncPurchase.postValue(purchases[0])
                }
                // Even an empty list replaces purchaseList here.
                purchaseList = purchases
            } else {
                googleBillingOnError.postValue(billingResult.responseCode)
            }
        }
        purchasesUpdatedListener = listener
        billingClient = BillingUtils.getInstance(context, listener)

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Reconnects with the same listener object only while the app is in the
                // foreground; otherwise the client stays disconnected until another
                // querySkuDetails call.
                if (CuboApplication.getInstance().isForeground()) {
                    billingClient.startConnection(this)
                }
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    loadProducts(isAllowTrial, deviceID)
                } else {
                    // Unlike the query failures in loadProducts, setup failure posts the actual
                    // response code.
                    getProductDataFail.postValue(billingResult.responseCode)
                }
            }
        })
    }

    /**
     * Starts a new subscription for selectedProduct with no replacement of an existing purchase.
     */
    fun subscribeItem(activity: FragmentActivity) {
        BillingUtils.getProductDetails(productList, selectedProduct)?.let { productDetails ->
            if (productDetails.subscriptionOfferDetails == null) return
            // Uses the first offer's token; the bare return exits subscribeItem silently when the
            // product details, offer list or token are missing.
            val offerToken = productDetails.subscriptionOfferDetails!![0]?.offerToken ?: return
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                    // for a list of offers that are available to the user
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )

            // Launch the billing flow
            val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()

            // Only launch failures are reported here; the purchase outcome arrives later through
            // the listener set in querySkuDetails.
            val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).responseCode

            if (responseCode != BillingClient.BillingResponseCode.OK) {
                googleBillingOnError.postValue(responseCode)
            }
        }
    }

    /**
     * Like subscribeItem, but when purchaseList holds a purchase it turns the flow into a
     * replacement of the first purchase.
     */
    fun subscribeUltimate(activity: FragmentActivity) {
        BillingUtils.getProductDetails(productList, selectedProduct)?.let { productDetails ->
            if (productDetails.subscriptionOfferDetails == null) return
            val offerToken = productDetails.subscriptionOfferDetails!![0]?.offerToken ?: return

            val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                    // for a list of offers that are available to the user
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
            purchaseList?.let { list ->
                if (list.size > 0) { // upgrade
                    var premiumPlayId = ""
                    var premiumPurchaseToken = ""
                    // Product id and token of the purchase to replace are read from the first
                    // purchase's original JSON.
                    val orignalJsonObject = JSONObject(list[0].originalJson)
                    orignalJsonObject["productId"]?.let {
                        premiumPlayId = it.toString()
                    }
                    orignalJsonObject["purchaseToken"]?.let {
                        premiumPurchaseToken = it.toString()
                    }

                    // For example, going from PREMIUM_YEARLY to ULTIMATE_MONTHLY gives mode 5,
                    // while PREMIUM_MONTHLY to ULTIMATE_YEARLY gives mode 2.
                    val prorationMode = if (premiumPlayId.isNotEmpty() && premiumPlayId == Product.PREMIUM_YEARLY.id && selectedProduct == Product.ULTIMATE_MONTHLY) {
                        5 // immediate, charge full price
                    } else {
                        2 // immediate, charge prorated price
                    }

                    val upgradeSubscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(premiumPurchaseToken)
                        .setSubscriptionReplacementMode(prorationMode)
                        .build()

                    billingFlowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList)
                    billingFlowParamsBuilder.setSubscriptionUpdateParams(upgradeSubscriptionUpdateParams)
                } else { // new subscription
                    // With no stored purchase the flow is a plain new subscription, the same as
                    // subscribeItem.
                    billingFlowParamsBuilder.setProductDetailsParamsList(productDetailsParamsList)
                }
            }

            val billingFlowParams = billingFlowParamsBuilder.build()
            val responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).responseCode

            if (responseCode != BillingClient.BillingResponseCode.OK) {
                googleBillingOnError.postValue(responseCode)
            }
        }
    }

    fun subscribeUltimateNow(activity: FragmentActivity) {
        // Must be set before subscribeUltimate runs, since that method reads selectedProduct; the
        // setter also posts updateSelectedProgram.
        selectedProduct = Product.ULTIMATE_YEARLY
        subscribeUltimate(activity)
    }

    fun syncService(currentStatus: MemberStatus, deviceId: String) {
        // Posted every time, even when no service data is found below.
        memberStatus.postValue(currentStatus)

        // Without a ServiceUtils instance or service data for the device, the date, flag and link
        // LiveData keep their previous values.
        ServiceUtils.getInstance()?.getServiceData(deviceId)?.let {
            // Cleared first so values from an earlier status or device do not remain when the
            // branch below posts nothing.
            showUltimateExpiredDate.postValue(null)
            showPremiumExpiredDate.postValue(null)
            showNoExpiredDate.postValue(false)

            when (currentStatus) {
                MemberStatus.ULTIMATE, MemberStatus.ULTIMATE_FOR_TRIAL -> {
                    this.devicesPurchased.postValue(
                        Product.getProduct(it.productId)
                    )
                    // For ultimate plans the end date is shown only when the service came from the
                    // SHOPIFY or BABY_ROOM platform.
                    it.serviceEndDate?.let { serviceEndDate ->
                        it.platform?.let { platform ->
                            if (ServicePlatform.getEnum(platform) == ServicePlatform.SHOPIFY ||
                                ServicePlatform.getEnum(platform) == ServicePlatform.BABY_ROOM
                            ) {
                                showUltimateExpiredDate.postValue(getDateFormat(serviceEndDate))
                            }
                        }
                    }
                }
                MemberStatus.PREMIUM_FOR_FREE -> {
                    // Free premium shows its end date whenever one exists, whatever the platform.
                    it.serviceEndDate?.let { serviceEndDate ->
                        showPremiumExpiredDate.postValue(getDateFormat(serviceEndDate))
                    }
                }
                MemberStatus.PREMIUM -> {
                    this.devicesPurchased.postValue(
                        Product.getProduct(it.productId)
                    )
                    it.serviceEndDate?.let { serviceEndDate ->
                        it.platform?.let { platform ->
                            if (ServicePlatform.getEnum(platform) == ServicePlatform.SHOPIFY ||
                                ServicePlatform.getEnum(platform) == ServicePlatform.BABY_ROOM
                            ) {
                                showPremiumExpiredDate.postValue(getDateFormat(serviceEndDate))
                            }
                        }
                    }
                    // The no-expiry flag is true only for a device that isNotGen1Device reports as
                    // not Gen1 and whose service group is BASIC_FREE.
                    val isNotGen1 = CameraManager.getInstance().isNotGen1Device(deviceId)
                    if (isNotGen1) {
                        if (it.group == Group.BASIC_FREE.id) {
                            showNoExpiredDate.postValue(true)
                        } else {
                            showNoExpiredDate.postValue(false)
                        }
                    } else {
                        showNoExpiredDate.postValue(false)
                    }
                }
                MemberStatus.CARE_FOR_FREE -> {
                    // For free care the flag is true only when the device is not Gen1 and the
                    // current user is its admin.
                    val isNotGen1 = CameraManager.getInstance().isNotGen1Device(deviceId)
                    if (isNotGen1) {
                        if (isAdminMember(deviceId)) {
                            showNoExpiredDate.postValue(true)
                        } else {
                            showNoExpiredDate.postValue(false)
                        }
                    } else {
                        showNoExpiredDate.postValue(false)
                    }
                }
                else -> {}
            }

            // The link shows for every STANDARD status, and for PREMIUM_FOR_FREE only when the
            // service group equals Group.NULL's id.
            val showLink = when (currentStatus) {
                MemberStatus.PREMIUM_FOR_FREE -> it.group == Group.NULL.id
                MemberStatus.STANDARD -> true
                else -> false
            }

            showCsLink.postValue(showLink)
        }
    }

    /**
     * Both outcomes are tagged with the current selectedProduct id; a null code reaches the
     * tracker as the text "null" through Kotlin's nullable toString.
     */
    fun trackGetProductInfo(isSuccess: Boolean, deviceId: String, code: Int? = null) {
        if (isSuccess) {
            TrackUtil.trackActionServiceApiSuccess(
                TrackDefinition.ApiEvent.GOOGLE_GET_PRODUCT_INFO, TrackDefinition.ApiType.GOOGLE, deviceId, selectedProduct.id
            )
        } else {
            TrackUtil.trackActionServiceApiFail(
                TrackDefinition.ApiEvent.GOOGLE_GET_PRODUCT_INFO, TrackDefinition.ApiType.GOOGLE, deviceId, selectedProduct.id, null, code.toString(), null
            )
        }
    }

    /**
     * Tags events the same way as trackGetProductInfo, under the acknowledge event.
     */
    fun trackGoogleAcknowledge(isSuccess: Boolean, deviceId: String, code: Int? = null) {
        if (isSuccess) {
            TrackUtil.trackActionServiceApiSuccess(
                TrackDefinition.ApiEvent.GOOGLE_ACKNOWLEDGE, TrackDefinition.ApiType.GOOGLE, deviceId, selectedProduct.id
            )
        } else {
            TrackUtil.trackActionServiceApiFail(
                TrackDefinition.ApiEvent.GOOGLE_ACKNOWLEDGE, TrackDefinition.ApiType.GOOGLE, deviceId, selectedProduct.id, null, code.toString(), null
            )
        }
    }
}
