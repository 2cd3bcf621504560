/*
 * Plain value grouping a user id, a temperature unit, a count and an access/refresh token pair.
 */
package com.cyvitia.domain.entity.user.auth

data class LoginDataEntity(
    val temperatureUnit: String,
    val userId: String,
    val supportCount: Int,
    val csppAccessToken: String,
    val csppRefreshToken: String
)
