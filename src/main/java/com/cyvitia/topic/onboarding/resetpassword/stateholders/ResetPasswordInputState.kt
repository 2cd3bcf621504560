/*
 * Holds the email typed on the reset-password screen and its error message as Compose snapshot
 * state. The button flag is derived from the email, typing clears any error, and the caller shows
 * errors through setErrorMessage.
 */
package com.cyvitia.topic.onboarding.resetpassword.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class ResetPasswordInputState internal constructor() {

    private val emailState = mutableStateOf("")
    private val buttonEnabledState = derivedStateOf { isButtonEnabled(this) }
    private val errorTextState = mutableStateOf("")

    /**
     * isBlank is also true for an empty string, so both "" and "   " disable the button.
     */
    private fun isButtonEnabled(state: ResetPasswordInputState): Boolean =
        state.email.isNotEmpty() && !state.email.isBlank()
    internal val buttonEnabled: Boolean
        get() = buttonEnabledState.value

    internal val email: String
        get() = emailState.value
    internal val errorText: String
        get() = errorTextState.value

    private fun setEmail(email: String) {
        emailState.value = email
    }
    private fun setErrorText(errorText: String) {
        errorTextState.value = errorText
    }

    /**
     * Input is stored unfiltered, and every edit clears the shown error.
     */
    internal fun onInputValueChange(input: String) {
        setEmail(input)
        setErrorText("")
    }

    fun setErrorMessage(message: String) {
        setErrorText(message)
    }
}

@Composable
fun rememberResetPasswordInputState(): ResetPasswordInputState {
    // No keys, so the same instance survives recomposition until this call leaves the composition.
    return remember { ResetPasswordInputState() }
}
