/*
 * Carries realtime session details for a camera from local broadcasts into this LiveData while it
 * is observed. onActive registers the receiver for the session-info action and onInactive
 * unregisters it. Each matching intent becomes a CameraSessionInfo holding the device id and the
 * serialized St_SInfo extra.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvitia.app.model.CameraSessionInfo;
import com.tutk.IOTC.St_SInfo;

public class CameraSessionInfoLiveData extends MutableLiveData<CameraSessionInfo> {

    private Context context;
    private SessionInfoReceiver receiver;

    public CameraSessionInfoLiveData(Context context) {
        this.context = context;
        // Built once so the same receiver object is registered and unregistered across repeated
        // active periods.
        this.receiver = new SessionInfoReceiver();
    }

    @Override
    protected void onActive() {
        super.onActive();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cloud.vellafen.cubo.camera.update_session_info");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    class SessionInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null || intent.getAction().isEmpty()) {
                return;
            }
            if ("cloud.vellafen.cubo.camera.update_session_info".equals(intent.getAction())) {
                CameraSessionInfo sessionInfo = new CameraSessionInfo();
                sessionInfo.deviceId = intent.getStringExtra("arg_camera_device_id");
                // The cast expects the sender to have stored an St_SInfo under this key; an absent
                // extra gives null.
                St_SInfo realtimeSessionInfo = (St_SInfo)intent.getSerializableExtra("arg_camera_session_info");
                sessionInfo.sessionInfo = realtimeSessionInfo;
                // Without session info the broadcast is dropped, so observers keep the last
                // complete value.
                if (realtimeSessionInfo != null) {
                    setValue(sessionInfo);
                }
            }
        }
    }
}
