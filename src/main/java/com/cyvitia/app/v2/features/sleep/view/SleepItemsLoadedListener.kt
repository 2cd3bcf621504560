/*
 * Fills the daily routine chart once sleep items load. It builds seven placeholder items, one per
 * day counting back from the bar's timestamp, and swaps in each loaded item that falls on the same
 * report-timezone day. It then sizes and fills the chart's adapter and wires the summary hint to
 * tracking.
 */
package com.cyvitia.app.v2.features.sleep.view

import android.widget.TextView

import com.cyvitia.app.R
import com.cyvitia.app.feature.sleep.widget.SleepAwakeBar
import com.cyvitia.app.v2.features.sleep.SleepViewModel
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils
import com.cyvitia.app.v2.model.SleepItem

import kotlin.math.roundToInt

class SleepItemsLoadedListener(
  private val bar: SleepAwakeBar,
  private val fragment: ItemReportsFragment
) : SleepViewModel.OnGetSleepItemsListener {

  override fun onFinish(items: List<SleepItem>) {
    val sleepAwakeBars = arrayListOf<SleepItem>()
    // one placeholder item per day for the last 7 days
    for (i in 0 until 7) {
      val sleepItem = SleepItem()
      // The bar timestamp is divided by 1000, then stepped back 86400 per index, so i = 2 sits two
      // days before i = 0.
      sleepItem.timestamp = bar.timestamp / 1000 - (i * 86400)
      sleepAwakeBars.add(sleepItem)
    }
    // replace empty bar with the given item
    items.forEach { item ->
      (0 until sleepAwakeBars.size).forEach { i ->
        val itemHolder = sleepAwakeBars[i]
        if (SleepReportUtils.getInstance().getDayByReportTz(item.timestamp)
                ==
            SleepReportUtils.getInstance().getDayByReportTz(itemHolder.timestamp)) {
          // When two loaded items share a day, the later one in the list wins.
          sleepAwakeBars[i] = item
        }
      }
    }
    fragment.ctlDailyRoutineChart?.apply {
      fragment.binding?.root?.let {
        val parentWidth = it.measuredWidth
        val start = resources.getDimension(R.dimen._24sdp).roundToInt()
        val end = resources.getDimension(R.dimen._48sdp).roundToInt()
        val time00TextView = findViewById<TextView>(R.id.time_00)
        // Passing 0, 0 measures with unspecified specs, which gives the label its natural width.
        time00TextView.measure(0, 0)
        val timeTextWidth = time00TextView.measuredWidth
        // Example: a 1080 px parent, a 72 px start margin, a 60 px label and a 144 px end margin
        // leave 804 px for the bars.
        val maxWidth = parentWidth - start - timeTextWidth - end
        this.setupAdapter(sleepAwakeBars, maxWidth)
      }
      findViewById<TextView>(R.id.sleep_summary_hint_tv).setOnClickListener {
        fragment.trackDailySummaryHint()
      }
    }
  }
}
