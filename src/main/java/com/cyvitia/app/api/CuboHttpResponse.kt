package com.cyvitia.app.api

import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Response from [CuboHttpExecutor].
 *
 * Wraps status code, headers, and body.
 * Response body is read eagerly (OkHttp response is closed after construction).
 */
class CuboHttpResponse(
    val statusCode: Int,
    val statusText: String,
    private val headerValues: List<String>,
    private val bodyBytes: ByteArray
) {

    /** Check if any response header value equals the given string. */
    fun headerContainsValue(value: String): Boolean {
        return value in headerValues
    }

    /** Get the raw response body as an InputStream. */
    fun rawContent(): InputStream {
        return ByteArrayInputStream(bodyBytes)
    }
}
