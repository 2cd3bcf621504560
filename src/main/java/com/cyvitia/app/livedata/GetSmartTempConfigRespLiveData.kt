/*
 * Delivers smart-temperature configuration results from in-app broadcasts to LiveData observers
 * and reports each reply to tracking. While observers are active, a local broadcast receiver
 * accepts task id 4880, but only when the intent also names a device. The nested Bundle's bytes
 * are parsed into a response object tagged with that device id. It is posted on a zero result and
 * tracked with its result code either way.
 */
package com.cyvitia.app.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.tracking.TrackUtil
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempConfigResp

class GetSmartTempConfigRespLiveData(private val context: Context) : MutableLiveData<SMsgAVIoctrlGetSmartTempConfigResp>() {

    /**
     * Held as a field so the instance registered in onActive is the one removed in onInactive.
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
            // A missing task id defaults to 0 and never matches 4880.
            if (intent.getIntExtra("arg_camera_task_id", 0) == 4880) {
                if (intent.hasExtra("arg_camera_command_result")) {
                    val deviceId = intent.getStringExtra("arg_camera_device_id")
                    // The device id is checked before parsing, so a broadcast without one is
                    // dropped entirely, with no post and no tracking.
                    deviceId?.let {
                        val resultBundle: Bundle? = intent.getBundleExtra("arg_camera_command_result")
                        if (resultBundle != null) {
                            val data: ByteArray? = resultBundle.getByteArray("arg_camera_command_result")

                            val commandResult = SMsgAVIoctrlGetSmartTempConfigResp(data)
                            commandResult.deviceId = it
                            // A non-zero result keeps observers on the previous successful
                            // configuration.
                            if (commandResult.result == 0) {
                                this@GetSmartTempConfigRespLiveData.postValue(commandResult)
                            }
                            // Runs for every parsed reply, including failures. Note that this call
                            // takes the result code first and the device id second.
                            TrackUtil.trackEventSmartTempGetConfig(commandResult.result, it)
                        }
                    }
                }
            }
        }
    }
}
