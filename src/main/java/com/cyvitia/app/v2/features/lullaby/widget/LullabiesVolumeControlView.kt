/*
 * Pairs a MultiSlider with a volume icon so the user can drag a lullaby volume level using the
 * slider's first thumb. A touch listener marks when a drag starts and ends. While that drag lasts,
 * the value listener reports each distinct intermediate value through onChanging. On release, the
 * thumb's final value is read into currentVolumeLevel and then onChanged is called. Both the
 * starting level and later refreshes come from the LullabyManager singleton, and the icon shows
 * mute only at level 0.
 */
package com.cyvitia.app.v2.features.lullaby.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.cyvitia.app.R
import com.cyvitia.app.camera.LullabyManager

import io.apptik.widget.MultiSlider

class LullabiesVolumeControlView : LinearLayout {

    private var slider: MultiSlider? = null
    private var volumeIcon: ImageView? = null
    private var listener: OnVolumeChangeListener? = null

    /**
     * Holds the last value reported through onChanging during the current drag. A value of -1
     * means nothing has been reported yet in this drag.
     */
    private var preVolume: Int = -1

    /**
     * Set on ACTION_DOWN and cleared on release or cancel. Value changes outside that window, such
     * as setValue in updateVolume, are never reported.
     */
    private var isVolumeTracking: Boolean = false

    var currentVolumeLevel: Int = 0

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

    @SuppressLint("ClickableViewAccessibility")
    private fun findView(){
        val root = View.inflate(context, R.layout.view_lullabies_volume_control_layout, this)

        slider = root.findViewById(R.id.volume_slider)
        volumeIcon = root.findViewById(R.id.image_volume_level)

        // The served multislider (1.2) has no tracking listener, so the touch listener below
        // starts and stops the tracking.
        slider?.setOnThumbValueChangeListener(object : MultiSlider.OnThumbValueChangeListener {
            override fun onValueChanged(multiSlider: MultiSlider?, thumb: MultiSlider.Thumb?, thumbIndex: Int, value: Int) {
                // Requiring both the pressed state and tracking keeps setValue calls made in code
                // out of onChanging.
                if(slider?.isPressed == true && isVolumeTracking){
                    // Drops repeated values. For example, thumb values 40, 40 and 42 report 40 and
                    // then 42.
                    if(preVolume != value)
                        listener?.onChanging(value)
                    preVolume = value
                }
            }

        })

        slider?.setOnTouchListener(object: OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    isVolumeTracking = true
                }

                // Releasing the thumb stores the level it was dropped at, once the slider has
                // handled the release.
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    slider?.post {
                        isVolumeTracking = false
                        preVolume = -1
                        // Keeps the previous level if the slider or its thumb is missing.
                        currentVolumeLevel = slider?.getThumb(0)?.value ?: currentVolumeLevel
                        updateVolumeIcon()
                        listener?.onChanged()
                    }
                }

                // A cancel clears tracking but leaves currentVolumeLevel and the icon untouched,
                // so onChanged sees the level from before the drag.
                if(event != null && event.action == MotionEvent.ACTION_CANCEL) {

                    isVolumeTracking = false
                    preVolume = -1

                    listener?.onChanged()
                }

                // Returning false lets the slider still handle every event itself, so dragging
                // keeps working.
                return false
            }

        })

        currentVolumeLevel = LullabyManager.getInstance().volume
        updateVolumeIcon()
        // Runs after both listeners are attached. Any value callback it triggers is ignored,
        // because no drag is being tracked.
        slider?.getThumb(0)?.setValue(currentVolumeLevel)
    }

    fun setVolumeChanged(listener: OnVolumeChangeListener){
        this.listener = listener
    }

    fun updateVolume(){

        if(slider != null) {
            currentVolumeLevel = LullabyManager.getInstance().volume
            updateVolumeIcon()

            slider?.getThumb(0)?.setValue(currentVolumeLevel)
            slider?.invalidate()
        }
    }

    fun updateVolumeIcon(){

        if(volumeIcon != null) {
            // Level 0 shows the mute icon, and any other level, such as 1, shows the high icon.
            if (currentVolumeLevel == 0) {
                volumeIcon?.setImageResource(R.drawable.ic_icon_volume_mute)
            } else {
                volumeIcon?.setImageResource(R.drawable.ic_icon_volume_high)
            }

            volumeIcon?.invalidate()
        }
    }

    interface OnVolumeChangeListener{
        fun onChanged()
        fun onChanging(volume: Int)
    }
}
