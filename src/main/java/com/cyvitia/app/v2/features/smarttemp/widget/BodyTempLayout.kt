/*
 * Draws a 24-hour body temperature chart: a row of hour labels, a column of temperature labels,
 * and two overlay layers that each hold a HistoryIndicatorView. Each constructor calls init(),
 * which inflates the layout into this view and looks up the containers the draw methods fill.
 * setContent stores the history, scrolls back to the start and fills the temperature labels.
 * updateConfig stores the thresholds. The overlays read the stored content, thresholds and
 * connection flag only when drawHistory or resetUi builds them, so those values must be set before
 * drawing.
 */
package com.cyvitia.app.v2.features.smarttemp.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.smarttemp.mode.BodyTempHistory
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempConfigResp

import java.text.DecimalFormat

class BodyTempLayout : ConstraintLayout {

    /**
     * Kept separately from View.context; it is used only to construct the HistoryIndicatorView
     * overlays.
     */
    private lateinit var _context: Context
    /**
     * Root returned by inflating view_body_temp_layout into this view; initTempLabel searches it
     * for the temperature TextViews.
     */
    private lateinit var binging: View
    private var scrollView: HorizontalScrollView? = null
    private var timeLabelLayout: LinearLayout? = null
    private var tempLabelLayout: LinearLayout? = null
    private var eventLayout: FrameLayout? = null
    private var limitLineLayout: FrameLayout? = null
    /**
     * Temperature TextView ids, highest-numbered first, so index 0 of the label loop writes to
     * temperature11_tv.
     */
    private lateinit var resIds: ArrayList<Int>
    /**
     * Thresholds copied from the device config response; both stay 0 until updateConfig is called.
     */
    private var _highLimit: Float = 0F
    private var _lowLimit: Float = 0F
    private var _content: BodyTempHistory? = null
    /**
     * Last connection state passed to drawHistory; it is false until the first
     * drawHistory(Boolean) call.
     */
    private var _isConnected: Boolean = false

    constructor(context: Context) : super(context) {
        _context = context
        init()
    }

    /**
     * Redraws using the connection state from the previous call.
     */
    fun drawHistory() {
        drawHistory(_isConnected)
    }

    /**
     * Stores the flag first because drawEvents reads it to decide whether the overlays draw
     * limits.
     */
    fun drawHistory(isConnected: Boolean) {
        _isConnected = isConnected
        drawTimeLine()
        drawTempLine()
        drawEvents()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        _context = context
        init()
    }

    /**
     * Rebuilds both overlays from scratch; each one is 719.5dp plus 15dp plus 10dp wide and 350dp
     * high, so they span the full scrollable chart.
     */
    private fun drawEvents() {
        val paint = Paint()
        paint.color = ResourcesUtils.getColor(context, R.color.smart_temp_history_line)
        paint.isAntiAlias = true

        val hourLabelWidth = CommonUtil.convertDpToPixel(15F, context).toInt()
        val flagWidth = CommonUtil.convertDpToPixel(10F, context).toInt()

        eventLayout!!.removeAllViews()
        var layoutParams = ConstraintLayout.LayoutParams(
            regionWidth + hourLabelWidth + flagWidth,
            regionHeight
        )
        // The history layer is pinned to the top-left of the temperature label column.
        layoutParams.leftToLeft = R.id.temp_label_layout
        layoutParams.topToTop = R.id.temp_label_layout
        eventLayout?.layoutParams = layoutParams
        var view = HistoryIndicatorView(_context)
        view.historyContent = _content
        view.setLimitLine(_highLimit, _lowLimit)
        // This layer gets the history content and limit lines, but its limit text is turned off.
        view.drawLimitText = false
        view.drawLimit = _isConnected
        view.resetUi = false
        view.setColor(
            ResourcesUtils.getColor(
                view.context,
                R.color.smart_temp_history_line
            )
        )
        eventLayout?.addView(view)

        limitLineLayout?.removeAllViews()
        layoutParams = ConstraintLayout.LayoutParams(
            regionWidth + hourLabelWidth + flagWidth,
            regionHeight
        )
        // The second layer is pinned to the scroll view instead, and it carries only the limit
        // lines with their text, with no history content.
        layoutParams.leftToLeft = R.id.smart_temp_history_sv
        layoutParams.topToTop = R.id.smart_temp_history_sv
        limitLineLayout?.layoutParams = layoutParams
        view = HistoryIndicatorView(_context)
        view.setLimitLine(_highLimit, _lowLimit)
        view.drawLimitText = true
        view.drawLimit = _isConnected
        limitLineLayout?.addView(view)
    }

    /**
     * Chart height in pixels, recomputed from 350dp on every read.
     */
    private val regionHeight: Int
        get() = CommonUtil.convertDpToPixel(350F, context).toInt()

