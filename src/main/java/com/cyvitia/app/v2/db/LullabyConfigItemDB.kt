/*
 * Room database with one table of LullabyConfigItem rows, built once by get and shared across the
 * process; with no migrations given, a schema version change drops and rebuilds the table, losing
 * saved configs.
 */
package com.cyvitia.app.v2.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cyvitia.app.v2.db.dao.LullabyConfigItemDao
import com.cyvitia.app.v2.features.lullaby.data.LullabyConfigItem

@Database(entities = [LullabyConfigItem::class], version = 1, exportSchema = false)
abstract class LullabyConfigItemDB: RoomDatabase() {
    abstract fun lullabyConfigItemDao(): LullabyConfigItemDao
    companion object {
        /**
         * Volatile publishes the finished instance to other threads, and the second null check
         * under the lock stops two racing callers from each building one.
         */
        @Volatile
        private var INSTANCE: LullabyConfigItemDB? = null
        fun get(context: Context): LullabyConfigItemDB {
            if (INSTANCE == null) {
                synchronized(LullabyConfigItemDB::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            context,
                            LullabyConfigItemDB::class.java, "Lullaby Config Item Database"
                        ).fallbackToDestructiveMigration().build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
