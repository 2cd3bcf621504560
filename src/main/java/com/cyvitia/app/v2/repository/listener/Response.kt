/*
 * Holds one authorization outcome; only resultCode is non-nullable, all other fields may be null.
 */
package com.cyvitia.app.v2.repository.listener

data class Response(
    val authorizationCode: String?,
    val resultCode: Int,
    val errorType: Int?,
    val errorCode: Int?,
    val errorMessage: String?
)
