/*
 * Delivers light-way status results from in-app broadcasts to LiveData observers and keeps the
 * stored firmware version in sync. The receiver is registered only while observers are active and
 * accepts task id 2404. Each accepted reply is parsed from the nested Bundle's bytes and tagged
 * with the device id. On a zero result it is posted, and its fw_version is compared against the
 * "fw_version" preference and written there when they differ.
 */
package com.cyvitia.app.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.util.CBSharedPreference
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightWayStatusResp

class GetLightWayStatusRespLiveData(private val context: Context) : MutableLiveData<SMsgAVIoctrlGetLightWayStatusResp>() {

    /**
     * A single instance is kept so that the unregister call matches the earlier register call.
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
            // With no task id the default 0 is read, and the broadcast is ignored.
            if (intent.getIntExtra("arg_camera_task_id", 0) == 2404) {
                if (intent.hasExtra("arg_camera_command_result")) {
                    val resultBundle: Bundle? = intent.getBundleExtra("arg_camera_command_result")
                    if (resultBundle != null) {
                        val data: ByteArray? = resultBundle.getByteArray("arg_camera_command_result")

                        val commandResult = SMsgAVIoctrlGetLightWayStatusResp(data)
                        commandResult.deviceId = intent.getStringExtra("arg_camera_device_id")
                        // Only successful replies reach observers or the preference, so a failed
                        // status never overwrites the stored firmware version.
                        if (commandResult.result == 0) {
                            this@GetLightWayStatusRespLiveData.postValue(commandResult)
                            // Comparing first avoids a preference write when the version is
                            // unchanged. For example, a stored value equal to the reported
                            // fw_version skips the write, while a different one replaces it.
                            if (CBSharedPreference.getStringValueFromPref(context, "fw_version") != commandResult.fw_version) {
                                CBSharedPreference.writeStringValueToPref(context, "fw_version", commandResult.fw_version)
                            }
                        }

                        commandResult.deviceId
                    }
                }
            }
        }
    }
}
