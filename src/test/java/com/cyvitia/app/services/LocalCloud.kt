package com.cyvitia.app.services

import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * Starts the local cloud server (stubs/cloud/cloud_server.py) once for the test run, on a free port, and points the
 * app at it through the settings it reads: cubo.api.root, cubo.mobile.root, cubo.auth.endpoint, cubo.media.host and
 * cubo.branch.api.
 * Call [start] from @BeforeClass, before the application is created.
 */
object LocalCloud {
    lateinit var url: String
        private set

    fun start() {
        if (!::url.isInitialized) launch()
        // the Branch SDK calls its API over https only: the device trusts the server's own certificate, as a user-added
        // CA, through the TLS provider of the application being created (a class's @BeforeClass may have come first)
        val certificate = URL("$url/tls/cert.pem").openStream().use { CertificateFactory.getInstance("X.509").generateCertificate(it) }
        val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null); setCertificateEntry("local-cloud", certificate) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
    }

    private fun launch() {
        val process = ProcessBuilder("python3", File("stubs/cloud/cloud_server.py").absolutePath, "--port", "0")
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val reader = process.inputStream.bufferedReader()
        val first = reader.readLine() ?: error("the cloud server did not start")
        url = first.substringAfter("listening on ").trim()
        Thread { reader.forEachLine { } }.apply { isDaemon = true }.start()
        System.setProperty("cubo.api.root", url)
        System.setProperty("cubo.mobile.root", "$url/mobile")
        System.setProperty("cubo.auth.endpoint", "$url/cognito")
        System.setProperty("cubo.media.host", URL(url).host) // stored files, which the server serves under /file/
        System.setProperty("cubo.branch.api", url.replaceFirst("http:", "https:") + "/branch/")
    }

    /** A JSON call to the server as a camera or the mail box would make it. */
    fun call(method: String, path: String, body: JSONObject? = null, headers: Map<String, String> = emptyMap()): JSONObject {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    /** The last code the sign-in server sent to [to] (an e-mail address or a phone number). */
    fun lastCode(to: String): String {
        val messages = call("GET", "/outbox?to=" + java.net.URLEncoder.encode(to, "UTF-8")).getJSONArray("messages")
        return messages.getJSONObject(messages.length() - 1).getString("code")
    }

    /** Registers a camera for a setup request, as the camera does once it has the request id; returns its device key. */
    fun registerCamera(rid: Long, deviceId: String): String =
        call("POST", "/device/register", JSONObject().put("rid", rid).put("device_id", deviceId)).getString("device_key")

    /** Something the camera reports: an alert, a post, a report, a temperature or a connection log. */
    fun report(deviceId: String, key: String, kind: String, body: JSONObject): JSONObject =
        call("POST", "/device/$deviceId/$kind", body, mapOf("X-CB-Device-Key" to key))
}

/** Waits, running the main looper meanwhile, until [deliver] hands on a value; fails after [timeoutMs]. */
fun <T> awaitValue(timeoutMs: Long = 15_000, deliver: ((T) -> Unit) -> Unit): T {
    val box = java.util.concurrent.atomic.AtomicReference<List<T>>()
    deliver { box.compareAndSet(null, listOf(it)) }
    return awaitUntil(timeoutMs) { box.get() }.single()
}

/** Polls [probe], running the main looper between tries, until it gives non-null. */
fun <T : Any> awaitUntil(timeoutMs: Long = 15_000, probe: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        probe()?.let { return it }
        check(System.currentTimeMillis() < end) { "nothing arrived within $timeoutMs ms" }
        Thread.sleep(20)
    }
}
