/*
 * A bottom-centred banner that slides up and fades in, shows a title and a time line, and hides
 * itself five seconds after show or when tapped. Callers fill in the text with setDuration,
 * setFavorite or setDownloadAndPlay, then call show. Each show restarts a CountDownTimer, so
 * repeated calls extend how long the banner stays up. A tap cancels the timer, hides the banner
 * and forwards the click to the listener from setListener. setDuration and setFavorite clear that
 * listener.
 */
package com.cyvitia.app.v2.features.lullaby.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitia.app.R
import com.cyvitia.app.util.CommonUtil

class LullabiesActionView : LinearLayout {
    companion object {
        /**
         * Both values are in milliseconds. Each slide-and-fade lasts 400 ms, and the banner stays
         * up for 5000 ms after the most recent show.
         */
        private const val ANIMATION_DURATION = 400
        private const val VISIBLE_DURATION = 5000
    }

    // --- Instance Variables ---
    private lateinit var layout : ConstraintLayout
    private lateinit var title : TextView
    private lateinit var time : TextView
    private lateinit var image : ImageView
    private var timer: CountDownTimer? = null
    /**
     * Forwarded on tap. It is set to null by setDuration and setFavorite, so those messages
     * forward no click.
     */
    private var faqListener: OnClickListener? = null

    // --- Constructors ---
    constructor(context: Context) : super(context) {
        findView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        findView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        findView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        findView()
    }

    private fun animateHide() {
        // Visibility becomes GONE at once, and the 100-pixel downward slide and the fade run as an
        // animation on this view.
        visibility = View.GONE
        val moveAnim = TranslateAnimation(0.0f, 0.0f, 0.0f, 100.0f)
        val alfaAnim = AlphaAnimation(1.0f, 0.0f)
        // false means each child animation keeps its own interpolator instead of sharing one.
        val set = AnimationSet(false)
        set.duration = ANIMATION_DURATION.toLong()
        set.addAnimation(moveAnim)
        set.addAnimation(alfaAnim)
        startAnimation(set)
    }

    private fun animateShow() {
        visibility = View.VISIBLE
        // The banner starts 100 pixels below its resting spot and fully transparent, and reaches
        // its place at full opacity in 400 ms.
        val moveAnim = TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f)
        val alfaAnim = AlphaAnimation(0.0f, 1.0f)
        val set = AnimationSet(false)
        set.duration = ANIMATION_DURATION.toLong()
        set.addAnimation(moveAnim)
        set.addAnimation(alfaAnim)
        startAnimation(set)
    }

    private fun findView() {
       View.inflate(context, R.layout.layout_notify_lullaby_action, this)
        // The banner stays hidden until show is called, and no shown method makes the image
        // visible.
        visibility = View.GONE
        layout = findViewById(R.id.content_layout)
        title = findViewById(R.id.title)
        time = findViewById(R.id.time)
        image = findViewById(R.id.image)
        image.visibility = View.GONE

        layout.setOnClickListener { v ->
            timer?.cancel()
            hide()
            faqListener?.onClick(v)
        }
        setPosition()
    }

    private fun setPosition() {
        // These FrameLayout params centre the banner horizontally at the bottom, with a 48 dp
        // margin converted to pixels for the screen density.
        val param = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        param.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        param.bottomMargin = CommonUtil.convertDpToPixel(48f, context).toInt()
        layoutParams = param
    }

    fun hide() {
        animateHide()
    }

    fun setDownloadAndPlay() {
        val context : Context? = context
        context?.let {
            title.text = context.getString(R.string.lullaby_download_and_play)
            time.text = context.getString(R.string.general_more_intro)
        }
    }

    fun setDuration(duration: Int) {
        // A duration of 0 selects the repeat message. Any other value is put into the minutes
        // message, for example 30 becomes "30".
        if (duration == 0){
            title.text = this.context.resources.getString(R.string.lullaby_play_repeat_popover)
        } else {
            val time = duration.toString()
            title.text = String.format(this.context.resources.getString(R.string.lullaby_play_min_popover), time)
        }
        this.time.text = resources.getString(R.string.general_just_now)
        faqListener = null
    }

    fun setFavorite(isAdd: Boolean, name: String) {
        val context : Context? = context
        context?.let {
            when(isAdd) {
                true -> {
                    this.title.text = String.format(context.getString(R.string.lullaby_added_favorite), name)
                }
                false -> {
                    this.title.text = String.format(context.getString(R.string.lullaby_removed_favorite), name)
                }
            }
            time.text = ""
            faqListener = null
        }
    }


    fun setListener(listener: OnClickListener) {
        faqListener = listener
    }

    fun show() {
        animateShow()
        // Cancelling the old timer stops an earlier show from hiding this newer message early.
        timer?.cancel()
        // The tick interval equals the total time, so only onFinish matters, and it hides the
        // banner 5000 ms after this show.
        timer = object : CountDownTimer(VISIBLE_DURATION.toLong(), VISIBLE_DURATION.toLong()) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                hide()
            }
        }
        timer?.start()
    }
}
