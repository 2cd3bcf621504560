/*
 * Wraps Amplify authentication calls as suspend functions and caches the signed-in user's state in
 * a singleton. Most methods pass straight through to the Kotlin Amplify facade. The two MFA
 * methods instead reach the callback facade's plugin and turn its callbacks into coroutine results
 * with suspendCoroutine. updateSession and updateUserDetails fill the shared fields and push the
 * token and email to AppDataHelper, so callers should read those fields only after these calls
 * finish. init must run first, because it registers the plugin and configures Amplify.
 */
package com.cyvitia.app.v2.auth

import android.app.Activity
import android.content.Context
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.MFAType
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.cognito.MFAPreference
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.kotlin.core.Amplify
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.stubs.cognito.LocalCognitoAuthPlugin
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object AmplifyClient {

    const val USER_POOL_REGION = "us-east-1"

    /**
     * Written only by updateSession; it stays empty until that call and is reset to empty when the
     * session has no access token.
     */
    var accessToken: String = ""

    var userId: String = ""

    var userEmail: String = ""

    var userPhoneNumber: String = ""

    /**
     * Written only by fetchMfaPreference, so it reads false until that call succeeds, even for
     * users who have MFA on.
     */
    private var mfaEnabled: Boolean = false

    fun isMfaEnabled(): Boolean = mfaEnabled

    /**
     * updateSession sets this from whether user-pool tokens came back; setSessionValid can
     * override it until the next updateSession.
     */
    private var sessionValid: Boolean = false

    fun isSessionValid(): Boolean = sessionValid

    fun setSessionValid(valid: Boolean) {
        sessionValid = valid
    }

    fun init(applicationContext: Context) {
        // Amplify accepts plugins only before configure, so this order must stay.
        Amplify.addPlugin(LocalCognitoAuthPlugin())
        Amplify.configure(applicationContext)
    }

    suspend fun confirmSignIn(confirmValue: String): AuthSignInResult = Amplify.Auth.confirmSignIn(confirmValue)

    suspend fun confirmSignUp(email: String, confirmValue: String): AuthSignUpResult =
        Amplify.Auth.confirmSignUp(email, confirmValue)

    suspend fun deleteAccount() = Amplify.Auth.deleteUser()

    /**
     * The cast throws ClassCastException if the plugin registered under that key is not a
     * LocalCognitoAuthPlugin.
     */
    suspend fun fetchMfaPreference() = suspendCoroutine<Unit> { continuation ->
        // The MFA preference API is only exposed on the Cognito plugin of the callback-based facade
        (com.amplifyframework.core.Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as LocalCognitoAuthPlugin).fetchMFAPreference(
            { preference ->
                mfaEnabled = preference.enabled?.let { it.contains(MFAType.SMS) } ?: false
                continuation.resume(Unit)
            },
            { error ->
                error?.let { continuation.resumeWithException(it) }
            }
        )
    }

    suspend fun resendPhoneNumberSmsCode(): AuthCodeDeliveryDetails =
        Amplify.Auth.resendUserAttributeConfirmationCode(AuthUserAttributeKey.phoneNumber())

    suspend fun resendSignUpCode(email: String): AuthCodeDeliveryDetails = Amplify.Auth.resendSignUpCode(email)

    suspend fun resetPassword(email: String): AuthResetPasswordResult = Amplify.Auth.resetPassword(email)

    suspend fun signIn(email: String, password: String): AuthSignInResult = Amplify.Auth.signIn(email, password)

    suspend fun signInWithGoogle(callingActivity: Activity): AuthSignInResult =
        Amplify.Auth.signInWithSocialWebUI(AuthProvider.google(), callingActivity)

    suspend fun signOut(globalSignOut: Boolean): AuthSignOutResult {
        val signOutOptions = AuthSignOutOptions.builder()
            .globalSignOut(globalSignOut)
            .build()
        return Amplify.Auth.signOut(signOutOptions)
    }

    suspend fun signUp(email: String, password: String): AuthSignUpResult {
        val signUpOptions = AuthSignUpOptions.builder()
            .userAttribute(AuthUserAttributeKey.custom("custom:pre_sign_up_opt"), "1")
            .build()
        return Amplify.Auth.signUp(email, password, signUpOptions)
    }

    /**
     * The null argument leaves the second preference of the plugin call unset; only the first
     * preference follows the enable flag.
     */
    suspend fun updateMfaPreference(enable: Boolean) = suspendCoroutine<Unit> { continuation ->
        (com.amplifyframework.core.Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as LocalCognitoAuthPlugin).updateMFAPreference(
            if (enable) MFAPreference.ENABLED else MFAPreference.DISABLED,
            null,
            { continuation.resume(Unit) },
            { error ->
                error?.let { continuation.resumeWithException(it) }
            }
        )
    }

    suspend fun updatePassword(oldPassword: String, newPassword: String) =
        Amplify.Auth.updatePassword(oldPassword, newPassword)

    suspend fun updatePhoneNumber(phoneNumber: String): AuthUpdateAttributeResult {
        // An empty number clears the cached value at once. A non-empty number leaves the old
        // cached value in place until updateUserDetails reloads it.
        if (phoneNumber.isEmpty()) {
            userPhoneNumber = ""
        }
        val userAttribute = AuthUserAttribute(AuthUserAttributeKey.phoneNumber(), phoneNumber)
        return Amplify.Auth.updateUserAttribute(userAttribute)
    }

    suspend fun updateSession() {
        val session = Amplify.Auth.fetchAuthSession() as AWSCognitoAuthSession
        val tokensResult = session.userPoolTokensResult
        // This flag is written before any token error is thrown, so a failed refresh still leaves
        // it false for later readers.
        sessionValid = tokensResult.value != null

        // When the token is present it is persisted through AppDataHelper. When it is null, the
        // field becomes empty and nothing is persisted.
        accessToken = session.accessToken?.also {
            AppDataHelper.updateLocalAccessToken(it)
        } ?: ""

        // The error is rethrown only after the fields above are updated, so callers that catch it
        // still see the cleared state.
        tokensResult.error?.apply {
            throw this
        }
    }

    suspend fun updateUserDetails() {
        val user = Amplify.Auth.getCurrentUser()
        userId = user.userId

        val attributes = Amplify.Auth.fetchUserAttributes()
        // The fields are overwritten only for attributes that are returned. If the phone attribute
        // is absent, the previous userPhoneNumber stays in place.
        for (attribute in attributes) {
            if (attribute.key == AuthUserAttributeKey.email()) {
                userEmail = attribute.value
                AppDataHelper.updateLocalUserEmail(attribute.value)
            }
            if (attribute.key == AuthUserAttributeKey.phoneNumber()) {
                userPhoneNumber = attribute.value
            }
        }
    }

    suspend fun verifyPhoneNumber(smsCode: String) {
        // The cached userPhoneNumber is not refreshed here; call updateUserDetails to reload it.
        Amplify.Auth.confirmUserAttribute(AuthUserAttributeKey.phoneNumber(), smsCode)
    }

    suspend fun verifyResetPassword(email: String, newPassword: String, verificationCode: String) =
        Amplify.Auth.confirmResetPassword(email, newPassword, verificationCode)
}
