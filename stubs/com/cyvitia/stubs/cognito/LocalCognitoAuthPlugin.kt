// Stand-in for the Cognito user pool behind Amplify's AWSCognitoAuthPlugin: an Auth plugin that keeps this machine's accounts on the local cloud server.
package com.cyvitia.stubs.cognito

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthDevice
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.AuthUser
import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.MFAType
import com.amplifyframework.auth.cognito.MFAPreference
import com.amplifyframework.auth.cognito.UserMFAPreference
import com.amplifyframework.auth.cognito.exceptions.invalidstate.SignedInException
import com.amplifyframework.auth.cognito.exceptions.service.AliasExistsException
import com.amplifyframework.auth.cognito.exceptions.service.CodeExpiredException
import com.amplifyframework.auth.cognito.exceptions.service.CodeMismatchException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidParameterException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException
import com.amplifyframework.auth.cognito.exceptions.service.LimitExceededException
import com.amplifyframework.auth.cognito.exceptions.service.TooManyRequestsException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.ConfigurationException
import com.amplifyframework.auth.exceptions.InvalidStateException
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.exceptions.SessionExpiredException
import com.amplifyframework.auth.exceptions.SignedOutException
import com.amplifyframework.auth.exceptions.UnknownException
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions
import com.amplifyframework.auth.options.AuthConfirmSignInOptions
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions
import com.amplifyframework.auth.options.AuthResetPasswordOptions
import com.amplifyframework.auth.options.AuthSignInOptions
import com.amplifyframework.auth.options.AuthSignOutOptions
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions
import com.amplifyframework.auth.options.AuthWebUISignInOptions
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignOutResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.auth.result.AuthUpdateAttributeResult
import com.amplifyframework.auth.result.step.AuthNextResetPasswordStep
import com.amplifyframework.auth.result.step.AuthNextSignInStep
import com.amplifyframework.auth.result.step.AuthNextSignUpStep
import com.amplifyframework.auth.result.step.AuthNextUpdateAttributeStep
import com.amplifyframework.auth.result.step.AuthResetPasswordStep
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.auth.result.step.AuthUpdateAttributeStep
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import java.util.Base64
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Registered under the Cognito plugin's key, so the app's `getPlugin("awsCognitoAuthPlugin")` finds it. It reads the
 * sign-in server from `CognitoUserPool.Default.Endpoint` in amplifyconfiguration.json, or from the system property
 * `cubo.auth.endpoint`. Tokens are kept in the app's preferences, so a session outlives the process, as Cognito's does.
 */
class LocalCognitoAuthPlugin : AuthPlugin<Void?>() {
    private val worker = Executors.newSingleThreadExecutor()
    private val http = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    private var endpoint = ""
    private lateinit var store: SharedPreferences

    override fun getPluginKey() = "awsCognitoAuthPlugin"

    /**
     * Gives "local", where Amplify's Cognito plugin reports its library version.
     */
    override fun getVersion() = "local"

    /**
     * Gives null, where Amplify's Cognito plugin returns an AWSCognitoAuthService that exposes its
     * Cognito service clients.
     */
    override fun getEscapeHatch(): Void? = null

    override fun configure(pluginConfiguration: JSONObject, context: Context) {
        val pool = pluginConfiguration.optJSONObject("CognitoUserPool")?.optJSONObject("Default")
        endpoint = System.getProperty("cubo.auth.endpoint") ?: pool?.optString("Endpoint").orEmpty()
        store = context.getSharedPreferences("local_cognito", Context.MODE_PRIVATE)
    }

    // ---- calls to the sign-in server --------------------------------------------------------------

    private class ServiceError(val type: String, message: String) : Exception(message)

    private fun call(action: String, body: JSONObject): JSONObject {
        if (endpoint.isEmpty()) throw ConfigurationException("No sign-in server is set", "Set cubo.auth.endpoint or the Endpoint in amplifyconfiguration.json")
        /**
         * Posts plain JSON to the endpoint with the action name appended as a path. Cognito's API
         * instead takes every action at one URL and names it in an X-Amz-Target header, and
         * Amplify's plugin adds the app client's ClientId, which no request body here carries.
         */
        val request = Request.Builder().url(endpoint.trimEnd('/') + "/" + action)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        val text = http.newCall(request).execute().use { it.body?.string().orEmpty() }
        val json = if (text.isBlank()) JSONObject() else JSONObject(text)
        if (json.has("__type")) throw ServiceError(json.getString("__type"), json.optString("message"))
        return json
    }

