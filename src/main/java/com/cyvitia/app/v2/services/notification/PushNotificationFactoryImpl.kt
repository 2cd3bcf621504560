/*
 * Turns a push data map into a posted notification. `build` checks that the map is not empty and
 * that it has a non-empty "tp" entry. It then picks a PushNotification subclass from the type
 * string, assigns the type and data, runs `setup`, and posts the notification under a time-based
 * id. The instance comes back only when it was posted, and null is returned otherwise.
 */
package com.cyvitia.app.v2.services.notification

import android.content.Context
import android.text.TextUtils
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.v2.services.notification.type.AlertNotification
import com.cyvitia.app.v2.services.notification.type.CuboMomentNotification
import com.cyvitia.app.v2.services.notification.type.CuboOfflineNotification
import com.cyvitia.app.v2.services.notification.type.CuboPremiumNotification
import com.cyvitia.app.v2.services.notification.type.FirmwareUpdateNotification
import com.cyvitia.app.v2.services.notification.type.JoinFamilyNotification
import com.cyvitia.app.v2.services.notification.type.SleepAnalyticsNotification
import com.cyvitia.app.v2.services.notification.type.SupportTicketNotification

class PushNotificationFactoryImpl constructor(private val context: Context) {

    /**
     * Values fall in 0..999. For example, times ending in 5123 and 6123 both give 123, so the
     * second notification replaces the first.
     */
    private val notificationId: Int get() = (System.currentTimeMillis() % 1000).toInt()

    /**
     *  New cloud message type just add into the [when].
     */
    private fun createNotification(type: String): PushNotification =
            when (type) {
                "POST_SLEEP_ANALYSIS_REPORT" -> {
                    // Any string that matches no branch, including an empty one, falls to
                    // AlertNotification, so every type produces an instance. Several strings share
                    // one class.
                    SleepAnalyticsNotification(context)
                }

                "FW_NEW_UPDATE_AVAILABLE",
                "SSP_FW_NEW_UPDATE_AVAILABLE",
                "FW_WILL_AUTO_UPDATE",
                "FW_UPDATE_BEGINS",
                "FW_UPDATE_FINISH",
                "FW_BEGIN_AUTO_UPDATE",
                "SSP_FW_UPDATE_FINISH",
                "SSP_FW_WILL_AUTO_UPDATE",
                "SSP_OFFLINE" -> {
                    FirmwareUpdateNotification(context)
                }

                "CUBO_PREMIUM_SERVICE_BEGINS",
                "CUBO_ULTIMATE_SERVICE_BEGINS",
                "CUBO_PREMIUM_SERVICE_WAS_STOPPED",
                "CUBO_ULTIMATE_SERVICE_WAS_STOPPED",
                "CUBO_SERVICE_COMING_EXPIRED_L1_30_D",
                "CUBO_SERVICE_COMING_EXPIRED_L1_10_D",
                "FULLSCREEN_POP_UP" -> {
                    CuboPremiumNotification(context)
                }

                "SUPPORT_TICKET" -> {
                    SupportTicketNotification(context)
                }

                "CUBO_MOMENTS" -> {
                    CuboMomentNotification(context)
                }

                "CUBO_OFFLINE" -> {
                    CuboOfflineNotification(context)
                }

                "CUBO_INVITATION_JOIN" -> {
                    JoinFamilyNotification(context)
                }

                else -> {
                    AlertNotification(context)
                }
            }

    fun checkDataPayload(data: Map<String, String>): Boolean {
        // Passes any non-empty map and looks at no keys.
        return data.isNotEmpty()
    }

    fun checkNotificationTypeNotEmpty(data: Map<String, String>): Boolean {
        // A missing "tp" returns false without logging. An empty one logs an error. Otherwise the
        // whole payload is logged at debug level.
        return data["tp"]?.let {
            if (TextUtils.isEmpty(it)) {
                LogUtil.appError(LogUtil.DebugTag.FCM, "notification type is empty")
                false
            } else {
                LogUtil.appDebug(LogUtil.DebugTag.FCM, "data payload=$data")
                true
            }
        } ?: false
    }

    /**
     * The `type` argument picks the class, while "tp" is only checked to be non-empty and is never
     * compared with `type`.
     */
    fun build(type: String, data: Map<String, String>): PushNotification? {
        var result: PushNotification? = null

        if (checkDataPayload(data)) {
            if (checkNotificationTypeNotEmpty(data)) {
                createNotification(type).apply {
                    // Assigned before `setup` because the lazy builder and `title`/`body` read
                    // `data`.
                    this.type = type
                    this.data = data

                    if (this.setup()) {
                        // The qualified call uses the factory's time-based id, not the subclass's
                        // `notificationId` property. Posting happens right after `setup`, so an
                        // image shows only if `setup` adds it.
                        notify(this@PushNotificationFactoryImpl.notificationId)
                        result = this
                    }
                }
            }
        }

        return result
    }
}
