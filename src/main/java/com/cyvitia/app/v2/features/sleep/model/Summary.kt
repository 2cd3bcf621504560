/*
 * Serializable sleep-report totals that Gson fills from JSON; the no-argument constructor runs the
 * initializers, so any key missing from the JSON leaves its number at zero and isValid at false.
 */
package com.cyvitia.app.v2.features.sleep.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Summary : Serializable {
    @SerializedName("isValid")
    var isValid = false

    @SerializedName("reportBeginTs")
    var reportBeginTs: Long = 0

    @SerializedName("reportEndTs")
    var reportEndTs: Long = 0

    @SerializedName("inbedBeginTs")
    var inbedBeginTs: Long = 0

    @SerializedName("inbedEndTs")
    var inbedEndTs: Long = 0

    @SerializedName("caregiverVisits")
    var caregiverVisits: Int = 0

    @SerializedName("coughTimes")
    var coughTimes: Int = 0

    /**
     * The JSON key theLatestAwakeTs maps to latestAwakeTs, the only property whose Kotlin name
     * differs from its key.
     */
    @SerializedName("theLatestAwakeTs")
    var latestAwakeTs: Long = 0

    @SerializedName("totalInBedDuration")
    var totalInBedDuration: Long = 0

    @SerializedName("avgFallAsleepDuration")
    var avgFallAsleepDuration: Float = 0f

    @SerializedName("totalSleepDuration")
    var totalSleepDuration: Long = 0

    @SerializedName("longestSleepDuration")
    var longestSleepDuration: Long = 0

    /**
     * Unlike the Long durations around it, totalAwakeDuration is an Int.
     */
    @SerializedName("totalAwakeDuration")
    var totalAwakeDuration: Int = 0

    /**
     * sleepRatio and movementRatio are Floats that default to 0 when absent.
     */
    @SerializedName("sleepRatio")
    var sleepRatio: Float = 0f

    @SerializedName("movementRatio")
    var movementRatio: Float = 0f

    @SerializedName("awakeTimes")
    var awakeTimes: Int = 0

    @SerializedName("inBedTimes")
    var inBedTimes: Int = 0
}
