/*
 * Built by parseCSPPError for code 21412; shouldSignOut returns true for it, and its toString text
 * starts with ExpiredRefreshTokenException.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

@Suppress("MagicNumber")
class ExpiredCSPPRefreshTokenException(
  errorDetail: ErrorDetail,
) : CSPPException(
    errorDetail.code,
    errorDetail.message,
  ) {
  override fun toString(): String = "ExpiredRefreshTokenException(code=$code, message=$message)"
}
