/*
 * Surfaces the outcome of camera tasks sent as local broadcasts while this LiveData has active
 * observers. onActive registers the receiver for the task-result action and onInactive removes it.
 * Each matching intent is packed into a CameraTaskResult and set as the value, whatever its task
 * id.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvitia.app.model.CameraTaskResult;

public class CameraTaskResultLiveData extends MutableLiveData<CameraTaskResult> {

    private Context context;
    private TaskResultReceiver receiver;

    public CameraTaskResultLiveData(Context context) {
        this.context = context;
        this.receiver = new TaskResultReceiver();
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

    class TaskResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored before the action is compared.
            if (intent.getAction() == null || intent.getAction().isEmpty()) {
                return;
            }
            if ("cloud.vellafen.cubo.camera_task_result".equals(intent.getAction())) {
                // Task id, error code and duration all fall back to -1 when their extras are
                // absent.
                int taskId = intent.getIntExtra("arg_camera_task_id", -1);
                String deviceId = intent.getStringExtra("arg_camera_device_id");
                int errorCode = intent.getIntExtra("arg_camera_error_code", -1);
                int duration = intent.getIntExtra("arg_camera_task_duration", -1);
                // The constructor takes duration before errorCode, unlike the order in which the
                // extras are read.
                CameraTaskResult result = new CameraTaskResult(taskId, deviceId, duration, errorCode);
                setValue(result);
            }
        }
    }
}
