/*
 * Classifies notification payloads by their ai_mode and baby_state values and plays an alert sound
 * for a notification channel, with fallbacks. createMediaPlayerWithFallback starts from the
 * channel's configured sound; when that fails it moves to the system default notification sound
 * and finally to a one-shot Ringtone. It hands back a MediaPlayer that is still preparing, or null
 * when none is left. The caller owns any returned player: it learns readiness through onPrepared
 * and is asked to release the player through onReleaseRequest, for which releaseMediaPlayer is
 * provided. Failures along the way leave custom keys plus a log line or non-fatal report in
 * Crashlytics.
 */
package com.cyvitia.app.v2.features.notify.alert

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import com.cyvitia.app.v2.utils.NotificationUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AlertUtil {

    companion object {
        /**
         * Checks if the given event is critical based on AI mode and baby state.
         */
        fun isCriticalBreathEvent(extraInfo: HashMap<String, String>): Boolean {
            // A missing ai_mode counts as off, and only the exact value "1" counts as on.
            val isFaceRecognitionOn = if (AiModeEnum.format(extraInfo["ai_mode"] ?: "0") == AiModeEnum.ON) {
                1
            } else {
                0
            }
            // A missing baby_state becomes "0" and so counts as not detected. Any present value
            // other than "0", such as "2", counts as detected.
            val isBabyDetected = if (BabyStateEnum.format(extraInfo["baby_state"] ?: "0") == BabyStateEnum.DETECTED) {
                1
            } else {
                0
            }

            // True only when both flags are set. getSafetyAlterType applies the same test, so the
            // two methods must change together.
            return if ((isFaceRecognitionOn == 1) && (isBabyDetected == 1)) {
                true
            } else {
                false
            }
        }

        /**
         * Determines the type of safety alert based on extra info.
         */
        fun getSafetyAlterType(extraInfo: HashMap<String, String>): SafetyAlterEnum {
            val isFaceRecognitionOn = if (AiModeEnum.format(extraInfo["ai_mode"] ?: "0") == AiModeEnum.ON) {
                1
            } else {
                0
            }
            val isBabyDetected = if (BabyStateEnum.format(extraInfo["baby_state"] ?: "0") == BabyStateEnum.DETECTED) {
                1
            } else {
                0
            }

            // Same condition as isCriticalBreathEvent: both flags set gives CRITICAL. Every other
            // combination, including a payload with neither key, gives NO_MOVEMENT_DETECTED.
            return if ((isFaceRecognitionOn == 1) && (isBabyDetected == 1)) {
                SafetyAlterEnum.CRITICAL
            } else {
                SafetyAlterEnum.NO_MOVEMENT_DETECTED
            }
        }

        /**
         * Checks if the given URI is app sound.
         */
        fun Uri.isAppSound(context: Context): Boolean {
            // A plain substring test on the whole URI string, so any URI that contains the package
            // name anywhere counts as an app sound.
            return this.toString().contains(context.packageName)
        }

        /**
         * Creates and prepares a MediaPlayer to play the ringtone of a notification channel.
         * Falls back to system notification sound or RingtoneManager if ringtone cannot be loaded.
         *
         * @param context The context used to create the MediaPlayer.
         * @param channelId The ID of the notification channel to use.
         * @param alertType The type of alert (to be included in metrics).
         * @param onReleaseRequest Callback to request the caller to release the MediaPlayer.
         * @param onPrepared Callback invoked when the MediaPlayer is prepared and ready.
         * @return The MediaPlayer instance if created, null otherwise.
         */
        fun createMediaPlayerWithFallback(
            context: Context,
            channelId: String,
            alertType: String? = null,
            onReleaseRequest: () -> Unit,
            onPrepared: (MediaPlayer) -> Unit
        ): MediaPlayer? {
            // A null URI skips both MediaPlayer attempts and goes straight to the Ringtone
            // fallback.
            val ringtoneUri =
                NotificationUtils.getNotificationSongUri(context, channelId)
            if (ringtoneUri != null) {
                // The flag only feeds the Crashlytics keys; playback is the same either way.
                val isApp = ringtoneUri.isAppSound(context)

                // Try theme sound first
                val player = tryCreateMediaPlayer(
                    context = context,
                    uri = ringtoneUri,
                    channelId = channelId,
                    alertType = alertType,
                    isAppSound = isApp,
                    onReleaseRequest = onReleaseRequest,
                    onPrepared = onPrepared,
                    onPrepareFailed = { failedPlayer ->
                        FirebaseCrashlytics.getInstance()
                            .log("Fallback to system notification sound: $channelId")
                        // Try system sound as fallback by reusing the same MediaPlayer
                        val systemUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        resetWithFallback(failedPlayer, context, systemUri, channelId, alertType, onReleaseRequest, onPrepared)
                    }
                )
                
                // A non-null player can still fail later while preparing. Its error listener then
                // reuses this same object for the system sound through resetWithFallback, so the
                // reference the caller holds stays the live player.
                if (player != null) {
                    return player
                }

                // If theme sound creation failed, try system sound
                FirebaseCrashlytics.getInstance().log("Fallback to system notification sound: $channelId")
                // Reached only when the first player failed synchronously and was already
                // released, so a fresh player is created here. If this one later reports an error,
                // the caller is asked to release it and the Ringtone plays instead.
                val systemUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val systemPlayer = tryCreateMediaPlayer(
                    context = context,
                    uri = systemUri,
                    channelId = channelId,
                    alertType = alertType,
                    isAppSound = false,
                    onReleaseRequest = onReleaseRequest,
                    onPrepared = onPrepared,
                    onPrepareFailed = {
                        onReleaseRequest()
                        playLastResort(context)
                    }
                )
                
                if (systemPlayer != null) {
                    return systemPlayer
                }
            } else {
                logToFirebase(channelId, alertType, null, "Ringtone URI is null")
            }

            // Last resort: use RingtoneManager
            playLastResort(context)
            // Null means there is no MediaPlayer to release. Any sound now comes only from the
            // Ringtone started above, which is not returned.
            return null
        }

        private fun playLastResort(context: Context) {
            // Plays through a separate Ringtone object that is not handed back. A null ringtone is
            // skipped and any exception is swallowed, so this method never throws.
            try {
                val systemUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val ringtone = RingtoneManager.getRingtone(context, systemUri)
                ringtone?.play()
            } catch (e: Exception) {
                // Ignore
            }
        }

        private fun logToFirebase(channelId: String, alertType: String?, uri: Uri?, message: String) {
            // Custom keys stay on the Crashlytics instance for later reports. Each call overwrites
            // channel_id, but alert_type and ringtone_uri change only when given, so earlier
            // values stay in place when they are null.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("channel_id", channelId)
            alertType?.let { crashlytics.setCustomKey("alert_type", it) }
            uri?.let { crashlytics.setCustomKey("ringtone_uri", it.toString()) }
            crashlytics.log(message)
        }

        private fun recordMediaPlayerError(uri: Uri, channelId: String, alertType: String?, isAppSound: Boolean, what: Int, extra: Int) {
            // Unlike recordMediaPlayerException, this records a non-fatal exception that carries
            // the MediaPlayer what and extra codes, both in its message and as custom keys.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("ringtone_uri", uri.toString())
            crashlytics.setCustomKey("channel_id", channelId)
            alertType?.let { crashlytics.setCustomKey("alert_type", it) }
            crashlytics.setCustomKey("is_app_sound", isAppSound)
            crashlytics.setCustomKey("error_what", what)
            crashlytics.setCustomKey("error_extra", extra)
            val error = Exception("MediaPlayer error: what=$what, extra=$extra")
            crashlytics.recordException(error)
        }

        private fun recordMediaPlayerException(uri: Uri, channelId: String, alertType: String?, isAppSound: Boolean, e: Exception) {
            // Only writes keys and a log line; no exception is recorded, so these failures appear
            // only as context on later reports.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("ringtone_uri", uri.toString())
            crashlytics.setCustomKey("channel_id", channelId)
            alertType?.let { crashlytics.setCustomKey("alert_type", it) }
            crashlytics.setCustomKey("is_app_sound", isAppSound)
            crashlytics.log("MediaPlayer setDataSource failed: ${e.message}")
        }

        private fun tryCreateMediaPlayer(
            context: Context,
            uri: Uri,
            channelId: String,
            alertType: String?,
            isAppSound: Boolean,
            onReleaseRequest: () -> Unit,
            onPrepared: (MediaPlayer) -> Unit,
            onPrepareFailed: ((MediaPlayer) -> Unit)?
        ): MediaPlayer? {
            // Each attempt uses a fresh player. When setDataSource throws, the player is released
            // at once so the caller never receives a half-initialised one.
            val mediaPlayer = MediaPlayer()
            try {
                mediaPlayer.setDataSource(context, uri)
            } catch (e: Exception) {
                mediaPlayer.release()
                recordMediaPlayerException(uri, channelId, alertType, isAppSound, e)
                return null
            }

            // Listeners are attached before prepareAsync so no preparation callback can be missed.
            // On completion the caller is asked to release the player, since playback is over.
            mediaPlayer.setOnPreparedListener { mp ->
                onPrepared(mp)
            }
            mediaPlayer.setOnCompletionListener {
                onReleaseRequest()
            }
            // Handles any error the player reports, whether during preparation or later. Returning
            // true marks the error as handled, so the completion listener is not also invoked.
            // When a handler is given it decides the next step; without one, the caller is asked
            // to release and the Ringtone plays.
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                recordMediaPlayerError(uri, channelId, alertType, isAppSound, what, extra)
                if (onPrepareFailed != null) {
                    onPrepareFailed(mp)
                } else {
                    onReleaseRequest()
                    playLastResort(context)
                }
                true
            }

            try {
                // Preparation runs asynchronously, so a returned player is not yet ready; success
                // here only means preparation has started.
                mediaPlayer.prepareAsync()
                return mediaPlayer
            } catch (e: Exception) {
                recordMediaPlayerException(uri, channelId, alertType, isAppSound, e)
                mediaPlayer.release()
                return null
            }
        }

        private fun resetWithFallback(
            mediaPlayer: MediaPlayer,
            context: Context,
            fallbackUri: Uri,
            channelId: String,
            alertType: String?,
            onReleaseRequest: () -> Unit,
            onPrepared: (MediaPlayer) -> Unit
        ) {
            try {
                // reset returns the player to the idle state that setDataSource requires. All
                // listeners are replaced, so the next error goes straight to release plus Ringtone
                // rather than to another fallback.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(context, fallbackUri)
                mediaPlayer.setOnPreparedListener { mp -> onPrepared(mp) }
                mediaPlayer.setOnCompletionListener { onReleaseRequest() }
                mediaPlayer.setOnErrorListener { _, what, extra ->
                    recordMediaPlayerError(fallbackUri, channelId, alertType, false, what, extra)
                    onReleaseRequest()
                    playLastResort(context)
                    true
                }
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                // A synchronous failure here takes the same last-resort path as an asynchronous
                // error.
                recordMediaPlayerException(fallbackUri, channelId, alertType, false, e)
                onReleaseRequest()
                playLastResort(context)
            }
        }

        /**
         * Helper to safely release a MediaPlayer and clear its listeners.
         */
        fun releaseMediaPlayer(mediaPlayer: MediaPlayer?) {
            // Listeners are cleared first so stopping or releasing cannot fire callbacks into the
            // caller. A null player does nothing.
            mediaPlayer?.let { player ->
                player.setOnPreparedListener(null)
                player.setOnErrorListener(null)
                player.setOnCompletionListener(null)
                try {
                    // isPlaying and stop can throw in some player states. That failure is ignored
                    // so release still runs.
                    if (player.isPlaying) {
                        player.stop()
                    }
                } catch (e: Exception) {
                    // Ignore
                }
                try {
                    // A failed release is reported as a non-fatal exception instead of being
                    // thrown.
                    player.release()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        enum class SafetyAlterEnum {
            CRITICAL, NO_MOVEMENT_DETECTED
        }

        enum class AiModeEnum {
            ON, OFF;

            companion object {
                fun format(id: String): AiModeEnum {
                    // Only the exact string "1" maps to ON; anything else, including "0" and
                    // unrecognised values, maps to OFF.
                    return if (id == "1") ON else OFF
                }

                fun boolean(isCheck: Boolean): Int {
                    // Converts a checked state to the 1 or 0 encoding that format reads back.
                    return if (isCheck) 1 else 0
                }
            }
        }

        enum class BabyStateEnum {
            DETECTED, NOT_DETECT;

            companion object {
                fun format(id: String): BabyStateEnum {
                    // Uses the opposite default from AiModeEnum.format: only "0" maps to
                    // NOT_DETECT, and any other value maps to DETECTED.
                    return if (id == "0") NOT_DETECT else DETECTED
                }
            }
        }
    }
}
