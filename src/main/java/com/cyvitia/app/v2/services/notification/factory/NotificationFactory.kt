package com.cyvitia.app.v2.services.notification.factory

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils

import androidx.compose.runtime.internal.StabilityInferred

import com.bumptech.glide.Glide
import com.cyvitia.app.R
import com.cyvitia.app.v2.services.notification.NotifyChannelManager
import com.cyvitia.app.v2.utils.ResourcesUtils

/**
 * build runs validData, then shouldShow, then creates the builder, adds any image and finally
 * calls customBuilder. Each call overwrites the stored type and context, so an instance keeps the
 * values of its last build.
 */
@StabilityInferred(parameters = 0)
abstract class NotificationFactory {
    private var type: String? = null

    /**
     * Assigned in build before validData runs, so subclasses may read it there. Reading it before
     * the first build throws UninitializedPropertyAccessException.
     */
    protected lateinit var context: Context
        private set

    private fun getTitle(data: Map<String, String>): String = data["title"] ?: ""

    /**
     * Prefers "message", but falls back to "body" when it equals the title, including when both
     * are missing. Example: title "Hi", message "Hi", body "Welcome" gives "Welcome".
     */
    private fun getBody(data: Map<String, String>): String {
        var body = data["message"] ?: ""
        if (getTitle(data) == body) {
            body = data["body"] ?: ""
        }
        return body
    }

    private fun getImageUrl(data: Map<String, String>): String = data["image"] ?: ""

    /**
     * Only the exact, case-sensitive string "true" shows the notification; a missing key or "TRUE"
     * hides it.
     */
    private fun shouldShow(data: Map<String, String>): Boolean =
        data["should_show"]?.equals("true") ?: false

    private fun getNotificationBuilder(
        context: Context,
        type: String,
        data: Map<String, String>
    ): Notification.Builder {
        // The channel ID is also the group key, so notifications on one channel are bundled.
        // getPendingIntent runs here, after validData has passed.
        val builder =
            Notification.Builder(context, getChannelId(type, data))
                .setSmallIcon(R.drawable.logo_notification)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(getTitle(data))
                .setContentText(getBody(data))
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(Notification.BigTextStyle().bigText(getBody(data)))
                .setContentIntent(getPendingIntent(context, type, data))
                .setAutoCancel(true)
                .setColor(ResourcesUtils.getColor(context, R.color.colorCode1))
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setPriority(
                    Notification.PRIORITY_MAX
                )
                .setGroup(getChannelId(type, data))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setShowWhen(true)

        // setForegroundServiceBehavior exists only from API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            type == "FOREGROUND_SERVICE"
        ) {
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
        }
        return builder
    }

    private fun setNotificationImage(
        context: Context,
        data: Map<String, String>,
        builder: Notification.Builder
    ) {
        val url = getImageUrl(data)
        if (!TextUtils.isEmpty(url)) {
            try {
                // submit().get() blocks the calling thread until the load finishes or fails.
                val futureTarget =
                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .placeholder(R.drawable.default_placeholder)
                        .error(R.drawable.default_placeholder)
                        .skipMemoryCache(true)
                        .submit()
                val bitmap = futureTarget.get()
                if (bitmap != null) {
                    // BigPictureStyle replaces the BigTextStyle set earlier. bigLargeIcon(null)
                    // hides the large icon when expanded, and the cast picks the Bitmap overload.
                    builder.setLargeIcon(bitmap).setStyle(
                        Notification.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null as Bitmap?)
                    )
                }
            } catch (e: Exception) {
                // A failed load is swallowed and the notification keeps its text style.
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets the sound for a notification.
     *
     * @param context the context
     * @param type the type of the notification
     * @param builder the notification builder
     * @param data the data for the notification
     */
    private fun setNotificationSound(
        context: Context,
        type: String,
        builder: Notification.Builder,
        data: Map<String, String>
    ) {
        val soundUri = NotifyChannelManager.getSoundUri(getChannelId(type, data))
        if (soundUri == null || builder.setSound(soundUri) == null) {
            builder.setSound(null)
        }
    }

    abstract fun getPendingIntent(
        context: Context,
        type: String,
        data: Map<String, String>
    ): PendingIntent

    /**
     * Returns the channel ID for the given notification type.
     *
     * @param type The notification type.
     * @param data The notification data.
     * @return The channel ID.
     */
    abstract fun getChannelId(type: String, data: Map<String, String>): String

    /**
     * Subclasses implement this method to apply custom changes to the given [builder].
     *
     * @param context The notification context.
     * @param type The notification type.
     * @param data The notification data.
     * @param builder The notification builder to modify.
     */
    abstract fun customBuilder(
        context: Context,
        type: String,
        data: Map<String, String>,
        builder: Notification.Builder,
    )

    /**
     * Validates the notification data to determine if a notification should be shown or hidden.
     *
     * @param data The notification data.
     * @return true if the notification should be shown, false otherwise.
     */
    abstract fun validData(data: Map<String, String>): Boolean

    /**
     * Builds and returns a notification based on the given parameters.
     *
     * @param context The current context.
     * @param type The type of the notification.
     * @param data The data to be displayed in the notification.
     * @return The built notification, or null if the data is invalid or the notification should be
     * hidden.
     */
    fun build(context: Context, type: String, data: Map<String, String>): Notification? {
        this.type = type
        this.context = context
        // validData runs first, so its side effects happen even when should_show is not "true".
        if (validData(data) && shouldShow(data)) {
            val builder = getNotificationBuilder(context, type, data)
            setNotificationImage(context, data, builder)
            // Runs last so a subclass can override the style or image set above.
            customBuilder(context, type, data, builder)
            return builder.build()
        }
        return null
    }
}
