/*
 * Serializable time span with a start, an end, a type string and a motion count, filled from JSON
 * by Gson; the nested RegionType lists known type strings to compare against.
 */
package com.cyvitia.app.v2.features.sleep.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Region(
    @SerializedName("startTs")
    var startTs: Long,

    @SerializedName("endTs")
    var endTs: Long,

    @SerializedName("type")
    var type: String
) : Serializable {
    /**
     * motion is outside the primary constructor, so the three-argument form leaves it at 0 unless
     * JSON or the four-argument constructor sets it.
     */
    @SerializedName("motion")
    var motion: Int = 0

    constructor(startTs: Long, endTs: Long, type: String, motion: Int) : this(
        startTs,
        endTs,
        type
    ) {
        this.motion = motion
    }

    enum class RegionType(private val type: String) {
        COUGH("Cough"),
        CRY("Cry"),
        MOVEMENT("Movement"),
        SLEEP("Sleep"),
        EYE_OPEN("EyeOpen"),
        MOBILE_STAND("MobileStand"),
        IN_BED("InBed"),
        NOT_DETECTED("NotDetected"),
        NO_DATA("NoData"),
        PRIVACY_MODE("PrivacyMode"),
        CAREGIVER("Caregiver");

        /**
         * Exact, case-sensitive match, so "cough" does not equal COUGH while "Cough" does.
         */
        fun equalsType(type: String): Boolean {
            return this.type == type
        }

        /**
         * Returns the wire string, for example "EyeOpen" for EYE_OPEN, not the constant name.
         */
        override fun toString(): String {
            return this.type
        }
    }

    /**
     * Compares all four properties one by one; equals is not overridden, so equals and == on two
     * Regions still compare identity.
     */
    fun regionEquals(region: Region): Boolean {
        if (this === region) return true
        if (startTs != region.startTs) return false
        if (endTs != region.endTs) return false
        if (type != region.type) return false
        return motion == region.motion
    }
}
