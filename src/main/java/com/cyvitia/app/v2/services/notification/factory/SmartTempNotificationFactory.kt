/*
 * Builds SmartTemp alert notifications that open the splash screen with the device_id extra, and
 * picks the channel from the alert type. Only a low-power alert with a battery level other than
 * "0" goes to the notice channel; every other case goes to the warning channel. Validation only
 * requires a non-empty device_id.
 */
package com.cyvitia.app.v2.services.notification.factory

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PendIntentUtils

@StabilityInferred(parameters = 1)
class SmartTempNotificationFactory : NotificationFactory() {
    override fun getPendingIntent(
        context: Context,
        type: String,
        data: Map<String, String>
    ): PendingIntent {
        // Through build this runs only after validData, so device_id is present and is forwarded
        // as an extra.
        val deviceId = data["device_id"].toString()
        val intent = PendIntentUtils.getSplashIntent(context, type)
        intent.putExtra("device_id", deviceId)
        return PendingIntent.getActivities(
            context,
            0,
            arrayOf(PendIntentUtils.getBackIntent(context, intent.extras), intent),
            CuboNotificationManager.pendingIntentFlag,
        )
    }

    override fun getChannelId(type: String, data: Map<String, String>): String =
        when {
            type.equals("CUBO_ALERT_SMARTTEMP_LOW_POWER") -> {
                val alertItem = AlertNotificationFactory.getAlertItem(data)
                if (alertItem != null) {
                    // A missing battery_level counts as "0". For example, "15" selects the notice
                    // channel, while "0", an absent key or a null alert item all select the
                    // warning channel.
                    val batteryLevel =
                        (alertItem.extraInfo.get("battery_level") ?: "0") as String
                    if (batteryLevel == "0") {
                        PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID
                    } else {
                        PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID
                    }
                } else {
                    PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID
                }
            }

            // Disconnect alerts and any unrecognised type share the warning channel.
            type.equals("CUBO_ALERT_SMARTTEMP_DISCONNECT") ->
                PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID

            else -> PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID
        }

    override fun validData(data: Map<String, String>): Boolean {
        val deviceId = data["device_id"] ?: return false
        // A missing key and an empty string both reject the payload.
        return !TextUtils.isEmpty(deviceId)
    }

    override fun customBuilder(
        context: Context,
        type: String,
        data: Map<String, String>,
        builder: Notification.Builder
    ) {
        // nothing to do
    }
}
