/*
 * Drives a sign-up screen through one StateFlow of SignUpState. signUp checks the email, password
 * and confirmation locally, then calls AmplifyClient on the injected dispatcher and moves to
 * Verification when a confirmation code is still needed. confirmSignUp and resendVerificationCode
 * then complete or repeat that step. Each public call first sets Loading, and its outcome later
 * replaces it with Success, Failure or Verification. resetUiState puts the screen back to Idle.
 * Auth exceptions go through handleAuthError, which updates the state and records a "sign up
 * failed" tracking event.
 */
package com.cyvitia.app.v2.viewmodel.user

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.cyvitia.app.R
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.AuthError
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.constant.AwsConstants
import com.cyvitia.app.v2.constant.ErrorConstants
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.FormatErrorUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SignUpViewModel(application: Application, private val dispatcher: CoroutineDispatcher) : AndroidViewModel(application) {

    private val _uiState = MutableStateFlow<SignUpState>(SignUpState.Idle)
    val uiState: StateFlow<SignUpState>
        get() = _uiState.asStateFlow()

    /**
     * Each check method rewrites these flags on every signUp call, and they are read only within
     * that same call.
     */
    private var isEmailValid: Boolean = false

    private var isPasswordValid: Boolean = false

    private var isConfirmationPasswordValid: Boolean = false

    fun resetUiState() {
        _uiState.update { SignUpState.Idle }
    }

    fun signUp(email: String, password: String, confirmPassword: String) {
        _uiState.update { SignUpState.Loading }

        // Each failing check overwrites the Failure left by the one before it, so the last failing
        // check is the one the UI shows. For example, a mismatched confirmation plus a badly
        // formatted email ends in the email Failure with isEmailValid false. When all three checks
        // pass, the state stays Loading until the coroutine updates it.
        checkConfirmationPassword(password, confirmPassword)
        checkPassword(password)
        checkEmail(email)

        // If any check fails, no network call is made and the last Failure stays as the state.
        if (isEmailValid && isPasswordValid && isConfirmationPasswordValid) {
            viewModelScope.launch(dispatcher) {
                try {
                    val signUpResult = AmplifyClient.signUp(email, password)
                    // Any next step other than code confirmation is reported as a Failure with a
                    // null message.
                    if (signUpResult.nextStep.signUpStep == AuthSignUpStep.CONFIRM_SIGN_UP_STEP) {
                        _uiState.update { SignUpState.Verification(email, password) }
                    } else {
                        _uiState.update { SignUpState.Failure(errorMessage = null) }
                    }
                } catch (e: Exception) {
                    // The lambda runs with the AuthError as its receiver, so message, code and
                    // this all refer to that error.
                    e.handleAuthError(
                        onAuthError = {
                            _uiState.update { SignUpState.Failure(errorMessage = message) }
                            trackSignUpFailed(this)
                        }
                    )
                }
            }
        }
    }

    fun confirmSignUp(email: String, verificationCode: String) {
        _uiState.update { SignUpState.Loading }

        viewModelScope.launch(dispatcher) {
            try {
                val result = AmplifyClient.confirmSignUp(email, verificationCode)
                // An incomplete sign-up with no exception is treated as a Failure without a
                // message or a tracking event.
                if (result.isSignUpComplete) {
                    _uiState.update { SignUpState.Success(true) }
                    trackSignUpSuccessful(email)
                } else {
                    _uiState.update { SignUpState.Failure(errorMessage = null) }
                }
            } catch (e: Exception) {
                e.handleAuthError(
                    onAuthError = {
                        _uiState.update { SignUpState.Failure(errorMessage = message) }
                        trackSignUpFailed(this)
                    }
                )
            }
        }
    }

    fun resendVerificationCode(email: String) {
        _uiState.update { SignUpState.Loading }

        viewModelScope.launch(dispatcher) {
            try {
                AmplifyClient.resendSignUpCode(email)
                // A successful resend sets the same Success(true) state as a completed
                // confirmation.
                _uiState.update { SignUpState.Success(true) }
            } catch (e: Exception) {
                e.handleAuthError(
                    onAuthError = {
                        if (code == ErrorConstants.ERROR_CODE_LIMIT_EXCEEDED) {
                            _uiState.update {
                                SignUpState.Failure(errorMessage = getApplication<Application>().resources.getString(R.string.general_wait_and_try_again))
                            }
                        } else {
                            _uiState.update { SignUpState.Failure(errorMessage = message) }
                        }
                        trackSignUpFailed(this)
                    }
                )
            }
        }
    }

    private fun checkConfirmationPassword(password: String, confirmationPassword: String) {
        // The confirmation is passed before the password. An empty returned string means the check
        // passed, and any other text is shown as the error.
        val error = FormatErrorUtils.checkPasswordMatches(getApplication(), confirmationPassword, password)
        isConfirmationPasswordValid = error.isEmpty()

        if (error.isNotEmpty()) {
            _uiState.update {
                SignUpState.Failure(
                    isConfirmationPasswordValid = isConfirmationPasswordValid,
                    errorMessage = error
                )
            }
        }
    }

    private fun checkEmail(email: String) {
        val error = FormatErrorUtils.checkEmailFormat(getApplication(), email)
        isEmailValid = error.isEmpty()

        if (error.isNotEmpty()) {
            _uiState.update {
                SignUpState.Failure(
                    isEmailValid = isEmailValid,
                    errorMessage = error
                )
            }
        }
    }

    private fun checkPassword(password: String) {
        // The password format is checked against AwsConstants.NEW_PASSWORD_LENGTH, and an empty
        // result counts as valid.
        val error = FormatErrorUtils.checkPasswordFormat(getApplication(), password, AwsConstants.NEW_PASSWORD_LENGTH)
        isPasswordValid = error.isEmpty()

        if (error.isNotEmpty()) {
            _uiState.update {
                SignUpState.Failure(
                    isPasswordValid = isPasswordValid,
                    errorMessage = error
                )
            }
        }
    }

    /**
     * Builds an event named "sign up failed" that carries the error's code, message and reason.
     */
    private fun trackSignUpFailed(authError: AuthError) {
        TrackBuilder.Builder(TrackType.EVENT, "sign up failed")
            .code(authError.code)
            .message(authError.message)
            .reason(authError.reason)
            .build()
    }

    /**
     * Builds an event named "sign up success" with the email and receiveEmail set to true.
     */
    private fun trackSignUpSuccessful(email: String) {
        TrackBuilder.Builder(TrackType.EVENT, "sign up success")
            .receiveEmail(true)
            .email(email)
            .build()
    }
}
