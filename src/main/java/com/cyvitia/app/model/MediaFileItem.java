/*
 * Room row keyed by device id and ts together. It also holds a separate timestamp, two double
 * fields and a set of integer fields.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.io.Serializable;

@Entity(primaryKeys = {"deviceId", "ts"})
public class MediaFileItem implements Serializable {

    @NonNull public String deviceId;
    @NonNull public long ts;
    @NonNull public long timestamp;

    public double hu;
    public double te;

    public int bp;
    public int mo;
    public int nm;
    public int ni;
    public int na;
    public int ve;
    public int pr;
    public int se;
    public int be;
    public int bw;
}
