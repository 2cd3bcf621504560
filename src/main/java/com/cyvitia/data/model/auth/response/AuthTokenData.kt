/*
 * Holds the access token string carried inside a token response body.
 */
package com.cyvitia.data.model.auth.response

data class AuthTokenData(
    val access_token: String = "",
)
