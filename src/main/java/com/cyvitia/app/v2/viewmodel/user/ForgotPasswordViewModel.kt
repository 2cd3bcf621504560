/*
 * Drives a two-step password reset. sendVerificationCode checks the email and asks AmplifyClient
 * to start a reset. Once Amplify reports the code-confirmation step, it stores the email and posts
 * codeSent. resetPassword then validates the new password pair and confirms the reset with that
 * stored email and the user's code, posting passwordReset on success. Every call first resets the
 * inherited actionButtonEnable, loading and errorMessage values and updates them again on
 * validation failure and on each remote success or error. Each remote attempt is tracked as Ok or
 * Fail.
 */
package com.cyvitia.app.v2.viewmodel.user

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amplifyframework.auth.result.step.AuthResetPasswordStep
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.constant.AwsConstants
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(application: Application) : AccountViewModel(application) {

    /**
     * Written only by checkPassword and read straight after it in resetPassword, so it always
     * reflects the latest pair checked.
     */
    private var isPasswordValid = false
    /**
     * Set only after Amplify confirms a code was sent, so later confirmations and resends go to
     * that same address. While it is null, resetPassword and resendVerificationCode make no remote
     * call.
     */
    private var userEmail: String? = null

    // LiveData para controlar el estado del restablecimiento de contraseña
    private val _passwordReset = MutableLiveData<Boolean>()
    val passwordReset: LiveData<Boolean> get() = _passwordReset

    // LiveData para controlar si el código de verificación fue enviado
    private val _codeSent = MutableLiveData<Boolean>()
    val codeSent: LiveData<Boolean> get() = _codeSent

    // LiveData que indica si se está reenviando el código de verificación
    private val _codeResent= MutableLiveData<Boolean>(false)
    val codeResent: LiveData<Boolean> get() = _codeResent

    /**
     * Both rules must hold. For example, a new password of valid length with a differing
     * confirmation still leaves isPasswordValid false.
     */
    private fun checkPassword(newPassword: String, confirmedPassword: String) {
        val validPassword = validPassword(newPassword, AwsConstants.NEW_PASSWORD_LENGTH)
        val validPasswordMatches = validPasswordMatches(newPassword, confirmedPassword)
        isPasswordValid = validPassword && validPasswordMatches
    }

    fun resendVerificationCode() {
        actionButtonEnable.postValue(true)
        errorMessage.postValue(null)
        // Does nothing beyond clearing the error when no email has been stored by an earlier
        // successful send.
        userEmail?.also {
            _codeResent.postValue(true)
            sendVerificationCode(it, true)
        }
    }

    // Método para confirmar el restablecimiento de la contraseña con el código de verificación
    fun resetPassword(
        verificationCode: String,
        newPassword: String,
        confirmedPassword: String
    ) {
        actionButtonEnable.postValue(false)
        errorMessage.postValue(null)
        loading.postValue(true)

        // Must run before the branch, because isPasswordValid is updated only here.
        checkPassword(newPassword, confirmedPassword)
        if (isPasswordValid) {
            val track = TrackBuilder.Builder(TrackType.ACTION, "click reset password")
            userEmail?.also {
                // The work runs on the IO dispatcher, which is why every LiveData update in it
                // uses postValue rather than setValue.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // Llamar a Amplify para confirmar el restablecimiento
                        AmplifyClient.verifyResetPassword(
                            email = it,
                            newPassword = newPassword,
                            verificationCode = verificationCode
                        )
                        // Si la confirmación es exitosa, notificar a la UI
                        loading.postValue(false)
                        _passwordReset.postValue(true)
                        track.result("Ok")
                            .build()
                    } catch (error: Exception) {
                        actionButtonEnable.postValue(true)
                        loading.postValue(false)
                        // The same code, message and reason shown to the user through errorMessage
                        // are also recorded on the Fail track.
                        handleAuthError(error = error) {
                            errorMessage.postValue(message)
                            track.result("Fail")
                                .code(code)
                                .message(message)
                                .reason(reason)
                                .build()
                        }
                    }
                }
            }
        } else {
            actionButtonEnable.postValue(true)
            loading.postValue(false)
        }
    }

    // Método para enviar código de restablecimiento al correo del usuario
    fun sendVerificationCode(email: String, resend: Boolean = false) {
        actionButtonEnable.postValue(false)
        errorMessage.postValue(null)
        loading.postValue(true)

        if (validEmail(email)) {
            val track = TrackBuilder.Builder(TrackType.ACTION, "click to get verification code")
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Llamar a Amplify para iniciar el restablecimiento de contraseña
                    val resetPassword = AmplifyClient.resetPassword(email)
                    // Verificar si el código fue enviado
                    if (resetPassword.nextStep.resetPasswordStep == AuthResetPasswordStep.CONFIRM_RESET_PASSWORD_WITH_CODE) {
                        // Se envió el código
                        userEmail = email
                        loading.postValue(false)
                        _codeSent.postValue(true)
                        if (resend) {
                            _codeResent.postValue(false)
                        }
                        track.result("Ok")
                            .build()
                    }
                } catch (error: Exception) {
                    actionButtonEnable.postValue(true)
                    loading.postValue(false)
                    handleAuthError(error = error) {
                        errorMessage.postValue(message)
                        track.result("Fail")
                            .code(code)
                            .message(message)
                            .reason(reason)
                            .build()
                    }
                }
            }
        } else {
            // An invalid email skips the remote call and restores the button so the user can
            // correct the input.
            actionButtonEnable.postValue(true)
            loading.postValue(false)
        }
    }
}
