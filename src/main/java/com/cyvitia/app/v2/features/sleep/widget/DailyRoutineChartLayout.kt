/*
 * Shows a row of SleepItem entries in a RecyclerView laid out horizontally through
 * RoutineChartAdapter, and the row cannot be scrolled. Building the view inflates the layout and
 * installs the layout manager. After that, setupAdapter can be called with the items and a width,
 * which is handed to the adapter.
 */
package com.cyvitia.app.v2.features.sleep.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.R
import com.cyvitia.app.v2.features.sleep.adapter.RoutineChartAdapter
import com.cyvitia.app.v2.model.SleepItem

class DailyRoutineChartLayout : LinearLayout {
    private var rvRoutineChartList: RecyclerView? = null
    private var tvRoutineChartHint: TextView? = null
    private var routineChartAdapter: RoutineChartAdapter? = null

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

    private fun init() {
        val view: View = View.inflate(context, R.layout.view_daily_routine_chart_layout, this)
        rvRoutineChartList = view.findViewById<RecyclerView?>(R.id.routine_chart_rv)

        if (rvRoutineChartList != null) {
            // reverseLayout is true, so the first item sits at the layout's end side and later
            // items extend toward the start. Both scroll checks return false, so the list neither
            // scrolls nor reacts to drags, and items beyond the visible width cannot be reached.
            val lm: LinearLayoutManager? = object : LinearLayoutManager(context, HORIZONTAL, true) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            rvRoutineChartList!!.layoutManager = lm
        }
    }

    /**
     * Creates a new adapter on every call, replacing any earlier one. Does nothing when
     * routine_chart_rv was not found in the inflated layout. rvW is given to the adapter before it
     * is attached.
     */
    fun setupAdapter(items : ArrayList<SleepItem>, rvW: Int) {
        if (rvRoutineChartList != null) {
            val context = rvRoutineChartList!!.context
            routineChartAdapter = RoutineChartAdapter(context, items)
            routineChartAdapter!!.setRecyclerViewWidth(rvW)
            // Attaching is posted to the view's message queue, so the adapter is set on a later
            // pass of the UI thread, not during this call.
            rvRoutineChartList!!.post {
                rvRoutineChartList!!.adapter = routineChartAdapter
            }
        }
    }

}
