/*
 * Room row identified by the pair of timestamp and device id.
 */
package com.cyvitia.app.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.io.Serializable;

@Entity(primaryKeys = {"timestamp", "deviceId"})
public class MediaFileChecker implements Serializable {
    @NonNull public long timestamp;
    @NonNull public String deviceId;
}
