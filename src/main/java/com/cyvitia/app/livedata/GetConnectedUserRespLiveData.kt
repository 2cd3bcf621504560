/*
 * Delivers connected-user command results from in-app broadcasts to LiveData observers. While the
 * LiveData has at least one active observer, a local broadcast receiver listens for camera task
 * results and keeps only those tagged with task id 2458. It parses the raw response bytes into a
 * response object, stamps it with the sending device's id, and posts it when its result code is 0.
 * Registration follows the observer lifecycle, so results broadcast while nothing observes are
 * never seen here.
 */
package com.cyvitia.app.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tutk.IOTC.messages.SMsgAVIoctrlGetConnectedUserResp

class GetConnectedUserRespLiveData(private val context: Context) : MutableLiveData<SMsgAVIoctrlGetConnectedUserResp>() {

    /**
     * A single receiver instance lives as long as this object, so onInactive always unregisters
     * the same receiver that onActive registered.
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
            // A broadcast without a task id reads as 0, which never equals 2458, so unrelated
            // results are ignored.
            if (intent.getIntExtra("arg_camera_task_id", 0) == 2458) {
                if (intent.hasExtra("arg_camera_command_result")) {
                    val resultBundle: Bundle? = intent.getBundleExtra("arg_camera_command_result")
                    if (resultBundle != null) {
                        val data: ByteArray? = resultBundle.getByteArray("arg_camera_command_result")

                        val commandResult = SMsgAVIoctrlGetConnectedUserResp(data)
                        commandResult.deviceId = intent.getStringExtra("arg_camera_device_id")
                        // A non-zero result is not posted, so observers keep the last successful
                        // response instead of receiving a failed one.
                        if (commandResult.result == 0) {
                            this@GetConnectedUserRespLiveData.postValue(commandResult)
                        }

                        commandResult.deviceId
                    }
                }
            }
        }
    }
}
