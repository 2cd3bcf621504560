/*
 * Keeps the typed mattress length as text in a chosen unit and converts it to and from
 * millimetres. Both conversions read the current unit, so onUnitSelected should run before
 * initMattressLength or getMattressLengthInMillimeter.
 */
package com.cyvitia.topic.growth.detectzone.stateholders

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cyvitia.common.util.math.MattressUnitConverter

class MattressLengthState {

    private var unit = LengthUnit.CM

    var mattressLength: String by mutableStateOf("")
        private set

    /**
     * Throws NumberFormatException when the text is empty or not a number, as it is right after
     * construction.
     */
    fun getMattressLengthInMillimeter(): Int {
        return if (unit == LengthUnit.CM) {
            MattressUnitConverter.convertCmToMm(mattressLength.toFloat())
        } else {
            MattressUnitConverter.convertInchToMm(mattressLength.toFloat())
        }
    }

    fun initMattressLength(lengthInMillimeter: Int) {
        val length = when (unit) {
            LengthUnit.CM -> {
                MattressUnitConverter.convertMmToCm(lengthInMillimeter).let {
                    val firstDecimal = MattressUnitConverter.getFirstDecimal(it)
                    // When getFirstDecimal gives 0, toInt truncates the value, so the text shows
                    // no fraction.
                    if (firstDecimal == 0) it.toInt().toString() else it.toString()
                }
            }
            LengthUnit.INCH -> {
                MattressUnitConverter.convertMmToInch(lengthInMillimeter).let {
                    val firstDecimal = MattressUnitConverter.getFirstDecimal(it)
                    if (firstDecimal == 0) it.toInt().toString() else it.toString()
                }
            }
        }

        mattressLength = length
    }

    fun onMattressLengthChange(length: String) {
        mattressLength = length
    }

    /**
     * Changing the unit leaves the text unconverted, and an index outside 0..1 throws.
     */
    fun onUnitSelected(unitIndex: Int) { unit = LengthUnit.entries[unitIndex] }

    enum class LengthUnit {
        CM, INCH
    }

}
