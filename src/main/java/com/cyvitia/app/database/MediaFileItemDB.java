/*
 * Room database for MediaFileItem rows, opened once per process through get() and used only
 * through mediaFileItemDao().
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.MediaFileItemDao;
import com.cyvitia.app.model.MediaFileItem;

@Database(entities = {MediaFileItem.class}, version = 1, exportSchema = false)
public abstract class MediaFileItemDB extends RoomDatabase {
    // volatile, so a thread that skips the lock still sees a fully built instance.
    private static volatile MediaFileItemDB instance;

    // Only the first call's context is used, and later calls return the same instance.
    public static MediaFileItemDB get(Context context) {
        if (instance == null) {
            synchronized (MediaFileItemDB.class) {
                if (instance == null) {
                    // Room builds lazily, and the file is opened on first DAO use rather than
                    // here. Without a migration, any version change drops and recreates the table,
                    // losing stored media items.
                    instance = Room.databaseBuilder(context, MediaFileItemDB.class, "Media File Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract MediaFileItemDao mediaFileItemDao();
}
