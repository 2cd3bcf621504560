/*
 * Feeds observers with privacy-mode responses taken from the shared camera task-result broadcast.
 * The receiver is attached to LocalBroadcastManager in onActive and detached in onInactive, so
 * nothing is collected while unobserved. Broadcasts with task id 2344 are parsed, stamped with the
 * intent's device id, and posted only when their result is 0.
 */
package com.cyvitia.app.livedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tutk.IOTC.messages.SMsgAVIoctrlGetPrivacyModeResp

/**
 * Posts successful privacy (sleep) mode responses (2344) while observed.
 */
class GetPrivacyModeRespLiveData(private val context: Context) : MutableLiveData<SMsgAVIoctrlGetPrivacyModeResp>() {

    /**
     * Kept as one instance so the unregister call in onInactive matches the earlier registration.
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
            if (intent.getIntExtra("arg_camera_task_id", 0) == 2344) {
                // Returns without posting when the bundle or its byte array is missing.
                val data = intent.getBundleExtra("arg_camera_command_result")
                    ?.getByteArray("arg_camera_command_result") ?: return
                val commandResult = SMsgAVIoctrlGetPrivacyModeResp(data)
                // Null when the broadcast carries no device id; observers use it to tell cameras
                // apart.
                commandResult.deviceId = intent.getStringExtra("arg_camera_device_id")
                if (commandResult.result == 0) {
                    postValue(commandResult)
                }
            }
        }
    }
}
