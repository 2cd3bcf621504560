/*
 * Delivers detection-zone (V2) command results from in-app broadcasts to LiveData observers.
 * onActive registers a local broadcast receiver when the first observer becomes active, and
 * onInactive removes it when none remain. The receiver filters for task id 2380, unpacks the
 * nested result Bundle, parses its bytes into a response object tagged with the device id, and
 * posts only successful results.
 */
package com.cyvitia.app.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneV2Resp

class GetDetectionZoneV2RespLiveData(private val context: Context) : MutableLiveData<SMsgAVIoctrlGetDetectionZoneV2Resp>() {

    /**
     * The same instance is passed to both register and unregister, and that pairing is what makes
     * removal work.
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
            // An intent without a task id reads as 0 here and is dropped.
            if (intent.getIntExtra("arg_camera_task_id", 0) == 2380) {
                if (intent.hasExtra("arg_camera_command_result")) {
                    val resultBundle: Bundle? = intent.getBundleExtra("arg_camera_command_result")
                    // A missing Bundle ends handling quietly, and nothing is posted.
                    if (resultBundle != null) {
                        val data: ByteArray? = resultBundle.getByteArray("arg_camera_command_result")

                        val commandResult = SMsgAVIoctrlGetDetectionZoneV2Resp(data)
                        commandResult.deviceId = intent.getStringExtra("arg_camera_device_id")
                        // A result code other than 0 leaves the current value unchanged, so a
                        // failed read never replaces a good zone configuration.
                        if (commandResult.result == 0) {
                            this@GetDetectionZoneV2RespLiveData.postValue(commandResult)
                        }
                    }
                }
            }
        }
    }
}
