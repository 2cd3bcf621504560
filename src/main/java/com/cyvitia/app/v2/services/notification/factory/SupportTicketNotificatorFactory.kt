/*
 * Builds support-ticket notifications on the notice channel; tapping one opens the splash screen
 * with the ticket_id extra. Validation needs a non-empty ticket_id. It then makes sure the Zendesk
 * Support SDK is initialized before asking it to refresh that ticket, and a true refresh result
 * suppresses the notification. Once a payload passes, customBuilder sends a profile-sync broadcast
 * and enqueues a badge-update worker before the notification is built.
 */
package com.cyvitia.app.v2.services.notification.factory

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PendIntentUtils
import com.cyvitia.app.v2.services.notification.worker.UpdateSupportTicketBadge

import zendesk.core.Zendesk
import zendesk.support.Support

@StabilityInferred(parameters = 1)
class SupportTicketNotificatorFactory : NotificationFactory() {
    override fun getPendingIntent(
        context: Context,
        type: String,
        data: Map<String, String>
    ): PendingIntent {
        val ticketId = data["ticket_id"].toString()
        val intent = PendIntentUtils.getSplashIntent(context, type)
        intent.putExtra("ticket_id", ticketId)
        return PendingIntent.getActivities(
            context,
            0,
            arrayOf(PendIntentUtils.getBackIntent(context, intent.extras), intent),
            CuboNotificationManager.pendingIntentFlag,
        )
    }

    override fun getChannelId(type: String, data: Map<String, String>): String =
        PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID

    override fun validData(data: Map<String, String>): Boolean {
        val ticketId = data["ticket_id"] ?: return false
        if (TextUtils.isEmpty(ticketId)) {
            return false
        }

        // This uses the base class context property, which build assigns before it calls
        // validData; calling validData before any build would read the lateinit property before it
        // is set.
        val support = Support.INSTANCE
        if (!support.isInitialized) {
            support.init(Zendesk.INSTANCE)
        }
        // A true result from refreshRequest makes this false, so build returns null and no
        // notification is shown.
        return !support.refreshRequest(ticketId, context)
    }

    override fun customBuilder(
        context: Context,
        type: String,
        data: Map<String, String>,
        builder: Notification.Builder
    ) {
        // Broadcast a request to sync the user profile
        val intent = Intent()
        // customBuilder runs only for payloads that passed validData and carry should_show "true",
        // so these side effects happen only when a notification is actually built.
        intent.action = "com.cyvitia.SYNC_USER_PROFILE"
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

        // The broadcast reaches only a screen that is showing; the worker refreshes the support
        // ticket badge count in the background as well.
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequest.Builder(UpdateSupportTicketBadge::class.java).build())
    }
}
