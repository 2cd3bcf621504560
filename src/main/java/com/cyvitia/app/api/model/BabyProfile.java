/*
 * Gson model that pairs a device id with a profile string, serialized under device_id and profile.
 */
package com.cyvitia.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * BabyProfile
 */
public class BabyProfile {

    @SerializedName("device_id")
    String deviceId;

    /**
     * Starts null; a default Gson instance leaves null fields out of the JSON it writes.
     */
    @SerializedName("profile")
    String profile = null;

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getProfile() {
        return this.profile;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
