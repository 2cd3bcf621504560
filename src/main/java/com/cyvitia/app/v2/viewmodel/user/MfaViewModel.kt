/*
 * Backs the multi-factor authentication setup screen: it turns MFA on or off, sets and verifies
 * the phone number for codes, resends codes, and shows a masked trusted number. Each server call
 * runs in viewModelScope on Dispatchers.IO through AmplifyClient, and results reach the UI only
 * through postValue on LiveData fields, plus a separate StateFlow for the code-entry state. The
 * usual order is updatePhoneNumber, then verifyVerificationCode, which on success calls
 * enableMfa(true); enableMfa then refreshes user details and the MFA setting. Failures are logged,
 * tracked and posted to errorMessage or errorResult.
 */
package com.cyvitia.app.v2.viewmodel.user

import android.app.Activity
import android.app.Application
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.R
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.AuthError
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MfaViewModel(
    application: Application
) : AndroidViewModel(application) {
    companion object {
        /**
         * Together with the end count, this sets the shortest length that gets masked; 2 + 4 = 6
         * matches the length check in getFormattedPhoneNumber.
         */
        private const val PHONE_FORMAT_SHOW_START_CHARS = 2
        private const val PHONE_FORMAT_SHOW_END_CHARS = 4
    }

    /**
     * Holds the code-entry state, starting at Idle; only cancelVerification and verifyInputCode
     * change it, and neither calls the server.
     */
    private val _uiState = MutableStateFlow<MfaState>(MfaState.Idle)
    
    val uiState: StateFlow<MfaState> = _uiState.asStateFlow()

    private val loading = MutableLiveData<Boolean>()

    // Masks the middle of the number, keeping only the first and last few characters visible
    private fun getFormattedPhoneNumber(phoneNumber: String): String {
        // Below 6 characters, the start and end slices would overlap, so the number is returned as
        // is. At exactly 6, the hidden length is 0 and the result equals the input.
        return if (phoneNumber.length < 6) {
            phoneNumber
        } else {
            val firstPart = phoneNumber.substring(0, PHONE_FORMAT_SHOW_START_CHARS)
            val lastPart =
                phoneNumber.substring(phoneNumber.length - PHONE_FORMAT_SHOW_END_CHARS, phoneNumber.length)
            // Example: "+15551234567" has 12 characters, so 12 - 2 - 4 = 6 stars, giving
            // "+1******4567".
            val hiddenPartLength = phoneNumber.length - PHONE_FORMAT_SHOW_START_CHARS - PHONE_FORMAT_SHOW_END_CHARS
            val hiddenPart = StringBuilder()
            for (i in 0 until hiddenPartLength) {
                hiddenPart.append("*")
            }
            firstPart + hiddenPart + lastPart
        }
    }

    private val showKeyboard = MutableLiveData<Boolean>()
    private val showLeaveFamily = MutableLiveData<Boolean>()

    val actionButtonEnable = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val errorResult = MutableLiveData<AuthError>()

    private val showBottomSheet = MutableLiveData<Boolean>()
    val mfaSwitchEnable = MutableLiveData<Boolean>()

    val updatedPhoneNumber = MutableLiveData<String>()
    private val mfaTrustedPhoneNumber = MutableLiveData<String>()

    val mfaVerificationCodeVerified = MutableLiveData<Boolean>()
    val mfaVerificationCodeResent = MutableLiveData<Boolean>()

    /**
     * postValue delivers on the main thread later, so observers see these defaults after
     * construction, not during it. errorMessage, errorResult, mfaSwitchEnable and the two code
     * flags get no default and stay unset until first posted.
     */
    init {
        loading.postValue(false)
        showKeyboard.postValue(true)
        showLeaveFamily.postValue(false)
        actionButtonEnable.postValue(false)
        showBottomSheet.postValue(false)
        updatedPhoneNumber.postValue("")
        mfaTrustedPhoneNumber.postValue("")
    }

    fun cancelVerification() {
        _uiState.update { MfaState.Cancel }
    }

    /**
     * Reads the stored user email and posts whether it counts as an invitee; an empty email always
     * posts false.
     */
    fun checkIsInvitee() {
        val userEmail = AmplifyDataHelper.getUserEmail()
        if (userEmail.isEmpty()) {
            showLeaveFamily.postValue(false)
        } else {
            // The check needs index greater than 0, so the domain must be preceded by at least one
            // character; an email that starts with it gives 0 and is not treated as an invitee.
            val isInvitee = userEmail.indexOf("@invitation.app.example") > 0
            showLeaveFamily.postValue(isInvitee)
        }
    }

    fun clickTroubleShooting() {
        // The keyboard is hidden before the bottom sheet is shown, so the two do not appear at the
        // same time.
        showKeyboard.postValue(false)
        showBottomSheet.postValue(true)
        TrackBuilder.Builder(TrackType.ACTION, "click MFA troubleshoot").build()
    }

    /**
     * Turning MFA off also sets the phone number to an empty string after the preference change;
     * if either call throws, the catch runs and nothing after it in the try does.
     */
    fun enableMfa(enable: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (enable) {
                    AmplifyClient.updateMfaPreference(true)
                } else {
                    AmplifyClient.updateMfaPreference(false)
                    AmplifyClient.updatePhoneNumber("")
                }
                // Both calls below launch their own coroutines and return at once, so the success
                // log, tracking and event below run without waiting for them. Their failures are
                // handled inside them and never reach this catch.
                updateCognitoUserDetail()
                updateMfaSetting()
                if (enable) {
                    LogUtil.appDebug(LogUtil.DebugTag.MFA, "turn on MFA successful")
                    trackTurnOnMfaSuccessful()
                    sendTurnOnMfaEmail()
                } else {
                    LogUtil.appDebug(LogUtil.DebugTag.MFA, "turn off MFA successful")
                    trackTurnOffMfaSuccessful()
                    sendTurnOffMfaEmail()
                }
            } catch (e: Exception) {
                // handleAuthError turns the exception into an error whose message the block reads.
                // The failure handlers post it and then re-read the MFA setting, so the switch
                // goes back to the server's value.
                handleAuthError(e) {
                    if (enable) {
                        turnOnMfaFailed(message)
                    } else {
                        turnOffMfaFailed(message)
                    }
                }
            }
        }
    }

    /**
     * Read-only view of the masked trusted number, exposed as MutableLiveData; updateMfaSetting is
     * the only writer besides init.
     */
    val trustedPhoneNumber: MutableLiveData<String>
        get() = mfaTrustedPhoneNumber

    fun resendVerificationCode() {
        // The button stays disabled while the request runs. On success it is not re-enabled here;
        // on failure it is re-enabled so the user can retry.
        loading.postValue(true)
        actionButtonEnable.postValue(false)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val codeDeliveryDetails = AmplifyClient.resendPhoneNumberSmsCode()
                LogUtil.appDebug(LogUtil.DebugTag.MFA, "resend verification code successful, phone=${codeDeliveryDetails.destination}")
                TrackBuilder.Builder(TrackType.ACTION, "get MFA code")
                    .result("Ok")
                    .source("MFASetup")
                    .type("resend")
                    .build()
                loading.postValue(false)
                mfaVerificationCodeResent.postValue(true)
            } catch (e: Exception) {
                LogUtil.appError(LogUtil.DebugTag.MFA, "resend verification code failed, message=${e.message}")
                TrackBuilder.Builder(TrackType.ACTION, "get MFA code")
                    .result("Fail")
                    .message(e.message)
                    .source("MFASetup")
                    .type("resend")
                    .build()
                loading.postValue(false)
                actionButtonEnable.postValue(true)
                // This overload of handleAuthError returns the mapped AuthError, and that value is
                // posted for the UI to show.
                errorResult.postValue(handleAuthError(e))
            }
        }
    }

    fun resetUpdatedPhoneNumber() {
        updatedPhoneNumber.postValue("")
    }

    fun showBottomSheet(): MutableLiveData<Boolean> = showBottomSheet

    fun showKeyboard(): MutableLiveData<Boolean> = showKeyboard
    fun showLeaveFamily(): MutableLiveData<Boolean> = showLeaveFamily

    fun showLoading(): MutableLiveData<Boolean> = loading


    /**
     * Builds and shows a one-button dialog from string resources; it needs an Activity context
     * because an AlertDialog cannot be shown from the Application this class holds.
     */
    fun showTooManyRequestDialog(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        val title = activity.resources.getString(R.string.mfa_error_cooldown_title)
        val message = activity.resources.getString(R.string.mfa_error_wrong_code_title)

        builder.setTitle(title)
        builder.setMessage(message)

        builder.setPositiveButton(activity.resources.getString(R.string.general_ok)) { dialog, _ ->
            dialog.dismiss()
        }

        builder.show()
    }

    /**
     * Runs on its own coroutine; on failure the block gets message, code and reason from
     * handleAuthError, re-enables the button, clears loading and posts the message.
     */
    fun updateCognitoUserDetail() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AmplifyClient.updateUserDetails()
            } catch (e: Exception) {
                handleAuthError(e) {
                    LogUtil.appError(LogUtil.DebugTag.ACCOUNT, "get user detail failed, message=$message")
                    actionButtonEnable.postValue(true)
                    loading.postValue(false)
                    errorMessage.postValue(message)
                    TrackBuilder.Builder(TrackType.ACTION, "fetch user detail")
                        .result("Fail")
                        .source("MFASetup")
                        .code(code)
                        .message(message)
                        .reason(reason)
                        .build()
                }
            }
        }
    }

    /**
     * Fetches the MFA preference first, so that isMfaEnabled and userPhoneNumber below read the
     * fresh state. Any exception leaves the switch shown as off.
     */
    fun updateMfaSetting() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AmplifyClient.fetchMfaPreference()
                if (AmplifyClient.isMfaEnabled()) {
                    mfaSwitchEnable.postValue(true)
                    // An empty number leaves the last posted trusted number in place instead of
                    // posting a blank or masked empty value.
                    if (AmplifyClient.userPhoneNumber.isNotEmpty()) {
                        mfaTrustedPhoneNumber.postValue(getFormattedPhoneNumber(AmplifyClient.userPhoneNumber))
                    }
                } else {
                    mfaSwitchEnable.postValue(false)
                }
            } catch (e: Exception) {
                mfaSwitchEnable.postValue(false)
            }
        }
    }

    /**
     * Records an EVENT-type track after MFA is turned off.
     */
    private fun sendTurnOffMfaEmail() {
        TrackBuilder.Builder(TrackType.EVENT, "MFA turn off success").build()
    }

    /**
     * Records an EVENT-type track after MFA is turned on.
     */
    private fun sendTurnOnMfaEmail() {
        TrackBuilder.Builder(TrackType.EVENT, "MFA turn on success").build()
    }

    fun updatePhoneNumber(countryCode: String, phoneNumber: String) {
        // Only one leading zero is dropped. Example: country code "44" and "07700900123" give
        // "+447700900123". The country code is used as given, so it must not carry its own "+".
        val newPhoneNumber = "+" + countryCode + phoneNumber.replace(Regex("^0"), "")
        // This is computed before the coroutine starts. When the new number equals the current
        // one, the number is first set to empty and then set again.
        val needResetPhoneNumber = (AmplifyClient.userPhoneNumber == newPhoneNumber)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (needResetPhoneNumber) {
                    AmplifyClient.updatePhoneNumber("")
                }
                val result = AmplifyClient.updatePhoneNumber(newPhoneNumber)
                // The button is enabled after any successful update, but updatedPhoneNumber is
                // posted only when the result carries code delivery details, and it holds their
                // destination.
                loading.postValue(false)
                actionButtonEnable.postValue(true)
                result.nextStep.codeDeliveryDetails?.let {
                    updatedPhoneNumber.postValue(it.destination)
                }
            } catch (e: Exception) {
                LogUtil.appError(LogUtil.DebugTag.MFA, "get verification code failed, message=${e.message}")
                loading.postValue(false)
                // Unlike the resend path, a failed update leaves the button disabled.
                actionButtonEnable.postValue(false)
                errorResult.postValue(handleAuthError(e))
            }
        }
    }

    private fun trackTurnOffMfaSuccessful() {
        TrackBuilder.Builder(TrackType.ACTION, "switch off MFA")
            .result("Ok")
            .build()
    }

    private fun trackTurnOnMfaSuccessful() {
        TrackBuilder.Builder(TrackType.ACTION, "switch on MFA")
            .result("Ok")
            .build()
    }

    /**
     * Posts the message, tracks the failure, then re-fetches the MFA setting so the switch shows
     * the server's state again.
     */
    private fun turnOffMfaFailed(errorMsg: String) {
        LogUtil.appError(LogUtil.DebugTag.MFA, "turn off MFA failed, message=$errorMsg")
        errorMessage.postValue(errorMsg)
        TrackBuilder.Builder(TrackType.ACTION, "switch off MFA")
            .result("Fail")
            .message(errorMsg)
            .build()
        updateMfaSetting()
    }

    /**
     * Same steps as turnOffMfaFailed, but tracked as a failed switch-on.
     */
    private fun turnOnMfaFailed(errorMsg: String) {
        LogUtil.appError(LogUtil.DebugTag.MFA, "turn on MFA failed, message=$errorMsg")
        errorMessage.postValue(errorMsg)
        TrackBuilder.Builder(TrackType.ACTION, "switch on MFA")
            .result("Fail")
            .message(errorMsg)
            .build()
        updateMfaSetting()
    }
    fun verifyInputCode(code: String) {
        _uiState.update { MfaState.Verifying(code) }
    }

    /**
     * Hides the keyboard and disables the button while the code is checked against the server.
     */
    fun verifyVerificationCode(code: String, source: String) {
        showKeyboard.postValue(false)
        loading.postValue(true)
        actionButtonEnable.postValue(false)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If verification throws, none of the success steps below run, so MFA is never
                // enabled with an unverified code.
                AmplifyClient.verifyPhoneNumber(code)
                loading.postValue(false)
                mfaVerificationCodeVerified.postValue(true)
                // enableMfa launches its own coroutine, so the log and tracking below run before
                // MFA is actually switched on.
                enableMfa(true)
                LogUtil.appDebug(LogUtil.DebugTag.MFA, "verify verification code successful")
                TrackBuilder.Builder(TrackType.ACTION, "verify MFA code")
                    .result("Ok")
                    .source(source)
                    .build()
            } catch (e: Exception) {
                LogUtil.appError(LogUtil.DebugTag.MFA, "verify verification code failed, message=${e.message}")
                loading.postValue(false)
                // The button is re-enabled and false is posted, so the screen can let the user
                // enter another code.
                actionButtonEnable.postValue(true)
                mfaVerificationCodeVerified.postValue(false)
                TrackBuilder.Builder(TrackType.ACTION, "verify MFA code")
                    .result("Fail")
                    .message(e.message)
                    .source(source)
                    .build()
            }
        }
    }
}
