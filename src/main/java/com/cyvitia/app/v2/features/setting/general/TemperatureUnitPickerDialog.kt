/*
 * Builds a full-width Dialog anchored to the bottom of the screen around an inflated picker
 * layout, and lets a caller choose between Celsius and Fahrenheit. Callers register a listener and
 * call setType before show, so that the picker has its range and labels. Pressing Done maps the
 * picker index back to a TempType, notifies the listener and dismisses the dialog.
 */
package com.cyvitia.app.v2.features.setting.general

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitia.app.R
import com.cyvitia.app.databinding.DialogTemperaturePickerBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemperatureUnitPickerDialog: ConstraintLayout {

    /**
     * Assigned first in init. The binding getter and the btnDone and npTempUnit getters throw if
     * they are read before that.
     */
    private var _binding: DialogTemperaturePickerBinding?= null
    private val binding: DialogTemperaturePickerBinding
        get()= _binding!!

    private val btnDone: TextView
        get()= binding.doneTv

    private val npTempUnit: NumberPicker
        get()= binding.tempNp

    private lateinit var _dialog: Dialog

    private var _tempIndex: Int = 0                              // Celsius = 0, Fahrenheit = 1
    /**
     * Filled with the localized Celsius and Fahrenheit labels at the end of init. Index 0 is
     * Celsius and index 1 is Fahrenheit, matching _tempIndex and the picker's 0..1 range.
     */
    private var _tempList: Array<String> = Array(2) { "" }

    private var _listener: OnTemperatureUnitSelectedListener?= null

    private lateinit var _context: Context

    constructor(context: Context): super(context) {
        _context= context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        _context= context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        _context= context
        init()
    }

    /**
     *  @function Initial view layout
     *  @param none
     *  @return none
     */
    private fun init() {
        // Inflated without a parent because the layout becomes the dialog's content, not a child
        // of this ConstraintLayout.
        _binding= DialogTemperaturePickerBinding.inflate(LayoutInflater.from(context))

        Dialog(context).apply {
            setContentView(binding.root)

            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.BOTTOM)
            }
        }.also {
            _dialog= it
        }

        btnDone.setOnClickListener {
            val index= npTempUnit.value
            // The unit is chosen by comparing the displayed label with the Celsius string. Value 0
            // yields CELSIUS, and any other label, here index 1, yields FAHRENHEIT.
            val selectedType= if(_tempList[index] == context.getString(R.string.settings_temperature_unit_celsius)) TempType.CELSIUS else TempType.FAHRENHEIT

            _listener?.onTemperatureUnitSelected(selectedType)

            // Reset temperature unit
            _tempIndex= 0
            _dialog.dismiss()
        }

        _tempList[0]= context.getString(R.string.settings_temperature_unit_celsius)
        _tempList[1]= context.getString(R.string.settings_temperature_unit_fahrenheit)
    }

    /**
     *  @function To listen selected temperature unit
     *  @param listener
     *  @return none
     */
    fun setOnTemperatureUnitSelectedListener(listener: OnTemperatureUnitSelectedListener) {
        _listener= listener
    }

    /**
     *  @function Set temperature unit to dialog list (Reset temperature unit)
     *  @param type of temperature unit (Celsius, Fahrenheit)
     *  @return none
     */
    fun setType(type: TempType) {
        // The picker is configured inside a coroutine on the Main dispatcher, so the update runs
        // on the UI thread after dispatch rather than inline with the call.
        CoroutineScope(Dispatchers.Main).launch {
            _tempIndex= if(type == TempType.CELSIUS) 0 else 1

            npTempUnit.also {
                it.minValue= 0
                it.maxValue= 1
                // displayedValues needs at least maxValue - minValue + 1 entries. The two-element
                // _tempList covers the 0..1 range exactly.
                it.value= _tempIndex
                it.displayedValues= _tempList
            }
        }
    }

    /**
     *  @function To show temperature unit dialog
     *  @param none
     *  @return none
     */
    fun show() {
        _dialog.show()
    }

    /**
     * Called with the chosen unit once per Done press, just before the dialog is dismissed.
     */
    interface OnTemperatureUnitSelectedListener {
        fun onTemperatureUnitSelected(type: TempType)
    }
}
