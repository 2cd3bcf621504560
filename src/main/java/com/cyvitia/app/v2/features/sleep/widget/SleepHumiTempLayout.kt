/*
 * Plots a night's temperature and humidity samples as small dots on a horizontally scrolling
 * timeline and lets the user move a vertical indicator across it by tapping or with previous and
 * next buttons, showing the selected sample's time, temperature and humidity. setContent must come
 * before drawRegions: it copies the samples and the report's start and end timestamps, and
 * drawRegions then builds the hour labels and dot views from them. The timeline scale is 0.5 dp
 * per whole minute, so one hour is 30 dp, the width of each hour label. Navigation works on a list
 * of the humidity dots through indicatorIndex and closestIndicatorIndex. Each move of the
 * indicator is mirrored into an optional SleepRegionLayout, guarded by both layouts'
 * isIndicatorMoving flags.
 */
package com.cyvitia.app.v2.features.sleep.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.R
import com.cyvitia.app.feature.sleep.widget.RegionIndicatorView
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.sleep.model.Content
import com.cyvitia.app.v2.features.sleep.model.EnvironmentalData
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils
import com.cyvitia.app.v2.utils.ResourcesUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class SleepHumiTempLayout : ConstraintLayout {
    private var eventLayout: FrameLayout? = null
    private var labelLayout: LinearLayout? = null
    var scrollView: HorizontalScrollView? = null

    private var indicator: View? = null
    private var indicatorTriangle: View? = null
    /**
     * Index into environmentalIndicatorViews of the selected dot; it is set to -1 when a tap lands
     * past the last dot, and updateEventView then shows placeholders.
     */
    private var indicatorIndex = 0
    /**
     * (-1, -1) means no pending "closest" dot; findTargetEvent stores (0, lastIndex) after a tap
     * beyond the last dot, so previousRegion can step back onto that dot and the next arrow stays
     * hidden.
     */
    private var closestIndicatorIndex: Pair<Int, Int> = Pair(-1, -1)
    /**
     * Snapped x of the last tap in event-layout pixels; prev and next reset it to 0, and
     * nextRegion treats a value above 0 as an unmatched tap to continue from.
     */
    private var finalClickX = 0f
    private var isFindTargetEvent = false
    private var content: Content? = null
    /**
     * Report bounds in seconds: they are multiplied by 1000 before being passed to the label
     * formatters, and hour labels step by 3600.
     */
    private var reportStartTs: Long = 0
    private var reportEndTs: Long = 0

    private var tvEventTime: TextView? = null
    private var tvTemp: TextView? = null
    private var tvHumi: TextView? = null

    private var btnPrev: LinearLayout? = null
    private var btnNext: LinearLayout? = null

    private var type = TrackUtil.ReportType.NIGHT_TIME

    private var regionLayout: SleepRegionLayout? = null
    /**
     * Holds only the humidity dots, five per sample, in the order drawEvents adds them;
     * temperature dots are drawn but never navigated.
     */
    private val environmentalIndicatorViews: MutableList<RegionIndicatorView> = mutableListOf()
    private val listEnvironmentalData: MutableList<EnvironmentalData> = mutableListOf()
    private var maxScrollX = 0
    /**
     * Both scroll positions are only written by the scroll listener in initListener.
     */
    private var lastScrollX = 0
    /**
     * True only while this view is calling into regionLayout; the sync methods check the other
     * layout's flag before calling, so the two layouts do not keep driving each other.
     */
    var isIndicatorMoving = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Inflates the layout into this view and caches the children; every later use goes through
     * null checks, so an id missing from the layout turns that feature off instead of crashing.
     */
    private fun init() {
        val view = inflate(context, R.layout.view_sleep_humi_temp_layout, this)
        scrollView = view.findViewById(R.id.region_scroll_view)
        labelLayout = view.findViewById(R.id.label_layout)
        eventLayout = view.findViewById(R.id.event_layout)
        indicator = view.findViewById(R.id.indicator)
        indicatorTriangle = view.findViewById(R.id.indicator_triangle)
        tvEventTime = view.findViewById(R.id.event_time)
        tvTemp = view.findViewById(R.id.temp_tv)
        tvHumi = view.findViewById(R.id.humi_tv)

        btnPrev = view.findViewById(R.id.prev_btn)
        btnNext = view.findViewById(R.id.next_btn)
        initListener()
    }

    /**
     * Samples are loaded before the timestamps, and nothing is drawn here; drawRegions must
     * follow. When summary is null the indicator visibility and the previous report bounds are
     * both left unchanged.
     */
    fun setContent(content: Content) {
        this.content = content
        initEnvironmentalData()
        initReportTimestamp()
        content.summary?.let {
            if (it.isValid) {
                indicator?.visibility = View.VISIBLE
                indicatorTriangle?.visibility = View.VISIBLE
            } else {
                indicator?.visibility = View.GONE
                indicatorTriangle?.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the next drawRegions jump back to the first sample instead of keeping the current
     * selection.
     */
    fun resetIndicatorIndex() {
        indicatorIndex = 0
    }

    fun setRegionLayout(regionLayout: SleepRegionLayout?) {
        this.regionLayout = regionLayout
    }

    fun setReportType(type: TrackUtil.ReportType) {
        this.type = type
    }

    /**
     * Labels, then dots, then positioning: scrollToFirstEvent reads the dot list that drawEvents
     * has just rebuilt.
     */
    fun drawRegions() {
        drawTimeline()
        drawEvents()
        if (indicatorIndex == 0) {
            scrollToFirstEvent()
        }
    }

    /**
     * Places the indicator on the first humidity dot, or at the report start if there are none,
     * and centres the scroll on it. startOffset is 15 dp plus the start-minute offset, the same
     * origin the tap handlers use.
     */
    private fun scrollToFirstEvent() {
        val startOffset = CommonUtil.convertDpToPixel(15f, context).toInt() + getStartTimeOffset()

        if (environmentalIndicatorViews.isNotEmpty()) {
            val firstEvent = environmentalIndicatorViews[0]
            // Find first event
            val triangle = indicatorTriangle
            val indicatorView = indicator
            val scroll = scrollView
            if (triangle != null && indicatorView != null && scroll != null) {
                // Centres the triangle over the 2 dp indicator line: e.g. a 10 px triangle with 1
                // dp = 3 px gives 10/2 - 3 = 2, so its centre lands 1 dp right of the line's x. A
                // width of 0 before layout shifts it accordingly.
                val triangleOffset =
                    triangle.width / 2.0f - CommonUtil.convertDpToPixel(1f, context)
                // A negative dot x means the sample lies before reportStartTs, so the indicator is
                // pinned to the start of the timeline.
                val firstTriangleXPos = if (firstEvent.x < 0) startOffset.toFloat()
                else firstEvent.x + startOffset + CommonUtil.convertDpToPixel(1f, context)
                triangle.x = firstTriangleXPos - triangleOffset
                val firstIndicatorXPos = if (firstEvent.x < 0) {
                    startOffset.toFloat()
                } else firstEvent.x + startOffset + CommonUtil.convertDpToPixel(1f, context)
                indicatorView.x = firstIndicatorXPos
                // Subtracting half the screen width puts the dot near the horizontal centre of the
                // viewport.
                scroll.smoothScrollTo(
                    (firstEvent.x.toInt() - context.resources.displayMetrics.widthPixels / 2), 0
                )
            }
            indicatorIndex = 0
            updateEventView()
        } else {
            val triangle = indicatorTriangle
            val indicatorView = indicator
            if (triangle != null && indicatorView != null) {
                val triangleOffset =
                    triangle.width / 2.0f - CommonUtil.convertDpToPixel(1f, context)
                triangle.x = startOffset - triangleOffset
                indicatorView.x = startOffset.toFloat()
            }
            updateEventView()
        }
        checkEnvironmentalArrowVisibility()
    }

    /**
     * Converts getMinuteLabel's value for the start time (in ms) into pixels at 0.5 dp per unit,
     * e.g. a value of 20 gives 10 dp. This shifts the data so the start falls at its proper place
     * within the first 30 dp hour label.
     */
    private fun getStartTimeOffset(): Int {
        val offsetTime =
            CommonUtil.convertDpToPixel(
                0.5f *
                        SleepReportUtils
                            .getInstance()
                            .getMinuteLabel(reportStartTs * 1000).toInt(),
                context
            )
                .toInt()
        return offsetTime
    }

    /**
     * Whole minutes only, because of the integer division: 3600 s gives 60 minutes and 30 dp, and
     * 90 s gives 1 minute and 0.5 dp.
     */
    private fun getRegionSize(diffTs: Long): Float {
        return CommonUtil.convertDpToPixel(0.5f * (diffTs / 60), context)
    }

    /**
     * Scans for the min and max in Celsius and converts only the two temperature bounds when the
     * unit is not Celsius. Values are rounded, e.g. 19.6 and 22.4 give "20-22" followed by the
     * unit. With no samples, both ranges show the empty placeholder.
     */
    fun updateRangeText(block: (String, String) -> Unit) {
        if (listEnvironmentalData.isNotEmpty()) {
            var minTemp = listEnvironmentalData[0].temperature
            var maxTemp = listEnvironmentalData[0].temperature
            var minHumi = listEnvironmentalData[0].humidity
            var maxHumi = listEnvironmentalData[0].humidity
            for (data in listEnvironmentalData) {
                if (data.temperature < minTemp) {
                    minTemp = data.temperature
                }
                if (data.temperature > maxTemp) {
                    maxTemp = data.temperature
                }

                if (data.humidity < minHumi) {
                    minHumi = data.humidity
                }
                if (data.humidity > maxHumi) {
                    maxHumi = data.humidity
                }
            }
            if (!CommonUtil.isCelsiusTemperatureUnit()) {
                minTemp = CommonUtil.convertCelsiusFloatToFahrenheitFloat(minTemp.toFloat()).toDouble()
                maxTemp = CommonUtil.convertCelsiusFloatToFahrenheitFloat(maxTemp.toFloat()).toDouble()
            }
            block(
                "${minTemp.roundToInt()}-${maxTemp.roundToInt()}${CommonUtil.getTemperatureUnit()}",
                "${minHumi.roundToInt()}-${maxHumi.roundToInt()}%"
            )
        } else {
            val empty = context.resources.getString(R.string.sleep_detail_empty)
            block("$empty${CommonUtil.getTemperatureUnit()}", "$empty%")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        btnPrev?.setOnClickListener { previousRegion() }

        btnNext?.setOnClickListener { nextRegion() }

        // Consumes every touch event so the layout keeps the whole gesture, but acts only on
        // ACTION_UP, using x in the event layout's own coordinates.
        eventLayout?.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                findTargetEvent(event.x)
            }
            true
        }
        scrollView?.setOnScrollChangeListener { _, x, y, oldX, oldY ->
            lastScrollX = x

            if (x > maxScrollX) {
                maxScrollX = x
            }
        }
    }

    /**
     * Snaps a tap x to a whole minute after the start, clamps it to the report range, writes that
     * time into the time label and returns the snapped x. E.g. with 0.5 dp = 1 px and labelOffsets
     * = 40, x = 100.7 gives 60 minutes, so 3600 s, and returns 40 + 60 = 100.
     */
    private fun calibrateClickPosition(x: Float): Float {
        val labelOffsets = if (labelLayout != null) {
            labelLayout!!.paddingStart + CommonUtil.convertDpToPixel(15f, context)
                .toInt() + getStartTimeOffset()
        } else 0

        var diffTs = ((x - labelOffsets) / CommonUtil.convertDpToPixel(0.5f, context)).toInt() * 60L
        var currentTs = diffTs + reportStartTs
        //Restrict position over region range
        if (currentTs <= reportStartTs) {
            currentTs = reportStartTs
            diffTs = 0
            indicatorIndex = 0
        } else if (currentTs >= reportEndTs) {
            currentTs = reportEndTs
            diffTs = currentTs - reportStartTs

            if (environmentalIndicatorViews.isNotEmpty()) {
                indicatorIndex = environmentalIndicatorViews.size - 1
            }
        }
        checkEnvironmentalArrowVisibility()
        val regionDateTime = SleepReportUtils.getInstance().getRegionDateTime(currentTs)
        tvEventTime?.text = regionDateTime
        return labelOffsets + getRegionSize(diffTs)
    }

    /**
     * Resolves a tap to a humidity dot and moves the indicator there, or to the bare position with
     * placeholders if no dot matches.
     */
    fun findTargetEvent(x: Float) {
        val labelOffsets = if (labelLayout != null) {
            labelLayout!!.paddingStart + CommonUtil.convertDpToPixel(15f, context)
                .toInt() + getStartTimeOffset()
        } else {
            0
        }
        finalClickX = calibrateClickPosition(x)
        isFindTargetEvent = false
        closestIndicatorIndex = Pair(-1, -1)
        for ((index, v) in environmentalIndicatorViews.withIndex()) {
            // getRegionSize(60L) is one minute, 0.5 dp, so the hit window is one minute wide
            // starting at the dot's x.
            val hourFragment = getRegionSize(60L)
            if (finalClickX > labelOffsets
                && v.x <= finalClickX
                && finalClickX <= v.x + hourFragment
            ) {
                isFindTargetEvent = true
                indicatorIndex = index
                updateIndicator(v, false, true, finalClickX)
                checkEnvironmentalArrowVisibility()
                break
            } else {
                // Fallback match: the raw tap position and the dot's start time format to the same
                // date-time string.
                val targetTime = positionToTime(x)
                val minuteDateTime =
                    SleepReportUtils.getInstance().getRegionDateTime(v.startTs)
                if (targetTime == minuteDateTime) {
                    isFindTargetEvent = true
                    indicatorIndex = index
                    updateIndicator(v, false, true, finalClickX)
                    checkEnvironmentalArrowVisibility()
                    break
                } else {
                    // Reached on the last dot without any match; a tap beyond its window marks
                    // "past the end" through index -1 and closestIndicatorIndex.
                    if (index == environmentalIndicatorViews.size - 1) {
                        if (finalClickX > v.x + hourFragment) {
                            indicatorIndex = -1
                            closestIndicatorIndex = Pair(0, index)
                            checkEnvironmentalArrowVisibility()
                        }
                    }
                }
            }
        }
        if (!isFindTargetEvent) {
            // No dot matched, so the indicator goes to the snapped position and the regionLayout
            // is synced as a touch.
            updateIndicator(finalClickX, true)
            tvEventTime?.text = positionToTime(x)
            tvTemp?.text =
                context.resources.getString(R.string.sleep_detail_empty) + CommonUtil.getTemperatureUnit()
            tvHumi?.text = "${context.resources.getString(R.string.sleep_detail_empty)}%"
        }
    }

    /**
     * Moves the indicator to the dot whose start time formats the same as the given timestamp. It
     * syncs back to regionLayout by time, not by touch, and falls back to timeToPosition with
     * placeholders when nothing matches.
     */
    fun findTargetEventFromRegion(time: Long) {
        isFindTargetEvent = false
        val targetTime = SleepReportUtils.getInstance().getRegionDateTime(time)
        closestIndicatorIndex = Pair(-1, -1)
        for ((index, v) in environmentalIndicatorViews.withIndex()) {
            val minuteDateTime =
                SleepReportUtils.getInstance().getRegionDateTime(v.startTs)
            if (targetTime == minuteDateTime) {
                isFindTargetEvent = true
                indicatorIndex = index
                updateIndicator(v, false, false, 0f)
                checkEnvironmentalArrowVisibility()
                break
            }
        }
        if (!isFindTargetEvent) {
            updateIndicator(timeToPosition(time), false)
            tvEventTime?.text = targetTime
            tvTemp?.text =
                context.resources.getString(R.string.sleep_detail_empty) + CommonUtil.getTemperatureUnit()
            tvHumi?.text = "${context.resources.getString(R.string.sleep_detail_empty)}%"
        }
    }

    /**
     * INVISIBLE keeps the buttons' space, so the controls do not shift. An index of -1 leaves the
     * previous arrow visible.
     */
    private fun checkEnvironmentalArrowVisibility() {
        if (environmentalIndicatorViews.size > 0) {
            btnPrev?.visibility = if (indicatorIndex == 0) View.INVISIBLE else View.VISIBLE
            btnNext?.visibility =
                if (indicatorIndex == environmentalIndicatorViews.size - 1
                    || (closestIndicatorIndex.second > -1 && closestIndicatorIndex.second == environmentalIndicatorViews.lastIndex)
                ) View.INVISIBLE else View.VISIBLE
        } else {
            btnPrev?.visibility = View.INVISIBLE
            btnNext?.visibility = View.INVISIBLE
        }
    }

    /**
     * After a tap past the last dot (closest = (0, last)), the index is set to last + 1 so the
     * decrement below lands on the last dot; e.g. with 10 dots, 10 becomes 9.
     */
    private fun previousRegion() {
        if (indicatorIndex < 0 && closestIndicatorIndex.second >= 0) {
            indicatorIndex =
                if (closestIndicatorIndex.first == 0) closestIndicatorIndex.second + 1 else closestIndicatorIndex.second
            closestIndicatorIndex = Pair(-1, -1)
        } else {
            closestIndicatorIndex = Pair(-1, -1)
        }

        indicatorIndex -= 1
        if (indicatorIndex < 0) {
            indicatorIndex = 0
        }
        checkEnvironmentalArrowVisibility()
        if (environmentalIndicatorViews.isNotEmpty()) {
            val environmentalView = environmentalIndicatorViews[indicatorIndex]
            updateIndicator(environmentalView, false, false, 0f)
        }
        // Clears the pending tap so a following nextRegion steps by index instead of searching by
        // tap time.
        finalClickX = 0f
    }

    /**
     * Steps one dot forward, clamped to the last one; with an empty list the clamp gives -1, but
     * nothing is drawn then.
     */
    private fun nextRegion() {
        indicatorIndex += 1
        if (indicatorIndex > environmentalIndicatorViews.size - 1) {
            indicatorIndex = environmentalIndicatorViews.size - 1
        }
        checkEnvironmentalArrowVisibility()

        if (environmentalIndicatorViews.isNotEmpty()) {
            // After an unmatched tap, the step forward continues from the tap time, picking the
            // first dot that starts after it.
            if (finalClickX > 0 && !isFindTargetEvent) {
                indicatorIndex = findNextIndicator(true)
                checkEnvironmentalArrowVisibility()
            }
            val environmentalView = environmentalIndicatorViews[indicatorIndex]
            updateIndicator(environmentalView, true, false, 0f)
        }
        finalClickX = 0f
    }

    /**
     * Inverse of the drawing scale without clamping: start plus whole minutes times 60, so an x
     * left of the origin yields a time before reportStartTs.
     */
    private fun getClickTimestamp(time: Float): Long {
        val labelOffsets =
            if (labelLayout != null) {
                labelLayout!!.paddingStart + CommonUtil.convertDpToPixel(
                    15f,
                    context
                )
                    .toInt() + getStartTimeOffset()
            } else 0

        return (reportStartTs + ((time - labelOffsets) / CommonUtil.convertDpToPixel(
            0.5f,
            context
        ))
            .toInt() * 60L)
    }

    /**
     * Forward returns the first dot whose start is after the tap time; backward returns the one
     * before that, at least 0. Either direction returns 0 when no dot starts after the tap, e.g.
     * when the tap is past the last sample.
     */
    private fun findNextIndicator(isForward: Boolean): Int {
        for ((index, v) in environmentalIndicatorViews.withIndex()) {
            val currentTs = v.startTs
            val clickTs = getClickTimestamp(finalClickX)
            if (isForward) {
                if (currentTs > clickTs) {
                    return index
                }
            } else {
                if (currentTs > clickTs) {
                    val nextIndex = index - 1
                    if (nextIndex < 0) return 0
                    return nextIndex
                }
            }
        }
        return 0
    }

    /**
     * Moves the indicator to a dot: it uses the dot's x plus 1 dp, or the touch x when isFromTouch
     * is set, and scrolls to centre that position. The regionLayout is synced by touch position or
     * by the sample's timestamp taken from the view's tag, which addEnvironmentalData always sets.
     */
    private fun updateIndicator(v: RegionIndicatorView, isForward: Boolean, isFromTouch: Boolean, touchX: Float) {
        val xDiff =
            if (v.x < 0) 0f else v.x + 0 +
                    CommonUtil.convertDpToPixel(1f, context)
        var centerOffset = v.x.toInt() - context.resources.displayMetrics.widthPixels / 2
        var offsetX = xDiff
        if (isFromTouch) {
            offsetX = touchX
            centerOffset =
                touchX.toInt() - context.resources.displayMetrics.widthPixels / 2
        }

        val triangle = indicatorTriangle
        val indicatorView = indicator
        val scroll = scrollView
        if (triangle != null && indicatorView != null && scroll != null) {
            triangle.x = offsetX -
                    (triangle.width / 2.0f -
                            CommonUtil.convertDpToPixel(1f, context))
            indicatorView.x = offsetX
            val data = v.tag as EnvironmentalData
            if (isFromTouch) {
                syncRegionLayout(offsetX, true)
            } else {
                syncRegionLayoutByTime(data.timestamp)
            }
            scroll.smoothScrollTo(centerOffset, 0)
        }
        updateEventView()
    }

    /**
     * Variant for a position with no dot; the label text is left to the caller, and
     * updateEventView shows the selected dot or placeholders.
     */
    private fun updateIndicator(xDiff: Float, isFromTouch: Boolean = false) {
        var centerOffset = xDiff.toInt() - context.resources.displayMetrics.widthPixels / 2

        val triangle = indicatorTriangle
        val indicatorView = indicator
        val scroll = scrollView
        if (triangle != null && indicatorView != null && scroll != null) {
            triangle.x = xDiff -
                    (triangle.width / 2.0f -
                            CommonUtil.convertDpToPixel(1f, context))
            indicatorView.x = xDiff
            syncRegionLayout(xDiff, isFromTouch)
            scroll.smoothScrollTo(centerOffset, 0)
        }
        updateEventView()
    }

    @SuppressLint("SetTextI18n")
    private fun updateEventView() {
        if (environmentalIndicatorViews.isNotEmpty()
            && indicatorIndex >= 0
        ) {
            val environmentalIndicatorView = environmentalIndicatorViews[indicatorIndex]
            environmentalIndicatorView.tag?.let {
                val data = it as EnvironmentalData
                val regionDateTime =
                    SleepReportUtils.getInstance().getRegionDateTime(data.timestamp)
                tvEventTime?.text = regionDateTime

                val temp = if (CommonUtil.isCelsiusTemperatureUnit()) {
                    data.temperature
                } else {
                    CommonUtil.convertCelsiusFloatToFahrenheitFloat(data.temperature.toFloat())
                        .toDouble()
                }
                tvTemp?.text = temp.roundToInt().toString() + CommonUtil.getTemperatureUnit()
                tvHumi?.text = data.humidity.roundToInt().toString() + "%"
            } ?: run {
                tvTemp?.text =
                    context.resources.getString(R.string.sleep_detail_empty) + CommonUtil.getTemperatureUnit()
                tvHumi?.text = context.resources.getString(R.string.sleep_detail_empty) + "%"
            }
        } else {
            tvTemp?.text =
                context.resources.getString(R.string.sleep_detail_empty) + CommonUtil.getTemperatureUnit()
            tvHumi?.text = context.resources.getString(R.string.sleep_detail_empty) + "%"
        }
    }

    /**
     * Bounds update only when a summary exists, so a summary-less content keeps the previous
     * report's range.
     */
    private fun initReportTimestamp() {
        content?.summary?.let { summary ->
            reportStartTs = summary.reportBeginTs
            reportEndTs = summary.reportEndTs
        }
    }

    /**
     * Replaces rather than appends, so calling setContent again does not duplicate samples.
     */
    private fun initEnvironmentalData() {
        listEnvironmentalData.clear()
        content?.environmental?.let {
            listEnvironmentalData.addAll(it)
        }
    }

    /**
     * Full timeline width, e.g. an 8-hour report is 480 minutes, so 240 dp.
     */
    private fun getRegionWidth(): Int {
        return getRegionSize(reportEndTs - reportStartTs).toInt()
    }

    /**
     * Clearing and adding are posted to the main dispatcher in launch order, so the removal runs
     * before the new labels. The padding reset takes effect at once, which makes paddingStart 0 in
     * every later offset calculation.
     */
    private fun drawTimeline() {
        CoroutineScope(Dispatchers.Main).launch { labelLayout?.removeAllViews() }
        labelLayout?.setPadding(0, 0, 0, 0)
        var i: Long = reportStartTs
        // Inclusive of the end, so a report running from one full hour to eight hours later gets 9
        // labels, each 30 dp wide.
        while (i <= reportEndTs) {
            val c = inflate(context, R.layout.item_region_hour_label, null) as LinearLayout
            val params = LinearLayout.LayoutParams(
                CommonUtil.convertDpToPixel(
                    30f,
                    context
                ).toInt(), LinearLayout.LayoutParams.MATCH_PARENT
            )
            c.layoutParams = params

            val tvTime = c.findViewById<TextView>(R.id.label_text)
            tvTime.text =
                SleepReportUtils.getInstance().getHourLabel(context, i * 1000)

            CoroutineScope(Dispatchers.Main).launch { labelLayout?.addView(c) }

            i += 3600L
        }
    }

    /**
     * Rebuilds the dot views; the list is cleared synchronously while the view removal is posted,
     * so only the new views are referenced.
     */
    private fun drawEvents() {
        val labelOffset =
            if (labelLayout != null) {
                labelLayout!!.paddingStart +
                        CommonUtil.convertDpToPixel(15f, context)
                            .toInt() + getStartTimeOffset()
            } else 0

        environmentalIndicatorViews.clear()
        CoroutineScope(Dispatchers.Main).launch { eventLayout?.removeAllViews() }
        eventLayout?.setPadding(labelOffset, 0, 0, 0)

        // Width covers the origin offset, the whole report and a 4.5 dp margin so the last 2 dp
        // dot is not clipped.
        eventLayout?.let {
            val params = RelativeLayout.LayoutParams(
                labelOffset + getRegionWidth() +
                        CommonUtil.convertDpToPixel(
                            4.5f,
                            it.context
                        ).toInt(),
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            it.layoutParams = params
        }
        if (listEnvironmentalData.isNotEmpty()) {
            for (env in listEnvironmentalData) {
                // Each sample is drawn as five dots a minute apart, a 2.5 dp dash, and copies past
                // reportEndTs are dropped; e.g. a sample 120 s before the end yields 3 copies.
                for (i in 0 until 5) {
                    if (env.timestamp + i * 60 <= reportEndTs) {
                        addEnvironmentalData(
                            EnvironmentalData(
                                env.humidity,
                                env.temperature,
                                env.timestamp + i * 60
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Unlike the other offset helpers, the 15 dp is not truncated to an int here. Times outside
     * the report map to the start position.
     */
    private fun timeToPosition(time: Long): Float {
        val labelOffset = if (labelLayout != null) {
            labelLayout!!.paddingStart + CommonUtil.convertDpToPixel(
                15f,
                context
            ) + getStartTimeOffset()
        } else {
            0f
        }
        if (time in reportStartTs..reportEndTs) {
            return labelOffset + getRegionSize(time - reportStartTs)
        }
        return labelOffset
    }

    /**
     * Hour labels are laid out at 30 dp truncated to whole pixels, so the dots subtract the lost
     * fraction per elapsed hour to stay aligned. E.g. with 30 dp = 78.75 px the loss is 0.75 px
     * per hour, and a sample 4 h in moves 3 px left.
     */
    private fun calibrateDrawPosition(ts: Long): Float {
        val professionalAlgorithm =
            (CommonUtil.convertDpToPixel(30f, context) - CommonUtil.convertDpToPixel(
                30f,
                context
            ).toInt())
        val diff = (ts - reportStartTs) / 3600f
        return getRegionSize(ts - reportStartTs) - (diff * professionalAlgorithm)
    }

    /**
     * Same scale as getClickTimestamp, but clamped to the report range and formatted for display.
     */
    private fun positionToTime(position: Float): String {
        val labelOffset = if (labelLayout != null) {
            labelLayout!!.paddingStart + CommonUtil.convertDpToPixel(
                15f,
                context
            ).toInt() + getStartTimeOffset()
        } else {
            0
        }
        var timeDiff =
            (position - labelOffset) / CommonUtil.convertDpToPixel(0.5f, context)
        val timeMinuteDiff = timeDiff.toInt() * 60L
        val timestamp = if (reportStartTs + timeMinuteDiff < reportStartTs) {
            reportStartTs
        } else if (reportStartTs + timeMinuteDiff > reportEndTs) {
            reportEndTs
        } else reportStartTs + timeMinuteDiff

        return SleepReportUtils.getInstance().getRegionDateTime(timestamp)
    }

    /**
     * Maps 4 to 32 °C linearly onto y = 72 dp down to 12 dp (72 - 28 × 2.14285 ≈ 12); e.g. 18 °C
     * gives 72 - 14 × 2.14285 = 42 dp. Values outside the range are pinned to the ends.
     */
    private fun getTemperatureVerticalPosition(temp: Double): Float {
        val pixelToTempRatio = 2.14285f
        if (temp < 4) return CommonUtil.convertDpToPixel(72f, context)
        else if (temp > 32) return CommonUtil.convertDpToPixel(12f, context)
        return CommonUtil.convertDpToPixel((72f - ((temp - 4) * pixelToTempRatio)).toFloat(), context)
    }

    /**
     * Maps 30 to 100 % onto y = 72 dp down to 19.5 dp (72 - 70 × 0.75); e.g. 60 % gives 49.5 dp.
     * Below 30 is pinned to 72 dp and above 100 to 19.531 dp.
     */
    private fun getHumidityVerticalPosition(humi: Double): Float {
        val pixelToHumiRatio = 0.75f
        if (humi < 30f) return CommonUtil.convertDpToPixel(72f, context)
        return if (humi > 100f) {
            CommonUtil.convertDpToPixel(19.531f, context)
        } else CommonUtil.convertDpToPixel(
            (72f - ((humi - 30) * pixelToHumiRatio)).toFloat(),
            context
        )
    }

    /**
     * Builds a temperature dot and a humidity dot at the sample's x, shifted 1 dp left so each 2
     * dp dot is centred on the time. Each is shown only inside its plausible range, but the
     * humidity dot joins the navigation list even when hidden.
     */
    private fun addEnvironmentalData(data: EnvironmentalData) {
        val tempView = RegionIndicatorView(context)
        val tempParams = ViewGroup.LayoutParams(
            CommonUtil.convertDpToPixel(2f, tempView.context).toInt(),
            CommonUtil.convertDpToPixel(2f, tempView.context).toInt()
        )
        tempView.layoutParams = tempParams
        tempView.setShapeType(RegionIndicatorView.ShapeType.CIRCLE.ordinal)
        tempView.setColor(
            ResourcesUtils.getColor(
                tempView.context,
                R.color.colorTempEvent
            )
        )
        tempView.x = calibrateDrawPosition(data.timestamp) - CommonUtil.convertDpToPixel(1f, tempView.context)
        tempView.y = getTemperatureVerticalPosition(data.temperature)
        tempView.tag = data
        tempView.setTs(data.timestamp, data.timestamp)
        if (data.temperature > 3.4 && data.temperature < 32.5) {
            CoroutineScope(Dispatchers.Main).launch { eventLayout?.addView(tempView) }
        }

        val humiView = RegionIndicatorView(context)
        val humiParams = ViewGroup.LayoutParams(
            CommonUtil.convertDpToPixel(2f, humiView.context).toInt(),
            CommonUtil.convertDpToPixel(2f, humiView.context).toInt()
        )
        humiView.layoutParams = humiParams
        humiView.setShapeType(RegionIndicatorView.ShapeType.CIRCLE.ordinal)
        humiView.setColor(
            ResourcesUtils.getColor(
                humiView.context,
                R.color.colorHumiEvent
            )
        )
        humiView.x = calibrateDrawPosition(data.timestamp) - CommonUtil.convertDpToPixel(1f, humiView.context)
        humiView.y = getHumidityVerticalPosition(data.humidity)
        humiView.tag = data
        humiView.setTs(data.timestamp, data.timestamp)
        if (data.humidity > 29.4 && data.humidity < 110.5) {
            CoroutineScope(Dispatchers.Main).launch { eventLayout?.addView(humiView) }
        }

        environmentalIndicatorViews.add(humiView)
    }

    /**
     * Skips the call while regionLayout is itself moving, and raises this view's flag only for the
     * duration of the call.
     */
    private fun syncRegionLayoutByTime(time: Long) {
        regionLayout?.let {
            if (!it.isIndicatorMoving) {
                isIndicatorMoving = true
                it.findTargetEventFromEnvironmentalByTime(time)
                isIndicatorMoving = false
            }
        }
    }

    /**
     * A touch is forwarded as a tap position; other moves go through the region layout's
     * environmental-position lookup.
     */
    private fun syncRegionLayout(offsetX: Float, isFromTouch: Boolean) {
        regionLayout?.let {
            if (!it.isIndicatorMoving) {
                isIndicatorMoving = true
                if (isFromTouch) {
                    it.findTargetEvent(offsetX)
                } else {
                    it.findTargetEventFromEnvironmentalByPosition(offsetX)
                }
                isIndicatorMoving = false
            }
        }
    }
}
