/*
 * Collects the app's error codes and error texts as compile-time constants. These are integer
 * codes, literal token and login error sentences, and short lowercase messages. The file holds no
 * logic of its own.
 */
package com.cyvitia.app.v2.constant

object ErrorConstants {
    /**
     * Codes span 9527 to 9540 without gaps, though 9527 and 9528 are declared last; duplicate
     * values would compile without complaint, so a new code should be checked against this range.
     */
    const val ERROR_CODE_UNKNOWN = 9529
    const val ERROR_CODE_USER_EXISTS = 9530
    const val ERROR_CODE_LIMIT_EXCEEDED = 9531
    const val ERROR_CODE_TOO_MANY_REQUESTS = 9532
    const val ERROR_CODE_INVALID_VERIFICATION_CODE = 9533
    const val ERROR_CODE_NETWORK_ERROR = 9534
    const val ERROR_CODE_SESSION_EXPIRED = 9535
    const val ERROR_CODE_USER_SINGED_IN = 9536
    const val ERROR_CODE_EMAIL_UNCONFIRMED = 9537
    const val ERROR_CODE_NOT_AUTHORIZED = 9538
    const val ERROR_CODE_EXPIRED_VERIFICATION_CODE = 9539
    const val ERROR_CODE_INVALID_CONFIGURATION = 9540
    const val ERROR_CODE_INCORRECT_ACCOUNT = 9527
    const val ERROR_CODE_USER_NOT_FOUND = 9528
    const val ERROR_CODE_SIGNATURE_ERROR = -999

    const val ERROR_ACCESS_TOKEN_REVOKED = "Access Token has been revoked"
    const val ERROR_REFRESH_TOKEN_REVOKED = "Refresh Token has been revoked"
    const val ERROR_REFRESH_TOKEN_EXPIRED = "Refresh Token has expired"
    const val ERROR_INCORRECT_USERNAME_PASSWORD = "Incorrect username or password."

    const val MESSAGE_UNKNOWN = "unknown"
    const val MESSAGE_USER_EXISTS = "duplicated account"
    const val MESSAGE_LIMIT_EXCEEDED = "limit exceeded"
    const val MESSAGE_TOO_MANY_REQUESTS = "too many requests"
    const val MESSAGE_INVALID_VERIFICATION_CODE = "invalid verification code"
    const val MESSAGE_EXPIRED_VERIFICATION_CODE = "expired verification code"
    const val MESSAGE_ALREADY_SIGNED_IN = "user already signed in"
    const val MESSAGE_EMAIL_UNCONFIRMED = "email has not been confirmed"
    const val MESSAGE_ACCOUNT_INVALID_FORMAT = "invalid email/password format"
    const val MESSAGE_ACCOUNT_INCORRECT = "wrong email or password"
    const val MESSAGE_USER_NOT_FOUND = "user not found"
    /**
     * Unlike the other messages, this one is a JSON object with escaped quotes, so it reads as a
     * body with a message field rather than as plain text.
     */
    const val MESSAGE_MISSING_TOKEN = "{\"message\":\"Access token is missing from the header\"}"
}
