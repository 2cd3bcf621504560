/*
 * Fills a detail panel with three values taken from a Summary: the last wake-up time, the total
 * in-bed time and a count formatted from inBedTimes. setSummary only stores the summary, and
 * nothing is displayed until updateDetail runs. Each field setter does nothing while no summary is
 * stored. When the summary is not valid, each field shows the shared sleep_detail_empty string.
 */
package com.cyvitia.app.v2.features.sleep.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvitia.app.R
import com.cyvitia.app.v2.features.sleep.model.Summary
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils

class SleepSummaryLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0, defStyleRes: Int = 0):
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) { //通过linearlayout实现的分层的批量区域
    //分了3个子区域

    private var summary: Summary? = null
    /**
     * These views are bound once in init and are nullable because findViewById can return null.
     */
    private var lastWakeUpTimeTextView: TextView? = null
    private var totalInBedTextView: TextView? = null
    private var sleepTimesTextView: TextView? = null

    init {
        init()
    }

    private fun init() {
        val view = inflate(context, R.layout.view_day_sleep_detail_layout, this)
        lastWakeUpTimeTextView = view.findViewById(R.id.last_wake_up_time_value)
        totalInBedTextView = view.findViewById(R.id.sleep_total_in_bed_value)
        sleepTimesTextView = view.findViewById(R.id.day_sleep_times_value)
    }

    private fun setLastWakeUpTime() {
        summary?.let { currentSummary ->
            lastWakeUpTimeTextView?.let {
                // For a valid summary, latestAwakeTs is formatted as hours and minutes by
                // SleepReportUtils; otherwise the field shows the empty placeholder.
                val text = if (currentSummary.isValid) {
                    val latestAwakeTs = currentSummary.latestAwakeTs
                    SleepReportUtils.getInstance().getDateTimeHM(latestAwakeTs)
                } else {
                    context.resources.getString(R.string.sleep_detail_empty)
                }
                lastWakeUpTimeTextView?.text = text
            }
        }
    }

    private fun setSleepTimes() {
        summary?.let { currentSummary ->
            sleepTimesTextView?.let {
                // inBedTimes is substituted into the sleep_wake_up_times format string.
                val text = if (currentSummary.isValid) {String.format(
                context.resources.getString(R.string.sleep_wake_up_times), currentSummary.inBedTimes
                ) } else { context.resources.getString(R.string.sleep_detail_empty) }
                it.text = text
            }
        }
    }

    private fun setTotalInBedTime() {
        summary?.let { currentSummary ->
            if (currentSummary.isValid) {
               // getSleepReportInBedTime, given the begin and end timestamps, must return at least
               // two parts, because elements 0 and 1 fill the format in that order.
               val sleepReportInBedTime = SleepReportUtils.getInstance().getSleepReportInBedTime(currentSummary.inbedBeginTs, currentSummary.inbedEndTs)
                totalInBedTextView?.text = String.format(context.resources.getString(R.string.sleep_detail_in_bed_time),
                sleepReportInBedTime[0], sleepReportInBedTime[1]
                )
            } else {
                totalInBedTextView?.text = context.resources.getString(R.string.sleep_detail_empty)
            }
        }
    }

    /**
     * This only stores the summary; call updateDetail afterwards to show it. After storing null,
     * updateDetail leaves every field as it was.
     */
    fun setSummary(summary: Summary?){
        this.summary = summary
    }

    /**
     * Refreshes all three fields from the stored summary. Each setter works independently, so
     * their order does not matter.
     */
    fun updateDetail() {
        setLastWakeUpTime()
        setTotalInBedTime()
        setSleepTimes()
    }

    interface OnTipListener {
        fun showTip()
    }
}
