/*
 * Serializable schedule holding sleepTime and wakeupTime as nullable strings and gmtOffset as an
 * integer that defaults to 0.
 */
package com.cyvitia.app.v2.features.sleep.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Setting : Serializable {
    @SerializedName("sleepTime")
    var sleepTime: String? = null

    @SerializedName("wakeupTime")
    var wakeupTime: String? = null

    @SerializedName("gmtOffset")
    var gmtOffset: Int = 0
}
