/*
 * Handles a family-join invitation. It validates a nonempty title and body, sets the application's
 * update-invitation flag and sends a local broadcast, then calls super.setup() only while the app
 * is in the background. It uses the happy channel and id and plays the bundled invitation sound.
 */
package com.cyvitia.app.v2.services.notification.type

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PushNotification
import com.cyvitia.app.v2.services.notification.PushNotificationTask
import com.cyvitia.app.v2.services.notification.PushNotificationValidation

class JoinFamilyNotification(
    private val context: Context
) : PushNotification(context), PushNotificationValidation, PushNotificationTask {

    override val channelId: String
        get() = PushNotificationConstants.HAPPY_NOTIFICATION_CHANNEL_ID

    override val channelName: String
        get() = "Cubo Moment"

    override val notificationId: Int
        get() = PushNotificationConstants.HAPPY_NOTIFICATION_ID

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

    /**
     * Refers to the sound by its numeric resource id, not by name as the alert sounds do; an
     * android.resource URI resolves to the raw resource either way.
     */
    override val soundUri: Uri
        get() = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.invitation)

    override fun sendBroadcast() {
        val intent = Intent()
        intent.action = "com.cyvitia.app.INVITATION_UPDATED_NOTIFY"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun setup(): Boolean {
        // An invalid payload returns false before the flag or the broadcast is touched. For
        // example, a missing body makes validData() return false at its elvis.
        if (!validData()) {
            return false
        }
        // Ask the app to update invitations
        CuboApplication.instance.setUpdateInvitation(true)
        // The flag and the broadcast run in both foreground and background. The && then
        // short-circuits, so in the foreground false is returned and super.setup() is never
        // called. Swapping the operands would call super.setup() every time.
        this.sendBroadcast()
        // Posted only while the app is in the background; in the foreground the broadcast above
        // refreshes the visible app.
        return !CuboApplication.instance.isForeground() && super.setup()
    }

    override fun validData(): Boolean {
        // Same rule as the premium notice: both keys must be present and nonempty.
        val content: Map<String, String> = this.data
        val title = content["title"] ?: return false
        val body = content["body"] ?: return false
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(body)
    }
}
