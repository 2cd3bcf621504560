/*
 * Exposes sleep safety status responses from the shared camera task-result broadcast as LiveData.
 * The receiver lives in LocalBroadcastManager only from onActive to onInactive, so nothing is
 * gathered while unobserved. Each broadcast with task id 2336 is decoded from its byte array and
 * given the intent's device id, and LiveData keeps the last posted response for observers that
 * arrive later.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetyStatusResp;

/**
 * Listens on the shared task-result action and keeps only sleep safety status responses (2336), received only
 * while observers are active.
 */
public class GetSleepSafetyStatusRespLiveData extends MutableLiveData<SMsgAVIoctrlGetSleepSafetyStatusResp> {

    private Context context;
    /**
     * One instance for the object's lifetime, keeping the register and unregister calls in
     * onActive and onInactive paired.
     */
    private TaskReceiver receiver;

    public GetSleepSafetyStatusRespLiveData(Context context) {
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
            // Defaults to 0 when the intent lacks a task id, so such broadcasts are skipped.
            int taskId = intent.getIntExtra("arg_camera_task_id", 0);
            // 2336: sleep safety status response
            if (taskId == 2336 && intent.hasExtra("arg_camera_command_result")) {
                Bundle bundle = intent.getBundleExtra("arg_camera_command_result");
                byte[] bytes = bundle.getByteArray("arg_camera_command_result");
                SMsgAVIoctrlGetSleepSafetyStatusResp resp = new SMsgAVIoctrlGetSleepSafetyStatusResp(bytes);
                // Identifies the reporting camera for observers; stays null when the broadcast
                // omits it.
                resp.deviceId = intent.getStringExtra("arg_camera_device_id");
                // Only successful responses (result 0) are published.
                if (resp.result == 0) {
                    // Runs on the main thread later; only the newest of several quick posts
                    // reaches observers.
                    postValue(resp);
                }
            }
        }
    }
}
