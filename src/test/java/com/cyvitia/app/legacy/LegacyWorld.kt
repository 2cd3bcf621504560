package com.cyvitia.app.legacy

import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.repository.SetupRepository
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.services.awaitUntil
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.repository.listener.OnResultListener
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.tutk.IOTC.fake.FakeCamera
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/**
 * What the older screens stand on, made the way the app makes it: an account signed in through the
 * app's Amplify client and logged in to the local cloud, and cameras paired through the setup
 * calls, each answering as a fake camera behind the TUTK stand-in.
 */
object LegacyWorld {
    const val PASSWORD = "Passw0rd!"

    class Camera(val deviceId: String, val key: String, val fake: FakeCamera)

    fun newEmail() = "u${System.nanoTime()}@example.com"

    fun signedIn(email: String = newEmail()): String = runBlocking {
        LocalCloud.start()
        AmplifyClient.signUp(email, PASSWORD)
        AmplifyClient.confirmSignUp(email, LocalCloud.lastCode(email))
        AmplifyClient.signIn(email, PASSWORD)
        AmplifyClient.updateSession()
        AmplifyClient.updateUserDetails()
        val loggedIn = awaitValue<Boolean> { done ->
            UserRepository().login(email, AmplifyClient.userId, "", object : UserRepository.OnSignInListener {
                override fun onSuccess() = done(true)
                override fun onFailed(error: JSONObject?) = done(false)
            })
        }
        assertTrue("cloud login", loggedIn)
        email
    }

    /** Pairs a camera as setup does and lets a fake camera with its credentials answer on P2P. */
    fun pairedCamera(deviceId: String): Camera {
        val setup = RepositoryProvider.providerSetupRepository()
        val rid = awaitValue<Long> { done ->
            setup.getUpdateCameraSetupInfo(deviceId, true, object : SetupRepository.OnSetupInfoListener {
                override fun onSuccess(requestId: Long) = done(requestId)
                override fun onFailed(oper: String?) = done(-1)
            })
        }
        println("DBG rid $rid"); val key = LocalCloud.registerCamera(rid, deviceId); println("DBG registered")
        val status = awaitValue<CuboConstants.WiFiSetupStatus> { done ->
            setup.checkWifiSetupStatus(true, rid, object : SetupRepository.OnSetupStatusListener {
                override fun onSuccess(status: CuboConstants.WiFiSetupStatus) = done(status)
                override fun onFailed(oper: String?) = done(CuboConstants.WiFiSetupStatus.ERROR)
            })
        }
        assertEquals(CuboConstants.WiFiSetupStatus.SUCCESS, status)
        val camera = camera(deviceId)
        val fake = FakeCamera.register(FakeCamera(camera.getString("license_id"), camera.getString("dev_admin_pwd")))
        return Camera(deviceId, key, fake)
    }

    /** The user's cameras as the cloud lists them. */
    fun cameras(): JSONObject = awaitValue { done ->
        RepositoryProvider.providerDeviceRepository().getDeviceList(object : OnResultListener {
            override fun onSuccess(result: JSONObject?) = done(result!!)
        })
    }

    fun camera(deviceId: String): JSONObject {
        val data = cameras().getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it) }.first { it.getString("device_id") == deviceId }
    }

    /** Waits until the app's client of the camera has reached the state, e.g. 4: live stream. */
    fun awaitCameraState(deviceId: String, atLeast: Int) =
        awaitUntil(30_000) { CameraManager.getInstance().getState(deviceId).takeIf { it >= atLeast } }

    fun reset() {
        runBlocking { AmplifyClient.signOut(false) }
        FakeCamera.unregisterAll()
    }
}
