/*
 * Room database with the single DeviceItem table, reached through one process-wide instance that
 * get() builds lazily. Callers then use deviceItemDao() for all reads and writes.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.DeviceItemDao;
import com.cyvitia.app.model.DeviceItem;

/**
 * version 1 must be raised whenever DeviceItem's columns change, or Room's stored schema hash will
 * not match.
 */
@Database(entities = {DeviceItem.class}, version = 1, exportSchema = false)
public abstract class DeviceItemDB extends RoomDatabase {
    private static volatile DeviceItemDB instance;

    // Only the first call's context is used, and later calls return the same instance.
    public static DeviceItemDB get(Context context) {
        // Double-checked locking: volatile publishes the built instance to other threads, and the
        // inner check stops two threads from both building one.
        if (instance == null) {
            synchronized (DeviceItemDB.class) {
                if (instance == null) {
                    // On a version change with no migration given, the table is dropped and
                    // recreated, so stored device rows are lost.
                    instance = Room.databaseBuilder(context, DeviceItemDB.class, "Device Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract DeviceItemDao deviceItemDao();
}
