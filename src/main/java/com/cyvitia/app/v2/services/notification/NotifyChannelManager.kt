/*
 * Keeps the app's notification channels in step with a per-channel version suffix, so that a
 * channel can be replaced when its sound settings change. init reads the saved suffixes from
 * shared preferences and then handles each of the eleven base ids in turn. For each id it deletes
 * every existing channel whose id contains that base id, and raises the suffix if a deleted
 * channel used a legacy sound. It then publishes the versioned id into
 * PushNotificationConstants.CID, recreates the channel and saves the suffix back.
 * listChannelVersion is shared mutable state: deleteNotificationChannel writes it and
 * createNotificationChannel reads it, so the delete must run first.
 */
package com.cyvitia.app.v2.services.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.net.toUri

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.model.NotificationVersionPreference
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.utils.ResourcesUtils

object NotifyChannelManager {
    private val TAG = "NotifyChannelManager"

    /**
     * Base channel ids that init walks in this order; each one is also a key of
     * listChannelVersion.
     */
    private val listChannel = listOf(
        "cubo_alert_notify_channel",
        "cubo_critical_alert_notify_channel",
        "cubo_warning_notify_channel",
        "cubo_happy_notify_channel",
        "cubo_notice_notify_channel",
        "cubo_background_audio_notify_channel",
        "cubo_sleep_safety_notify_channel",
        "cubo_danger_zone_notify_channel",
        "cubo_cry_notify_channel",
        "cubo_cough_notify_channel",
        "cubo_ssp_notify_channel"
    )
    // Trường hợp sửa lại giá trị của notification sound, thì tăng giá trị sau < + 1 >
    var listChannelVersion: MutableMap<String, String?> = mutableMapOf(
        "cubo_alert_notify_channel" to "",
        "cubo_critical_alert_notify_channel" to "",
        "cubo_warning_notify_channel" to "",
        "cubo_happy_notify_channel" to "",
        "cubo_notice_notify_channel" to "",
        "cubo_background_audio_notify_channel" to "",
        "cubo_sleep_safety_notify_channel" to "",
        "cubo_danger_zone_notify_channel" to "",
        "cubo_cry_notify_channel" to "",
        "cubo_cough_notify_channel" to "",
        "cubo_ssp_notify_channel" to ""
    )

    /**
     * Rebuilt on every read from the application's package name, giving android.resource URIs for
     * raw sound files. The notice and background audio ids map to null, so those channels get no
     * sound. Keys are PushNotificationConstants ids, so a lookup hits only when the id passed in
     * equals one of them exactly.
     */
    private val defaultSoundUriMap: Map<String, Uri?>
        get() {
            val packageName = CuboApplication.getInstance().applicationContext.packageName
            return mapOf(
                PushNotificationConstants.ALERT_NOTIFICATION_CHANNEL_ID to "android.resource://$packageName/raw/alert".toUri(),
                PushNotificationConstants.CRITICAL_ALERT_NOTIFICATION_CHANNEL_ID to "android.resource://$packageName/raw/bird3".toUri(),
                PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID to "android.resource://$packageName/raw/warn".toUri(),
                PushNotificationConstants.HAPPY_NOTIFICATION_CHANNEL_ID to "android.resource://$packageName/raw/happy".toUri(),
                PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID to null,
                PushNotificationConstants.BACKGROUND_AUDIO_NOTIFICATION_CHANNEL_ID to null,
                PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID to "android.resource://$packageName/raw/alert".toUri(),
                PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID to "android.resource://$packageName/raw/alert".toUri(),
                PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID to "android.resource://$packageName/raw/warn".toUri(),
                PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID to "android.resource://$packageName/raw/warn".toUri(),
                PushNotificationConstants.SSP_NOTIFICATION_CHANNEL_ID to "android.resource://$packageName/raw/bird3".toUri()
            )
        }

