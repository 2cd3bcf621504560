/*
 * Wraps device endpoints from APIUtils. Each method builds a CuboApiRequest whose callback turns
 * the reply into listener calls, then hands it to the CuboAPI singleton. The read calls
 * (connection history, device list, state, lullabies) use sendAsyncRequest, while profile writes
 * and unpair use sendRequest. Failure handling differs by group: connection history forwards an
 * extracted error message, the list, state and lullaby reads notify only on success, and profile
 * and unpair failures forward the response JSON as a string.
 */
package com.cyvitia.app.v2.repository

import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.api.CuboApiRequest
import com.cyvitia.app.repository.provider.DeviceRepositoryImpl
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener
import com.cyvitia.app.v2.repository.listener.OnResultListener
import org.json.JSONObject

class DeviceRepository : DeviceRepositoryImpl {
    override fun getCameraConnectionHistory(deviceId: String?, listener: OnRepositoryResultListener) {
        // On failure, onFailed receives the message CuboAPI extracts from the error JSON rather
        // than the JSON itself.
        val request: CuboApiRequest = APIUtils.getCameraConnectionHistory(deviceId) { _: Int, isSuccess: Boolean, result: JSONObject ->
            if (isSuccess) {
                listener.onResult(result)
            } else {
                val message: String = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                listener.onFailed(message)
            }
        }
        CuboAPI.getInstance().sendAsyncRequest(request)
    }

    override fun getDeviceList(listener: OnResultListener) {
        val request: CuboApiRequest =
            APIUtils.getDeviceList { _: Int, isSucceed: Boolean, json: JSONObject? ->
                if (isSucceed) {
                    listener.onSuccess(json)
                }
            }
        CuboAPI.getInstance().sendAsyncRequest(request)
    }

    override fun getDeviceState(deviceId: String, listener: OnResultListener) {
        val request: CuboApiRequest =
            APIUtils.getCameraState(deviceId) { _: Int, isSucceed: Boolean, json: JSONObject? ->
                if (isSucceed) {
                    listener.onSuccess(json)
                }
            }
        CuboAPI.getInstance().sendAsyncRequest(request)
    }

    override fun getLullabies(listener: OnResultListener) {
        val request: CuboApiRequest =
            APIUtils.getLullabies { _: Int, isSucceed: Boolean, json: JSONObject? ->
                if (isSucceed) {
                    listener.onSuccess(json)
                }
            }
        CuboAPI.getInstance().sendAsyncRequest(request)
    }

    override fun postProfile(
        deviceId: String?,
        profile: String?,
        listener: OnFinishListener
    ) {
        val request: CuboApiRequest =
            APIUtils.postProfile(deviceId, profile) { _: Int, isSucceed: Boolean, response: JSONObject? ->
                if (isSucceed) {
                    listener.onSuccess()
                } else {
                    if(response != null){
                        listener.onFailed(response.toString())
                    }
                }
            }
        CuboAPI.getInstance().sendRequest(request)
    }


    override fun putProfile(
        deviceId: String?,
        profile: String?,
        listener: OnFinishListener
    ) {
        val request: CuboApiRequest =
            APIUtils.putProfile(deviceId, profile) { _: Int, isSucceed: Boolean, response: JSONObject? ->
                if (isSucceed) {
                    listener.onSuccess()
                } else {
                    if(response != null){
                        listener.onFailed(response.toString())
                    }
                }
            }
        CuboAPI.getInstance().sendRequest(request)
    }




    override fun unpair(
        deviceId: String?,
        listener: OnFinishListener
    ) {
        val request: CuboApiRequest =
            APIUtils.unpair(deviceId) { _: Int, isSucceed: Boolean, response: JSONObject? ->
                if (isSucceed) {
                    listener.onSuccess()
                } else {
                    if(response != null){
                        listener.onFailed(response.toString())
                    }
                }
            }
        CuboAPI.getInstance().sendRequest(request)
    }
}
