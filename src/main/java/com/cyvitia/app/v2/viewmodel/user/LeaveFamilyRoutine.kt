/*
 * Deletes the invitation for one device through CSPPClient and reports the outcome through
 * AccountViewModel LiveData. A true result clears loading, posts leaveFamilySuccessful and builds
 * an ok event tagged with the device id and its CameraManager tag. A false result clears loading
 * and posts the generic unknown-error string. A CSPPException is handed to handleAuthError, whose
 * block receives a resolved message, posts it and builds a fail event. Exceptions of other types
 * are not caught here and reach the caller.
 */
package com.cyvitia.app.v2.viewmodel.user

import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.v2.auth.CSPPClient
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.data.source.remote.user.exceptions.CSPPException
import com.cyvitia.data.source.remote.user.exceptions.handleAuthError

class LeaveFamilyRoutine(
    private val deviceId: String,
    private val viewModel: AccountViewModel
) {
    suspend fun execute() {
        try {
            val result = CSPPClient.deleteInvitation(deviceId)

            // When the call returns false, loading is reset and an unknown error is shown; nothing is
            // tracked.
            if (result) {
                LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "delete invitation successful, deviceId=$deviceId")
                viewModel.loading.postValue(false)
                viewModel.leaveFamilySuccessful.postValue(true)

                TrackBuilder.Builder(TrackType.ACTION, "leave family")
                    .result("ok")
                    .deviceId(deviceId)
                    .deviceTag(CameraManager.getInstance().getDeviceTag(deviceId))
                    .build()
            } else {
                LogUtil.appError(LogUtil.DebugTag.ACCOUNT, "delete invitation failed, deviceId=$deviceId")
                viewModel.loading.postValue(false)
                viewModel.errorMessage.postValue(viewModel.application.getString(R.string.general_unknown_error))
            }
        } catch (error: CSPPException) {
            // The message posted to the UI is the one handleAuthError resolves, while the tracked
            // message is auth.message, so the two can differ.
            error.handleAuthError(viewModel.application) { auth, message ->
                LogUtil.appError(LogUtil.DebugTag.ACCOUNT, "delete invitation failed, message = $error")
                viewModel.loading.postValue(false)
                viewModel.errorMessage.postValue(message)

                TrackBuilder.Builder(TrackType.ACTION, "leave family")
                    .result("fail")
                    .message(auth.message)
                    .reason(auth.reason)
                    .deviceId(deviceId)
                    .deviceTag(CameraManager.getInstance().getDeviceTag(deviceId))
                    .build()
            }
        }
    }
}
