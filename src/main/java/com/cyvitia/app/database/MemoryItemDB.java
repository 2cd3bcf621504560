/*
 * Keeps a single shared Room database for MemoryItem rows, created on the first get call and
 * reached through memoryItemDao.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.MemoryItemDao;
import com.cyvitia.app.model.MemoryItem;

@Database(entities = {MemoryItem.class}, version = 1, exportSchema = false)
public abstract class MemoryItemDB extends RoomDatabase {
    // Volatile so the unlocked first check in get sees a fully built database, never a
    // half-constructed one.
    private static volatile MemoryItemDB instance;

    // Only the first call's context is used, and later calls return the same instance.
    public static MemoryItemDB get(Context context) {
        if (instance == null) {
            synchronized (MemoryItemDB.class) {
                if (instance == null) {
                    // Any schema version change without a matching Migration wipes and rebuilds
                    // the MemoryItem table instead of failing.
                    instance = Room.databaseBuilder(context, MemoryItemDB.class, "Memory Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract MemoryItemDao memoryItemDao();
}
