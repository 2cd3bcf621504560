/*
 * Posts these notifications to the notice channel with no builder changes, and opens the splash
 * screen for the type above a back intent on tap. validData is the only method that reads the
 * payload: it requires both title and body to be present and non-empty.
 */
package com.cyvitia.app.v2.services.notification.factory

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.text.TextUtils
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PendIntentUtils

class CuboServiceNotificationFactory : NotificationFactory() {
    override fun customBuilder(context: Context, type: String, data: Map<String, String>, builder: Notification.Builder) {}

    override fun getChannelId(type: String, data: Map<String, String>): String {
        return PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID
    }

    override fun getPendingIntent(context: Context, type: String, data: Map<String, String>): PendingIntent {
        val splashIntent = PendIntentUtils.getSplashIntent(context, type)
        val intentList = arrayOf(
            PendIntentUtils.getBackIntent(context, splashIntent.extras),
            splashIntent
        )
        return PendingIntent.getActivities(context, 0, intentList, CuboNotificationManager.pendingIntentFlag)
    }

    override fun validData(data: Map<String, String>): Boolean {
        // A missing key returns false straight from the function. For example, title "Hi" with
        // body "" fails isEmpty and returns false.
        return !(TextUtils.isEmpty(data["title"] ?: return false) ||
                TextUtils.isEmpty(data["body"] ?: return false))
    }
}
