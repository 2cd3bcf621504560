/*
 * Handles a premium service notice. After checking that the payload has a nonempty title and body,
 * setup() sets the application's update-service flag and sends a local broadcast. It then hands
 * off to super.setup() for a silent notice-channel notification, whatever the foreground state.
 */
package com.cyvitia.app.v2.services.notification.type

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PushNotification
import com.cyvitia.app.v2.services.notification.PushNotificationTask
import com.cyvitia.app.v2.services.notification.PushNotificationValidation

class CuboPremiumNotification(
    private val context: Context
) : PushNotification(context), PushNotificationValidation, PushNotificationTask {

    override val channelId: String
        get() = PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID

    override val channelName: String
        get() = "Cubo Notice"

    override val notificationId: Int
        get() = PushNotificationConstants.NOTICE_NOTIFICATION_ID

    override val pendingIntent: PendingIntent
        get() {
            val splashIntent = splashIntent
            return PendingIntent.getActivities(
                context,
                0,
                arrayOf(getBackIntent(splashIntent.extras), splashIntent),
                CuboNotificationManager.pendingIntentFlag
            )
        }

    override val soundUri: Uri?
        get() = null

    /**
     * The broadcast carries no extras, so receivers registered with LocalBroadcastManager in this
     * process learn only that the service changed.
     */
    override fun sendBroadcast() {
        val intent = Intent()
        intent.action = "com.cyvitia.app.SERVICE_UPDATED_NOTIFY"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun setup(): Boolean {
        // An invalid payload returns false before the flag or the broadcast, so it causes no side
        // effect.
        if (!validData()) {
            return false
        }

        // Ask the app to update service status
        CuboApplication.instance.setUpdateService(true)
        this.sendBroadcast()
        return super.setup()
    }

    override fun validData(): Boolean {
        val content: Map<String, String> = this.data
        // For example, title "Upgrade" with body "" fails the isEmpty check and returns false. A
        // missing key returns false at once.
        val title = content["title"] ?: return false
        val body = content["body"] ?: return false
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(body)
    }
}
