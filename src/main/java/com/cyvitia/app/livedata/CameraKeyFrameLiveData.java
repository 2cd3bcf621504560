/*
 * Reports whether a camera has delivered a key frame, based on local broadcasts received while
 * this LiveData has active observers. Registration happens in onActive and removal in onInactive.
 * Every matching intent produces a new CameraKeyFrame that is set as the value, even when it
 * repeats the previous flag.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvitia.app.model.CameraKeyFrame;

public class CameraKeyFrameLiveData extends MutableLiveData<CameraKeyFrame> {

    private Context context;
    private CameraKeyFrameReceiver receiver;

    public CameraKeyFrameLiveData(Context context) {
        this.context = context;
        this.receiver = new CameraKeyFrameReceiver();
    }


    @Override
    protected void onActive() {
        super.onActive();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cloud.vellafen.cubo.camera_key_frame_get");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    class CameraKeyFrameReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null || intent.getAction().isEmpty()) {
                return;
            }
            // This constant must stay identical to the action added to the filter in onActive.
            if ("cloud.vellafen.cubo.camera_key_frame_get".equals(intent.getAction())) {
                CameraKeyFrame keyFrame = new CameraKeyFrame();
                keyFrame.deviceId = intent.getStringExtra("arg_camera_device_id");
                // A missing flag extra reads as false, so an incomplete broadcast reports no key
                // frame rather than being skipped.
                Boolean isKeyFrame = intent.getBooleanExtra("arg_camera_device_key_frame", false);
                keyFrame.isKeyFrame = isKeyFrame;
                setValue(keyFrame);
            }
        }
    }
}
