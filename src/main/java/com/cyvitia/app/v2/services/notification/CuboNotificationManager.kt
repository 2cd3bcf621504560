/*
 * Turns push-message data maps into Android system notifications, and for some kinds also sends
 * local broadcasts inside the app. notify reads the "tp" key through getNotificationType, picks a
 * factory for that type, may send a broadcast first, and for several types returns null without
 * posting while the app is in the foreground. A built notification goes to doNotify, which posts a
 * per-channel group summary and then the notification itself. nofity packs a title and message
 * into the same map shape, and checkFullScreenPopupNotification hands full-screen popups to a view
 * model.
 */
package com.cyvitia.app.v2.services.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.v2.services.notification.factory.AlertNotificationFactory
import com.cyvitia.app.v2.services.notification.factory.CuboFWUpdateNotificationFactory
import com.cyvitia.app.v2.services.notification.factory.CuboMomentNotificationFactory
import com.cyvitia.app.v2.services.notification.factory.CuboOfflineNotificationFactory
import com.cyvitia.app.v2.services.notification.factory.CuboServiceNotificationFactory
import com.cyvitia.app.v2.services.notification.factory.JoinFamilyNotificationFactory
import com.cyvitia.app.v2.services.notification.factory.SleepAnalyticsNotificationFactory
import com.cyvitia.app.v2.services.notification.factory.SmartTempNotificationFactory
import com.cyvitia.app.v2.services.notification.factory.SupportTicketNotificatorFactory
import com.cyvitia.app.v2.utils.PIPUtils
import com.cyvitia.app.viewmodel.AnnounceViewModel

object CuboNotificationManager {
    /**
     * Current millis modulo 1000 gives ids 0..999, e.g. 12345 -> 345; two notifications whose
     * times share a remainder get the same id, and the later replaces the earlier.
     */
    private fun getNotificationId() = (System.currentTimeMillis() % 1000).toInt()

    /**
     * FLAG_IMMUTABLE stops the receiver from altering the intent; FLAG_UPDATE_CURRENT makes a
     * matching existing PendingIntent take the new intent's extras instead of keeping the old
     * ones.
     */
    val pendingIntentFlag: Int
        get() = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

    private fun doNotify(context: Context, notification: Notification) {
        val manager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Request code 0 with the same back intent on every call, so all summaries share one
        // PendingIntent, refreshed by FLAG_UPDATE_CURRENT.
        val notificationIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            PendIntentUtils.getBackIntent(context),
            pendingIntentFlag
        )

        // Summary on the notification's own channel, grouped by channel id; GROUP_ALERT_CHILDREN
        // keeps the summary silent so only the child notifications alert.
        val updatedNotification: Notification =
            Notification.Builder(context, notification.channelId)
                .setSmallIcon(R.drawable.logo_notification)
                .setContentIntent(notificationIntent)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setGroup(notification.channelId)
                .setGroupAlertBehavior(Notification.GROUP_ALERT_CHILDREN)
                .setGroupSummary(true)
                .setShowWhen(true)
                .build()

        // The summary id comes from NotifyChannelManager per channel, so each channel keeps one
        // summary that is replaced on repeat, while the child gets a time-based id.
        manager.notify(NotifyChannelManager.getNotificationId(notification.channelId), updatedNotification)
        manager.notify(getNotificationId(), notification)

