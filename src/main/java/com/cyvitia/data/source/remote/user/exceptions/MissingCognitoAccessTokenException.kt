/*
 * Built by parseCSPPError for code 21415; its parameter is named error, but it builds the base
 * exception the same way as its siblings.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

@Suppress("MagicNumber")
class MissingCognitoAccessTokenException(
  error: ErrorDetail,
) : CSPPException(
    error.code,
    error.message,
  ) {
  override fun toString(): String = "MissingCognitoAccessTokenException(code=$code, message=$message)"
}
