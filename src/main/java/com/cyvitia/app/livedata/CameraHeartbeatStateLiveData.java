/*
 * Forwards camera heartbeat states from local broadcasts to observers of this LiveData. The
 * receiver listens for the heartbeat action only between onActive and onInactive. Each matching
 * intent becomes a CameraHeartbeatState with the device id and state string, both null if their
 * extras are absent.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.model.CameraHeartbeatState;

public class CameraHeartbeatStateLiveData extends MutableLiveData<CameraHeartbeatState> {

    private Context context;
    private CameraHeartbeatStateReceiver receiver;

    public CameraHeartbeatStateLiveData(Context context) {
        this.context = context;
        // One receiver instance serves every active period, which keeps register and unregister
        // calls matched.
        this.receiver = new CameraHeartbeatStateReceiver();
    }

    @Override
    protected void onActive() {
        super.onActive();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cloud.vellafen.cubo.camera_heartbeat_state");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    class CameraHeartbeatStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored before the action comparison.
            if (intent.getAction() == null || intent.getAction().isEmpty()) {
                return;
            }
            if ("cloud.vellafen.cubo.camera_heartbeat_state".equals(intent.getAction())) {
                CameraHeartbeatState result = new CameraHeartbeatState();
                result.deviceId = intent.getStringExtra("arg_camera_device_id");
                result.state = intent.getStringExtra("arg_camera_heartbeat_state");
                setValue(result);
                // Logged after setValue under the firmware-update debug tag, so heartbeat changes
                // appear in that log stream.
                LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, result.deviceId,"update camera heartbeat, state=" + result.state);
            }
        }
    }
}
