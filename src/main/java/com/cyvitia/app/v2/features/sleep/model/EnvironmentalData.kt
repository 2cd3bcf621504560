/*
 * Gson maps the short JSON keys h, t and ts onto humidity, temperature and timestamp.
 */
package com.cyvitia.app.v2.features.sleep.model

import com.google.gson.annotations.SerializedName

data class EnvironmentalData(
    @SerializedName(value = "h") val humidity: Double,
    @SerializedName(value = "t") val temperature: Double,
    @SerializedName(value = "ts") val timestamp: Long
)
