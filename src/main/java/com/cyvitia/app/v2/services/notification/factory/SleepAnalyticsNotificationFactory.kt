/*
 * Builds the sleep-analytics notification on the notice channel; tapping it opens the splash
 * screen with the device_id passed along. The only requirement on the payload is a non-empty
 * device_id. Title, body and image come from the shared base flow.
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
class SleepAnalyticsNotificationFactory : NotificationFactory() {
    override fun getPendingIntent(
        context: Context,
        type: String,
        data: Map<String, String>
    ): PendingIntent {
        // Through build this runs only after validData has accepted the map, so device_id is
        // present here and is copied onto the splash intent as an extra.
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
        PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID

    override fun validData(data: Map<String, String>): Boolean {
        // A missing key and an empty string both reject the payload, so build returns null.
        val deviceId = data["device_id"] ?: return false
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
