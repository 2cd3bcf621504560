/*
 * Declares Room access to the DeviceItem table: a LiveData stream of device ids and a plain list
 * of rows, both ordered by created, an insert that overwrites a clashing row, and deletes of one
 * row by device_id or of every row.
 */
package com.cyvitia.app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvitia.app.model.DeviceItem;

import java.util.List;

@Dao
public abstract class DeviceItemDao {
    @Query("SELECT device_id FROM DeviceItem ORDER by created")
    public abstract LiveData<List<String>> getDeviceIds();

    @Query("SELECT * FROM DeviceItem ORDER by created")
    public abstract List<DeviceItem> getDeviceList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDeviceItem(DeviceItem deviceItem);

    @Query("DELETE FROM DeviceItem")
    public abstract void deleteAllDeviceItem();

    @Query("DELETE FROM DeviceItem WHERE device_id = :device_id")
    public abstract void deleteDeviceItem(String device_id);
}
