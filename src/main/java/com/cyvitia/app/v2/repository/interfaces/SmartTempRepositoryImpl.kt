/*
 * Declares one body-temperature history request whose JSON result or failure message arrives
 * through OnRepositoryResultListener.
 */
package com.cyvitia.app.v2.repository.interfaces

import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener

interface SmartTempRepositoryImpl {
    fun getBodyTempHistory(
        deviceId: String,
        timestamp: Long,
        listener: OnRepositoryResultListener
    )
}
