/*
 * Wraps a server ErrorDetail into a CSPPException for a revoked refresh token, keeping the
 * detail's code and message.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

class RevokedCSPPRefreshTokenException(errorDetail: ErrorDetail) :
    CSPPException(errorDetail.code, errorDetail.message) {
    override fun toString(): String {
        return "RevokedRefreshTokenException(code=$code, message=$message)"
    }
}
