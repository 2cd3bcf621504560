/*
 * Wraps the token data under a single data field.
 */
package com.cyvitia.data.model.auth.response

data class AuthTokensResponse(
    val data: AuthTokenData
)
