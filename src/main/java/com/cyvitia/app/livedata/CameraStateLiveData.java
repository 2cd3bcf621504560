/*
 * Streams numeric camera state changes from local broadcasts to observers of this LiveData. The
 * receiver is active only between onActive and onInactive. Each matching intent becomes a
 * CameraState that is set as the value and then logged.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.model.CameraState;

public class CameraStateLiveData extends MutableLiveData<CameraState> {

    private Context context;
    private CameraStateReceiver receiver;

    public CameraStateLiveData(Context context) {
        this.context = context;
        this.receiver = new CameraStateReceiver();
    }

    @Override
    protected void onActive() {
        super.onActive();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cloud.vellafen.cubo.camera_state");
        // Broadcasts sent while no observer is active are missed; the LiveData keeps its last
        // state.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    class CameraStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null || intent.getAction().isEmpty()) {
                return;
            }
            if ("cloud.vellafen.cubo.camera_state".equals(intent.getAction())) {
                CameraState result = new CameraState();
                result.deviceId = intent.getStringExtra("arg_camera_device_id");
                // A broadcast lacking the state extra reports 0, which observers cannot tell apart
                // from a state of 0 that was actually sent.
                result.state = intent.getIntExtra("arg_camera_state", 0);
                setValue(result);
                // Logged after setValue, so the log line follows observer notification.
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA, result.deviceId, "update camera state, state=" + result.state);
            }
        }
    }
}
