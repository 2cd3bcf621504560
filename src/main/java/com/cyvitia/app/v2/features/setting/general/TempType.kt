package com.cyvitia.app.v2.features.setting.general

/**
 * The temperature unit picked in the temperature unit picker.
 */
enum class TempType {
    CELSIUS,
    FAHRENHEIT
}
