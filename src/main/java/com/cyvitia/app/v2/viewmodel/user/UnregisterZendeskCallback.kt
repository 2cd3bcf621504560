/*
 * Logs the outcome of unregistering the push token from Zendesk. Neither success nor error changes
 * any state, and the error log includes the response reason.
 */
package com.cyvitia.app.v2.viewmodel.user

import cloud.vellafen.cubo.camera.util.LogUtil

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

class UnregisterZendeskCallback : ZendeskCallback<Void>() {
    override fun onSuccess(response: Void?) {
        LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "unregister fcm token on zendesk successful")
    }

    override fun onError(errorResponse: ErrorResponse) {
        LogUtil.appError(LogUtil.DebugTag.ACCOUNT, "unregister fcm token on zendesk failed, message=${errorResponse.reason}")
    }
}
