/*
 * Consent accept handler: it closes the dialog, records agreement on the fragment, then hides the
 * consent panel and reveals the get-started button.
 */
package com.cyvitia.app.v2.features.sleep.view

import android.app.Dialog
import android.view.View

class GdprAcceptAction(private val dialog: Dialog, private val fragment: ItemReportsFragment): (Any) -> Unit {
    override fun invoke(it: Any) {
        dialog.cancel()
        fragment.setAgreeGdpr(true)
        fragment.ctlSleepOnboardingGdpr?.visibility = View.INVISIBLE
        fragment.btnGetStarted?.visibility = View.VISIBLE
    }
}
