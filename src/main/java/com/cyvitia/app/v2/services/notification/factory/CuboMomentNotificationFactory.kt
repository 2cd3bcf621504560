/*
 * Builds notifications for moment posts. validData requires a non-empty post_id and device_id, and
 * getPendingIntent passes those two values to the splash screen. The splash screen sits above a
 * back intent that gets the same extras, because they are set before getBackIntent reads them. The
 * channel is the notice channel and the builder is left unchanged.
 */
package com.cyvitia.app.v2.services.notification.factory

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.text.TextUtils
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PendIntentUtils

class CuboMomentNotificationFactory : NotificationFactory() {
    override fun customBuilder(context: Context, type: String, data: Map<String, String>, builder: Notification.Builder) {}

    override fun getChannelId(type: String, data: Map<String, String>): String {
        return PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID
    }

    override fun getPendingIntent(context: Context, type: String, data: Map<String, String>): PendingIntent {
        // toString turns a missing key into the text "null", so callers need validData to pass
        // before calling this.
        val postId = data["post_id"].toString()
        val deviceId = data["device_id"].toString()
        val splashIntent = PendIntentUtils.getSplashIntent(context, type)
        splashIntent.putExtra("memory_post_id", postId)
        splashIntent.putExtra("device_id", deviceId)
        val intentList = arrayOf(
            PendIntentUtils.getBackIntent(context, splashIntent.extras),
            splashIntent
        )
        return PendingIntent.getActivities(context, 0, intentList, CuboNotificationManager.pendingIntentFlag)
    }

    override fun validData(data: Map<String, String>): Boolean {
        // A missing key returns false from the whole function through the elvis operator. An empty
        // string, such as post_id "", fails isEmpty and also gives false.
        return !(TextUtils.isEmpty(data["post_id"] ?: return false) ||
                TextUtils.isEmpty(data["device_id"] ?: return false))
    }
}
