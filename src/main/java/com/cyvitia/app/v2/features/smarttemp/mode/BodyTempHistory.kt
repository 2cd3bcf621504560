/*
 * Holds a Gson-parsed body temperature history. has_data and data are read under those snake_case
 * keys, and the other two fields under their own names.
 */
package com.cyvitia.app.v2.features.smarttemp.mode

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class BodyTempHistory {

    @SerializedName("has_data")
    var hasData = false

    @SerializedName("data")
    var bodyTempList: List<BodyTemp>? = null

    var midNightUtcTs = 0L

    var deviceId = ""
}
