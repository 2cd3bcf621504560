/*
 * Provides one process-wide Room database for CuboService rows. get builds it lazily with
 * double-checked locking, and callers reach the table only through the DAO that serviceItemDao
 * returns.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.ServiceItemDao;
import com.cyvitia.app.model.CuboService;

@Database(entities = {CuboService.class}, version = 1, exportSchema = false)
public abstract class ServiceItemDB extends RoomDatabase {
    private static volatile ServiceItemDB instance;

    // Only the first call's context is used, and later calls return the same instance.
    public static ServiceItemDB get(Context context) {
        if (instance == null) {
            synchronized (ServiceItemDB.class) {
                // The second null check stops a thread that waited on the lock from building a
                // second database after another thread already built one.
                if (instance == null) {
                    instance = Room.databaseBuilder(context, ServiceItemDB.class, "Service Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ServiceItemDao serviceItemDao();
}
