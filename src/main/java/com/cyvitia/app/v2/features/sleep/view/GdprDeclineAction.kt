/*
 * Consent decline handler: it closes the dialog, records refusal, then hides the get-started
 * button and shows the consent panel again.
 */
package com.cyvitia.app.v2.features.sleep.view

import android.app.Dialog
import android.view.View

class GdprDeclineAction(private val dialog: Dialog, private val fragment: ItemReportsFragment): (Any) -> Unit {
    override fun invoke(it: Any) {
        dialog.cancel()
        fragment.setAgreeGdpr(false)
        fragment.btnGetStarted?.visibility = View.INVISIBLE
        fragment.ctlSleepOnboardingGdpr?.visibility = View.VISIBLE
    }
}
