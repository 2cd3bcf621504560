/*
 * ViewModel that keeps the user's cloud service subscriptions in a local database table and
 * reports purchase and activation results back to callers. A refresh fetches the subscribed list
 * from the service repository, then on a single background thread clears the table, inserts the
 * parsed records, writes a per-device member status to shared preferences and hands each record to
 * ServiceUtils for syncing. Free and paid subscriptions are posted through the same repository;
 * paid posts retry on transient errors using a counter shared by all calls. Ultimate trial history
 * is collected into a LiveData map that decides whether a device may still start a trial.
 */
package com.cyvitia.app.v2.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.database.ServiceItemDB
import com.cyvitia.app.database.dao.ServiceItemDao
import com.cyvitia.app.model.CuboService
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.model.DeviceService
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.Product
import com.cyvitia.app.v2.model.Service
import com.cyvitia.app.v2.model.ServiceKind
import com.cyvitia.app.v2.model.ServicePlatform
import com.cyvitia.app.v2.model.ServiceStatus
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.ServiceUtils
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ServiceViewModel(application: Application) : ViewModel() {

    private val serviceDao: ServiceItemDao = ServiceItemDB.get(application).serviceItemDao()
    /**
     * Core size 0, at most one thread and an unbounded queue mean tasks run one at a time in
     * submission order, and the worker thread ends after 60 seconds idle.
     */
    private val executorService: ExecutorService = ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue())

    /**
     * The empty map is posted, not set, so value stays null until the main thread applies it;
     * readers below treat null as "no trial recorded".
     */
    var ultimateTrialMap = MutableLiveData<Map<String, CuboService>>().apply { postValue(hashMapOf()) }
        private set
    /**
     * Shared by every subscriptionService call; set back to 0 on success and on any reported
     * failure.
     */
    var retryCount = 0
    val hasSyncService = MutableLiveData<Boolean>()

    /**
     * Results from the subscribed-service refresh; when the refresh gets as far as parsing, these
     * are invoked on the executor thread, not the main thread.
     */
    interface ServiceCallback {
        fun onSuccessful()
        fun onFailed(code: Int, message: String?)
    }

    /**
     * On failure the purchase token is handed back so the caller still has the purchase that the
     * server did not accept.
     */
    interface SubscribeCallback {
        fun onSuccessful()
        fun onFailed(code: Int, message: String?, purchaseToken: String? = null)
    }

    /**
     * Must run on the executor thread; updateServiceObj calls it before inserting the fresh list
     * so the table holds only the latest server state.
     */
    private fun resetServices() {
        serviceDao.deleteAllServices()
    }

    /**
     * A null code becomes the string "null" in the failure event, since Int?.toString() does not
     * throw.
     */
    private fun trackCloudServiceApi(isSuccess: Boolean, deviceId: String, productId: String?, message: String? = null, code: Int? = null, purchaseToken: String? = null) {
        if (isSuccess) {
            TrackUtil.trackActionServiceApiSuccess(
                    TrackDefinition.ApiEvent.CLOUD_SERVICE_PAID,
                    TrackDefinition.ApiType.CLOUD,
                    deviceId = deviceId,
                    productId = productId
            )
        } else {
            TrackUtil.trackActionServiceApiFail(
                    TrackDefinition.ApiEvent.CLOUD_SERVICE_PAID,
                    TrackDefinition.ApiType.CLOUD,
                    deviceId = deviceId,
                    productId = productId,
                    errorMsg = message,
                    errorCode = code.toString(),
                    purchaseToken = purchaseToken
            )
        }
    }

    /**
     * Builds deviceId to MemberStatus in record order; if a device appears twice, the later
     * record's status wins. When ServiceUtils has no instance or the list is empty, nothing is
     * written and the stored preference keeps its old value.
     */
    private fun updateDeviceService(services: List<CuboService>) {
        val deviceServiceMap = linkedMapOf<String, MemberStatus>()
        ServiceUtils.getInstance()?.run {
            for (service in services) {
                deviceServiceMap[service.deviceId] = this.checkServiceStatus(service, service.deviceId)
            }
        }

        if (deviceServiceMap.isNotEmpty()) {
            val deviceService = DeviceService()
            deviceService.map = deviceServiceMap
            CBSharedPreference.writeDeviceServiceToPref(CuboApplication.getInstance(), deviceService)
        }
    }

    /**
     * Queued on the single-thread executor, so it runs only after any earlier task, including the
     * fetch task that scheduled it. A missing or non-array "result" key throws and is reported as
     * onFailed(-1, message).
     */
    private fun updateServiceObj(result: JSONObject, deviceId: String, callback: ServiceCallback?) {
        executorService.execute {

            LogUtil.appDebug(LogUtil.DebugTag.SERVICE, "subscribed cubo service, result=${result}")
            val services = ArrayList<CuboService>()
            try {
                val jsonArray = result.getJSONArray("result")
                // Every stored service is deleted before the new records are read, so an empty
                // server list leaves the table empty.
                resetServices()
                if (jsonArray.length() == 0) {
                    // A null argument tells ServiceUtils that no service exists at all, in place
                    // of one call per record.
                    ServiceUtils.getInstance()?.run {
                        syncAllServices(null)
                    }
                    callback?.onSuccessful()
                    return@execute
                }

                var serviceObj: CuboService?
                for (i in 0 until jsonArray.length()) {
                    val serviceJson = jsonArray.getJSONObject(i)
                    if (serviceJson != null) {
                        serviceObj = CuboService(serviceJson)
                        services.add(serviceObj)
                    }
                }

                // Database insert comes before the per-record sync so records written here are
                // already stored when ServiceUtils syncs them.
                if (services.size > 0) {
                    serviceDao.insertServiceItems(services)
                    updateDeviceService(services)
                }

                for (service in services) {
                    ServiceUtils.getInstance()?.run {
                        syncAllServices(service)
                    }
                }

                callback?.onSuccessful()

            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onFailed(-1, e.message)
            }
        }
    }

    /**
     * Reads the "data" array; for each record whose device has no entry yet, copies the current
     * map, adds the record and posts the copy, so observers receive a new map instance. Existing
     * entries are never replaced.
     */
    private fun updateUltimateHistory(result: JSONObject) {
        var serviceObj: CuboService?
        val jsonArray = result.getJSONArray("data")
        if (jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                val serviceJson = jsonArray.getJSONObject(i)
                if (serviceJson != null) {
                    serviceObj = CuboService(serviceJson)
                    //Only add devices that have no trial entry yet
                    if (ultimateTrialMap.value?.containsKey(serviceObj.deviceId) == false) {
                        //read old map
                        val map = hashMapOf<String, CuboService>()
                        ultimateTrialMap.value?.entries?.forEach { entry ->
                            map[entry.key] = entry.value
                        }
                        //change
                        map[serviceObj.deviceId] = serviceObj
                        //assign
                        ultimateTrialMap.postValue(map)
                    }
                }
            }
        }
    }

    /**
     * True when no trial has been recorded for the device, and also while the map value is still
     * null.
     */
    fun checkAllowUltimateTrial(deviceId: String): Boolean {
        return ultimateTrialMap.value?.containsKey(deviceId) != true
    }

    /**
     * True only for a service record stored for the device whose platform is Shopify and whose
     * status is active; a missing record gives false.
     */
    fun checkCurrentServiceFromShopify(deviceId: String): Boolean {
        val serviceData = ServiceUtils.getInstance()?.getServiceData(deviceId)
        return serviceData != null && serviceData.platform == ServicePlatform.SHOPIFY.id && serviceData.status.equals(ServiceStatus.ACTIVE.id)
    }

    /**
     * Scans the whole list with no early exit; true if any entry matches the device with a paid,
     * active premium service. An empty list gives false.
     */
    fun checkPremiumPurchased(deviceId: String, list: List<CuboService>): Boolean {
        var isPurchased = false
        if (list.isNotEmpty()) {
            for (service in list) {
                if (service.deviceId == deviceId &&
                        service.serviceId == Service.PREMIUM.id &&
                        service.kind == ServiceKind.PAID.id &&
                        service.status == ServiceStatus.ACTIVE.id) {
                    isPurchased = true
                }
            }
        }
        return isPurchased
    }

    /**
     * Database query exposed as LiveData, so observers get updates whenever the table is rewritten
     * by updateServiceObj.
     */
    fun cyviTiaService(deviceId: String?, service: String?): LiveData<CuboService> {
        return serviceDao.getServiceItem(deviceId, service)
    }

    fun cyviTiaServices(service: String?): LiveData<List<CuboService>> {
        return serviceDao.getServiceItems(service)
    }

    val allCuboServices: LiveData<List<CuboService>>
        get() = serviceDao.allServiceItems

    /**
     * The network call starts on the executor; updateServiceObj then queues the parsing as a
     * second task on the same thread. On failure the error code and message are read from the
     * result, which may be null, and nothing is reported when callback is null.
     */
    fun getAllSubscribedService(deviceId: String, callback: ServiceCallback?) {
        executorService.execute {
            RepositoryProvider.providerServiceRepository()
                    .getSubscribedServices { code, isSuccessful, result ->
                        if (isSuccessful && result != null) {
                            updateServiceObj(result, deviceId, callback)
                        } else {
                            callback?.let {
                                val errorCode = CuboAPI.getErrorCodeFromErrorJsonObject(result)
                                val errorMessage = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                                LogUtil.appError(LogUtil.DebugTag.SERVICE, "fail to get subscribed service, message=$errorMessage")

                                callback.onFailed(errorCode, errorMessage)
                            }
                        }
                    }
        }
    }

    /**
     * Runs the request on the calling thread, not the executor; success records the trial entries
     * and sends a success event, failure only sends a failure event with the parsed error.
     */
    fun getUltimateTrialHistory(deviceId: String) {
        RepositoryProvider.providerServiceRepository()
                .getSubscribedHistory(deviceId, Service.ULTIMATE.id, ServiceKind.TRIAL.id, 0, 1) { code, isSuccessful, result ->
                    if (isSuccessful) {
                        updateUltimateHistory(result)
                        TrackUtil.trackActionServiceApiSuccess(
                                TrackDefinition.ApiEvent.CLOUD_GET_ULTIMATE_TRIAL_HISTORY,
                                TrackDefinition.ApiType.CLOUD,
                                deviceId = deviceId
                        )
                    } else {
                        val errorCode = CuboAPI.getErrorCodeFromErrorJsonObject(result)
                        val errorMessage = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                        TrackUtil.trackActionServiceApiFail(
                                TrackDefinition.ApiEvent.CLOUD_GET_ULTIMATE_TRIAL_HISTORY,
                                TrackDefinition.ApiType.CLOUD,
                                deviceId = deviceId,
                                errorMsg = errorMessage,
                                errorCode = errorCode.toString()
                        )
                    }

                }
    }

    /**
     * Checks the other devices, not the given one: true as soon as any different device has an
     * active Google-platform service, false when the map is null or no other device matches.
     */
    fun isAlreadySubscribed(deviceId: String): Boolean {
        var hasOtherActiveSubscription = false
        val serviceDataMap = ServiceUtils.getInstance().getServiceDataMap()
        serviceDataMap?.let { serviceMap ->
            for (service in serviceMap) {
                if (service.key != deviceId && service.value.platform.equals(ServicePlatform.GOOGLE.id) && service.value.status.equals(ServiceStatus.ACTIVE.id)) {
                    hasOtherActiveSubscription = true
                    break
                }
            }
        }

        return hasOtherActiveSubscription
    }

    /**
     * Posts a free-kind service from the app platform with no purchase token or product id; the
     * service defaults to premium.
     */
    fun premiumForFree(serviceId: String? = Service.PREMIUM.id, deviceId: String, callback: ServiceCallback?) {
        RepositoryProvider.providerServiceRepository()
                .postService(
                        deviceId,
                        serviceId,
                        ServiceKind.FREE.id,
                        ServicePlatform.CUBO_APP.id,
                        null,
                        null
                ) { code, isSuccessful, result ->
                    if (isSuccessful) {
                        LogUtil.appDebug(LogUtil.DebugTag.SERVICE, "premium For Free, result=${result}")
                        callback?.onSuccessful()
                    } else {
                        callback?.let {
                            val errorCode = CuboAPI.getErrorCodeFromErrorJsonObject(result)
                            val errorMessage = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                            LogUtil.appError(LogUtil.DebugTag.SERVICE, "fail to premium For Free, message=$errorMessage")

                            callback.onFailed(errorCode, errorMessage)
                        }
                    }
                }
    }

    /**
     * Posts a paid Google-platform subscription. Errors whose message contains one of the four
     * listed texts fail at once; others retry while retryCount is at most 3. Trace: failures at
     * counts 0, 1, 2 and 3 each retry, and the fifth failure sees 4, so five attempts are made
     * before onFailed. Retries and failure reporting happen only inside callback?.let, so a null
     * callback gets neither.
     */
    fun subscriptionService(deviceId: String, serviceId: String, purchaseToken: String, productId: String, callback: SubscribeCallback?) {
        RepositoryProvider.providerServiceRepository()
                .postService(
                        deviceId,
                        serviceId,
                        ServiceKind.PAID.id,
                        ServicePlatform.GOOGLE.id,
                        purchaseToken,
                        productId
                ) { code, isSuccessful, result ->
                    if (isSuccessful) {
                        // Cleared here so a later purchase starts with the full retry budget.
                        retryCount = 0
                        LogUtil.appDebug(LogUtil.DebugTag.SERVICE, "subscriptionService, result=${result}")
                        callback?.onSuccessful()

                        // The success event is tracked after the callback has already been told.
                        trackCloudServiceApi(true, deviceId = deviceId, productId = productId)
                    } else {
                        callback?.let {
                            val errorCode = CuboAPI.getErrorCodeFromErrorJsonObject(result)
                            val errorMessage = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                            LogUtil.appError(LogUtil.DebugTag.SERVICE, "subscriptionService, message=$errorMessage")

                            // These messages are treated as permanent, so retrying would give the
                            // same answer.
                            if (!errorMessage!!.contains("Invalid parameters") &&
                                    !errorMessage.contains("Permission denied") &&
                                    !errorMessage.contains("Not support this kind of subscription now") &&
                                    !errorMessage.contains("Invalid token")) {

                                if (retryCount <= 3) {
                                    retryCount++
                                    subscriptionService(deviceId, serviceId, purchaseToken, productId, callback)
                                } else {
                                    retryCount = 0
                                    it.onFailed(errorCode, errorMessage, purchaseToken)
                                    trackCloudServiceApi(false, deviceId = deviceId, productId = productId, message = errorMessage, code = errorCode, purchaseToken = purchaseToken)
                                }
                            } else {
                                retryCount = 0
                                it.onFailed(errorCode, errorMessage, purchaseToken)
                                trackCloudServiceApi(false, deviceId = deviceId, productId = productId, message = errorMessage, code = errorCode, purchaseToken = purchaseToken)
                            }
                        }
                    }
                }
    }

    /**
     * Ultimate service bought as the yearly product; retries and callbacks follow
     * subscriptionService.
     */
    fun subscriptionUltimateYearly(deviceId: String, purchaseToken: String, callback: SubscribeCallback?) {
        subscriptionService(deviceId, Service.ULTIMATE.id, purchaseToken, Product.ULTIMATE_YEARLY.id, callback)
    }

    /**
     * Tracking for the free premium activation; the result is passed in by the caller, since
     * premiumForFree itself tracks nothing.
     */
    fun trackActivePremiumFreeService(isSuccessful: Boolean, deviceId: String, code: Int? = null, message: String? = null) {
        if (isSuccessful) {
            TrackUtil.trackActionServiceApiSuccess(
                    TrackDefinition.ApiEvent.CLOUD_ACTIVATED_PREMIUM_FOR_FREE,
                    TrackDefinition.ApiType.CLOUD,
                    deviceId = deviceId
            )
        } else {
            TrackUtil.trackActionServiceApiFail(
                    TrackDefinition.ApiEvent.CLOUD_ACTIVATED_PREMIUM_FOR_FREE,
                    TrackDefinition.ApiType.CLOUD,
                    deviceId = deviceId,
                    errorMsg = message,
                    errorCode = code.toString()
            )
        }
    }
}
