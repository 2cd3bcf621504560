/*
 * A LiveData of parsed detection zone replies, fed by a receiver that is registered with
 * LocalBroadcastManager in onActive and removed in onInactive. Broadcasts are therefore handled
 * only while an observer is active. Each broadcast with the matching task id has its reply bytes
 * taken from a nested Bundle, parsed, and stamped with the camera id carried by the intent.
 * postValue then delivers the reply on the main thread; if several arrive before delivery, only
 * the last is seen.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneResp;

/**
 * Listens on the shared task-result action and keeps only detection zone (baby zone) responses (2352), received only
 * while observers are active.
 */
public class GetDetectionZoneRespLiveData extends MutableLiveData<SMsgAVIoctrlGetDetectionZoneResp> {

    /**
     * Held to reach LocalBroadcastManager in onActive and onInactive.
     */
    private Context context;
    /**
     * A single instance, so unregistering removes exactly what onActive added.
     */
    private TaskReceiver receiver;

    public GetDetectionZoneRespLiveData(Context context) {
        this.context = context;
        this.receiver = new TaskReceiver();
    }

    @Override
    protected void onActive() {
        super.onActive();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cloud.vellafen.cubo.camera_task_result");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    class TaskReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing task id reads as 0, which matches nothing.
            int taskId = intent.getIntExtra("arg_camera_task_id", 0);
            // 2352: detection zone (baby zone) response
            if (taskId == 2352 && intent.hasExtra("arg_camera_command_result")) {
                // The reply bytes sit inside a Bundle under the same key as the extra.
                Bundle bundle = intent.getBundleExtra("arg_camera_command_result");
                byte[] bytes = bundle.getByteArray("arg_camera_command_result");
                SMsgAVIoctrlGetDetectionZoneResp resp = new SMsgAVIoctrlGetDetectionZoneResp(bytes);
                // Taken from the intent so observers know which camera answered.
                resp.deviceId = intent.getStringExtra("arg_camera_device_id");
                // Only successful responses (result 0) are published.
                if (resp.result == 0) {
                    postValue(resp);
                }
            }
        }
    }
}