    /**
     * Adds 11 empty temperature rows, each layout_30 high, after a 15dp left inset.
     */
    private fun drawTempLine() {
        tempLabelLayout?.let {
            it.removeAllViews()
            it.setPadding(
                CommonUtil.convertDpToPixel(15f, it.context)
                    .toInt(), 0, 0, 0
            )
        }

        // Before the first layout pass, the width is 0, so -1 (MATCH_PARENT) is used instead.
        val layoutWidth = if (timeLabelLayout!!.width > 0) timeLabelLayout!!.width else -1

        for (i in 0..10) {
            val layout = inflate(context, R.layout.item_st_temp_label, null) as LinearLayout
            layout.layoutParams = ViewGroup.LayoutParams(
                layoutWidth,
                resources.getDimension(R.dimen.layout_30).toInt()
            )
            tempLabelLayout!!.addView(layout)
        }
    }

    /**
     * Adds 25 hour labels, from 00 through 24, each 30dp wide and at full height, below a 15dp top
     * inset.
     */
    private fun drawTimeLine() {
        timeLabelLayout!!.removeAllViews()
        timeLabelLayout!!.setPadding(
            0,
            CommonUtil.convertDpToPixel(15f, context)
                .toInt(), 0, 0
        )

        for (i in 0..24) {
            val layout = inflate(context, R.layout.item_st_hour_label, null) as LinearLayout
            layout.layoutParams = LinearLayout.LayoutParams(
                CommonUtil.convertDpToPixel(30f, context).toInt(), -1
            )
            val labelTV = layout.findViewById<View>(R.id.label_text) as TextView
            // Zero-pads the hour to two digits, for example 7 becomes "07".
            labelTV.text = String.format("%02d", i)
            timeLabelLayout!!.addView(layout)
        }
    }

    /**
     * Width of the chart area in pixels, recomputed from 719.5dp on every read.
     */
    private val regionWidth: Int
        get() = CommonUtil.convertDpToPixel(719.5f, context).toInt()

    private fun init() {
        binging = inflate(context, R.layout.view_body_temp_layout, this)
        scrollView = binging.findViewById(R.id.smart_temp_history_sv)
        timeLabelLayout = binging.findViewById(R.id.time_label_layout)
        tempLabelLayout = binging.findViewById(R.id.temp_label_layout)
        eventLayout = binging.findViewById(R.id.event_layout)
        limitLineLayout = binging.findViewById(R.id.limit_line_layout)

        resIds = arrayListOf(
            R.id.temperature11_tv,
            R.id.temperature10_tv,
            R.id.temperature9_tv,
            R.id.temperature8_tv,
            R.id.temperature7_tv,
            R.id.temperature6_tv,
            R.id.temperature5_tv,
            R.id.temperature4_tv,
            R.id.temperature3_tv,
            R.id.temperature2_tv,
            R.id.temperature1_tv
        )
    }

    /**
     * Fills the 11 fixed temperature labels.
     */
    private fun initTempLabel(view: View?) {
        view?.let {
            val formatter = DecimalFormat("00.0")
            for (index in 0..10) {
                val currentTemp =
                    CommonUtil.convertCelsiusFloatToFahrenheitFloat((index + 30).toFloat())
                var content = ""
                // The formatted text is built only while the application instance exists.
                if (CuboApplication.instance != null) {
                    // The "00.0" pattern always gives at least two integer digits and exactly one
                    // decimal digit, followed by the unit from CommonUtil.
                    content = String.format(
                        "%s%s",
                        formatter.format(currentTemp),
                        CommonUtil.getTemperatureUnit()
                    )
                }
                it.findViewById<TextView>(resIds[index]).text = content
            }
        }
    }

    private fun resetScrollPosition() {
        scrollView?.scrollTo(0, 0)
    }

    /**
     * Rebuilds only the history layer, with resetUi set to true; the limit layer is left as it is.
     */
    fun resetUi() {
        eventLayout?.let {
            it.removeAllViews()
            val view = HistoryIndicatorView(_context)
            view.historyContent = _content
            view.setLimitLine(_highLimit, _lowLimit)
            view.drawLimitText = false
            view.drawLimit = _isConnected
            view.resetUi = true
            view.setColor(
                ResourcesUtils.getColor(
                    view.context,
                    R.color.smart_temp_history_line
                )
            )
            eventLayout?.addView(view)
        }
    }

    /**
     * Does not redraw the overlays; call drawHistory afterwards so they pick up the new content.
     */
    fun setContent(content: BodyTempHistory?) {
        _content = content
        resetScrollPosition()
        initTempLabel(binging)
    }

    /**
     * Only stores the thresholds; they reach the overlays on the next drawHistory or resetUi call.
     */
    fun updateConfig(resp: SMsgAVIoctrlGetSmartTempConfigResp) {
        _highLimit = resp.highThreshold
        _lowLimit = resp.lowThreshold
    }
}
