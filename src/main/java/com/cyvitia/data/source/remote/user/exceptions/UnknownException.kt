/*
 * Wraps a server ErrorDetail into a CSPPException for errors that fit no other case, keeping only
 * its message.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

class UnknownException(errorDetail: ErrorDetail) :
        CSPPException(999, errorDetail.message) {
    override fun toString(): String {
        return "UnknownException(code=$code, message=$message)"
    }
}
