/*
 * Pairs a time zone abbreviation with its display name for Gson mapping, with the non-null
 * abbreviation marked as the Room primary key.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimezoneItem implements Serializable {
    @SerializedName("abbreviation")
    @NonNull
    @PrimaryKey
    public String abbreviation;
    @SerializedName("name")
    public String name;

    /**
     * Either argument may be null here, even though the abbreviation is marked NonNull.
     */
    public TimezoneItem(String abbreviation, String name) {
        this.abbreviation = abbreviation;
        this.name = name;
    }
}
