/*
 * Groups five named body landmarks as Points under their JSON keys; Java serialization of it
 * requires Point to be serializable too.
 */
package com.cyvitia.app.v2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Keypoints(
    @SerializedName("head")
    var head: Point,
    @SerializedName("shoulder")
    var shoulder: Point,
    @SerializedName("hip")
    var hip: Point,
    @SerializedName("knee")
    var knee: Point,
    @SerializedName("ankle")
    var ankle: Point
) : Serializable
