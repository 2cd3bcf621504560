package com.cyvitia.app.api

/**
 * Request descriptor for [CuboHttpExecutor].
 *
 * Holds the HTTP method, path, optional headers, body, and query parameters.
 */
class CuboHttpRequest(
    val method: String,
    val path: String
) {
    val headers: MutableMap<String, String> = LinkedHashMap()
    var body: ByteArray? = null
        private set
    var params: Map<String, String>? = null
        private set

    fun addHeader(key: String, value: String): CuboHttpRequest {
        headers[key] = value
        return this
    }

    fun withBody(body: ByteArray?): CuboHttpRequest {
        this.body = body
        return this
    }

    fun withParams(params: Map<String, String>?): CuboHttpRequest {
        this.params = params
        return this
    }
}
