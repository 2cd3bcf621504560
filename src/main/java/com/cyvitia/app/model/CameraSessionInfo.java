/*
 * Pairs a device id with an St_SInfo session info object.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;

import com.tutk.IOTC.St_SInfo;

public class CameraSessionInfo {
    @NonNull public String deviceId;
    public St_SInfo sessionInfo;
}
