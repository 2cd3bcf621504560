/*
 * Wraps a server ErrorDetail into a CSPPException when reCAPTCHA verification is rejected, passing
 * the detail's code and message unchanged.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

class RecaptchaVerificationFailedException(errorDetail: ErrorDetail) :
    CSPPException(errorDetail.code, errorDetail.message) {
    override fun toString(): String {
        return "RecaptchaVerificationFailedException(code=$code, message=$message)"
    }
}
