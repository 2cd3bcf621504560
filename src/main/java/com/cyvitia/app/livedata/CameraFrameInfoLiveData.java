/*
 * Relays realtime frame statistics for a camera from local broadcasts into this LiveData while it
 * has active observers. The receiver is registered in onActive and removed in onInactive. Each
 * matching intent yields a CameraFrameInfo carrying the device id and the serialized FrameInfo
 * extra.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvitia.app.model.CameraFrameInfo;
import com.tutk.IOTC.messages.data.FrameInfo;

public class CameraFrameInfoLiveData extends MutableLiveData<CameraFrameInfo> {

    private Context context;
    private FrameInfoReceiver receiver;

    public CameraFrameInfoLiveData(Context context) {
        this.context = context;
        this.receiver = new FrameInfoReceiver();
    }

    @Override
    protected void onActive() {
        super.onActive();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cloud.vellafen.cubo.camera_update_frame_info");
        // LocalBroadcastManager delivers on the main thread, which lets the receiver call setValue
        // directly.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    class FrameInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null || intent.getAction().isEmpty()) {
                return;
            }
            if ("cloud.vellafen.cubo.camera_update_frame_info".equals(intent.getAction())) {
                CameraFrameInfo frameInfo = new CameraFrameInfo();
                frameInfo.deviceId = intent.getStringExtra("arg_camera_device_id");
                // The cast assumes the sender stored a FrameInfo under this key; an absent extra
                // yields null.
                FrameInfo realtimeFrameInfo = (FrameInfo)intent.getSerializableExtra("arg_camera_frame_info");
                frameInfo.frameInfo = realtimeFrameInfo;
                // Intents without frame info are dropped, leaving the previous value in place and
                // notifying no observer.
                if (realtimeFrameInfo != null) {
                    setValue(frameInfo);
                }
            }
        }
    }
}
