package com.cyvitia.app.v2.repository.listener

/**
 * @property         OnFinishListener
 *
 * @description  Public interface to get result of operation
 */
interface OnFinishListener {
    /**
     * A failure carries only a message string, so callers cannot tell failure kinds apart without
     * parsing it.
     */
    fun onSuccess()
    fun onFailed(message: String)
}
