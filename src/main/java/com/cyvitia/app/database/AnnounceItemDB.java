/*
 * Room database holding AnnounceItem rows at schema version 2, stored under its own file name,
 * apart from the alert database. get builds one shared instance with double-checked locking on the
 * volatile field. fallbackToDestructiveMigration drops and recreates the table, discarding stored
 * announcements, when the version changes without a migration.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.AnnounceItemDao;
import com.cyvitia.app.model.AnnounceItem;

@Database(entities = {AnnounceItem.class}, version = 2, exportSchema = false)
public abstract class AnnounceItemDB extends RoomDatabase {
    private static volatile AnnounceItemDB instance;

    public static AnnounceItemDB get(Context context) {
        if (instance == null) {
            synchronized (AnnounceItemDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context, AnnounceItemDB.class, "Announcement Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AnnounceItemDao announceItemDao();
}
