/*
 * Signs out locally with AmplifyClient.signOut(false) and logs the userId. It then resets the view
 * model's local data, passing in the stored FCM token, and builds an ok tracking event.
 */
package com.cyvitia.app.v2.viewmodel.user

import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.helper.AppDataHelper

class DeleteAccountRoutine(
    private val userId: String,
    private val viewModel: AccountViewModel,
    private val source: String
) {
    suspend fun execute() {
        AmplifyClient.signOut(false)

       LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "delete account successful, userId=$userId")

        // The token is read before resetLocalData runs and is handed to it as an argument.
        val fcmToken = AppDataHelper.localFCMToken
        viewModel.resetLocalData(fcmToken)

        TrackBuilder.Builder(TrackType.ACTION, "click delete account")
            .result("ok")
            .source(source)
            .build()

    }
}
