/*
 * Builds a full-width dialog pinned to the bottom of the screen around an inflated temperature
 * picker layout, and reports the chosen value as a Float to a registered listener. Each
 * constructor stores the context and calls init, which inflates the binding, creates the Dialog
 * and wires the done button. setMode then fills a shared string array with one-decimal
 * temperatures for a low or high range, in Celsius or Fahrenheit, and preselects the current
 * value. show opens the dialog. On done, the picker's index is looked up in that same array.
 */
package com.cyvitia.app.v2.features.smarttemp.settings

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.databinding.DialogTemperaturePickerBinding
import com.cyvitia.app.util.CommonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemperaturePickerDialog : ConstraintLayout {
    private var _binding: DialogTemperaturePickerBinding? = null
    /**
     * Only non-null after init has inflated the layout, so every view accessor below needs a
     * constructor to have run first.
     */
    private val binding get() = _binding!!

    /**
     * Each constructor assigns this before calling init, which uses it to inflate the layout and
     * create the Dialog.
     */
    private lateinit var _context: Context
    private lateinit var _dialog: Dialog
    private var _listener: OnTemperatureSelectedListener? = null

    /**
     * 72 slots fit the largest range (969..1040 gives 72 values). Shorter ranges overwrite only
     * the front of the array and leave later slots as they were, so the picker's maxValue decides
     * how many entries are reachable.
     */
    private var _tempList: Array<String> = Array(72) { "" }
    /**
     * Holds the position of currentTemperature's string in _tempList, as returned by indexOf,
     * which is -1 when there is no exact match.
     */
    private var _tempIndex = 0

    private val btnDone get() = binding.doneTv
    private val npTemp get() = binding.tempNp

    private fun init() {
        // Inflated without a parent because the root becomes the dialog's content view.
        _binding = DialogTemperaturePickerBinding.inflate(LayoutInflater.from(_context))
        _dialog = Dialog(_context).apply {
            setContentView(binding.root)
            window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
            }
        }

        // The picker value is an index into _tempList, so setMode must have filled the list before
        // done is tapped, since an empty slot cannot be parsed by toFloat. For example, HIGH in
        // Celsius with value 9 gives "37.0", which becomes 37.0f.
        btnDone.setOnClickListener {
            val index = npTemp.value
            val temp = _tempList[index]
            _listener?.onTemperatureSelected(temp.toFloat())
            _tempIndex = 0
            _dialog.dismiss()
        }
    }

    /**
     * The work is launched in a main-thread coroutine, so the picker changes after this method
     * returns. Each range is built from tenths as i / 10f, for example 365 gives 36.5f and then
     * "36.5". maxValue is the entry count, so 340..360 gives 21.
     */
    fun setMode(mode: TempMode, currentTemperature: Float) {
        CoroutineScope(Dispatchers.Main).launch {
            npTemp.value = 0
            var maxValue = 0
            when (mode) {
                TempMode.LOW -> {
                    if (CommonUtil.isCelsiusTemperatureUnit()) {
                        maxValue = 21 // 34.0~36.0
                        var index = 0
                        for (i in 340..360) {
                            _tempList[index] = i.div(10f).toString()
                            index++
                        }
                        // The match compares strings, so the current value must print exactly like
                        // an entry. For example, 35.5f prints as "35.5", which sits at index 15
                        // (355 - 340).
                        _tempIndex = _tempList.indexOf(currentTemperature.toString())
                    } else {
                        maxValue = 37 // 93.2~96.8
                        var index = 0
                        for (i in 932..968) {
                            _tempList[index] = i.div(10f).toString()
                            index++
                        }
                        _tempIndex = _tempList.indexOf(currentTemperature.toString())
                    }
                }
                TempMode.HIGH -> {
                    if (CommonUtil.isCelsiusTemperatureUnit()) {
                        maxValue = 40 // 36.1~40.0
                        var index = 0
                        for (i in 361..400) {
                            _tempList[index] = i.div(10f).toString()
                            index++
                        }
                        _tempIndex = _tempList.indexOf(currentTemperature.toString())
                    } else {
                        maxValue = 72 // 96.9~104.0
                        var index = 0
                        for (i in 969..1040) {
                            _tempList[index] = i.div(10f).toString()
                            index++
                        }
                        _tempIndex = _tempList.indexOf(currentTemperature.toString())
                    }
                }
            }

            // A range of 0..maxValue-1 covers only the freshly filled entries. The full 72-slot
            // array passed to displayedValues is never shorter than that range.
            npTemp.minValue = 0
            npTemp.maxValue = maxValue - 1
            npTemp.value = _tempIndex
            npTemp.displayedValues = _tempList
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // listener
    ///////////////////////////////////////////////////////////////////////////

    interface OnTemperatureSelectedListener {
        /**
         * The value is parsed from the displayed string, so it is in whichever unit CommonUtil
         * reported when setMode built the list.
         */
        fun onTemperatureSelected(temperature: Float)
    }

    fun setOnTemperatureSelectedListener(listener: OnTemperatureSelectedListener) {
        _listener = listener
    }

    ///////////////////////////////////////////////////////////////////////////
    // lifecycle
    ///////////////////////////////////////////////////////////////////////////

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

    ///////////////////////////////////////////////////////////////////////////
    // open API
    ///////////////////////////////////////////////////////////////////////////

    fun show() {
        // The Dialog already exists after construction, but it shows meaningful choices only once
        // setMode's coroutine has run.
        _dialog.show()
    }
}
