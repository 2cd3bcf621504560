/*
 * Turns an authentication failure into an app error code, a user-facing message and a diagnostic
 * reason. The constructor picks the source: with no JSON error it classifies the Amplify Cognito
 * exception by its type, and otherwise it reads the service error JSON. Top-level helpers build an
 * AuthError and run a callback on it, record when the refresh token was first seen expired, and
 * decide from the message whether to sign out. The token revocation and expiry messages are fixed
 * English strings rather than resources, and those helpers match against that text.
 */
package com.cyvitia.app.v2.auth

import com.amplifyframework.auth.cognito.exceptions.configuration.InvalidUserPoolConfigurationException
import com.amplifyframework.auth.cognito.exceptions.invalidstate.SignedInException
import com.amplifyframework.auth.cognito.exceptions.service.CodeExpiredException
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.amplifyframework.auth.cognito.exceptions.service.CodeValidationException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidParameterException
import com.amplifyframework.auth.cognito.exceptions.service.LimitExceededException
import com.amplifyframework.auth.cognito.exceptions.service.TooManyRequestsException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.SessionExpiredException
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.util.CBNetworkUtil
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.constant.ErrorConstants
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import org.json.JSONObject

/**
 * When cuboError is non-null it takes priority, and cognitoError is not used to classify the
 * error.
 */
class AuthError(private val cognitoError: Exception?, cuboError: JSONObject? = null) {

    /**
     * Every branch of both converters assigns message, code and reason, so all three are set once
     * init finishes; private set keeps callers from changing them.
     */
    lateinit var message: String
        private set
    var code: Int = -1
        private set
    lateinit var reason: String
        private set

    init {
        if (cuboError == null) {
            convertFromAmplify()
        } else {
            convertFromCubo(cuboError)
        }
    }

    private fun convertFromAmplify() {
        // Types are tested in order and the first match wins. UserNotConfirmedException and
        // CodeValidationException both map to ERROR_CODE_EMAIL_UNCONFIRMED.
        when (cognitoError) {
            is UsernameExistsException -> {
                code = ErrorConstants.ERROR_CODE_USER_EXISTS
                message = CuboApplication.getInstance().resources.getString(R.string.setup_error_account_already_exist)
                reason = "duplicated account"
            }
            is CodeMismatchException -> {
                code = ErrorConstants.ERROR_CODE_INVALID_VERIFICATION_CODE
                message = CuboApplication.getInstance().resources.getString(R.string.login_wrong_code_description)
                reason = "invalid verification code"
            }
            is CodeExpiredException -> {
                code = ErrorConstants.ERROR_CODE_EXPIRED_VERIFICATION_CODE
                message = CuboApplication.getInstance().resources.getString(R.string.general_code_expired)
                reason = "expired verification code"
            }
            is UserNotFoundException -> {
                code = ErrorConstants.ERROR_CODE_USER_NOT_FOUND
                message = CuboApplication.getInstance().resources.getString(R.string.login_error_email_not_found)
                reason = "user not found"
            }
            is CodeValidationException -> {
                code = ErrorConstants.ERROR_CODE_EMAIL_UNCONFIRMED
                message = CuboApplication.getInstance().resources.getString(R.string.general_unknown_error)
                reason = "email has not been confirmed"
            }
            is NotAuthorizedException -> {
                code = ErrorConstants.ERROR_CODE_NOT_AUTHORIZED
                // Chosen by the exact text of the cause's message. "Incorrect username or
                // password." gives the localized wrong-credentials string, and a revoked access
                // token keeps its English text. Any other text, or a null cause, gives the generic
                // message.
                message = when (cognitoError.cause?.message) {
                    "Incorrect username or password." -> CuboApplication.getInstance().resources.getString(R.string.login_error_incorrect_email_password)
                    "Access Token has been revoked" -> "Access Token has been revoked"
                    else -> CuboApplication.getInstance().resources.getString(R.string.general_unknown_error)
                }
                reason = cognitoError.toString()
            }
            is InvalidParameterException -> {
                code = ErrorConstants.ERROR_CODE_INCORRECT_ACCOUNT
                message = CuboApplication.getInstance().resources.getString(R.string.login_error_incorrect_email_password)
                reason = "wrong email or password"
            }
            is TooManyRequestsException -> {
                code = ErrorConstants.ERROR_CODE_TOO_MANY_REQUESTS
                message = CuboApplication.getInstance().resources.getString(R.string.login_error_sign_in_too_many_requests)
                reason = "too many requests"
            }
            is LimitExceededException -> {
                code = ErrorConstants.ERROR_CODE_LIMIT_EXCEEDED
                message = CuboApplication.getInstance().resources.getString(R.string.login_error_attempt_limit_exceeded)
                reason = "limit exceeded"
            }
            is SessionExpiredException -> {
                code = ErrorConstants.ERROR_CODE_SESSION_EXPIRED
                // The two refresh-token texts are kept as they are, because shouldSignOut and
                // checkExpiredTokenForTimestamp look for them. Any other cause, including null,
                // becomes "Access Token has been revoked".
                message = when (cognitoError.cause?.message) {
                    "Refresh Token has been revoked" -> "Refresh Token has been revoked"
                    "Refresh Token has expired" -> "Refresh Token has expired"
                    else -> "Access Token has been revoked"
                }
                reason = cognitoError.toString()
            }
            is InvalidUserPoolConfigurationException -> {
                code = ErrorConstants.ERROR_CODE_INVALID_CONFIGURATION
                message = CuboApplication.getInstance().resources.getString(R.string.general_unknown_error)
                reason = cognitoError.toString()
            }
            is SignedInException -> {
                code = ErrorConstants.ERROR_CODE_USER_SINGED_IN
                message = CuboApplication.getInstance().resources.getString(R.string.general_unknown_error)
                reason = "user already signed in"
            }
            is UserNotConfirmedException -> {
                code = ErrorConstants.ERROR_CODE_EMAIL_UNCONFIRMED
                message = CuboApplication.getInstance().resources.getString(R.string.general_unknown_error)
                reason = "email has not been confirmed"
            }
            else -> {
                // With no connection the error is reported as a network error, and otherwise as
                // unknown. A null cognitoError also lands here, and its reason becomes "unknown".
                code = if (CBNetworkUtil.isNetworkAvailable(CuboApplication.getInstance())) ErrorConstants.ERROR_CODE_UNKNOWN else ErrorConstants.ERROR_CODE_NETWORK_ERROR
                message = if (CBNetworkUtil.isNetworkAvailable(CuboApplication.getInstance())) {
                    CuboApplication.getInstance().resources.getString(R.string.general_unknown_error)
                } else {
                    CuboApplication.getInstance().resources.getString(R.string.error_no_network)
                }
                reason = cognitoError?.toString() ?: "unknown"
            }
        }
    }

