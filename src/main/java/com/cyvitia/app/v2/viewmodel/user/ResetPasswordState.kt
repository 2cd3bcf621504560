/*
 * Reset-password flow states, sealed so a when over them can be exhaustive; only the send-code
 * states and the failure states carry data.
 */
package com.cyvitia.app.v2.viewmodel.user

sealed class ResetPasswordState {
    data object Idle: ResetPasswordState()
    data object Loading: ResetPasswordState()
    data class SendCodeSuccess(val email: String): ResetPasswordState()
    data class SendCodeFailure(val errorMessage: String): ResetPasswordState()
    data object ResetSuccess: ResetPasswordState()
    data class ResetFailure(val forCode: Boolean, val errorMessage: String): ResetPasswordState()
}
