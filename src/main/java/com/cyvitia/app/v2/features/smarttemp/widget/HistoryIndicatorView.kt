/*
 * Draws a day-long body temperature chart: a dashed grid of eleven horizontal and 25 vertical
 * lines, hour labels from 00 to 24, a curve of readings, and optional dashed high and low limit
 * lines with their labels. Callers supply data through historyContent and setLimitLine and choose
 * what is drawn with the drawLimit, drawLimitText and resetUi flags; nothing here calls
 * invalidate, so redrawing after a change is up to the caller. Every element shares one mapping: x
 * = 15dp + (ts - midnight) / 60 * 0.5dp and y = topMargin + (40 - temp) * 30dp. So temperature 40
 * sits at the top of a 300dp band and 30 at its bottom. viewWidth and viewHeight come from
 * onSizeChanged and bound the grid's right and lower edges.
 */
package com.cyvitia.app.v2.features.smarttemp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.cyvitia.app.R
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.smarttemp.mode.BodyTemp
import com.cyvitia.app.v2.features.smarttemp.mode.BodyTempHistory
import com.cyvitia.app.v2.utils.ResourcesUtils

import java.text.DecimalFormat

import kotlin.math.abs

class HistoryIndicatorView : View {
    /**
     * Pixel sizes are computed once, at construction, from the context's display density.
     */
    private val _1dp = CommonUtil.convertDpToPixel(1f, context)
    private val _dot5dp = CommonUtil.convertDpToPixel(0.5f, context)
    private val _5dp = CommonUtil.convertDpToPixel(5f, context)
    private val _10dp = CommonUtil.convertDpToPixel(10f, context)
    private val _15dp = CommonUtil.convertDpToPixel(15f, context)
    private val _20dp = CommonUtil.convertDpToPixel(20f, context)
    private val _30dp = CommonUtil.convertDpToPixel(30f, context)
    private var paint: Paint? = null
    private var fillColor = 0
    private var viewHeight = 0
    private var viewWidth = 0
    /**
     * Pixel offset of the top of the 300dp temperature band; init sets it to 20dp, and every y
     * position adds it.
     */
    private var topMargin: Float = 0.0f

    private var highLimit: Float = 0.0f
    private var lowLimit: Float = 0.0f

    private var historyData: BodyTempHistory? = null
    private var midNightTs: Long = 0

    /**
     * Holds the previous point while drawBodyTemp walks the list; it is assigned from the first
     * element before it is first read.
     */
    private lateinit var lastItem: BodyTemp
    private lateinit var _context: Context

    /**
     * When drawLimitText is true, draw paints only the limit labels, and only if drawLimit is also
     * true; otherwise it paints the full chart.
     */
    var drawLimit: Boolean = false
    var drawLimitText: Boolean = false
    /**
     * When true, the chart is drawn without the temperature curve.
     */
    var resetUi: Boolean = false


    constructor(context: Context) : super(context) {
        _context = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _context = context
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        _context = context
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        _context = context
        init(attrs)
    }

    /**
     * Joins consecutive readings with 4px segments using the shared paint; an empty or null list
     * draws nothing.
     */
    private fun drawBodyTemp(canvas: Canvas) {
        historyData?.let {
            val list = it.bodyTempList
            if (list.isNullOrEmpty()) {
                return
            }
            lastItem = list[0]
            paint?.apply {
                color = ResourcesUtils.getColor(_context, R.color.smart_temp_history_line)
                strokeWidth = 4f
            }

            list.forEachIndexed { i, cItem ->
                if (i == 0) {
                    return@forEachIndexed
                }

                val t1: Float = lastItem.temp
                val t2: Float = cItem.temp
                val ts1: Long = lastItem.ts
                val ts2: Long = cItem.ts

                // Worked example: a ts 3600 after midNightTs gives 15dp + 3600/60 * 0.5 = 45dp,
                // one time-grid column in; a temp of 36.5 gives topMargin + 3.5 * 30 = 105dp.
                val cx1 = _15dp + CommonUtil.convertDpToPixel(((ts1 - midNightTs) / 60f) * 0.5f, context)
                val cy1 = topMargin + CommonUtil.convertDpToPixel((40 - t1) * 10f * 3f, context)
                val cx2 = _15dp + CommonUtil.convertDpToPixel(((ts2 - midNightTs) / 60f) * 0.5f, context)
                val cy2 = topMargin + CommonUtil.convertDpToPixel((40 - t2) * 10f * 3f, context)

                // abs makes the check independent of list order, so a gap longer than one minute
                // in either direction leaves a break in the curve.
                val diffMinute: Long = CBTimeUtils.getLocalTimeMinute(ts2) - CBTimeUtils.getLocalTimeMinute(ts1)

                // only connect points that are at most one minute apart
                if (abs(diffMinute) <= 1) {
                    canvas.drawLine(cx1, cy1, cx2, cy2, paint!!)
                }

                // The previous point advances even when no segment is drawn, so each point is
                // always compared with its direct predecessor.
                lastItem = cItem
            }
        }
    }

