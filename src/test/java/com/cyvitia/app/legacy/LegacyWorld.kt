package com.cyvitia.app.legacy

import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.database.AlertItemDB
import com.cyvitia.app.database.DeviceItemDB
import com.cyvitia.app.database.MemoryItemDB
import com.cyvitia.app.repository.AlertRepository
import com.cyvitia.app.repository.MemoryRepository
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.services.awaitUntil
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.p2pModulesUp
import com.cyvitia.app.v2.features.pairedCamera as pairCamera
import com.cyvitia.app.v2.features.signedIn as signIn
import com.cyvitia.app.v2.repository.listener.OnResultListener
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.viewmodel.CameraViewModel
import com.tutk.IOTC.fake.FakeCamera
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

/**
 * What the older screens stand on, made the way the app makes it (through the v2 feature test support): an
 * account signed in and logged in to the local cloud, cameras paired through the setup calls and answering
 * as fake cameras behind the TUTK stand-in, and what those cameras report to the cloud.
 */
object LegacyWorld {
    class Camera(val deviceId: String, val key: String, val fake: FakeCamera)

    /** On Wi-Fi, signed in and logged in to the cloud; returns the e-mail address. */
    fun signedIn(): String = signIn()

    /** A camera paired to the signed-in account; a fake camera answers with the credentials the cloud gave it. */
    fun pairedCamera(deviceId: String): Camera {
        p2pModulesUp()
        val key = pairCamera(deviceId)
        val row = cameras().let { data -> (0 until data.length()).map { data.getJSONObject(it) } }
            .first { it.getString("device_id") == deviceId }
        return Camera(deviceId, key, FakeCamera.register(FakeCamera(row.getString("license_id"), row.getString("dev_admin_pwd"))))
    }

    /** The user's cameras as the cloud lists them to the app. */
    fun cameras(): JSONArray = cameraList().getJSONArray("data")

    /** The baby profile (a JSON string) the cloud keeps for the camera, or null. */
    fun cloudProfile(deviceId: String): String? = cameraList().optJSONArray("profiles")?.let { profiles ->
        (0 until profiles.length()).map { profiles.getJSONObject(it) }.firstOrNull { it.getString("device_id") == deviceId }
    }?.getString("profile")

    fun cameraList(): JSONObject = awaitValue { done ->
        RepositoryProvider.providerDeviceRepository().getDeviceList(object : OnResultListener {
            override fun onSuccess(result: JSONObject?) = done(result!!)
        })
    }

    /** The app's device sync as the home makes it: the cloud's list into the device table and CameraManager. */
    fun synced(camera: Camera, state: Int = 2): Camera {
        CameraViewModel(app).devices
        awaitCameraState(camera.deviceId, state)
        return camera
    }

    /** Waits until the app's client of the camera has reached the state, e.g. 2 connected, 4 live stream. */
    fun awaitCameraState(deviceId: String, atLeast: Int): Int =
        awaitUntil(30_000) { CameraManager.getInstance().getState(deviceId).takeIf { it >= atLeast } }

    /** An alert the camera reports (tp e.g. CUBO_ALERT_CRY); returns its alert id. */
    fun alert(camera: Camera, tp: String = "CUBO_ALERT_CRY", ts: Long = System.currentTimeMillis() / 1000, params: JSONObject = JSONObject()): String =
        LocalCloud.report(camera.deviceId, camera.key, "alert",
            JSONObject().put("tp", tp).put("ts", ts).put("title", tp).put("image", "alert.jpg").put("sound", "cry.aac").put("params", params))
            .getString("alert_id")

    /** A post the camera reports (type e.g. moment) with the given assets; returns its post id. */
    fun post(camera: Camera, type: String, assets: JSONArray, ts: Long = System.currentTimeMillis() / 1000): String =
        LocalCloud.report(camera.deviceId, camera.key, "post", JSONObject().put("type", type).put("ts", ts).put("assets", assets))
            .getString("id")

    /** The signed-in user's alerts as the cloud lists them to the app. */
    fun cloudAlerts(): JSONArray = awaitValue<JSONObject> { done ->
        RepositoryProvider.providerAlertRepository().getTimelineAlerts(0, object : AlertRepository.OnAlertResultListener {
            override fun onResult(dataJson: JSONObject) = done(dataJson)
            override fun onFailed() = done(JSONObject())
        })
    }.getJSONArray("data")

    /** The signed-in user's posts as the cloud lists them to the app. */
    fun cloudPosts(): JSONArray = awaitValue<JSONObject> { done ->
        RepositoryProvider.providerMemoryRepository().getMemoryPost(0, object : MemoryRepository.OnMemoryRepositoryResultListener {
            override fun onResult(dataJson: JSONObject) = done(dataJson)
            override fun onFailed() = done(JSONObject())
        })
    }.getJSONArray("data")

    /** Stores [bytes] in the cloud's storage through an upload address the cloud hands out; returns the file's address. */
    fun stored(name: String, bytes: ByteArray): String {
        val auth = mapOf("X-CB-Authorization" to "Bearer ${AmplifyClient.accessToken}")
        val upload = LocalCloud.call("POST", "/prod/user/upload_location", JSONObject().put("files", JSONArray().put(name)), auth)
            .getJSONObject("data").getJSONArray("path").getJSONObject(0).getString(name)
        val connection = URL(upload).openConnection() as HttpURLConnection
        connection.requestMethod = "PUT"
        connection.doOutput = true
        connection.outputStream.use { it.write(bytes) }
        check(connection.responseCode == 200) { "upload failed: ${connection.responseCode}" }
        return LocalCloud.url + URL(upload).path.removePrefix("/storage/upload")
    }

    fun reset() {
        CameraManager.getInstance().removeAllClient()
        FakeCamera.unregisterAll()
        runBlocking { AmplifyClient.signOut(false) }
        // The alert and memory stores outlive a test (process-wide Room singletons), and the app syncs from a second
        // after the newest stored row: a next test's alert or post in that same second would never arrive. The device
        // store likewise: a next home would make the last test's camera its active one.
        Thread { listOf(AlertItemDB.get(app), MemoryItemDB.get(app), DeviceItemDB.get(app)).forEach { it.clearAllTables() } }.apply { start() }.join()
    }
}