    /** The Amplify exception the app's error handling expects for a sign-in server error. */
    private fun convert(e: Exception): AuthException {
        if (e is AuthException) return e
        if (e !is ServiceError) return UnknownException("The sign-in server could not be reached: ${e.message}", e)
        return when (e.type) {
            "UsernameExistsException" -> UsernameExistsException(e)
            "CodeMismatchException" -> CodeMismatchException(e)
            "ExpiredCodeException" -> CodeExpiredException(e)
            "UserNotFoundException" -> UserNotFoundException(e)
            "UserNotConfirmedException" -> UserNotConfirmedException(e)
            "InvalidParameterException" -> InvalidParameterException(e.message ?: "", e)
            "InvalidPasswordException" -> InvalidPasswordException(e)
            "AliasExistsException" -> AliasExistsException(e)
            "LimitExceededException" -> LimitExceededException(e)
            "TooManyRequestsException" -> TooManyRequestsException(e)
            "NotAuthorizedException" -> NotAuthorizedException(e.message ?: "Not authorized", "Check the account and try again", e)
            else -> UnknownException(e.message ?: e.type, e)
        }
    }

    /** Runs [block] on the plugin's thread and hands its result on, or its error converted. */
    private fun <T : Any> perform(onSuccess: Consumer<T>, onError: Consumer<AuthException>, block: () -> T) {
        worker.execute {
            val result = try {
                block()
            } catch (e: Exception) {
                onError.accept(convert(e))
                return@execute
            }
            onSuccess.accept(result)
        }
    }

    private fun act(onSuccess: Action, onError: Consumer<AuthException>, block: () -> Unit) =
        perform({ _: Unit -> onSuccess.call() }, onError, block)

    // ---- the token store ------------------------------------------------------------------------

    private fun saveTokens(result: JSONObject) {
        store.edit().putString("access", result.getString("AccessToken")).putString("id", result.getString("IdToken"))
            .putString("refresh", result.optString("RefreshToken", store.getString("refresh", "")))
            .remove("session").remove("challenge").apply()
    }

    private fun clearTokens() = store.edit().clear().apply()

    private fun claims(token: String): JSONObject =
        JSONObject(String(Base64.getUrlDecoder().decode(token.split(".")[1])))

    /** A current access token, refreshed first when it is about to run out; throws when signed out or expired. */
    private fun accessToken(): String {
        val access = store.getString("access", null) ?: throw SignedOutException()
        if (claims(access).getLong("exp") > System.currentTimeMillis() / 1000 + 60) return access
        val refreshed = try {
            call("InitiateAuth", JSONObject().put("AuthFlow", "REFRESH_TOKEN_AUTH")
                .put("AuthParameters", JSONObject().put("REFRESH_TOKEN", store.getString("refresh", ""))))
        } catch (e: ServiceError) {
            if (e.type != "NotAuthorizedException") throw e
            throw SessionExpiredException("The session has expired", "Sign in again", Exception(e.message))
        }
        saveTokens(refreshed.getJSONObject("AuthenticationResult"))
        return store.getString("access", "")!!
    }

    private fun withAccess(body: JSONObject = JSONObject()) = body.put("AccessToken", accessToken())

    // ---- results ----------------------------------------------------------------------------------

    private fun details(json: JSONObject?): AuthCodeDeliveryDetails? = json?.let {
        val medium = AuthCodeDeliveryDetails.DeliveryMedium.values()
            .firstOrNull { m -> m.name == it.optString("DeliveryMedium") } ?: AuthCodeDeliveryDetails.DeliveryMedium.UNKNOWN
        AuthCodeDeliveryDetails(it.optString("Destination"), medium, it.optString("AttributeName"))
    }

