/*
 * Pairs a device id with a flag telling whether sleep mode is on.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class CameraSleepMode implements Serializable {
    @NonNull public String deviceId;

    public boolean sleepModeOn;
}
