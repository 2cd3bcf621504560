/*
 * Provides a silent notice-channel notification for firmware update messages. For type
 * FW_UPDATE_FINISH only, it first sends a local broadcast. setup() runs that broadcast check and
 * then defers to super.setup() with no payload validation, so every firmware type is passed on.
 */
package com.cyvitia.app.v2.services.notification.type

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PushNotification
import com.cyvitia.app.v2.services.notification.PushNotificationTask

class FirmwareUpdateNotification(
    private val context: Context
) : PushNotification(context), PushNotificationTask {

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

    override fun sendBroadcast() {
        // Any other type string sends nothing here but still reaches super.setup().
        if (this.type == "FW_UPDATE_FINISH") {
            val intent = Intent()
            intent.action = "com.cyvitia.app.FIRMWARE_UPDATED_NOTIFY"
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    override fun setup(): Boolean {
        // The broadcast goes out before super.setup() runs, whatever super.setup() returns.
        this.sendBroadcast()
        return super.setup()
    }
}
