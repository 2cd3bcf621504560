/*
 * Moshi-serialized body pairing a user id with a reCAPTCHA token under snake_case keys.
 */
package com.cyvitia.data.model.recaptcha

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecaptchaVerifyRequest(
    @Json(name="user_id") val userId: String,
    @Json(name="recaptcha_token") val recaptchaToken: String
)
