/*
 * Builds a row of seven day buttons whose selection is stored as a 7-bit weekday mask. A styleable
 * attribute picks which of two layouts is inflated. The large layout toggles days on click and
 * reports the new mask to an optional listener. The small layout is display-only and changes only
 * through parseWeekSelected. Per-day boolean flags are the state that both getWeekSelectedValue
 * and the buttons' isSelected follow.
 */
package com.cyvitia.app.v2.features.lullaby.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.R
import com.cyvitia.app.databinding.ViewLullabyScheduleWeekLayoutBinding
import com.cyvitia.app.databinding.ViewLullabyScheduleWeekLayoutSmallBinding
import com.cyvitia.app.v2.features.sleep.listener.OnSelectedListener

class LullabyScheduleWeekLayout : ConstraintLayout {

    /**
     * Assigned in every constructor before init, because setBinding reads the theme from it.
     */
    private lateinit var _context : Context

    /**
     * After setBinding at most one of these two bindings is non-null, and a non-null _bindingBig
     * is what turns on click handling in init.
     */
    private var _bindingBig : ViewLullabyScheduleWeekLayoutBinding? = null
    private  var _bindingSmall : ViewLullabyScheduleWeekLayoutSmallBinding? = null
    private val binding : Nothing? = null
    private var _listener: OnSelectedListener ?= null

    /**
     * These point at the buttons of whichever layout was inflated, so updateWeekView and
     * parseWeekSelected work for both sizes; if the size attribute matches neither size they stay
     * unassigned and touching them throws.
     */
    private lateinit var btnSunday : TextView
    private lateinit var btnMonday : TextView
    private lateinit var btnTuesday : TextView
    private lateinit var btnWednesday: TextView
    private lateinit var btnThursday : TextView
    private lateinit var btnFriday : TextView
    private lateinit var btnSaturday : TextView

    /**
     * Per-day flags that getWeekSelectedValue reads; every writer also sets the matching button's
     * isSelected so the two stay in step.
     */
    private var isSunSelected = false
    private var isMonSelected= false
    private var isTueSelected= false
    private var isWedSelected= false
    private var isThuSelected= false
    private var isFriSelected= false
    private var isSatSelected= false


    /**
     * With no attrs the size lookup returns its default 0, which is then compared against the
     * LayoutSize ordinals.
     */
    constructor(context: Context) : super(context) {
        _context = context
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _context = context
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        _context = context
        init(attrs)
    }

    /**
     * setBinding must run first so the button fields exist before listeners are attached; only the
     * large layout gets click listeners.
     */
    private fun init(attrs: AttributeSet?) {
        setBinding(attrs)

        _bindingBig?.apply {
            //Set up listener
            btnSunday.setOnClickListener {
                updateWeekView(Week.SUN)
            }
            btnMonday.setOnClickListener {
                updateWeekView(Week.MON)
            }
            btnTuesday.setOnClickListener {
                updateWeekView(Week.TUE)
            }
            btnWednesday.setOnClickListener {
                updateWeekView(Week.WED)
            }
            btnThursday.setOnClickListener {
                updateWeekView(Week.THU)
            }
            btnFriday.setOnClickListener {
                updateWeekView(Week.FRI)
            }
            btnSaturday.setOnClickListener {
                updateWeekView(Week.SAT)
            }
        }

    }

    private fun setBinding(attrs: AttributeSet?) {
        val styledAttrs = _context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LullabyScheduleWeekLayout,
            0, 0
        )

