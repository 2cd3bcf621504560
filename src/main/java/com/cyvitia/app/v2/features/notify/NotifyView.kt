/*
 * Base LinearLayout for a notification banner that rises into view and later hides itself.
 * animateShow plays the subclass ringtone, makes the view visible, and runs a 400 ms
 * slide-and-fade in from 100 pixels below. animateHide sets the view to GONE and runs the reverse.
 * Once started, the timer calls hide after 8000 ms. setPosition places the view at the bottom
 * centre of a FrameLayout with a 48 dp bottom margin.
 */
package com.cyvitia.app.v2.features.notify

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.util.CommonUtil

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
abstract class NotifyView(activity: Activity) : LinearLayout(activity) {
    abstract fun show()
    abstract fun hide()
    abstract fun setRingtone(): Unit

    // Hides the view once it has been visible for VISIBLE_DURATION
    val timer = object : CountDownTimer(VISIBLE_DURATION.toLong(), VISIBLE_DURATION.toLong()) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            hide()
        }
    }

    fun setPosition() {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = (Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        layoutParams.bottomMargin = CommonUtil.convertDpToPixel(48F, CuboApplication.instance).toInt()
        this.layoutParams = layoutParams
    }

    fun animateShow() {
        setRingtone()
        val visibility = View.VISIBLE
        setVisibility(visibility)
        val toTranslateAnimation =
            TranslateAnimation(0f, 0f, 100f, 0f)
        val fadeAnimation = AlphaAnimation(0F, 1F)
        val animateSet = AnimationSet(false)
        animateSet.duration = ANIMATION_DURATION.toLong()
        animateSet.addAnimation(toTranslateAnimation)
        animateSet.addAnimation(fadeAnimation)
        startAnimation(animateSet)
    }

    fun animateHide() {
        setVisibility(View.GONE)
        val toTranslateAnimation =
            TranslateAnimation(0f, 0f, 0f, 100f)
        val fadeAnimation = AlphaAnimation(1F, 0F)
        val animateSet = AnimationSet(false)
        animateSet.duration = ANIMATION_DURATION.toLong()
        animateSet.addAnimation(toTranslateAnimation)
        animateSet.addAnimation(fadeAnimation)
        startAnimation(animateSet)
    }

    companion object {
        const val ANIMATION_DURATION = 400
        const val VISIBLE_DURATION = 8000
    }
}
