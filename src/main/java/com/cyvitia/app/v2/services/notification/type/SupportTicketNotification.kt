/*
 * Builds the notification for a support ticket push. It has no sound, and tapping it opens the
 * splash intent with the ticket id over a back intent. setup validates the payload; validData also
 * makes sure the Zendesk Support SDK is initialised and asks it to refresh the ticket. Only when
 * that check passes is a one-time UpdateSupportTicketBadge worker enqueued and the base setup run.
 */
package com.cyvitia.app.v2.services.notification.type

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PushNotification
import com.cyvitia.app.v2.services.notification.PushNotificationValidation
import com.cyvitia.app.v2.services.notification.worker.UpdateSupportTicketBadge
import zendesk.core.Zendesk
import zendesk.support.Support

/**
 * Support Ticket Notification
 */
class SupportTicketNotification (private val context: Context) : PushNotification(context), PushNotificationValidation {

    override val notificationId = PushNotificationConstants.NOTICE_NOTIFICATION_ID
    override val channelId = PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID
    override val channelName = "Cubo Notice"
    /**
     * The value is null, so unlike the sleep notification no raw tone URI is supplied.
     */
    override val soundUri: Uri? = null
    override val pendingIntent: PendingIntent get() {

        val ticketId = data.get("ticket_id").toString()
        val intent = splashIntent
        intent.putExtra("ticket_id", ticketId)

        return PendingIntent.getActivities(
            context,
            0,
            arrayOf<Intent>(getBackIntent(intent.extras), intent),
            CuboNotificationManager.pendingIntentFlag
        )
    }

    // enqueues a badge update before the notification is set up
    override fun setup(): Boolean {

        if (!validData()) return false

        // update the support ticket badge in the background
        val request = OneTimeWorkRequest.Builder(UpdateSupportTicketBadge::class.java).build()
        // The badge update runs asynchronously through the base class workManager, so super.setup
        // does not wait for it.
        workManager.enqueue(request)

        return super.setup()
    }

    override fun validData(): Boolean {

        val ticketId = data["ticket_id"] as String? ?: return false
        if (TextUtils.isEmpty(ticketId)) return false

        // only valid when the request could not be refreshed
        val support = Support.INSTANCE
        // Support is initialised with the Zendesk instance on demand, because refreshRequest is
        // called on it next.
        if (!support.isInitialized) support.init(Zendesk.INSTANCE)

        // Example: if refreshRequest returns true for ticket "123", validData returns false and
        // setup returns false. No badge worker is enqueued and no notification is set up.
        return !support.refreshRequest(ticketId, context)
    }

}
