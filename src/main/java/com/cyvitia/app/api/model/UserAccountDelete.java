package com.cyvitia.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the account deletion: the account id (aid) and the account's email.
 */
public class UserAccountDelete {
    @SerializedName("aid")
    private String aid = null;

    @SerializedName("email")
    private String email = null;

    public String getAid() {
        return aid;
    }

    public String getEmail() {
        return email;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
