/*
 * Stores one CuboService per device id and turns it, with the device's role and generation from
 * CameraManager, into a MemberStatus and feature-visibility answers. syncAllServices fills the map
 * one service at a time or clears it when given null. getMemberStatus treats an empty map as "no
 * services loaded" and picks a default by device generation; otherwise it maps the stored
 * service's serviceId and kind. The class is shared through getInstance, and the map has no
 * synchronization.
 */
package com.cyvitia.app.v2.utils

import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.model.CuboService
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.Service
import com.cyvitia.app.v2.model.ServiceKind

class ServiceUtils {
    // Device id, Service product
    private var cuboServicesMap: MutableMap<String, CuboService> = HashMap()

    /**
     * Returns null when the device id has no entry.
     */
    fun getServiceData(deviceId: String): CuboService? {
        if (cuboServicesMap.containsKey(deviceId)) {
            return cuboServicesMap[deviceId]
        } else {
            return null
        }
    }

    /**
     * Returns the live map; after syncAllServices(null) replaces it, an earlier returned map keeps
     * the old entries.
     */
    fun getServiceDataMap(): Map<String, CuboService> {
        return cuboServicesMap
    }

    /**
     * A service with a null deviceId is ignored; a second service for the same id overwrites the
     * first.
     */
    fun syncAllServices(service: CuboService?) {
        if (service == null) {
            cuboServicesMap = HashMap()
        } else {
            service.deviceId?.run {
                cuboServicesMap[this] = service
            }
        }
    }


    /**
     * Empty 服务
     */
    fun isNoServiceState(deviceId: String): Boolean {
        return getMemberStatus(deviceId) == MemberStatus.NULL
    }

    /**
     * L1 服务
     */
    fun isL1ServiceState(deviceId: String): Boolean {
        return getMemberStatus(deviceId) == MemberStatus.STANDARD
    }

    /**
     * Premium 服务 (含 Premium Free)
     */
    fun isPremiumServiceState(deviceId: String): Boolean {
        // Calls getMemberStatus twice, so CameraManager is queried twice per check.
        return getMemberStatus(deviceId) == MemberStatus.PREMIUM ||
                getMemberStatus(deviceId) == MemberStatus.PREMIUM_FOR_FREE
    }

    /**
     * Ultimate 服务 (含 Trial)
     */
    fun isUltimateServiceState(deviceId: String): Boolean {
        return getMemberStatus(deviceId) == MemberStatus.ULTIMATE ||
                getMemberStatus(deviceId) == MemberStatus.ULTIMATE_FOR_TRIAL
    }

    // To Check Service Status

    fun serviceActivated(deviceId: String) = getMemberStatus(deviceId) != MemberStatus.NULL

    fun settingsBreathingVisible(deviceId: String?) = isOwnerWithAngel(deviceId)

    fun settingsCoughVisible(deviceId: String?) = isOwnerWithAngel(deviceId)

    fun settingsSmartTempVisible(deviceId: String?) = isOwnerWithAngel(deviceId)

    /**
     * For example, a non-OTHERS role on a device where isNotGen1Device is true gives true whatever
     * the service; otherwise PREMIUM or PREMIUM_FOR_FREE is required.
     */
    fun settingsCuboAICareVisible(deviceId: String?): Boolean {
        // getRole is called before the blank check, so it also receives null or blank ids.
        val role = CameraManager.getInstance().getRole(deviceId)
        return if (deviceId.isNullOrBlank() || role == null) {
            false
        } else {
            when {
                role == CuboConstants.MemberRole.OTHERS.toString() -> false
                CameraManager.getInstance().isNotGen1Device(deviceId) -> true
                else -> isPremiumServiceState(deviceId)
            }
        }
    }

    fun timeLineRecordBtnVisible(deviceId: String?): Boolean {
        val role = CameraManager.getInstance().getRole(deviceId)
        return if (deviceId.isNullOrBlank() || role == null) {
            false
        } else {
            when {
                // Paid status is checked before the role, so a device with OTHERS role but a
                // premium or ultimate service still shows the button.
                isPremiumServiceState(deviceId) || isUltimateServiceState(deviceId) -> true
                role == CuboConstants.MemberRole.OTHERS.toString() -> false
                CameraManager.getInstance().isNotGen1Device(deviceId) -> true
                else -> false
            }
        }
    }

