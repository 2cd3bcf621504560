package com.cyvitia.app.v2.repository.listener

import org.json.JSONObject

/**
 * @property         OnRepositoryResultListener
 *
 * @description  Public interface to get result of operation
 */
interface OnRepositoryResultListener {
    /**
     * The result is passed as a raw JSONObject, so each caller parses the fields it needs.
     */
    fun onResult(result: JSONObject)
    fun onFailed(message: String)
}
