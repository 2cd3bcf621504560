/*
 * Updates a reports fragment's body-temperature section from a history record. It shows either the
 * history layout or the error layout, and sets the error title to an out-of-bounds message or a
 * tappable learn-more link.
 */
package com.cyvitia.app.v2.features.sleep.view

import android.text.method.LinkMovementMethod
import android.view.View
import com.cyvitia.app.R
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.features.smarttemp.mode.BodyTempHistory

class SmartTempReportUpdate(private val history : BodyTempHistory, private val  fragment : ItemReportsFragment,  private  val showError : Boolean ) {

    suspend operator fun invoke() {
        // Only a history for the fragment's current, non-empty device is applied; any other
        // history leaves the views unchanged.
        if (history.deviceId.isNotEmpty() && history.deviceId == fragment.deviceId) {

            val historyVisibility =
                    if (history.hasData && !showError) View.VISIBLE else View.GONE
            fragment.ctlBodyTempHistory?.root?.visibility = historyVisibility

            // The error layout is shown exactly when the history layout is hidden
            fragment.ctlReportErrorLayout?.visibility =
                if (historyVisibility != View.GONE) View.GONE else View.VISIBLE

            // The out-of-bounds title needs both an error and data; every other case, including no
            // data, gets the link text.
            if(showError && history.hasData){
                fragment.tvErrorTitle?.text = (fragment.getString((R.string.smart_temp_out_of_bounds)))
            }else {
                fragment.tvErrorTitle?.let {
                    val textWithTag =
                        SpannableUtils.spannableWithTag(fragment.getString(R.string.smart_temp_learn_more_android),R.color.linkGreen, SmartTempLearnMoreSpan(fragment))
                    it.text = textWithTag
                    // Without LinkMovementMethod, the clickable span in the text would not respond
                    // to taps.
                    it.movementMethod = LinkMovementMethod.getInstance()
                }

            }
        }
    }

}
