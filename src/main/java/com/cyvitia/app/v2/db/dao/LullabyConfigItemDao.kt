/*
 * Room access to the LullabyConfigItem table: an observable read, a direct read, an insert that
 * overwrites a row with the same primary key, and deletes by version or of every row.
 */
package com.cyvitia.app.v2.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyvitia.app.v2.features.lullaby.data.LullabyConfigItem

@Dao
abstract class LullabyConfigItemDao {
    @Query("SELECT * FROM LullabyConfigItem")
    abstract fun getLullabyConfigsLiveData(): LiveData<LullabyConfigItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLullabyConfigItem(item: LullabyConfigItem)

    /**
     * A plain read, not observed; LullabyConfigItemDB's builder does not allow main-thread
     * queries, so Room throws if this is read on the main thread.
     */
    @get:Query("SELECT * FROM LullabyConfigItem")
    abstract val lullabyConfigs: LullabyConfigItem

    @Query("DELETE FROM LullabyConfigItem WHERE version=:version")
    abstract fun deleteLullabyConfigItem(version: Int)

    @Query("DELETE FROM LullabyConfigItem")
    abstract fun deleteAllLullabyConfigs()
}
