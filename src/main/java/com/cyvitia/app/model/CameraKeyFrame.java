/*
 * Marks whether a device's frame is a key frame; the constructor sets false.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;

public class CameraKeyFrame {
    @NonNull public String deviceId;
    public boolean isKeyFrame;

    public CameraKeyFrame() {
        this.isKeyFrame = false;
    }
}
