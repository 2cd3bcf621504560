/*
 * Draws a scrollable sleep-report timeline of hourly labels and coloured event markers, and moves
 * a vertical indicator line and triangle to the event the user taps or steps to with the Prev and
 * Next buttons. setContent copies the regions and the report start and end seconds. drawRegions
 * then builds the labels and one RegionIndicatorView per region, posting view changes to the main
 * thread while regionIndicatorViews fills at once. indicatorIndex and closestIndicatorIndex hold
 * the selection, which the touch, button and external lookup paths share, and updateEventView
 * shows the selected region's time and type. Touch and button moves are passed on to tempLayout by
 * position or time, guarded by the isIndicatorMoving flags.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitia.app.R
import com.cyvitia.app.feature.sleep.widget.RegionIndicatorView
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.sleep.model.Content
import com.cyvitia.app.v2.features.sleep.model.Region
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.CAREGIVER
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.COUGH
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.CRY
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.EYE_OPEN
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.MOBILE_STAND
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.MOVEMENT
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.NOT_DETECTED
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.NO_DATA
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.PRIVACY_MODE
import com.cyvitia.app.v2.features.sleep.model.Region.RegionType.SLEEP
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils
import com.cyvitia.app.v2.utils.ResourcesUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class SleepRegionLayout : ConstraintLayout {

    companion object {
        /**
         * Scale of the timeline in dp per minute: one hour spans 0.5 × 60 = 30 dp, the same width
         * drawTimeline gives each hour label.
         */
        private const val REGION_SCALE = 0.5f
    }

    private lateinit var context: Context
    var scrollView: HorizontalScrollView? = null
    private var labelLayout: LinearLayout? = null
    private var eventLayout: FrameLayout? = null

    private var indicator: View? = null
    private var indicatorTriangle: View? = null

    private var vEventIndicator: ImageView? = null
    private var tvEventTime: TextView? = null
    private var tvEventType: TextView? = null

    private var btnPrev: LinearLayout? = null
    private var btnNext: LinearLayout? = null

    /**
     * Markers in the order drawn, which is listRegions order minus any region whose type
     * drawEvents does not draw; indicatorIndex indexes this list, not listRegions.
     */
    private val regionIndicatorViews: MutableList<RegionIndicatorView> = mutableListOf()
    private val listRegions: MutableList<Region> = mutableListOf()

    /**
     * Index of the selected marker in regionIndicatorViews, or -1 after a tap past the end of the
     * last marker. drawRegions scrolls to the first event only while this is 0.
     */
    private var indicatorIndex = 0
    /**
     * (-1, -1) means unset; findTargetEvent stores (0, last index) when a tap lands after the last
     * marker, and previousRegion and checkRegionArrowVisibility read it.
     */
    private var closestIndicatorIndex: Pair<Int, Int> = Pair(-1, -1)

    /**
     * Report bounds in seconds; they are multiplied by 1000 wherever a millisecond time is needed.
     */
    private var reportStartTs: Long = 0
    private var reportEndTs: Long = 0

    private var content: Content? = null
    private var tempLayout: SleepHumiTempLayout? = null
    private lateinit var type: TrackUtil.ReportType

    /**
     * Raised only while this view calls into tempLayout; public so a linked layout can read it.
     */
    var isIndicatorMoving = false

    /**
     * Updated by the scroll listener; maxScrollX keeps the largest offset seen since this view was
     * created.
     */
    private var lastScrollX = 0
    private var maxScrollX = 0

    private var noDataView: LinearLayout? = null
    /**
     * Set by updateRegionTypeDisplay during drawRegions.
     */
    var isShowNoDataTip: Boolean = false
        private set

    /**
     * Each constructor stores the context before init, because init inflates the layout with it,
     * and defaults the tracking type to NIGHT_TIME until setReportType is called.
     */
    constructor(context: Context) : super(context) {
        this.context = context
        type = TrackUtil.ReportType.NIGHT_TIME
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        type = TrackUtil.ReportType.NIGHT_TIME
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        type = TrackUtil.ReportType.NIGHT_TIME
        init()
    }

    /**
     * Only stores data and toggles the indicator; nothing is drawn until drawRegions is called.
     * With a null summary the indicator keeps its earlier visibility.
     */
    fun setContent(content: Content) {
        this.content = content
        initRegions()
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
     * Copies the summary's begin and end seconds; a null content or summary leaves the earlier
     * bounds in place.
     */
    private fun initReportTimestamp() {
        content?.summary?.run {
            this@SleepRegionLayout.reportStartTs = reportBeginTs
            this@SleepRegionLayout.reportEndTs = reportEndTs
        }
    }

    /**
     * Replaces rather than appends, so a null region list leaves the list empty.
     */
    private fun initRegions() {
        listRegions.clear()
        content?.regions?.let {
            listRegions.addAll(it)
        }
    }

    // Time Scroller Initialization
    fun setTempLayout(sleepTempLayout: SleepHumiTempLayout?) {
        tempLayout = sleepTempLayout
    }

    fun setReportType(type: TrackUtil.ReportType) {
        this.type = type
    }

    /**
     * Inflates into this view, so the children found are its own; listeners are attached once,
     * before any content exists.
     */
    private fun init() {
        val view = View.inflate(context, R.layout.view_sleep_region_layout, this)
        scrollView = view.findViewById(R.id.region_scroll_view)
        labelLayout = view.findViewById(R.id.label_layout)
        eventLayout = view.findViewById(R.id.event_layout)
        indicator = view.findViewById(R.id.indicator)
        indicatorTriangle = view.findViewById(R.id.indicator_triangle)
        tvEventTime = view.findViewById(R.id.event_time)
        tvEventType = view.findViewById(R.id.event_type)
        vEventIndicator = view.findViewById(R.id.event_indicator)
        btnPrev = view.findViewById(R.id.prev_btn)
        btnNext = view.findViewById(R.id.next_btn)
        noDataView = view.findViewById(R.id.sleep_event_type_no_data)

        initListener()
    }

    private fun initListener() {
        // Navigation runs on every click; the tracking event is sent only when content has a sleep
        // item with a deviceId.
        btnPrev?.setOnClickListener {
            previousRegion()
            content?.let {
                it.sleepItem?.deviceId?.let { SleepDeviceId ->
                    TrackUtil.trackSaRegionSwitchEvent(context, SleepDeviceId, type)
                }
            }
        }

        btnNext?.setOnClickListener {
            nextRegion()
            content?.let {
                it.sleepItem?.deviceId?.let { SleepDeviceId ->
                    TrackUtil.trackSaRegionSwitchEvent(context, SleepDeviceId, type)
                }
            }
        }

        // Returning true consumes every touch on the event strip so it also receives ACTION_UP;
        // only the lift position, in eventLayout's coordinates, selects an event.
        eventLayout?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                findTargetEvent(event.x)
            }
            true
        }

        scrollView?.setOnScrollChangeListener { _, scrollX, _, _, _ ->
            lastScrollX = scrollX
            if (scrollX > maxScrollX) maxScrollX = scrollX
        }
    }

    /**
     * Order matters: drawTimeline resets labelLayout's padding, which drawEvents reads for its
     * start margin. The scroll to the first event runs only on a fresh selection (indicatorIndex
     * 0, as after resetIndicatorIndex), so a redraw keeps an earlier selection.
     */
    fun drawRegions() {
        drawTimeline()
        drawEvents()
        updateRegionTypeDisplay()
        if (indicatorIndex == 0) scrollToFirstEvent()
    }

    /**
     * Adds one 30 dp label per hour from the start to the end inclusive; a report of exactly 8
     * hours gets 9 labels. The padding change runs at once, while the removal and additions are
     * posted.
     */
    private fun drawTimeline() {
        CoroutineScope(Dispatchers.Main).launch { labelLayout?.removeAllViews() }
        labelLayout?.setPadding(0, 0, 0, 0)

        var tsCounter = reportStartTs
        while (tsCounter <= reportEndTs) { // include the label for the end timestamp
            val labelView = (View.inflate(context, R.layout.item_region_hour_label, null) as LinearLayout).apply {
                layoutParams = LinearLayout.LayoutParams(CommonUtil.convertDpToPixel(30f, this@SleepRegionLayout.context).toInt(), LinearLayout.LayoutParams.MATCH_PARENT)
                findViewById<TextView>(R.id.label_text).text = SleepReportUtils.getInstance().getHourLabel(this@SleepRegionLayout.context, tsCounter * 1000) // convert from second to millisecond
                // Dispatchers.Main posts each add to the main looper, so labels are attached after
                // drawTimeline returns, in the order posted. removeAllViews above is posted first.
                CoroutineScope(Dispatchers.Main).launch {
                    labelLayout?.addView(this@apply)
                }
            }

            // Steps in whole hours from the start; with an end 2.5 hours after the start, labels
            // are made at 0, 1 and 2 hours and the loop stops at 3.
            tsCounter += 3600 // 60 minutes
        }
    }

    /**
     * Builds one marker per region of a drawn type and records it in regionIndicatorViews
     * synchronously, while view removal and additions are posted to the main thread in the order
     * they are made.
     */
    private fun drawEvents() {
        // Calculate offset for positioning
        val marginStart = labelLayout?.let { it.paddingStart + CommonUtil.convertDpToPixel(15f, context).toInt() + getStartTimeOffset() } ?: 0

        // Cleared synchronously so indices restart at 0 for the new markers, even though the old
        // views are removed later.
        regionIndicatorViews.clear()
        eventLayout?.run {
            CoroutineScope(Dispatchers.Main).launch { eventLayout?.removeAllViews() }
            setPadding(marginStart, 0, 0, 0)
            // The strip is sized to the report width plus the start margin and 4.5 dp more; an 8
            // hour report (480 minutes) gives 240 dp of regions plus the margin.
            layoutParams = RelativeLayout.LayoutParams(getRegionWidth() + marginStart + CommonUtil.convertDpToPixel(4.5f, context).toInt(), RelativeLayout.LayoutParams.MATCH_PARENT)
        }

        if (listRegions.isNotEmpty()) {
            listRegions.forEach {
                var eventView: RegionIndicatorView? = null
                when {
                    // Each type gets a fixed row (y) and shape. Point types (cough, cry, eye open,
                    // caregiver) are 10 dp shapes moved 5 dp left so their centre sits on startTs;
                    // span types are as wide as their duration.
                    COUGH.equalsType(it.type) -> {
                        eventView = RegionIndicatorView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(CommonUtil.convertDpToPixel(10f, context).toInt(), CommonUtil.convertDpToPixel(10f, context).toInt())
                            setShapeType(RegionIndicatorView.ShapeType.CIRCLE.ordinal)
                            setColor(ResourcesUtils.getColor(context, R.color.colorCoughEvent))
                            x = calibrateDrawPosition(it.startTs) - CommonUtil.convertDpToPixel(5f, context)
                            y = CommonUtil.convertDpToPixel(15f, context).toInt().toFloat()
                            tag = it
                            regionType = COUGH.ordinal
                        }
                    }
                    CRY.equalsType(it.type) -> {
                        eventView = RegionIndicatorView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(CommonUtil.convertDpToPixel(10f, context).toInt(), CommonUtil.convertDpToPixel(10f, context).toInt())
                            setShapeType(RegionIndicatorView.ShapeType.CIRCLE.ordinal)
                            setColor(ResourcesUtils.getColor(context, R.color.colorCryEvent))
                            x = calibrateDrawPosition(it.startTs) - CommonUtil.convertDpToPixel(5f, context)
                            y = CommonUtil.convertDpToPixel(45f, context).toInt().toFloat()
                            tag = it
                            regionType = CRY.ordinal
                        }
                    }
                    MOVEMENT.equalsType(it.type) -> {
                        eventView = RegionIndicatorView(context).apply {
                            // Width follows duration at 0.5 dp per minute, so a 90 minute movement
                            // span is 45 dp wide.
                            layoutParams = ViewGroup.LayoutParams(getRegionSize(it.endTs - it.startTs).toInt(), CommonUtil.convertDpToPixel(15f, context).toInt())
                            setShapeType(RegionIndicatorView.ShapeType.RECTANGLE.ordinal)
                            setColor(ResourcesUtils.getColor(context, R.color.colorAwakeEvent))
                            setCornerSize(10)
                            x = calibrateDrawPosition(it.startTs)
                            y = CommonUtil.convertDpToPixel(73f, context).toInt().toFloat()
                            tag = it
                            regionType = MOVEMENT.ordinal
                        }
                    }
                    SLEEP.equalsType(it.type) -> {
                        eventView = RegionIndicatorView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(getRegionSize(it.endTs - it.startTs).toInt(), CommonUtil.convertDpToPixel(30f, context).toInt())
                            setShapeType(RegionIndicatorView.ShapeType.RECTANGLE.ordinal)
                            setColor(ResourcesUtils.getColor(context, R.color.colorSleepEvent))
                            setCornerSize(10)
                            x = calibrateDrawPosition(it.startTs)
                            y = CommonUtil.convertDpToPixel(96f, context).toInt().toFloat()
                            tag = it
                            regionType = SLEEP.ordinal
                        }
                    }
                    EYE_OPEN.equalsType(it.type) -> {
                        eventView = RegionIndicatorView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(CommonUtil.convertDpToPixel(10f, context).toInt(), CommonUtil.convertDpToPixel(10f, context).toInt())
                            setShapeType(RegionIndicatorView.ShapeType.CIRCLE.ordinal)
                            setColor(ResourcesUtils.getColor(context, R.color.colorEyeOpen))
                            x = calibrateDrawPosition(it.startTs) - CommonUtil.convertDpToPixel(5f, context)
                            y = CommonUtil.convertDpToPixel(136f, context).toInt().toFloat()
                            tag = it
                            regionType = EYE_OPEN.ordinal
                        }
                    }
                    NOT_DETECTED.equalsType(it.type) -> {
                        eventView = RegionIndicatorView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(getRegionSize(it.endTs - it.startTs).toInt(), CommonUtil.convertDpToPixel(10f, context).toInt())
                            setShapeType(RegionIndicatorView.ShapeType.RECTANGLE.ordinal)
                            setColor(ResourcesUtils.getColor(context, R.color.colorNotDetectedEvent))
                            setCornerSize(10)
                            x = calibrateDrawPosition(it.startTs)
                            y = CommonUtil.convertDpToPixel(150f, context).toInt().toFloat()
                            tag = it
                            regionType = NOT_DETECTED.ordinal
                        }
                    }
                    MOBILE_STAND.equalsType(it.type) || NO_DATA.equalsType(it.type) || PRIVACY_MODE.equalsType(it.type) -> {
                        eventView = RegionIndicatorView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(getRegionSize(it.endTs - it.startTs).toInt(), CommonUtil.convertDpToPixel(2f, context).toInt())
                            setShapeType(RegionIndicatorView.ShapeType.RECTANGLE.ordinal)
                            setColor(ResourcesUtils.getColor(context, R.color.colorNoDataEvent))
                            setCornerSize(10)
                            x = calibrateDrawPosition(it.startTs)
                            y = CommonUtil.convertDpToPixel(158f, context).toInt().toFloat()
                            tag = it
                            // Mobile stand, no data and privacy mode share one thin bar and are
                            // all tagged with NO_DATA's ordinal, so later checks on regionType
                            // cannot tell them apart.
                            regionType = NO_DATA.ordinal
                        }
                    }
                    CAREGIVER.equalsType(it.type) -> {
                        eventView = RegionIndicatorView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(CommonUtil.convertDpToPixel(10f, context).toInt(), CommonUtil.convertDpToPixel(10f, context).toInt())
                            setShapeType(RegionIndicatorView.ShapeType.DIAMOND.ordinal)
                            setColor(ResourcesUtils.getColor(context, R.color.colorCaregiverEvent))
                            x = calibrateDrawPosition(it.startTs) - CommonUtil.convertDpToPixel(5f, context)
                            y = CommonUtil.convertDpToPixel(164f, context).toInt().toFloat()
                            tag = it
                            regionType = CAREGIVER.ordinal
                        }
                    }
                }

                // A region of any other type gets no marker and is absent from
                // regionIndicatorViews. The marker joins the list now, before its view is
                // attached.
                eventView?.run {
                    setTs(it.startTs, it.endTs)
                    CoroutineScope(Dispatchers.Main).launch {
                        eventLayout?.addView(this@run)
                    }
                    regionIndicatorViews.add(this)
                }
            }
        }
    }

    /**
     * Handles a tap. It snaps x to a whole minute inside the report, then selects the first marker
     * whose span contains it. A tap after the last marker sets indicatorIndex to -1 and remembers
     * the last index. A tap that hits nothing moves the indicator to the tapped time and shows the
     * no-event text.
     */
    fun findTargetEvent(x: Float) {
        val marginStart = labelLayout?.let { it.paddingStart + CommonUtil.convertDpToPixel(15f, context).toInt() + getStartTimeOffset() } ?: 0
        // calibrateClickPosition also sets indicatorIndex to 0 or to the last index when the tap
        // is clamped to either end, before the loop below may override it.
        val calibratedX = calibrateClickPosition(x)

        closestIndicatorIndex = Pair(-1, -1)

        for (i in 0 until regionIndicatorViews.size) {
            val indicatorView = regionIndicatorViews[i]
            // Hit width comes from the region's duration, not the view's width, so a point marker
            // whose duration is under a minute has width 0 and is hit only at its exact x.
            val width = getRegionSize(indicatorView.endTs - indicatorView.startTs)

            // this marginStart is to make sure the indicator is from the region, not the label
            if (calibratedX > marginStart && indicatorView.x <= calibratedX && calibratedX <= indicatorView.x + width) {
                indicatorIndex = i
                updateIndicator(indicatorView, true, true, calibratedX)
                checkRegionArrowVisibility()
                return
            } else if (i == regionIndicatorViews.lastIndex && calibratedX > indicatorView.x + width) {
                indicatorIndex = -1
                closestIndicatorIndex = Pair(
                    0,
                    i
                )
                checkRegionArrowVisibility()
            }
        }

        // No marker was hit: the time comes from the snapped x, clamped to the report range.
        val targetTime = positionToTime(calibratedX)

        updateIndicator(calibratedX)
        tvEventTime?.text = SleepReportUtils.getInstance().getRegionDateTime(targetTime)
        vEventIndicator?.drawable?.setTint(ResourcesUtils.getColor(context, R.color.colorNoDataEvent)) // reset event indicator color
        tvEventType?.text = context.resources.getString(R.string.sleep_no_sleep_events)
    }

    /**
     * Maps seconds after the start to px at 0.5 dp per minute, minus the drift caused by labels
     * being whole px wide. If 30 dp is 82.5 px, epsilon is 0.5, and 2 hours in gives 165 − 1.0 =
     * 164 px, matching two 82 px labels.
     */
    private fun calibrateDrawPosition(ts: Long): Float {
        val diffTs = ts - reportStartTs // seconds since report start
        val epsilon = CommonUtil.convertDpToPixel(30f, context) - CommonUtil.convertDpToPixel(30f, context).toInt() // epsilon to rectify position
        val hourEpsilon = (diffTs.toFloat() / 3600f) * epsilon
        return getRegionSize(diffTs) - hourEpsilon
    }

    /**
     * Returns the tap snapped to a whole minute from the start and clamped to the report range, as
     * x in the same frame as the input. As side effects it sets indicatorIndex at either end and
     * refreshes the arrows.
     */
    private fun calibrateClickPosition(x: Float): Float {
        val marginStart = labelLayout?.let {
            (it.paddingStart + CommonUtil.convertDpToPixel(15f, context).toInt() + getStartTimeOffset()).toFloat()
        } ?: 0f
        val diffX = x - marginStart

        // Truncates to whole minutes: where 0.5 dp is 1 px, 90.7 px past the margin becomes 90
        // minutes, 5400 s.
        val diffSeconds = (diffX / CommonUtil.convertDpToPixel(REGION_SCALE, context)).toInt() * 60L
        val ts = reportStartTs + diffSeconds

        // offset in seconds from the report start, clamped to the report range
        var resultTs = 0L
        when {
            ts <= reportStartTs -> {
                resultTs = 0L
                indicatorIndex = 0
            }
            ts >= reportEndTs -> {
                resultTs = reportEndTs
                resultTs -= reportStartTs
                // With an empty marker list the current index is kept.
                indicatorIndex = if (regionIndicatorViews.isNotEmpty()) regionIndicatorViews.size - 1 else indicatorIndex
            }
            else -> resultTs = diffSeconds
        }

        checkRegionArrowVisibility()

        // Rebuilt from the clamped offset, without the drift correction that calibrateDrawPosition
        // applies.
        val rectifyX = getRegionSize(resultTs) + marginStart
        SleepReportUtils.getInstance().getRegionDateTime(reportStartTs + resultTs)

        return rectifyX
    }

    /**
     * Prev is hidden at index 0; Next is hidden on the last marker or after a tap past it. Both
     * are hidden when there are no markers, and index -1 leaves Prev shown.
     */
    private fun checkRegionArrowVisibility() {
        if (regionIndicatorViews.size > 0) {
            btnPrev?.visibility = if (indicatorIndex == 0) View.INVISIBLE else View.VISIBLE
            btnNext?.visibility = if (indicatorIndex == regionIndicatorViews.size - 1 || closestIndicatorIndex.second > -1 && closestIndicatorIndex.second == regionIndicatorViews.lastIndex) View.INVISIBLE else View.VISIBLE
        } else {
            btnPrev?.visibility = View.INVISIBLE
            btnNext?.visibility = View.INVISIBLE
        }
    }

    /**
     * Selects the first marker that is not a no-data kind, places the indicator on it and scrolls
     * toward it. If every marker is skipped, the index stays as it was and only the event panel
     * and arrows refresh.
     */
    private fun scrollToFirstEvent() {
        // Refreshes the panel for the current index first, so it is up to date even when the loop
        // selects nothing.
        updateEventView()

        // Calculate offset for positioning
        val marginStart = CommonUtil.convertDpToPixel(15f, context).toInt() + getStartTimeOffset()

        for (i in 0 until regionIndicatorViews.size) {
            val indicatorView = regionIndicatorViews[i]

            // skip no-data, mobile-stand and privacy-mode regions
            if (checkSkippingRegion(indicatorView)) continue

            indicatorIndex = i

            indicatorTriangle?.let { triangle ->
                indicator?.let { indicatorLine ->
                    scrollView?.let { scroller ->
                        val epsilon = triangle.width / 2f - CommonUtil.convertDpToPixel(1f, context)
                        // The triangle is shifted left by half its width less 1 dp so its point
                        // sits on the line; a marker at negative x is pinned to the start margin.
                        triangle.x = (if (indicatorView.x < 0) marginStart.toFloat() else indicatorView.x + marginStart + getCenterShapePadding(indicatorView)) - epsilon
                        indicatorLine.x = if (indicatorView.x < 0) marginStart.toFloat() else (indicatorView.x + marginStart + getCenterShapePadding(indicatorView))

                        // The scroll target puts the marker's x half a screen width from the left
                        // edge, so it sits mid-screen on a full-width view.
                        scroller.smoothScrollTo(indicatorView.x.toInt() - context.resources.displayMetrics.widthPixels / 2, 0)
                    }
                }
            }
            updateEventView()

            break
        }

        checkRegionArrowVisibility()
    }

    /**
     * Makes the next drawRegions scroll to the first event again.
     */
    fun resetIndicatorIndex() {
        indicatorIndex = 0
    }

    /**
     * Both entry points ignore forward; they let another layout move this indicator by a time or
     * by an x on this view's scale.
     */
    fun findTargetEventFromEnvironmentalByTime(time: Long, forward: Boolean = false) {
        findTargetEventFromEnvironmental(time)
    }

    fun findTargetEventFromEnvironmentalByPosition(x: Float, forward: Boolean = false) {
        val time = positionToTime(x)
        findTargetEventFromEnvironmental(time)
    }

    /**
     * Selects the first marker whose [startTs, endTs] holds the time, ends inclusive, so with
     * overlapping regions the earlier one wins. When none matches, indicatorIndex is unchanged,
     * and after updateIndicatorByTime refreshes the panel, the time and no-event text overwrite
     * it. Neither path calls syncTempLayout.
     */
    private fun findTargetEventFromEnvironmental(targetTime: Long) {
        var hasFound = false
        for (i in 0 until regionIndicatorViews.size) {
            val indicatorView = regionIndicatorViews[i]
            if (targetTime >= indicatorView.startTs && targetTime <= indicatorView.endTs) {
                indicatorIndex = i
                hasFound = true; break
            }
        }

        if (!hasFound) {
            updateIndicatorByTime(targetTime)
            tvEventTime?.text = SleepReportUtils.getInstance().getRegionDateTime(targetTime)
            vEventIndicator?.drawable?.setTint(ResourcesUtils.getColor(context, R.color.colorNoDataEvent)) // reset event indicator color
            tvEventType?.text = context.resources.getString(R.string.sleep_no_sleep_events)
        } else {
            updateIndicatorByTime(targetTime)
            checkRegionArrowVisibility()
        }
    }

    /**
     * Places the line at the drawn position of the time, using the markers' margin and drift
     * correction, and scrolls it toward mid-screen. Unlike updateIndicator, it does not notify
     * tempLayout.
     */
    private fun updateIndicatorByTime(time: Long) {
        val marginStart = labelLayout?.let { it.paddingStart + CommonUtil.convertDpToPixel(15f, context).toInt() + getStartTimeOffset() } ?: 0

        val calibratedX = marginStart + calibrateDrawPosition(time)

        val targetScrollPosition = calibratedX.toInt() - context.resources.displayMetrics.widthPixels / 2

        indicatorTriangle?.let { triangle ->
            indicator?.let { indicatorLine ->
                scrollView?.let { scroller ->
                    val epsilon = triangle.width / 2f - CommonUtil.convertDpToPixel(1f, context)
                    triangle.x = calibratedX - epsilon
                    indicatorLine.x = calibratedX
                    scroller.smoothScrollTo(targetScrollPosition, 0)
                }
            }
        }
        updateEventView()
    }

    /**
     * After a tap past the last marker (index -1), the index is first set to one past that marker
     * so the decrement below lands on it; otherwise the remembered position is just cleared.
     */
    private fun previousRegion() {
        if (indicatorIndex < 0 && closestIndicatorIndex.second >= 0) {
            indicatorIndex = if (closestIndicatorIndex.first == 0) closestIndicatorIndex.second + 1 else closestIndicatorIndex.second
            closestIndicatorIndex = Pair(-1, -1)

        } else {
            closestIndicatorIndex = Pair(-1, -1)
        }

        // Stops at 0 without moving the indicator. Skipped kinds are passed by recursion, one
        // index per call, and a skipped kind at index 0 ends here with the index clamped back to
        // 0.
        indicatorIndex -= 1
        if (indicatorIndex < 0) {
            indicatorIndex = 0
            return
        }

        checkRegionArrowVisibility()
        val indicatorView = regionIndicatorViews[indicatorIndex]

        // skip no-data, mobile-stand and privacy-mode regions
        if (checkSkippingRegion(indicatorView)) {
            previousRegion(); return
        }

        updateIndicator(indicatorView, false)
    }

    /**
     * Moves to the next marker, recursing past no-data kinds. Past the end, the index is clamped
     * to the last marker and walked back over trailing no-data kinds, and the indicator stays put.
     * With no markers the index ends at -1, which updateEventView treats as no event.
     */
    private fun nextRegion() {
        indicatorIndex += 1
        if (indicatorIndex > regionIndicatorViews.size - 1) {
            indicatorIndex = regionIndicatorViews.size - 1
            while (indicatorIndex > 0 && checkSkippingRegion(regionIndicatorViews[indicatorIndex])) indicatorIndex -= 1
            return
        }

        checkRegionArrowVisibility()
        val indicatorView = regionIndicatorViews[indicatorIndex]

        // skip no-data, mobile-stand and privacy-mode regions
        if (checkSkippingRegion(indicatorView)) {
            nextRegion(); return
        }

        updateIndicator(indicatorView, true)
    }

    /**
     * Matches the three no-data kinds; since drawEvents tags all three with NO_DATA's ordinal, the
     * NO_DATA test is the one that matches drawn markers.
     */
    private fun checkSkippingRegion(indicatorView: RegionIndicatorView) =
        indicatorView.regionType == NO_DATA.ordinal || indicatorView.regionType == MOBILE_STAND.ordinal || indicatorView.regionType == PRIVACY_MODE.ordinal

    /**
     * Puts the line on the marker, plus the 5 dp centre padding for point shapes, or on the tap x
     * when fromTouch, and scrolls that point half a screen from the left. tempLayout gets the tap
     * x, or else the marker's startTs.
     */
    private fun updateIndicator(indicatorView: RegionIndicatorView, moveForward: Boolean, fromTouch: Boolean = false, fromTouchX: Float = 0f) {
        // A marker at negative x is pinned to 0.
        val x = if (indicatorView.x < 0) 0f else indicatorView.x + getCenterShapePadding(indicatorView)

        val smoothScrollX = indicatorView.x.toInt() - context.resources.displayMetrics.widthPixels / 2
        val indicatorX = if (fromTouch) fromTouchX else x
        val scrollX = if (fromTouch) fromTouchX.toInt() - context.resources.displayMetrics.widthPixels / 2 else smoothScrollX

        indicatorTriangle?.let { triangle ->
            indicator?.let { indicatorLine ->
                scrollView?.let { scroller ->
                    val epsilon = triangle.width / 2f - CommonUtil.convertDpToPixel(1f, context)
                    triangle.x = indicatorX - epsilon
                    indicatorLine.x = indicatorX

                    if (fromTouch) {
                        syncTempLayout(indicatorX)
                    } else {
                        syncTempLayout(indicatorView.startTs)
                    }
                    scroller.smoothScrollTo(scrollX, 0)
                }
            }
        }
        updateEventView()
    }

    /**
     * Tap overload: places the line at x, passes the same x to tempLayout and scrolls it toward
     * mid-screen.
     */
    private fun updateIndicator(x: Float) {
        val scrollX = x.toInt() - context.resources.displayMetrics.widthPixels / 2

        indicatorTriangle?.let { triangle ->
            indicator?.let { indicatorLine ->
                scrollView?.let { scroller ->
                    val epsilon = triangle.width / 2f - CommonUtil.convertDpToPixel(1f, context)
                    triangle.x = x - epsilon
                    indicatorLine.x = x

                    syncTempLayout(x)
                    scroller.smoothScrollTo(scrollX, 0)
                }
            }
        }
        updateEventView()
    }

    /**
     * Calls tempLayout only while tempLayout's own flag is down, and raises this view's flag for
     * the call, so a layout that checks the flag before calling back does not recurse.
     */
    private fun syncTempLayout(x: Float) {
        if (tempLayout != null && !tempLayout!!.isIndicatorMoving) {
            isIndicatorMoving = true
            tempLayout?.findTargetEvent(x)
            isIndicatorMoving = false
        }
    }

    /**
     * Same guard as above, passing a time in seconds instead of a position.
     */
    private fun syncTempLayout(time: Long) {
        if (tempLayout != null && !tempLayout!!.isIndicatorMoving) {
            isIndicatorMoving = true
            tempLayout?.findTargetEventFromRegion(time)
            isIndicatorMoving = false
        }
    }

    /**
     * Half of the 10 dp point shapes, undoing the 5 dp left shift drawEvents gives them; spans get
     * 0.
     */
    private fun getCenterShapePadding(indicatorView: RegionIndicatorView) =
        if (indicatorView.regionType == COUGH.ordinal || indicatorView.regionType == CRY.ordinal || indicatorView.regionType == EYE_OPEN.ordinal || indicatorView.regionType == CAREGIVER.ordinal) CommonUtil.convertDpToPixel(5f, context) else 0f

    /**
     * Shows the selected marker's time range and type. With no markers or index -1, only the type
     * text and colour reset, and the time text stays as the caller set it.
     */
    @SuppressLint("SetTextI18n")
    private fun updateEventView() {
        if (regionIndicatorViews.size == 0 || indicatorIndex < 0) {
            vEventIndicator?.drawable?.setTint(ResourcesUtils.getColor(context, R.color.colorNoDataEvent)) // reset event indicator color
            tvEventType?.text = context.resources.getString(R.string.sleep_no_sleep_events)
            return
        }

        val indicatorView = regionIndicatorViews[indicatorIndex]
        // The tag holds the Region set in drawEvents; a marker without one shows the no-event
        // state.
        if (indicatorView.tag != null) {
            val regionData = indicatorView.tag as Region
            val start = SleepReportUtils.getInstance().getRegionDateTime(regionData.startTs)
            val end = SleepReportUtils.getInstance().getRegionDateTime(regionData.endTs)
            // A single time when both ends format the same, as with short point events; otherwise
            // "start - end".
            val timeStamp = if (start == end) start else "$start - $end"

            tvEventTime?.text = timeStamp

            val eventLabelRes: Int
            val colorRes: Int

            // Any type not listed, including the three no-data kinds, falls to the grey no-data
            // label.
            when {
                COUGH.equalsType(regionData.type) -> {
                    eventLabelRes = R.string.sleep_cough
                    colorRes = R.color.colorCoughEvent
                }
                CRY.equalsType(regionData.type) -> {
                    eventLabelRes = R.string.sleep_cry
                    colorRes = R.color.colorCryEvent
                }
                MOVEMENT.equalsType(regionData.type) -> {
                    eventLabelRes = R.string.sleep_movement
                    colorRes = R.color.colorAwakeEvent
                }
                SLEEP.equalsType(regionData.type) -> {
                    eventLabelRes = R.string.sleep_asleep
                    colorRes = R.color.colorSleepEvent
                }
                EYE_OPEN.equalsType(regionData.type) -> {
                    eventLabelRes = R.string.sleep_eye_open
                    colorRes = R.color.colorEyeOpen
                }
                NOT_DETECTED.equalsType(regionData.type) -> {
                    eventLabelRes = R.string.sleep_not_detected
                    colorRes = R.color.colorNotDetectedEvent
                }
                CAREGIVER.equalsType(regionData.type) -> {
                    eventLabelRes = R.string.sleep_caregiver_visit
                    colorRes = R.color.colorCaregiverEvent
                }
                else -> { // No Data, Mobile Stand
                    eventLabelRes = R.string.general_no_data
                    colorRes = R.color.colorNoDataEvent
                }
            }

            vEventIndicator?.drawable?.setTint(ResourcesUtils.getColor(context, colorRes))
            tvEventType?.text = context.resources.getString(eventLabelRes)
        } else {
            vEventIndicator?.drawable?.setTint(ResourcesUtils.getColor(context, R.color.colorNoDataEvent)) // reset event indicator color
            tvEventType?.text = context.resources.getString(R.string.sleep_no_sleep_events)
        }
    }

    /**
     * diffTs / 60 is Long division, so durations are truncated to whole minutes before scaling: 89
     * s gives 1 minute, 0.5 dp.
     */
    private fun getRegionSize(diffTs: Long) = CommonUtil.convertDpToPixel(REGION_SCALE * (diffTs / 60), context)

    private fun getRegionWidth() = getRegionSize(reportEndTs - reportStartTs).toInt()

    /**
     * Indents the timeline by the value getMinuteLabel yields for the start time, read as an
     * integer and scaled at 0.5 dp each; a value of 30 gives 15 dp.
     */
    private fun getStartTimeOffset() = CommonUtil.convertDpToPixel(REGION_SCALE * SleepReportUtils.getInstance().getMinuteLabel(reportStartTs * 1000).toInt(), context).toInt()

    /**
     * Inverts the draw scale without drift correction: x minus the start margin, in whole minutes,
     * is added to the start and clamped to [reportStartTs, reportEndTs]. Unlike
     * calibrateClickPosition, it changes no state.
     */
    private fun positionToTime(position: Float): Long {
        val diffX = position - (labelLayout?.let { it.paddingStart + CommonUtil.convertDpToPixel(15f, context).toInt() + getStartTimeOffset() } ?: 0)

        val diffSeconds = (diffX / CommonUtil.convertDpToPixel(REGION_SCALE, context)).toInt() * 60L
        var ts = reportStartTs + diffSeconds

        if (ts >= reportStartTs && ts <= reportEndTs) {
        } else { // out of range
            ts = if (ts < reportStartTs) reportStartTs else reportEndTs
        }

        return ts
    }

    /**
     * The tip shows if any region is mobile stand, privacy mode or no data.
     */
    private fun updateRegionTypeDisplay() {
        isShowNoDataTip = listRegions.any { MOBILE_STAND.equalsType(it.type) || PRIVACY_MODE.equalsType(it.type) || NO_DATA.equalsType(it.type) }

        noDataView?.visibility = if (isShowNoDataTip) View.VISIBLE else View.GONE
    }
}
