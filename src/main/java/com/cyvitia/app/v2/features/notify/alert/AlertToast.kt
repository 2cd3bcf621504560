/*
 * Turns local broadcasts into animated views at the bottom of an activity: an alert broadcast
 * fills and shows an AlertView, and either pause broadcast sets a title and shows a ConfirmView.
 * setup creates both views, register and unregister add and remove the one receiver, and the views
 * call back into this class through AlertCallback to open, close and mute. The muted flag lives in
 * the outer class, so AlertView reads it both to draw the mute button and to decide whether to
 * play its sound.
 */
package com.cyvitia.app.v2.features.notify.alert

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.cyvitia.app.R
import com.cyvitia.app.databinding.LayoutNotifyAlertBinding
import com.cyvitia.app.databinding.LayoutNotifyConfirmBinding
import com.cyvitia.app.model.AlertItem
import com.cyvitia.app.util.AlertMessage
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.v2.features.notify.NotifyToast
import com.cyvitia.app.v2.features.notify.NotifyView
import com.cyvitia.app.v2.services.notification.PendIntentUtils
import org.threeten.bp.format.FormatStyle

/**
 * In-app toasts at the bottom of the screen: an alert pushed while the app is in front
 * (IN_APP_ALERT_TOAST), and the confirmation that alerts are paused for 15 or 30 minutes. It listens
 * only while its activity is resumed, and shows nothing until onSetup has given it a layout.
 */
class AlertToast(private val activity: Activity) : NotifyToast(), AlertCallback {

    private var alertView: AlertView? = null
    private var confirmView: ConfirmView? = null

