/*
 * Turns local broadcasts of camera task results into parsed light-style responses for observers.
 * The receiver is registered only while the LiveData has active observers, so broadcasts sent
 * while it is inactive are missed.
 */
package com.cyvitia.app.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightStyleResp

class GetLightStyleRespLiveData(private val context: Context): MutableLiveData<SMsgAVIoctrlGetLightStyleResp>() {

    /**
     * One receiver instance is reused, and the onActive/onInactive pairing keeps each register
     * matched by one unregister.
     */
    private val receiver = TaskReceiver()
    override fun onActive() {
        super.onActive()
        val filter = IntentFilter().apply {
            addAction("cloud.vellafen.cubo.camera_task_result")
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    override fun onInactive() {
        super.onInactive()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    inner class TaskReceiver: BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A missing id defaults to 0, which fails the check below.
            val taskId = intent.getIntExtra("arg_camera_task_id", 0)
            // 4366: light style response task
            if (taskId == 4366
                && intent.hasExtra("arg_camera_command_result")
            ) {

                // The payload is a byte array nested in a Bundle under the same key. The !! here
                // and on the device id assume both extras are present.
                val commandData = intent.getBundleExtra("arg_camera_command_result")!!.getByteArray(
                    "arg_camera_command_result")
                val result = SMsgAVIoctrlGetLightStyleResp(commandData)
                result.deviceId = intent.getStringExtra("arg_camera_device_id")!!
                // Responses with a nonzero result are dropped. postValue hands the value to the
                // main thread, and if several are posted before it runs, observers see only the
                // latest.
                if (result.result == 0) {
                    postValue(result)
                }
            }
        }
    }
}
