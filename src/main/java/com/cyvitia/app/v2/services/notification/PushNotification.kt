/*
 * Builds and posts a system notification from a push data map for subclasses that supply the
 * channel, sound and tap intent. A caller assigns `type` and `data` first, then calls `setup` to
 * register the channel, then `notify` to post. The lazy builder takes its title, body and content
 * intent from `data` on first access and is reused after that, so `setNotificationImage` changes
 * the same builder that `notify` later builds from. When `setup` runs, it registers the channel
 * with high importance and the subclass's sound, or with no sound.
 */
package com.cyvitia.app.v2.services.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.v2.features.SplashActivity
import com.cyvitia.app.v2.utils.ResourcesUtils
import androidx.work.WorkManager

abstract class PushNotification constructor(private val context: Context) {

    /**
     * Must be assigned before `title`, `body` or `notificationBuilder` is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: Map<String, String>
    /**
     * Passed to the splash screen as the "notification_type" extra.
     */
    lateinit var type: String

    val workManager: WorkManager by lazy {
        WorkManager.getInstance(context)
    }

    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    abstract val channelId: String

    abstract val channelName: String

    abstract val notificationId: Int

    /**
     * A null value makes `setNotificationSound` create a silent channel.
     */
    abstract val soundUri: Uri?

    abstract val pendingIntent: PendingIntent

    // Falls back to "body" when "message" just repeats the title
    private val body: String get() = (data["message"] ?: "").let { message -> if (title == message) data["body"] else message } ?: ""

    /**
     * Empty when the map has no "image" key, and then `setNotificationImage` does nothing.
     */
    private val imageUrl: String get() = data["image"] ?: ""

    private val title: String get() = data["title"] ?: ""

    // MARK - public
    val splashIntent: Intent
        get() {
            // Each access builds a new intent, so extras added to one copy never reach another.
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("from_notification", true)
            intent.putExtra("notification_type", type)
            intent.putExtra("source", "Notification")

            // Plain assignment replaces all flags already on the intent instead of adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            return intent
        }

    /**
     * Lazy, so `title`, `body` and `pendingIntent` are read only once, on first access, and later
     * changes to `data` have no effect on this builder.
     */
    val notificationBuilder: Notification.Builder by lazy {
        Notification.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo_notification)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(body)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(Notification.BigTextStyle().bigText(body))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setColor(ResourcesUtils.getColor(context, R.color.colorCode1))
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setPriority(Notification.PRIORITY_MAX)
                .setGroup(channelId)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setShowWhen(true)
    }

    /**
     * Called from `setup` each time, so the channel must exist before `notify`. Without a channel,
     * Android 8 and later does not show the notification.
     */
    private fun setNotificationSound() {
        val soundUri = soundUri

        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.description = channelName
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = ResourcesUtils.getColor(context, R.color.colorCode1)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.setShowBadge(true)

        val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

        // If there is no URI, the sound and its attributes are cleared, so the channel plays
        // nothing.
        soundUri?.let { safeSoundUri ->
            notificationChannel.setSound(safeSoundUri, audioAttributes)
        } ?: notificationChannel.setSound(null, null)

        // If a channel with this id already exists, Android keeps the user's sound and importance
        // settings and only updates the name and description.
        notificationManager.createNotificationChannel(notificationChannel)
    }

    fun getBackIntent(bundle: Bundle? = null): Intent {
        val intent = Intent(context, HomeActivity::class.java)
        // A null bundle leaves the intent with no extras.
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        // CLEAR_TASK together with NEW_TASK removes any existing task, so the home screen starts
        // as the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return intent
    }

    /**
     * The factory posts the notification only when this returns true. An override that returns
     * false suppresses posting, and an override that skips super leaves no channel.
     */
    open fun setup(): Boolean {
        setNotificationSound()
        return true
    }

    /**
     * Uses the id argument, not the `notificationId` property, and builds a new Notification from
     * the shared builder on every call.
     */
    fun notify(notificationId: Int) = notificationManager.notify(notificationId, notificationBuilder.build())

    fun setNotificationImage() {
        if (!TextUtils.isEmpty(imageUrl)) { // only add icon if notification has a url
            try {
                // `get()` blocks the calling thread until Glide finishes. Any failure is caught
                // and printed, and the notification keeps its text-only style.
                val largeImage = Glide
                        .with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .placeholder(R.drawable.default_placeholder)
                        .error(R.drawable.default_placeholder)
                        .skipMemoryCache(true)
                        .submit().get()

                if (largeImage != null) {
                    notificationBuilder
                            .setLargeIcon(largeImage)
                            .setStyle(Notification.BigPictureStyle()
                                    .bigPicture(largeImage)
                                    .bigLargeIcon(null as Bitmap?))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
