/*
 * Shows either a sleep rating prompt or a success panel, plus a hint text whose tagged part opens
 * the FAQ. Callers set the night-time and day-time flags first, then call setShowFeedbackLayout
 * with a type; the flag for that type picks which of the two panels is visible. The flag setters
 * only store values, so visibility changes only on the next setShowFeedbackLayout call.
 */
package com.cyvitia.app.v2.features.sleep.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvitia.app.R
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.features.sleep.listener.OnFeedbackListener
import com.cyvitia.app.v2.features.sleep.listener.OnSelectedListener

class SleepFeedbackLayout : LinearLayout {

    enum class FeedbackType {
        NIGHTTIME, DAYTIME
    }

    constructor(context: Context)
            : super(context) {
        // The constructor body runs after the property initializers, so the null default declared
        // below does not overwrite this assignment; init needs the context.
        _context = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        _context = context
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?,
                defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        _context = context
        init(attrs)
    }

    /**
     * Both flags default to false, so until one is set the success panel is the one shown.
     */
    private var isShowNightTimeFeedback = false
    private var isShowDayTimeFeedback = false

    fun setShowNightTimeFeedback(show: Boolean) { isShowNightTimeFeedback = show }
    fun setShowDayTimeFeedback(show: Boolean) { isShowDayTimeFeedback = show }
    private var _sleepRatingLayout: SleepRatingLayout? = null
    private var _sleepRatingSuccessLayout: LinearLayout? = null
    private var _context: Context? = null
    private var _feedbackListener: OnFeedbackListener? = null

    private fun init(attrs: AttributeSet?) {
        val rootView = inflate(_context, R.layout.view_sleep_feedback_layout, this)
        _sleepRatingLayout = rootView.findViewById(R.id.sleep_rating_layout)
        _sleepRatingSuccessLayout = rootView.findViewById(R.id.sleep_rating_success_layout)

        val reportFeedbackHintView: TextView = rootView.findViewById(R.id.report_feedback_hint_view)
        val text =
            _context!!.resources.getString(R.string.sleep_how_it_works_description_android)
        reportFeedbackHintView.text = SpannableUtils.spannableWithTag(
            text,
            R.color.colorPrimaryGreen,
            object : ClickableSpan() {
                // _feedbackListener stays null until setSelectedListener is called, and a tap
                // before then does nothing.
                override fun onClick(widget: View) {
                    _feedbackListener?.openFAQ()
                }
            })
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        reportFeedbackHintView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun clearRatingScoreFocus() {
        _sleepRatingLayout?.unselectScore()
    }

    /**
     * Hands the score listener to the inner rating layout and keeps the FAQ listener for the hint
     * link.
     */
    fun setSelectedListener(listener: OnSelectedListener?, feedbackListener: OnFeedbackListener?) {
        _sleepRatingLayout?.setSelectedListener(listener)
        _feedbackListener = feedbackListener
    }

    fun setShowFeedbackLayout(type: FeedbackType) {
        var isShowFeedback = false
        when (type) {
            FeedbackType.DAYTIME -> isShowFeedback = isShowDayTimeFeedback
            FeedbackType.NIGHTTIME -> isShowFeedback = isShowNightTimeFeedback
        }
        // Exactly one panel is visible. True shows the rating prompt and false shows the success
        // layout; for example, DAYTIME with the day-time flag unset shows the success panel.
        if (isShowFeedback) {
            _sleepRatingLayout?.visibility = VISIBLE
            _sleepRatingSuccessLayout?.visibility = GONE
        } else {
            _sleepRatingLayout?.visibility = GONE
            _sleepRatingSuccessLayout?.visibility = VISIBLE
        }
    }


    fun setShowHint(showHint: Boolean) {
        _sleepRatingLayout?.showRatingHint(showHint)
    }
}
