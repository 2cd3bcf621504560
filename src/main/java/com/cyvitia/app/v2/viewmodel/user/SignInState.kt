/*
 * Sign-in outcomes for the UI: loading, a verification step with an optional phone number, and
 * failures flagging which input was invalid.
 */
package com.cyvitia.app.v2.viewmodel.user

sealed class SignInState {
    data object Idle : SignInState()
    data object Loading : SignInState()
    class Verification(val phoneNumber: String?) : SignInState()
    class Success(val autoSignIn: Boolean) : SignInState()
    class Unverified(val useOauth: Boolean = false) : SignInState()
    class Failure(
        val errorMessage: String?,
        val isEmailValid: Boolean = true,
        val isPasswordValid: Boolean = true,
    ) : SignInState()
}
