/*
 * Carries one post's height record between JSON and the app, binding each property to its
 * snake_case JSON key through Gson.
 */
package com.cyvitia.app.v2.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GrowthTrackingHeightItem(
    @SerializedName("post_id")
    var postId: String,
    @SerializedName("height")
    var height: Int,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("keypoints")
    var keypoints: Keypoints
) : Serializable
