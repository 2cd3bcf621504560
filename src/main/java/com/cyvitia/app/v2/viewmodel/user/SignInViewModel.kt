/*
 * Runs sign-in through AmplifyClient for email and password, Google, SMS MFA and the new-password
 * step, and reports each outcome as a SignInState on one StateFlow. Email sign-in first validates
 * both fields locally. It then sorts a result that is not yet signed in by its next step: an
 * invitee confirmation, an SMS verification, or an unknown failure. Every catch passes the error
 * to handleAuthError, whose callback gets a cognito error carrying a code, message and reason; the
 * callback then maps selected codes to a sign-out, a code resend or an Unverified state. A
 * successful sign-in refreshes the session, and the email and Google paths also store the provider
 * name in the app data store.
 */
package com.cyvitia.app.v2.viewmodel.user

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.cyvitia.app.R
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.checkExpiredTokenForTimestamp
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.constant.AwsConstants
import com.cyvitia.app.v2.constant.ErrorConstants
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.FormatErrorUtils
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.data.source.local.constant.AppDataKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Only the email sign-in coroutine runs on the injected dispatcher; every other launch in this
 * class uses Dispatchers.IO.
 */
class SignInViewModel(
    application: Application,
    private val dispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    /**
     * Single source of UI state, starting at Idle. Several coroutines may write to it, and
     * whichever update runs last is what collectors see.
     */
    private val _uiState = MutableStateFlow<SignInState>(SignInState.Idle)
    val uiState: StateFlow<SignInState>
        get() = _uiState.asStateFlow()

    /**
     * These flags persist across calls and are overwritten on each attempt: the validity flags by
     * checkEmail and checkPassword, the step flags by checkForSignInStep.
     */
    private var isEmailValid = false
    private var isPasswordValid = false
    private var needMfa = false
    private var isInvitee = false

    fun resetUiState() {
        _uiState.update { SignInState.Idle }
    }

    /**
     * Loading is published first, and each validation step may overwrite it. Password is checked
     * before email, so with a bad email and a bad password the email Failure is written last and
     * is the one that stays.
     */
    fun signIn(email: String, password: String, autoSignIn: Boolean = false) {
        _uiState.update { SignInState.Loading }
        checkPassword(password)
        checkEmail(email)
        // If either field fails, no network call is made and the state stays on the validation
        // Failure.
        if (isEmailValid && isPasswordValid) {
            viewModelScope.launch(dispatcher) {
                try {
                    val signInResult = AmplifyClient.signIn(
                        email, password
                    )
                    if (signInResult.isSignedIn) {
                        AmplifyClient.updateSession()
                        // Launches its own write and does not wait for it, so Success can be
                        // published before the provider name is stored.
                        recordIdProvider("cognito")
                        _uiState.update { SignInState.Success(autoSignIn) }
                    } else {
                        // The next step is a single value, so isInvitee and needMfa can never both
                        // be true after this call.
                        checkForSignInStep(signInResult.nextStep.signInStep)
                        if (isInvitee) {
                            // The password the user just typed is submitted again as the answer to
                            // the new-password step.
                            signInAsInvitee(password, autoSignIn)
                        }
                        if (needMfa) {
                            // The delivery details may be null, in which case Verification carries
                            // a null destination.
                            val mfaDestination = signInResult.nextStep.codeDeliveryDetails?.destination
                            _uiState.update { SignInState.Verification(mfaDestination) }
                        }
                        // Any other next step ends as the generic unknown-error Failure.
                        if (!isInvitee && !needMfa) {
                            _uiState.update { unknownFailure() }
                        }
                    }
                } catch (error: Exception) {
                    // A tracking event tagged with source SignIn is built with the error code,
                    // message and reason before the code is mapped to a state.
                    handleAuthError(error) { cognitoError ->
                        checkExpiredTokenForTimestamp(cognitoError)
                        TrackBuilder.Builder(TrackType.ACTION, "fetch auth session")
                            .result("Fail").source("SignIn").code(cognitoError.code)
                            .message(cognitoError.message).reason(cognitoError.reason).build()
                        when (cognitoError.code) {
                            ErrorConstants.ERROR_CODE_USER_SINGED_IN -> {
                                // The user is signed out first, and the server message is then
                                // shown as a Failure so the user can try again.
                                signOutForSignedInUser(cognitoError.message)
                            }
                            ErrorConstants.ERROR_CODE_EMAIL_UNCONFIRMED -> {
                                // For an unconfirmed email, a new sign-up code is sent and the
                                // state becomes Unverified instead of Failure.
                                resendEmailVerificationCode(email)
                            }
                            else -> {
                                _uiState.update { SignInState.Failure(cognitoError.message) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike signIn, no local validation is done here; the authSignIn flag is passed through
     * unchanged into Success.
     */
    fun signInWithGoogle(callingActivity: Activity, authSignIn: Boolean = false) {
        _uiState.update { SignInState.Loading }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val signInResult = AmplifyClient.signInWithGoogle(callingActivity)
                if (signInResult.isSignedIn) {
                    AmplifyClient.updateSession()
                    recordIdProvider("google")
                    _uiState.update { SignInState.Success(authSignIn) }
                } else {
                    _uiState.update { unknownFailure() }
                }
            } catch (error: Exception) {
                handleAuthError(error) { cognitoError ->
                    checkExpiredTokenForTimestamp(cognitoError)
                    TrackBuilder.Builder(TrackType.ACTION, "fetch auth session")
                        .result("Fail").source("GoogleSignIn").code(cognitoError.code)
                        .message(cognitoError.message).reason(cognitoError.reason).build()
                    when (cognitoError.code) {
                        ErrorConstants.ERROR_CODE_USER_SINGED_IN -> {
                            signOutForSignedInUser(cognitoError.message)
                        }
                        ErrorConstants.ERROR_CODE_EMAIL_UNCONFIRMED -> {
                            // Unlike the email flow, code 9537 here resends nothing and only marks
                            // the state Unverified for an OAuth account.
                            _uiState.update { SignInState.Unverified(useOauth = true) }
                        }
                        else -> {
                            _uiState.update { SignInState.Failure(cognitoError.message) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the SMS code as the confirmation answer. On success it publishes Success(false) and
     * does not record an identity provider.
     */
    fun signInWithMfa(smsCode: String) {
        _uiState.update { SignInState.Loading }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val signInResult = AmplifyClient.confirmSignIn(smsCode)
                if (signInResult.isSignedIn) {
                    AmplifyClient.updateSession()
                    _uiState.update { SignInState.Success(false) }
                } else {
                    _uiState.update { unknownFailure() }
                }
            } catch (error: Exception) {
                handleAuthError(error) { cognitoError ->
                    checkExpiredTokenForTimestamp(cognitoError)
                    TrackBuilder.Builder(TrackType.ACTION, "fetch auth session")
                        .result("Fail").source("MFASignIn").code(cognitoError.code)
                        .message(cognitoError.message).reason(cognitoError.reason).build()
                    _uiState.update { SignInState.Failure(cognitoError.message) }
                }
            }
        }
    }

    /**
     * Does not publish Loading itself, because signIn has already set it before calling this.
     */
    internal fun signInAsInvitee(password: String, autoSignIn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val signInResult = AmplifyClient.confirmSignIn(
                    password
                )
                if (signInResult.isSignedIn) {
                    AmplifyClient.updateSession()
                    _uiState.update { SignInState.Success(autoSignIn) }
                } else {
                    _uiState.update { unknownFailure() }
                }
            } catch (error: Exception) {
                handleAuthError(error) { cognitoError ->
                    checkExpiredTokenForTimestamp(cognitoError)
                    TrackBuilder.Builder(TrackType.ACTION, "fetch auth session")
                        .result("Fail").source("InviteeSignIn").code(cognitoError.code)
                        .message(cognitoError.message).reason(cognitoError.reason).build()
                    _uiState.update { SignInState.Failure(cognitoError.message) }
                }
            }
        }
    }

    /**
     * On success the state becomes Unverified with its default arguments. A failed resend becomes
     * a Failure with no tracking event.
     */
    private fun resendEmailVerificationCode(signInEmail: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AmplifyClient.resendSignUpCode(signInEmail)
                _uiState.update { SignInState.Unverified() }
            } catch (error: Exception) {
                handleAuthError(error) { cognitoError ->
                    _uiState.update {
                        SignInState.Failure(cognitoError.message)
                    }
                }
            }
        }
    }

    /**
     * The Failure carries the message from the original sign-in error, not from the sign-out, so
     * the user sees why the attempt was refused.
     */
    private fun signOutForSignedInUser(failureMessage: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AmplifyClient.signOut(false)
                _uiState.update { SignInState.Failure(failureMessage) }
            } catch (error: Exception) {
                handleAuthError(error) { cognitoError ->
                    _uiState.update {
                        SignInState.Failure(cognitoError.message)
                    }
                }
            }
        }
    }

    /**
     * Builds its message from a string resource, so the text follows the app's locale.
     */
    private fun unknownFailure() =
        SignInState.Failure(getApplication<Application>().getString(R.string.general_unknown_error))

    /**
     * Both flags are reassigned on every call, so a step from an earlier attempt cannot carry over
     * into a later one.
     */
    private fun checkForSignInStep(authSignInStep: AuthSignInStep) {
        isInvitee = (authSignInStep == AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD)
        needMfa = (authSignInStep == AuthSignInStep.CONFIRM_SIGN_IN_WITH_SMS_MFA_CODE)
    }

    /**
     * An empty error string from the formatter means the email is valid.
     */
    private fun checkEmail(email: String) {
        val emailError = FormatErrorUtils.checkEmailFormat(getApplication(), email)
        isEmailValid = emailError.isEmpty()
        if (emailError.isNotEmpty()) {
            // The second argument is the email validity flag, which is false whenever this branch
            // runs.
            _uiState.update { SignInState.Failure(emailError, isEmailValid) }
        }
    }

    private fun checkPassword(password: String) {
        // Validated against AwsConstants.OLD_PASSWORD_LENGTH rather than a new-password rule.
        val passwordError = FormatErrorUtils.checkPasswordFormat(
            getApplication(), password, AwsConstants.OLD_PASSWORD_LENGTH
        )
        isPasswordValid = passwordError.isEmpty()
        if (passwordError.isNotEmpty()) {
            // isPasswordValid is always false here, so the failure marks the password invalid.
            _uiState.update { SignInState.Failure(passwordError, isPasswordValid = isPasswordValid) }
        }
    }

    /**
     * The ID_PROVIDER value written here is "cognito" from the email path or "google" from the
     * Google path.
     */
    private fun recordIdProvider(idProvider: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val appDataStore = AppDataHelper.getDataStore(getApplication())
            appDataStore.writeValue(AppDataKey.ID_PROVIDER, idProvider)
        }
    }

}
