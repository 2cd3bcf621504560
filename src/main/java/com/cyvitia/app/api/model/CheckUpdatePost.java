/*
 * Gson-mapped request body for the update check. Each field is written under the JSON key in its
 * @SerializedName, and the getters and setters only read and write those fields.
 */
package com.cyvitia.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the mandatory-update check: user_id, version (the app's version code) and platform.
 */
public class CheckUpdatePost {
    /**
     * Null until set. Gson by default leaves null fields out of the JSON it writes, so an unset
     * user_id is simply absent.
     */
    @SerializedName("user_id")
    private String userId = null;

    /**
     * Being a primitive, version is 0 when never set, and that 0 is still sent.
     */
    @SerializedName("version")
    private int version;

    @SerializedName("platform")
    private String platform = null;

    public String getPlatform() {
        return platform;
    }

    public String getUserId() {
        return userId;
    }

    public int getVersion() {
        return version;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
