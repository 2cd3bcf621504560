/*
 * Room database for MediaFileChecker rows, keyed by the pair timestamp and deviceId. One shared
 * instance is built lazily by get(), and mediaFileCheckerDao() gives access to the table.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.MediaFileCheckerDao;
import com.cyvitia.app.model.MediaFileChecker;

/**
 * With exportSchema false no schema file is written at build time. The version must still rise
 * when the entity changes.
 */
@Database(entities = {MediaFileChecker.class}, version = 1, exportSchema = false)
public abstract class MediaFileCheckerDB extends RoomDatabase {
    private static volatile MediaFileCheckerDB instance;

    // Only the first call's context is used, and later calls return the same instance.
    public static MediaFileCheckerDB get(Context context) {
        // The second null check inside the lock keeps racing first calls from building two
        // databases.
        if (instance == null) {
            synchronized (MediaFileCheckerDB.class) {
                if (instance == null) {
                    // This name is the database file on disk, so renaming it opens a new, empty
                    // database. Destructive fallback wipes rows when versions differ.
                    instance = Room.databaseBuilder(context, MediaFileCheckerDB.class, "Media File Checker Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract MediaFileCheckerDao mediaFileCheckerDao();
}
