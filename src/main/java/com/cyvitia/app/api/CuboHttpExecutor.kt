/*
 * Sends a CuboHttpRequest through one shared OkHttp client and returns a CuboHttpResponse. The
 * client uses 30-second connect, read and write timeouts. execute builds the URL from the
 * endpoint, path segments and query parameters, then picks a body by method and copies the
 * headers. It runs the call through the Firebase Performance wrapper and reads the whole body
 * before the response closes.
 */
package com.cyvitia.app.api

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * OkHttp client singleton that turns a [CuboHttpRequest] into a [CuboHttpResponse].
 */
object CuboHttpExecutor {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    private fun buildUrl(endpoint: String, path: String, params: Map<String, String>?): HttpUrl {
        val urlBuilder = endpoint.trimEnd('/').toHttpUrl().newBuilder()

        // Split path into segments and append individually (prevents encoding slashes)
        path.split('/').filter { it.isNotEmpty() }.forEach { segment ->
            urlBuilder.addPathSegment(segment)
        }

        // Add query parameters
        if (params != null) {
            for ((name, value) in params) {
                urlBuilder.addQueryParameter(name, value)
            }
        }

        return urlBuilder.build()
    }

    /**
     * GET never gets a body, because OkHttp rejects one. POST and PUT always get one, empty if
     * null, because OkHttp requires one for them. Other methods pass the body through unchanged.
     * Matching is case-sensitive, so "get" falls to the last branch.
     */
    private fun createBody(method: String, body: ByteArray?): RequestBody? {
        return when (method) {
            "GET" -> null
            "POST", "PUT" -> (body ?: byteArrayOf()).toRequestBody()
            else -> body?.toRequestBody()
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun execute(endpoint: String, request: CuboHttpRequest): CuboHttpResponse {
        val url = buildUrl(endpoint, request.path, request.params)
        val requestBody = createBody(request.method, request.body)

        val okRequestBuilder = Request.Builder()
            .url(url)
            .method(request.method, requestBody)

        for ((key, value) in request.headers) {
            // header() replaces any earlier value for the same name.
            okRequestBuilder.header(key, value)
        }

        val okRequest = okRequestBuilder.build()
        // use closes the response once the body bytes are copied. A network failure throws
        // IOException.
        FirebasePerfOkHttpClient.execute(client.newCall(okRequest)).use { response ->
            val bytes = response.body?.bytes() ?: byteArrayOf()
            // Header names are discarded and only values are kept.
            val headerValues = response.headers.map { it.second }
            return CuboHttpResponse(response.code, response.message, headerValues, bytes)
        }
    }
}
