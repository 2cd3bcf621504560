/*
 * Wraps a server ErrorDetail into a CSPPException for a failed push token update, keeping its code
 * and message.
 */
package com.cyvitia.data.source.remote.user.exceptions

import com.cyvitia.data.model.auth.response.ErrorDetail

class PushTokenUpdateFailedException(errorDetail: ErrorDetail) :
    CSPPException(errorDetail.code, errorDetail.message) {
    override fun toString(): String {
        return "PushTokenUpdateFailedException(code=$code, message=$message)"
    }
}
