/*
 * Builds the ongoing notification for background audio. build packs a title and text into the same
 * map shape push payloads use and hands it to the inherited build. The overrides fix the channel,
 * make the notification ongoing and open HomeActivity on tap.
 */
package com.cyvitia.app.v2.services.notification.factory

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.services.notification.CuboNotificationManager

class BackgroundAudioNotificationFactory : NotificationFactory() {

    fun build(context: Context, type: String, title: String, content: String): Notification? {
        // should_show is set to "true", and tp repeats the type passed in.
        return build(context, type, mapOf(
            "tp" to type,
            "title" to title,
            "message" to content,
            "should_show" to "true"
            )
        )
    }

    override fun customBuilder(context: Context, type: String, data: Map<String, String>, builder: Notification.Builder) {
        // An ongoing notification cannot be swiped away by the user.
        builder.setOngoing(true)
        builder.setCategory(Notification.CATEGORY_SERVICE)
    }

    override fun getChannelId(type: String, data: Map<String, String>): String {
        return PushNotificationConstants.BACKGROUND_AUDIO_NOTIFICATION_CHANNEL_ID
    }

    override fun getPendingIntent(context: Context, type: String, data: Map<String, String>): PendingIntent {
        // Opens HomeActivity directly, without the splash and back intent pair the other factories
        // build.
        var intent = Intent(context, HomeActivity::class.java)
        return PendingIntent.getActivity(context, 0, intent, CuboNotificationManager.pendingIntentFlag)
    }

    override fun validData(data: Map<String, String>): Boolean {
        return true
    }
}
