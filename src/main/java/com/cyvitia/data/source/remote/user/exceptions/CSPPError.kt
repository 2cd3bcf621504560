/*
 * Turns a failed response's JSON error body into a typed CSPPException. handleCSPPError decodes
 * the body into an ErrorResponse with Moshi and passes the nested ErrorDetail to parseCSPPError.
 * parseCSPPError maps the numeric code to one subclass per CSPPErrorConstants value. A body
 * without an error object yields UnknownException with code 999.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail
import com.cyvitia.data.model.auth.response.ErrorResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.ResponseBody

/**
 * Parses an error body into a specific exception
 * @return the matching CSPPException, or UnknownException if the body has no error detail
 */
@Suppress("MagicNumber")
fun handleCSPPError(body: ResponseBody): CSPPException {
  // A new Moshi instance with the reflective Kotlin adapter is built on every call; nothing is
  // cached between errors.
  val moshi =
    Moshi
      .Builder()
      .add(KotlinJsonAdapterFactory())
      .build()
  val errorAdapter = moshi.adapter(ErrorResponse::class.java)

  // body.string() reads and closes the body, so the body can be consumed only once. A missing or
  // null error field falls through to the 999 fallback, but malformed JSON makes fromJson throw
  // instead of returning an exception object.
  return errorAdapter.fromJson(body.string())?.error?.let { errorDetail ->
    // Use the parseCSPPError function to get specific error types
    parseCSPPError(errorDetail)
  } ?: UnknownException(ErrorDetail(999, "Unknown error"))
}

/**
 * Matches the code exactly against each constant. For example, 21406 gives
 * ExpiredCSPPAccessTokenException. An unlisted code such as 21420 gives UnknownException, which
 * keeps the server's original code and message.
 */
fun parseCSPPError(errorDetail: ErrorDetail): CSPPException =
  when (errorDetail.code) {
    CSPPErrorConstants.RECAPTCHA_VERIFICATION_FAILED_ERROR ->
      RecaptchaVerificationFailedException(errorDetail)
    CSPPErrorConstants.RECAPTCHA_API_CALL_FAILED_ERROR ->
      RecaptchaApiCallFailedException(errorDetail)
    CSPPErrorConstants.INTERNAL_SERVER_ERROR -> InternalServerException(errorDetail)
    CSPPErrorConstants.INVALID_REQUIRED_DATA_ERROR -> InvalidRequiredDataException(errorDetail)
    CSPPErrorConstants.GRANT_AUTHORIZATION_FAILED_ERROR ->
      GrantAuthorizationFailedException(errorDetail)
    CSPPErrorConstants.USER_LOGIN_FAILED_ERROR -> UserLoginFailedException(errorDetail)
    CSPPErrorConstants.MISSING_CSPP_ACCESS_TOKEN_ERROR ->
      MissingCSPPAccessTokenException(errorDetail)
    CSPPErrorConstants.INVALID_CSPP_ACCESS_TOKEN_ERROR ->
      InvalidCSPPAccessTokenException(errorDetail)
    CSPPErrorConstants.EXPIRED_CSPP_ACCESS_TOKEN_ERROR ->
      ExpiredCSPPAccessTokenException(errorDetail)
    CSPPErrorConstants.REVOKE_AUTHORIZATION_FAILED_ERROR ->
      RevokeAuthorizationFailedException(errorDetail)
    CSPPErrorConstants.USER_LOGOUT_FAILED_ERROR -> UserLogoutFailedException(errorDetail)
    CSPPErrorConstants.PUSH_TOKEN_UPDATE_FAILED_ERROR ->
      PushTokenUpdateFailedException(errorDetail)
    CSPPErrorConstants.MISSING_CSPP_REFRESH_TOKEN_ERROR ->
      MissingCSPPRefreshTokenException(errorDetail)
    CSPPErrorConstants.INVALID_CSPP_REFRESH_TOKEN_ERROR ->
      InvalidCSPPRefreshTokenException(errorDetail)
    CSPPErrorConstants.EXPIRED_CSPP_REFRESH_TOKEN_ERROR ->
      ExpiredCSPPRefreshTokenException(errorDetail)
    CSPPErrorConstants.REVOKED_CSPP_REFRESH_TOKEN_ERROR ->
      RevokedCSPPRefreshTokenException(errorDetail)
    CSPPErrorConstants.REVOKED_CSPP_ACCESS_TOKEN_ERROR ->
      RevokedCSPPAccessTokenException(errorDetail)
    CSPPErrorConstants.MISSING_COGNITO_ACCESS_TOKEN_ERROR ->
      MissingCognitoAccessTokenException(errorDetail)
    CSPPErrorConstants.INVALID_COGNITO_ACCESS_TOKEN_ERROR ->
      InvalidCognitoAccessTokenException(errorDetail)
    CSPPErrorConstants.PUSH_TOKEN_DELETE_FAILED_ERROR ->
      PushTokenDeleteFailedException(errorDetail)
    else -> UnknownException(errorDetail)
  }