    private fun signInResult(answer: JSONObject, username: String): AuthSignInResult {
        val tokens = answer.optJSONObject("AuthenticationResult")
        if (tokens != null) {
            saveTokens(tokens)
            store.edit().putString("username", username).apply()
            return AuthSignInResult(true, AuthNextSignInStep(AuthSignInStep.DONE, emptyMap(), null, null, null))
        }
        val challenge = answer.getString("ChallengeName")
        store.edit().putString("session", answer.getString("Session")).putString("challenge", challenge)
            .putString("pending_username", username).apply()
        // Any challenge other than SMS_MFA falls through to the new-password step. Amplify's
        // Cognito plugin gives custom challenges, TOTP and its other challenges their own
        // AuthSignInStep.
        if (challenge == "SMS_MFA") {
            val params = answer.getJSONObject("ChallengeParameters")
            val sent = AuthCodeDeliveryDetails(params.optString("CODE_DELIVERY_DESTINATION"), AuthCodeDeliveryDetails.DeliveryMedium.SMS)
            return AuthSignInResult(false, AuthNextSignInStep(AuthSignInStep.CONFIRM_SIGN_IN_WITH_SMS_MFA_CODE, emptyMap(), sent, null, setOf(MFAType.SMS)))
        }
        return AuthSignInResult(false, AuthNextSignInStep(AuthSignInStep.CONFIRM_SIGN_IN_WITH_NEW_PASSWORD, emptyMap(), null, null, null))
    }

    private fun attributeKey(name: String): AuthUserAttributeKey =
        listOf(AuthUserAttributeKey.email(), AuthUserAttributeKey.emailVerified(), AuthUserAttributeKey.phoneNumber(),
            AuthUserAttributeKey.phoneNumberVerified()).firstOrNull { it.keyString == name } ?: AuthUserAttributeKey.custom(name)

    private fun notOffered(what: String, onError: Consumer<AuthException>) =
        onError.accept(ConfigurationException("$what is not offered by this machine's sign-in server", "Use e-mail and password"))

    // ---- sign-up ------------------------------------------------------------------------------------

    override fun signUp(username: String, password: String, options: AuthSignUpOptions,
                        onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        val attributes = JSONObject()
        options.userAttributes.forEach { attributes.put(it.key.keyString, it.value) }
        // Sends the attributes as one name-to-value object, while Cognito's SignUp takes a list of
        // Name/Value pairs, as UpdateUserAttributes below does. The result here always asks for
        // confirmation, whereas Amplify's plugin reports DONE when the service answers that the
        // user is already confirmed.
        val answer = call("SignUp", JSONObject().put("Username", username).put("Password", password).put("UserAttributes", attributes))
        AuthSignUpResult(false, AuthNextSignUpStep(AuthSignUpStep.CONFIRM_SIGN_UP_STEP, emptyMap(),
            details(answer.optJSONObject("CodeDeliveryDetails"))), answer.getString("UserSub"))
    }

    override fun confirmSignUp(username: String, confirmationCode: String,
                               onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        val answer = call("ConfirmSignUp", JSONObject().put("Username", username).put("ConfirmationCode", confirmationCode))
        AuthSignUpResult(true, AuthNextSignUpStep(AuthSignUpStep.DONE, emptyMap(), null), answer.optString("UserSub"))
    }

    override fun confirmSignUp(username: String, confirmationCode: String, options: AuthConfirmSignUpOptions,
                               onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) =
        confirmSignUp(username, confirmationCode, onSuccess, onError)

    override fun resendSignUpCode(username: String, onSuccess: Consumer<AuthCodeDeliveryDetails>,
                                  onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        details(call("ResendConfirmationCode", JSONObject().put("Username", username)).getJSONObject("CodeDeliveryDetails"))!!
    }

    override fun resendSignUpCode(username: String, options: AuthResendSignUpCodeOptions,
                                  onSuccess: Consumer<AuthCodeDeliveryDetails>, onError: Consumer<AuthException>) =
        resendSignUpCode(username, onSuccess, onError)

    // ---- sign-in -------------------------------------------------------------------------------------

