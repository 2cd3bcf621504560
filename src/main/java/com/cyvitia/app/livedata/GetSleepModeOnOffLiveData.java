/*
 * Turns privacy-mode responses from the shared camera task-result broadcast into CameraSleepMode
 * values. The receiver is registered with LocalBroadcastManager only while observers are active,
 * so results that arrive in between are lost. Each accepted response becomes a fresh
 * CameraSleepMode that carries the device id and an on/off flag, and postValue delivers it on the
 * main thread.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvitia.app.model.CameraSleepMode;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetPrivacyModeResp;

/**
 * Sleep mode is the camera's full privacy mode: each successful privacy-mode response (2344)
 * becomes a CameraSleepMode, on when privacy_full_on_off is 1. Received only while observed.
 */
public class GetSleepModeOnOffLiveData extends MutableLiveData<CameraSleepMode> {

    private Context context;
    /**
     * The same instance is registered and unregistered, which keeps the two LocalBroadcastManager
     * calls paired.
     */
    private TaskReceiver receiver;

    public GetSleepModeOnOffLiveData(Context context) {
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
            // A missing task id gives 0, which never equals 2344.
            int taskId = intent.getIntExtra("arg_camera_task_id", 0);
            String deviceId = intent.getStringExtra("arg_camera_device_id");
            // Broadcasts without a device id are ignored, so every posted value names its camera.
            if (taskId == 2344 && deviceId != null && intent.hasExtra("arg_camera_command_result")) {
                Bundle bundle = intent.getBundleExtra("arg_camera_command_result");
                SMsgAVIoctrlGetPrivacyModeResp resp =
                        new SMsgAVIoctrlGetPrivacyModeResp(bundle.getByteArray("arg_camera_command_result"));
                if (resp.getResult() == 0) {
                    // A new object per response, so observers never see an earlier value change
                    // under them.
                    CameraSleepMode sleepMode = new CameraSleepMode();
                    sleepMode.deviceId = deviceId;
                    // Only exactly 1 counts as on; 0 or any other value gives sleepModeOn false.
                    sleepMode.sleepModeOn = resp.getPrivacy_full_on_off() == 1;
                    postValue(sleepMode);
                }
            }
        }
    }
}
