/*
 * Dialog result handler. A positive answer calls fragment.openCs(null), and a negative one does
 * nothing.
 */
package com.cyvitia.app.v2.features.iap

import com.cyvitia.app.v2.utils.DialogUtils

internal class PurchaseFailedClickCallback(val fragment: SubscriptionFragment): DialogUtils.Companion.ClickCallback {
    override fun onResult(isPositive: Boolean) {
        if (isPositive) fragment.openCs(null)
    }
}
