/*
 * Room table row storing one profile string per device, keyed by the non-null device_id.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class ProfileItem implements Serializable {
    @PrimaryKey
    @NonNull
    public String device_id;
    public String profile;
}
