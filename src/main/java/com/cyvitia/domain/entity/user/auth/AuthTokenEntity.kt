/*
 * Carries a single access token string, and equality compares that token.
 */
package com.cyvitia.domain.entity.user.auth

data class AuthTokenEntity(
    val accessToken: String,
)
