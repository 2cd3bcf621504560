/*
 * Holds one member record as a Room row keyed by id. The row is filled either field by field
 * through setters or from a JSONObject. The JSON constructor reads the device_id key into deviceId
 * and reads every other key under its own field name.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;

import org.json.JSONObject;

@Entity
public class MemberItem implements Serializable {
    @NonNull @PrimaryKey public String id;
    public String name;
    public String role;
    public String created;
    public String expiration;
    public String claimed;
    public String url;
    public String deviceId;

    /**
     * Leaves every field null, id included.
     */
    public MemberItem() {

    }

    public MemberItem(JSONObject json) {
        try {
            this.id = json.optString("id", "");
            this.name = json.optString("name", "");
            this.role = json.optString("role", "");
            this.created = json.optString("created", "");
            this.expiration = json.optString("expiration", "");
            this.claimed = json.optString("claimed", "");
            this.url = json.optString("url", "");
            this.deviceId = json.optString("device_id", "");
        } catch (Exception e) {
            LogUtil.appError(LogUtil.DebugTag.FAMILY_MEMBER, "parse member item failed, message=" + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public String getClaimed() {
        return claimed;
    }

    public String getCreated() {
        return created;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExpiration() {
        return expiration;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getUrl() {
        return url;
    }

    public void setClaimed(String claimed) {
        this.claimed = claimed;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
