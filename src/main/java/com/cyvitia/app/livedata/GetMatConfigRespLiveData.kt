/*
 * Registers its receiver for the camera task-result action while observed and unregisters it when
 * no observer is active. A broadcast with the matching task id is parsed from the bytes in its
 * nested Bundle, given the intent's camera id and posted. postValue delivers on the main thread,
 * keeping only the latest value if several are queued.
 */
package com.cyvitia.app.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatConfigResp

/**
 * Posts successful breathing mat config responses (4866) while observed.
 */
class GetMatConfigRespLiveData(private val context: Context) : MutableLiveData<SMsgAVIoctrlGetMatConfigResp>() {

    /**
     * Created once, so the same receiver is both registered and unregistered.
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

    /**
     * inner so onReceive can reach postValue on the enclosing LiveData.
     */
    inner class TaskReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra("arg_camera_task_id", 0) == 4866) {
                // Returns early without posting if either the Bundle or the byte array is missing.
                val data = intent.getBundleExtra("arg_camera_command_result")
                    ?.getByteArray("arg_camera_command_result") ?: return
                val commandResult = SMsgAVIoctrlGetMatConfigResp(data)
                // Copied so observers can tell which camera replied.
                commandResult.deviceId = intent.getStringExtra("arg_camera_device_id")
                if (commandResult.result == 0) {
                    postValue(commandResult)
                }
            }
        }
    }
}
