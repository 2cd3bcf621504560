/*
 * Handles the repository response for connection history. Parsed entries are appended to the list
 * the caller supplied, and that list is posted to model.connectionHistory. The finish listener and
 * a tracking event are then told whether the call succeeded or failed. On failure, the list is
 * posted unchanged. Parse errors are only logged, and the outcome is still reported as success.
 */
package com.cyvitia.app.viewmodel

import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.v2.model.ConnectionHistoryItem
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener
import com.google.gson.Gson
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

class ConnectionHistoryResultListener(
    private val list: ArrayList<ConnectionHistoryItem>,
    private val model: CameraViewModel,
    private val listener: OnFinishListener,
    private val trackSource: String
) : OnRepositoryResultListener {

    override fun onFailed(message: String) {
        // The list is published as it stands, so observers see whatever entries it already held.
        model.connectionHistory.value = list
        listener.onFailed(message)
        TrackUtil.trackEventActionClickConnectionHistoryTap(TrackDefinition.CmdResult.FAIL, trackSource)
    }

    override fun onResult(result: JSONObject) {
        val gson = Gson()
        // A response without "data" skips parsing but still reports success with the list
        // unchanged.
        if (result.has("data")) {
            try {
                val jsonArray = result.getJSONArray("data")
                for (index in 0 until jsonArray.length()) {
                    // This inner try lets one malformed element be skipped while the rest of the
                    // array is still read.
                    try {
                        val item = gson.fromJson<ConnectionHistoryItem>(
                            jsonArray.get(index).toString(),
                            ConnectionHistoryItem::class.java
                        )
                        // Entries with an empty nickname are dropped before any of their fields
                        // are rewritten.
                        if (item.nickname.isNotEmpty()) {
                            // Replaces whatever Gson read into created with a local date-time
                            // string built from p2pStatusTs.
                            item.created = CBTimeUtils.getLocalDateTimeMilli(item.p2pStatusTs).toString()
                            // The raw value is lowercased with the default locale and mapped to a
                            // localized label. For example, "IOS" becomes the general_ios string.
                            // Any unrecognized value becomes the connection_history_update_msg
                            // text.
                            item.osType =
                                when (item.osType.lowercase(Locale.getDefault())) {
                                    "android" ->
                                        CuboApplication.getInstance().getString(R.string.general_android)

                                    "ios" ->
                                        CuboApplication.getInstance().getString(R.string.general_ios)

                                    "home" ->
                                        CuboApplication.getInstance().getString(R.string.general_google_home)

                                    "alexa" ->
                                        CuboApplication.getInstance().getString(R.string.general_alexa)

                                    else ->
                                        CuboApplication.getInstance()
                                            .getString(R.string.connection_history_update_msg)
                                }
                            list.add(item)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                // Reached when "data" is not a JSON array; items already appended stay in the
                // list.
                e.printStackTrace()
                LogUtil.appError(
                    LogUtil.DebugTag.API,
                    "parse created connection history failed, message=${e.message}"
                )
            }
        }
        // The same list instance is posted on success, so earlier entries are kept ahead of the
        // new ones.
        model.connectionHistory.value = list
        listener.onSuccess()
        TrackUtil.trackEventActionClickConnectionHistoryTap(TrackDefinition.CmdResult.SUCCESS, trackSource)
    }
}
