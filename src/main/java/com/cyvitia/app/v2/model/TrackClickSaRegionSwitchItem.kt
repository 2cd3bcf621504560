/*
 * Counts daytime and nighttime clicks for one named track at a given update time, with JSON keys
 * equal to the property names.
 */
package com.cyvitia.app.v2.model

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrackClickSaRegionSwitchItem (
    @SerializedName("updateTime")
    @PrimaryKey
    var updateTime: Long,
    @SerializedName("trackName")
    var trackName: String,
    @SerializedName("daytimeCount")
    var daytimeCount: Int,
    @SerializedName("nighttimeCount")
    var nighttimeCount: Int
) : Serializable
