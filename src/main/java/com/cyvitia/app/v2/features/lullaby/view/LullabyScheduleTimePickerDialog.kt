/*
 * Wraps a bottom-anchored Dialog that holds an hour picker and a minute picker and reports the
 * chosen values to a listener. Callers may set defaults with setDefaultValue, then call setMode,
 * which copies those defaults into the pickers and sets ranges, number formatting and unit labels,
 * then call show. Pressing done sends the picker values to the listener, resets the defaults to -1
 * and dismisses the dialog. The layout is inflated into the Dialog, not into this view.
 */
package com.cyvitia.app.v2.features.lullaby.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvitia.app.databinding.DialogLullabyScheduleTimePickerBinding

class LullabyScheduleTimePickerDialog : ConstraintLayout {
  private lateinit var _context: Context

  private lateinit var _dialog: Dialog

  private var _binding: DialogLullabyScheduleTimePickerBinding? = null

  private var _mode: TimeMode = TimeMode.START_TIME

  private var _listener: OnTimeSelectedListener? = null

  /**
   * -1 means there is no default, so setMode falls back to 0. In PLAY_TIME the minute picker falls
   * back to 15 instead.
   */
  private var _hour: Int = -1

  private var _min: Int = -1

  private val binding: DialogLullabyScheduleTimePickerBinding
    get() = _binding!!

  private val tvHour: TextView
    get() = binding.hourTv

  private val npHour: NumberPicker
    get() = binding.hourNp

  private val tvMinute: TextView
    get() = binding.minuteTv

  private val npMinute: NumberPicker
    get() = binding.minuteNp

  private val btnDone: TextView
    get() = binding.doneTv

  constructor(context: Context) : super(context) {
    _context = context
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    _context = context
    init()
  }

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    _context = context
    init()
  }

  private fun init() {
    // Inflated without a parent because the binding becomes the dialog's own content.
    _binding = DialogLullabyScheduleTimePickerBinding.inflate(LayoutInflater.from(_context))
    val dialog = Dialog(_context)
    dialog.setContentView(binding.root)
    with(dialog.window) {
      // Makes the dialog full width and only as tall as its content, pinned to the bottom of the
      // screen. The window may be null, which is why the calls are safe calls.
      this?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
          ConstraintLayout.LayoutParams.WRAP_CONTENT)
      this?.setGravity(Gravity.BOTTOM)
    }
    _dialog = dialog

    // The hour range is fixed here for both modes. The minute range is set only in setMode, so
    // setMode has to run before show.
    npHour.minValue = 0
    npHour.maxValue = 23
    btnDone.setOnClickListener {
      // Sends the values currently shown, for example 7 and 30. The defaults are then cleared, so
      // the next opening starts from zero unless setDefaultValue is called again.
      _listener?.onTimeSelected(npHour.value, npMinute.value)
      _hour = -1
      _min = -1
      _dialog.dismiss()
    }
  }

  fun clearDefaultValue() {
    _hour = -1
    _min = -1
  }

  fun setDefaultValue(hour: Int, min: Int) {
    _hour = hour
    _min = min
  }

  /**
   * Call this after setDefaultValue, because it reads _hour and _min at this moment. A later
   * setDefaultValue has no effect until setMode runs again.
   */
  fun setMode(mode: TimeMode) {
    _mode = mode

    when (mode) {
      TimeMode.START_TIME -> {
        // Start time reads as a clock, so the unit labels are hidden and values are zero-padded,
        // for example 7 shows as 07.
        tvHour.visibility = View.GONE
        tvMinute.visibility = View.GONE
        npHour.value = if (_hour < 0) 0 else _hour
        npHour.setFormatter {
          String.format("%02d", it)
        }

        npMinute.minValue = 0
        npMinute.maxValue = 59
        npMinute.value = if (_min < 0) 0 else _min
        npMinute.setFormatter {
          String.format("%02d", it)
        }
      }
      // Play time reads as a duration, so the unit labels are shown and numbers are unpadded. With
      // no defaults set, it starts at 0 hours 15 minutes.
      TimeMode.PLAY_TIME -> {
        tvHour.visibility = View.VISIBLE
        tvMinute.visibility = View.VISIBLE
        npHour.value = if (_hour < 0) 0 else _hour
        npHour.setFormatter {
          String.format("%d", it)
        }

        npMinute.minValue = 0
        npMinute.maxValue = 59
        npMinute.value = if (_min < 0) 15 else _min
        npMinute.setFormatter {
          String.format("%d", it)
        }
      }
    }
  }

  fun setOnTimeSelectedListener(listener: OnTimeSelectedListener) {
    _listener = listener
  }

  fun show() {
    _dialog.show()
  }

  interface OnTimeSelectedListener {
    fun onTimeSelected(hour: Int, min: Int)
  }
}
