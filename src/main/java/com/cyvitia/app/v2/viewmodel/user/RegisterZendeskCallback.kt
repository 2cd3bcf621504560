/*
 * Zendesk callback for FCM token registration that only logs the outcome: a debug line on success,
 * or an error line with the ErrorResponse reason on failure.
 */
package com.cyvitia.app.v2.viewmodel.user

import cloud.vellafen.cubo.camera.util.LogUtil

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

class RegisterZendeskCallback : ZendeskCallback<String?>() {
    override fun onSuccess(result: String?) {
        LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "register fcm token on zendesk successful")
    }

    override fun onError(errorResponse: ErrorResponse) {
        LogUtil.appError(LogUtil.DebugTag.ACCOUNT, "register fcm token on zendesk failed, message=${errorResponse.reason}")
    }
}
