// Stand-in for Amplify's core-kotlin facade (com.amplifyframework:core-kotlin, not served): suspend calls over the served core's Auth category.
package com.amplifyframework.kotlin.core

import android.app.Activity
import android.content.Context
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import com.amplifyframework.core.plugin.Plugin
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.amplifyframework.core.Amplify as CoreAmplify

object Amplify {
    fun addPlugin(plugin: Plugin<*>) = CoreAmplify.addPlugin(plugin)

    fun configure(context: Context) = CoreAmplify.configure(context)

    /** Each call hands the callback form of the core's Auth category a continuation. */
    object Auth {
        private suspend fun <T> await(call: (Consumer<T>, Consumer<AuthException>) -> Unit): T =
            suspendCoroutine { c -> call({ c.resume(it) }, { c.resumeWithException(it) }) }

        private suspend fun awaitAction(call: (Action, Consumer<AuthException>) -> Unit) =
            await<Unit> { ok, fail -> call({ ok.accept(Unit) }, fail) }

        private val auth get() = CoreAmplify.Auth

        // Options must be passed here. Amplify's public Kotlin Auth facade gives signUp default
        // options, so a call without them compiles against the library but not against this stub.
        suspend fun signUp(username: String, password: String, options: AuthSignUpOptions): AuthSignUpResult =
            await { ok, fail -> auth.signUp(username, password, options, ok, fail) }

        suspend fun confirmSignUp(username: String, confirmationCode: String): AuthSignUpResult =
            await { ok, fail -> auth.confirmSignUp(username, confirmationCode, ok, fail) }

        suspend fun resendSignUpCode(username: String): AuthCodeDeliveryDetails =
            await { ok, fail -> auth.resendSignUpCode(username, ok, fail) }

        suspend fun signIn(username: String, password: String): AuthSignInResult =
            await { ok, fail -> auth.signIn(username, password, ok, fail) }

        suspend fun confirmSignIn(challengeResponse: String): AuthSignInResult =
            await { ok, fail -> auth.confirmSignIn(challengeResponse, ok, fail) }

        suspend fun signInWithSocialWebUI(provider: AuthProvider, callingActivity: Activity): AuthSignInResult =
            await { ok, fail -> auth.signInWithSocialWebUI(provider, callingActivity, ok, fail) }

        suspend fun fetchAuthSession(): AuthSession = await { ok, fail -> auth.fetchAuthSession(ok, fail) }

        suspend fun getCurrentUser(): AuthUser = await { ok, fail -> auth.getCurrentUser(ok, fail) }

        suspend fun signOut(options: AuthSignOutOptions): AuthSignOutResult =
            suspendCoroutine { c -> auth.signOut(options) { c.resume(it) } }

        suspend fun deleteUser() = awaitAction { ok, fail -> auth.deleteUser(ok, fail) }

        suspend fun resetPassword(username: String): AuthResetPasswordResult =
            await { ok, fail -> auth.resetPassword(username, ok, fail) }

        suspend fun confirmResetPassword(username: String, newPassword: String, confirmationCode: String) =
            awaitAction { ok, fail -> auth.confirmResetPassword(username, newPassword, confirmationCode, ok, fail) }

        suspend fun updatePassword(oldPassword: String, newPassword: String) =
            awaitAction { ok, fail -> auth.updatePassword(oldPassword, newPassword, ok, fail) }

        suspend fun fetchUserAttributes(): List<AuthUserAttribute> = await { ok, fail -> auth.fetchUserAttributes(ok, fail) }

        suspend fun updateUserAttribute(attribute: AuthUserAttribute): AuthUpdateAttributeResult =
            await { ok, fail -> auth.updateUserAttribute(attribute, ok, fail) }

        suspend fun resendUserAttributeConfirmationCode(attributeKey: AuthUserAttributeKey): AuthCodeDeliveryDetails =
            await { ok, fail -> auth.resendUserAttributeConfirmationCode(attributeKey, ok, fail) }

        suspend fun confirmUserAttribute(attributeKey: AuthUserAttributeKey, confirmationCode: String) =
            awaitAction { ok, fail -> auth.confirmUserAttribute(attributeKey, confirmationCode, ok, fail) }
    }
}
