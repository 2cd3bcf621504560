/*
 * Builds the family-join notification on the fixed happy channel, but only when the payload has a
 * non-empty title and body and the app is in the background. The base build flow calls validData
 * first, then getPendingIntent while it assembles the builder. customBuilder adds nothing.
 */
package com.cyvitia.app.v2.services.notification.factory

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PendIntentUtils

@StabilityInferred(parameters = 1)
class JoinFamilyNotificationFactory : NotificationFactory() {
    override fun getPendingIntent(
        context: Context,
        type: String,
        data: Map<String, String>
    ): PendingIntent {
        // The splash intent goes last in the array, so it is the activity that opens; the back
        // intent, built from the splash intent's extras, sits beneath it in the task.
        val intent = PendIntentUtils.getSplashIntent(context, type)
        return PendingIntent.getActivities(
            context,
            0,
            arrayOf(PendIntentUtils.getBackIntent(context, intent.extras), intent),
            CuboNotificationManager.pendingIntentFlag,
        )
    }

    override fun getChannelId(type: String, data: Map<String, String>): String =
        PushNotificationConstants.HAPPY_NOTIFICATION_CHANNEL_ID

    override fun validData(data: Map<String, String>): Boolean {
        val title = data["title"]
        if (title == null) {
            return false
        }
        val body = data["body"]
        if (body == null) {
            return false
        }
        // A key that is present but empty also rejects the payload, for example a map with title
        // "Hi" and body "".
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
            return false
        }
        // While the app is in the foreground this returns false, so build returns null and nothing
        // is posted.
        return !CuboApplication.getInstance().isForeground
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
