/*
 * Publishes camera connection results received as local broadcasts, but only while the LiveData
 * has active observers. onActive registers the single receiver for the connection-info action and
 * onInactive unregisters it, so the two calls must stay paired. The receiver turns each matching
 * intent into a new CameraConnectionResult and sets it as the value.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvitia.app.model.CameraConnectionResult;

public class CameraDisconnectedLiveData extends MutableLiveData<CameraConnectionResult> {

    private Context context;
    /**
     * Created once in the constructor and reused, so each unregister removes exactly the instance
     * that onActive registered.
     */
    private CameraDisconnectedReceiver receiver;

    public CameraDisconnectedLiveData(Context context) {
        this.context = context;
        this.receiver = new CameraDisconnectedReceiver();
    }

    @Override
    protected void onActive() {
        super.onActive();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cloud.vellafen.cubo.camera.connection_info");
        // Broadcasts sent while no observer is active are not received; the last value set is kept
        // for returning observers.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    class CameraDisconnectedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null || intent.getAction().isEmpty()) {
                return;
            }
            if ("cloud.vellafen.cubo.camera.connection_info".equals(intent.getAction())) {
                CameraConnectionResult result = new CameraConnectionResult();
                result.deviceId = intent.getStringExtra("arg_camera_device_id");
                result.type = intent.getStringExtra("arg_camera_channel_type");
                result.mode = intent.getStringExtra("arg_camera_connection_mode");
                // A missing error code extra reads as -1.
                result.errorCode = intent.getIntExtra("arg_camera_error_code", -1);
                setValue(result);
            }
        }
    }
}
