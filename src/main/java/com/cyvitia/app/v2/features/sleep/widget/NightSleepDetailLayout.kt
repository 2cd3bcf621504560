/*
 * Shows a night's sleep statistics in a set of text rows inflated from a layout. Construction
 * inflates the layout and caches each value view. A caller hands in a Summary with setSummary, but
 * storing it changes nothing on screen until updateDetail is called. updateDetail first resets
 * every row to a placeholder string, then overwrites only the rows whose summary value passes its
 * check, so text from an earlier summary never survives. Clicks on the fall-asleep tip icon are
 * forwarded to the OnTipListener given to setListener.
 */
package com.cyvitia.app.v2.features.sleep.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvitia.app.R
import com.cyvitia.app.v2.features.sleep.model.Summary
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils

class NightSleepDetailLayout : LinearLayout {
    /**
     * Callback for the fall-asleep tip icon; the layout only forwards the click and shows nothing
     * itself.
     */
    interface OnTipListener {
        fun showTip()
    }

    constructor(context: Context)
            : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?,
                defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private var summary: Summary? = null
    private var tvTotalInBedTime: TextView?  = null // 总的卧床时间
    private var tvAwakeTimes: TextView? = null // 醒来次数
    private var tvFallAsleep: TextView? = null // 平均的入睡持续时间
    private var tvLongestSleep: TextView? = null // 最长睡眠时长
    private var fallAsleepTipView: ImageView? = null
    private var tvCaregiverVisits: TextView? = null // 看护者访问次数
    private var tvCoughTimes: TextView? = null // 咳嗽次数

    private var listener: OnTipListener? = null

    /**
     * Called from every constructor, so the view references are ready as soon as the object
     * exists. Later methods reach them through null-safe calls, so a layout lacking one of these
     * ids just leaves that row untouched.
     */
    private fun init() {
        val rootView = inflate(context, R.layout.view_night_sleep_detail_layout, this)
        tvTotalInBedTime = rootView.findViewById(R.id.in_bed_value)
        tvAwakeTimes = rootView.findViewById(R.id.sleep_in_bed_value)
        tvFallAsleep = rootView.findViewById(R.id.avg_fall_asleep_value)
        tvLongestSleep = rootView.findViewById(R.id.longest_sleep_value)
        fallAsleepTipView = rootView.findViewById(R.id.avg_fall_asleep_tip)
        tvCaregiverVisits = rootView.findViewById(R.id.caregiver_visits_value)
        tvCoughTimes = rootView.findViewById(R.id.cough_times_value)
        //点击获取平均入睡时间的解释
        fallAsleepTipView?.setOnClickListener {
            // If no listener has been set yet, the click is ignored.
            listener?.showTip()
        }
    }

    //夜间睡眠的时候，对应的气泡中，点击tips后的callBack
    fun setListener(listener: OnTipListener) {
        this.listener = listener
    }

    fun setSummary(summary: Summary?) {
        this.summary = summary
    }

    /**
     * Shared by updateDetail and setupDemoData, so each rendering starts with the placeholder in
     * every row.
     */
    private fun clearViewData() {
        val resources: Resources = context.resources
        val emptyValue = resources.getString(R.string.sleep_detail_empty)
        tvTotalInBedTime?.text = emptyValue
        tvAwakeTimes?.text = emptyValue
        tvFallAsleep?.text = emptyValue
        tvLongestSleep?.text = emptyValue
        tvCaregiverVisits?.text = emptyValue
        tvCoughTimes?.text = emptyValue
    }

    //测试数据
    fun setupDemoData() {
        //clear view data first
        clearViewData()
        val utls = SleepReportUtils.getInstance()
        // Fixed sample values that do not depend on any stored summary.
        tvTotalInBedTime?.text = utls.formatHourMinute(context, 43020L)
        tvAwakeTimes?.text = String.format(context.resources.getString(R.string.sleep_wake_up_times), 1)
        tvFallAsleep?.text = utls.formatHourMinute(context, 0L)
        tvLongestSleep?.text = utls.formatHourMinute(context, 4 * 60L)
        tvCaregiverVisits?.text = String.format(context.resources.getString(R.string.sleep_wake_up_times), 3)
        tvCoughTimes?.text = String.format(context.resources.getString(R.string.sleep_wake_up_times), 2)
    }

    //更新详细信息
    fun updateDetail() {
        //clear view data first
        clearViewData()
        // A null or invalid summary leaves all six rows at the placeholder set just above.
        if(summary != null && summary!!.isValid) {
            //update data here
            val utls = SleepReportUtils.getInstance()
            // A positive stored total wins. Otherwise the total is derived from the in-bed
            // timestamps: for example, begin 1000 and end 4600 pass 3600 to the formatter.
            if (summary!!.totalInBedDuration > 0) {
                tvTotalInBedTime?.text = utls.formatHourMinute(context, summary!!.totalInBedDuration)
            } else {
                tvTotalInBedTime?.text = utls.formatHourMinute(context, summary!!.inbedEndTs - summary!!.inbedBeginTs)
            }

            // Each value below is shown only when it is non-negative, so a negative value keeps
            // the placeholder while zero is displayed. For example, awakeTimes of -1 stays empty,
            // but 0 is formatted into the times string.
            if(summary!!.awakeTimes >= 0) {
                tvAwakeTimes?.text = String.format(context.resources.getString(R.string.sleep_wake_up_times), summary!!.awakeTimes)
            }

            if(summary!!.avgFallAsleepDuration >= 0) {
                // Converted to Long for formatHourMinute, the same formatter used for the other
                // durations.
                tvFallAsleep?.text = utls.formatHourMinute(context, summary!!.avgFallAsleepDuration.toLong())
            }

            if(summary!!.longestSleepDuration >= 0) {
                tvLongestSleep?.text = utls.formatHourMinute(context, summary!!.longestSleepDuration)
            }

            if(summary!!.caregiverVisits >= 0) {
                tvCaregiverVisits?.text = String.format(context.resources.getString(R.string.sleep_wake_up_times), summary!!.caregiverVisits)
            }

            if(summary!!.coughTimes >= 0) {
                tvCoughTimes?.text = String.format(context.resources.getString(R.string.sleep_wake_up_times), summary!!.coughTimes)
            }
        }
    }
}
