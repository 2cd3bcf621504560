/*
 * Changes the signed-in user's password through AmplifyClient, then signs the user out through the
 * AccountViewModel and builds an ok tracking event. On failure it clears loading and re-enables
 * the action button, then passes the error to handleAuthError. That block posts a user-facing
 * message and builds a fail event carrying the code, message and reason. All UI state goes through
 * the view model's LiveData postValue, so execute does not need to run on the main thread.
 */
package com.cyvitia.app.v2.viewmodel.user

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.constant.ErrorConstants
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType

class ChangePasswordRoutine(
    private val oldPassword: String,
    private val newPassword: String,
    private val viewModel: AccountViewModel,
    private val source: String
) {
    /**
     * Any exception in the try block lands in the catch, including one from signOut.
     * Sign-out and the success event run only after updatePassword returns.
     */
    suspend fun execute() {
        try {
            AmplifyClient.updatePassword(oldPassword, newPassword)
            viewModel.signOut(source, true, true)
            TrackBuilder.Builder(TrackType.ACTION, "click password change")
                .result("ok")
                .source(source)
                .build()
        } catch (error: Exception) {
            // Loading and button state are reset here, not inside the handleAuthError block, so
            // restoring them does not depend on that block running.
            viewModel.loading.postValue(false)
            viewModel.actionButtonEnable.postValue(true)

            error.handleAuthError { auth ->
                var message = auth.message
                // 9527: the current password was rejected
                if (auth.code == ErrorConstants.ERROR_CODE_INCORRECT_ACCOUNT) {
                    message = CuboApplication.instance.resources
                        .getString(R.string.account_error_incorrect_password)
                }

                viewModel.errorMessage.postValue(message)

                TrackBuilder.Builder(TrackType.ACTION, "click password change")
                    .result("fail")
                    .source(source)
                    .code(auth.code)
                    .message(message)
                    .reason(auth.reason)
                    .build()
            }
        }
    }
}
