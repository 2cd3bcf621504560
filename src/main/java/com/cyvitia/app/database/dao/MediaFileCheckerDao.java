/*
 * Declares Room access to MediaFileChecker rows per device: a list sorted newest timestamp first,
 * an insert that replaces clashing rows, and deletes of all rows or only those older than a
 * timestamp. deleteOldMediaFileChecker takes the timestamp before the device id, the reverse of
 * its SQL.
 */
package com.cyvitia.app.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvitia.app.model.MediaFileChecker;

import java.util.List;

@Dao
public abstract class MediaFileCheckerDao {
    @Query("SELECT * FROM MediaFileChecker WHERE deviceId = :device_id ORDER BY timestamp DESC")
    public abstract List<MediaFileChecker> getMediaFileCheckerList(String device_id);

    @Query("DELETE FROM MediaFileChecker WHERE deviceId = :device_id")
    public abstract void deleteMediaFileChecker(String device_id);

    @Query("DELETE FROM MediaFileChecker WHERE deviceId = :device_id AND timestamp < :media_ts")
    public abstract void deleteOldMediaFileChecker(long media_ts, String device_id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMediaChecker(MediaFileChecker mediaFileChecker);
}
