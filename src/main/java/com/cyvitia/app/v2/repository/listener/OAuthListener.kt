/*
 * Callback receiving one Response, plus a top-level RESULT_OK constant of zero.
 */
package com.cyvitia.app.v2.repository.listener

interface OAuthListener {
    fun onResult(response: Response)
}

const val RESULT_OK = 0
