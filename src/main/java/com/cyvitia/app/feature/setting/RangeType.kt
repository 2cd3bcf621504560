/*
 * Selects which bounds, labels and unit conversion RangePickerDialog applies.
 */
package com.cyvitia.app.feature.setting

enum class RangeType {
    TEMPERATURE,
    HUMIDITY
}
