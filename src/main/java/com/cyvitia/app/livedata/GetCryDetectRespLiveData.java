/*
 * Publishes the cry detection setting reply taken from task-result broadcasts while this LiveData
 * has active observers. Unlike the receivers that check the action, this one selects intents
 * solely by task id. It then decodes the nested byte array into a response, attaches the device id
 * and posts it when its result is 0.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tutk.IOTC.messages.SMsgAVIoctrlGetCryDetectResp;

public class GetCryDetectRespLiveData extends MutableLiveData<SMsgAVIoctrlGetCryDetectResp> {

    private Context context;
    private TaskReceiver receiver;

    public GetCryDetectRespLiveData(Context context) {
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
            // Defaulting to 0 means an intent without a task id fails the match and is skipped.
            int taskId = intent.getIntExtra("arg_camera_task_id", 0);
            // 2324: cry detection setting response
            if (taskId == 2324 && intent.hasExtra("arg_camera_command_result")) {
                Bundle bundle = intent.getBundleExtra("arg_camera_command_result");
                byte[] bytes = bundle.getByteArray("arg_camera_command_result");
                SMsgAVIoctrlGetCryDetectResp resp = new SMsgAVIoctrlGetCryDetectResp(bytes);
                // The device id comes from the intent, not from the decoded payload.
                resp.deviceId = intent.getStringExtra("arg_camera_device_id");
                // Replies whose result is not 0 are dropped without notifying observers.
                if (resp.result == 0) {
                    postValue(resp);
                }
            }
        }
    }
}
