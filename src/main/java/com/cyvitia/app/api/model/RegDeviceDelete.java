/*
 * Gson request body carrying a single string under the key did; it stays null until set.
 */
package com.cyvitia.app.api.model;

import com.google.gson.annotations.SerializedName;

public class RegDeviceDelete {
    @SerializedName("did")
    private String did = null;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
