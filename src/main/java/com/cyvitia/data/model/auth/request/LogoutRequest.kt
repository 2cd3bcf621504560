/*
 * Moshi JSON body for logout, carrying the push token and refresh token.
 */
package com.cyvitia.data.model.auth.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutRequest (
    val push_token: String,
    val cspp_refresh_token: String,
)
