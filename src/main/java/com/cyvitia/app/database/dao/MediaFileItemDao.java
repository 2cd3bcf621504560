/*
 * Declares Room access to MediaFileItem rows per device: a batch insert that replaces clashing
 * rows, a windowed LiveData list sorted newest first, and two deletes, one of all rows and one
 * below a cutoff.
 */
package com.cyvitia.app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvitia.app.model.MediaFileItem;

import java.util.List;

@Dao
public abstract class MediaFileItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMediaFileItems(List<MediaFileItem> mediaItemList);

    /**
     * The window subtracts 3 * 24 * 60 * 60 = 259200 from timestamp, so timestamp 1000000 returns
     * rows with ts of 740800 or more; ts and timestamp must use the same unit.
     */
    @Query("SELECT * FROM MediaFileItem WHERE deviceId = :device_id AND ts >= (:timestamp - 3 * 24 * 60 * 60) ORDER BY ts DESC")
    public abstract LiveData<List<MediaFileItem>> getMediaFileItems(String device_id, Long timestamp);

    @Query("DELETE FROM MediaFileItem WHERE deviceId = :device_id")
    public abstract void deleteMediaFileItem(String device_id);

    @Query("DELETE FROM MediaFileItem WHERE deviceId = :device_id AND ts < :media_ts")
    public abstract void deleteOldMediaFileItem(long media_ts, String device_id);

}
