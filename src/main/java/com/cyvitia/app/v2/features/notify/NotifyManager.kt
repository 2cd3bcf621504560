/*
 * Singleton that owns the notification toasts and dialogs for the current activity and routes
 * lifecycle calls to them. setup builds the alert toast and the alert dialog, builds the announce
 * toast unless the activity is a PIPScreenActivity, and attaches the toasts to the layout when one
 * is given. resume and pause register and unregister the toasts and the alert dialog, while create
 * and destroy do the same for the announce dialog alone. All state is held in the object itself,
 * so each setup or create call replaces the instances built for the previous activity.
 */
package com.cyvitia.app.v2.features.notify

import android.app.Activity

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitia.app.v2.features.notify.alert.AlertDialog
import com.cyvitia.app.v2.features.notify.alert.AlertToast
import com.cyvitia.app.v2.features.notify.announce.AnnounceDialog
import com.cyvitia.app.v2.features.notify.announce.AnnounceToast
import com.cyvitia.app.v2.features.pipscreen.PIPScreenActivity

@StabilityInferred(parameters = 0)
object NotifyManager {
    /**
     * Only stored and read here; nothing in this object changes it on its own.
     */
    private var announceShowed = false
    fun checkAnnounceShowed(): Boolean {
        return announceShowed
    }

    fun setAnnounceShowed(showed: Boolean) {
        announceShowed = showed
    }

    private var alertToast: AlertToast? = null
    private var alertDialog: AlertDialog? = null
    private var announceToast: AnnounceToast? = null
    private var announceDialog: AnnounceDialog? = null

    fun create(activity: Activity) {
        announceDialog = AnnounceDialog(activity)
        announceDialog!!.addListener()
    }

    fun resume() {
        alertToast?.onResume()

        announceToast?.onResume()

        alertDialog?.addListener()
    }

    fun pause() {
        alertToast?.onPause()

        announceToast?.onPause()

        alertDialog?.removeListener()
    }

    fun destroy() {
        announceDialog?.removeListener()
    }

    fun setup(activity: Activity, layout: ConstraintLayout?) {
        alertToast = AlertToast(activity)

        var isPipScreen = false
        if (activity is PIPScreenActivity) {
            isPipScreen = true
        }

        // Announcements are not shown on the picture-in-picture screen
        if (!isPipScreen) {
            announceToast = AnnounceToast(activity)
        }

        alertDialog = AlertDialog(activity)

        if (layout != null) {
            alertToast?.onSetup(layout)

            if (!isPipScreen) {
                announceToast?.onSetup(layout)
            }
        }
    }
}
