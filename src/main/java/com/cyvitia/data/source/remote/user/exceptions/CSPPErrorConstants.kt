/*
 * Numeric error codes that the server returns in ErrorDetail.code, each matched by one branch of
 * parseCSPPError.
 */
package com.cyvitia.data.source.remote.user.exceptions

/**
 * Values run from 21401 to 21417 without gaps, then 21422, 21423 and 21499. A constant added here
 * maps to UnknownException until parseCSPPError gets a matching branch.
 */
object CSPPErrorConstants {
  const val RECAPTCHA_VERIFICATION_FAILED_ERROR: Int = 21422
  const val RECAPTCHA_API_CALL_FAILED_ERROR: Int = 21423
  /**
   * 21499 sits apart from the 214xx run used by the other codes.
   */
  const val INTERNAL_SERVER_ERROR: Int = 21499
  const val INVALID_REQUIRED_DATA_ERROR: Int = 21401
  const val GRANT_AUTHORIZATION_FAILED_ERROR: Int = 21402
  const val USER_LOGIN_FAILED_ERROR: Int = 21403
  const val MISSING_CSPP_ACCESS_TOKEN_ERROR: Int = 21404
  const val INVALID_CSPP_ACCESS_TOKEN_ERROR: Int = 21405
  const val EXPIRED_CSPP_ACCESS_TOKEN_ERROR: Int = 21406
  const val REVOKE_AUTHORIZATION_FAILED_ERROR: Int = 21407
  const val USER_LOGOUT_FAILED_ERROR: Int = 21408
  const val PUSH_TOKEN_UPDATE_FAILED_ERROR: Int = 21409
  const val MISSING_CSPP_REFRESH_TOKEN_ERROR: Int = 21410
  const val INVALID_CSPP_REFRESH_TOKEN_ERROR: Int = 21411
  const val EXPIRED_CSPP_REFRESH_TOKEN_ERROR: Int = 21412
  const val REVOKED_CSPP_REFRESH_TOKEN_ERROR: Int = 21413
  const val REVOKED_CSPP_ACCESS_TOKEN_ERROR: Int = 21414
  const val MISSING_COGNITO_ACCESS_TOKEN_ERROR: Int = 21415
  const val INVALID_COGNITO_ACCESS_TOKEN_ERROR: Int = 21416
  const val PUSH_TOKEN_DELETE_FAILED_ERROR: Int = 21417
}
