/*
 * Turns alert push payloads into notifications. getAlertItem parses the string map into an
 * AlertItem, and the NotificationFactory overrides use it to pick a channel, build the tap intent
 * and, for six alert types, add "show detail" and "report inaccurate" buttons. Each hook parses
 * the map again on its own, so the hooks share no state beyond the map they are given. Every
 * PendingIntent here puts a back intent under the splash intent, and each uses its own request
 * code: 0, 1 or 2.
 */
package com.cyvitia.app.v2.services.notification.factory

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import com.cyvitia.app.R
import com.cyvitia.app.model.AlertItem
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PendIntentUtils

class AlertNotificationFactory : NotificationFactory()  {

    companion object {
        /**
         * Returns null when "ts" is missing or cannot be parsed as a Long. For example, ts "abc"
         * makes Long.valueOf throw, and the catch swallows it. All other keys are optional:
         * alert_id falls back to an empty string and feedback starts at -1.
         */
        fun getAlertItem(data: Map<String, String>): AlertItem? {
            try {
                val timeStampStr = data["ts"] ?: return null
                val item = AlertItem()
                item.alert_id = data["alert_id"] ?: ""
                item.ts = java.lang.Long.valueOf(timeStampStr)
                item.created = data["created"]
                item.device_id = data["device_id"]
                item.title = data["message"]
                item.tp = data["tp"]
                item.image = data["image"]
                item.params = data["params"]
                item.feedback = -1
                item.sound = data["sound"]
                return item
            } catch (e: Exception) {}
            return null
        }
    }

    /**
     * Feedback 1 is written before the item goes into the intent, so the opened screen sees a
     * report request. The item is the same object the detail action received. Request code 2 keeps
     * this PendingIntent apart from the detail one (1) and the content intent (0), because Android
     * matches PendingIntents without comparing extras.
     */
    private fun setFeedbackActionItem(context: Context, type: String, alertItem: AlertItem, builder: Notification.Builder) {
        val alertSplashIntentForFeedback = PendIntentUtils.getSplashIntent(context, type)
        alertItem.feedback = 1
        alertSplashIntentForFeedback.putExtra("alert_item", alertItem)
        // The back intent comes first and the splash intent last, so the splash screen opens on
        // top and Back returns to the back intent's screen.
        val intentListForFeedBack =
            arrayOf(
                PendIntentUtils.getBackIntent(context, alertSplashIntentForFeedback.extras),
                alertSplashIntentForFeedback
            )
        val pendingIntentForFeedback = PendingIntent.getActivities(context, 2, intentListForFeedBack, CuboNotificationManager.pendingIntentFlag)
        builder.addAction(0, context.resources.getString(R.string.notification_report_inaccurate_alert), pendingIntentForFeedback)
    }

    /**
     * Built the same way as the feedback action, but with feedback 0 and request code 1.
     */
    private fun setShowDetailActionItem(context: Context, type: String, alertItem: AlertItem, builder: Notification.Builder) {
        val alertSplashIntent = PendIntentUtils.getSplashIntent(context, type)
        alertItem.feedback = 0
        alertSplashIntent.putExtra("alert_item", alertItem)
        val intentList = arrayOf(
            PendIntentUtils.getBackIntent(context, alertSplashIntent.extras),
            alertSplashIntent
        )
        val pendingIntent = PendingIntent.getActivities(context, 1, intentList, CuboNotificationManager.pendingIntentFlag)
        builder.addAction(0, context.resources.getString(R.string.notification_show_detail), pendingIntent)
    }

    private fun shouldShowActionButtons(type: String): Boolean {
        return when (type) {
            "CUBO_ALERT_NO_MOVEMENT", "CUBO_ALERT_SAFE_ZONE", "CUBO_ALERT_DANGER_ZONE",
            "CUBO_ALERT_BABY_DETECTED", "CUBO_ALERT_NOT_IN_BED", "CUBO_ALERT_FACE_COVER" -> true
            else -> false
        }
    }

    override fun customBuilder(context: Context, type: String, data: Map<String, String>, builder: Notification.Builder) {
        // An unparsable payload adds no buttons instead of failing the build. The detail action is
        // added before the feedback action, and that sets the button order.
        val alertItem = getAlertItem(data) ?: return
        if (shouldShowActionButtons(type)) {
            setShowDetailActionItem(context, type, alertItem, builder)
            setFeedbackActionItem(context, type, alertItem, builder)
        }
    }

    override fun getChannelId(type: String, data: Map<String, String>): String {
        return when (type) {
            "CUBO_ALERT_NO_MOVEMENT" -> {
                val alertData = getAlertItem(data)
                if (alertData != null) {
                    // Missing keys default to "0", so only ai_mode "1" together with baby_state
                    // "1" selects the critical channel. For example, ai_mode "1" with baby_state
                    // "0" stays on the SSP channel.
                    val aiMode = alertData.extraInfo.get("ai_mode") as String? ?: "0"
                    val babyState = alertData.extraInfo.get("baby_state") as String? ?: "0"
                    if (aiMode == "1" && babyState == "1") PushNotificationConstants.CRITICAL_ALERT_NOTIFICATION_CHANNEL_ID else PushNotificationConstants.SSP_NOTIFICATION_CHANNEL_ID
                } else {
                    PushNotificationConstants.SSP_NOTIFICATION_CHANNEL_ID
                }
            }
            "CUBO_ALERT_SAFE_ZONE", "CUBO_ALERT_SMARTTEMP_LOW", "CUBO_ALERT_SMARTTEMP_HIGH" -> PushNotificationConstants.ALERT_NOTIFICATION_CHANNEL_ID
            "CUBO_ALERT_DANGER_ZONE" -> PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID
            "CUBO_ALERT_NOT_IN_BED" -> PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID
            "CUBO_ALERT_FACE_COVER" -> PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID
            "CUBO_ALERT_COUGH" -> PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID
            "CUBO_ALERT_CRY" -> PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID
            else -> PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID
        }
    }

    override fun getPendingIntent(context: Context, type: String, data: Map<String, String>): PendingIntent {
        val alertSplashIntent = PendIntentUtils.getSplashIntent(context, type)
        // alertItem is null here when ts is missing or unparsable. Otherwise its feedback stays at
        // the -1 set during parsing.
        val alertItem = getAlertItem(data)
        alertSplashIntent.putExtra("alert_item", alertItem)
        val intentList = arrayOf(
            PendIntentUtils.getBackIntent(context, alertSplashIntent.extras),
            alertSplashIntent
        )
        return PendingIntent.getActivities(context, 0, intentList, CuboNotificationManager.pendingIntentFlag)
    }

    override fun validData(data: Map<String, String>): Boolean {
        return getAlertItem(data) != null
    }
}
