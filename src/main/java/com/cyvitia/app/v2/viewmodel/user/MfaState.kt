/*
 * MFA code-check states: idle, verifying an entered code, success, cancel, or failure with an
 * optional message.
 */
package com.cyvitia.app.v2.viewmodel.user

sealed class MfaState {
    data object Idle : MfaState()
    class Verifying(val inputCode: String) : MfaState()
    data object Success : MfaState()
    data object Cancel : MfaState()
    class Failure(val errorMessage: String?) : MfaState()
}
