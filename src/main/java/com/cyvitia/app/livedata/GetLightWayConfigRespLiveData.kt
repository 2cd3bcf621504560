/*
 * Delivers light-way configuration results from in-app broadcasts to LiveData observers. A local
 * broadcast receiver is active only while the LiveData has active observers, so the subscription
 * costs nothing when no screen is watching. Each result for task id 2406 has its nested bytes
 * parsed into a response object, is tagged with the broadcasting device's id, and is posted when
 * its result code is 0.
 */
package com.cyvitia.app.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightWayConfigResp

class GetLightWayConfigRespLiveData(private val context: Context) : MutableLiveData<SMsgAVIoctrlGetLightWayConfigResp>() {

    /**
     * This instance is reused across activations, so onInactive unregisters what onActive
     * registered.
     */
    private val receiver: TaskReceiver = TaskReceiver()

    override fun onActive() {
        super.onActive()
        val filter = IntentFilter()
        filter.addAction("cloud.vellafen.cubo.camera_task_result")
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    override fun onInactive() {
        super.onInactive()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    inner class TaskReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // getIntExtra falls back to 0 when the extra is absent, which never matches 2406.
            if (intent.getIntExtra("arg_camera_task_id", 0) == 2406) {
                if (intent.hasExtra("arg_camera_command_result")) {
                    val resultBundle: Bundle? = intent.getBundleExtra("arg_camera_command_result")
                    if (resultBundle != null) {
                        // The response bytes sit under the same key inside the nested Bundle as
                        // the Bundle itself does on the intent.
                        val data: ByteArray? = resultBundle.getByteArray("arg_camera_command_result")

                        val commandResult = SMsgAVIoctrlGetLightWayConfigResp(data)
                        commandResult.deviceId = intent.getStringExtra("arg_camera_device_id")
                        // Failures are not posted, so observers only ever see successful
                        // configurations.
                        if (commandResult.result == 0) {
                            this@GetLightWayConfigRespLiveData.postValue(commandResult)
                        }

                        commandResult.deviceId
                    }
                }
            }
        }
    }
}
