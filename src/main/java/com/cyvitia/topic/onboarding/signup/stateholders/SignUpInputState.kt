/*
 * Holds the sign-up form's email, password and confirmation text, plus one error flag per field
 * and a shared error message, each backed by Compose mutable state so composables that read them
 * recompose when they change. Every setter is private, so text changes only through the on…Input
 * methods and error state only through checkError and resetError. checkError turns validation
 * results that the caller has already computed into error flags, and resetError puts the message
 * and all three flags back to their starting values.
 */
package com.cyvitia.topic.onboarding.signup.stateholders

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class SignUpInputState {
    /**
     * Each text field starts as an empty string and is wrapped in mutableStateOf, so reads during
     * composition are tracked.
     */
    private val emailState = mutableStateOf("")
    private val passwordState = mutableStateOf("")
    private val confirmationPasswordState = mutableStateOf("")

    var email: String
        get() = emailState.value
        private set(value) {
            emailState.value = value
        }

    var password: String
        get() = passwordState.value
        private set(value) {
            passwordState.value = value
        }

    var confirmationPassword: String
        get() = confirmationPasswordState.value
        private set(value) {
            confirmationPasswordState.value = value
        }

    /**
     * Error flags start false, so no field shows an error until checkError runs.
     */
    private val emailErrorState = mutableStateOf(false)
    internal var isEmailError: Boolean
        get() = emailErrorState.value
        private set(value) {
            emailErrorState.value = value
        }

    private val confirmationErrorState = mutableStateOf(false)
    internal var isConfirmationError: Boolean
        get() = confirmationErrorState.value
        private set(value) {
            confirmationErrorState.value = value
        }

    private val passwordErrorState = mutableStateOf(false)
    internal var isPasswordError: Boolean
        get() = passwordErrorState.value
        private set(value) {
            passwordErrorState.value = value
        }

    private val errorTextState = mutableStateOf("")
    internal var errorText: String
        get() = errorTextState.value
        private set(value) {
            errorTextState.value = value
        }

    /**
     * Each validity argument is stored negated: emailValid = true with passwordValid = false gives
     * isEmailError false and isPasswordError true. errorMessage always replaces the earlier text,
     * even when it is empty.
     */
    fun checkError(
        errorMessage: String,
        emailValid: Boolean,
        passwordValid: Boolean,
        confirmationPasswordValid: Boolean,
    ) {
        errorText = errorMessage
        isEmailError = !emailValid
        isPasswordError = !passwordValid
        isConfirmationError = !confirmationPasswordValid
    }

    /**
     * Clears the message and all three flags without touching the entered text.
     */
    fun resetError() {
        errorText = ""
        isEmailError = false
        isPasswordError = false
        isConfirmationError = false
    }

    internal fun onEmailInput(value: String) {
        email = value
    }

    internal fun onPasswordInput(value: String) {
        password = value
    }

    internal fun onConfirmationInput(value: String) {
        confirmationPassword = value
    }
}
