/*
 * A ConstraintLayout that owns a Dialog pinned to the bottom of the screen, holding a two-entry
 * picker for centimetres or inches. Construction inflates the picker layout into that dialog and
 * fills the two labels. setType positions the picker, show opens the dialog, and Done maps the
 * picked label back to a MeasurementType for the listener and then dismisses. The dialog, not this
 * view, is what appears on screen.
 */
package com.cyvitia.app.v2.features.setting.general

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.R
import com.cyvitia.app.databinding.DialogMeasurementPickerBinding
import com.cyvitia.app.v2.features.growth.MeasurementType
import com.shawnlin.numberpicker.NumberPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeasurementUnitPickerDialog : ConstraintLayout {

    private var _binding: DialogMeasurementPickerBinding? = null
    private lateinit var _dialog: Dialog
    private var _measurementIndex = 0
    private lateinit var _context: Context
    private var _listener: OnMeasurementUnitSelectedListener? = null
    /**
     * Index 0 holds the cm label and index 1 the inch label, matching picker values 0 and 1; both
     * are filled at the end of init.
     */
    private val _measurementList = Array(2) { "" }

    private val binding get() = _binding!!
    private val btnDone: TextView get() = binding.doneTv
    private val npMeasurementUnit: NumberPicker get() = binding.measurementNp

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        _context = context
        init()
    }

    private fun init() {
        _binding = DialogMeasurementPickerBinding.inflate(LayoutInflater.from(_context))
        _dialog = Dialog(_context)
        _dialog.setContentView(binding.root)
        // Full width, content height, anchored to the bottom edge.
        _dialog.window?.also { window ->
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
        
        btnDone.setOnClickListener {
            _listener?.onMeasurementUnitSelected(
                if (_measurementList[npMeasurementUnit.value] == _context.getString(R.string.unit_cm)) {
                    MeasurementType.CENTIMETER
                } else {
                    MeasurementType.INCHES
                }
            )
            // Reset to the cm index after each choice; setType sets it again before the next use.
            _measurementIndex = 0
            _dialog.dismiss()
        }
        _measurementList[0] = _context.getString(R.string.unit_cm)
        _measurementList[1] = _context.getString(R.string.unit_inch)
    }

    fun setOnMeasurementUnitSelectedListener(listener: OnMeasurementUnitSelectedListener) {
        _listener = listener
    }

    fun setType(type: MeasurementType) {
        // Runs on the main thread. The range 0..1 is set before the value, so 1 is accepted, and
        // displayedValues replaces the numbers with the labels; for example, INCHES gives index 1
        // and the picker shows the inch label.
        CoroutineScope(Dispatchers.Main).launch {
            _measurementIndex = if (type == MeasurementType.CENTIMETER) 0 else 1
            npMeasurementUnit.minValue = 0
            npMeasurementUnit.maxValue = 1
            npMeasurementUnit.value = _measurementIndex
            npMeasurementUnit.displayedValues = _measurementList
        }
    }

    fun show() {
        // Call setType first, so the picker has its range, position and unit labels before the
        // dialog shows.
        _dialog.show()
    }

    interface OnMeasurementUnitSelectedListener {
        fun onMeasurementUnitSelected(type: MeasurementType)
    }
}
