/*
 * Built by parseCSPPError for code 21499; it stores the detail's code and message and only changes
 * the toString label.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

@Suppress("MagicNumber")
class InternalServerException(
  errorDetail: ErrorDetail,
) : CSPPException(
    errorDetail.code,
    errorDetail.message,
  ) {
  override fun toString(): String = "InternalServerException(code=$code, message=$message)"
}
