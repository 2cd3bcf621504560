/*
 * Copies the app's bundled alert sounds into a "Notifications" folder under the shared external
 * Android/media/<package> directory and maps notification-channel sounds to display names and
 * analytics keys. createCuboNotificationsFile passes each entry of soundIds to addSoundToSystem,
 * which names the copy with a localized string from the Int overload of getAppSoundName. The
 * read-side methods ask NotificationManager for a channel's sound URI. If that URI contains the
 * package name, they take the text after "/raw/" as a resource entry name and map it. Otherwise
 * they fall back to the ringtone title.
 */
package com.cyvitia.app.v2.utils

import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import com.cyvitia.app.R
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NotificationUtils {
    private const val DIRECTORY_ANDROID = "Android"
    /**
     * Holds 13 raw resources, and every one has a name in getAppSoundName(Int), so the copy loop
     * skips none of them.
     */
    private val soundIds =
        arrayOf(
            R.raw.alert,
            R.raw.warn,
            R.raw.happy,
            R.raw.bird3,
            R.raw.caution01,
            R.raw.caution02,
            R.raw.caution03,
            R.raw.tips01,
            R.raw.tips02,
            R.raw.tips03,
            R.raw.urgent01,
            R.raw.urgent02,
            R.raw.urgent03,
        )

    /**
     * Gives the localized display name used as the copied file's base name. An empty result makes
     * addSoundToSystem skip the resource.
     */
    private fun getAppSoundName(context: Context, soundId: Int): String =
        when (soundId) {
            R.raw.alert -> context.getString(R.string.alert_sound_bird_03_android)
            R.raw.happy -> context.getString(R.string.alert_sound_bird_01_android)
            R.raw.bird3 -> context.getString(R.string.alert_sound_bird_04_android)
            R.raw.caution01 -> context.getString(R.string.alert_sound_chimes_android)
            R.raw.caution02 -> context.getString(R.string.alert_sound_quick_steps_android)
            R.raw.caution03 -> context.getString(R.string.alert_sound_quadruple_tone_android)
            R.raw.tips01 -> context.getString(R.string.alert_sound_bubble_android)
            R.raw.tips02 -> context.getString(R.string.alert_sound_dual_tone_01_android)
            R.raw.tips03 -> context.getString(R.string.alert_sound_dual_tone_02_android)
            R.raw.urgent01 -> context.getString(R.string.alert_sound_bird_05_android)
            R.raw.urgent02 -> context.getString(R.string.alert_sound_alarm_01_android)
            R.raw.urgent03 -> context.getString(R.string.alert_sound_alarm_02_android)
            R.raw.warn -> context.getString(R.string.alert_sound_bird_02_android)
            else -> ""
        }

    /**
     * Returns the same display names as the Int overload, but keyed by the resource entry name
     * found after "/raw/" in a channel sound URI. For example, "tips01" gives the bubble name.
     * Keep both overloads in step.
     */
    private fun getAppSoundName(context: Context, soundId: String): String =
        when (soundId) {
            "caution01" -> context.getString(R.string.alert_sound_chimes_android)
            "caution02" -> context.getString(R.string.alert_sound_quick_steps_android)
            "caution03" -> context.getString(R.string.alert_sound_quadruple_tone_android)
            "urgent01" -> context.getString(R.string.alert_sound_bird_05_android)
            "urgent02" -> context.getString(R.string.alert_sound_alarm_01_android)
            "urgent03" -> context.getString(R.string.alert_sound_alarm_02_android)
            "tips01" -> context.getString(R.string.alert_sound_bubble_android)
            "tips02" -> context.getString(R.string.alert_sound_dual_tone_01_android)
            "tips03" -> context.getString(R.string.alert_sound_dual_tone_02_android)
            "warn" -> context.getString(R.string.alert_sound_bird_02_android)
            "alert" -> context.getString(R.string.alert_sound_bird_03_android)
            "bird3" -> context.getString(R.string.alert_sound_bird_04_android)
            "happy" -> context.getString(R.string.alert_sound_bird_01_android)
            else -> ""
        }

    /**
     * Copies one raw resource to packagePath/Notifications/<display name><extension> on
     * Dispatchers.IO and then passes the new file's path to MediaScannerUtils.scanFile.
     */
    private fun addSoundToSystem(context: Context, soundId: Int, packagePath: String) {
        val notificationSoundName = getAppSoundName(context, soundId)
        if (notificationSoundName.isEmpty()) {
            return
        }
        // Only alert, happy and warn are treated as MP3. For example, caution01 becomes "<chimes
        // name>.wav".
        val extension = when (soundId) {
            R.raw.alert,
            R.raw.happy,
            R.raw.warn,
            -> ".mp3"
            else -> ".wav"
        }
        val notificationSoundPath = notificationSoundName + extension
        // This URI uses the numeric resource id, not the "/raw/<name>" form that the read-side
        // methods parse.
        val uri = Uri.parse("android.resource://${context.packageName}/$soundId")
        // The stream is opened on the calling thread but read and closed inside the coroutine. A
        // null stream means no bytes are written.
        val inputStream = context.contentResolver.openInputStream(uri)
        // Each sound gets its own fire-and-forget coroutine, so this method returns before the
        // file exists. A failure in one copy does not stop the others.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val folder = File(packagePath)
                // Crea la carpeta "Notifications"
                val subfolder = File("$packagePath/Notifications")
                // Runs only when the subfolder is missing. mkdirs also creates packagePath if it
                // is absent.
                if (!subfolder.exists()) {
                    if (folder.exists()) {
                        folder.delete()
                    }
                    subfolder.mkdirs()
                }
                val newSoundFile = File(subfolder, notificationSoundPath)
                val fileOutputStream = FileOutputStream(newSoundFile)
                val byteArray = ByteArray(1024)
                var bytesRead: Int
                if (inputStream != null) {
                    // read returns -1 at end of stream. Only the bytesRead prefix of the buffer is
                    // written, so the last partial chunk is not padded.
                    while (inputStream.read(byteArray).also { bytesRead = it } >= 0) {
                        fileOutputStream.write(byteArray, 0, bytesRead)
                    }
                    inputStream.close()
                    fileOutputStream.close()
                    // Runs after both streams are closed, so the scanned file is complete.
                    MediaScannerUtils.scanFile(context, arrayOf(newSoundFile.absolutePath), null, null)
                }
            } catch (e: Exception) {
                // Errors are printed and recorded in Crashlytics, not rethrown, so callers never
                // see a failed copy.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Turns a ringtone title back into an analytics key by comparing it with the current locale's
     * display names. A title that matches none of them gives an empty string.
     */
    private fun checkAppSong(context: Context, song: String): String =
        when (song) {
            context.getString(R.string.alert_sound_bird_01_android) -> "bird_1"
            context.getString(R.string.alert_sound_bird_02_android) -> "bird_2"
            context.getString(R.string.alert_sound_bird_03_android) -> "bird_3"
            context.getString(R.string.alert_sound_bird_04_android) -> "bird_4"
            context.getString(R.string.alert_sound_chimes_android) -> "chimes"
            context.getString(R.string.alert_sound_quick_steps_android) -> "quick_steps"
            context.getString(R.string.alert_sound_quadruple_tone_android) -> "quadruple_tone"
            context.getString(R.string.alert_sound_bubble_android) -> "bubble"
            context.getString(R.string.alert_sound_dual_tone_01_android) -> "dual_tone_1"
            context.getString(R.string.alert_sound_dual_tone_02_android) -> "dual_tone_2"
            context.getString(R.string.alert_sound_bird_05_android) -> "bird_5"
            context.getString(R.string.alert_sound_alarm_01_android) -> "alarm_1"
            context.getString(R.string.alert_sound_alarm_02_android) -> "alarm_2"
            else -> ""
        }

    /**
     * Gives the same analytics keys as checkAppSong, but reads them from the raw entry name, e.g.
     * "urgent02" -> "alarm_1".
     */
    private fun getAppSoundNameForTracking(soundId: String): String =
        when (soundId) {
            "caution01" -> "chimes"
            "caution02" -> "quick_steps"
            "caution03" -> "quadruple_tone"
            "urgent01" -> "bird_5"
            "urgent02" -> "alarm_1"
            "urgent03" -> "alarm_2"
            "tips01" -> "bubble"
            "tips02" -> "dual_tone_1"
            "tips03" -> "dual_tone_2"
            "warn" -> "bird_2"
            "alert" -> "bird_3"
            "bird3" -> "bird_4"
            "happy" -> "bird_1"
            else -> ""
        }

    /// region Public Methods

    fun createCuboNotificationsFile(context: Context) {
        // The target is <external public dir>/Android/media/<packageName>. The copies land in its
        // Notifications subfolder.
        val packageName = context.packageName
        val basePath = Environment.getExternalStoragePublicDirectory(DIRECTORY_ANDROID).toString()
        val packagePath = "$basePath/media/$packageName"
        // Si los sonidos ya estan creados se sale del metodo
        if (File(packagePath + "/Notifications").exists()) {
            return
        }
        // All 13 copies start concurrently. A second call made after the folder exists returns
        // early, even if some copies are still running or failed.
        for (soundId in soundIds) {
            addSoundToSystem(context, soundId, packagePath)
        }
    }

    /**
     * Five specific alert types have their own channels. Any other value, including an unknown
     * type, falls back to the general alert channel.
     */
    fun getCustomizeAlertChannelId(type: String): String =
        when (type) {
            "CUBO_ALERT_NO_MOVEMENT" -> PushNotificationConstants.SSP_NOTIFICATION_CHANNEL_ID
            "CUBO_ALERT_DANGER_ZONE" -> PushNotificationConstants.DANGER_ZONE_NOTIFICATION_CHANNEL_ID
            "CUBO_ALERT_COUGH" -> PushNotificationConstants.COUGH_NOTIFICATION_CHANNEL_ID
            "CUBO_ALERT_CRY" -> PushNotificationConstants.CRY_NOTIFICATION_CHANNEL_ID
            "CUBO_ALERT_FACE_COVER" -> PushNotificationConstants.SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID
            else -> PushNotificationConstants.ALERT_NOTIFICATION_CHANNEL_ID
        }

    /**
     * Returns an empty string when the channel or its sound is missing. For a sound URI containing
     * the package name, e.g. ".../raw/caution01", the name comes from getAppSoundName. Otherwise
     * it is the ringtone title.
     */
    fun getNotificationSongName(context: Context, channelId: String): String {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name = mNotificationManager.getNotificationChannel(channelId)?.sound?.let {
            val ringtone = RingtoneManager.getRingtone(context, it)
            val title = ringtone.getTitle(context)
            return@let if (it.toString().contains(context.packageName)) {
                val startTitle = it.toString().split("/raw/").last()
                getAppSoundName(context, startTitle)
            } else {
                title
            }
        }

        return name ?: ""
    }

    /**
     * Returns "" when there is no channel or no sound, and "system_sound" for a foreign sound
     * whose title matches no display name. A package-owned URI with an unknown raw name yields "".
     */
    fun getNotificationSongNameForTracking(context: Context, channelId: String): String {
        val mSoundName = "system_sound"
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = mNotificationManager.getNotificationChannel(channelId)
        return channel?.sound?.let { sound ->
            val ringtone = RingtoneManager.getRingtone(context, sound)
            val ringtoneTitle = ringtone.getTitle(context)
            return@let if (sound.toString().contains(context.packageName)) {
                val startTitle = sound.toString().split("/raw/")
                getAppSoundNameForTracking(startTitle.last())
            } else {
                if (checkAppSong(context, ringtoneTitle).isNotEmpty()) {
                    // checkAppSong runs a second time here, so its result is computed twice when
                    // it matches.
                    checkAppSong(context, ringtoneTitle)
                } else {
                    mSoundName
                }
            }
        } ?: ""
    }

    /**
     * Returns null if the channel does not exist or has no sound set.
     */
    fun getNotificationSongUri(context: Context, channelId: String): Uri? {
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return mNotificationManager.getNotificationChannel(channelId)?.sound
    }

    /**
     * Returns true only when the URI contains the package name and the text after the last "/raw/"
     * is not a known entry name. For example, ".../raw/caution01" gives false, while a package URI
     * with no "/raw/" leaves the whole string, which matches nothing and gives true.
     */
    fun isLegacySoundUri(context: Context, channelId: String): Boolean {
        val uri = getNotificationSongUri(context, channelId)
        return uri?.let {
            val uriString = it.toString()
            val isLegacyUri = uriString.contains(context.packageName)

            if (isLegacyUri) {
                try {
                    val startTitle = uriString.split("/raw/")
                    val deviceSoundName = startTitle.last()

                    val appSoundName = getAppSoundName(context, deviceSoundName)

                    return appSoundName.isEmpty()
                } catch (e: Exception) {
                    // Any exception during parsing counts as not legacy.
                    return false
                }
            }

            return false
        } ?: false
    }

    /// endregion
}