    /**
     * Builds the channel under the versioned id (base id plus its current suffix) and registers
     * it. For a base id missing from listChannelVersion the map gives null, and string
     * concatenation appends the text "null". Android keeps the sound and importance of an existing
     * channel id fixed once it is created, which is why a changed sound needs a new suffix.
     */
    fun createNotificationChannel(
        context: Context,
        channelIdName: String,
        notificationManager: NotificationManager
    ) {
        val cName = channelIdName + listChannelVersion[channelIdName]

        // Background audio gets low importance, so it shows without sound or heads-up; every other
        // channel gets high importance.
        val importance = if (channelIdName == PushNotificationConstants.BACKGROUND_AUDIO_NOTIFICATION_CHANNEL_ID) {
            NotificationManager.IMPORTANCE_LOW
        } else {
            NotificationManager.IMPORTANCE_HIGH
        }
        val notificationChannel = NotificationChannel(
            cName,
            getChannelName(context, cName),
            importance
        )

        notificationChannel.enableLights(true)
        notificationChannel.lightColor = ResourcesUtils.getColor(context, R.color.colorCode1)
        notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        notificationChannel.setShowBadge(true)

        // Looked up with the versioned id cName rather than the base id, in the same way as the
        // channel name above.
        val sound = getSoundUri(cName)
        if (sound != null) {
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            notificationChannel.setSound(sound, audioAttributes)
        } else {
            // Setting the sound to null explicitly removes the default channel sound, so the
            // channel stays silent.
            notificationChannel.setSound(null, null)
        }

        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * check để update version mới khi có sự update trên (version migrated) nếu có delete channel notification cũ
     * init categoryVersionPref
     * tạo mới channel notification
     * Create categoryVersionPref khi update version mới deleted channel notification cũ successful
     */
    fun init(context: Context) {
        // Falls back to an empty version map on first run or when nothing has been saved.
        val pref =
            CBSharedPreference.getNotificationVersionFromPref(context) ?: NotificationVersionPreference().apply {
                list = HashMap()
            }
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        listChannel.forEach {
            // A saved suffix takes priority over the in-memory one; when no entry is saved, the
            // current value is kept, or empty text if there is none.
            listChannelVersion[it] = pref.list[it] ?: listChannelVersion[it].orEmpty()
            // Must run before the next two lines, because deletion may raise the suffix and both
            // CID and the new channel must use the raised value. Every matching channel is deleted
            // on each init, so each channel is recreated every time.
            deleteNotificationChannel(context, it, notificationManager)
            PushNotificationConstants.CID[it] = it + listChannelVersion[it]
            createNotificationChannel(context, it, notificationManager)
            // Stores the suffix, which may have been raised; the whole preference is written once
            // after the loop.
            pref.list[it] = listChannelVersion[it].orEmpty()
        }
        CBSharedPreference.writeNotificationVersionToPref(context, pref)
    }

    /**
     * Removes every channel whose id contains the base id, which covers all versioned variants
     * such as the base id followed by "1" or "2". Before deleting, it cancels the notification
     * posted with that channel id as its tag. Only a deleted channel that
     * NotificationUtils.isLegacySoundUri reports as legacy leads to a new suffix.
     */
    fun deleteNotificationChannel(
        context: Context,
        channelIdName: String,
        notificationManager: NotificationManager
    ) {
        var isHasDeletedChannel = false
        notificationManager.notificationChannels.forEach {
            if (it.id.contains(channelIdName)) {
                if (NotificationUtils.isLegacySoundUri(context, it.id)) {
                    isHasDeletedChannel = true
                }
                // A failure on one channel is logged and skipped, so the loop goes on with the
                // remaining channels.
                try {
                    notificationManager.cancel(it.id, getNotificationId(it.id))
                    notificationManager.deleteNotificationChannel(it.id)
                } catch (e: Exception) {
                    Log.d(TAG, "deleteNotificationChannel error")
                }
            }
        }
        // tạo mới version
        if (isHasDeletedChannel) {
            // An empty or null suffix becomes "1"; otherwise the numeric suffix is incremented, so
            // "1" becomes "2". A non-numeric suffix makes toInt throw NumberFormatException. A new
            // id is needed because Android restores a deleted channel's earlier settings when a
            // channel is recreated with the same id.
            listChannelVersion[channelIdName] = if (listChannelVersion[channelIdName].isNullOrEmpty()) {
                "1"
            } else {
                (listChannelVersion[channelIdName]?.toInt()?.plus(1)).toString()
            }
        }
    }

    /**
     * Maps an id to its user-visible channel name from string resources; any id not listed falls
     * back to the alert channel name.
     */
    fun getChannelName(context: Context, channelId: String): String =
        when (channelId) {
            PushNotificationConstants.ALERT_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.alert_notification_channel_name_android)
            }

            PushNotificationConstants.CRITICAL_ALERT_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.critical_alert_notification_channel_name_android)
            }

            PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.warning_notification_channel_name_android)
            }

            PushNotificationConstants.HAPPY_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.moment_notification_channel_name_android)
            }

            PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.notice_notification_channel_name_android)
            }

            PushNotificationConstants.BACKGROUND_AUDIO_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.background_audio_notification_channel_name_android)
            }

            PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.settings_sleep_safety_alerts)
            }

            PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.iap_service_items_danger_zone)
            }

            PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.settings_cry_detection_alerts)
            }

            PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.settings_cough_detection)
            }

            PushNotificationConstants.SSP_NOTIFICATION_CHANNEL_ID -> {
                context.getString(R.string.settings_ssp_detection)
            }

            else -> {
                context.getString(R.string.alert_notification_channel_name_android)
            }
        }

    /**
     * Gives the notification id that is paired with the channel id, used as the tag, when
     * cancelling; any unknown id falls back to the notice notification id.
     */
    fun getNotificationId(channelId: String): Int =
        when (channelId) {
            PushNotificationConstants.ALERT_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.ALERT_NOTIFICATION_ID
            }

            PushNotificationConstants.CRITICAL_ALERT_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.CRITICAL_ALERT_NOTIFICATION_ID
            }

            PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.WARNING_NOTIFICATION_ID
            }

            PushNotificationConstants.HAPPY_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.HAPPY_NOTIFICATION_ID
            }

            PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.NOTICE_NOTIFICATION_ID
            }

            PushNotificationConstants.BACKGROUND_AUDIO_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.BACKGROUND_AUDIO_NOTIFICATION_NOTIFICATION_ID
            }

            PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_ID
            }

            PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.DANGER_ZONE_NOTIFICATION_ID
            }

            PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.CRY_NOTIFICATION_ID
            }

            PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.COUGH_NOTIFICATION_ID
            }

            PushNotificationConstants.SSP_NOTIFICATION_CHANNEL_ID -> {
                PushNotificationConstants.SSP_NOTIFICATION_ID
            }

            else -> {
                PushNotificationConstants.NOTICE_NOTIFICATION_ID
            }
        }

    /**
     * Returns null both for the silent channels and for any id that is not a key of
     * defaultSoundUriMap; in both cases the caller creates a silent channel.
     */
    fun getSoundUri(channelId: String): Uri? = defaultSoundUriMap[channelId]
}
