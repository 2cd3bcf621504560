/*
 * Drives the app's sign-in, user, camera, timeline, invitation and service clients end to end
 * against the local cloud server, with Robolectric running the main looper. Each test builds its
 * own account, either through signedIn or through the sign-up view model, and reads confirmation
 * codes back from the server's outbox with LocalCloud.lastCode. Repository results arrive through
 * listener callbacks, which awaitValue turns into plain values. View-model state is polled with
 * awaitState or awaitUntil, and both idle the main looper between tries. signOut runs after every
 * test, so each test starts with no Amplify session.
 */
package com.cyvitia.app.services

import android.os.Looper
import com.cyvitia.app.R
import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.repository.AlertRepository
import com.cyvitia.app.repository.MemoryRepository
import com.cyvitia.app.repository.SetupRepository
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.newEmail
import com.cyvitia.app.v2.features.PASSWORD
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.cyvitia.app.v2.repository.listener.OnResultListener
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.ServiceViewModel
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.cyvitia.app.v2.viewmodel.user.SignInState
import com.cyvitia.app.v2.viewmodel.user.SignInViewModel
import com.cyvitia.app.v2.viewmodel.user.SignUpState
import com.cyvitia.app.v2.viewmodel.user.SignUpViewModel
import com.cyvitia.app.viewmodel.MemberViewModel
import com.cyvitia.data.source.remote.user.UserServiceApi
import com.cyvitia.app.model.MemberItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import com.cyvitia.app.v2.features.pairedCamera
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The local cloud server and sign-in stand-in, reached through the app's own clients, one area a test. */
@RunWith(RobolectricTestRunner::class)
class CloudServicesTest {

