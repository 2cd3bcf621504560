/*
 * Holds one app-wide Room database for MemberItem rows, built lazily by get; callers reach the
 * table only through the DAO returned by memberItemDao.
 */
package com.cyvitia.app.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyvitia.app.database.dao.MemberItemDao;
import com.cyvitia.app.model.MemberItem;

@Database(entities = {MemberItem.class}, version = 1, exportSchema = false)
public abstract class MemberItemDB extends RoomDatabase {
    private static volatile MemberItemDB instance;

    // Only the first call's context is used, and later calls return the same instance.
    public static MemberItemDB get(Context context) {
        if (instance == null) {
            synchronized (MemberItemDB.class) {
                // Checked again under the lock so two threads that both passed the first check
                // still build only one database.
                if (instance == null) {
                    // With destructive fallback, a version bump without a Migration drops and
                    // recreates the table, losing stored rows.
                    instance = Room.databaseBuilder(context, MemberItemDB.class, "Member Item Database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract MemberItemDao memberItemDao();
}
