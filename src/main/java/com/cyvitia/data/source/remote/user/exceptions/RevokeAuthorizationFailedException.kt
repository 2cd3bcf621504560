/*
 * Wraps a server ErrorDetail into a CSPPException when revoking an authorization fails, passing
 * the detail's code and message unchanged.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

class RevokeAuthorizationFailedException(errorDetail: ErrorDetail) :
    CSPPException(errorDetail.code, errorDetail.message) {
    override fun toString(): String {
        return "RevokeAuthorizationFailedException(code=$code, message=$message)"
    }
}
