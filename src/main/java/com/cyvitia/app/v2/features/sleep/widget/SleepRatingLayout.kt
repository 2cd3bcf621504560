/*
 * Shows a rating question, three hint labels and five score buttons, and keeps track of which
 * single score from 1 to 5 is selected. A tap on a button selects it and then passes the score to
 * the registered OnSelectedListener, but only when a listener has been set. selectScoreView and
 * unselectScore change the selection from code without notifying the listener. currentScore is the
 * only record of the choice, with -1 meaning no selection. Every selection change looks up
 * listScoreView at index score-1, so that list must hold the buttons in score order.
 */
package com.cyvitia.app.v2.features.sleep.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.R
import com.cyvitia.app.v2.features.sleep.listener.OnSelectedListener

class SleepRatingLayout: ConstraintLayout {

    private var _listener: OnSelectedListener? = null
    private var _context: Context

    private var tvQuestionView : TextView? = null
    private var tvScoreHint1 : TextView? = null
    private var tvScoreHint3 : TextView? = null
    private var tvScoreHint5 : TextView? = null
    private var tvScore1 : TextView? = null
    private var tvScore2 : TextView? = null
    private var tvScore3 : TextView? = null
    private var tvScore4 : TextView? = null
    private var tvScore5 : TextView? = null

    /**
     * Holds -1 when nothing is selected, otherwise a score from 1 to 5 that maps to listScoreView
     * index score-1.
     */
    private var currentScore = -1 //只有这里在记录哪个分数被点击了

    constructor(context: Context): super(context) {
        _context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        _context = context
        init()
    }

    /**
     * Keeps the five score buttons in order, so index 0 is score 1 and index 4 is score 5;
     * updateScoreView and unselectScore rely on this order.
     */
    private var listScoreView = ArrayList<TextView?>() //这个可以用于对分数进行一个查收

    fun getCurrentScore(): Int {return currentScore}
    private fun init() {
        View.inflate(getContext(), R.layout.view_sleep_rating_layout, this).apply {
            tvQuestionView = this.findViewById(R.id.sleep_feedback_question_view)
            tvScoreHint1 = this.findViewById(R.id.sleep_feedback_score_1_hint_view)
            tvScoreHint3 = this.findViewById(R.id.sleep_feedback_score_3_hint_view)
            tvScoreHint5 = this.findViewById(R.id.sleep_feedback_score_5_hint_view)
            tvScore1 = this.findViewById(R.id.score_1_btn)
            tvScore2 = this.findViewById(R.id.score_2_btn)
            tvScore3 = this.findViewById(R.id.score_3_btn)
            tvScore4 = this.findViewById(R.id.score_4_btn)
            tvScore5 = this.findViewById(R.id.score_5_btn)

            // While no listener is registered, a tap is ignored completely and the button does not
            // change. When a listener is set, the view updates before the listener is told.
            tvScore1?.setOnClickListener {
                if (_listener != null) {
                    updateScoreView(1)
                    _listener?.onSelected(1)
                }
            }
            tvScore2?.setOnClickListener {
                if (_listener != null) {
                    updateScoreView(2)
                    _listener?.onSelected(2)
                }
            }
            tvScore3?.setOnClickListener {
                if (_listener != null) {
                    updateScoreView(3)
                    _listener?.onSelected(3)
                }
            }
            tvScore4?.setOnClickListener {
                if (_listener != null) {
                    updateScoreView(4)
                    _listener?.onSelected(4)
                }
            }
            tvScore5?.setOnClickListener {
                if(_listener != null) {
                    updateScoreView(5)
                    _listener?.onSelected(5)
                }
            }

            // The list is cleared before filling, so it holds exactly the five buttons in score
            // order.
            listScoreView.clear()
            listScoreView.add(tvScore1)
            listScoreView.add(tvScore2)
            listScoreView.add(tvScore3)
            listScoreView.add(tvScore4)
            listScoreView.add(tvScore5)
        }
    }

    /**
     * Deselects the previously selected button and then selects the new one, so at most one button
     * is selected at a time. For example, with currentScore 2 and score 4, index 1 is deselected,
     * index 3 is selected and currentScore becomes 4. A score outside 1 to 5 makes the list lookup
     * throw IndexOutOfBoundsException.
     */
    private fun updateScoreView(score: Int) {
        if (currentScore == -1) {
            currentScore = score
        } else {
            listScoreView[currentScore-1]?.isSelected = false //同时会触发状态更改
            currentScore = score
        }
        listScoreView[currentScore-1]?.isSelected = true
    }

    /**
     * Sets the selection from code and does not call the listener.
     */
    fun selectScoreView(score: Int) {
        updateScoreView(score)
    }

    fun setSelectedListener(listener: OnSelectedListener?) {
        _listener = listener
    }

    fun showRatingHint(showHint: Boolean) {
        // The hints become INVISIBLE, so they keep their layout space. The question below uses
        // GONE, which removes its space.
        tvScoreHint1?.visibility = if (showHint) { View.VISIBLE } else {INVISIBLE}
        tvScoreHint3?.visibility = if (showHint) { View.VISIBLE } else {INVISIBLE}
        tvScoreHint5?.visibility = if (showHint) { View.VISIBLE } else {INVISIBLE}
    }

    fun showRatingQuestion(showQuestion: Boolean) {
        tvQuestionView?.visibility = if (showQuestion) { View.VISIBLE } else {View.GONE}
    }

    /**
     * Does nothing when no score is selected. Otherwise it clears that button's selected state and
     * resets currentScore to -1, without notifying the listener.
     */
    fun unselectScore() {
        if (currentScore > -1) {
            listScoreView[currentScore-1]?.isSelected = false
            currentScore = -1
        }
    }
}
