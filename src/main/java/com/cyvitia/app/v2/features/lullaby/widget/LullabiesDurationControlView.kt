/*
 * Shows the lullaby duration as a single tappable icon and lets the user step through the
 * durations. Every constructor inflates the layout, wires the click handler and then loads the
 * stored duration from the LullabyManager singleton, so the icon starts in sync. A tap moves the
 * local enum to the next duration and notifies the listener. While a scheduled play is active, a
 * tap instead disables the icon and resyncs it from the manager.
 */
package com.cyvitia.app.v2.features.lullaby.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.cyvitia.app.R
import com.cyvitia.app.camera.LullabyManager

class LullabiesDurationControlView : LinearLayout {

    private lateinit var durationIv: ImageView
    private var listener: OnDurationChangeListener? = null

    /**
     * This is only the local selection: a tap advances it, but updateDurationSelected replaces it
     * with the duration stored in the manager.
     */
    var currentDurationEnum: LullabyManager.LullabyDuration = LullabyManager.LullabyDuration.HALF_HOUR

    constructor(context: Context):super(context){
        findView()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        findView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        findView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):super(context, attrs, defStyleAttr, defStyleRes){
        findView()
    }

    private fun findView(){
        durationIv = View.inflate(context, R.layout.view_lullabies_duration_control_layout, this).findViewById(R.id.duration_iv)

        durationIv.setOnClickListener {
            // While a scheduled play is active the duration can't be cycled
            if(LullabyManager.getInstance().action != LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal) {
                // Only the field changes here and the icon is not redrawn; the image changes when
                // updateDurationSelected next runs.
                currentDurationEnum = currentDurationEnum.nextDuration()

                listener?.onChange()
            } else {
                setIvEnabled(false)
                updateDurationSelected()
            }
        }

        updateDurationSelected()
    }

    private fun updateDurationIv(isForceUpdate: Boolean){
        // The tag holds the drawable id that was last applied. With no tag yet it reads as 0,
        // which never matches a real resource id, so the first call always sets the image.
        val selectResId = durationIv.getTag() ?: 0
        val drawableResId = when(currentDurationEnum){
            LullabyManager.LullabyDuration.HALF_HOUR -> R.drawable.lullaby_duration_30min_selector
            LullabyManager.LullabyDuration.ONE_HOUR -> R.drawable.lullaby_duration_60min_selector
            else -> R.drawable.lullaby_duration_repeat_selector
        }

        // Skips a repeated setImageResource. For example, two calls while ONE_HOUR is selected set
        // the image once, unless isForceUpdate is true.
        if(selectResId != drawableResId || selectResId !is Int || isForceUpdate) {
            durationIv.setTag(drawableResId)
            durationIv.setImageResource(drawableResId)
        }
    }

    val currentDuration: Int
        get() = currentDurationEnum.duration

    fun setDurationChanged(listener: OnDurationChangeListener){
        this.listener = listener
    }

    /**
     * Sets both flags so the icon stops taking taps.
     */
    fun setIvEnabled(enabled: Boolean){
        durationIv.isEnabled = enabled
        durationIv.isClickable = enabled
    }

    fun updateDurationSelected(){
        // Maps the manager's stored seconds back to an enum value, so any tapped duration that the
        // manager doesn't hold is dropped here.
        currentDurationEnum = LullabyManager.LullabyDuration.getDurationBySeconds(LullabyManager.getInstance().duration)
        updateDurationIv(false)
    }

    interface OnDurationChangeListener{
        fun onChange()
    }

}
