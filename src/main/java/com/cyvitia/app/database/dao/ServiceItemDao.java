/*
 * Declares the Room queries for stored CuboService rows, and Room builds the implementation from
 * these annotations. Inserts replace rows that clash on a key, and deletes go by identity, by
 * deviceId or over the whole table. Reads return either a plain value or a LiveData that updates
 * when the table changes.
 */
package com.cyvitia.app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvitia.app.model.CuboService;

import java.util.List;

@Dao
public abstract class ServiceItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertServiceItems(List<CuboService> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertServiceItem(final CuboService item);

    @Query("DELETE FROM CuboService WHERE identity = :id")
    public abstract void deleteServiceItem(final int id);

    @Query("DELETE FROM CuboService")
    public abstract void deleteAllServices();

    @Query("DELETE FROM CuboService WHERE deviceId = :deviceId")
    public abstract void deleteAllServiceItem(final String deviceId);

    @Query("SELECT * FROM CuboService")
    public abstract LiveData<List<CuboService>> getAllServiceItems();

    @Query("SELECT * FROM CuboService")
    public abstract List<CuboService> getAllServices();

    /**
     * A single-object LiveData holds the first matching row, or null when none match, even if
     * several rows share the serviceId.
     */
    @Query("SELECT * FROM CuboService WHERE serviceId = :service")
    public abstract LiveData<CuboService> getServiceItem(final String service);

    @Query("SELECT * FROM CuboService WHERE deviceId = :deviceId AND serviceId == :service")
    public abstract LiveData<CuboService> getServiceItem(final String deviceId, final String service);

    @Query("SELECT * FROM CuboService WHERE serviceId = :service")
    public abstract LiveData<List<CuboService>> getServiceItems(final String service);

    /**
     * Counts rows whose kind is exactly 'paid' for the given device and service, so 0 means there
     * are none. SQLite treats == the same as =.
     */
    @Query("SELECT COUNT(*) FROM CuboService WHERE deviceId = :deviceId AND serviceId == :service AND kind == 'paid'")
    public abstract int  checkServiceOn(final String deviceId, final String service);

    @Query("SELECT COUNT(*) FROM CuboService WHERE deviceId = :deviceId")
    public abstract long getDataSize(final String deviceId);
}
