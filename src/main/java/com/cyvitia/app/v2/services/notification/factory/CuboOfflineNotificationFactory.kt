/*
 * Routes these notifications to the warning channel and leaves the builder unchanged. Tapping
 * opens the splash screen for the type above a back intent. validData accepts every payload, so no
 * key is checked.
 */
package com.cyvitia.app.v2.services.notification.factory

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PendIntentUtils

class CuboOfflineNotificationFactory : NotificationFactory() {
    override fun customBuilder(context: Context, type: String, data: Map<String, String>, builder: Notification.Builder) {}

    override fun getChannelId(type: String, data: Map<String, String>): String {
        return PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID
    }

    override fun getPendingIntent(context: Context, type: String, data: Map<String, String>): PendingIntent {
        // Only the type reaches the splash screen, since no payload values are put into the
        // intent.
        val splashIntent = PendIntentUtils.getSplashIntent(context, type)
        val intentList = arrayOf(
            PendIntentUtils.getBackIntent(context, splashIntent.extras),
            splashIntent
        )
        return PendingIntent.getActivities(context, 0, intentList, CuboNotificationManager.pendingIntentFlag)
    }

    override fun validData(data: Map<String, String>): Boolean {
        return true
    }
}
