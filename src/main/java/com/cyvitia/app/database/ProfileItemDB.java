/*
 * Exposes one process-wide Room database for ProfileItem rows, keyed by device_id, built on the
 * first get call.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.ProfileItemDao;
import com.cyvitia.app.model.ProfileItem;

@Database(entities = {ProfileItem.class}, version = 1, exportSchema = false)
public abstract class ProfileItemDB extends RoomDatabase {
    private static volatile ProfileItemDB instance;

    // Only the first call's context is used, and later calls return the same instance.
    public static ProfileItemDB get(Context context) {
        if (instance == null) {
            synchronized (ProfileItemDB.class) {
                // The repeated null check under the class lock keeps racing callers from building
                // a second database.
                if (instance == null) {
                    instance = Room.databaseBuilder(context, ProfileItemDB.class, "Profile Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    // The generated subclass creates this DAO on first call and hands back the same cached object
    // afterwards.
    public abstract ProfileItemDao profileItemDao();
}
