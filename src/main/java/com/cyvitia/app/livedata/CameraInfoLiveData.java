/*
 * Publishes device credentials and permissions for a camera, taken from local broadcasts while
 * this LiveData is observed. onActive registers the receiver for the device-info action and
 * onInactive removes it. Each matching intent either yields a filled DeviceItem or, when no device
 * id is sent, a null value, so observers must handle null.
 */
package com.cyvitia.app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.model.DeviceItem;

public class CameraInfoLiveData extends MutableLiveData<DeviceItem> {

    private Context context;
    private CameraInfoReceiver receiver;

    public CameraInfoLiveData(Context context) {
        this.context = context;
        this.receiver = new CameraInfoReceiver();
    }

    @Override
    protected void onActive() {
        super.onActive();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cloud.vellafen.cubo.camera.update_device_info");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    class CameraInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null || intent.getAction().isEmpty()) {
                return;
            }
            if ("cloud.vellafen.cubo.camera.update_device_info".equals(intent.getAction())) {
                // All seven extras are read up front. Any of them except the device id may be null
                // and is copied into the item as is.
                String deviceId = intent.getStringExtra("arg_camera_device_id");
                String userId = intent.getStringExtra("arg_camera_user_id");
                String licenseId = intent.getStringExtra("arg_camera_license_id");
                String adminId = intent.getStringExtra("arg_camera_admin_id");
                String adminPwd = intent.getStringExtra("arg_camera_admin_pwd");
                String permission = intent.getStringExtra("arg_camera_permission");
                String role = intent.getStringExtra("arg_camera_role");
                // The device id decides the outcome: a broadcast without it clears the current
                // value instead of leaving it unchanged.
                if(deviceId != null){
                    DeviceItem deviceItem = new DeviceItem();
                    deviceItem.device_id = deviceId;
                    deviceItem.user_id = userId;
                    deviceItem.license_id = licenseId;
                    deviceItem.dev_admin_id = adminId;
                    deviceItem.dev_admin_pwd = adminPwd;
                    deviceItem.permission = permission;
                    deviceItem.role = role;

                    // Only the permission is written to the camera debug log, not the credential
                    // fields.
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId,"refresh permission=" + deviceItem.permission);
                    setValue(deviceItem);
                } else {
                    // Null is set explicitly so observers are notified that no device info is
                    // available.
                    setValue(null);
                }
            }
        }
    }
}
