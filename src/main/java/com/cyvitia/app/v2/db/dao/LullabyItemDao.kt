/*
 * Room access to the LullabyItem table, the same shape as the config DAO: LiveData and direct
 * reads, insert-or-replace by primary key, and deletes by version or of all rows.
 */
package com.cyvitia.app.v2.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.cyvitia.app.v2.features.lullaby.data.LullabyItem

@Dao
abstract class LullabyItemDao {
    @Query("SELECT * FROM LullabyItem")
    abstract fun getLullabiesLiveData(): LiveData<LullabyItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertLullabyItem(item: LullabyItem)

    @get:Query("SELECT * FROM LullabyItem")
    abstract val lullabies: LullabyItem

    /**
     * A version with no stored row deletes nothing and raises no error.
     */
    @Query("DELETE FROM LullabyItem WHERE version=:version")
    abstract fun deleteLullabyItem(version: Int)

    @Query("DELETE FROM LullabyItem")
    abstract fun deleteAllLullabies()
}
