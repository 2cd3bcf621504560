/*
 * Moshi JSON body registering a push token with language, version and timezone; type defaults to
 * Android.
 */
package com.cyvitia.data.model.auth.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTokenUpdateRequest (
    val push_token: String,
    val mobile_uuid: String,
    val type: String = "Android",
    val lang: String,
    val version: String,
    val timezone: Long,
)
