package com.cyvitia.app.v2.features

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.repository.SetupRepository
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.viewmodel.CameraViewModel
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.tutk.IOTC.AVAPIs
import com.tutk.IOTC.IOTCAPIs
import com.tutk.IOTC.RDTAPIs
import com.tutk.IOTC.fake.FakeCamera
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

internal const val PASSWORD = "Passw0rd!"

internal val app: CuboApplication get() = ApplicationProvider.getApplicationContext()

internal fun newEmail() = "u${System.nanoTime()}@example.com"

/** Polls [probe] while the main looper runs and its clock moves on, until it gives non-null. */
internal fun <T : Any> waitFor(timeoutMs: Long = 20_000, probe: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        probe()?.let { return it }
        check(System.currentTimeMillis() < end) { "nothing arrived within $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** The next start of [screen] the app asks for (other starts on the way are passed over). */
internal fun nextScreen(screen: Class<out Activity>, timeoutMs: Long = 20_000): Intent = waitFor(timeoutMs) {
    generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
}

/** The last code sent to [to], or null while none has been. */
internal fun lastCodeOrNull(to: String): String? = runCatching { LocalCloud.lastCode(to) }.getOrNull()

/** Types [code] into the six one-digit boxes the code pages use (digit_view_1..6). */
internal fun typeCode(root: View, code: String) = code.forEachIndexed { i, c ->
    val id = app.resources.getIdentifier("digit_view_${i + 1}", "id", app.packageName)
    root.findViewById<EditText>(id).setText(c.toString())
}

/**
 * On Wi-Fi, a confirmed account, signed in through the app's Amplify client; then, as after the
 * sign-in screen, the account view model reads the user and logs in to the cloud.
 */
internal fun signedIn(email: String = newEmail()): String {
    onWifi()
    runBlocking {
        AmplifyClient.signUp(email, PASSWORD)
        AmplifyClient.confirmSignUp(email, LocalCloud.lastCode(email))
        AmplifyClient.signIn(email, PASSWORD)
        AmplifyClient.updateSession()
    }
    val account = AccountViewModel(app)
    account.getUserDetail("SignIn")
    waitFor { account.navigator.value?.takeIf { it == NavigatorUtils.Navigator.HOME } }
    return email
}

/** A camera paired the way setup does it: a setup request, the camera registering with it, the status poll. */
internal fun pairedCamera(deviceId: String): String {
    val setup = RepositoryProvider.providerSetupRepository()
    val rid = awaitValue<Long> { done ->
        setup.getUpdateCameraSetupInfo(deviceId, true, object : SetupRepository.OnSetupInfoListener {
            override fun onSuccess(requestId: Long) = done(requestId)
            override fun onFailed(oper: String?) = done(-1)
        })
    }
    val key = LocalCloud.registerCamera(rid, deviceId)
    val status = awaitValue<CuboConstants.WiFiSetupStatus> { done ->
        setup.checkWifiSetupStatus(true, rid, object : SetupRepository.OnSetupStatusListener {
            override fun onSuccess(status: CuboConstants.WiFiSetupStatus) = done(status)
            override fun onFailed(oper: String?) = done(CuboConstants.WiFiSetupStatus.ERROR)
        })
    }
    check(status == CuboConstants.WiFiSetupStatus.SUCCESS) { "camera not paired: $status" }
    return key
}

/**
 * A paired camera that answers over P2P: it registers with the UID and password the fake camera
 * behind the TUTK stand-in takes; the app syncs the cloud's camera list and connects to it.
 */
internal fun connectedCamera(deviceId: String, tag: Int = 3): FakeCamera {
    val uid = "UID$deviceId"
    val password = "pw$deviceId"
    val camera = FakeCamera.register(FakeCamera(uid, password))
    val setup = RepositoryProvider.providerSetupRepository()
    val rid = awaitValue<Long> { done ->
        setup.getUpdateCameraSetupInfo(deviceId, true, object : SetupRepository.OnSetupInfoListener {
            override fun onSuccess(requestId: Long) = done(requestId)
            override fun onFailed(oper: String?) = done(-1)
        })
    }
    LocalCloud.call("POST", "/device/register", JSONObject().put("rid", rid).put("device_id", deviceId)
        .put("license_id", uid).put("dev_admin_pwd", password).put("tag", tag))
    p2pModulesUp()
    syncedDevices(deviceId)
    waitFor { CameraManager.getInstance().getState(deviceId).takeIf { it >= 2 } }
    return camera
}

/** The SDK's licence check refuses the app's key, so TutkManager leaves the P2P modules down: tests bring them up. */
internal fun p2pModulesUp() {
    IOTCAPIs.IOTC_Initialize2(0)
    AVAPIs.avInitialize(10)
    RDTAPIs.RDT_Initialize()
}

/** The home's device sync: the cloud's camera list into the device table and CameraManager (which connects). */
internal fun syncedDevices(deviceId: String) {
    CameraViewModel(app).devices
    waitFor { CameraManager.getInstance().getClient(deviceId) }
}

/** MainActivity as the app opens one of its graphs ([action]) for a camera; returns its nav host. */
internal fun openGraph(action: NavClass, deviceId: String): NavHostFragment {
    val intent = Intent(app, MainActivity::class.java).putExtra("action", action).putExtra("device_id", deviceId)
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
}

/** The texts a user sees under [view] (an activity's window.decorView takes in its snackbars). */
internal fun textsOn(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOn(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Types into the text field whose placeholder reads [label]. The placeholder goes once the field
 * has focus, so the field is then found again by its place among the editable fields.
 */
internal fun ComposeTestRule.typeInto(label: String, text: String) {
    val fields = onAllNodes(hasSetTextAction())
    val index = fields.fetchSemanticsNodes().indexOfFirst { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
    }
    check(index >= 0) { "no text field reads $label" }
    fields[index].performTextInput(text)
}

/** The phone is on a working Wi-Fi network as the app checks it: internet, validated, over Wi-Fi. */
internal fun onWifi() {
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}
