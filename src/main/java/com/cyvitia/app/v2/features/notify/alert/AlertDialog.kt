/*
 * Listens for local broadcasts and shows full-screen dialogs for low battery or a no-breathing
 * event. register and unregister are driven by NotifyDialog's addListener and removeListener,
 * which NotifyManager calls on resume and pause. They attach the receiver to the activity's
 * LocalBroadcastManager. An AtomicBoolean lets only one of these dialogs be open at a time and is
 * cleared when the open dialog is cancelled. On the no-breathing path, the critical alert
 * channel's sound also plays when the broadcast carries no alert item.
 */
package com.cyvitia.app.v2.features.notify.alert

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvitia.app.R
import com.cyvitia.app.model.AlertItem
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.notify.NotifyDialog
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.NotificationUtils

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

@StabilityInferred(parameters = 0)
class AlertDialog(private val activity: Activity) : NotifyDialog(activity) {
    // Ensures only one alert dialog is shown at a time
    private val atomicDialogShow = AtomicBoolean()

    private var data: HashMap<String, String>? = null

    /**
     * A null intent, a null action or any other action does nothing.
     */
    private val alertReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                var alertItem: AlertItem? = null
                if (intent.action != null) {
                    when (intent.action) {
                        ACTION_NO_BREATHING_DIALOG -> {
                            // A missing extra gives null, which is the case that plays the sound
                            // here.
                            alertItem = intent.getSerializableExtra("alert_item") as AlertItem?
                            if (alertItem == null) {
                                playCriticalAlertSound()
                            }
                            showNoBreathingDialog()
                        }
                        ACTION_LOW_BATTERY -> showLowBatteryDialog()
                    }
                }
            }
        }
    }

    /**
     * Looks up the sound URI for the critical alert channel. With a URI, the player plays it once
     * and releases itself on completion; without one, it is released at once. prepare blocks the
     * calling thread until the player is ready.
     */
    private fun playCriticalAlertSound() {
        val mediaPlayer = MediaPlayer()
        val notificationChannelId = PushNotificationConstants.CRITICAL_ALERT_NOTIFICATION_CHANNEL_ID
        val songUri = NotificationUtils.getNotificationSongUri(
            activity,
            notificationChannelId
        )
        if (songUri != null) {
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.setDataSource(activity, songUri)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } else {
            mediaPlayer.release()
        }
    }

    private fun showLowBatteryDialog() {
        // compareAndSet from false to true checks and claims the flag in one step, so a broadcast
        // that arrives while a dialog is open is dropped.
        if (atomicDialogShow.compareAndSet(false, true)) {
            // Landscape orientations use the full-screen layout
            val resId = if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                R.layout.layout_pad_low_battery
            } else {
                R.layout.layout_pad_low_battery_full
            }

            val dialog = DialogUtils.createFullDialog(activity, resId, false, 0)
            // The flag is reset only on cancel. The close button calls cancel so this listener
            // runs, since dismiss alone would not trigger it.
            dialog.setOnCancelListener { dialogInterface ->
                atomicDialogShow.compareAndSet(true, false)
            }
            val btnClose = dialog.findViewById<TextView>(R.id.btn_next)
            btnClose.setOnClickListener { dialog.cancel() }
            dialog.show()
        }
    }

    private fun showNoBreathingDialog() {
        // Uses the same flag as the low-battery dialog, so neither dialog opens while the other is
        // showing.
        if (atomicDialogShow.compareAndSet(false, true)) {
            // Landscape orientations use the full-screen layout
            val resId = if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                R.layout.dialog_no_breathing
            } else {
                R.layout.dialog_no_breathing_full
            }

            val dialog = DialogUtils.createFullDialog(activity, resId, false, 0)
            dialog.setOnCancelListener { dialogInterface ->
                atomicDialogShow.compareAndSet(true, false)
            }
            val btnClose = dialog.findViewById<TextView>(R.id.btn_cancel)
            btnClose.setOnClickListener { dialog.cancel() }
            dialog.show()
        }
    }

    /**
     * Both actions share one filter, so a single unregisterReceiver call removes them together.
     */
    override fun register() {
        val intentFilter = IntentFilter(ACTION_NO_BREATHING_DIALOG)
        intentFilter.addAction(ACTION_LOW_BATTERY)
        LocalBroadcastManager.getInstance(activity).registerReceiver(alertReceiver, intentFilter)
    }

    override fun unregister() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(alertReceiver)
    }

    companion object {
        const val ACTION_LOW_BATTERY = "com.cyvitia.app.LOW_BATTERY"
        const val ACTION_NO_BREATHING_DIALOG = "com.cyvitia.app.NO_BREATHING_DIALOG"
    }
}
