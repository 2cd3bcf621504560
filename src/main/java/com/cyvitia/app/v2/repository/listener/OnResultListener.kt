package com.cyvitia.app.v2.repository.listener

import org.json.JSONObject

/**
 * @property         OnResultListener
 *
 * @description  Public interface to get result of operation
 */
interface OnResultListener {
    /**
     * There is no failure callback, and the result may be null.
     */
    fun onSuccess(
        result: JSONObject?
    )
}
