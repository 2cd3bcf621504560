/*
 * Moshi JSON body for login; the snake_case property names are used as the JSON keys.
 */
package com.cyvitia.data.model.auth.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    val version: String,
    val lang: String,
    val mobile_uuid: String,
    val provider: String = "Yun",
    val push_token: String = "",
    val timezone: Long,
    val tp: String = "Android",
    val uid_p: String,
    val uname_p: String,
    val device_model: String = "",
    val zone_name: String = ""
)
