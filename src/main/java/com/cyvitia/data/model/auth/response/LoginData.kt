/*
 * Models a login payload of user profile fields plus an access and refresh token pair, with Moshi
 * mapping snake_case JSON keys onto camelCase properties.
 */
package com.cyvitia.data.model.auth.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * awsId, userId, temperatureUnit and both tokens are non-null, so the generated adapter fails
 * parsing when any is absent or null, while the nullable fields simply become null.
 */
@JsonClass(generateAdapter = true)
data class LoginData(

    val provider: String?,
    val email: String?,
    val lang: String?,
    val profile: String?,
    val locale: String?,
    val name: String?,
    val created: String?,
    val permission: String?,
    val tag: Int?,

    @Json(name = "aws_id") val awsId: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "token_revoked_at") val tokenRevokedAt: String?,
    @Json(name = "email_verified") val emailVerified: Int?,
    @Json(name = "temperature_unit") val temperatureUnit: String,
    @Json(name = "post_count") val postCount: Int?,
    @Json(name = "alert_count") val alertCount: Int?,
    @Json(name = "support_count") val supportCount: Int?,
    @Json(name = "access_token") val csppAccessToken: String,
    @Json(name = "refresh_token") val csppRefreshToken: String
)