        // First styleable attribute selects the layout size
        styledAttrs.getInt(0, 0)
            .let {
                // Compares against enum ordinals, so reordering LayoutSize changes which layout a
                // given attribute value inflates.
                if(it == LayoutSize.LARGE.ordinal){
                    // attachToRoot is true, so the inflated views become children of this
                    // ConstraintLayout.
                    _bindingBig =
                        ViewLullabyScheduleWeekLayoutBinding.inflate(LayoutInflater.from(_context), this, true)


                    _bindingBig?.let {
                        btnSunday = it.sundayBtn
                        btnMonday = it.mondayBtn
                        btnTuesday = it.tuesdayBtn
                        btnWednesday = it.wednesdayBtn
                        btnThursday = it.thursdayBtn
                        btnFriday = it.fridayBtn
                        btnSaturday = it.saturdayBtn
                    }
                }else if(it == LayoutSize.SMALL.ordinal){
                    _bindingSmall =
                        ViewLullabyScheduleWeekLayoutSmallBinding.inflate(LayoutInflater.from(_context), this, true)

                    // The small layout turns clicks off and has no listeners, so its days change
                    // only through parseWeekSelected.
                    _bindingSmall?.let {
                        it.sundayBtn.isClickable = false
                        it.mondayBtn.isClickable = false
                        it.tuesdayBtn.isClickable = false
                        it.wednesdayBtn.isClickable = false
                        it.thursdayBtn.isClickable = false
                        it.fridayBtn.isClickable = false
                        it.saturdayBtn.isClickable = false

                        btnSunday = it.sundayBtn
                        btnMonday = it.mondayBtn
                        btnTuesday = it.tuesdayBtn
                        btnWednesday = it.wednesdayBtn
                        btnThursday = it.thursdayBtn
                        btnFriday = it.fridayBtn
                        btnSaturday = it.saturdayBtn
                    }
                }
            }

        // The TypedArray is released once the size has been read and must not be used afterwards.
        styledAttrs.recycle()
    }

    /**
     * Toggles one day, changing the flag and the button's isSelected together so
     * getWeekSelectedValue matches what is shown, then passes that value to the listener.
     */
    private fun updateWeekView(day : Week){
        when(day){
            Week.SUN -> {
                isSunSelected = isSunSelected.not()
                btnSunday.isSelected = isSunSelected
            }
            Week.MON -> {
                isMonSelected = isMonSelected.not()
                btnMonday.isSelected = isMonSelected
            }
            Week.TUE -> {
                isTueSelected = isTueSelected.not()
                btnTuesday.isSelected = isTueSelected
            }
            Week.WED -> {
                isWedSelected = isWedSelected.not()
                btnWednesday.isSelected = isWedSelected
            }
            Week.THU -> {
                isThuSelected = isThuSelected.not()
                btnThursday.isSelected = isThuSelected
            }
            Week.FRI -> {
                isFriSelected = isFriSelected.not()
                btnFriday.isSelected = isFriSelected
            }
            Week.SAT -> {
                isSatSelected = isSatSelected.not()
                btnSaturday.isSelected = isSatSelected
            }
        }
        // The listener receives the whole mask after each toggle, not only the changed day;
        // nothing is sent when no listener is set.
        _listener?.onSelected(getWeekSelectedValue())
    }

    /**
     * Sunday is bit 0 through Saturday bit 6, so the result is 0..127. For example, Mon, Wed and
     * Fri selected give 2 + 8 + 32 = 42.
     */
    fun getWeekSelectedValue() : Int {
        var value = 0
        if(isSunSelected) value+=1
        if(isMonSelected) value+=2
        if(isTueSelected) value+=4
        if(isWedSelected) value+=8
        if(isThuSelected) value+=16
        if(isFriSelected) value+=32
        if(isSatSelected) value+=64

        return  value
    }

    /**
     * This is the inverse of getWeekSelectedValue. For 42 (0b0101010), Mon, Wed and Fri are set
     * and the other days are cleared. Bits above 0x40 are ignored, and the listener is not called.
     */
    fun parseWeekSelected(value: Int){
        isSunSelected = (value and 0x01) > 0
        btnSunday.isSelected = isSunSelected

        isMonSelected = (value and 0x02) > 0
        btnMonday.isSelected = isMonSelected

        isTueSelected = (value and 0x04) > 0
        btnTuesday.isSelected = isTueSelected

        isWedSelected = (value and 0x08) > 0
        btnWednesday.isSelected = isWedSelected

        isThuSelected = (value and 0x10) > 0
        btnThursday.isSelected = isThuSelected


        isFriSelected = (value and 0x20) > 0
        btnFriday.isSelected = isFriSelected


        isSatSelected = (value and 0x40) > 0
        btnSaturday.isSelected = isSatSelected
    }


    //Custom listener
    fun setSelectedListener(listener: OnSelectedListener?) {
        // Passing null stops notifications, and a new listener replaces the previous one.
        _listener = listener
    }


}