    /** Set by the mute button of an alert toast: later alert toasts show without their sound. */
    private var muted = false

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this process with
     * one of the three actions arrive here.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_ALERT_TOAST -> {
                    // A broadcast with no AlertItem under "alert_item" is dropped without showing
                    // anything, and so is one that arrives before setup.
                    val alertItem = intent.getSerializableExtra("alert_item") as AlertItem? ?: return
                    val view = alertView ?: return
                    // The view is attached to the activity first, then filled, then shown. Because
                    // the one AlertView is reused, a new alert's text and image replace the
                    // previous alert's.
                    attachNotifyView(activity, view)
                    view.setAlert(alertItem)
                    view.show()
                }
                ACTION_CONFIRM_15MIN_TOAST -> showConfirm(R.string.notify_alert_paused_15min)
                ACTION_CONFIRM_30MIN_TOAST -> showConfirm(R.string.notify_alert_paused_30min)
            }
        }
    }

    /**
     * Both pause actions share one ConfirmView, and only the title string differs.
     */
    private fun showConfirm(titleId: Int) {
        val view = confirmView ?: return
        attachNotifyView(activity, view)
        view.setTitle(activity.getString(titleId))
        view.show()
    }

    /**
     * The views are built here, and until this runs every toast is skipped by the null checks.
     */
    override fun setup() {
        alertView = AlertView(activity, this)
        confirmView = ConfirmView(activity)
    }

    /**
     * One filter carries all three actions, so one receiver handles them and a single unregister
     * removes it.
     */
    override fun register() {
        val filter = IntentFilter(ACTION_ALERT_TOAST)
        filter.addAction(ACTION_CONFIRM_15MIN_TOAST)
        filter.addAction(ACTION_CONFIRM_30MIN_TOAST)
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter)
    }

    override fun unregister() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
    }

    /**
     * Opens the alert the way its notification does: through the splash screen, with the alert.
     */
    override fun onAlertClick(alertItem: AlertItem) {
        // The toast is hidden before leaving. The splash intent carries the same "alert_item"
        // extra key that the receiver reads.
        alertView?.hide()
        val intent = PendIntentUtils.getSplashIntent(activity, alertItem.tp ?: "")
        intent.putExtra("alert_item", alertItem)
        activity.startActivity(intent)
    }

    override fun onConfirmClick() {
        confirmView?.hide()
    }

    /**
     * The flag and the button's selected look change together, and the sound check in setRingtone
     * reads the flag.
     */
    override fun onEnableMuteClick(alertItem: AlertItem) {
        muted = true
        alertView?.setMuted(true)
    }

    override fun onDisableMuteClick(alertItem: AlertItem) {
        muted = false
        alertView?.setMuted(false)
    }

    override fun onDismiss() {
        alertView?.hide()
    }

    @SuppressLint("ViewConstructor")
    private inner class AlertView(activity: Activity, private val callback: AlertCallback) : NotifyView(activity) {
        private val binding = LayoutNotifyAlertBinding.inflate(LayoutInflater.from(activity), this, true)
        private var alertItem: AlertItem? = null

        /**
         * A generated id and GONE visibility keep the view hidden until show. The mute click
         * chooses enable or disable from the current outer flag, so each tap toggles it.
         */
        init {
            id = View.generateViewId()
            visibility = View.GONE
            setPosition()
            binding.alert.setOnClickListener { alertItem?.let { callback.onAlertClick(it) } }
            binding.mute.setOnClickListener {
                alertItem?.let { if (muted) callback.onDisableMuteClick(it) else callback.onEnableMuteClick(it) }
            }
            setMuted(muted)
        }

        fun setMuted(mute: Boolean) {
            binding.muteBackgroundIv.isSelected = mute
        }

        /**
         * Fills the title, the short-style time inside the notification_time text, and the image,
         * with the placeholder drawable shown while loading and on failure.
         */
        fun setAlert(item: AlertItem) {
            alertItem = item
            binding.title.text = AlertMessage.localizeAlertTitle(context, item)
            // The UTC "created" time is preferred; the raw ts is the fallback, as in the alert list.
            val timestamp = if (!item.created.isNullOrEmpty()) CBTimeUtils.getLocalTimestampFromUTC(item.created) else item.ts
            val time = CBTimeUtils.getLocalTimeStyle(timestamp, FormatStyle.SHORT)
            binding.time.text = String.format(context.getString(R.string.notification_time), time)
            Glide.with(context).load(item.image)
                .placeholder(R.drawable.default_placeholder)
                .error(R.drawable.default_placeholder)
                .into(binding.image)
        }

        /**
         * The timer is cancelled before the animation and started after it, so showing again while
         * visible starts the timer afresh.
         */
        override fun show() {
            timer.cancel()
            animateShow()
            timer.start()
        }

        /**
         * The hide animation runs only from the visible state, so hiding a view that is already
         * gone just stops the timer.
         */
        override fun hide() {
            timer.cancel()
            if (visibility == View.VISIBLE) animateHide()
        }

        /**
         * No sound plays while muted. MediaPlayer.create may return null, and each player releases
         * itself when playback completes.
         */
        override fun setRingtone() {
            if (!muted) MediaPlayer.create(context, R.raw.alert)?.run {
                setOnCompletionListener { it.release() }
                start()
            }
        }
    }

    @SuppressLint("ViewConstructor")
    private inner class ConfirmView(activity: Activity) : NotifyView(activity) {
        private val binding = LayoutNotifyConfirmBinding.inflate(LayoutInflater.from(activity), this, true)

        init {
            id = View.generateViewId()
            visibility = View.GONE
            setPosition()
            // The confirm button goes through the outer onConfirmClick, which hides this view.
            binding.confirm.setOnClickListener { onConfirmClick() }
        }

        fun setTitle(title: String) {
            binding.title.text = title
        }

        override fun show() {
            timer.cancel()
            animateShow()
            timer.start()
        }

        override fun hide() {
            timer.cancel()
            if (visibility == View.VISIBLE) animateHide()
        }

        override fun setRingtone() {}
    }

    companion object {
        const val ACTION_ALERT_TOAST = "com.cyvitia.app.IN_APP_ALERT_TOAST"
        const val ACTION_CONFIRM_15MIN_TOAST = "com.cyvitia.app.IN_APP_CONFIRM_15MIN_TOAST"
        const val ACTION_CONFIRM_30MIN_TOAST = "com.cyvitia.app.IN_APP_CONFIRM_30MIN_TOAST"
    }
}
