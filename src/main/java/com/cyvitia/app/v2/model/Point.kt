package com.cyvitia.app.v2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One body keypoint of a growth-tracking result, in image coordinates.
 */
data class Point(
    @SerializedName("x")
    var x: Float,
    @SerializedName("y")
    var y: Float
) : Serializable
