/*
 * Holds one body temperature reading, which Gson maps from the JSON keys temperature and
 * timestamp.
 */
package com.cyvitia.app.v2.features.smarttemp.mode

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class BodyTemp(
    @SerializedName("temperature")
    val temp: Float,
    @SerializedName("timestamp")
    val ts: Long
)
