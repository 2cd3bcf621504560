/*
 * Rebroadcasts a device's heartbeat state string under the given device id. A null result is
 * ignored. If the state field is missing or unreadable, the error is logged and the view model's
 * periodic heartbeat task is stopped, so one bad response ends that task.
 */
package com.cyvitia.app.viewmodel

import cloud.vellafen.cubo.camera.util.BroadcastUtil
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.v2.repository.listener.OnResultListener
import org.json.JSONObject

class DeviceHeartbeatStateListener(
    private val deviceId: String,
    private val viewModel: CameraViewModel
) : OnResultListener {
    override fun onSuccess(result: JSONObject?) {
        if (result != null) {
            try {
                val state = result.getString("state")
                // An empty state sends no broadcast and leaves the periodic task running.
                if (state.isNotEmpty()) {
                    BroadcastUtil.broadcastCameraHeartbeatState(
                        CuboApplication.getInstance(),
                        deviceId,
                        state
                    )
                }
            } catch (e: Exception) {
                LogUtil.appError(
                    LogUtil.DebugTag.FW_UPDATE,
                    "parse device heartbeat failed, message=${e.message}"
                )
                viewModel.stopPeriodCameraHeartbeatTask()
            }
        }
    }
}
