/*
 * Holds click counts for a report bar's daytime, nighttime, summary and body temperature entries
 * at one update time. As a data class, its equality compares all five fields.
 */
package com.cyvitia.app.v2.model

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrackClickSaReportBarItem(
    @SerializedName("updateTime")
    @PrimaryKey
    var updateTime: Long,
    @SerializedName("daytimeCount")
    var daytimeCount: Int,
    @SerializedName("nighttimeCount")
    var nighttimeCount: Int,
    @SerializedName("summaryCount")
    var summaryCount: Int,
    @SerializedName("bodyTempCount")
    var bodyTempCount: Int
) : Serializable
