/*
 * Clickable span for the smart temperature learn-more link. With an activity and a network
 * connection, it logs the click and opens the purchase URL in a web view. Offline, it shows a
 * no-network error instead.
 */
package com.cyvitia.app.v2.features.sleep.view

import android.text.style.ClickableSpan
import android.view.View

import com.cyvitia.app.R
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.utils.NavigatorUtils

class SmartTempLearnMoreSpan(private val fragment: ItemReportsFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        val activity = fragment.baseActivity
        // Without an attached activity, the click does nothing.
        if (activity != null) {
            if (fragment.isNetworkConnected) {
                TrackUtil.trackActionClickSmartTempLearnMore(fragment.deviceId, "Reports")
                val url = fragment.getString(R.string.smart_temp_purchase_url)
                NavigatorUtils.showWebViewActivity(activity, url)
            } else {
                fragment.showErrorMessage(fragment.baseActivity.resources.getString(R.string.error_no_network))
            }
        }
    }
}
