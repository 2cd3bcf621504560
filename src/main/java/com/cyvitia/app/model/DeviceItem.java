/*
 * Stores one device row keyed by device_id, with a check that reports whether another copy differs
 * in its other fields.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class DeviceItem implements Serializable {
    @NonNull @PrimaryKey public String device_id;
    public String dev_admin_id;
    public String dev_admin_pwd;
    public String license_id;
    public String nickname;
    public String permission;
    public String role;
    public String user_id;
    public String tag;
    public String created;

    /**
     * Returns true when any field that is non-null here differs from the same field in item.
     * device_id is not compared, and a null field here never counts. For example, tag null here
     * against "a" in item gives false, while "a" here against null in item gives true.
     */
    public boolean isChange(DeviceItem item) {
        if ((this.dev_admin_pwd != null && !this.dev_admin_pwd.equals(item.dev_admin_pwd))
                || (this.dev_admin_id != null && !this.dev_admin_id.equals(item.dev_admin_id))
                || (this.license_id != null && !this.license_id.equals(item.license_id))
                || (this.role != null && !this.role.equals(item.role))
                || (this.user_id != null && !this.user_id.equals(item.user_id))
                || (this.permission != null && !this.permission.equals(item.permission))
                || (this.tag != null && !this.tag.equals(item.tag))
                || (this.created != null && !this.created.equals(item.created))
                || (this.nickname != null && !this.nickname.equals(item.nickname))) {
            return true;
        }
        return false;
    }
}
