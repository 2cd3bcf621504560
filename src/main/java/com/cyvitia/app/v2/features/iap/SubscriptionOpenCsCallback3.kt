/*
 * Reacts to a dialog answer. It runs fragment.openCs(null) on a positive choice and otherwise does
 * nothing.
 */
package com.cyvitia.app.v2.features.iap

import com.cyvitia.app.v2.utils.DialogUtils

internal class SubscriptionOpenCsCallback3(val fragment: SubscriptionFragment) : DialogUtils.Companion.ClickCallback {
    override fun onResult(isPositive: Boolean) {
        if (isPositive) {
            fragment.openCs(null)
        }
    }
}
