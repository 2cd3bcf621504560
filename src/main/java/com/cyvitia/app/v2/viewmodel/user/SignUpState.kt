/*
 * Models sign-up progress as a closed set of states: idle, loading, failure with per-field
 * validity flags, awaiting email verification, and success.
 */
package com.cyvitia.app.v2.viewmodel.user

sealed class SignUpState {
    data object Idle : SignUpState()

    data object Loading : SignUpState()

    /**
     * Each validity flag defaults to true, so a failure marks only the fields passed in explicitly
     * as invalid.
     */
    class Failure(
        val errorMessage: String?,
        val isEmailValid: Boolean = true,
        val isPasswordValid: Boolean = true,
        val isConfirmationPasswordValid: Boolean = true
    ) : SignUpState()

    class Verification(val targetEmail: String, val password: String) : SignUpState()

    class Success(val autoSignIn: Boolean) : SignUpState()
}
