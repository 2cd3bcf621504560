/*
 * Pairs a device id with the FrameInfo received for that device.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;

import com.tutk.IOTC.messages.data.FrameInfo;

public class CameraFrameInfo {
    @NonNull public String deviceId;
    public FrameInfo frameInfo;
}
