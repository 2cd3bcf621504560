/*
 * Holds the sign-in form's inputs as Compose state, so composables that read it recompose on
 * change. Email and password change only through the internal input handlers. checkError and
 * resetError set or clear both field error flags and the shared error text together.
 */
package com.cyvitia.topic.onboarding.signin.stateholders

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class SignInInputState {
    var email by mutableStateOf("")
        private set

    var password by mutableStateOf("")
        private set

    internal var isEmailError by mutableStateOf(false)
        private set

    internal var isPasswordError by mutableStateOf(false)
        private set

    internal var errorText by mutableStateOf("")

    internal fun onEmailInput(value: String) {
        email = value
    }

    internal fun onPasswordInput(value: String) {
        password = value
    }

    /**
     * The flags store the inverse of validity: emailValid=false and passwordValid=true mark only
     * the email field as errored.
     */
    fun checkError(errorMessage: String, emailValid: Boolean, passwordValid: Boolean) {
        errorText = errorMessage
        isEmailError = !emailValid
        isPasswordError = !passwordValid
    }

    fun resetError() {
        errorText = ""
        isEmailError = false
        isPasswordError = false
    }
}
