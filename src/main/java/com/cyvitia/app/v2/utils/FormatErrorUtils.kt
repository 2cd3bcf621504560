/*
 * Validates form input and returns the localized error message. An empty result means the input
 * passed.
 */
package com.cyvitia.app.v2.utils

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.cyvitia.app.R
import com.cyvitia.app.util.CBEmailUtil

@StabilityInferred(parameters = 1)
object FormatErrorUtils {
    fun checkEmailFormat(context: Context, email: String): String {
        return when {
            email.isEmpty() -> context.getString(R.string.error_email_empty_android)
            !CBEmailUtil.isValidEmail(email) -> context.getString(R.string.setup_error_wrong_email_format)
            else -> ""
        }
    }

    fun checkPasswordFormat(context: Context, password: String, passwordLength: Int): String {
        return when {
            password.isEmpty() -> context.getString(R.string.error_password_empty_android)
            // Emptiness is checked first, so an empty password never gets the too-short message.
            // With passwordLength 8, "abc" has length 3 and gets the too-short message formatted
            // with 8.
            password.length < passwordLength -> String.format(context.getString(R.string.setup_error_password_too_short), passwordLength)
            else -> ""
        }
    }

    fun checkPasswordMatches(context: Context, password: String, confirmPassword: String): String = if (password != confirmPassword) context.getString(R.string.setup_error_password_not_match) else ""

    fun isValidQRCode(code: String): Boolean {
        if (code.isBlank()) return false

        // Six two-digit hex groups joined by ':' or '-'. Each separator is matched on its own, so
        // "0A:1b-2C:3d:4E:5f" passes, while five groups or a trailing separator fail.
        val regex = Regex("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$")
        return regex.matches(code)
    }
}
