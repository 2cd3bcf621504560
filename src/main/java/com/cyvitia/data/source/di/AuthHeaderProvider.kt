/*
 * Holds the tokens used to authorise requests and decides when the access token must be refreshed.
 * shouldRefreshAccessToken skips the login, token and register paths; for other paths it reads the
 * exp claim from the stored token's JWT payload and compares it with the current time in seconds.
 * refreshCsppAccessToken calls the refresh endpoint under a mutex, so concurrent refreshes run one
 * after another, and stores the new token with a "Bearer " prefix. The token fields are public and
 * mutable, so other code shares them.
 */
package com.cyvitia.data.source.di

import com.cyvitia.data.model.auth.response.AuthTokensResponse
import com.cyvitia.data.model.auth.response.ErrorDetail
import com.cyvitia.data.source.remote.user.UserAuthApi
import com.cyvitia.data.source.remote.user.exceptions.UnknownException
import com.cyvitia.data.source.remote.user.exceptions.handleCSPPError
import java.util.Base64
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import kotlin.text.Charsets

class AuthHeaderProvider(private val userAuthApi: UserAuthApi) {
    var csppAccessToken = ""
    var csppRefreshToken = ""
    var cognitoAccessToken = ""
    private var csppAccessTokenExpiry: Long = 0

    private val mutex = Mutex()

    /**
     * Returns exp in epoch seconds, or -1 when there is no second dot-separated segment, the
     * segment is not Base64url, the payload is not JSON, or it has no exp.
     */
    private fun getTokenExpiryTime(token: String): Long {
        return try {
            // Extract the payload (second part of the JWT)
            val payload = token.split(".").getOrNull(1) ?: return -1

            // Decode the Base64-encoded payload
            val decodedBytes = Base64.getUrlDecoder().decode(payload)

            // Parse the JSON payload
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            // Extract the 'exp' claim
            JSONObject(decodedString).optLong("exp", -1)
        } catch (e: Exception) {
            -1
        }
    }

    private fun isCsppAccessTokenExpired(): Boolean {
        // A -1 expiry always counts as expired; an empty token splits into [""], has no payload,
        // and so is treated as expired.
        val nowTime = (System.currentTimeMillis() / 1000)
        csppAccessTokenExpiry = getTokenExpiryTime(csppAccessToken)
        return nowTime >= csppAccessTokenExpiry
    }

    private fun isNeedCheckCsppAccessToken(requestPath: String): Boolean {
        return when (requestPath) {
            "/v2/user/login" -> false
            "/v1/oauth/token" -> false
            "/v1/user/register" -> false
            else -> true
        }
    }

    private fun updateAccessToken(authTokens: AuthTokensResponse) {
        csppAccessToken = "Bearer ${authTokens.data.access_token}"
        csppAccessTokenExpiry = getTokenExpiryTime(authTokens.data.access_token)
    }

    /**
     * A failed response throws the parsed error, or code 999 when none can be parsed; a successful
     * response with no body leaves the tokens unchanged.
     */
    suspend fun refreshCsppAccessToken() {
        mutex.withLock {
            val response = userAuthApi.refreshToken()
            if (response.isSuccessful) {
                val authTokens = response.body()
                if (authTokens != null) updateAccessToken(authTokens)
            } else {
                val errorBody = response.errorBody()
                // Fall back to an unknown error when the body is missing or can't be parsed
                throw (if (errorBody != null) {
                    handleCSPPError(errorBody)
                } else {
                    null
                }) ?: UnknownException(ErrorDetail(999, "Unknown error"))
            }
        }
    }

    fun shouldRefreshAccessToken(requestPath: String): Boolean {
        return isNeedCheckCsppAccessToken(requestPath) && isCsppAccessTokenExpired()
    }
}
