/*
 * Holds one shared Room database for sleep settings, where each row is identified by the pair of
 * deviceId and userId; get creates it once and sleepSettingItemDao exposes the table.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.SleepSettingItemDao;
import com.cyvitia.app.model.SleepSettingItem;

@Database(entities = {SleepSettingItem.class}, version = 1, exportSchema = false)
public abstract class SleepSettingItemDB extends RoomDatabase {
    private static volatile SleepSettingItemDB instance;

    // Only the first call's context is used, and later calls return the same instance.
    public static SleepSettingItemDB get(Context context) {
        if (instance == null) {
            synchronized (SleepSettingItemDB.class) {
                if (instance == null) {
                    // With destructive fallback, raising the version without a migration drops and
                    // recreates the table, so stored settings are lost.
                    instance = Room.databaseBuilder(context, SleepSettingItemDB.class, "Sleep Setting Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract SleepSettingItemDao sleepSettingItemDao();
}