        LogUtil.appDebug(LogUtil.DebugTag.FCM, "Do notification: ${notification.channelId}")
    }

    /**
     * Returns the "tp" value, or null when the map is null or empty, the key is missing, or the
     * value is empty (that last case is logged as an error).
     */
    private fun getNotificationType(data: Map<String, String>?): String? {
        if (data != null && data.isNotEmpty()) {
            val type: String? = data["tp"]
            if (type != null) {
                if (TextUtils.isEmpty(type)) {
                    LogUtil.appError(LogUtil.DebugTag.FCM, "notification type is empty")
                    return null
                } else {
                    LogUtil.appDebug(LogUtil.DebugTag.FCM, "data payload=$type")
                }
                return type
            }
        }
        return null
    }

    ///////////////////////////////////////////////////////////////////
    //////////////////////////// BROADCAST ////////////////////////////
    //////////////////////////////////////////////////////////////////
    private fun sendServiceUpdateBroadcast(context: Context, data: Map<String, String>) {
        // Local broadcasts reach only receivers registered in this app's process; this one carries
        // no extras.
        val intent = Intent()
        intent.action = "com.cyvitia.app.SERVICE_UPDATED_NOTIFY"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun sendFamilyJoinBroadcast(context: Context) {
        val intent = Intent()
        intent.action = "com.cyvitia.app.INVITATION_UPDATED_NOTIFY"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun sendFirmwareUpdateBroadcast(context: Context, type: String) {
        // Only FW_UPDATE_FINISH broadcasts; every other firmware type, SSP_FW_UPDATE_FINISH
        // included, sends nothing here.
        when (type) {
            "FW_UPDATE_FINISH" -> {
                val intent = Intent()
                intent.action = "com.cyvitia.app.FIRMWARE_UPDATED_NOTIFY"
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    private fun sendSleepReportBroadcast(context: Context, data: Map<String, String>) {
        val intent = Intent()
        intent.action = "com.cyvitia.app.SLEEP_REPORT_UPDATED_NOTIFY"
        // The device_id extra is added only when the payload has it; otherwise the broadcast goes
        // out without it.
        data["device_id"]?.let { cuboId ->
            intent.putExtra("device_id", cuboId)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun sendSmartTempBroadcast(context: Context, data: Map<String, String>) {
        val intent = Intent()
        intent.action = "com.cyvitia.SYNC_SMART_TEMP_INFO"
        data["device_id"]?.let { cuboId ->
            intent.putExtra("device_id", cuboId)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun sendAlertInAppNotifyBroadcast(context: Context, data: Map<String, String>) {
        val intent = Intent()
        intent.action = "com.cyvitia.app.IN_APP_ALERT_TOAST"
        // The map is copied into a HashMap because putExtra needs a Serializable value and the Map
        // interface is not one.
        intent.putExtra("alert_data", HashMap(data))
        intent.putExtra("alert_item", AlertNotificationFactory.getAlertItem(data))
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Only these six of the alert types can be shown in-app; the rest of the alert branch always
     * ends in a system notification.
     */
    private fun shouldShowInAppNotifications(type: String): Boolean {
        return when (type) {
            "CUBO_ALERT_SMARTTEMP_HIGH",
            "CUBO_ALERT_NO_MOVEMENT",
            "CUBO_ALERT_SAFE_ZONE",
            "CUBO_ALERT_DANGER_ZONE",
            "CUBO_ALERT_SMARTTEMP_LOW",
            "CUBO_ALERT_FACE_COVER" -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    ///////////////////////////////////////////////////////////////////
    //////////////////// PUSH TYPE TO NOTIFICATION ////////////////////
    //////////////////////////////////////////////////////////////////

    /**
     * description: send a push of the given type with a title and message.
     */
    fun nofity(context: Context, type: String, title: String, content: String) : Notification ? {
        // Builds the same map shape a push payload has, so the call takes the full notify path,
        // broadcasts and foreground checks included.
        val data = mapOf("tp" to type, "title" to title, "message" to content)
        return CuboNotificationManager.notify(context, data)
    }

    fun checkFullScreenPopupNotification(viewModel: AnnounceViewModel, data: Map<String, String>) {
        val type = getNotificationType(data)
        // Only FULLSCREEN_POP_UP is forwarded; nothing is posted here, and notify separately
        // suppresses this type while the app is in the foreground.
        if (type == "FULLSCREEN_POP_UP") {
            viewModel.addAnnounceItemFromNotification(data)
        }
    }

    fun notify(context: Context, data: Map<String, String>): Notification? {
        getNotificationType(data)?.let { type ->
            var notification: Notification? = null

            when (type) {
                "CUBO_PREMIUM_SERVICE_BEGINS",
                "CUBO_ULTIMATE_SERVICE_BEGINS" -> {
                    // The broadcast goes out before the factory runs and whether or not the app is
                    // in the foreground.
                    sendServiceUpdateBroadcast(context, data)
                    notification =
                        CuboServiceNotificationFactory().build(context, type, data)
                }

                "FULLSCREEN_POP_UP",
                "CUBO_SERVICE_COMING_EXPIRED_L1_10_D",
                "CUBO_SERVICE_COMING_EXPIRED_L1_30_D" -> {
                    // In the foreground these types are dropped entirely: no broadcast, no
                    // notification, null returned.
                    if (CuboApplication.instance.isForeground()) {
                        return null
                    }
                    notification =
                        CuboServiceNotificationFactory().build(context, type, data)
                }

                "CUBO_PREMIUM_SERVICE_WAS_STOPPED",
                "CUBO_ULTIMATE_SERVICE_WAS_STOPPED" -> {
                    sendServiceUpdateBroadcast(context, data)
                    notification =
                        CuboServiceNotificationFactory().build(context, type, data)
                }

                "CUBO_ALERT_SMARTTEMP_HIGH",
                "CUBO_ALERT_NO_MOVEMENT",
                "CUBO_ALERT_SAFE_ZONE",
                "CUBO_ALERT_DANGER_ZONE",
                "CUBO_ALERT_COUGH",
                "CUBO_ALERT_BABY_DETECTED",
                "CUBO_ALERT_CRY",
                "CUBO_ALERT_SMARTTEMP_LOW",
                "CUBO_ALERT_TEMPERATURE",
                "CUBO_ALERT_NOT_IN_BED",
                "CUBO_ALERT_HUMIDITY",
                "CUBO_ALERT_FACE_COVER" -> {
                    // show in-app notification when no PIP view displayed and foreground
                    if (shouldShowInAppNotifications(type)
                        && CuboApplication.instance.isForeground()
                        && !PIPUtils.isPIPRunning()
                    ) {
                        // In-app path, e.g. CUBO_ALERT_SMARTTEMP_HIGH in the foreground with no
                        // PIP sends a smart-temp sync and an in-app alert and returns null;
                        // CUBO_ALERT_CRY in the same state skips this block and gets a system
                        // notification.
                        if (type == "CUBO_ALERT_SMARTTEMP_LOW"
                            || type == "CUBO_ALERT_SMARTTEMP_HIGH") {
                            sendSmartTempBroadcast(context, data)
                        }
                        sendAlertInAppNotifyBroadcast(context, data)
                        return null
                    }
                    notification =
                        AlertNotificationFactory().build(context, type, data)
                }

                "CUBO_ALERT_SMARTTEMP_DISCONNECT",
                "CUBO_ALERT_SMARTTEMP_LOW_POWER" -> {
                    // The sync broadcast is sent first, so it still goes out when the foreground
                    // check below drops the notification.
                    sendSmartTempBroadcast(context, data)
                    if (CuboApplication.instance.isForeground()) {
                        return null
                    }
                    notification =
                        SmartTempNotificationFactory().build(context, type, data)
                }

                "SSP_OFFLINE",
                "CUBO_OFFLINE" -> {
                    notification =
                        CuboOfflineNotificationFactory().build(context, type, data)
                }

                "SSP_FW_NEW_UPDATE_AVAILABLE",
                "FW_NEW_UPDATE_AVAILABLE",
                "FW_WILL_AUTO_UPDATE",
                "FW_BEGIN_AUTO_UPDATE",
                "FW_UPDATE_BEGINS",
                "FW_UPDATE_FINISH",
                "SSP_FW_WILL_AUTO_UPDATE",
                "SSP_FW_UPDATE_FINISH" -> {
                    // All eight firmware types build a notification, but the broadcast fires only
                    // for FW_UPDATE_FINISH.
                    sendFirmwareUpdateBroadcast(context, type)
                    notification =
                        CuboFWUpdateNotificationFactory().build(context, type, data)
                }

                "CUBO_MONTHLY_HIGHLIGHTS",
                "CUBO_DAILY_HIGHLIGHTS",
                "CUBO_MOMENTS" -> {
                    notification =
                        CuboMomentNotificationFactory().build(context, type ,data)
                }
                "SUPPORT_TICKET" -> {
                    // Support tickets are posted only when the app is not in the foreground.
                    if (CuboApplication.instance.isForeground()) {
                        return null
                    }
                    notification =
                        SupportTicketNotificatorFactory().build(context, type, data)
                }
                "CUBO_INVITATION_JOIN" -> {
                    // The invitation broadcast has no extras and is sent whatever the factory
                    // returns.
                    sendFamilyJoinBroadcast(context)
                    notification =
                        JoinFamilyNotificationFactory().build(context, type, data)
                }
                "POST_SLEEP_ANALYSIS_REPORT" -> {
                    // The sleep report broadcast carries device_id when present, and is sent
                    // before the notification is built.
                    sendSleepReportBroadcast(context, data)
                    notification =
                        SleepAnalyticsNotificationFactory().build(context, type, data)
                }
            }
            // A factory can return null, in which case nothing is posted; the value returned is
            // the child notification, not the group summary.
            notification?.let {
                doNotify(context, it)
                return it
            }
        }

        // Reached when the type is missing or empty, matches no branch, or its factory returned
        // null.
        return null
    }

    fun changeNotificationSound(channelId: String, uri: Uri) {
    }

    fun enableDNDMode(channelId: String, enable: Boolean) {
    }
}
