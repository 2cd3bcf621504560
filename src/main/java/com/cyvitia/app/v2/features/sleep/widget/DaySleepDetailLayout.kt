/*
 * Shows a day's sleep details from a stored Summary: when the last wake-up happened, total time in
 * bed, a count taken from inBedTimes, and a cough count. As with the other detail layouts,
 * setSummary only records the Summary and updateDetail draws it. updateDetail always starts from
 * clearViewData, so unfilled fields show the sleep_detail_empty placeholder. The wake-up time
 * comes from SleepReportUtils.getRegionDateTime and the duration from formatHourMinute. Both
 * counts are placed into the sleep_wake_up_times format string with String.format.
 */
package com.cyvitia.app.v2.features.sleep.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvitia.app.R
import com.cyvitia.app.v2.features.sleep.model.Summary
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils

class DaySleepDetailLayout : LinearLayout {
    private var tvLastWakeUpTime: TextView? = null
    private var tvTotalInBedTime: TextView? = null
    private var tvSleepTimes: TextView? = null
    private var tvCoughTimes: TextView? = null

    private var summary: Summary? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Private, so outside callers reset the fields only by way of updateDetail or setupDemoData.
     */
    private fun clearViewData() {
        val emptyStr = context.resources.getString(R.string.sleep_detail_empty)
        if (tvLastWakeUpTime != null) {
            tvLastWakeUpTime!!.text = emptyStr
        }

        if (tvTotalInBedTime != null) {
            tvTotalInBedTime!!.text = emptyStr
        }

        if (tvSleepTimes != null) {
            tvSleepTimes!!.text = emptyStr
        }

        if (tvCoughTimes != null) {
            tvCoughTimes!!.text = emptyStr
        }
    }

    /**
     * An id absent from the inflated layout leaves its field null, and the null checks elsewhere
     * then skip that field.
     */
    private fun init() {
        val view = View.inflate(context, R.layout.view_day_sleep_detail_layout, this)
        tvLastWakeUpTime = view.findViewById<View?>(R.id.last_wake_up_time_value) as TextView?
        tvTotalInBedTime = view.findViewById<View?>(R.id.sleep_total_in_bed_value) as TextView?
        tvSleepTimes = view.findViewById(R.id.day_sleep_times_value)
        tvCoughTimes = view.findViewById(R.id.cough_times_value)
    }

    fun setSummary(summary: Summary?) {
        this.summary = summary
    }

    /**
     * Writes fixed sample values regardless of the stored summary. The wake-up time goes through
     * the same getRegionDateTime call used for real data.
     */
    fun setupDemoData() {
        clearViewData()
        val myUtils = SleepReportUtils.getInstance()
        if (tvLastWakeUpTime != null) {
            tvLastWakeUpTime!!.text = SleepReportUtils.getInstance().getRegionDateTime(1715671800)
        }

        if (tvTotalInBedTime != null) {
            tvTotalInBedTime!!.text = myUtils.formatHourMinute(
                context,
                38640
            )
        }

        if (tvSleepTimes != null) {
            val formatStr = context.resources.getString(R.string.sleep_wake_up_times)
            // String.format without a locale argument uses the device's default locale, so the
            // digits of the count follow that locale.
            val txt = String.format(formatStr, 3)
            tvSleepTimes!!.text = txt
        }

        if (tvCoughTimes != null) {
            val formatStr = context.resources.getString(R.string.sleep_wake_up_times)
            val txt = String.format(formatStr, 2)
            tvCoughTimes!!.text = txt
        }
    }

    /**
     * Returns right after clearing when the summary is null or its isValid flag is false, so an
     * invalid summary shows only placeholders. DailySummaryDetailLayout stops only on null.
     */
    fun updateDetail() {
        clearViewData()
        if (summary == null || !summary!!.isValid) return

        val myUtils = SleepReportUtils.getInstance()

        // The wake-up time needs a timestamp strictly above zero, so 0 keeps the placeholder. The
        // duration and both counts below accept 0 and reject only negatives: a coughTimes of 0 is
        // shown in the format string, while -1 is not.
        if (summary!!.latestAwakeTs > 0) {
            if (tvLastWakeUpTime != null) {
                tvLastWakeUpTime!!.text = SleepReportUtils.getInstance()
                    .getRegionDateTime(summary!!.latestAwakeTs)
            }
        }

        if (summary!!.totalInBedDuration >= 0) {
            if (tvTotalInBedTime != null) {
                tvTotalInBedTime!!.text = myUtils.formatHourMinute(
                    context,
                    summary!!.totalInBedDuration
                )
            }
        }

        if (summary!!.inBedTimes >= 0) {
            if (tvSleepTimes != null) {
                val formatStr = context.resources.getString(R.string.sleep_wake_up_times)
                val txt = String.format(formatStr, summary!!.inBedTimes)
                tvSleepTimes!!.text = txt
            }
        }

        if (summary!!.coughTimes >= 0) {
            if (tvCoughTimes != null) {
                val formatStr = context.resources.getString(R.string.sleep_wake_up_times)
                val txt = String.format(formatStr, summary!!.coughTimes)
                tvCoughTimes!!.text = txt
            }
        }
    }

    /**
     * Callback interface with a single showTip method.
     */
    interface OnTipListener {
        fun showTip()
    }
}
