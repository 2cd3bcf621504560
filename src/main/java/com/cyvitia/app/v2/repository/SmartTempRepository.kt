/*
 * Fetches body temperature history for a device through APIUtils and forwards the outcome to an
 * OnRepositoryResultListener. Success and failure are both logged through LogUtil under the API
 * tag, and timestamp is passed unchanged to getBodyTempHistory.
 */
package com.cyvitia.app.v2.repository

import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.api.CuboApiRequest
import com.cyvitia.app.v2.repository.interfaces.SmartTempRepositoryImpl
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener
import org.json.JSONObject

class SmartTempRepository : SmartTempRepositoryImpl {
    override fun getBodyTempHistory(
        deviceId: String, timestamp: Long, listener: OnRepositoryResultListener
    ) {
        val request: CuboApiRequest =
            APIUtils.getBodyTempHistory(deviceId, timestamp) { _: Int, isSuccess: Boolean, result: JSONObject ->
                if (isSuccess) {
                    LogUtil.appDebug(LogUtil.DebugTag.API, deviceId, "get body temp history successful")
                    listener.onResult(result)
                } else {
                    // The raw error JSON goes to the log, while onFailed receives only the message
                    // CuboAPI extracts from it.
                    LogUtil.appError(LogUtil.DebugTag.API, deviceId, "get body temp history, error=" +result)
                    val message: String = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                    listener.onFailed(message)
                }
            }
        CuboAPI.getInstance().sendRequest(request)
    }

}
