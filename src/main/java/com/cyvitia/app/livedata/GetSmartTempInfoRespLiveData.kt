/*
 * Delivers smart-temperature info results from in-app broadcasts to LiveData observers.
 * Registering the local broadcast receiver is tied to the LiveData's active state, so broadcasts
 * are received only while something observes. Each accepted intent must carry task id 4876 and a
 * device id. Its nested result Bundle's bytes are parsed into a response object, tagged with that
 * id, and posted only when the result code is 0.
 */
package com.cyvitia.app.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempInfoResp

class GetSmartTempInfoRespLiveData(private val context: Context) : MutableLiveData<SMsgAVIoctrlGetSmartTempInfoResp>() {

    /**
     * A single receiver instance pairs each registration with its matching unregistration.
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
            // An absent task id reads as 0, so unrelated broadcasts fail this test.
            if (intent.getIntExtra("arg_camera_task_id", 0) == 4876) {
                if (intent.hasExtra("arg_camera_command_result")) {
                    val deviceId = intent.getStringExtra("arg_camera_device_id")
                    // Requiring the device id up front means a reply without one is discarded
                    // before any parsing.
                    deviceId?.let {
                        val resultBundle: Bundle? = intent.getBundleExtra("arg_camera_command_result")
                        if (resultBundle != null) {
                            val data: ByteArray? = resultBundle.getByteArray("arg_camera_command_result")

                            val commandResult = SMsgAVIoctrlGetSmartTempInfoResp(data)
                            commandResult.deviceId = it
                            // postValue hands the value to the main thread, and a failed reply is
                            // simply not posted, leaving the last good value in place.
                            if (commandResult.result == 0) {
                                this@GetSmartTempInfoRespLiveData.postValue(commandResult)
                            }
                        }
                    }
                }
            }
        }
    }
}
