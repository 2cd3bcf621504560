/*
 * Base exception for server error codes, plus helpers that decide sign-out and pass a localized
 * fallback message to a handler.
 */
package com.cyvitia.data.source.remote.user.exceptions

import android.content.Context
import com.cyvitia.data.source.R
import java.io.IOException

@Suppress("MagicNumber")
open class CSPPException(
  val code: Int,
  override val message: String,
) : IOException() {
  /**
   * Computed once at construction through the overridden toString. An
   * ExpiredCSPPAccessTokenException with code 21406 therefore stores its subclass text here, not
   * the base text.
   */
  val reason = toString()

  override fun toString(): String = "CSPPException(errorCode=$code, message=$message)"
}

fun CSPPException.shouldSignOut(): Boolean =
  (
    this is ExpiredCSPPRefreshTokenException ||
      this is RevokedCSPPAccessTokenException ||
      this is RevokedCSPPRefreshTokenException
  )

/**
 * The handler receives the generic unknown-error string, or an empty string when context is null,
 * never this exception's own message.
 */
fun CSPPException.handleAuthError(
  context: Context? = null,
  handler: (error: CSPPException, with: String) -> Unit,
) {
  val errorMessage: String = (
    context?.getString(R.string.general_unknown_error)
      ?: ""
  )
  handler(this, errorMessage)
}
