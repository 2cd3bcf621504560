/*
 * Holds one sleep report both as a Room table row and as a Gson-mapped JSON object, with each
 * property's JSON key set by @SerializedName. Serializable lets the whole object be written with
 * Java serialization.
 */
package com.cyvitia.app.v2.model

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity
class SleepItem : Serializable {
    /**
     * JSON key "id" fills reportId, which is also the Room primary key, so ids must be unique in
     * the table. The empty default lets the class be built with no arguments.
     */
    @SerializedName("id")
    @PrimaryKey
    @NonNull
    var reportId: String = ""

    @SerializedName("timestamp")
    var timestamp: Long = 0

    @SerializedName("user_id")
    @NonNull
    var userId: String = ""

    @SerializedName("device_id")
    @NonNull
    var deviceId: String? = ""

    /**
     * From here on, the report text, dates and feedback are all kept as plain strings and stay
     * null when the JSON omits them.
     */
    @SerializedName("daily_summary")
    var dailySummary: String? = null

    @SerializedName("daytime_report")
    var daytimeReport: String? = null

    @SerializedName("created")
    var created: String? = null

    @SerializedName("modified")
    var modified: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("routine_chart")
    var routineChart: String? = null

    @SerializedName("feedback")
    var feedback: String? = null

    @SerializedName("feedback_type")
    var feedbackType: String? = null

    @SerializedName("feedback_time")
    var feedbackTime: String? = null

    @SerializedName("feedback_reason")
    var feedbackReason: String? = null

    @SerializedName("daytime_feedback")
    var daytimeFeedback: String? = null

    @SerializedName("daytime_feedback_time")
    var daytimeFeedbackTime: String? = null

    @SerializedName("daytime_feedback_reason")
    var daytimeFeedbackReason: String? = null
}
