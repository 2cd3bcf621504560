/*
 * The verification screen's states: idle, loading, or failed with its message.
 */
package com.cyvitia.app.v2.viewmodel.user

sealed class VerificationState {
    data object Idle : VerificationState()
    data object Loading : VerificationState()
    data class Failure(val errorMessage: String) : VerificationState()
}