    fun saPremiumPopViewVisible(deviceId: String?) = isOwnerWithAngel(deviceId)

    fun safetyRoiMeasurementVisible(deviceId: String?) = isOwnerWithAngel(deviceId)

    /**
     * Shown only when the device has neither premium nor ultimate, isNotGen1Device is true, and
     * the role is known and not OTHERS.
     */
    fun memoryListPremiumCardVisible(deviceId: String?): Boolean {
        val role = CameraManager.getInstance().getRole(deviceId)
        return if (deviceId.isNullOrBlank() || role == null) {
            false
        } else {
            when {
                isPremiumServiceState(deviceId) || isUltimateServiceState(deviceId) -> false
                CameraManager.getInstance().isNotGen1Device(deviceId).not() -> false
                role == CuboConstants.MemberRole.OTHERS.toString() -> false
                else -> true
            }
        }
    }

    /**
     * 角色不是 OTHERS，且裝置不是 Gen1
     */
    private fun isOwnerWithAngel(deviceId: String?): Boolean {
        val role = CameraManager.getInstance().getRole(deviceId)
        // Same rule as the role and generation branches of settingsCuboAICareVisible, but without
        // any service check.
        return when {
            deviceId.isNullOrBlank() || role == null -> false
            role == CuboConstants.MemberRole.OTHERS.toString() -> false
            else -> CameraManager.getInstance().isNotGen1Device(deviceId)
        }
    }

    fun isOtherFamily(deviceId: String?): Boolean {
        val role = CameraManager.getInstance().getRole(deviceId)
        // True only when a role is found for a non-blank id and it equals OTHERS.
        if (deviceId.isNullOrBlank() || role == null) {
            return false
        } else {
            return role == CuboConstants.MemberRole.OTHERS.toString()
        }
    }

    fun getMemberStatus(deviceId: String): MemberStatus {
        val donotgen1Device = CameraManager.getInstance().isNotGen1Device(deviceId)
        val service = getServiceData(deviceId)
        // The empty-map case applies only before any service is synced: then a device where
        // isNotGen1Device is true gets NULL and any other gets CARE_FOR_FREE.
        return if (cuboServicesMap.isEmpty()) {
            if (donotgen1Device) MemberStatus.NULL else MemberStatus.CARE_FOR_FREE
        } else {
            // Once the map has any entry, a device missing from it gets a null service and so
            // NULL, not the empty-map default.
            checkServiceStatus(service, deviceId)
        }
    }

    /**
     * The deviceId parameter is not read; the result depends only on serviceId and kind.
     */
    fun checkServiceStatus(service: CuboService?, deviceId: String?): MemberStatus {
        return service?.run {
            when (this.serviceId) {
                Service.L1.id -> MemberStatus.STANDARD
                // For example, a service with the L2 id gives CARE_FOR_FREE regardless of kind.
                Service.L2.id -> {
                    MemberStatus.CARE_FOR_FREE
                }
                Service.PREMIUM.id -> {
                    when (this.kind) {
                        // Only the FREE kind gives PREMIUM_FOR_FREE; any other kind, including
                        // TRIAL, gives PREMIUM.
                        ServiceKind.FREE.id -> MemberStatus.PREMIUM_FOR_FREE
                        else -> MemberStatus.PREMIUM
                    }
                }
                Service.ULTIMATE.id -> {
                    when (this.kind) {
                        // Only the TRIAL kind gives ULTIMATE_FOR_TRIAL; any other kind gives
                        // ULTIMATE.
                        ServiceKind.TRIAL.id -> MemberStatus.ULTIMATE_FOR_TRIAL
                        else -> MemberStatus.ULTIMATE
                    }
                }
                else -> MemberStatus.NULL
            }
        } ?: MemberStatus.NULL
    }

    companion object {
        private var instance: ServiceUtils? = null

        /**
         * The instance is created on first call. Synchronized, so concurrent first calls get one
         * instance; never null.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ServiceUtils = instance ?: ServiceUtils().also { instance = it }
    }
}
