/*
 * Holds Compose snapshot state for an accessories info panel: baby temperature and its battery
 * icon, environment temperature and humidity, and a tooltip flag. The constructor seeds
 * visibility, env-only mode and three text defaults. Both baby-temperature visibility flags start
 * false and the tooltip starts true. Each update method assigns one field, so composables that
 * read it recompose.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.annotation.RawRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class AccessoriesInfoViewState internal constructor(
    visible: Boolean,
    envOnly: Boolean,
    babyTempDefault: String,
    envTempDefault: String,
    envHumidDefault: String
){
    internal var isAccessoriesInfoVisible by mutableStateOf(visible)

    /**
     * No update method sets this, so it keeps the constructor value unless internal code assigns
     * it directly.
     */
    internal var isEnvOnly by mutableStateOf(envOnly)

    internal var isBabyTempVisible by mutableStateOf(false)
    internal var babyTempValue by mutableStateOf(babyTempDefault)

    internal var isBabyTempBatteryVisible by mutableStateOf(false)
    /**
     * Zero until updateBabyTempBatteryRid supplies a raw resource id.
     */
    internal var babyTempBatteryRid by mutableStateOf(0)

    internal var envTempValue by mutableStateOf(envTempDefault)

    internal var envHumidValue by mutableStateOf(envHumidDefault)

    internal var isSmartTempTooltipVisible by mutableStateOf(true)
        private set

    fun updateAccessoriesInfoVisible(isVisible: Boolean) { isAccessoriesInfoVisible = isVisible }
    fun updateBabyTempVisibility(isVisible: Boolean) { isBabyTempVisible = isVisible }
    fun updateBabyTemp(temperature: String) { babyTempValue = temperature }
    fun updateBabyTempBatteryVisibility(isVisible: Boolean) { isBabyTempBatteryVisible = isVisible }
    fun updateBabyTempBatteryRid(@RawRes rid: Int) { babyTempBatteryRid = rid }
    fun updateEnvTemp(temperature: String) { envTempValue = temperature }
    fun updateEnvHumid(humidity: String) { envHumidValue = humidity }
    fun showSmartTempTooltip(show: Boolean) { isSmartTempTooltipVisible = show }
}
