/*
 * Revokes the push token through the CSPP client and only logs the result, never reporting it back
 * to the caller.
 */
package com.cyvitia.app.v2.viewmodel.user

import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.v2.auth.CSPPClient

internal suspend fun revokeFcmToken() {
    try {
        val success = CSPPClient.revokePushToken()
        if (success) {
            LogUtil.appDebug(LogUtil.DebugTag.FCM, "revoke fcm token successful")
        } else {
            LogUtil.appDebug(LogUtil.DebugTag.FCM, "revoke fcm token failed")
        }
    } catch (e: Exception) {
        // Exceptions are caught and logged here, not rethrown.
        LogUtil.appError(LogUtil.DebugTag.FCM, "revoke fcm token failed, message=$e")
    }
}
