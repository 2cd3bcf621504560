/*
 * Room DAO for ProfileItem rows, which are looked up and deleted by device_id; inserts replace on
 * conflict, and all rows can be read as a plain list or as LiveData.
 */
package com.cyvitia.app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvitia.app.model.ProfileItem;

import java.util.List;

@Dao
public abstract class ProfileItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
	public abstract void insertProfileItem(ProfileItem profileItem);

    /**
     * The LiveData re-runs the query and emits again whenever the ProfileItem table changes.
     */
    @Query("SELECT * FROM ProfileItem")
	public abstract LiveData<List<ProfileItem>> getProfileItems();

    @Query("SELECT * FROM ProfileItem")
	public abstract List<ProfileItem> getProfileList();

    /**
     * Returns null when no row has this device_id.
     */
    @Query("SELECT * FROM ProfileItem WHERE device_id = :deviceId")
	public abstract ProfileItem getProfileItem(String deviceId);

    @Query("DELETE FROM ProfileItem")
	public abstract void deleteAllProfileItem();

    @Query("DELETE FROM ProfileItem WHERE device_id = :deviceId")
    public abstract void deleteProfileItem(String deviceId);
}