    /**
     * Paints the background colour above the band and from its 300dp bottom downward, hiding any
     * curve part above 40 or below 30 before the labels and limit lines are painted over it.
     */
    private fun drawCoverUpLayout(canvas: Canvas?) {
        val targetPaint = Paint()
        targetPaint.color = ResourcesUtils.getColor(_context, R.color.colorReportItemBg)
        canvas?.drawRect(0f, 0f, viewWidth.toFloat(), topMargin + 0f, targetPaint)
        canvas?.drawRect(
            0f,
            topMargin + CommonUtil.convertDpToPixel(300f, context),
            viewWidth.toFloat(),
            topMargin + viewHeight,
            targetPaint
        )
    }

    private fun drawLimitLine(canvas: Canvas) {
        val dashEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

        val highPaint: Paint = Paint().apply {
            color = ResourcesUtils.getColor(_context, R.color.smart_temp_history_high_limit)
            strokeWidth = 2f
            pathEffect = dashEffect
        }
        val lowPaint = Paint().apply {
            color = ResourcesUtils.getColor(_context,R.color.smart_temp_history_low_limit)
            strokeWidth = 2f
            pathEffect = dashEffect
        }

        val cx1 = _15dp
        val cx2 = viewWidth - _10dp

        // The extra 1px shifts the high line down; for highLimit 37.5 the line sits at topMargin +
        // 75dp + 1px.
        val cy1 =
            1f + topMargin + CommonUtil.convertDpToPixel((40 - highLimit) * 10f * 3f, context)
        val cy2 = topMargin + CommonUtil.convertDpToPixel((40 - lowLimit) * 10f * 3f, context)

        canvas.drawLine(cx1, cy1, cx2, cy1, highPaint)
        canvas.drawLine(cx1, cy2, cx2, cy2, lowPaint)
    }

    private fun drawLimitText(canvas: Canvas) {
        val highPaint: Paint = Paint().apply {
            color = ResourcesUtils.getColor(_context, R.color.smart_temp_history_high_limit)
            strokeWidth = 2f
        }
        val lowPaint = Paint().apply {
            color = ResourcesUtils.getColor(_context, R.color.smart_temp_history_low_limit)
            strokeWidth = 2f
        }

        val textXLeft = _15dp
        val textYHigh =
            1f + topMargin + CommonUtil.convertDpToPixel((40 - highLimit) * 10f * 3f, context)
        val textYLow = topMargin + CommonUtil.convertDpToPixel((40 - lowLimit) * 10f * 3f, context)

        val df = DecimalFormat("00.0")
        val tempUnit = CommonUtil.getTemperatureUnit()

        val textSizeHour = CommonUtil.convertSdpToPixel(R.dimen._10ssp, _context)
        highPaint.apply {
            textAlign = Paint.Align.LEFT
            textSize = textSizeHour
        }

        // The high label's baseline is 5dp above its line, so the text sits on top of it.
        canvas.drawText(
            df.format(CommonUtil.convertCelsiusFloatToFahrenheitFloat(highLimit)) + tempUnit,
            textXLeft,
            textYHigh - _5dp,
            highPaint
        )

        lowPaint.apply {
            textAlign = Paint.Align.LEFT
            textSize = textSizeHour
        }
        // The low label's baseline is 15dp below its line, reusing the same _15dp value as the x
        // position, so the text hangs under the line.
        canvas.drawText(
            df.format(CommonUtil.convertCelsiusFloatToFahrenheitFloat(lowLimit)) + tempUnit,
            textXLeft,
            textYLow + textXLeft,
            lowPaint
        )
    }

    /**
     * Draws one horizontal dashed line per degree, 30dp apart, from 15dp to 10dp short of the
     * right edge.
     */
    private fun drawTempLine(canvas: Canvas) {
        val dashEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

        val paint = Paint().apply {
            color = ResourcesUtils.getColor(_context, R.color.smart_temp_history_dash_line)
            strokeWidth = _1dp
            pathEffect = dashEffect
        }

        (0..10).forEach {
            val cx1 = _15dp
            // For example, it = 3 gives 90dp, the y of temperature 37 before topMargin is added.
            var cy1 = CommonUtil.convertDpToPixel(((10 * it) * 3f), context)
            // The edge adjustments keep the first and last lines from being cut off by the band's
            // top and bottom edges.
            cy1 = when (it) {
                // first line is placed half a dp in
                0 -> _dot5dp
                // last line is pulled in by one dp
                10 -> cy1 - _1dp

                else -> cy1
            }
            cy1 += topMargin
            val cx2 = viewWidth - _10dp
            canvas.drawLine(cx1, cy1, cx2, cy1, paint)
        }
    }

    private fun drawTimeLine(canvas: Canvas) {
        val dashEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)

        val paint = Paint().apply {
            color = ResourcesUtils.getColor(_context, R.color.smart_temp_history_dash_line)
            strokeWidth = _1dp
            pathEffect = dashEffect
        }

