/*
 * Shows four daily sleep figures: total sleep, time in bed, average time to fall asleep and
 * longest sleep. Each is written to its TextView through SleepReportUtils.formatHourMinute. A
 * caller first passes a Summary to setSummary and then calls updateDetail to draw it, since
 * setSummary alone changes nothing on screen. Both updateDetail and setupDemoData begin with
 * clearViewData, so any field they leave unfilled shows the sleep_detail_empty placeholder instead
 * of an earlier value.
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

class DailySummaryDetailLayout : LinearLayout {
    private var tvTotalSleepTime: TextView? = null
    private var tvTotalInBed: TextView? = null
    private var tvAvgFallAsleep: TextView? = null
    private var tvLongestSleep: TextView? = null

    /**
     * Kept between setSummary and updateDetail; while null, updateDetail leaves every field as the
     * placeholder.
     */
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
     * A view id missing from the inflated layout leaves its field null, and every later write
     * checks for that.
     */
    private fun init() {
        val view = View.inflate(context, R.layout.view_daily_summary_detail_layout, this)
        tvTotalSleepTime = view.findViewById<View?>(R.id.total_sleep_time_value) as TextView?
        tvTotalInBed= view.findViewById<View?>(R.id.sleep_total_in_bed_value) as TextView?
        tvAvgFallAsleep = view.findViewById<View?>(R.id.avg_fall_asleep_value) as TextView?
        tvLongestSleep = view.findViewById(R.id.longest_sleep_value)
    }

    /**
     * Sets all four fields to the placeholder text, skipping any TextView the layout did not
     * provide.
     */
    fun clearViewData() {
        val emptyStr = context.resources.getString(R.string.sleep_detail_empty)
        if (tvTotalSleepTime != null) {
            tvTotalSleepTime!!.text = emptyStr
        }

        if (tvTotalInBed != null) {
            tvTotalInBed!!.text = emptyStr
        }

        if (tvLongestSleep != null) {
            tvLongestSleep!!.text = emptyStr
        }

        if (tvAvgFallAsleep != null) {
            tvAvgFallAsleep!!.text = emptyStr
        }
    }

    /**
     * Only stores the reference; the screen is redrawn only when updateDetail runs.
     */
    fun setSummary(summary: Summary?) {
        this.summary = summary
    }

    /**
     * Fills the fields with fixed sample values and ignores any stored summary. The average
     * fall-asleep field gets 0, so it shows the formatter's text for zero rather than the
     * placeholder.
     */
    fun setupDemoData() {
        clearViewData()

        val myUtils = SleepReportUtils.getInstance()
        if (tvTotalSleepTime != null) {
            tvTotalSleepTime!!.text = myUtils.formatHourMinute(
                context,
                43020
            )
        }

        if (tvTotalInBed != null) {
            tvTotalInBed!!.text = myUtils.formatHourMinute(
                context,
                50280
            )
        }

        if (tvAvgFallAsleep != null) {
            tvAvgFallAsleep!!.text = myUtils.formatHourMinute(
                context,
                0
            )
        }

        if (tvLongestSleep != null) {
            tvLongestSleep!!.text = myUtils.formatHourMinute(
                context,
                15240
            )
        }
    }

    /**
     * Each duration is written only when it is zero or more, so a negative value keeps the
     * placeholder. For example, a totalInBedDuration of -1 leaves that field showing
     * sleep_detail_empty while the other three still fill.
     */
    fun updateDetail() {
        clearViewData()
        if (summary == null) return

        val myUtils = SleepReportUtils.getInstance()

        if (summary!!.totalSleepDuration >= 0) {
            if (tvTotalSleepTime != null) {
                tvTotalSleepTime!!.text = myUtils.formatHourMinute(
                    context,
                    summary!!.totalSleepDuration
                )
            }
        }

        if (summary!!.totalInBedDuration >= 0) {
            if (tvTotalInBed != null) {
                tvTotalInBed!!.text = myUtils.formatHourMinute(
                    context,
                    summary!!.totalInBedDuration
                )
            }
        }

        if (summary!!.longestSleepDuration >= 0) {
            if (tvLongestSleep != null) {
                tvLongestSleep!!.text = myUtils.formatHourMinute(
                    context,
                    summary!!.longestSleepDuration
                )
            }
        }

        // Only this duration is converted with toLong before formatting; the other three are
        // passed as they are.
        if (summary!!.avgFallAsleepDuration >= 0) {
            if (tvAvgFallAsleep != null) {
                tvAvgFallAsleep!!.text = myUtils.formatHourMinute(
                    context,
                    summary!!.avgFallAsleepDuration.toLong()
                )
            }
        }
    }
}
