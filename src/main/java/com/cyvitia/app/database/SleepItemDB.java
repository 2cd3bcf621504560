/*
 * Keeps a single Room database for SleepItem rows keyed by reportId, built on the first get call
 * and shared afterwards; sleepItemDao is the way in for reads and writes.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.SleepItemDao;
import com.cyvitia.app.v2.model.SleepItem;

@Database(entities = {SleepItem.class}, version = 1, exportSchema = false)
public abstract class SleepItemDB extends RoomDatabase {
    // volatile lets threads that skip the lock see a fully constructed database, not a partly
    // built one.
    private static volatile SleepItemDB instance;

    // Only the first call's context is used, and later calls return the same instance.
    public static SleepItemDB get(Context context) {
        if (instance == null) {
            synchronized (SleepItemDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context, SleepItemDB.class, "Sleep Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract SleepItemDao sleepItemDao();
}
