package com.cyvitia.app.v2.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.cyvitia.app.databinding.LayoutDimModeBinding
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import java.lang.ref.WeakReference

/**
 * Dim mode: while it is on, a dark overlay covers the screen once the user has not touched the
 * app for OVERLAY_TIMEOUT_MS. Tapping the overlay removes it and starts the wait again.
 */
class OverlayManager private constructor(context: Context) {

    private val appContext = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    private var overlayView: View? = null
    private var lastActivity: WeakReference<Activity>? = null
    private var phoneWidth = WindowManager.LayoutParams.MATCH_PARENT
    private var phoneHeight = WindowManager.LayoutParams.MATCH_PARENT

    private val showRunnable = Runnable {
        lastActivity?.get()?.let { showOverlay(activity = it, show = true) }
    }

    private val isDimMode: Boolean
        get() = CBSharedPreference.getBooleanValueFromPref(appContext, CBSharedPreference.PREF_KEY_DIM_MODE)

    /**
     * Keeps the full screen size (status and navigation bars included) for the overlay.
     */
    fun getPhoneSize(activity: Activity) {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        phoneWidth = metrics.widthPixels
        phoneHeight = metrics.heightPixels
    }

    /**
     * Starts the wait after which the overlay shows over this activity, when dim mode is on.
     */
    fun showOverlayLater(activity: Activity) {
        lastActivity = WeakReference(activity)
        resetOverlayTimeout()
    }

    /**
     * Restarts the wait; called on every touch.
     */
    fun resetOverlayTimeout() {
        handler.removeCallbacks(showRunnable)
        if (lastActivity?.get() != null && isDimMode) {
            handler.postDelayed(showRunnable, OVERLAY_TIMEOUT_MS)
        }
    }

    fun showOverlay(activity: Activity, show: Boolean) {
        lastActivity = WeakReference(activity)
        if (!show) {
            handler.removeCallbacks(showRunnable)
            removeOverlay()
            return
        }
        if (overlayView != null || activity.isFinishing || !Settings.canDrawOverlays(activity)) return

        val binding = LayoutDimModeBinding.inflate(LayoutInflater.from(appContext))
        // The hint on how to leave dim mode shows until the user has tapped the overlay once.
        val hintSeen = CBSharedPreference.getBooleanValueFromPref(appContext, CBSharedPreference.PREF_KEY_DIM_MODE_HINT)
        binding.dimModeDescLayout.visibility = if (hintSeen) View.GONE else View.VISIBLE
        binding.root.setOnClickListener {
            AppDataHelper.updateDimModeHint(true)
            removeOverlay()
            resetOverlayTimeout()
        }
        val params = WindowManager.LayoutParams(
            phoneWidth,
            phoneHeight,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        windowManager().addView(binding.root, params)
        overlayView = binding.root
    }

    private fun removeOverlay() {
        overlayView?.let { windowManager().removeView(it) }
        overlayView = null
    }

    private fun windowManager(): WindowManager =
        appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    companion object {
        const val OVERLAY_TIMEOUT_MS = 30_000L

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: OverlayManager? = null

        @JvmStatic
        fun getInstance(context: Context): OverlayManager =
            instance ?: synchronized(this) {
                instance ?: OverlayManager(context).also { instance = it }
            }
    }
}
