/*
 * Wraps a server ErrorDetail into a CSPPException when a reCAPTCHA API call fails, keeping its
 * code and message.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

class RecaptchaApiCallFailedException(errorDetail: ErrorDetail) :
    CSPPException(errorDetail.code, errorDetail.message) {
    override fun toString(): String {
        return "RecaptchaApiCallFailedException(code=$code, message=$message)"
    }
}
