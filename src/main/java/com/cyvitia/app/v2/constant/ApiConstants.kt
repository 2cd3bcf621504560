/*
 * Shared string keys and values for HTTP headers, query parameters and request payloads, so every
 * request builds these names from one place.
 */
package com.cyvitia.app.v2.constant

object ApiConstants {

    // request header key & value
    const val CONTENT_TYPE = "Content-Type"   // request body content type
    const val CONTENT_LENGTH = "Content-Length"   // request body content length
    /**
     * Custom header name that carries the token, kept apart from the standard AUTHORIZATION header
     * below.
     */
    const val X_CB_AUTHORIZATION = "X-CB-Authorization" // token key
    const val AUTHORIZATION = "Authorization"
    /**
     * Ends with a space so a token can be appended directly, e.g. "Bearer " + "abc" gives "Bearer
     * abc".
     */
    const val BEARER = "Bearer " // token value

    // others
    const val AWS_ACCESS_KEY_ID = "AWSAccessKeyId"

    // query params key
    const val ID = "id"
    const val KIND = "kind"
    const val OFFSET = "offset"
    const val LIMIT = "limit"
    const val SINCE = "since"
    const val TP = "tp"
    const val SOURCE = "source"
    const val USER_ID = "user_id"
    const val MOBILE_UUID = "mobile_uuid"
    const val ACCESS_TOKEN = "accessToken"
    /**
     * A value sent for a parameter, not a key, even though it sits among the query keys.
     */
    const val TYPE_ANDROID = "Android"
    const val INVITATION_ID = "invitation_id"

    // payload key
    const val CLIENT_ID = "client_id"
    const val RESPONSE_TYPE = "response_type"
    const val STATE = "state"
    const val REDIRECT_URI = "redirect_uri"
    const val DEVICE_ID = "device_id"
    const val SERVICE_ID = "service_id"
    const val VERSION = "version"
    const val TIMESTAMP = "timestamp"
}
