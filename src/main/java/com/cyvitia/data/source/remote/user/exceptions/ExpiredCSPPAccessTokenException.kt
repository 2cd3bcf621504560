/*
 * Built by parseCSPPError for code 21406; it keeps the ErrorDetail's code and message and only
 * overrides toString, which also feeds reason.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

@Suppress("MagicNumber")
class ExpiredCSPPAccessTokenException(
  errorDetail: ErrorDetail,
) : CSPPException(
    errorDetail.code,
    errorDetail.message,
  ) {
  override fun toString(): String = "ExpiredCSPPAccessTokenException(code=$code, message=$message)"
}