        (0..24).forEach {
            // Lines are 30dp apart, the x width of 60 minutes at 0.5dp per minute; it = 6 gives
            // 180dp before the 15dp left inset.
            var cx1 = CommonUtil.convertDpToPixel((60f * it) * 0.5f, context)
            cx1 = when (it) {
                // first line is placed half a dp in
                0 -> _dot5dp
                // last line is pulled in by one dp
                24 -> cx1 - _1dp

                else -> cx1
            }
            cx1 += _15dp

            val cy1 = 0f
            // The vertical lines start at the very top of the view, above topMargin, and stop 30dp
            // above viewHeight + topMargin.
            val cy2 = (viewHeight - _30dp) + topMargin
            canvas.drawLine(cx1, cy1, cx1, cy2, paint)
        }
    }

    private fun drawTimeText(canvas: Canvas) {
        val textSize = CommonUtil.convertSdpToPixel(R.dimen._12ssp, _context)
        val paint = Paint().apply {
            color = ResourcesUtils.getColor(_context, R.color.colorRegionHourLabel)
            textAlign = Paint.Align.CENTER
            setTextSize(textSize)
        }

        (0..24).forEach {
            val timeCx = CommonUtil.convertDpToPixel((60f * it) * 0.5f, context)
            val df = DecimalFormat("00")

            // Labels sit 25dp below the band's 300dp bottom, under the cover-up rectangle, because
            // they are drawn after it.
            val cy = topMargin + CommonUtil.convertDpToPixel(325f, context)
            // Label x matches the time grid lines but skips their edge adjustments, so 00 and 24
            // are centred on the raw column positions.
            val cx = timeCx + _15dp
            canvas.drawText(df.format(it.toDouble()), cx, cy, paint)
        }
    }

    /**
     * EXACTLY returns the spec size, AT_MOST caps preferred at the spec size, and UNSPECIFIED
     * returns preferred unchanged.
     */
    private fun getMeasurement(measureSpec: Int, preferred: Int): Int {
        val defaultSize = preferred
        val specSize = MeasureSpec.getSize(measureSpec)
        val specMode = MeasureSpec.getMode(measureSpec)

        return when (specMode) {

            // This means the width of this view has been given.
            MeasureSpec.EXACTLY -> specSize

            // Take the minimum of the preferred size and what we were told to be.
            MeasureSpec.AT_MOST -> Math.min(defaultSize, specSize)

            else -> defaultSize
        }
    }

    /**
     * Reads the fill colour, builds the anti-aliased shared paint, and sets topMargin; every
     * constructor calls it, so paint is non-null afterwards.
     */
    private fun init(attrs: AttributeSet?) {
        // Load attributes
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RegionIndicator, 0, 0
        )

        try {
            // Reads index 1 of the RegionIndicator styleable and falls back to black; recycle in
            // finally releases the TypedArray even if the read throws.
            fillColor = typedArray.getColor(1, Color.BLACK)
        } finally {
            typedArray.recycle()
        }

        paint = Paint().apply {
            color = fillColor
            isAntiAlias = true
        }

        topMargin = CommonUtil.convertDpToPixel(20f, context)
    }

    enum class ShapeType {
        CIRCLE,
        LINE
    }

    private fun measureHeight(measureSpecHeight: Int): Int {
        // height is the view's current laid-out size, 0 before the first layout, so AT_MOST and
        // UNSPECIFIED measure to 0 until a size has been assigned.
        return getMeasurement(measureSpecHeight, height)
    }

    private fun measureWidth(measureSpecWidth: Int): Int {
        return getMeasurement(measureSpecWidth, width)
    }

    /**
     * Layers are painted in order: grid, curve, cover-up, hour labels, limit lines, so later
     * layers cover earlier ones; super.draw runs after all of them.
     */
    override fun draw(canvas: Canvas) {
        if (drawLimitText) {
            if (drawLimit) {
                drawLimitText(canvas)
            }
        } else {
            drawTempLine(canvas)
            drawTimeLine(canvas)
            if (!resetUi) {
                drawBodyTemp(canvas)
            }

            drawCoverUpLayout(canvas)
            drawTimeText(canvas)
            if (drawLimit) {
                drawLimitLine(canvas)
            }
        }
        super.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredHeight = measureHeight(heightMeasureSpec)
        val measuredWidth = measureWidth(widthMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Records the new size so the grid's right end and the vertical lines' length follow it on
        // the next draw.
        setWidth(w)
        setHeight(h)
    }

    fun setColor(color: Int) {
        this.fillColor = color
        // Updates only the shared paint that init created; drawBodyTemp overrides its colour and
        // stroke width when it draws the curve.
        paint!!.color = this.fillColor
    }

    fun setHeight(height: Int) {
        this.viewHeight = height
    }

    fun setWidth(width: Int) {
        this.viewWidth = width
    }

    /**
     * Setting null is ignored and the previous history and midnight timestamp are kept.
     */
    var historyContent: BodyTempHistory?
        get() = historyData
        set(bodyTempHistory) {
            bodyTempHistory?.let {
                this.historyData = it
                // x positions in drawBodyTemp are measured from this timestamp, so the history's
                // first minute after midnight lands at the 15dp left inset.
                this.midNightTs = it.midNightUtcTs
            }
        }

    fun setLimitLine(highLimit: Float, lowLimit: Float) {
        this.highLimit = highLimit
        this.lowLimit = lowLimit
    }
}
