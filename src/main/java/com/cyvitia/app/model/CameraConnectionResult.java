/*
 * Carries the outcome of a camera connection attempt for one device id.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;

public class CameraConnectionResult {
    public String deviceId;
    @NonNull public int errorCode;
    public String type;
    public String mode;
}
