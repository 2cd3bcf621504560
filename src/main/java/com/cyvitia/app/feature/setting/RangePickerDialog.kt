/*
 * Builds and owns a bottom-anchored dialog with two number pickers, one for a minimum and one for
 * a maximum, used for temperature or humidity ranges. Call setType before setCurrentValue, because
 * setType sets the picker bounds and labels that setCurrentValue clamps against. When either
 * picker stops scrolling, its listener moves the other picker so the maximum stays above the
 * minimum. Done reports the pair to the listener and closes the dialog. In Fahrenheit the pickers
 * hold offsets from 32, which are converted on the way in and on the way out.
 */
package com.cyvitia.app.feature.setting

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitia.app.databinding.DialogRangePickerBinding
import com.cyvitia.app.util.CommonUtil
import com.shawnlin.numberpicker.NumberPicker

class RangePickerDialog : ConstraintLayout {
    private var _binding: DialogRangePickerBinding? = null
    /**
     * Throws if read before init inflates the binding. Every constructor calls init, so the
     * binding is set once the object exists.
     */
    private val binding get() = _binding!!

    private val _context: Context
    private val btnDone get() = binding.doneTv
    private lateinit var _dialog: Dialog
    private val npMinValue get() = binding.minValueNp
    private val npMaxValue get() = binding.maxValueNp
    private var _listener: OnRangeSelectedListener? = null
    private var _type: RangeType = RangeType.TEMPERATURE

    interface OnRangeSelectedListener {
        fun onRangeSelected(minValue: Int, maxValue: Int)
    }

    constructor(context: Context) : super(context) {
        _context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        _context = context
        init()
    }

    private fun init() {
        _binding = DialogRangePickerBinding.inflate(LayoutInflater.from(_context))
        _dialog = Dialog(_context).apply {
            setContentView(binding.root)
            window?.apply {
                // Set the layout parameters to match the parent width
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                // Anchor the dialog to the bottom of the screen
                setGravity(Gravity.BOTTOM)
            }
        }
        // When the minimum picker comes to rest, the maximum is pushed above it if the pair is
        // inverted.
        npMinValue.setOnScrollListener { view, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                adjustMaxValue(1)
            }
        }
        npMaxValue.setOnScrollListener { view, scrollState ->
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                adjustMinValue(1)
            }
        }
        btnDone.setOnClickListener {
            var minValue = npMinValue.value
            var maxValue = npMaxValue.value
            when(_type) {
                RangeType.TEMPERATURE -> {
                    // Fahrenheit pickers hold offsets from 32, so adding 32 turns index 0 back
                    // into 32 °F and index 178 into 210 °F.
                    if(!CommonUtil.isCelsiusTemperatureUnit()) {
                        minValue += 32
                        maxValue += 32
                    }
                }
                RangeType.HUMIDITY -> {}
            }
            _listener?.onRangeSelected(minValue, maxValue)
            _dialog.dismiss()
        }
    }

    private fun adjustMaxValue(adjustValue: Int) {
        val minValue = npMinValue.value
        val maxValue = npMaxValue.value
        val maxLimit = npMaxValue.maxValue

        // Acts only when the pair is inverted. For example, min 40 and max 30 make the maximum 41,
        // capped at the picker's top. The max picker's listener is detached around the write, then
        // a listener calling adjustMinValue is attached, as in init.
        if (minValue > maxValue) {
            npMaxValue.setOnScrollListener(null)
            npMaxValue.value = (minValue + adjustValue).coerceAtMost(maxLimit)
            npMaxValue.setOnScrollListener { _, scrollState ->
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    adjustMinValue(1)
                }
            }
        }
    }


    private fun adjustMinValue(adjustValue: Int) {
        val minValue = npMinValue.value
        val maxValue = npMaxValue.value
        val minLimit = npMinValue.minValue

        // Mirrors adjustMaxValue. For example, max 30 and min 40 make the minimum 29, floored at
        // the picker's lowest value.
        if (maxValue < minValue) {
            npMinValue.setOnScrollListener(null)
            npMinValue.value = (maxValue - adjustValue).coerceAtLeast(minLimit)
            npMinValue.setOnScrollListener { _, scrollState ->
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    adjustMaxValue(1)
                }
            }
        }
    }

    private fun setupNumberPickers(min: Int, max: Int, labels: Array<String>) {
        // Clears the old labels before changing the bounds, then sets labels that match the new
        // range. For example, bounds 0..178 pair with 179 Fahrenheit labels from 32 to 210.
        npMinValue.displayedValues = null
        npMinValue.minValue = min
        npMinValue.maxValue = max
        npMinValue.displayedValues = labels

        npMaxValue.displayedValues = null
        npMaxValue.minValue = min
        npMaxValue.maxValue = max
        npMaxValue.displayedValues = labels
    }

    fun setCurrentValue(minValue: Int, maxValue: Int) {
        var min = 0
        var max = 0

        when(_type) {
            RangeType.TEMPERATURE -> {
                if(CommonUtil.isCelsiusTemperatureUnit()) {
                    min = minValue.coerceIn(npMinValue.minValue, npMinValue.maxValue)
                    max = maxValue.coerceIn(npMaxValue.minValue, npMaxValue.maxValue)
                } else {
                    // Subtracts 32 to get picker indices, so 77 °F becomes index 45. The result is
                    // clamped to the picker bounds.
                    min = (minValue - 32).coerceIn(npMinValue.minValue, npMinValue.maxValue)
                    max = (maxValue - 32).coerceIn(npMaxValue.minValue, npMaxValue.maxValue)
                }
            }
            RangeType.HUMIDITY -> {
                min = minValue.coerceIn(npMinValue.minValue, npMinValue.maxValue)
                max = maxValue.coerceIn(npMaxValue.minValue, npMaxValue.maxValue)
            }
        }
        npMinValue.value = min
        npMaxValue.value = max
        // Runs both adjustments so an inverted input becomes ordered. For example, 50 and 20 move
        // the maximum to 51.
        adjustMaxValue(1)
        adjustMinValue(1)
    }

    fun setOnRangeSelectedListener(listener: OnRangeSelectedListener) {
        _listener = listener
    }

    fun setType(type: RangeType) {
        _type = type

        when(type) {
            RangeType.TEMPERATURE -> {
                if(CommonUtil.isCelsiusTemperatureUnit()){
                    // Celsius labels line up with the indices, so a picker value equals degrees.
                    val temperatureRange = (0..99).map { "$it °C" }.toTypedArray()
                    setupNumberPickers(0, 99, temperatureRange)
                } else {
                    val temperatureRange = (32..210).map { "$it °F" }.toTypedArray()

                    // Indices 0..178 map to 32..210 °F, keeping each label paired with its offset
                    // from 32.
                    setupNumberPickers(0, 178, temperatureRange)
                }
            }
            RangeType.HUMIDITY -> {
                val humidityRange = (0..100).map { "$it %" }.toTypedArray()
                setupNumberPickers(0, 100, humidityRange)
            }
        }
    }

    /**
     * Shows the single dialog built in init, so the pickers keep the values set by earlier calls.
     */
    fun show() {
        _dialog.show()
    }
}
