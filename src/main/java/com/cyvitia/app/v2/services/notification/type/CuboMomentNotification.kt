/*
 * Builds a notice-channel notification for a moment post. When tapped, it opens the splash
 * activity with the post id and device id as extras, above a back intent. setup() rejects payloads
 * lacking a nonempty post_id or device_id, sets the image, then defers to super.setup().
 */
package com.cyvitia.app.v2.services.notification.type

import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PushNotification
import com.cyvitia.app.v2.services.notification.PushNotificationValidation

class CuboMomentNotification(
    private val context: Context
) : PushNotification(context), PushNotificationValidation {

    override val channelId: String
        get() = PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID

    override val channelName: String
        get() = "Cubo Notice"

    override val notificationId: Int
        get() = PushNotificationConstants.NOTICE_NOTIFICATION_ID

    override val pendingIntent: PendingIntent
        get() {
            val content: Map<String, String> = this.data
            // toString() turns a missing key into the text "null", so these extras are meaningful
            // only for payloads that pass validData().
            val postMemoryId = content["post_id"].toString()
            val deviceId = content["device_id"].toString()

            val splashIntent = splashIntent
            splashIntent.putExtra("memory_post_id", postMemoryId)
            splashIntent.putExtra("device_id", deviceId)

            return PendingIntent.getActivities(
                context,
                0,
                arrayOf(getBackIntent(splashIntent.extras), splashIntent),
                CuboNotificationManager.pendingIntentFlag
            )
        }

    override val soundUri: Uri?
        get() = null

    override fun setup(): Boolean {
        if (!validData()) {
            return false
        }
        setNotificationImage()
        return super.setup()
    }

    override fun validData(): Boolean {
        val content: Map<String, String> = this.data
        // A missing key returns false straight away, and a present but empty value fails the
        // isEmpty checks, so both ids must be nonempty.
        val postId = content["post_id"] ?: return false
        val deviceId = content["device_id"] ?: return false
        return !TextUtils.isEmpty(postId) && !TextUtils.isEmpty(deviceId)
    }
}
