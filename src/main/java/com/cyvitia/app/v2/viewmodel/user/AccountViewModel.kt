/*
 * Keeps a signed-in account's UI state as LiveData and runs the account actions behind it: server
 * login, sign-out, account deletion, email and password changes, and a repeating user-detail
 * refresh. On a successful fetch, getUserDetail calls loginServer, then refreshUserProperties,
 * which updates tracking, third-party identities and rating preferences. signOut goes through
 * logoutServer, then resetLocalData, and only then to the Amplify sign-out. The push token stored
 * under "mobile_push_token" is written by updatePushToken and read by login, logout and delete, so
 * a missing token reaches those calls as whatever the preference helper returns. startPeriodTask
 * and stopPeriodTask own the one Timer field.
 */
package com.cyvitia.app.v2.viewmodel.user

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cloud.vellafen.cubo.camera.util.BroadcastUtil
import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.BadgeUtils
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.AuthError
import com.cyvitia.app.v2.auth.CSPPClient
import com.cyvitia.app.v2.auth.checkExpiredTokenForTimestamp
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.auth.shouldSignOut
import com.cyvitia.app.v2.constant.AwsConstants
import com.cyvitia.app.v2.constant.ErrorConstants
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.FormatErrorUtils
import com.cyvitia.app.v2.utils.LangUtils
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.data.source.local.constant.AppDataKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.segment.analytics.Analytics

import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

import io.branch.referral.Branch

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.json.JSONObject
import org.threeten.bp.Instant

import timber.log.Timber

import zendesk.core.AnonymousIdentity
import zendesk.core.ProviderStore
import zendesk.core.Zendesk

/**
 * Open so subclasses can override the period-task hooks. Every LiveData here is set with
 * postValue, so the methods can run on IO coroutines or repository callbacks. When several posts
 * happen before the main thread runs, observers only see the last one.
 */
