/*
 * Moshi-parsed reply whose only field is the JWT read from the jwt_token key.
 */
package com.cyvitia.data.model.recaptcha

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecaptchaVerifyResponse(
    @Json(name = "jwt_token") val jwtToken: String
)
