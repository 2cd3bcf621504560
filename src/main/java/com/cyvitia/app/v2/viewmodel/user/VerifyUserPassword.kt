/*
 * Checks the current password by asking Amplify to change it to itself, and reports the outcome
 * through callbacks and the view model's error message.
 */
package com.cyvitia.app.v2.viewmodel.user

import com.cyvitia.app.R
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.constant.ErrorConstants

internal suspend fun verifyUserPassword(
    password: String,
    onSuccess: () -> Unit,
    model: AccountViewModel,
    onFailure: (String) -> Unit
) {
    try {
        // 以相同密碼作為新舊密碼更新，藉此驗證目前密碼
        AmplifyClient.updatePassword(password, password)
        // This runs only if the update call returns without throwing.
        onSuccess()
    } catch (e: Exception) {
        handleAuthError(e, onAmplifyException = { ex ->
            if (ex.code == ErrorConstants.ERROR_CODE_INCORRECT_ACCOUNT) {
                val errorMessage = model.application
                    .resources.getString(R.string.account_error_incorrect_password)
                model.errorMessage.postValue(errorMessage)
                onFailure(errorMessage)
            } else {
                model.errorMessage.postValue(ex.message)
                onFailure(ex.message)
            }
        })
    }
}
