/*
 * Declares Room queries for SleepSettingItem rows: a replacing insert, deletes by deviceId or over
 * the whole table, and reads of all rows as a plain list or a LiveData.
 */
package com.cyvitia.app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvitia.app.model.SleepSettingItem;

import java.util.List;

@Dao
public abstract class SleepSettingItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertReportSettingItem(final SleepSettingItem item);

    @Query("DELETE FROM SleepSettingItem WHERE deviceId = :deviceId")
    public abstract void deleteReportSettingItem(final String deviceId);

    @Query("DELETE FROM SleepSettingItem")
    public abstract void deleteAllReportSettingItem();

    @Query("SELECT * FROM SleepSettingItem")
    public abstract LiveData<List<SleepSettingItem>> getReportSettingsLiveData();

    @Query("SELECT * FROM SleepSettingItem")
    public abstract List<SleepSettingItem> getReportSettingList();

    /**
     * LIMIT 1 returns one row for the device, or null when the device has none.
     */
    @Query("SELECT * FROM SleepSettingItem WHERE deviceId = :deviceId LIMIT 1")
    public abstract SleepSettingItem getSettingItem(final String deviceId);
}
