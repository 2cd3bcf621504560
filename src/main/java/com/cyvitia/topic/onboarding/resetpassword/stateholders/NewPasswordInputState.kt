/*
 * Holds the reset-code and new-password form as Compose snapshot state, so composables that read
 * the internal getters recompose when a value changes. Input callbacks store values and clear the
 * error texts, and the button flag is derived from them. The caller sets error messages or calls
 * resetState to empty everything.
 */
package com.cyvitia.topic.onboarding.resetpassword.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.cyvitia.common.ui.component.CodeInputState
import com.cyvitia.common.ui.component.rememberCodeInputState

class NewPasswordInputState internal constructor(internal val codeInputState: CodeInputState) {

    private val codeState = mutableStateOf("")
    private val newPasswordState = mutableStateOf("")
    private val confirmedNewPasswordState = mutableStateOf("")

    /**
     * Recomputed only when a state it reads changes: the code input's completion flag and the two
     * passwords. The stored code string is not read, so onCodeInputDone does not affect this flag
     * by itself.
     */
    private val buttonEnabledState = derivedStateOf { isButtonEnabled(this) }
    private val codeErrorTextState = mutableStateOf("")
    private val passwordErrorTextState = mutableStateOf("")

    // Enabled once the code is complete and both passwords are at least 8 characters and match.
    private fun isButtonEnabled(state: NewPasswordInputState): Boolean =
        state.codeInputState.isInputDone &&
            state.newPassword.isNotEmpty() &&
            state.newPassword.length >= 8 &&
            state.confirmedNewPassword.isNotEmpty() &&
            state.confirmedNewPassword.length >= 8 &&
            state.newPassword == state.confirmedNewPassword

    internal val buttonEnabled: Boolean
        get() = buttonEnabledState.value

    internal val code: String
        get() = codeState.value
    internal val newPassword: String
        get() = newPasswordState.value
    internal val confirmedNewPassword: String
        get() = confirmedNewPasswordState.value
    internal val codeErrorText: String
        get() = codeErrorTextState.value
    internal val passwordErrorText: String
        get() = passwordErrorTextState.value

    private fun setCode(code: String) {
        codeState.value = code
    }
    private fun setNewPassword(newPassword: String) {
        newPasswordState.value = newPassword
    }
    private fun setConfirmedNewPassword(confirmedNewPassword: String) {
        confirmedNewPasswordState.value = confirmedNewPassword
    }
    private fun setCodeErrorText(errorText: String) {
        codeErrorTextState.value = errorText
    }
    private fun setPasswordErrorText(errorText: String) {
        passwordErrorTextState.value = errorText
    }

    /**
     * Stores the completed code as given, with no validation here.
     */
    internal fun onCodeInputDone(code: String) {
        setCode(code)
    }
    // Input longer than 20 characters is ignored.
    internal fun onNewPasswordInput(newPassword: String) {
        // Any password edit clears both error texts, including the code error, even when the edit
        // is rejected. For example, a 21-character input clears the errors but leaves the previous
        // password in place.
        setCodeErrorText("")
        setPasswordErrorText("")
        if (newPassword.length <= 20) setNewPassword(newPassword)
    }
    internal fun onConfirmedPasswordInput(confirmedNewPassword: String) {
        setCodeErrorText("")
        setPasswordErrorText("")
        if (confirmedNewPassword.length <= 20) setConfirmedNewPassword(confirmedNewPassword)
    }

    /**
     * Error texts set here stay until the next password edit or resetState, and onCodeInputDone
     * does not clear them.
     */
    fun setCodeErrorMessage(message: String) {
        setCodeErrorText(message)
    }
    fun setPasswordErrorMessage(message: String) {
        setPasswordErrorText(message)
    }

    /**
     * Afterwards newPassword is empty, so buttonEnabled reads false whatever the code input
     * reports.
     */
    fun resetState() {
        codeInputState.clearInput()
        setCode("")
        setNewPassword("")
        setConfirmedNewPassword("")
        setCodeErrorText("")
        setPasswordErrorText("")
    }
}

@Composable
fun rememberNewPasswordInputState(): NewPasswordInputState {
    // Created outside remember, but the remembered NewPasswordInputState keeps only the instance
    // passed in on the first composition.
    val codeInputState = rememberCodeInputState(6)
    return remember { NewPasswordInputState(codeInputState) }
}
