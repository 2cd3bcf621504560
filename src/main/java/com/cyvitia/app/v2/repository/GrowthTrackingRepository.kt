/*
 * Fetches and updates growth-tracking height posts through the API layer and hands each outcome to
 * a listener. Each method builds a request with APIUtils, attaching a callback, and passes it to
 * sendRequest on the shared instance from CuboAPI.getInstance(). The callback logs the outcome,
 * then forwards the JSON object to onResult on success or its text to onFailed otherwise. The
 * repository keeps no state between calls.
 */
package com.cyvitia.app.v2.repository

import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.v2.model.GrowthTrackingHeightItem
import com.cyvitia.app.v2.repository.interfaces.GrowthTrackingRepositoryImpl
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener
import org.json.JSONObject

class GrowthTrackingRepository : GrowthTrackingRepositoryImpl {
    /**
     * Asks the server for height posts; on success the listener receives the response JSON object
     * as is.
     */
    override fun getNonCalculatedHeightPost(listener: OnRepositoryResultListener) {
        // The first callback argument is unused. The listener gets the raw response either way,
        // so onFailed receives the error body unparsed, as text.
        val request = APIUtils.getGrowthTrackingHeight { _, success, result: JSONObject ->
            if (success) {
                LogUtil.appDebug(LogUtil.DebugTag.API, "get growth tracking height successful, result=${result}")
                listener.onResult(result)
            } else {
                LogUtil.appError(LogUtil.DebugTag.API, "get growth tracking height failed, error=${result}")
                listener.onFailed(result.toString())
            }
        }
        CuboAPI.getInstance().sendRequest(request)
    }

    /**
     * Passes the given item to APIUtils to build the update request; results reach the listener
     * the same way as in the fetch method, including failure text via toString.
     */
    override fun updateCalculatedHeightPost(growthTrackingHeightItem: GrowthTrackingHeightItem, listener: OnRepositoryResultListener) {
        val request = APIUtils.updateGrowthTrackingHeight(growthTrackingHeightItem) { _, success, result: JSONObject ->
            if (success) {
                LogUtil.appDebug(LogUtil.DebugTag.API, "update growth tracking height successful, result=${result}")
                listener.onResult(result)
            } else {
                LogUtil.appError(LogUtil.DebugTag.API, "update growth tracking height failed, error=${result}")
                listener.onFailed(result.toString())
            }
        }
        CuboAPI.getInstance().sendRequest(request)
    }
}