@Suppress("ConstPropertyName")
open class AccountViewModel(internal val application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * Broadcast action that getUserDetail sends with the new access token in the "token"
         * extra.
         */
        const val ACTION_TOKEN_REFRESH = "AccountViewModel.token.refresh"
    }

    /**
     * Null when no periodic task is scheduled. startPeriodUpdateUserDetailsTask and
     * stopPeriodUpdateUserDetailsTask are the only code that sets it.
     */
    private var periodUpdateUserDetailsTaskTimer: Timer? = null

    val loading = MutableLiveData<Boolean>()
    val actionButtonEnable = MutableLiveData<Boolean>()
    /**
     * Nullable content despite the String type. init and several actions post null to clear it,
     * and the validators post CharSequence values into it through an unchecked cast.
     */
    val errorMessage = MutableLiveData<String>()
    val emailUpdated = MutableLiveData<Boolean>()
    val leaveFamilySuccessful = MutableLiveData<Boolean>()
    /**
     * Carries the screen to go to next: SIGNUP_DONE or HOME after login, WELCOME after local reset
     * and after some failures.
     */
    val navigator = MutableLiveData<NavigatorUtils.Navigator>()
    val supportCountLiveData = MutableLiveData<Int>()
    /**
     * Receives the fresh access token from getUserDetail, but only when that token is non-empty.
     */
    val tokenRefresh = MutableLiveData<String>()
    val accountIdProvider = MutableLiveData<String>()

    /**
     * Seeds the defaults: provider "" until readAccountIdProvider loads it, loading off, action
     * button disabled, no error.
     */
    init {
        accountIdProvider.postValue("")
        loading.postValue(false)
        actionButtonEnable.postValue(false)
        errorMessage.postValue(null)
    }

    /**
     * Used by refreshUserSessionWithCallback. Both methods are called on the IO dispatcher, not
     * the main thread.
     */
    interface RefreshUserSessionCallback {
        fun onSuccess()

        fun onFailed(message: String?)
    }

    /**
     * Returns the same loading LiveData object, not a snapshot of its value.
     */
    fun showLoading() = loading

    /**
     * Signs in to the cloud with the current Cognito user and the stored push token.
     */
    fun simpleLogin(source: String) {
        // Runs the package-level simpleLogin function, named in full, on IO. This path takes the
        // push token from AppDataHelper.localFCMToken rather than the "mobile_push_token"
        // preference.
        viewModelScope.launch(Dispatchers.IO) {
            com.cyvitia.app.v2.viewmodel.user.simpleLogin(
                CSPPClient,
                AmplifyDataHelper.getUserEmail(),
                AmplifyDataHelper.getUserId(),
                AppDataHelper.localFCMToken,
                this@AccountViewModel,
                source,
            )
        }
    }

    /**
     * Logs in to the app server with the Cognito user's email and id, then sends the screen to
     * SIGNUP_DONE or HOME. isSignUp also controls whether sign-up-only tracking and preference
     * writes happen.
     */
    private fun loginServer(isSignUp: Boolean) {
        val userEmail = AmplifyDataHelper.getUserEmail()
        val userId = AmplifyDataHelper.getUserId()
        // With no user id there is nothing to log in with, so this does an automatic sign-out
        // tagged "SignIn" instead.
        if (userId.isEmpty()) {
            signOut("SignIn", false, true)
            return
        }

        val tokenPush = CBSharedPreference.getStringValueFromPref(CuboApplication.instance, "mobile_push_token")
        RepositoryProvider.providerUserRepository().login(
            userEmail,
            userId,
            tokenPush,
            object : UserRepository.OnSignInListener {
                override fun onSuccess() {
                    // isSignUp is passed as the autoSignIn flag. When it is true, user properties
                    // are reset and stamped with a creation date, and "sign_up_time" is written.
                    refreshUserProperties(userId, tokenPush, isSignUp)
                    trackSignInSuccessful()

                    if (isSignUp) {
                        navigator.postValue(NavigatorUtils.Navigator.SIGNUP_DONE)
                    } else {
                        navigator.postValue(NavigatorUtils.Navigator.HOME)
                    }
                }

                // Re-enables the button and hides loading first. A null result leaves no error
                // message, only the reset UI.
                override fun onFailed(result: JSONObject?) {
                    actionButtonEnable.postValue(true)
                    loading.postValue(false)
                    result?.let { showServerErrorMessage(it) }
                }
            },
        )
    }

    /**
     * Turns the server's JSON error into an AuthError through handleAuthError, shows its message,
     * and tracks the failure with its code and reason.
     */
    private fun showServerErrorMessage(result: JSONObject) {
        val error = null.handleAuthError(result)
        errorMessage.postValue(error.message)
        trackSignInFailed(error)
    }

    /**
     * Clears every local trace of the user: Amplify data, device and user data, the Segment and
     * Branch identities, and the Zendesk identity. It also unregisters the push token from
     * Zendesk. Both logout callbacks call it, so local state is wiped even when the server logout
     * fails.
     */
    internal fun resetLocalData(token: String) {
        loading.postValue(false)
        // These are posted before the clearing starts, so the UI leaves the account screens
        // whatever the clearing does.
        navigator.postValue(NavigatorUtils.Navigator.WELCOME)

        AmplifyDataHelper.clearData()
        AppDataHelper.clearDeviceData()
        AppDataHelper.clearUserData(application)
        Analytics.with(CuboApplication.instance).reset()
        Branch.getInstance().logout()
        Zendesk.INSTANCE.setIdentity(AnonymousIdentity())

        // Uses the token read before the reset, because the caller reads it from preferences ahead
        // of clearUserData.
        unregisterZendesk(token)
    }

    fun readAccountIdProvider() {
        viewModelScope.launch(Dispatchers.IO) {
            // first() takes the current stored value once instead of keeping a collection running.
            // "cognito" is used when no provider was saved.
            val provider = AppDataHelper.getDataStore(application).readValue(
                AppDataKey.ID_PROVIDER,
                "cognito",
            ).first()

            accountIdProvider.postValue(provider)
        }
    }

    /**
     * Logs out on the server using the stored push token and resets local data on either outcome.
     * afterLogout runs last in both branches, so the Amplify sign-out that signOut passes in
     * always follows the local reset.
     */
    private fun logoutServer(
        trackSource: String?,
        autoSignOut: Boolean,
        afterLogout: () -> Unit,
    ) {
        val token = CBSharedPreference.getStringValueFromPref(CuboApplication.instance, "mobile_push_token")
        // autoSignOut only changes the event name, e.g. true gives "automatic logout" and false
        // gives "click logout".
        val eventName = if (autoSignOut) "automatic logout" else "click logout"

        RepositoryProvider.providerUserRepository().logout(
            token,
            object : UserRepository.OnSignOutListener {
                override fun onSuccess() {
                    resetLocalData(token)

                    LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "sign out account successful")
                    TrackBuilder.Builder(TrackType.ACTION, eventName)
                        .result("Ok")
                        .source(trackSource)
                        .build()

                    afterLogout()
                }

                override fun onFailed(
                    errorCode: Int,
                    errorMessage: String,
                ) {
                    LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "sign out account failed")

                    resetLocalData(token)

                    // This one exact server body is posted as a null error, so the user sees no
                    // message for it. Any other body is shown unchanged.
                    val message =
                        if (errorMessage == "{\"message\":\"Access token is missing from the header\"}") {
                            null
                        } else {
                            errorMessage
                        }
                    this@AccountViewModel.errorMessage.postValue(message)
                    TrackBuilder.Builder(TrackType.ACTION, eventName)
                        .result("Fail")
                        .source(trackSource)
                        .code(errorCode)
                        .message(errorMessage)
                        .build()

                    afterLogout()
                }
            },
        )
    }

    /**
     * Skipped when Zendesk has no provider or the token is empty, so there is nothing to
     * unregister. The outcome is only logged and never reaches the UI.
     */
    private fun unregisterZendesk(token: String) {
        // Unregister Zendesk
        val zendesk = Zendesk.INSTANCE
        val provider: ProviderStore? = zendesk.provider()
        if (provider != null && token.isNotEmpty()) {
            provider
                .pushRegistrationProvider()
                .unregisterDevice(
                    object : ZendeskCallback<Void?>() {
                        override fun onSuccess(response: Void?) {
                            LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "unregister fcm token on zendesk successful")
                        }

                        override fun onError(errorResponse: ErrorResponse) {
                            LogUtil.appError(
                                LogUtil.DebugTag.ACCOUNT,
                                "unregister fcm token on zendesk failed, message=${errorResponse.reason}",
                            )
                        }
                    },
                )
        }
    }

    /**
     * Sends the user's id, email and app language as tracking user properties. Does nothing when
     * the id is empty.
     */
    private fun updateUserProperties(isCreateAccount: Boolean) {
        val userEmail = AmplifyDataHelper.getUserEmail()
        val userId = AmplifyDataHelper.getUserId()

        if (userId.isNotEmpty()) {
            // For a new account the earlier properties are reset before the new set is sent, so
            // values from a previous user do not carry over.
            if (isCreateAccount) {
                TrackingManager.resetUserProperty()
            }

            val track =
                Track().apply {
                    put("user_id", userId)
                    put("email", userEmail)
                    put("lang", LangUtils.getAppLanguage())
                    if (isCreateAccount) {
                        put("Account create date", CBTimeUtils.getLocalDateTimeUTC())
                    }
                }

            TrackingManager.trackUserProperty(userId, track)
        }
    }

    /**
     * Checks the session at startup by fetching user details. Both callbacks run on the IO
     * dispatcher. Note that onSuccess is also called after a failure when shouldSignOut() is
     * false, so only a sign-out-worthy error reaches onFailed.
     */
    fun getUserDetailToCheckCurrentSession(
        onSuccess: () -> Unit,
        onFailed: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AmplifyClient.updateUserDetails()
                onSuccess()
            } catch (error: Exception) {
                LogUtil.appError(
                    LogUtil.DebugTag.ACCOUNT,
                    "get user detail for current session failed, message=${error.message}",
                )
                // Inside this block, code, message and reason come from the error handled by
                // handleAuthError.
                error.handleAuthError {
                    TrackBuilder.Builder(TrackType.ACTION, "fetch user detail")
                        .result("Fail")
                        .source("getUserDetailToCheckCurrentSession")
                        .code(code)
                        .message(message)
                        .reason(reason)
                        .build()

                    // Starts an automatic sign-out tagged "Splash" before reporting the failure.
                    // The sign-out itself runs in its own coroutine.
                    if (shouldSignOut()) {
                        signOut("Splash", false, true)
                        onFailed()
                    } else {
                        onSuccess()
                    }
                }
            }
        }
    }

    /**
     * Asks Amplify to refresh the auth session and reports the result to an optional callback on
     * the IO dispatcher.
     */
    fun refreshUserSessionWithCallback(
        source: String,
        callback: RefreshUserSessionCallback?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AmplifyClient.updateSession()
                callback?.onSuccess()
            } catch (error: Exception) {
                // Runs checkExpiredTokenForTimestamp and tracks the failure before the callback
                // hears about it.
                error.handleAuthError {
                    checkExpiredTokenForTimestamp()

                    TrackBuilder.Builder(TrackType.ACTION, "fetch auth session")
                        .result("Fail")
                        .source(source)
                        .code(code)
                        .message(message)
                        .reason(reason)
                        .build()
                }

                // Passes the raw exception message, which may be null, not the message built by
                // handleAuthError.
                callback?.onFailed(error.message)
            }
        }
    }

    /**
     * Deletes the account on the server, then signs out of Amplify and clears local data. Loading
     * is turned on at once and stays on along the success path, where resetLocalData turns it off.
     */
    fun deleteAccount(source: String) {
        loading.postValue(true)

        val userId = AmplifyDataHelper.getUserId()
        val userEmail = AmplifyDataHelper.getUserEmail()
        // Both the id and the email must be present. Otherwise no request is sent and a generic
        // unknown-error message is shown.
        if (userId.isNotEmpty() && userEmail.isNotEmpty()) {
            RepositoryProvider.providerUserRepository().deleteAccount(
                userEmail,
                userId,
                object : UserRepository.OnSignOutListener {
                    override fun onSuccess() {
                        // Opens a new coroutine because the callback is a plain function but
                        // AmplifyClient.signOut has to be called from a coroutine. The local
                        // sign-out (false, not global) comes before the reset.
                        viewModelScope.launch(Dispatchers.IO) {
                            AmplifyClient.signOut(false)
                            LogUtil.appDebug(
                                LogUtil.DebugTag.ACCOUNT,
                                "delete account successful, userId=$userId",
                            )
                            val token =
                                CBSharedPreference.getStringValueFromPref(
                                    CuboApplication.instance,
                                    "mobile_push_token",
                                )
                            resetLocalData(token)

                            TrackBuilder.Builder(TrackType.ACTION, "click delete account")
                                .result("Ok")
                                .source(source)
                                .build()
                        }
                    }

                    override fun onFailed(
                        errorCode: Int,
                        errorMessage: String,
                    ) {
                        LogUtil.appError(
                            LogUtil.DebugTag.ACCOUNT,
                            "delete account failed, message=$errorMessage",
                        )

                        loading.postValue(false)
                        this@AccountViewModel.errorMessage.postValue(errorMessage)
                        // A failed deletion still sends the user to WELCOME, as leaveFamily does
                        // on failure.
                        navigator.postValue(NavigatorUtils.Navigator.WELCOME)

                        TrackBuilder.Builder(TrackType.ACTION, "click delete account")
                            .source(source)
                            .result("Fail")
                            .code(errorCode)
                            .message(errorMessage)
                            .build()
                    }
                },
            )
        } else {
            loading.postValue(false)
            errorMessage.postValue(
                CuboApplication.instance.resources.getString(R.string.general_unknown_error),
            )
        }
    }

    /**
     * Shows loading and runs the logout on IO. globalSignOut is passed only to the final
     * AmplifyClient.signOut, and autoSignOut only picks the tracked event name.
     */
    fun signOut(
        trackSource: String?,
        globalSignOut: Boolean = false,
        autoSignOut: Boolean = false,
    ) {
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The lambda runs after the server outcome and local reset, and starts a separate
                // coroutine for the Amplify sign-out.
                logoutServer(trackSource, autoSignOut) {
                    viewModelScope.launch(Dispatchers.IO) {
                        AmplifyClient.signOut(globalSignOut)
                    }
                }
            } catch (error: Exception) {
                // Reached only when logoutServer throws while it runs. Failures reported through
                // its listener are handled inside logoutServer and never come here.
                loading.postValue(false)
                actionButtonEnable.postValue(true)
                error.handleAuthError {
                    errorMessage.postValue(message)

                    val eventName = if (autoSignOut) "automatic logout" else "click logout"
                    TrackBuilder.Builder(TrackType.ACTION, eventName)
                        .result("Fail")
                        .source(trackSource)
                        .code(code)
                        .message(message)
                        .reason(reason)
                        .build()
                }
            }
        }
    }

    /**
     * Builds a sign-in failure EVENT from the AuthError's code, message and reason.
     */
    private fun trackSignInFailed(error: AuthError) {
        TrackBuilder.Builder(TrackType.EVENT, "sign in failed")
            .code(error.code)
            .message(error.message)
            .reason(error.reason)
            .build()
    }

    internal fun trackSignInSuccessful() {
        TrackBuilder.Builder(TrackType.EVENT, "sign in success")
            .build()
    }

    /**
     * Asks Firebase for the current messaging token and saves it under "mobile_push_token", the
     * key that login, logout and delete read. The outcome is tracked either way.
     */
    fun updatePushToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // On failure nothing is written, so the previously stored token stays in use.
                    trackGetFCMTokenResult("fail", task.exception.toString())
                    return@addOnCompleteListener
                }

                trackGetFCMTokenResult("success", "")

                val token = task.result
                CBSharedPreference.writeStringValueToPref(application, "mobile_push_token", token)
                LogUtil.appDebug(LogUtil.DebugTag.FCM, "refresh fcm token, token=$token")
            }
    }

    /**
     * reason is added only when non-empty, so a success, which passes "", carries just the result.
     */
    private fun trackGetFCMTokenResult(
        result: String,
        reason: String,
    ) {
        val builder =
            TrackBuilder.Builder(TrackType.EVENT, "get fcm token")
                .result(result)
        val msg = reason
        if (msg.isNotEmpty()) {
            builder.reason(msg)
        }
        builder.build()
    }

    /**
     * Hands the push token to tracking, then updates user properties. fromSignIn decides whether
     * they are treated as a new account.
     */
    private fun trackUserProperties(
        token: String,
        fromSignIn: Boolean,
    ) {
        TrackingManager.putDeviceToken(token)
        updateUserProperties(fromSignIn)
    }

    /**
     * Runs after a successful server login. It updates tracking, registers Crashlytics and
     * Zendesk, and updates rating preferences, all with the same token and flag.
     */
    fun refreshUserProperties(
        userId: String,
        savedToken: String,
        autoSignIn: Boolean,
    ) {
        trackUserProperties(savedToken, autoSignIn)
        registerThirdPartyLibrary(userId, savedToken)
        updateUserPreference(autoSignIn)
    }

    /**
     * Does nothing when no email is stored, because the Zendesk identity is built from the email.
     */
    private fun registerThirdPartyLibrary(
        userId: String,
        tokenPush: String,
    ) {
        val userEmail = AmplifyDataHelper.getUserEmail()
        if (userEmail.isNotEmpty()) {
            // Register Crashlytics
            FirebaseCrashlytics.getInstance().setUserId(userId)

            // Register Zendesk
            registerZendesk(userEmail, tokenPush)
        }
    }

    private fun registerZendesk(
        account: String,
        tokenPush: String,
    ) {
        // The email is used as both the name and the email identifier of an anonymous Zendesk
        // identity.
        val identity =
            AnonymousIdentity.Builder()
                .withNameIdentifier(account)
                .withEmailIdentifier(account)
                .build()
        val zendesk = Zendesk.INSTANCE
        zendesk.setIdentity(identity)

        val provider: ProviderStore? = zendesk.provider()
        // The identity is set every time. Push registration happens only when there is a provider
        // and a non-empty token, and its outcome is only logged.
        if (provider != null && tokenPush.isNotEmpty()) {
            provider
                .pushRegistrationProvider()
                .registerWithDeviceIdentifier(
                    tokenPush,
                    object : ZendeskCallback<String?>() {
                        override fun onSuccess(result: String?) {
                            LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "register fcm token on zendesk successful")
                        }

                        override fun onError(errorResponse: ErrorResponse) {
                            LogUtil.appError(
                                LogUtil.DebugTag.ACCOUNT,
                                "register fcm token on zendesk failed, message=${errorResponse.reason}",
                            )
                        }
                    },
                )
        }
    }

    /**
     * Counts one more app open toward the rating prompt, e.g. a stored 4 becomes 5, and resets the
     * base time to now on every call. The sign-up time is written only when fromSignIn is true.
     */
    private fun updateUserPreference(fromSignIn: Boolean) {
        // Update open times
        val openTimes =
            CBSharedPreference.getLongValueFromPref(
                application,
                "ask_for_rating_app_open_times_times",
            )
        CBSharedPreference.writeLongValueToPref(
            application,
            "ask_for_rating_app_open_times_times",
            openTimes + 1,
        )
        // Update base time
        CBSharedPreference.writeLongValueToPref(
            application,
            "ask_for_rating_first_app_opened_date",
            Instant.now().toEpochMilli(),
        )

        if (fromSignIn) {
            CBSharedPreference.writeStringValueToPref(
                application,
                "sign_up_time",
                CBTimeUtils.getLocalDateTimeUTC(),
            )
        }
    }

    /**
     * Turns loading on and refreshes the push token. Nothing here turns loading off again, so that
     * is left to whatever reacts next.
     */
    fun checkUser() {
        loading.postValue(true)
        updatePushToken()
    }

    // The format checks return a CharSequence, which is posted as is
    @Suppress("UNCHECKED_CAST")
    fun validEmail(email: String): Boolean {
        // An empty result means the email format is acceptable. Otherwise the error is posted and
        // false is returned.
        val errorEmail = FormatErrorUtils.checkEmailFormat(application, email)
        if (errorEmail.isNotEmpty()) {
            (errorMessage as MutableLiveData<CharSequence?>).postValue(errorEmail)
            return false
        }
        return true
    }

    /**
     * passwordLength is passed to the format check, which lets the caller use different limits for
     * old and new passwords.
     */
    @Suppress("UNCHECKED_CAST")
    fun validPassword(
        password: String,
        passwordLength: Int,
    ): Boolean {
        val errorMessages = FormatErrorUtils.checkPasswordFormat(application, password, passwordLength)
        if (errorMessages.isNotEmpty()) {
            (errorMessage as MutableLiveData<CharSequence?>).postValue(errorMessages)
            return false
        }
        return true
    }

    /**
     * Posts the mismatch text and returns false when checkPasswordMatches reports a problem.
     */
    @Suppress("UNCHECKED_CAST")
    fun validPasswordMatches(
        password: String,
        confirmPassword: String,
    ): Boolean {
        val errorMessages = FormatErrorUtils.checkPasswordMatches(application, password, confirmPassword)
        if (errorMessages.isNotEmpty()) {
            (errorMessage as MutableLiveData<CharSequence?>).postValue(errorMessages)
            return false
        }
        return true
    }

    /**
     * Clears the support badge count shown by observers. The broadcast badge is not touched.
     */
    fun clearSupportCount() {
        supportCountLiveData.postValue(0)
    }

    /**
     * Fetches the profile only to read the support ticket count. It posts the count and broadcasts
     * it through the given context. The post and alert counts are ignored.
     */
    fun getUserProfile(baseActivity: Context) {
        RepositoryProvider.providerUserRepository().getUserProfile(object : UserRepository.OnProfileListener {
            override fun onError(error: String) {
                Timber.e(error, "Update support ticket badge failed")
            }

            override fun onGetBadgeCount(postCount: Int, alertCount: Int, supportCount: Int) {
                supportCountLiveData.postValue(supportCount)
                BadgeUtils.broadcastSupportBadgeCount(baseActivity, supportCount)
            }
        })
    }

    /**
     * Deletes the invitation for this device so the user leaves its family. Success and failure
     * both turn loading off, and the device tag looked up from CameraManager is added to the
     * event.
     */
    fun leaveFamily(deviceId: String) {
        loading.postValue(true)
        RepositoryProvider.providerUserRepository().deleteInvitation(
            deviceId,
            object : UserRepository.OnFinishListener {
                override fun onSuccess() {
                    LogUtil.appDebug(
                        LogUtil.DebugTag.ACCOUNT,
                        "leave family successful, deviceId=$deviceId",
                    )

                    loading.postValue(false)
                    leaveFamilySuccessful.postValue(true)

                    TrackBuilder.Builder(TrackType.ACTION, "leave family")
                        .result("Ok")
                        .deviceId(deviceId)
                        .deviceTag(CameraManager.getInstance().getDeviceTag(deviceId))
                        .build()
                }

                override fun onFailed(errorMessage: String) {
                    LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "leave family failed, message=$errorMessage")

                    loading.postValue(false)
                    this@AccountViewModel.errorMessage.postValue(errorMessage)
                    // On failure the user is also sent to WELCOME.
                    navigator.postValue(NavigatorUtils.Navigator.WELCOME)

                    TrackBuilder.Builder(TrackType.ACTION, "leave family")
                        .result("Fail")
                        .message(errorMessage)
                        .deviceId(deviceId)
                        .deviceTag(CameraManager.getInstance().getDeviceTag(deviceId))
                        .build()
                }
            },
        )
    }

    /**
     * Checks the new email before sending anything. A bad format or an email equal to the current
     * one re-enables the button and stops loading without calling the server.
     */
    fun changeEmail(email: String) {
        actionButtonEnable.postValue(false)
        // The null clears the old error. Because postValue keeps only the latest pending value, an
        // error posted by validEmail right after replaces it before observers see it.
        errorMessage.postValue(null)
        loading.postValue(true)

        val isValidEmail = validEmail(email)
        if (isValidEmail) {
            if (email == AmplifyDataHelper.getUserEmail()) {
                actionButtonEnable.postValue(true)
                loading.postValue(false)
                errorMessage.postValue(
                    CuboApplication.instance.resources.getString(R.string.account_error_fail_to_change_email),
                )
            } else {
                updateEmail(email)
            }
        } else {
            actionButtonEnable.postValue(true)
            loading.postValue(false)
        }
    }

    /**
     * On success the new email is stored in AmplifyClient.userEmail so later reads see it. On
     * failure a generic error is shown, and the server's message goes only to tracking.
     */
    private fun updateEmail(email: String) {
        RepositoryProvider.providerUserRepository().updateEmail(
            email,
            object : UserRepository.OnFinishListener {
                override fun onSuccess() {
                    AmplifyClient.userEmail = email

                    loading.postValue(false)
                    emailUpdated.postValue(true)

                    TrackBuilder.Builder(TrackType.ACTION, "click email change")
                        .result("Ok")
                        .build()
                }

                override fun onFailed(errorMessage: String?) {
                    loading.postValue(false)
                    actionButtonEnable.postValue(true)
                    this@AccountViewModel.errorMessage.postValue(
                        CuboApplication.instance.resources.getString(R.string.general_unknown_error),
                    )
                    TrackBuilder.Builder(TrackType.ACTION, "click email change")
                        .result("Fail")
                        .message(errorMessage)
                        .build()
                }
            },
        )
    }

    /**
     * Checks a password by asking Amplify to change it from itself to itself. Success means it was
     * accepted. onSuccess and onFailure run on the IO dispatcher.
     */
    fun verifyUserPassword(
        password: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit = {},
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AmplifyClient.updatePassword(password, password)
                onSuccess()
            } catch (error: Exception) {
                error.handleAuthError {
                    // An incorrect-account code is shown as the localized incorrect-password text.
                    // Any other error shows the handler's message.
                    if (code == ErrorConstants.ERROR_CODE_INCORRECT_ACCOUNT) {
                        val msg =
                            application.resources.getString(R.string.account_error_incorrect_password)
                        errorMessage.postValue(msg)
                        onFailure(msg)
                    } else {
                        errorMessage.postValue(message)
                        onFailure(message)
                    }
                }
            }
        }
    }

    /**
     * Checks the old password, the new password and the confirmation in order. && stops at the
     * first failure, so only that error is posted. Once all three pass, the password is changed on
     * IO.
     */
    fun changePassword(
        source: String?,
        oldPassword: String,
        newPassword: String,
        confirmPassword: String,
    ) {
        actionButtonEnable.postValue(false)
        errorMessage.postValue(null)
        loading.postValue(true)

        if (validPassword(oldPassword, AwsConstants.OLD_PASSWORD_LENGTH) &&
            validPassword(newPassword, AwsConstants.NEW_PASSWORD_LENGTH) &&
            validPasswordMatches(newPassword, confirmPassword)
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    AmplifyClient.updatePassword(oldPassword, newPassword)
                    // A successful change triggers a global, automatic sign-out, so the user has
                    // to sign in again with the new password.
                    signOut(source, true, true)
                    TrackBuilder.Builder(TrackType.ACTION, "click password change")
                        .result("Ok")
                        .source(source)
                        .build()
                } catch (error: Exception) {
                    // The incorrect-account code is replaced by the localized incorrect-password
                    // text, and that text is both shown and tracked.
                    loading.postValue(false)
                    actionButtonEnable.postValue(true)
                    error.handleAuthError {
                        val msg =
                            if (code == ErrorConstants.ERROR_CODE_INCORRECT_ACCOUNT) {
                                CuboApplication.instance.resources.getString(R.string.account_error_incorrect_password)
                            } else {
                                message
                            }
                        errorMessage.postValue(msg)
                        TrackBuilder.Builder(TrackType.ACTION, "click password change")
                            .result("Fail")
                            .source(source)
                            .code(code)
                            .message(msg)
                            .reason(reason)
                            .build()
                    }
                }
            }
        } else {
            actionButtonEnable.postValue(true)
            loading.postValue(false)
        }
    }

    /**
     * Returns at once without any UI change when the Amplify session is not valid. Otherwise it
     * refreshes user details, logs in to the server and publishes the access token.
     */
    fun getUserDetail(
        trackSource: String? = null,
        isSignUp: Boolean = false,
    ) {
        if (!AmplifyClient.isSessionValid()) {
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                AmplifyClient.updateUserDetails()
                // Called from the IO coroutine. Its server result comes back later through the
                // listener, while the token broadcast below goes ahead.
                loginServer(isSignUp)
                val token = AmplifyClient.accessToken
                // An empty token is neither posted nor broadcast, so listeners keep the last token
                // they got.
                if (token.isNotEmpty()) {
                    tokenRefresh.postValue(token)
                    BroadcastUtil.onBroadcast(ACTION_TOKEN_REFRESH)
                        .putExtra("token", token)
                        .broadcast(CuboApplication.instance)
                }
            } catch (error: Exception) {
                // The error is shown and the button re-enabled. Only errors for which
                // shouldSignOut() is true also start an automatic sign-out.
                error.handleAuthError {
                    LogUtil.appError(
                        LogUtil.DebugTag.ACCOUNT,
                        "get user detail failed, message=$message",
                    )
                    actionButtonEnable.postValue(true)
                    loading.postValue(false)
                    errorMessage.postValue(message)

                    TrackBuilder.Builder(TrackType.ACTION, "fetch user detail")
                        .result("Fail")
                        .source(trackSource)
                        .code(code)
                        .message(message)
                        .reason(reason)
                        .build()

                    if (shouldSignOut()) {
                        signOut(trackSource, false, true)
                    }
                }
            }
        }
    }

    /**
     * Public hook that subclasses may override. The base version only starts the user-detail
     * refresh.
     */
    open fun startPeriodTask() {
        startPeriodUpdateUserDetailsTask()
    }

    open fun stopPeriodTask() {
        stopPeriodUpdateUserDetailsTask()
    }

    /**
     * Calls stop first so that a second start replaces the Timer instead of adding another, which
     * leaves the field null for the check below.
     */
    private fun startPeriodUpdateUserDetailsTask() {
        stopPeriodUpdateUserDetailsTask()

        // For update user details
        if (periodUpdateUserDetailsTaskTimer == null) {
            // Creates a daemon timer, so it does not keep the JVM process alive.
            periodUpdateUserDetailsTaskTimer = Timer(true)
            synchronized(periodUpdateUserDetailsTaskTimer!!) {
                periodUpdateUserDetailsTaskTimer!!.schedule(
                    object : TimerTask() {
                        // Hash of this task object, used only to tell runs apart in the log.
                        val taskId = this.hashCode()

                        override fun run() {
                            LogUtil.appDebug(
                                LogUtil.DebugTag.PERIOD,
                                "<$taskId> startPeriodUpdateUserDetailsTask start [update user details only admin member / 10 min]",
                            )

                            if (AmplifyDataHelper.getUserEmail().indexOf("@invitation.app.example") <= 0) {
                                getUserDetail()
                            }
                        }
                    },
                    (1 * 60 * 1000).toLong(),
                    (10 * 60 * 1000).toLong(),
                )
            }
        }
    }

    /**
     * Cancels the timer, which drops its scheduled task, and sets the field to null so that start
     * can create a new one.
     */
    private fun stopPeriodUpdateUserDetailsTask() {
        if (periodUpdateUserDetailsTaskTimer != null) {
            synchronized(periodUpdateUserDetailsTaskTimer!!) {
                LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodUpdateUserDetailsTask stopped")

                periodUpdateUserDetailsTaskTimer!!.cancel()
                periodUpdateUserDetailsTaskTimer = null
            }
        }
    }
}
