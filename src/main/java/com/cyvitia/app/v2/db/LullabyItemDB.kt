/*
 * Room database for LullabyItem rows, opened lazily by get and reused afterwards; a version bump
 * without a migration wipes and recreates its table.
 */
package com.cyvitia.app.v2.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cyvitia.app.v2.db.dao.LullabyItemDao
import com.cyvitia.app.v2.features.lullaby.data.LullabyItem

@Database(entities = [LullabyItem::class], version = 1, exportSchema = false)
abstract class LullabyItemDB: RoomDatabase() {
    abstract fun lullabyItemDao(): LullabyItemDao
    companion object {
        /**
         * The field is volatile and checked again inside the lock, so concurrent first calls still
         * create only one database.
         */
        @Volatile
        private var INSTANCE: LullabyItemDB? = null
        fun get(context: Context): LullabyItemDB {
            if (INSTANCE == null) {
                synchronized(LullabyItemDB::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            context,
                            LullabyItemDB::class.java, "Lullaby Item Database"
                        ).fallbackToDestructiveMigration().build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
