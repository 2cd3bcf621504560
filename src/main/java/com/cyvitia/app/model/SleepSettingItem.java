/*
 * Describes one device and user's sleep and wake-up schedule with its time zone data, for both a
 * Room table and Gson JSON mapping. The SerializedName keys map snake_case JSON fields onto these
 * fields. The composite primary key of deviceId and userId allows one row per device and user
 * pair, and Serializable lets instances be passed whole.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(primaryKeys = {"deviceId", "userId"})
public class SleepSettingItem implements Serializable {
    // deviceId and userId together form the primary key, so both must be non-null before the row
    // is stored.
    @SerializedName("device_id")
    @NonNull
    public String deviceId;
    // Private, unlike the other fields, so Room reads and writes it through getGmtOffset and
    // setGmtOffset.
    @SerializedName("gmt_offset")
    private int gmtOffset;
    // The sleep and wake-up times are kept as the raw strings received, and this class never
    // parses them.
    @SerializedName("sleep_time")
    public String sleepTime;
    @SerializedName("time_zone")
    public String timezone;
    @SerializedName("user_id")
    @NonNull
    public String userId;
    @SerializedName("wakeup_time")
    public String wakeupTime;

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    public int getGmtOffset() {
        return gmtOffset;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public String getTimezone() {
        return timezone;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public String getWakeupTime() {
        return wakeupTime;
    }

    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGmtOffset(int gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public void setWakeupTime(String wakeupTime) {
        this.wakeupTime = wakeupTime;
    }
}
