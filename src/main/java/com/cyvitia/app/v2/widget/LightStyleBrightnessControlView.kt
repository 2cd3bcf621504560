/*
 * Shows a brightness slider for a night-light style and reports the user's changes through
 * OnValueChangeListener. Each constructor reads the device id and brightness, then inflates and
 * binds the four views, then installs the touch and seek listeners. That order matters because
 * each step uses fields set by the step before. Progress changes, external updates and visibility
 * changes all end in updateUi, which redraws the number, the icon state and a separate thumb view
 * laid over the SeekBar.
 */
package com.cyvitia.app.v2.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.util.CommonUtil

class LightStyleBrightnessControlView : RelativeLayout {
    companion object {
        /** 最近一次取得的滑桿寬度，所有實例共用  */
        private var cachedWidth = 0
    }

    /** 滑桿  */
    private lateinit var seekbar: SeekBar

    /** 滑桿指示點  */
    private lateinit var thumb: View

    /** 滑桿百分比  */
    private lateinit var value: TextView

    /** 亮度圖示  */
    private lateinit var icon: ImageView

    /**
     * Read once in initValue; updateBrightnessFromMap looks up the brightness under this id.
     */
    private var deviceId = ""

    /** 當前百分比  */
    private var currentBrightness = 0
    private var listener: OnValueChangeListener? = null

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, updateBrightness
     * returns without doing anything.
     */
    private var isUserTouching = false

    constructor(context: Context) : super(context) {
        initValue()
        findView()
        listener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initValue()
        findView()
        listener()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initValue()
        findView()
        listener()
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initValue()
        findView()
        listener()
    }

    private fun findView() {
        inflate(context, R.layout.layout_light_style_brightness, this)
        // find
        seekbar = findViewById<SeekBar>(R.id.light_style_brightness_sb)!!
        thumb = findViewById<View>(R.id.light_style_brightness_thumb_v)!!
        value = findViewById<TextView>(R.id.light_style_brightness_tv)!!
        icon = findViewById<ImageView>(R.id.light_style_brightness_iv)!!
        // The update is posted, so it runs after the constructor has attached the seek listener.
        // Since currentBrightness is set before setProgress, that callback sees no change and
        // reports nothing.
        updateBrightnessFromMap()
    }

    private fun initValue() {
        deviceId = CuboApplication.getInstance().getPreferenceDeviceId()
        currentBrightness = CameraManager.getInstance().getNightLightStyle(deviceId).brightness
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listener() {
        seekbar.setOnTouchListener(object : View.OnTouchListener {
            // 按下時改以移動事件傳給滑桿，直接跳到觸碰位置
            override fun onTouch(
                v: android.view.View?,
                event: android.view.MotionEvent?
            ): Boolean {
                // A down is replayed as a move so the SeekBar jumps to the touch point, and a true
                // result consumes the down before the SeekBar's own handling. Every other action
                // returns false and reaches the SeekBar normally.
                if (event != null && event.getAction() == android.view.MotionEvent.ACTION_DOWN) return setMotionEventToSeekBar(
                    event
                )
                return false
            }
        })

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Equal values stop here after refreshing the UI. For example, updateBrightness
                // storing 40 and then calling setProgress(40) makes no listener call.
                val needContinue =
                    (currentBrightness == progress) // 無用再繼續
                currentBrightness = progress
                updateUi()
                if (needContinue) {
                    return
                }
                // Only user drags on an enabled view notify the listener.
                if (fromUser && isEnabled) {
                    listener?.onChange(
                        currentBrightness
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isUserTouching = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isUserTouching = false
            }
        })
    }

    private fun setMotionEventToSeekBar(event: android.view.MotionEvent): Boolean {
        val moveEvent = android.view.MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            android.view.MotionEvent.ACTION_MOVE,
            event.x,
            event.y,
            event.metaState
        )
        val handled = seekbar.onTouchEvent(moveEvent)
        // The event from obtain goes back to the pool once the SeekBar has processed it.
        moveEvent.recycle()
        return handled
    }

    /** 更新UI  */
    private fun updateUi() {
        value.setText(currentBrightness.toString())
        icon.setActivated(currentBrightness > 0)

        // 獲取鎖球最大範圍
        val hitSeekBarRect = android.graphics.Rect()
        seekbar.getHitRect(hitSeekBarRect)

        // 1-99
        // 0   : invisible
        // 100 : invisible
        if (currentBrightness % 100 == 0) {
            thumb.setAlpha(0f)
        } else {
            val tempWidth = hitSeekBarRect.width()
            if (tempWidth > 0) cachedWidth = tempWidth
            val mSeekBarMaxStyleThumPadding = CommonUtil.convertDpToPixel(
                7.8f, context
            )
            val maxThumbsOffset = Math.max(
                0f,
                (cachedWidth.toFloat() - mSeekBarMaxStyleThumPadding)
            )
            // Example: with a cached width of 500 px, a 20 px padding conversion and a
            // paddingStart of 30, brightness 50 gives 480 * 49 / 100 = 235.2, plus 24, so x =
            // 259.2.
            thumb.setX(
                maxThumbsOffset * (currentBrightness - 1) / 100 + seekbar.getPaddingStart() * 0.8f
            )
            // The thumb shrinks at the ends of the visible range: to 0.8 at 1 and to 0.65 at 99,
            // and it is full size otherwise.
            when (currentBrightness) {
                1 -> {
                    thumb.setScaleX(0.8f)
                    thumb.setScaleY(0.8f)
                }

                99 -> {
                    thumb.setScaleX(0.65f)
                    thumb.setScaleY(0.65f)
                }

                else -> {
                    thumb.setScaleY(1f)
                    thumb.setScaleX(1f)
                }
            }
            // 設定顯示
            thumb.setAlpha(1f)
        }
    }

    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Redraws on visibility changes so the thumb is placed against the slider's current width.
        updateUi()
    }

    fun setOnValueChangeListener(listener: OnValueChangeListener) {
        this.listener = listener
    }

    fun setTextColor(color: Int) {
        value.setTextColor(color)
    }

    fun updateBrightness(brightness: Int) {
        // The check happens at call time, so a value that arrives mid-drag is dropped, not queued.
        if (isUserTouching) return  // ignore map callback while user is dragging
        // Posting defers the field write, the progress change and the redraw to the view's message
        // queue.
        post {
            currentBrightness = brightness
            seekbar.setProgress(currentBrightness)
            updateUi()
        }
    }

    fun updateBrightnessFromMap() {
        // Re-reads the stored brightness for the device id captured at construction.
        updateBrightness(CameraManager.getInstance().getNightLightStyle(deviceId).brightness)
    }

    interface OnValueChangeListener {
        fun onChange(value: Int)
    }
}
