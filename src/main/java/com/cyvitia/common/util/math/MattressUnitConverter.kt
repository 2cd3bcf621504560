/*
 * Converts mattress measurements between whole millimetres and centimetre or inch floats rounded
 * half up to one decimal.
 */
package com.cyvitia.common.util.math

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

object MattressUnitConverter {
    fun convertCmToMm(cm: Float): Int {
        return (cm * 10).roundToInt()
    }

    fun convertMmToCm(mm: Int): Float {
        return BigDecimal(mm / 10.0).setScale(1, RoundingMode.HALF_UP).toFloat()
    }

    fun convertInchToMm(inch: Float): Int {
        return (inch * 25.4f).roundToInt()
    }

    fun convertMmToInch(mm: Int): Float {
        // For example, 254 mm gives 10.0 and 260 mm gives 10.2.
        return BigDecimal(mm / 25.4).setScale(1, RoundingMode.HALF_UP).toFloat()
    }


    /**
     * Scales to tenths, rounds half up and keeps the last digit, so 2.37 becomes 24 and returns 4.
     */
    fun getFirstDecimal(value: Float): Int {
        return BigDecimal(value * 10.0).setScale(0, RoundingMode.HALF_UP).toString().last().toString().toInt()
    }
}
