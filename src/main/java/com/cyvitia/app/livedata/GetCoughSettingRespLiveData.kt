/*
 * Delivers cough-setting command results from in-app broadcasts to LiveData observers and reports
 * every parsed reply to tracking. The receiver is registered only while observers are active and
 * accepts only task id 2452. The payload is a Bundle stored under the command-result extra, and it
 * holds the response bytes under that same key. Those bytes are parsed, tagged with the device id,
 * posted on a zero result, then tracked.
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
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCoughSettingResp

class GetCoughSettingRespLiveData(private val context: Context) : MutableLiveData<SMsgAVIoctrlGetCoughSettingResp>() {

    /**
     * Kept as a field because unregisterReceiver must receive the exact instance that was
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
            // A missing task id defaults to 0 and fails this check.
            if (intent.getIntExtra("arg_camera_task_id", 0) == 2452) {
                if (intent.hasExtra("arg_camera_command_result")) {
                    val resultBundle: Bundle? = intent.getBundleExtra("arg_camera_command_result")
                    if (resultBundle != null) {
                        val data: ByteArray? = resultBundle.getByteArray("arg_camera_command_result")

                        val commandResult = SMsgAVIoctrlGetCoughSettingResp(data)
                        commandResult.deviceId = intent.getStringExtra("arg_camera_device_id")
                        // postValue can be called from any thread, and if several replies arrive
                        // before the main thread dispatches, observers receive only the latest.
                        if (commandResult.result == 0) {
                            this@GetCoughSettingRespLiveData.postValue(commandResult)
                        }
                        // Tracking runs for failed results too, with the raw result code, but is
                        // skipped when the broadcast carried no device id.
                        commandResult.deviceId?.let {
                            TrackUtil.trackEventCoughGetSetting(it, commandResult.result)
                        }
                    }
                }
            }
        }
    }
}