    override fun signIn(username: String?, password: String?, onSuccess: Consumer<AuthSignInResult>,
                        onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        if (store.contains("access")) throw SignedInException()
        val answer = call("InitiateAuth", JSONObject().put("AuthFlow", "USER_PASSWORD_AUTH")
            .put("AuthParameters", JSONObject().put("USERNAME", username).put("PASSWORD", password)))
        signInResult(answer, username.orEmpty())
    }

    /**
     * Drops the options, so a Cognito authFlowType or client metadata passed in has no effect
     * here, unlike in Amplify's plugin.
     */
    override fun signIn(username: String?, password: String?, options: AuthSignInOptions,
                        onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        signIn(username, password, onSuccess, onError)

    override fun confirmSignIn(challengeResponse: String, onSuccess: Consumer<AuthSignInResult>,
                               onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        val session = store.getString("session", null)
            ?: throw InvalidStateException("No sign-in is waiting for an answer", "Sign in first")
        val answer = call("RespondToAuthChallenge", JSONObject().put("Session", session).put("Answer", challengeResponse))
        signInResult(answer, store.getString("pending_username", "")!!)
    }

    override fun confirmSignIn(challengeResponse: String, options: AuthConfirmSignInOptions,
                               onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        confirmSignIn(challengeResponse, onSuccess, onError)

    override fun signInWithSocialWebUI(provider: AuthProvider, callingActivity: Activity,
                                       onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        notOffered("Sign-in with ${provider.providerKey}", onError)

    override fun signInWithSocialWebUI(provider: AuthProvider, callingActivity: Activity, options: AuthWebUISignInOptions,
                                       onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        signInWithSocialWebUI(provider, callingActivity, onSuccess, onError)

    /**
     * Hosted and social sign-in fail at once with a ConfigurationException. Amplify's Cognito
     * plugin opens the hosted UI in a browser for these.
     */
    override fun signInWithWebUI(callingActivity: Activity, onSuccess: Consumer<AuthSignInResult>,
                                 onError: Consumer<AuthException>) = notOffered("Hosted sign-in", onError)

    override fun signInWithWebUI(callingActivity: Activity, options: AuthWebUISignInOptions,
                                 onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) =
        notOffered("Hosted sign-in", onError)

    /**
     * Does nothing here. Amplify's plugin completes a hosted-UI sign-in from the redirect intent
     * passed to this method.
     */
    override fun handleWebUISignInResponse(intent: Intent?) {}

    // ---- session -------------------------------------------------------------------------------------

    override fun fetchAuthSession(onSuccess: Consumer<AuthSession>, onError: Consumer<AuthException>) =
        perform(onSuccess, onError) {
            val noPool = ConfigurationException("No identity pool is set", "Only the user pool is used")
            val tokens: AuthSessionResult<AWSCognitoUserPoolTokens> = try {
                val access = accessToken()
                AuthSessionResult.success(AWSCognitoUserPoolTokens(access, store.getString("id", ""), store.getString("refresh", "")))
            } catch (e: Exception) {
                AuthSessionResult.failure(convert(e))
            }
            val signedIn = store.contains("access")
            val sub = tokens.value?.let { AuthSessionResult.success(claims(it.accessToken!!).getString("sub")) }
                ?: AuthSessionResult.failure(tokens.error!!)
            CognitoSessions.session(signedIn, AuthSessionResult.failure(noPool), AuthSessionResult.failure(noPool), sub, tokens)
        }

    /**
     * Drops the options, including forceRefresh, which makes Amplify's plugin refresh tokens even
     * while they are still valid.
     */
    override fun fetchAuthSession(options: AuthFetchSessionOptions, onSuccess: Consumer<AuthSession>,
                                  onError: Consumer<AuthException>) = fetchAuthSession(onSuccess, onError)

    override fun getCurrentUser(onSuccess: Consumer<AuthUser>, onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        val claims = claims(store.getString("access", null) ?: throw SignedOutException())
        AuthUser(claims.getString("sub"), claims.getString("username"))
    }

    override fun signOut(onComplete: Consumer<AuthSignOutResult>) =
        signOut(AuthSignOutOptions.builder().build(), onComplete)

    override fun signOut(options: AuthSignOutOptions, onComplete: Consumer<AuthSignOutResult>) {
        worker.execute {
            // The local session ends whatever the server answers, as with Cognito.
            try {
                val access = store.getString("access", null)
                if (access != null && options.isGlobalSignOut) call("GlobalSignOut", withAccess())
                else if (access != null) call("RevokeToken", JSONObject().put("AccessToken", access).put("Token", store.getString("refresh", "")))
            } catch (_: Exception) {
            }
            clearTokens()
            // Reports CompleteSignOut even when GlobalSignOut or RevokeToken failed. Amplify's
            // Cognito plugin reports PartialSignOut in that case and carries the server errors
            // with it.
            onComplete.accept(AWSCognitoAuthSignOutResult.CompleteSignOut)
        }
    }

    override fun deleteUser(onSuccess: Action, onError: Consumer<AuthException>) = act(onSuccess, onError) {
        call("DeleteUser", withAccess())
        clearTokens()
    }

    // ---- passwords ---------------------------------------------------------------------------------

    override fun resetPassword(username: String, onSuccess: Consumer<AuthResetPasswordResult>,
                               onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        val answer = call("ForgotPassword", JSONObject().put("Username", username))
        AuthResetPasswordResult(false, AuthNextResetPasswordStep(AuthResetPasswordStep.CONFIRM_RESET_PASSWORD_WITH_CODE,
            emptyMap(), details(answer.optJSONObject("CodeDeliveryDetails"))))
    }

    override fun resetPassword(username: String, options: AuthResetPasswordOptions,
                               onSuccess: Consumer<AuthResetPasswordResult>, onError: Consumer<AuthException>) =
        resetPassword(username, onSuccess, onError)

    override fun confirmResetPassword(username: String, newPassword: String, confirmationCode: String,
                                      onSuccess: Action, onError: Consumer<AuthException>) = act(onSuccess, onError) {
        call("ConfirmForgotPassword", JSONObject().put("Username", username).put("Password", newPassword)
            .put("ConfirmationCode", confirmationCode))
    }

    override fun confirmResetPassword(username: String, newPassword: String, confirmationCode: String,
                                      options: AuthConfirmResetPasswordOptions, onSuccess: Action,
                                      onError: Consumer<AuthException>) =
        confirmResetPassword(username, newPassword, confirmationCode, onSuccess, onError)

    override fun updatePassword(oldPassword: String, newPassword: String, onSuccess: Action,
                                onError: Consumer<AuthException>) = act(onSuccess, onError) {
        call("ChangePassword", withAccess(JSONObject().put("PreviousPassword", oldPassword).put("ProposedPassword", newPassword)))
    }

    // ---- attributes --------------------------------------------------------------------------------

    override fun fetchUserAttributes(onSuccess: Consumer<List<AuthUserAttribute>>, onError: Consumer<AuthException>) =
        perform(onSuccess, onError) {
            val list = call("GetUser", withAccess()).getJSONArray("UserAttributes")
            (0 until list.length()).map { list.getJSONObject(it) }
                .map { AuthUserAttribute(attributeKey(it.getString("Name")), it.getString("Value")) }
        }

    override fun updateUserAttribute(attribute: AuthUserAttribute, onSuccess: Consumer<AuthUpdateAttributeResult>,
                                     onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        val body = JSONObject().put("UserAttributes", JSONArray().put(JSONObject().put("Name", attribute.key.keyString).put("Value", attribute.value)))
        val sent = call("UpdateUserAttributes", withAccess(body)).optJSONArray("CodeDeliveryDetailsList")
        if (sent == null || sent.length() == 0) AuthUpdateAttributeResult(true, AuthNextUpdateAttributeStep(AuthUpdateAttributeStep.DONE, emptyMap(), null))
        else AuthUpdateAttributeResult(false, AuthNextUpdateAttributeStep(AuthUpdateAttributeStep.CONFIRM_ATTRIBUTE_WITH_CODE,
            emptyMap(), details(sent.getJSONObject(0))))
    }

    override fun updateUserAttribute(attribute: AuthUserAttribute, options: AuthUpdateUserAttributeOptions,
                                     onSuccess: Consumer<AuthUpdateAttributeResult>, onError: Consumer<AuthException>) =
        updateUserAttribute(attribute, onSuccess, onError)

    /**
     * Always fails here. Amplify's plugin updates every attribute in one call and returns a result
     * for each key.
     */
    override fun updateUserAttributes(attributes: List<AuthUserAttribute>,
                                      onSuccess: Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>>,
                                      onError: Consumer<AuthException>) = notOffered("Updating several attributes at once", onError)

    override fun updateUserAttributes(attributes: List<AuthUserAttribute>, options: AuthUpdateUserAttributesOptions,
                                      onSuccess: Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>>,
                                      onError: Consumer<AuthException>) = updateUserAttributes(attributes, onSuccess, onError)

    override fun resendUserAttributeConfirmationCode(attributeKey: AuthUserAttributeKey,
                                                     onSuccess: Consumer<AuthCodeDeliveryDetails>,
                                                     onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        details(call("GetUserAttributeVerificationCode", withAccess(JSONObject().put("AttributeName", attributeKey.keyString)))
            .getJSONObject("CodeDeliveryDetails"))!!
    }

    override fun resendUserAttributeConfirmationCode(attributeKey: AuthUserAttributeKey,
                                                     options: AuthResendUserAttributeConfirmationCodeOptions,
                                                     onSuccess: Consumer<AuthCodeDeliveryDetails>,
                                                     onError: Consumer<AuthException>) =
        resendUserAttributeConfirmationCode(attributeKey, onSuccess, onError)

    override fun confirmUserAttribute(attributeKey: AuthUserAttributeKey, confirmationCode: String, onSuccess: Action,
                                      onError: Consumer<AuthException>) = act(onSuccess, onError) {
        call("VerifyUserAttribute", withAccess(JSONObject().put("AttributeName", attributeKey.keyString).put("Code", confirmationCode)))
    }

    // ---- MFA (the members the app calls on the Cognito plugin) -------------------------------------

    fun fetchMFAPreference(onSuccess: Consumer<UserMFAPreference>, onError: Consumer<AuthException>) = perform(onSuccess, onError) {
        val list = call("GetUser", withAccess()).optJSONArray("UserMFASettingList") ?: JSONArray()
        val sms = (0 until list.length()).any { list.getString(it) == "SMS_MFA" }
        // Only SMS is ever reported, and it is marked preferred whenever it is enabled, without
        // reading the server's PreferredMfaSetting. Amplify's plugin also reports TOTP and takes
        // the preferred type from the service.
        UserMFAPreference(if (sms) setOf(MFAType.SMS) else null, if (sms) MFAType.SMS else null)
    }

    fun updateMFAPreference(sms: MFAPreference?, totp: MFAPreference?, onSuccess: Action, onError: Consumer<AuthException>) =
        act(onSuccess, onError) {
            if (totp != null && totp != MFAPreference.DISABLED) throw ConfigurationException("Authenticator apps are not offered", "Use SMS")
            if (sms != null) {
                // PREFERRED is sent the same as ENABLED, with no PreferredMfa flag, and any TOTP
                // choice other than DISABLED is refused above. Amplify's plugin sends a preferred
                // flag and supports TOTP.
                val enabled = sms == MFAPreference.ENABLED || sms == MFAPreference.PREFERRED
                call("SetUserMFAPreference", withAccess(JSONObject().put("SMSMfaSettings", JSONObject().put("Enabled", enabled))))
            }
        }

    // ---- what the app never asks for ---------------------------------------------------------------

    override fun rememberDevice(onSuccess: Action, onError: Consumer<AuthException>) = notOffered("Remembering devices", onError)

    /**
     * Device calls fail here with a ConfigurationException. Amplify's Cognito plugin handles them
     * through the user pool's device APIs.
     */
    override fun forgetDevice(onSuccess: Action, onError: Consumer<AuthException>) = notOffered("Forgetting devices", onError)

    override fun forgetDevice(device: AuthDevice, onSuccess: Action, onError: Consumer<AuthException>) =
        notOffered("Forgetting devices", onError)

    override fun fetchDevices(onSuccess: Consumer<List<AuthDevice>>, onError: Consumer<AuthException>) =
        notOffered("Listing devices", onError)
}