    private fun convertFromCubo(error: JSONObject) {
        // Only the signature error code is singled out, and every other code maps to unknown. In
        // both cases reason keeps the full JSON text.
        if (CuboAPI.getErrorCodeFromErrorJsonObject(error) == ErrorConstants.ERROR_CODE_SIGNATURE_ERROR) {
            code = ErrorConstants.ERROR_CODE_SIGNATURE_ERROR
            message = CuboApplication.getInstance().resources.getString(R.string.login_error_future_time)
            reason = error.toString()
        } else {
            code = ErrorConstants.ERROR_CODE_UNKNOWN
            message = CuboApplication.getInstance().resources.getString(R.string.general_unknown_error)
            reason = error.toString()
        }
    }

}

/**
 * Records the current time only when the stored value under aws_refresh_token_expired_ts is 0. The
 * equals check adds only a case-insensitive match of the exact text to the contains check.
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
            val timeMillis = System.currentTimeMillis()
            AppDataHelper.updateRefreshTokenExpiredTimestamp(timeMillis)
        }
    }
}

/**
 * The extension above and this function would compile to the same static JVM signature, so this
 * one gets a distinct name for Java callers.
 */
@JvmName("checkExpiredTokenForTimestampOf")
internal fun checkExpiredTokenForTimestamp(error: AuthError) = error.checkExpiredTokenForTimestamp()

/**
 * The handler gets the AuthError both as receiver and as argument, so callers may read its
 * fields directly or name it.
 */
internal fun handleAuthError(
    error: Exception?,
    cuboError: JSONObject? = null,
    onAmplifyException: AuthError.(AuthError) -> Unit = { },
): AuthError = AuthError(error, cuboError).apply {
    // The callback runs after init, so every field is already set; the same AuthError is returned
    // for further use.
    onAmplifyException(this)
}

/**
 * Also renamed on the JVM because it would clash with the top-level handleAuthError. A null
 * receiver falls into the unknown or network branch unless cuboError is given.
 */
@JvmName("handleAuthErrorOn")
internal fun Exception?.handleAuthError(
    cuboError: JSONObject? = null,
    onAuthError: AuthError.(AuthError) -> Unit = { },
): AuthError = handleAuthError(this, cuboError, onAuthError)

/**
 * This is a substring test; only the SessionExpiredException branch produces this text.
 */
fun AuthError.shouldSignOut(): Boolean = message.contains("Refresh Token has been revoked")
