/*
 * Built by parseCSPPError for code 21410; it passes the detail's code and message to the base
 * unchanged and differs only in toString.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

@Suppress("MagicNumber")
class MissingCSPPRefreshTokenException(
  errorDetail: ErrorDetail,
) : CSPPException(
    errorDetail.code,
    errorDetail.message,
  ) {
  override fun toString(): String = "MissingCSPPRefreshTokenException(code=$code, message=$message)"
}
