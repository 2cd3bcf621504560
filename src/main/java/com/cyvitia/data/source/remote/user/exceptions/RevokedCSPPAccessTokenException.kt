/*
 * Wraps a server ErrorDetail into a CSPPException for a revoked access token, keeping the detail's
 * code and message.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

class RevokedCSPPAccessTokenException(errorDetail: ErrorDetail) :
    CSPPException(errorDetail.code, errorDetail.message) {
    override fun toString(): String {
        return "RevokedAccessTokenException(code=$code, message=$message)"
    }
}
