/*
 * Builds a bottom-sheet dialog in which the user re-rates a night's sleep and edits a free-text
 * reason. initView inflates the sheet, preselects the score given at construction, prefills the
 * text from the sleep item's feedbackReason and wires up the controls. onShow then forces the
 * sheet fully expanded. The FAQ hint appears only for scores of 3 or below and is re-checked
 * whenever the rating changes. The Submit button and the FAQ link report through the listeners
 * passed to setListener; until those are set, the taps do nothing.
 */
package com.cyvitia.app.v2.features.sleep.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.cyvitia.app.R
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.features.sleep.listener.OnFeedbackListener
import com.cyvitia.app.v2.features.sleep.listener.OnSelectedListener
import com.cyvitia.app.v2.features.sleep.listener.OnSubmitListener
import com.cyvitia.app.v2.model.SleepItem
import com.cyvitia.app.widget.SlideUpBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReviewBottomSheet(context: Context, score: Int, sleepItem: SleepItem) :
    SlideUpBottomSheet(), DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    private val _context: Context = context
    private val message: String? = sleepItem.feedbackReason
    private val score = score
    private var tvFAQ: TextView? = null
    private var _listener: OnSubmitListener? = null
    private var _feedbackListener: OnFeedbackListener? = null

    /**
     * A score of 3 shows the hint and 4 hides it. Before initView has run, tvFAQ is null and this
     * does nothing.
     */
    fun checkFAQVisibility(score: Int) {
        if(score<=3) {
            tvFAQ?.visibility=View.VISIBLE
        } else {
            tvFAQ?.visibility=View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(): View {
        val dialogView = (_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).
                                    inflate(R.layout.view_sleep_feedback_dialog_layout, null)

        val ratingLayout: SleepRatingLayout = dialogView.findViewById(R.id.sleep_rating_layout)
        ratingLayout.showRatingQuestion(false)
        ratingLayout.showRatingHint(false)
        ratingLayout.selectScoreView(score)
        // A new selection updates both the highlighted score view and the FAQ hint. The
        // constructor score stays as it was; the current value is read back from ratingLayout on
        // submit.
        ratingLayout.setSelectedListener(object : OnSelectedListener {
            override fun onSelected(score: Int) {
                ratingLayout.selectScoreView(score)
                checkFAQVisibility(score)
            }
        })

        val etFeedback: EditText = dialogView.findViewById(R.id.feedback_text)

        // Keeps a touch that starts in the text field from being taken over by the parent, so the
        // field can scroll inside the sheet. Returning false still lets the EditText handle the
        // event itself.
        etFeedback.setOnTouchListener { v, event ->
            // Let the parent know you want to control parent events
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking strips the pointer index bits so only the action type is compared; once the
            // finger lifts, the parent may intercept again.
            if ((MotionEvent.ACTION_MASK and event.action) == MotionEvent.ACTION_UP) {
                // let the parent interact again
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        etFeedback.setText(message)

        tvFAQ = dialogView.findViewById(R.id.report_feedback_view)

        if(tvFAQ!=null) {
            val resources: Resources = _context.resources
            val text = resources.getString(R.string.sleep_feedback_below_three_star_description_android)
            tvFAQ?.text = SpannableUtils.spannableWithTag(text,
                R.color.colorMainColorfulText,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        _feedbackListener?.openFAQ()
                    }
                })
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            tvFAQ?.movementMethod = LinkMovementMethod.getInstance()
        }

        // Applies the opening score now that tvFAQ is bound.
        checkFAQVisibility(score)

        val btnSubmit: Button = dialogView.findViewById(R.id.submit_btn)
        //get focus
        btnSubmit.requestFocus()

        btnSubmit.setOnClickListener {
            // Sends the score currently selected in the rating layout, which may differ from the
            // one the sheet opened with, together with the edited text.
            _listener?.submit(ratingLayout.getCurrentScore(), etFeedback.text.toString())
        }
        return dialogView
    }

    override fun onShow(dialog: DialogInterface) {
        // The dialog must be a BottomSheetDialog or the cast throws. design_bottom_sheet is the
        // Material container whose behavior controls the sheet state.
        val bottom = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottom != null) {
            BottomSheetBehavior.from(bottom).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Either argument may be null, which clears that callback.
     */
    fun setListener(submitListener: OnSubmitListener?, feedbackListener: OnFeedbackListener?) {
        _listener = submitListener
        _feedbackListener = feedbackListener
    }
}
