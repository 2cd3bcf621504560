/*
 * Refreshes the Amplify session, then checks that it is valid and reports through an optional
 * callback. A valid session calls onSuccess; an invalid one calls onFailed with a fixed text.
 */
package com.cyvitia.app.v2.viewmodel.user

import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.handleAuthError

class RefreshUserSessionRoutine(
    private val callback: AccountViewModel.RefreshUserSessionCallback?,
    private val source: String
) {
    suspend fun execute() {
        try {
            AmplifyClient.updateSession()
            val isValid = AmplifyClient.isSessionValid()
            if (isValid) {
                callback?.onSuccess()
            } else {
                callback?.onFailed("Session is not valid")
            }
        } catch (error: Exception) {
            error.handleAuthError {
                TrackUtil.trackEventFetchAuthSessionFailed(source, it.code, it.message, it.reason)
            }
            callback?.onFailed(error.message)
        }
    }
}
