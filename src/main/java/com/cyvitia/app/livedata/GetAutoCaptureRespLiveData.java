/*
 * Extracts the auto snapshot setting reply from task-result broadcasts and publishes it while this
 * LiveData is observed. It registers for the same task-result action as the generic task-result
 * LiveData and filters by task id. It then parses the nested byte payload into a response object
 * and posts it only when its result field is 0.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tutk.IOTC.messages.SMsgAVIoctrlGetAutoSnapshotSettingResp;

public class GetAutoCaptureRespLiveData extends MutableLiveData<SMsgAVIoctrlGetAutoSnapshotSettingResp> {

    private Context context;
    private TaskReceiver receiver;

    public GetAutoCaptureRespLiveData(Context context) {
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
            // A missing task id reads as 0, which never matches the expected id, so the intent is
            // ignored.
            int taskId = intent.getIntExtra("arg_camera_task_id", 0);
            // 2368: auto snapshot setting response
            if (taskId == 2368 && intent.hasExtra("arg_camera_command_result")) {
                Bundle bundle = intent.getBundleExtra("arg_camera_command_result");
                // The payload sits in a Bundle stored under the same key as its byte array.
                byte[] bytes = bundle.getByteArray("arg_camera_command_result");
                SMsgAVIoctrlGetAutoSnapshotSettingResp resp = new SMsgAVIoctrlGetAutoSnapshotSettingResp(bytes);
                resp.deviceId = intent.getStringExtra("arg_camera_device_id");
                if (resp.result == 0) {
                    // postValue hands the value to the main thread later; if several are posted
                    // before that runs, only the last reaches observers.
                    postValue(resp);
                }
            }
        }
    }
}