    /**
     * Runs after every test, passed or failed, so a session left by one test does not carry into
     * the next. The looper is then idled so main-thread work queued by the sign-out runs before
     * the next test starts.
     */
    @After
    fun signOut() {
        runBlocking { AmplifyClient.signOut(false) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The failure check runs before done on every poll, so a Failure state ends the test at once
     * with "failed: <message>" rather than at the timeout. takeIf(done) yields null while the
     * state is not yet done, and awaitUntil reads null as "keep polling".
     */
    private fun <S> awaitState(state: () -> S, failure: (S) -> String?, done: (S) -> Boolean): S = awaitUntil {
        state().also { s -> failure(s)?.let { throw AssertionError("failed: $it") } }.takeIf(done)
    }

    /**
     * Returns the error message of a SignInState.Failure and null for every other state, which is
     * the shape awaitState's failure argument expects.
     */
    private fun signInFailure(s: SignInState) = (s as? SignInState.Failure)?.errorMessage

    /** A confirmed, signed-in account through the app's Amplify client, logged in to the cloud. */
    private fun signedIn(email: String = newEmail()): String = runBlocking {
        // The steps must run in this order: the confirm needs the code the sign-up left in the
        // outbox, and the cloud login below passes AmplifyClient.userId, so it runs only after the
        // session and user details are refreshed.
        AmplifyClient.signUp(email, PASSWORD)
        AmplifyClient.confirmSignUp(email, LocalCloud.lastCode(email))
        AmplifyClient.signIn(email, PASSWORD)
        AmplifyClient.updateSession()
        AmplifyClient.updateUserDetails()
        // Turns the login listener into a Boolean, so a failed cloud login fails here with "cloud
        // login" instead of surfacing later as unauthenticated calls.
        awaitValue<Boolean> { done ->
            UserRepository().login(email, AmplifyClient.userId, "", object : UserRepository.OnSignInListener {
                override fun onSuccess() = done(true)
                override fun onFailed(error: JSONObject?) = done(false)
            })
        }.let { assertTrue("cloud login", it) }
        // Returns the e-mail so tests can sign in with it again or compare it.
        email
    }

    /**
     * Only onSuccess is handled, so a list request that never succeeds ends in awaitValue's
     * timeout. result!! fails the test if the success payload is null.
     */
    private fun cameras(): JSONObject = awaitValue { done ->
        RepositoryProvider.providerDeviceRepository().getDeviceList(object : OnResultListener {
            override fun onSuccess(result: JSONObject?) = done(result!!)
        })
    }

    @Test
    fun user_signUpConfirmSignInThenCloudLoginProfileAndSignOut() {
        val email = newEmail()
        // The view model is given Dispatchers.IO, and its uiState is polled while awaitState idles
        // the main looper.
        val signUp = SignUpViewModel(app, Dispatchers.IO)
        signUp.signUp(email, PASSWORD, PASSWORD)
        // lastCode is read only after Verification is reached, so the outbox already holds the
        // code sent for this sign-up.
        awaitState({ signUp.uiState.value }, { (it as? SignUpState.Failure)?.errorMessage }) { it is SignUpState.Verification }
        signUp.confirmSignUp(email, LocalCloud.lastCode(email))
        awaitState({ signUp.uiState.value }, { (it as? SignUpState.Failure)?.errorMessage }) { it is SignUpState.Success }

        val signIn = SignInViewModel(app, Dispatchers.IO)
        signIn.signIn(email, PASSWORD)
        awaitState({ signIn.uiState.value }, ::signInFailure) { it is SignInState.Success }
        // Checks that the sign-in left a usable session in AmplifyClient, not just a Success
        // state.
        assertTrue(AmplifyClient.isSessionValid())

        // the account view model reads the user from the sign-in stand-in and logs in to the cloud
        val account = AccountViewModel(app)
        // The test waits for the navigator to reach HOME. The stored user_id preference must then
        // equal the Amplify user id.
        account.getUserDetail("SignIn")
        awaitUntil { account.navigator.value?.takeIf { it == NavigatorUtils.Navigator.HOME } }
        assertEquals(AmplifyClient.userId, CBSharedPreference.getStringValueFromPref(app, "user_id"))
        assertEquals(email, AmplifyClient.userEmail)

        val users = RepositoryProvider.providerUserRepository()
        // A new account starts with "C" stored. The change to "F" is checked only for the
        // listener's success.
        assertEquals("C", CBSharedPreference.getStringValueFromPref(app, "temperature_unit"))
        awaitValue<Boolean> { done ->
            users.updateTemperatureUnit("F", object : UserRepository.OnFinishListener {
                override fun onSuccess() = done(true)
                override fun onFailed(msg: String?) = done(false)
            })
        }.let { assertTrue(it) }
        // Sums the post, alert and support badge counts, with -1 standing for onError. A new
        // account with 0 + 0 + 0 gives 0, while an error gives -1 and fails the assertion.
        val counts = awaitValue<Int> { done ->
            users.getUserProfile(object : UserRepository.OnProfileListener {
                override fun onGetBadgeCount(postCount: Int, alertCount: Int, supportCount: Int) = done(postCount + alertCount + supportCount)
                override fun onError(error: String?) = done(-1)
            })
        }
        assertEquals(0, counts)

        // once signed out, the token the app still holds is refused by the server
        runBlocking { AmplifyClient.signOut(false) }
        // The repository still holds its token after the sign-out, the server refuses it, and the
        // repository reports the fixed text "get user profile failed" through onError.
        val afterSignOut = awaitValue<String> { done ->
            users.getUserProfile(object : UserRepository.OnProfileListener {
                override fun onGetBadgeCount(postCount: Int, alertCount: Int, supportCount: Int) = done("ok")
                override fun onError(error: String?) = done(error ?: "")
            })
        }
        assertEquals("get user profile failed", afterSignOut)
    }

    @Test
    fun user_withNoTokenAtAllTheRequestsReportTheirFailure() {
        // never signed in and no stored token: both the async and the sync task answer the caller
        val users = RepositoryProvider.providerUserRepository()
        // With no token ever stored, the profile call ends in the same message as a refused token.
        assertEquals("get user profile failed", awaitValue<String> { done ->
            users.getUserProfile(object : UserRepository.OnProfileListener {
                override fun onGetBadgeCount(postCount: Int, alertCount: Int, supportCount: Int) = done("ok")
                override fun onError(error: String?) = done(error ?: "")
            })
        })
        // The permission call reports "No access token" through onFailed, so its caller is
        // answered instead of left waiting.
        assertEquals("No access token", awaitValue<String> { done ->
            UserRepository().postUserPermission("someone", "ADMIN", object : UserRepository.OnFinishListener {
                override fun onSuccess() = done("ok")
                override fun onFailed(msg: String?) = done(msg ?: "")
            })
        })
    }

    @Test
    fun signIn_errorsTheCodeHandles_wrongPasswordUnconfirmedWrongAndExpiredCode() {
        val res = app.resources
        // The account is confirmed and then signed out, so the wrong-password attempt fails only
        // on the password.
        val confirmed = signedIn()
        runBlocking { AmplifyClient.signOut(false) }
        val signIn = SignInViewModel(app, Dispatchers.IO)
        signIn.signIn(confirmed, "Wr0ngPassword")
        // awaitUntil is used rather than awaitState because a Failure is the expected outcome
        // here. Its message must equal the localised incorrect-email-or-password string.
        val wrong = awaitUntil { signIn.uiState.value as? SignInState.Failure }
        assertEquals(res.getString(R.string.login_error_incorrect_email_password), wrong.errorMessage)

        // an unconfirmed account gets a fresh code and the unverified state
        val email = newEmail()
        val signUp = SignUpViewModel(app, Dispatchers.IO)
        signUp.signUp(email, PASSWORD, PASSWORD)
        awaitUntil { signUp.uiState.value as? SignUpState.Verification }
        // first is the code from the sign-up. The unconfirmed sign-in below makes the server send
        // another code, which is read as second.
        val first = LocalCloud.lastCode(email)
        // Clears the earlier Failure so the next wait cannot end on that old state.
        signIn.resetUiState()
        signIn.signIn(email, PASSWORD)
        // An unconfirmed account must reach Unverified. A Failure state ends the test.
        awaitState({ signIn.uiState.value }, ::signInFailure) { it is SignInState.Unverified }
        val second = LocalCloud.lastCode(email)

        // This code was never sent, so the result is the wrong-code message.
        signUp.confirmSignUp(email, "0000000")
        val mismatch = awaitUntil { signUp.uiState.value as? SignUpState.Failure }
        assertEquals(res.getString(R.string.login_wrong_code_description), mismatch.errorMessage)
        signUp.confirmSignUp(email, first)
        // The identity check skips the mismatch Failure still held in uiState, so the wait ends
        // only on the Failure from this confirm. first has been replaced by second, so the server
        // reports it as expired.
        val expired = awaitUntil { (signUp.uiState.value as? SignUpState.Failure)?.takeIf { it !== mismatch } }
        assertEquals(res.getString(R.string.general_code_expired), expired.errorMessage)
        // Only the latest code, second, confirms the account.
        signUp.confirmSignUp(email, second)
        awaitUntil { signUp.uiState.value as? SignUpState.Success }
    }

    @Test
    fun camera_setupRegistersTheCameraTheHomeListsProfileReportSettingAndUnpair() {
        signedIn()
        // The paired camera must be the first entry in the list, with role "admin".
        pairedCamera("CBLOCAL0001")
        val listed = cameras()
        val camera = listed.getJSONArray("data").getJSONObject(0)
        assertEquals("CBLOCAL0001", camera.getString("device_id"))
        assertEquals("admin", camera.getString("role"))

        val devices = RepositoryProvider.providerDeviceRepository()
        // The profile is sent as a JSON string, and the listing below returns that same string
        // under profiles.
        awaitValue<Boolean> { done ->
            devices.postProfile("CBLOCAL0001", """{"name":"Mia"}""", object : OnFinishListener {
                override fun onSuccess() = done(true)
                override fun onFailed(message: String) = done(false)
            })
        }.let { assertTrue(it) }
        // The report setting goes through CuboAPI directly. The callback's second argument is the
        // success flag.
        awaitValue<Boolean> { done ->
            CuboAPI.getInstance().sendAsyncRequest(APIUtils.postReportSetting("CBLOCAL0001", "20:00", "07:00", "UTC") { _, ok, _ -> done(ok) })
        }.let { assertTrue(it) }
        // profiles and report_settings come from the same listing as data. Index 0 is used because
        // only one camera is paired.
        val withSettings = cameras()
        assertEquals("""{"name":"Mia"}""", withSettings.getJSONArray("profiles").getJSONObject(0).getString("profile"))
        assertEquals("20:00", withSettings.getJSONArray("report_settings").getJSONObject(0).getString("sleep_time"))

        // After unpairing, the listing's data array must be empty.
        awaitValue<Boolean> { done ->
            devices.unpair("CBLOCAL0001", object : OnFinishListener {
                override fun onSuccess() = done(true)
                override fun onFailed(message: String) = done(false)
            })
        }.let { assertTrue(it) }
        assertEquals(0, cameras().getJSONArray("data").length())
    }

    @Test
    fun timeline_alertsAndPostsTheCameraReportsFeedbackAndDeletion() {
        signedIn()
        // key is the device key from pairing. LocalCloud.report sends it in the X-CB-Device-Key
        // header, as the camera would.
        val key = pairedCamera("CBLOCAL0002")
        LocalCloud.report("CBLOCAL0002", key, "alert", JSONObject().put("title", "Face covered").put("type", 1))
        LocalCloud.report("CBLOCAL0002", key, "post", JSONObject().put("title", "Smile")
            .put("assets", org.json.JSONArray().put(JSONObject().put("id", "a1").put("type", "image").put("path", "p.jpg"))))

        val alerts = RepositoryProvider.providerAlertRepository()
        // onFailed hands back an empty JSONObject, so getJSONArray("data") throws and fails the
        // test instead of leaving it waiting.
        fun fetchAlerts() = awaitValue<JSONObject> { done ->
            alerts.getTimelineAlerts(0, object : AlertRepository.OnAlertResultListener {
                override fun onResult(dataJson: JSONObject) = done(dataJson)
                override fun onFailed() = done(JSONObject())
            })
        }.getJSONArray("data")
        val alert = fetchAlerts().getJSONObject(0)
        assertEquals("Face covered", alert.getString("title"))
        val id = alert.getString("alert_id")
        // Builds an alert listener that reports true on finish and false on failure. It is used
        // for both the feedback and the deletion.
        val finished = { done: (Boolean) -> Unit ->
            object : AlertRepository.OnAlertListener {
                override fun onFinish() = done(true)
                override fun onFailed(oper: String?) = done(false)
            }
        }
        assertTrue(awaitValue { done -> alerts.postTimelineAlertFeedback(id, 1, "right", finished(done)) })
        // After deletion, the first page of the timeline must hold no alerts.
        assertTrue(awaitValue { done -> alerts.deleteTimelineAlert(id, finished(done)) })
        assertEquals(0, fetchAlerts().length())

        val memories = RepositoryProvider.providerMemoryRepository()
        // Returns the whole object because both the data array and the deleted array are checked.
        fun fetchPosts() = awaitValue<JSONObject> { done ->
            memories.getMemoryPost(0, object : MemoryRepository.OnMemoryRepositoryResultListener {
                override fun onResult(dataJson: JSONObject) = done(dataJson)
                override fun onFailed() = done(JSONObject())
            })
        }
        val post = fetchPosts().getJSONArray("data").getJSONObject(0)
        assertEquals("Smile", post.getString("title"))
        assertTrue(awaitValue { done ->
            memories.deleteMemoryPost(post.getString("id"), object : MemoryRepository.OnMemoryRepositoryListener {
                override fun onFinish() = done(true)
                override fun onFailed() = done(false)
            })
        })
        // The deleted post must be gone from data and listed first under deleted.
        val after = fetchPosts()
        assertEquals(0, after.getJSONArray("data").length())
        assertEquals(post.getString("id"), after.getJSONArray("deleted").getString(0))
    }

    @Test
    fun invitations_ownerInvitesTheInviteeSignsInWithTheGivenAccountAndSeesTheCamera() {
        signedIn()
        pairedCamera("CBLOCAL0003")
        val members = MemberViewModel(app)
        // onFailed throws, so an error ends the test at once. The first item is the new
        // invitation.
        val invitation = awaitValue<MemberItem> { done ->
            members.createMemberItem("CBLOCAL0003", "PARTNER", "Grandma", object : MemberViewModel.SyncItemsResult {
                override fun onFinish(items: List<MemberItem>) = done(items.first())
                override fun onFailed(errorMessage: String?) = throw AssertionError(errorMessage)
            })
        }
        assertEquals("Grandma", invitation.name)
        // The token is whatever follows "token=" in the invitation URL. If the URL has no
        // "token=", substringAfter returns the whole URL.
        val token = invitation.url.substringAfter("token=")
        // Signs the owner out so the invitee's sign-in starts with no session.
        runBlocking { AmplifyClient.signOut(false) }

        // the invitation link signs the invitee in with an account the server made for it
        val account = awaitValue<Pair<String, String>> { done ->
            UserRepository().postInvitation(token, object : UserRepository.OnAutoSignInListener {
                override fun onSignIn(username: String, password: String) = done(username to password)
                override fun onFailed(error: String?) = throw AssertionError(error)
            })
        }
        val signIn = SignInViewModel(app, Dispatchers.IO)
        signIn.signIn(account.first, account.second)
        awaitState({ signIn.uiState.value }, ::signInFailure) { it is SignInState.Success }
        // The invitee sees the shared camera with the role the invitation gave it.
        val shared = cameras().getJSONArray("data").getJSONObject(0)
        assertEquals("CBLOCAL0003", shared.getString("device_id"))
        assertEquals("PARTNER", shared.getString("role"))

        // The invitee removes the invitation for this camera, after which the invitee's list must
        // be empty.
        assertTrue(awaitValue { done ->
            UserRepository().deleteInvitation("CBLOCAL0003", object : UserRepository.OnFinishListener {
                override fun onSuccess() = done(true)
                override fun onFailed(msg: String?) = done(false)
            })
        })
        assertEquals(0, cameras().getJSONArray("data").length())
    }

    @Test
    fun services_noneSubscribedAndNoOfferGranted() {
        signedIn()
        pairedCamera("CBLOCAL0004")
        val services = ServiceViewModel(app)
        // Maps the callback to a string that carries the server's message, so the assertions
        // compare message text.
        val callback = { done: (String) -> Unit ->
            object : ServiceViewModel.ServiceCallback {
                override fun onSuccessful() = done("ok")
                override fun onFailed(code: Int, message: String?) = done("failed: $message")
            }
        }
        assertEquals("ok", awaitValue { done -> services.getAllSubscribedService("CBLOCAL0004", callback(done)) })
        // The free-premium call must fail with the server's message.
        assertEquals("failed: this offer is not available",
            awaitValue { done -> services.premiumForFree(deviceId = "CBLOCAL0004", callback = callback(done)) })
    }

    @Test
    fun userService_theInjectedServiceReachesTheCloudApisUserRoutes() {
        // not signed in, the cloud API's route asks for a sign-in (401); a host without the route answers 404
        val cameras = runBlocking { GlobalContext.get().get<UserServiceApi>().getUserCameras() }
        // The service comes from the Koin container, and only the response code is checked because
        // no one is signed in.
        assertEquals(401, cameras.code())
    }
}
