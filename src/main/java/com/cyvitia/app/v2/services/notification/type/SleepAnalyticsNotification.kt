/*
 * Builds the notification for a sleep report update push. setup first checks that the payload
 * carries a non-empty device_id, then sends a local broadcast, then defers to the base class
 * setup, so an invalid payload produces neither the broadcast nor the notification. Tapping the
 * notification opens a two-activity stack: the base class splash intent, carrying the device id,
 * sits on top of a back intent built from that splash intent's extras.
 */
package com.cyvitia.app.v2.services.notification.type

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.R
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PushNotification
import com.cyvitia.app.v2.services.notification.PushNotificationTask
import com.cyvitia.app.v2.services.notification.PushNotificationValidation

/**
 * Sleep Analytics Notification
 */
class SleepAnalyticsNotification (private val context: Context) : PushNotification(context), PushNotificationValidation, PushNotificationTask {

    /**
     * The id and channel come from the happy-notification constants, not from a sleep-specific
     * pair.
     */
    override val notificationId = PushNotificationConstants.HAPPY_NOTIFICATION_ID
    override val channelId = PushNotificationConstants.HAPPY_NOTIFICATION_CHANNEL_ID
    override val channelName = "Cubo Moment"
    /**
     * The sound URI is rebuilt on every read as an android.resource URI pointing at the raw alert
     * tone in this app's package.
     */
    override val soundUri: Uri get() = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.alert_tone_04)
    override val pendingIntent: PendingIntent get() {

        val deviceId = data.get("device_id").toString()
        val intent = splashIntent
        intent.putExtra("device_id", deviceId)

        // getActivities treats the last intent as the top of the stack, so Back from the splash
        // activity lands on the activity of the back intent.
        return PendingIntent.getActivities(
            context,
            0,
            arrayOf<Intent>(getBackIntent(intent.extras), intent),
            CuboNotificationManager.pendingIntentFlag
        )
    }

    override fun sendBroadcast() {

        val intent = Intent()
        // Only receivers registered through LocalBroadcastManager in this process receive this
        // action.
        intent.action = "com.cyvitia.app.SLEEP_REPORT_UPDATED_NOTIFY"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    // sends a local broadcast before the notification is set up
    override fun setup(): Boolean {

        // Validation runs before the broadcast, so a payload without a device id leaves listeners
        // untouched.
        if (!validData()) return false

        // Local broadcast that the sleep report was updated
        sendBroadcast()

        return super.setup()
    }

    override fun validData(): Boolean {

        // A missing key, a null value or an empty string all make this return false.
        val deviceId = data["device_id"] as String? ?: return false

        return !TextUtils.isEmpty(deviceId)
    }
}
