/*
 * Sends an account nickname to a camera, but only when the camera manager reports connection-log
 * support for that id. The stored "user_account" preference is the starting value. For any role
 * other than admin, it is replaced by model.getNickName, which is awaited inside the given scope.
 * A null or empty nickname means nothing is sent.
 */
package com.cyvitia.app.viewmodel

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.constant.CuboConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun sendNickNameIfNeeded(
    scope: CoroutineScope,
    cameraId: String,
    model: CameraViewModel
) {
    val cameraMgr = CameraManager.getInstance()
    if (cameraMgr.isSupportedConnectionLog(cameraId)) {
        val role = cameraMgr.getRole(cameraId)
        var nick: String? = CBSharedPreference.getStringValueFromPref(
            CuboApplication.getInstance(),
            "user_account"
        )
        if (!CuboConstants.MemberRole.ADMIN.equalsRole(role)) {
            val serverNickTask = scope.async {
                model.getNickName(cameraId)
            }
            // Awaiting here means the command below always carries the server value for non-admin
            // roles, even if a stored account exists.
            nick = serverNickTask.await()
        }
        if (!nick.isNullOrEmpty()) {
            cameraMgr.sendAccountInfoSetCommand(cameraId, nick, null)
        }
    }
}
