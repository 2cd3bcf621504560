/*
 * Shows Popup dialogs with a title, a message and one primary button. Each method first returns
 * without effect if the activity is finishing or destroyed.
 */
package com.cyvitia.app.v2.utils

import android.app.Activity
import com.cyvitia.app.R
import com.cyvitia.app.widget.Popup

object PopupUtils {
    /**
     * The title comes from the general error string resource; the button is the plain OK button
     * from showGeneralPopup.
     */
    fun showErrorMessagePopup(activity: Activity, message: String) =
        activity.getString(R.string.general_error_title).let { title -> showGeneralPopup(activity, title, message) }

    fun showGeneralPopup(activity: Activity, title: String, message: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        Popup(activity).also { p ->
            p.setTitle(title)

            p.setPrimaryButton(
                activity.getString(R.string.general_ok)
            ) {
                p.dismiss()
            }

            p.setMessage(message)

            p.show()
        }
    }

    fun showTryAgainPopup(activity: Activity, title: String, message: String, onTryAgainClick: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        Popup(activity).also { p ->
            p.setTitle(title)

            p.setPrimaryButton(
                activity.getString(R.string.general_try_again)
            ) {
                // The callback runs before dismiss, so it fires while the popup is still showing.
                onTryAgainClick()
                p.dismiss()
            }

            p.setMessage(message)

            p.show()
        }
    }
}
