/*
 * Maps unit strings to measurement types, and fromValue falls back to CENTIMETER for any unmatched
 * string.
 */
package com.cyvitia.app.v2.features.growth

enum class MeasurementType(val value: String) {
    CENTIMETER("cm"),
    INCHES("inch");

    fun isInches(): Boolean {
        return this == INCHES
    }

    companion object {
        fun fromValue(value: String): MeasurementType = entries.find { it.value == value } ?: CENTIMETER
    }
}
