/*
 * Keeps one process-wide picture-in-picture state: a running flag, a launch-done flag, the id of
 * the device shown in the window, a list of close listeners, and the activity to send to the
 * background together with a snapshot of its window. openPIP sets the running flag, turns on the
 * foreground service and, below API 33, enters picture-in-picture at 16:9. closePIP resets the
 * state, then notifies every registered listener, then asks CuboForegroundServiceUtils to update
 * the service. The mode (dependent or standalone) is read from CBSharedPreference and compared
 * with the enum's strings.
 */
package com.cyvitia.app.v2.utils

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.Rational
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.drawToBitmap
import com.cyvitia.app.util.CBSharedPreference

@SuppressLint("StaticFieldLeak")
object PIPUtils {
    /**
     * Listeners are called in the order they were added; duplicates are not checked, so a listener
     * added twice is called twice, and unregisterListener removes only its first occurrence.
     */
    private val pipControlListenerList = ArrayList<PIPControlListener>()
    /**
     * An empty string means no device; setPIPDevice stores null as "" and isPIPDevice never
     * matches an empty id.
     */
    var pipDeviceId: String? = ""
    /**
     * Written only by the activityMoveToBack setter; setting that activity to null leaves the
     * previous snapshot in place.
     */
    var screenSnapshot: Bitmap? = null
    val pipModeDefault: PIPMode = PIPMode.DEPENDENT
    private var pipRunning: Boolean = false
    private var pipLaunchDone: Boolean = false
    var activityMoveToBack: AppCompatActivity? = null
        set(value) {
            field = value
            field?.let {
                // The bitmap is taken when the activity is assigned, not when the task is moved
                // back; drawToBitmap throws if the decor view has not been laid out yet.
                screenSnapshot = it.window.decorView.drawToBitmap(Bitmap.Config.RGB_565)
            }
        }

    var pipBackPosition = intArrayOf(0, 0)

    /**
     * Wraps the string stored in preferences, so getPIPModeString's output matches equalsMode for
     * the same constant.
     */
    enum class PIPMode(private val mode: String) {
        DEPENDENT("DEPENDENT"),
        STANDALONE("STANDALONE");

        fun equalsMode(mode: String): Boolean {
            return this.mode == mode
        }

        override fun toString(): String {
            return mode
        }
    }

    interface PIPControlListener {
        fun closePIP()
    }

    /**
     * Resets only the flags and device id; listeners, the snapshot and activityMoveToBack are
     * kept.
     */
    fun cleanPIPState() {
        pipRunning = false
        pipLaunchDone = false
        pipDeviceId = ""
    }

    /**
     * State is cleared before listeners run, so a listener that calls isPIPRunning or isPIPDevice
     * already sees the closed state.
     */
    fun closePIP(activity: AppCompatActivity) {
        cleanPIPState()
        for (listener in pipControlListenerList) {
            listener?.closePIP()
        }
        CuboForegroundServiceUtils.updateForegroundServiceState(activity)
    }

    /**
     * For example, true gives "STANDALONE" and false gives "DEPENDENT".
     */
    fun getPIPModeString(standalone: Boolean): String {
        return if (standalone) PIPMode.STANDALONE.toString() else PIPMode.DEPENDENT.toString()
    }


    /**
     * Reads the picture-in-picture app-op for this app's own uid and package; from API 29 the
     * unsafe variant is used, the older call before that.
     */
    fun hasPipPermission(context: Context): Boolean {
        val mAppOps = context
                .getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) mAppOps.unsafeCheckOpNoThrow("android:picture_in_picture", Process.myUid(), context.packageName)
        else mAppOps.checkOpNoThrow("android:picture_in_picture", Process.myUid(), context.packageName)
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        return if (mode == AppOpsManager.MODE_ALLOWED) {
            true
        } else {
            false
        }
    }

    fun isDependentMode(context: Context): Boolean {
        return PIPMode.DEPENDENT.equalsMode(CBSharedPreference.getPIPModeFromPref(context))
    }

    /**
     * For example, with pipDeviceId "" and deviceId "" the equality holds, but isNotEmpty makes
     * the result false.
     */
    fun isPIPDevice(deviceId: String): Boolean {
        return pipDeviceId.equals(deviceId) && deviceId.isNotEmpty()
    }

    fun isPIPRunning(): Boolean = pipRunning

    fun isPIPLaunchDone(): Boolean = pipLaunchDone

    /**
     * Cleared again by cleanPIPState, so a new session starts with the flag false.
     */
    fun setPIPLaunchDone(done: Boolean) {
        pipLaunchDone = done
    }

    fun isStandaloneMode(context: Context): Boolean {
        return PIPMode.STANDALONE.equalsMode(CBSharedPreference.getPIPModeFromPref(context))
    }

    /**
     * On API 33 and above only the flag and the foreground service change here; no
     * picture-in-picture call is made.
     */
    fun openPIP(activity: AppCompatActivity) {
        pipRunning = true
        CuboForegroundServiceUtils.turnOnForegroundService(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {// 當Android version < 13，才走PIP註冊的流程
            val aspectRatio = Rational(16, 9)
            val params = PictureInPictureParams.Builder()
                    .setAspectRatio(aspectRatio)
                    .build()
            activity.enterPictureInPictureMode(params)
        }
    }

    /**
     * If starting the picture-in-picture settings screen throws, for example because no activity
     * handles it, the app details screen is tried instead.
     */
    fun openPIPPermissionSetting(context: Context) {
        try {
            Intent().apply {
                action = "android.settings.PICTURE_IN_PICTURE_SETTINGS"
                data = Uri.parse("package:${context.packageName}")
                context.startActivity(this)
            }
        } catch (ex: Exception) {
            // A failure of this second attempt is ignored, so the call may open nothing.
            try {
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.parse("package:${context.packageName}")
                    context.startActivity(this)
                }
            } catch (ex: Exception) {
            }
        }
    }

    fun registerListener(listener: PIPControlListener) {
        pipControlListenerList.add(listener)
    }

    fun setPIPDevice(deviceId: String?) {
        pipDeviceId = deviceId ?: ""
    }

    /**
     * Does nothing while activityMoveToBack is null; with true, the task is moved back even if the
     * activity is not its root.
     */
    fun toPhoneLauncher() {
        activityMoveToBack?.moveTaskToBack(true)
    }

    fun unregisterListener(listener: PIPControlListener) {
        pipControlListenerList.remove(listener)
    }
}
