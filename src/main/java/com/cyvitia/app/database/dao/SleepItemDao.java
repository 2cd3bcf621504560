/*
 * Declares Room queries for SleepItem rows, most filtered by deviceId or reportId and ordered by
 * created. It also adds one transaction that applies a batch of inserts, updates and deletes, then
 * returns the device's row count.
 */
package com.cyvitia.app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.cyvitia.app.v2.model.SleepItem;

import java.util.List;

@Dao
public abstract class SleepItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllSleepItems(final List<SleepItem> items);

    /**
     * The update matches existing rows by primary key, so an item with no stored row changes
     * nothing. That is why the batch method checks for the row first.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateSleepItem(final SleepItem item);

    @Query("DELETE FROM SleepItem WHERE deviceId = :deviceId")
    public abstract void deleteSleepItems(final String deviceId);

    @Query("DELETE FROM SleepItem WHERE reportId = :reportId")
    public abstract void deleteSleepItem(final String reportId);

    @Query("SELECT * FROM SleepItem WHERE deviceId = :deviceId ORDER BY created DESC LIMIT 1")
    public abstract SleepItem latestItem(final String deviceId);

    @Query("SELECT * FROM SleepItem WHERE deviceId = :deviceId ORDER BY created ASC LIMIT 1")
    public abstract SleepItem firstItem(final String deviceId);

    @Query("SELECT * FROM SleepItem WHERE deviceId = :deviceId ORDER BY created DESC")
    public abstract LiveData<List<SleepItem>> getAllSleepItems(final String deviceId);

    /**
     * If several rows share the reportId, the newest by created is returned. If none match, the
     * result is null.
     */
    @Query("SELECT * FROM SleepItem WHERE reportId = :reportId ORDER BY created DESC")
    public abstract SleepItem getSleepItem(final String reportId);

    /**
     * The window runs from timestamp - 604800 (7 × 86400) to timestamp + 86340, inclusive. For a
     * timestamp of 1000000 it keeps rows with timestamps 395200 through 1086340.
     */
    @Query("SELECT * FROM SleepItem WHERE deviceId = :deviceId AND timestamp <= (:timestamp + 86340) AND timestamp >= (:timestamp - 604800) ORDER BY created DESC")
    public abstract List<SleepItem> getLast7DaySleepItems(final String deviceId, final Long timestamp);

    @Query("SELECT * FROM SleepItem WHERE deviceId = :deviceId ORDER BY created DESC")
    public abstract List<SleepItem> getSleepItems(final String deviceId);

    /**
     * A single-object result takes the first row of the descending order, so this emits the newest
     * item.
     */
    @Query("SELECT * FROM SleepItem WHERE deviceId = :deviceId ORDER BY created DESC")
    public abstract LiveData<SleepItem> latestSleepItem(String deviceId);

    @Query("SELECT COUNT(*) FROM SleepItem WHERE deviceId = :deviceId")
    public abstract long getDataSize(final String deviceId);

    @Delete
    public abstract void deleteTargetSleepItems(final List<SleepItem> deletedInsertedSleepItem);

    /**
     * All steps run in one transaction, so a failure in any step rolls back the whole batch and
     * the returned count reflects all three steps. Inserts come first, so an item present in both
     * insertReport and updateReport passes the existence check. Deletes match by reportId only.
     */
    @Transaction
    public long insertUpdateDeleteAndGetCount(String deviceId,
                                              List<SleepItem> insertReport,
                                              List<SleepItem> updateReport,
                                              List<String> deleteReport) {

        // 추가된 리포트 아이템 처리
        insertAllSleepItems(insertReport);

        // 업데이트된 리포트 아이템 처리
        for (SleepItem item : updateReport) {
            // 저장되어 있지 않은 리포트는 처리하지 않음
            if (getSleepItem(item.getReportId()) != null) {
                updateSleepItem(item);
            }
        }

        // 삭제된 리포트 아이템 처리
        for (String item : deleteReport) {
            deleteSleepItem(item);
        }

        return getDataSize(deviceId);
    }


}
