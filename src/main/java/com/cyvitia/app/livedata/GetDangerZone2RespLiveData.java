/*
 * Delivers the danger zone reply from task-result broadcasts to observers of this LiveData. The
 * receiver is registered for the task-result action in onActive and removed in onInactive. It
 * keeps only intents with the matching task id and a command result extra, decodes the byte
 * payload into a response and posts it when its result is 0.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tutk.IOTC.messages.SMsgAVIoctrlGetDangerZone2Resp;

public class GetDangerZone2RespLiveData extends MutableLiveData<SMsgAVIoctrlGetDangerZone2Resp> {

    private Context context;
    private TaskReceiver receiver;

    public GetDangerZone2RespLiveData(Context context) {
        this.context = context;
        // A single receiver instance is reused, so unregistering in onInactive removes what
        // onActive registered.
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
            int taskId = intent.getIntExtra("arg_camera_task_id", 0);
            // 4612: danger zone response
            if (taskId == 4612 && intent.hasExtra("arg_camera_command_result")) {
                Bundle bundle = intent.getBundleExtra("arg_camera_command_result");
                byte[] bytes = bundle.getByteArray("arg_camera_command_result");
                SMsgAVIoctrlGetDangerZone2Resp resp = new SMsgAVIoctrlGetDangerZone2Resp(bytes);
                // Set after parsing, so the device id does not depend on the payload bytes.
                resp.deviceId = intent.getStringExtra("arg_camera_device_id");
                if (resp.result == 0) {
                    // Observers receive the posted value on the main thread after a delay.
                    postValue(resp);
                }
            }
        }
    }
}
