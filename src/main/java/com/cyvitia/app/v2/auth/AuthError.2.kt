package com.cyvitia.app.v2.auth

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import org.json.JSONObject

/**
 * Runs only for a refresh-token-expired message; the contains check already covers the exact text,
 * and the ignoreCase comparison also accepts that message in any letter case.
 */
internal fun AuthError.checkExpiredTokenForTimestamp() {
    if (
        message.contains("Refresh Token has expired") ||
        message.equals("Refresh Token has expired", ignoreCase = true)
    ) {
        // refresh token expired, update timestamp
        if (
            CBSharedPreference
                .getLongValueFromPref(CuboApplication.instance, "aws_refresh_token_expired_ts") == 0L
        ) {
            // Records only the first detected expiry. Once the stored value is nonzero, later
            // expired-token errors leave it unchanged.
            val timeMillis = System.currentTimeMillis()
            AppDataHelper.updateRefreshTokenExpiredTimestamp(timeMillis)
        }
    }
}

internal fun handleAuthError(
    cognitoError: Exception?,
    cuboError: JSONObject? = null,
    handler: (AuthError) -> Unit = { },
): AuthError = AuthError(cognitoError, cuboError).apply {
    // The handler sees the same instance that is returned, before the caller gets it.
    handler(this)
}

fun AuthError.shouldSignOut(): Boolean = message.contains("Refresh Token has been revoked")
