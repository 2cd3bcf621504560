/*
 * Provides a silent notice-channel notification that opens the splash activity above a back intent
 * when tapped. It adds no validation, image or broadcast and overrides no setup(), so the base
 * PushNotification does the rest.
 */
package com.cyvitia.app.v2.services.notification.type

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PushNotification

class CuboOfflineNotification(
    private val context: Context
) : PushNotification(context) {

    override val channelId: String
        get() = PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID

    override val channelName: String
        get() = "Cubo Notice"

    override val notificationId: Int
        get() = PushNotificationConstants.NOTICE_NOTIFICATION_ID

    override val pendingIntent: PendingIntent
        get() {
            val splashIntent = splashIntent
            // No extras are added, so the back intent receives only whatever extras splashIntent
            // already carries.
            return PendingIntent.getActivities(
                context,
                0,
                arrayOf(getBackIntent(splashIntent.extras), splashIntent),
                CuboNotificationManager.pendingIntentFlag
            )
        }

    override val soundUri: Uri?
        get() = null
}
