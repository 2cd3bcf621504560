/*
 * Runs a foreground service that holds a partial CPU wake lock and shows a notification worded for
 * background-audio or picture-in-picture mode. onCreate registers two in-app receivers and
 * performs the start once; each ACTION_START_FOREGROUND_SERVICE command repeats it, possibly with
 * a new mode. Network loss, a camera connection broadcast with a negative error code, task removal
 * and destruction all lead to stopService, which disables background audio for camera clients
 * whose saved option has it on, releases the lock and removes the notification. The companion
 * flags are process-wide: isServiceRunning gates stopService, and stopAfterLaunched turns the next
 * completed start into a stop.
 */
package com.cyvitia.app.service

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import androidx.core.content.ContextCompat
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.model.CameraConnectionResult
import com.cyvitia.app.v2.services.notification.factory.BackgroundAudioNotificationFactory
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CuboForegroundService : Service(), ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Returning null means clients cannot bind; the service is driven only through start commands.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The receiver instances are kept so that onDestroy can unregister exactly the objects
     * registered in onCreate.
     */
    private var connectivityReceiver: ConnectivityReceiver? = null
    private var cameraDisconnectedReceiver: CameraDisconnectedReceiver? = null

    /**
     * Declared inner so it can call the enclosing service's private stopService.
     */
    inner class CameraDisconnectedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Broadcasts with no action, or an empty one, are ignored.
            if ((action == null) || (action.isEmpty())) {
                return
            }
            if (action == "cloud.vellafen.cubo.camera.connection_info") {
                // Every field is filled, but only errorCode decides anything here.
                val connectionResult =
                    CameraConnectionResult()
                connectionResult.deviceId = intent.getStringExtra(
                    "arg_camera_device_id"
                )
                connectionResult.type = intent.getStringExtra(
                    "arg_camera_channel_type"
                )
                connectionResult.mode = intent.getStringExtra(
                    "arg_camera_connection_mode"
                )
                // A missing error-code extra defaults to -1, so it counts as a failure; for
                // example, a code of 0 keeps the service running, while -1 or no extra stops it.
                connectionResult.errorCode = intent.getIntExtra(
                    "arg_camera_error_code",
                    -1
                )
                if (connectionResult.errorCode < 0) {
                    stopService("CameraDisconnectedReceiver")
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.appDebug(LogUtil.DebugTag.FOREGROUND_SERVICE, "CuboForegroundService is onCreate")
        // The service passes itself, which implements the receiver's listener interface, so
        // connectivity changes reach onNetworkConnectionChanged.
        connectivityReceiver = ConnectivityReceiver(this)
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        ContextCompat.registerReceiver(
            this,
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        cameraDisconnectedReceiver = CameraDisconnectedReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("cloud.vellafen.cubo.camera.connection_info")
        ContextCompat.registerReceiver(
            this,
            cameraDisconnectedReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // onStartCommand runs only after onCreate, so this first start always uses the default
        // background-audio mode; a later start command can rerun it with MODE_PIP.
        startForegroundService()
    }

    // region Service
    override fun onDestroy() {
        // Both receivers are unregistered before stopping, so no broadcast can trigger stopService
        // while the service is being torn down.
        unregisterReceiver(connectivityReceiver)
        unregisterReceiver(cameraDisconnectedReceiver)
        cancelNotification(this, FOREGROUND_NOTIFY_ID)
        // Does nothing if the service never reached the running state, but the notification was
        // already cancelled on the line above.
        stopService("onServiceDestroy")
        super.onDestroy()
    }

    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Read only when the notification text is chosen, so a mode change applies at the next start,
     * not to a notification already shown.
     */
    private var currentMode: String = MODE_BACKGROUND_AUDIO

    private fun startForegroundService() {
        LogUtil.appDebug(LogUtil.DebugTag.FOREGROUND_SERVICE, "foreground service is started")

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The partial wake lock keeps the CPU running with the screen off. It has no timeout, so
        // it is held until stopService releases it, or until a start that fails lets it go. A
        // lock from an earlier start (onCreate, then each start command) is let go first, so
        // only one is held.
        if (wakeLock != null && wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "EndlessService::lock"
        )
        wakeLock?.acquire()

        var title = ""
        var desc = ""
        // Any mode other than the two constants leaves both texts at their initial values.
        if (currentMode == MODE_BACKGROUND_AUDIO) {
            title = getString(R.string.background_audio_notification_title_android)
            desc = getString(R.string.background_audio_notification_description_android)
        } else if (currentMode == MODE_PIP) {
            title = getString(R.string.pip_notification_title_android)
            desc = getString(R.string.pip_notification_description_android)
        }
        val factory = BackgroundAudioNotificationFactory()
        // The factory's result may be null, which the start path below checks.
        val notification = factory.build(
            this,
            "FOREGROUND_SERVICE",
            title,
            desc
        )
        try {
            val activityManager =
                getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // When background work is restricted, this returns before startForeground and leaves
            // isServiceRunning, isServiceLaunching and stopAfterLaunched unchanged. A service not
            // yet running lets its lock go, since stopService then does nothing.
            if (activityManager.isBackgroundRestricted) {
                if (!isServiceRunning && wakeLock != null && wakeLock?.isHeld == true) {
                    wakeLock?.release()
                }
                return
            }
            // With no notification, startForeground is skipped and isServiceRunning stays false,
            // so later stopService calls do nothing and the lock is let go below.
            if (notification != null) {
                // On API 31 and later both service types are declared, combined with a bitwise or;
                // earlier versions use the two-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    startForeground(
                        FOREGROUND_NOTIFY_ID,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK or
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                    )
                } else {
                    startForeground(
                        FOREGROUND_NOTIFY_ID,
                        notification
                    )
                }

                // Set only after startForeground returns; if it throws, the exception is caught
                // below and the flag stays false.
                isServiceRunning = true
            }
        } catch (exception: Exception) {
            // The exception is recorded and not rethrown, so execution continues to the wake-lock
            // check and the deferred-stop handling.
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        // A start that failed leaves isServiceRunning false, so stopService would never release
        // the lock.
        if (!isServiceRunning && wakeLock != null && wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        // A stop requested during launch is honoured only here, after the start path has finished;
        // the flag is then reset so it acts once.
        if (stopAfterLaunched) {
            stopService("stopAfterLaunched")
            stopAfterLaunched = false
        }
        // Cleared at the end of every start that is not cut short by the background restriction.
        isServiceLaunching = false
    }

    private fun stopService(source: String) {
        // Repeated calls do nothing, because the flag is cleared at the end, so the track event
        // and audio changes happen once per running period.
        if (!isServiceRunning) {
            return
        }
        LogUtil.appDebug(
            LogUtil.DebugTag.FOREGROUND_SERVICE, "foreground service is stopped cause by $source"
        )
        TrackBuilder.Builder(TrackType.EVENT, "stop background audio")
            .source(source)
            .build()
        // For each known camera client, background audio is turned off only where that client's
        // saved audio option has it enabled; other clients are left as they are.
        val clientIds = CameraManager.getInstance().getClientIds()
        for (clientId in clientIds) {
            if (CuboApplication.getInstance().getPreferenceDeviceAudioOption(clientId)
                    .isBackgroundAudio
            ) {
                CameraManager.getInstance().enableBackgroundAudio(clientId, false)
            }
        }
        if (wakeLock != null && wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        cancelNotification(this, FOREGROUND_NOTIFY_ID)
        // STOP_FOREGROUND_REMOVE also removes the notification, which the cancel above already
        // did.
        stopForeground(STOP_FOREGROUND_REMOVE)
        isServiceRunning = false
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        stopService("onTaskRemoved")
    }

    /**
     * Both EXTRA_MODE and the action are read only when the intent is non-null.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtil.appDebug(LogUtil.DebugTag.FOREGROUND_SERVICE, "CuboForegroundService onStartCommand")


        if (intent != null) {
            val mode = intent.getStringExtra(EXTRA_MODE)
            // A missing mode extra keeps the previous mode; for example, a start with MODE_PIP
            // followed by one with no extra stays in MODE_PIP.
            currentMode = mode ?: currentMode
            // Play and pause only log; any other action, including ACTION_STOP_FOREGROUND_SERVICE,
            // has no effect beyond the mode update.
            when (intent.action) {
                ACTION_START_FOREGROUND_SERVICE ->
                    startForegroundService()

                ACTION_PLAY_AUDIO ->
                    LogUtil.appDebug(LogUtil.DebugTag.FOREGROUND_SERVICE, "play audio")

                ACTION_PAUSE_AUDIO ->
                    LogUtil.appDebug(LogUtil.DebugTag.FOREGROUND_SERVICE, "pause audio")
            }
        }
        // START_NOT_STICKY tells the system not to recreate the service after it is killed unless
        // new start intents are pending.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * Process-wide; after the next start completes, stopService runs and this is reset to
         * false.
         */
        var stopAfterLaunched: Boolean = false

        /**
         * The same ID is given to startForeground and to cancelNotification, so cancelling it
         * removes this service's notification.
         */
        const val FOREGROUND_NOTIFY_ID = 888
        const val ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE"
        const val ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE"
        const val ACTION_PLAY_AUDIO = "ACTION_PLAY_AUDIO"
        const val ACTION_PAUSE_AUDIO = "ACTION_PAUSE_AUDIO"
        const val MODE_BACKGROUND_AUDIO = "MODE_BACKGROUND_AUDIO"
        const val MODE_PIP = "MODE_PIP"
        const val EXTRA_MODE = "FOREGROUND_SERVICE_MODE"
        /**
         * Set to true only after startForeground succeeds and back to false only by stopService,
         * which does nothing while it is false.
         */
        var isServiceRunning = false
        private const val CHANNEL_ID = "cubo_background_audio_channel"
        private const val CHANNEL_NAME = "Cubo Background Audio Service"
        /**
         * Cleared at the end of startForegroundService unless the background restriction makes
         * that method return early.
         */
        var isServiceLaunching: Boolean = false
        /**
         * Cancels the given notification ID through the system NotificationManager of the given
         * context.
         */
        fun cancelNotification(context: Context, notificationId: Int) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                notificationId
            )
        }
    }

    // endregion
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Only a lost connection stops the service; regaining the network does not restart it.
        if (!isConnected) {
            stopService("onNetworkConnectionChanged")
        }
    }
}
