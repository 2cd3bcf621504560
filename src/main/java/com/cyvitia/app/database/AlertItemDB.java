/*
 * Room database holding AlertItem rows at schema version 10, reached through one lazily built
 * instance. Double-checked locking on the volatile field means only the first get call builds it.
 * fallbackToDestructiveMigration drops and recreates the table when the version changes without a
 * migration.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.AlertItemDao;
import com.cyvitia.app.model.AlertItem;

@Database(entities = {AlertItem.class}, version = 10, exportSchema = false)
public abstract class AlertItemDB extends RoomDatabase {
    private static volatile AlertItemDB instance;

    public static AlertItemDB get(Context context) {
        if (instance == null) {
            synchronized (AlertItemDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context, AlertItemDB.class, "Alert Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AlertItemDao alertItemDao();
}
